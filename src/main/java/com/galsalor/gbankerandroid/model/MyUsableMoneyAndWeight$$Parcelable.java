/*
 * Wraps a MyUsableMoneyAndWeight so it can travel in an Android Parcel. write puts out an identity
 * int and then either a -1 marker for null, or 1 followed by goldWeight and then money. read
 * consumes the same sequence in the same order. The identity set used when writing and the map
 * used when reading are created fresh for each top-level write or createFromParcel. Within one
 * pass, they stop the same instance from being written twice.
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

public class MyUsableMoneyAndWeight$$Parcelable implements Parcelable, ParcelWrapper<MyUsableMoneyAndWeight> {

  public static final Creator$$21 CREATOR = new Creator$$21();

  private MyUsableMoneyAndWeight myUsableMoneyAndWeight$$0;

  public MyUsableMoneyAndWeight$$Parcelable(MyUsableMoneyAndWeight moneyAndWeight) {
    this.myUsableMoneyAndWeight$$0 = moneyAndWeight;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(myUsableMoneyAndWeight$$0, parcel, flags, new HashSet<Integer>());
  }

  public static void write(MyUsableMoneyAndWeight moneyAndWeight, Parcel parcel, int flags, Set<Integer> identitySet) {
    // A null reference hashes to 0, so a null value is written as identity 0 followed by -1.
    int identity = System.identityHashCode(moneyAndWeight);
    parcel.writeInt(identity);
    // An instance already written in this pass gets only its identity int. The reader then
    // resolves it from its map.
    if (!identitySet.contains(identity)) {
      identitySet.add(identity);
      if (moneyAndWeight == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        // Field order is part of the format: goldWeight first, then money. read must use the same
        // order.
        parcel.writeLong(moneyAndWeight.getGoldWeight());
        parcel.writeLong(moneyAndWeight.getMoney());
      }

    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public MyUsableMoneyAndWeight getParcel() {
    return myUsableMoneyAndWeight$$0;
  }

  public static MyUsableMoneyAndWeight read(Parcel parcel, Map<Integer, Object> identityMap) {
    MyUsableMoneyAndWeight moneyAndWeight;
    int identity = parcel.readInt();
    // Reached when the identity was seen earlier in the same pass. A stored null is valid only for
    // identity 0, which is null itself.
    if (identityMap.containsKey(identity)) {
      moneyAndWeight = (MyUsableMoneyAndWeight) identityMap.get(identity);
      if (moneyAndWeight == null && identity != 0) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    } else if (parcel.readInt() == -1) {
      moneyAndWeight = null;
      identityMap.put(identity, null);
    } else {

      // Registers a null placeholder before the object exists. A nested read of the same identity
      // during construction then hits the loop check above instead of recursing.
      identityMap.put(identity, null);

      moneyAndWeight = new MyUsableMoneyAndWeight();

      identityMap.put(identity, moneyAndWeight);

      moneyAndWeight.setGoldWeight(parcel.readLong());
      moneyAndWeight.setMoney(parcel.readLong());
    }
    return moneyAndWeight;
  }

  public static final class Creator$$21 implements Parcelable.Creator<MyUsableMoneyAndWeight$$Parcelable> {
    @Override
    public MyUsableMoneyAndWeight$$Parcelable createFromParcel(Parcel parcel) {
      return new MyUsableMoneyAndWeight$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
    }

    @Override
    public MyUsableMoneyAndWeight$$Parcelable[] newArray(int size) {
      return new MyUsableMoneyAndWeight$$Parcelable[size];
    }
  }

}
