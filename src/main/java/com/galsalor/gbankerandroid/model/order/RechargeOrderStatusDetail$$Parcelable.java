/*
 * Lets a RechargeOrderStatusDetail pass through an Android Parcel by writing its twelve properties
 * with the model's getters and rebuilding it with its setters. writeToParcel and CREATOR each
 * start fresh bookkeeping and delegate to the static write and read methods. Those methods can
 * also take a shared set or map when this object is nested in another parcelled object. A record
 * is the identity hash, a -1 or 1 marker, then the fields, and read must take them in the same
 * order and types.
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

public class RechargeOrderStatusDetail$$Parcelable implements Parcelable, ParcelWrapper<RechargeOrderStatusDetail> {

  private RechargeOrderStatusDetail rechargeOrderStatusDetail;

  public RechargeOrderStatusDetail$$Parcelable(RechargeOrderStatusDetail rechargeOrderStatusDetail$$2) {
    rechargeOrderStatusDetail = rechargeOrderStatusDetail$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int flags) {
    RechargeOrderStatusDetail$$Parcelable.write(rechargeOrderStatusDetail, parcel$$2, flags, new HashSet<Integer>());
  }

  /**
   * A repeated identity hash writes only the id, leaving the reader to return the object it
   * already built for that id. A null detail has identity hash 0, so it is written as 0 followed
   * by -1.
   */
  public static void write(RechargeOrderStatusDetail rechargeOrderStatusDetail$$3, Parcel parcel$$3, int flags, Set<Integer> set$$2) {
    int id$$3 = System.identityHashCode(rechargeOrderStatusDetail$$3);
    parcel$$3.writeInt(id$$3);
    if (!set$$2.contains(id$$3)) {
      set$$2.add(id$$3);
      if (rechargeOrderStatusDetail$$3 == null) {
        parcel$$3.writeInt(-1);
      } else {
        parcel$$3.writeInt(1);
        // These positions form the wire layout shared with read. For example, orderGoldWeight is
        // the sixth value and a long, so read must call readLong at that same point.
        parcel$$3.writeInt(rechargeOrderStatusDetail$$3.getOrderType());
        parcel$$3.writeString(rechargeOrderStatusDetail$$3.getExpireTime());
        parcel$$3.writeLong(rechargeOrderStatusDetail$$3.getPayMoney());
        parcel$$3.writeString(rechargeOrderStatusDetail$$3.getOrderNo());
        parcel$$3.writeString(rechargeOrderStatusDetail$$3.getOrderTime());
        parcel$$3.writeLong(rechargeOrderStatusDetail$$3.getOrderGoldWeight());
        parcel$$3.writeString(rechargeOrderStatusDetail$$3.getStatusStr());
        parcel$$3.writeLong(rechargeOrderStatusDetail$$3.getOrderMoney());
        parcel$$3.writeString(rechargeOrderStatusDetail$$3.getOrderTypeStr());
        parcel$$3.writeString(rechargeOrderStatusDetail$$3.getOrderDescription());
        parcel$$3.writeLong(rechargeOrderStatusDetail$$3.getOrderGoldPrice());
        parcel$$3.writeInt(rechargeOrderStatusDetail$$3.getStatus());
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public RechargeOrderStatusDetail getParcel() {
    return rechargeOrderStatusDetail;
  }

  /**
   * Android finds the rebuild logic through this public static field named CREATOR, so its name
   * must not change.
   */
  public static final Creator$$36 CREATOR = new Creator$$36();

  public static final class Creator$$36 implements Creator<RechargeOrderStatusDetail$$Parcelable> {
    @Override
    public RechargeOrderStatusDetail$$Parcelable createFromParcel(Parcel parcel$$4) {
      // Each top-level unparcel gets its own map, so ids never match entries left from another
      // parcel.
      return new RechargeOrderStatusDetail$$Parcelable(RechargeOrderStatusDetail$$Parcelable.read(parcel$$4, new HashMap<Integer, Object>()));
    }

    @Override
    public RechargeOrderStatusDetail$$Parcelable[] newArray(int size) {
      return new RechargeOrderStatusDetail$$Parcelable[size];
    }
  }

  /**
   * A known id returns the stored object. A stored null with a non-zero id means this id's read is
   * still in progress, which is reported as an instance loop. Id 0 belongs to null, so repeats of
   * a written null return null.
   */
  public static RechargeOrderStatusDetail read(Parcel parcel$$5, Map<Integer, Object> map$$2) {
    int id$$4 = parcel$$5.readInt();
    if (map$$2.containsKey(id$$4)) {
      if (map$$2.get(id$$4) == null && id$$4 != 0) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (RechargeOrderStatusDetail) map$$2.get(id$$4);
    }
    // A -1 marker means null was written, and no field values follow it.
    if (parcel$$5.readInt() == -1) {
       map$$2.put(id$$4, null);
       return null;
    } else {
      // Placeholder marking the id as in progress; it is replaced by the real instance two steps
      // later, before any field is read.
      map$$2.put(id$$4, null);
    }
    RechargeOrderStatusDetail rechargeOrderStatusDetail$$4__parcelerobj$$0 = new RechargeOrderStatusDetail();
    map$$2.put(id$$4, rechargeOrderStatusDetail$$4__parcelerobj$$0);
    rechargeOrderStatusDetail$$4__parcelerobj$$0.setOrderType(parcel$$5.readInt());
    rechargeOrderStatusDetail$$4__parcelerobj$$0.setExpireTime(parcel$$5.readString());
    rechargeOrderStatusDetail$$4__parcelerobj$$0.setPayMoney(parcel$$5.readLong());
    rechargeOrderStatusDetail$$4__parcelerobj$$0.setOrderNo(parcel$$5.readString());
    rechargeOrderStatusDetail$$4__parcelerobj$$0.setOrderTime(parcel$$5.readString());
    rechargeOrderStatusDetail$$4__parcelerobj$$0.setOrderGoldWeight(parcel$$5.readLong());
    rechargeOrderStatusDetail$$4__parcelerobj$$0.setStatusStr(parcel$$5.readString());
    rechargeOrderStatusDetail$$4__parcelerobj$$0.setOrderMoney(parcel$$5.readLong());
    rechargeOrderStatusDetail$$4__parcelerobj$$0.setOrderTypeStr(parcel$$5.readString());
    rechargeOrderStatusDetail$$4__parcelerobj$$0.setOrderDescription(parcel$$5.readString());
    rechargeOrderStatusDetail$$4__parcelerobj$$0.setOrderGoldPrice(parcel$$5.readLong());
    rechargeOrderStatusDetail$$4__parcelerobj$$0.setStatus(parcel$$5.readInt());
    return rechargeOrderStatusDetail$$4__parcelerobj$$0;
  }

}
