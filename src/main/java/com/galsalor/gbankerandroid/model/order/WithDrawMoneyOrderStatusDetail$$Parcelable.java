/*
 * Wraps a WithDrawMoneyOrderStatusDetail so it can travel through an Android Parcel. writeToParcel
 * starts write with an empty seen set, and write emits an identity int followed by -1 for null or
 * by 1 and the fifteen fields in a fixed order. CREATOR.createFromParcel calls read with an empty
 * identity map, and read rebuilds the object by reading the same types in the same order through
 * its setters. The write and read sequences must stay in lockstep, because adding, dropping or
 * reordering a field on one side shifts every later value.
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

public class WithDrawMoneyOrderStatusDetail$$Parcelable
    implements Parcelable, ParcelWrapper<com.galsalor.gbankerandroid.model.order.WithDrawMoneyOrderStatusDetail>
{

  /**
   * Android finds this static field by its name CREATOR to rebuild wrappers from a parcel.
   */
  public static final Creator$$50 CREATOR = new Creator$$50();
  private com.galsalor.gbankerandroid.model.order.WithDrawMoneyOrderStatusDetail detail;

  public WithDrawMoneyOrderStatusDetail$$Parcelable(com.galsalor.gbankerandroid.model.order.WithDrawMoneyOrderStatusDetail detail$$2) {
    detail = detail$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh set for each top-level write, so identities recorded by an earlier write cannot
    // suppress this object's body.
    write(detail, parcel$$0, flags, new HashSet());
  }

  public static void write(com.galsalor.gbankerandroid.model.order.WithDrawMoneyOrderStatusDetail object$$3, Parcel parcel$$1, int flags$$0, Set<Integer> seen$$0) {
    // The identity hash tags the object so the reader can match repeated references. A null object
    // gets identity 0, since identityHashCode(null) is 0.
    int identity$$0 = System.identityHashCode(object$$3);
    parcel$$1.writeInt(identity$$0);
    // An identity already written in this pass sends only the identity int, and read then resolves
    // it from its map instead of reading a body.
    if (!seen$$0.contains(identity$$0)) {
      seen$$0.add(identity$$0);
      if (object$$3 == null) {
        // -1 marks null, and read checks for exactly this value before reading any fields.
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        // This order is the wire format: int, String, String, long, String, long, long, String,
        // String, String, long, long, String, int, long, and read must consume it identically.
        parcel$$1.writeInt(object$$3.getOrderType());
        parcel$$1.writeString(object$$3.getOrderNo());
        parcel$$1.writeString(object$$3.getStatusStr());
        parcel$$1.writeLong(object$$3.getOrderMoney());
        parcel$$1.writeString(object$$3.getOrderDescription());
        parcel$$1.writeLong(object$$3.getOrderGoldPrice());
        parcel$$1.writeLong(object$$3.getFeeMoney());
        parcel$$1.writeString(object$$3.getReceiveTime());
        parcel$$1.writeString(object$$3.getExpireTime());
        parcel$$1.writeString(object$$3.getOrderTime());
        parcel$$1.writeLong(object$$3.getPayMoney());
        parcel$$1.writeLong(object$$3.getOrderGoldWeight());
        parcel$$1.writeString(object$$3.getOrderTypeStr());
        parcel$$1.writeInt(object$$3.getStatus());
        parcel$$1.writeLong(object$$3.getReceiveMoney());
      }
    }
  }

  @Override
  public int describeContents() {
    // None of the written fields is a file descriptor, so no content flags are reported.
    return 0;
  }

  @Override
  public com.galsalor.gbankerandroid.model.order.WithDrawMoneyOrderStatusDetail getParcel() {
    return detail;
  }

  public static com.galsalor.gbankerandroid.model.order.WithDrawMoneyOrderStatusDetail read(Parcel parcel$$3, Map<Integer, Object> identityMap$$0) {
    int identity$$1 = parcel$$3.readInt();
    // A seen identity returns the instance registered earlier without reading anything more from
    // the parcel.
    if (identityMap$$0.containsKey(identity$$1)) {
      com.galsalor.gbankerandroid.model.order.WithDrawMoneyOrderStatusDetail object$$7 = (com.galsalor.gbankerandroid.model.order.WithDrawMoneyOrderStatusDetail) identityMap$$0.get(identity$$1);
      // A stored null under identity 0 is a genuine null reference. Under any other identity it is
      // the placeholder from the step below, meaning the object is still being built.
      if (object$$7 == null && identity$$1 != 0) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return object$$7;
    } else {
      int isNotNull$$0 = parcel$$3.readInt();
      if (isNotNull$$0 == -1) {
        // Recording the null lets later references with the same identity resolve without another
        // flag read.
        identityMap$$0.put(identity$$1, null);
        return null;
      } else {
        // The null placeholder makes a reference to this identity during construction fail the
        // loop check above.
        identityMap$$0.put(identity$$1, null);
        com.galsalor.gbankerandroid.model.order.WithDrawMoneyOrderStatusDetail object$$8 = new com.galsalor.gbankerandroid.model.order.WithDrawMoneyOrderStatusDetail();
        // Registered before its fields are read, so back-references in this pass resolve to this
        // same instance.
        identityMap$$0.put(identity$$1, object$$8);
        object$$8.setOrderType(parcel$$3.readInt());
        object$$8.setOrderNo(parcel$$3.readString());
        object$$8.setStatusStr(parcel$$3.readString());
        object$$8.setOrderMoney(parcel$$3.readLong());
        object$$8.setOrderDescription(parcel$$3.readString());
        object$$8.setOrderGoldPrice(parcel$$3.readLong());
        object$$8.setFeeMoney(parcel$$3.readLong());
        object$$8.setReceiveTime(parcel$$3.readString());
        object$$8.setExpireTime(parcel$$3.readString());
        object$$8.setOrderTime(parcel$$3.readString());
        object$$8.setPayMoney(parcel$$3.readLong());
        object$$8.setOrderGoldWeight(parcel$$3.readLong());
        object$$8.setOrderTypeStr(parcel$$3.readString());
        object$$8.setStatus(parcel$$3.readInt());
        object$$8.setReceiveMoney(parcel$$3.readLong());
        return object$$8;
      }
    }
  }

  public static final class Creator$$50
      implements Parcelable.Creator<WithDrawMoneyOrderStatusDetail$$Parcelable>
  {


    @Override
    public WithDrawMoneyOrderStatusDetail$$Parcelable createFromParcel(Parcel parcel$$5) {
      // Each parcel gets its own map because identities only match within one write pass.
      return new WithDrawMoneyOrderStatusDetail$$Parcelable(read(parcel$$5, new HashMap()));
    }

    @Override
    public WithDrawMoneyOrderStatusDetail$$Parcelable[] newArray(int size) {
      // The array starts with every element null.
      return new WithDrawMoneyOrderStatusDetail$$Parcelable[size];
    }

  }

}
