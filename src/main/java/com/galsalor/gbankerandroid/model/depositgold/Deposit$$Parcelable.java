/*
 * Wraps a Deposit so it can travel through an Android Parcel. On write it copies the object's
 * values out through its getters; on read it rebuilds the object with the no-argument constructor
 * and then its setters. Each record starts with the object's identity hash, then a marker: -1 for
 * null, or 1 followed by 40 values. The parcel carries no field names, so write and read must keep
 * exactly the same order and value types. A set on write and a map on read, each new per top-level
 * call, stop one object from being written or built twice.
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

public class Deposit$$Parcelable implements Parcelable, ParcelWrapper<Deposit> {

  /**
   * Returns the wrapped Deposit, which is null when a null was parcelled; callers unwrap after
   * createFromParcel.
   */
  public Deposit getParcel() {
    return this.deposit;
  }
  /**
   * Set only by the constructor; when null, write emits the null marker instead of fields.
   */
  private Deposit deposit;

  public Deposit$$Parcelable(Deposit deposit) {
    this.deposit = deposit;
  }

  @Override public void writeToParcel(Parcel parcel, int i) {
    // A new set per call, so duplicate detection covers only this one write.
    write(deposit, parcel, i, new HashSet<Integer>());
  }

  public static void write(final Deposit object, Parcel parcel, int parcelableFlags,
      Set<Integer> stack) {
    // identityHashCode of null is 0, so a null Deposit goes out as identity 0 followed by -1, and
    // read depends on that pairing to return null without throwing.
    int identity = System.identityHashCode(object);
    parcel.writeInt(identity);
    // An identity already written in this pass gets only its hash, with no marker or fields, so
    // read must already hold it in its map.
    if(stack.contains(identity)) {
      return;
    }
    stack.add(identity);
    Deposit unwrapped = object;
    if(unwrapped == null) {
      parcel.writeInt(-1);
    } else {
      // Marker 1 means 40 values follow: strings through writeString, int fields through writeInt
      // and long fields through writeLong, in the order read applies them. Moving or retyping any
      // one value shifts every later value.
      parcel.writeInt(1);
      parcel.writeString(unwrapped.getTransferDescription());
      parcel.writeLong(unwrapped.getMoneyMin());
      parcel.writeString(unwrapped.getApplyEndTime());
      parcel.writeString(unwrapped.getPersonMoneyMaxDescription());
      parcel.writeInt(unwrapped.getIncreaseRate());
      parcel.writeString(unwrapped.getDepositName());
      parcel.writeLong(unwrapped.getWeightMax());
      parcel.writeString(unwrapped.getDepositDescription());
      parcel.writeInt(unwrapped.getDepositTime());
      parcel.writeString(unwrapped.getMoneyDescription());
      parcel.writeString(unwrapped.getApplyStartTime());
      parcel.writeInt(unwrapped.getRate());
      parcel.writeString(unwrapped.getStartTime());
      parcel.writeInt(unwrapped.getTradeType());
      parcel.writeInt(unwrapped.getProductType());
      parcel.writeLong(unwrapped.getBuyGoldPrice());
      parcel.writeString(unwrapped.getInterestStartDate());
      parcel.writeLong(unwrapped.getStartPrice());
      parcel.writeInt(unwrapped.getUseDeductible());
      parcel.writeString(unwrapped.getInterestEndDate());
      parcel.writeLong(unwrapped.getTransferMin());
      parcel.writeInt(unwrapped.getAccountType());
      parcel.writeLong(unwrapped.getTotalMoney());
      parcel.writeLong(unwrapped.getEndPrice());
      parcel.writeInt(unwrapped.getMaxRate());
      parcel.writeString(unwrapped.getRateStr());
      parcel.writeString(unwrapped.getDepositWapUrl());
      parcel.writeString(unwrapped.getDepositWebUrl());
      parcel.writeString(unwrapped.getWeightDescription());
      parcel.writeLong(unwrapped.getBaseRate());
      parcel.writeLong(unwrapped.getMoneyMax());
      parcel.writeInt(unwrapped.getNoInterestDate());
      parcel.writeLong(unwrapped.getTotalWeight());
      parcel.writeInt(unwrapped.getMinRate());
      parcel.writeInt(unwrapped.getBuyType());
      parcel.writeLong(unwrapped.getTransferMax());
      parcel.writeInt(unwrapped.getSubType());
      parcel.writeLong(unwrapped.getWeightMin());
      parcel.writeInt(unwrapped.getDepositType());
      parcel.writeInt(unwrapped.getStatus());
    }
  }

  /**
   * No file descriptors are written, so no content flags are reported.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * Android finds this static field by name to rebuild the wrapper from a parcel.
   */
  @SuppressWarnings("all")
  public static final Creator$$12 CREATOR = new Creator$$12();

  public static final class Creator$$12 implements Parcelable.Creator<Deposit$$Parcelable> {

    @Override public Deposit$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh map per unparcel keeps identities from one parcel out of another.
      return new Deposit$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
    }

    @Override public Deposit$$Parcelable[] newArray(int i) {
      return new Deposit$$Parcelable[i];
    }
  }

  /**
   * Reads one record laid down by write and returns the Deposit, or null for the null marker.
   */
  @SuppressWarnings("unchecked")
  public static Deposit read(Parcel parcel, Map<Integer, Object> stack) {
    int identity = parcel.readInt();
    Deposit instance = null;
    // For an identity already seen, the stored instance is returned. A stored null with a non-zero
    // identity means that object is still being built, so reading stops with an exception.
    // Identity 0 is the null Deposit and simply yields null again.
    if(stack.containsKey(identity)) {
      instance = (Deposit) stack.get(identity);
      if(instance == null && identity != 0) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    } else {
      // Marker from write: -1 for null, 1 when fields follow.
      int today = parcel.readInt();
      if(today == -1) {
        instance = null;
        stack.put(identity, instance);
      } else {
        // Placeholder so a nested read of the same identity sees an object under construction;
        // here it is replaced by the new instance before any field is read.
        stack.put(identity, null);
        Deposit depositGold0 = new Deposit();
        stack.put(identity, depositGold0);
        // Setters run in the same sequence as write's getters, e.g. the first string is the
        // transfer description and the next value, a long, is the money minimum.
        depositGold0.setTransferDescription(parcel.readString());
        depositGold0.setMoneyMin(parcel.readLong());
        depositGold0.setApplyEndTime(parcel.readString());
        depositGold0.setPersonMoneyMaxDescription(parcel.readString());
        depositGold0.setIncreaseRate(parcel.readInt());
        depositGold0.setDepositName(parcel.readString());
        depositGold0.setWeightMax(parcel.readLong());
        depositGold0.setDepositDescription(parcel.readString());
        depositGold0.setDepositTime(parcel.readInt());
        depositGold0.setMoneyDescription(parcel.readString());
        depositGold0.setApplyStartTime(parcel.readString());
        depositGold0.setRate(parcel.readInt());
        depositGold0.setStartTime(parcel.readString());
        depositGold0.setTradeType(parcel.readInt());
        depositGold0.setProductType(parcel.readInt());
        depositGold0.setBuyGoldPrice(parcel.readLong());
        depositGold0.setInterestStartDate(parcel.readString());
        depositGold0.setStartPrice(parcel.readLong());
        depositGold0.setUseDeductible(parcel.readInt());
        depositGold0.setInterestEndDate(parcel.readString());
        depositGold0.setTransferMin(parcel.readLong());
        depositGold0.setAccountType(parcel.readInt());
        depositGold0.setTotalMoney(parcel.readLong());
        depositGold0.setEndPrice(parcel.readLong());
        depositGold0.setMaxRate(parcel.readInt());
        depositGold0.setRateStr(parcel.readString());
        depositGold0.setDepositWapUrl(parcel.readString());
        depositGold0.setDepositWebUrl(parcel.readString());
        depositGold0.setWeightDescription(parcel.readString());
        depositGold0.setBaseRate(parcel.readLong());
        depositGold0.setMoneyMax(parcel.readLong());
        depositGold0.setNoInterestDate(parcel.readInt());
        depositGold0.setTotalWeight(parcel.readLong());
        depositGold0.setMinRate(parcel.readInt());
        depositGold0.setBuyType(parcel.readInt());
        depositGold0.setTransferMax(parcel.readLong());
        depositGold0.setSubType(parcel.readInt());
        depositGold0.setWeightMin(parcel.readLong());
        depositGold0.setDepositType(parcel.readInt());
        depositGold0.setStatus(parcel.readInt());
        instance = depositGold0;
      }
    }
    return instance;
  }

}
