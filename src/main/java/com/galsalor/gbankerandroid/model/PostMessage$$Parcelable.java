/*
 * Wraps a PostMessage for Android Parcel transfer. write puts out an identity int, then -1 for
 * null, or 1 followed by message, targetUrl and targetType as strings and the session flag as int
 * 1 or 0. read consumes the same values in the same order and rebuilds the object through its
 * four-argument constructor. Per-pass identity tracking means a repeated instance is written once.
 * A recursive reference back to an object still being built raises ParcelerRuntimeException.
 */
package com.galsalor.gbankerandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PostMessage$$Parcelable implements Parcelable, ParcelWrapper<PostMessage> {

  public static final Creator$$51 CREATOR = new Creator$$51();

  private PostMessage postMessage$$0;

  public PostMessage$$Parcelable(PostMessage postMessage) {
    this.postMessage$$0 = postMessage;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(postMessage$$0, parcel, flags, new HashSet<Integer>());
  }

  public static void write(PostMessage postMessage, Parcel parcel, int flags, Set<Integer> identitySet) {
    // Null hashes to 0, which read exempts from the loop check.
    int identity = System.identityHashCode(postMessage);
    parcel.writeInt(identity);
    if (!identitySet.contains(identity)) {
      identitySet.add(identity);
      if (postMessage == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeString(postMessage.getMessage());
        parcel.writeString(postMessage.getTargetUrl());
        parcel.writeString(postMessage.getTargetType());
        // The boolean is encoded as int. read treats only 1 as true, so any other value becomes
        // false.
        parcel.writeInt(postMessage.isTargetNeedSession() ? 1 : 0);
      }

    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public PostMessage getParcel() {
    return postMessage$$0;
  }

  public static PostMessage read(Parcel parcel, Map<Integer, Object> identityMap) {
    PostMessage postMessage;
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      postMessage = (PostMessage) identityMap.get(identity);
      // A null entry under a non-zero identity means this object is still being constructed higher
      // up the read.
      if (postMessage == null && identity != 0) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    } else if (parcel.readInt() == -1) {
      postMessage = null;
      identityMap.put(identity, null);
    } else {
      // The placeholder stays null until the constructor returns, because PostMessage cannot be
      // created before all four values are read.
      identityMap.put(identity, null);
      String message = parcel.readString();
      String targetUrl = parcel.readString();
      String targetType = parcel.readString();
      boolean targetNeedSession = parcel.readInt() == 1;
      // The argument order is url before type, which differs from the field order in PostMessage.
      // The read order above must match the write order, not this call.
      postMessage = new PostMessage(message, targetUrl, targetType, targetNeedSession);
      identityMap.put(identity, postMessage);
    }
    return postMessage;
  }

  public static final class Creator$$51 implements Parcelable.Creator<PostMessage$$Parcelable> {
    @Override
    public PostMessage$$Parcelable createFromParcel(Parcel parcel) {
      return new PostMessage$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
    }

    @Override
    public PostMessage$$Parcelable[] newArray(int size) {
      return new PostMessage$$Parcelable[size];
    }
  }

}
