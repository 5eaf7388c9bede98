/*
 * Wraps a DepositGold for passing through an Android Parcel, with the same identity-hash and
 * null-marker framing as the Deposit wrapper. Write emits ten values. Read collects the first nine
 * into locals because DepositGold is built through its nine-argument constructor, then applies the
 * tenth, the deposit type name, through its setter.
 */
package com.galsalor.gbankerandroid.model.depositgold;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DepositGold$$Parcelable implements Parcelable, ParcelWrapper<DepositGold> {

  public DepositGold getParcel() {
    return this.depositGold;
  }

  private DepositGold depositGold;

  public DepositGold$$Parcelable(DepositGold depositGold) {
    this.depositGold = depositGold;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    write(depositGold, parcel, i, new HashSet<Integer>());
  }

  public static void write(final DepositGold object, Parcel parcel, int parcelableFlags,
      Set<Integer> stack) {
    int identity = System.identityHashCode(object);
    parcel.writeInt(identity);
    if(stack.contains(identity)) {
      return;
    }
    stack.add(identity);
    DepositGold unwrapped = object;
    if(unwrapped == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(1);
      // Order follows the constructor's parameter list so read can pass the values straight in;
      // depositTypeName comes last because only a setter exists for it.
      parcel.writeString(unwrapped.getOrderNo());
      parcel.writeString(unwrapped.getFromTypeName());
      parcel.writeLong(unwrapped.getTotalInterest());
      parcel.writeInt(unwrapped.getRate());
      parcel.writeLong(unwrapped.getGoldWeight());
      parcel.writeString(unwrapped.getDate());
      parcel.writeString(unwrapped.getInterestStart());
      parcel.writeString(unwrapped.getInterestEnd());
      parcel.writeInt(unwrapped.getRenew());
      parcel.writeString(unwrapped.getDepositTypeName());
    }
  }

  @Override public int describeContents() {
    return 0;
  }

  @SuppressWarnings("all")
  public static final Creator$$13 CREATOR = new Creator$$13();

  public static final class Creator$$13 implements Parcelable.Creator<DepositGold$$Parcelable> {

    @Override public DepositGold$$Parcelable createFromParcel(Parcel parcel) {
      return new DepositGold$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
    }

    @Override public DepositGold$$Parcelable[] newArray(int i) {
      return new DepositGold$$Parcelable[i];
    }
  }

  @SuppressWarnings("unchecked")
  public static DepositGold read(Parcel parcel, Map<Integer, Object> stack) {
    int identity = parcel.readInt();
    DepositGold instance = null;
    if(stack.containsKey(identity)) {
      instance = (DepositGold) stack.get(identity);
      // A non-zero identity mapped to null means that object is still between placeholder and
      // construction.
      if(instance == null && identity != 0) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    } else {
      int today = parcel.readInt();
      if(today == -1) {
        instance = null;
        stack.put(identity, instance);
      } else {
        // Unlike the Deposit read, this null placeholder stays in place while the nine constructor
        // values are read, until the instance exists.
        stack.put(identity, null);
        String string0 = parcel.readString();
        String string1 = parcel.readString();
        long long2 = parcel.readLong();
        int int3 = parcel.readInt();
        long long4 = parcel.readLong();
        String string5 = parcel.readString();
        String string6 = parcel.readString();
        String string7 = parcel.readString();
        int int8 = parcel.readInt();
        // Argument order must match write; swapping two string reads would put the wrong text into
        // orderNo with no error raised.
        DepositGold depositGold0 = new DepositGold(string0, string1, long2, int3, long4, string5, string6, string7, int8);
        stack.put(identity, depositGold0);
        depositGold0.setDepositTypeName(parcel.readString());
        instance = depositGold0;
      }
    }
    return instance;
  }

}
