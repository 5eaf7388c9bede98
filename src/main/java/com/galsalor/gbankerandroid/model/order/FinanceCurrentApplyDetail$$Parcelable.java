/*
 * Wraps a FinanceCurrentApplyDetail so it can travel in an Android Parcel, writing and reading its
 * twenty-two properties through the model's getters and setters. writeToParcel and the CREATOR
 * each start fresh bookkeeping and hand off to the static write and read methods. Those methods
 * can also be called with a shared set or map when this object sits inside another parcelled
 * object. Each record is the object's identity hash, then a -1 or 1 marker, then the fields, so
 * read must consume values in exactly the order and types that write produced.
 */
package com.galsalor.gbankerandroid.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FinanceCurrentApplyDetail$$Parcelable implements Parcelable, ParcelWrapper<FinanceCurrentApplyDetail> {

/**
 * The wrapped instance; null is allowed and is written as the null marker rather than as fields.
 */
private FinanceCurrentApplyDetail financeCurrentApplyDetail;

public FinanceCurrentApplyDetail$$Parcelable(FinanceCurrentApplyDetail financeCurrentApplyDetail$$2) {
  financeCurrentApplyDetail = financeCurrentApplyDetail$$2;
}

@Override
public void writeToParcel(Parcel parcel$$2, int flags) {
  FinanceCurrentApplyDetail$$Parcelable.write(financeCurrentApplyDetail, parcel$$2, flags, new HashSet<Integer>());
}

/**
 * Writes the id first. If the id is already in the set, only the id goes out and the reader must
 * resolve it from its map, so a repeated reference is never written twice. Example: null has
 * identity hash 0, so a null detail writes 0 followed by -1.
 */
public static void write(FinanceCurrentApplyDetail financeCurrentApplyDetail$$3, Parcel parcel$$3, int flags, Set<Integer> set$$2) {
  int id$$3 = System.identityHashCode(financeCurrentApplyDetail$$3);
  parcel$$3.writeInt(id$$3);
  if (!set$$2.contains(id$$3)) {
    set$$2.add(id$$3);
    if (financeCurrentApplyDetail$$3 == null) {
      // -1 tells read to return null without consuming any field values.
      parcel$$3.writeInt(-1);
    } else {
      parcel$$3.writeInt(1);
      // The order below is the wire format. Inserting, removing or reordering a line here needs
      // the same change in read, or every later value is fed to the wrong setter.
      parcel$$3.writeInt(financeCurrentApplyDetail$$3.getOrderType());
      parcel$$3.writeLong(financeCurrentApplyDetail$$3.getBalanceMoney());
      parcel$$3.writeString(financeCurrentApplyDetail$$3.getOrderNo());
      parcel$$3.writeInt(financeCurrentApplyDetail$$3.getRealRate());
      parcel$$3.writeString(financeCurrentApplyDetail$$3.getStatusStr());
      parcel$$3.writeLong(financeCurrentApplyDetail$$3.getOrderMoney());
      parcel$$3.writeString(financeCurrentApplyDetail$$3.getOrderDescription());
      parcel$$3.writeLong(financeCurrentApplyDetail$$3.getThirdPayMoney());
      parcel$$3.writeString(financeCurrentApplyDetail$$3.getExpireTime());
      parcel$$3.writeString(financeCurrentApplyDetail$$3.getOrderTime());
      parcel$$3.writeLong(financeCurrentApplyDetail$$3.getPayMoney());
      parcel$$3.writeLong(financeCurrentApplyDetail$$3.getCouponMoney());
      parcel$$3.writeString(financeCurrentApplyDetail$$3.getRewardActCode());
      parcel$$3.writeString(financeCurrentApplyDetail$$3.getRewardDescription());
      parcel$$3.writeString(financeCurrentApplyDetail$$3.getRewardShareUrl());
      parcel$$3.writeString(financeCurrentApplyDetail$$3.getRewardCode());
      parcel$$3.writeString(financeCurrentApplyDetail$$3.getOrderTypeStr());
      parcel$$3.writeString(financeCurrentApplyDetail$$3.getStartTime());
      parcel$$3.writeInt(financeCurrentApplyDetail$$3.getSubType());
      parcel$$3.writeInt(financeCurrentApplyDetail$$3.getDepositType());
      parcel$$3.writeString(financeCurrentApplyDetail$$3.getContractViewUrl());
      parcel$$3.writeInt(financeCurrentApplyDetail$$3.getStatus());
    }
  }
}

@Override
public int describeContents() {
  // Zero declares that the parcel holds no special objects such as file descriptors.
  return 0;
}

@Override
public FinanceCurrentApplyDetail getParcel() {
  return financeCurrentApplyDetail;
}

/**
 * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so this
 * field's name and type must stay as they are.
 */
public static final Creator$$29 CREATOR = new Creator$$29();

public static final class Creator$$29 implements Creator<FinanceCurrentApplyDetail$$Parcelable> {
    @Override
    public FinanceCurrentApplyDetail$$Parcelable createFromParcel(Parcel parcel$$4) {
      // A new map per top-level read means ids from one parcel never resolve against entries from
      // another.
      return new FinanceCurrentApplyDetail$$Parcelable(FinanceCurrentApplyDetail$$Parcelable.read(parcel$$4, new HashMap<Integer, Object>()));
    }

    @Override
    public FinanceCurrentApplyDetail$$Parcelable[] newArray(int size) {
      return new FinanceCurrentApplyDetail$$Parcelable[size];
    }
  }

/**
 * Returns the earlier object when an id repeats. A key mapped to null with a non-zero id means
 * that id's read is still in progress and has been re-entered, which throws. Id 0 is the identity
 * hash of null, so a stored null under 0 is just a repeated null and comes back as null.
 */
public static FinanceCurrentApplyDetail read(Parcel parcel$$5, Map<Integer, Object> map$$2) {
  int id$$4 = parcel$$5.readInt();
  if (map$$2.containsKey(id$$4)) {
    if (map$$2.get(id$$4) == null && id$$4 != 0) {
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    return (FinanceCurrentApplyDetail) map$$2.get(id$$4);
  }
  // The second int is the marker from write. For -1, null is recorded under this id so later
  // repeats of the same id also yield null.
  if (parcel$$5.readInt() == -1) {
     map$$2.put(id$$4, null);
     return null;
  } else {
    // Placeholder that marks the id as in progress before the object exists.
    map$$2.put(id$$4, null);
  }
  FinanceCurrentApplyDetail financeCurrentApplyDetail$$4__parcelerobj$$0 = new FinanceCurrentApplyDetail();
  // Registering the instance before its fields are filled replaces the in-progress placeholder, so
  // a later repeat of this id returns this object.
  map$$2.put(id$$4, financeCurrentApplyDetail$$4__parcelerobj$$0);
  // Each read must match the type written at the same position (int, long, String, int, …),
  // because Parcel values carry no field names.
  financeCurrentApplyDetail$$4__parcelerobj$$0.setOrderType(parcel$$5.readInt());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setBalanceMoney(parcel$$5.readLong());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setOrderNo(parcel$$5.readString());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setRealRate(parcel$$5.readInt());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setStatusStr(parcel$$5.readString());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setOrderMoney(parcel$$5.readLong());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setOrderDescription(parcel$$5.readString());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setThirdPayMoney(parcel$$5.readLong());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setExpireTime(parcel$$5.readString());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setOrderTime(parcel$$5.readString());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setPayMoney(parcel$$5.readLong());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setCouponMoney(parcel$$5.readLong());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setRewardActCode(parcel$$5.readString());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setRewardDescription(parcel$$5.readString());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setRewardShareUrl(parcel$$5.readString());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setRewardCode(parcel$$5.readString());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setOrderTypeStr(parcel$$5.readString());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setStartTime(parcel$$5.readString());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setSubType(parcel$$5.readInt());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setDepositType(parcel$$5.readInt());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setContractViewUrl(parcel$$5.readString());
  financeCurrentApplyDetail$$4__parcelerobj$$0.setStatus(parcel$$5.readInt());
  return financeCurrentApplyDetail$$4__parcelerobj$$0;
}
}
