package com.google.gson.jpush.b;

import com.google.gson.jpush.internal.a.h;
import com.google.gson.jpush.internal.u;

final class ReaderStateHandler extends u {
  @Override public final void a(a_2 in) {
    if (in instanceof h) {
      ((h) in).o();
      return;
    }

    int p = in.i;
    if (p == 0) {
      p = a_2.access$6600(in);
    }
    if (p == 13) {
      in.i = 9;
    } else if (p == 12) {
      in.i = 8;
    } else if (p == 14) {
      in.i = 10;
    } else {
      throw new IllegalStateException(new StringBuilder(parts[2]).append(in.f())
          .append(parts[0]).append(a_2.access$6700(in)).append(parts[1])
          .append(in.u()).append(parts[3]).append(in.q()).toString());
    }
  }
  
  private static final String[] parts;
  
  // Decodes the message fragments used in the exception text.
  static {
    String[] encoded = { "", "", "", "" };
    String[] c = new String[4];

    for (int n = 0; n < encoded.length; n++) {
      char[] chars = encoded[n].toCharArray();
      int i = 0;

      while (i < chars.length) {
        switch(i%5){
          case 0:
            chars[i] ^= 27;
            break;

          case 1:
            chars[i] ^= 32;
            break;

          case 2:
            chars[i] ^= 76;
            break;

          case 3:
            chars[i] ^= 35;
            break;

          default:
            chars[i] ^= 44;
        }

        i++;
      }

      c[n] = new String(chars).intern();
    }

    parts = c;
  }
}
