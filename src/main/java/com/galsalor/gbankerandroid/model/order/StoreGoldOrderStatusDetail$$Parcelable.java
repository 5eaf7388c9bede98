/*
 * Lets a StoreGoldOrderStatusDetail travel inside an Android Parcel and rebuilds it on the
 * receiving side. writeToParcel starts an empty identity set and calls the static write, which
 * emits every property through its getter in a fixed order and passes each receipt to the receipt
 * wrapper's write with that same set. read consumes the values in exactly that order through the
 * setters and shares one identity map with the receipt wrapper's read. Any change to the order,
 * type or count of values in write needs the same change in read, or every later value is taken
 * from the wrong position.
 */
package com.galsalor.gbankerandroid.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreGoldOrderStatusDetail$$Parcelable
    implements Parcelable, ParcelWrapper<StoreGoldOrderStatusDetail>
{

  /**
   * The wrapped instance, which may be null; a null here is written as the -1 marker and comes
   * back as null.
   */
  private StoreGoldOrderStatusDetail storeGoldOrderStatusDetail$$0;

  public StoreGoldOrderStatusDetail$$Parcelable(StoreGoldOrderStatusDetail storeGoldOrderStatusDetail$$2) {
    storeGoldOrderStatusDetail$$0 = storeGoldOrderStatusDetail$$2;
  }

  @Override
  public int describeContents() {
    // Zero declares that the parcel holds no special objects such as file descriptors.
    return  0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh set per call limits back-reference tracking to this one top-level write.
    write(storeGoldOrderStatusDetail$$0, parcel$$0, flags, new HashSet<Integer>());
  }

  /**
   * For a null detail, identityHashCode gives 0, so the first null writes 0 then -1, and any later
   * null in the same write writes only 0; read maps 0 to null and returns null without throwing.
   */
  public static void write(StoreGoldOrderStatusDetail storeGoldOrderStatusDetail$$2, Parcel parcel$$3, int flags$$0, Set<Integer> identity$$4) {
    // The identity hash is always written; the body only the first time an instance is seen.
    int identity$$5 = System.identityHashCode(storeGoldOrderStatusDetail$$2);
    parcel$$3 .writeInt(identity$$5);
    if (!identity$$4 .contains(identity$$5)) {
      identity$$4 .add(identity$$5);
      if (storeGoldOrderStatusDetail$$2 == null) {
        // read compares only against -1, so this is the sole marker for an absent instance.
        parcel$$3 .writeInt(-1);
      } else {
        parcel$$3 .writeInt(1);
        // From here to getStatus the order must match the setter calls in read one for one.
        parcel$$3 .writeInt(storeGoldOrderStatusDetail$$2 .getOrderType());
        parcel$$3 .writeString(storeGoldOrderStatusDetail$$2 .getOrderNo());
        parcel$$3 .writeString(storeGoldOrderStatusDetail$$2 .getStatusStr());
        parcel$$3 .writeLong(storeGoldOrderStatusDetail$$2 .getOrderMoney());
        parcel$$3 .writeString(storeGoldOrderStatusDetail$$2 .getStoreId());
        parcel$$3 .writeString(storeGoldOrderStatusDetail$$2 .getOrderDescription());
        parcel$$3 .writeLong(storeGoldOrderStatusDetail$$2 .getOrderGoldPrice());
        parcel$$3 .writeInt(storeGoldOrderStatusDetail$$2 .getClearRate());
        parcel$$3 .writeString(storeGoldOrderStatusDetail$$2 .getExpireTime());
        parcel$$3 .writeString(storeGoldOrderStatusDetail$$2 .getOrderTime());
        parcel$$3 .writeLong(storeGoldOrderStatusDetail$$2 .getPayMoney());
        if (storeGoldOrderStatusDetail$$2 .getOrderReceipts() == null) {
          // A null list writes length -1 so read restores null; an empty list writes 0 and returns
          // as an empty ArrayList.
          parcel$$3 .writeInt(-1);
        } else {
          parcel$$3 .writeInt(storeGoldOrderStatusDetail$$2 .getOrderReceipts().size());
          for (StoreGoldOrderStatusDetail.OrderReceiptsBean orderReceiptsBean$$2 : storeGoldOrderStatusDetail$$2 .getOrderReceipts()) {
            // Receipts share this identity set, so a receipt object that appears twice in the list
            // is written in full once and then only as its identity value.
            StoreGoldOrderStatusDetail$OrderReceiptsBean$$Parcelable.write(orderReceiptsBean$$2, parcel$$3, flags$$0, identity$$4);
          }
        }
        parcel$$3 .writeLong(storeGoldOrderStatusDetail$$2 .getOrderGoldWeight());
        parcel$$3 .writeString(storeGoldOrderStatusDetail$$2 .getUnfreezeTime());
        parcel$$3 .writeString(storeGoldOrderStatusDetail$$2 .getStoreName());
        parcel$$3 .writeString(storeGoldOrderStatusDetail$$2 .getOrderTypeStr());
        parcel$$3 .writeInt(storeGoldOrderStatusDetail$$2 .getSubType());
        parcel$$3 .writeString(storeGoldOrderStatusDetail$$2 .getClearEndDate());
        parcel$$3 .writeString(storeGoldOrderStatusDetail$$2 .getClearStartDate());
        parcel$$3 .writeString(storeGoldOrderStatusDetail$$2 .getDepositType());
        parcel$$3 .writeString(storeGoldOrderStatusDetail$$2 .getContractViewUrl());
        parcel$$3 .writeInt(storeGoldOrderStatusDetail$$2 .getStatus());
      }
    }
  }

  @Override
  public StoreGoldOrderStatusDetail getParcel() {
    return storeGoldOrderStatusDetail$$0;
  }

  /**
   * The Android platform finds this public static field by name to rebuild the wrapper from a
   * parcel.
   */
  public static final Creator$$40 CREATOR = new Creator$$40();

  /**
   * The map links each identity value read so far to the instance built for it, so a repeated
   * identity returns the same object instead of reading another record.
   */
  public static StoreGoldOrderStatusDetail read(Parcel parcel$$6, Map<Integer, Object> identity$$8) {
    int identity$$7 = parcel$$6 .readInt();
    if (identity$$8 .containsKey(identity$$7)) {
      StoreGoldOrderStatusDetail storeGoldOrderStatusDetail$$3 = (StoreGoldOrderStatusDetail) identity$$8 .get(identity$$7);
      // A null entry for a non-null identity means the instance is still being built.
      if (storeGoldOrderStatusDetail$$3 == null && identity$$7 != 0) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return storeGoldOrderStatusDetail$$3;
    } else {
      if (parcel$$6 .readInt() != -1) {
        StoreGoldOrderStatusDetail storeGoldOrderStatusDetail$$9;
        // The null placeholder is stored before construction so that any nested read reaching this
        // identity during construction meets the loop check above.
        identity$$8 .put(identity$$7, null);
        storeGoldOrderStatusDetail$$9 = new StoreGoldOrderStatusDetail();
        // The real instance replaces the placeholder before any field is read, so receipts that
        // refer back to this identity get this object.
        identity$$8 .put(identity$$7, storeGoldOrderStatusDetail$$9);
        storeGoldOrderStatusDetail$$9 .setOrderType(parcel$$6 .readInt());
        storeGoldOrderStatusDetail$$9 .setOrderNo(parcel$$6 .readString());
        storeGoldOrderStatusDetail$$9 .setStatusStr(parcel$$6 .readString());
        storeGoldOrderStatusDetail$$9 .setOrderMoney(parcel$$6 .readLong());
        storeGoldOrderStatusDetail$$9 .setStoreId(parcel$$6 .readString());
        storeGoldOrderStatusDetail$$9 .setOrderDescription(parcel$$6 .readString());
        storeGoldOrderStatusDetail$$9 .setOrderGoldPrice(parcel$$6 .readLong());
        storeGoldOrderStatusDetail$$9 .setClearRate(parcel$$6 .readInt());
        storeGoldOrderStatusDetail$$9 .setExpireTime(parcel$$6 .readString());
        storeGoldOrderStatusDetail$$9 .setOrderTime(parcel$$6 .readString());
        storeGoldOrderStatusDetail$$9 .setPayMoney(parcel$$6 .readLong());
        int int$$0 = parcel$$6 .readInt();
        ArrayList<StoreGoldOrderStatusDetail.OrderReceiptsBean> list$$0;
        // Any negative length, as written for a null list, gives a null list rather than an empty
        // one.
        if (int$$0 < 0) {
          list$$0 = null;
        } else {
          list$$0 = new ArrayList<StoreGoldOrderStatusDetail.OrderReceiptsBean>(int$$0);
          for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
            // Each call takes one receipt record, or only an identity value for a receipt already
            // read, from the parcel.
            StoreGoldOrderStatusDetail.OrderReceiptsBean orderReceiptsBean$$1 = StoreGoldOrderStatusDetail$OrderReceiptsBean$$Parcelable.read(parcel$$6, identity$$8);
            list$$0 .add(orderReceiptsBean$$1);
          }
        }
        storeGoldOrderStatusDetail$$9 .setOrderReceipts(list$$0);
        storeGoldOrderStatusDetail$$9 .setOrderGoldWeight(parcel$$6 .readLong());
        storeGoldOrderStatusDetail$$9 .setUnfreezeTime(parcel$$6 .readString());
        storeGoldOrderStatusDetail$$9 .setStoreName(parcel$$6 .readString());
        storeGoldOrderStatusDetail$$9 .setOrderTypeStr(parcel$$6 .readString());
        storeGoldOrderStatusDetail$$9 .setSubType(parcel$$6 .readInt());
        storeGoldOrderStatusDetail$$9 .setClearEndDate(parcel$$6 .readString());
        storeGoldOrderStatusDetail$$9 .setClearStartDate(parcel$$6 .readString());
        storeGoldOrderStatusDetail$$9 .setDepositType(parcel$$6 .readString());
        storeGoldOrderStatusDetail$$9 .setContractViewUrl(parcel$$6 .readString());
        storeGoldOrderStatusDetail$$9 .setStatus(parcel$$6 .readInt());
        return storeGoldOrderStatusDetail$$9;
      }
      // Recording the identity as null lets later references to it return null, which for identity
      // 0 passes the loop check.
      identity$$8 .put(identity$$7, null);
      return null;
    }
  }

  public static final class Creator$$40 implements Parcelable.Creator<StoreGoldOrderStatusDetail$$Parcelable> {
    @Override
    public StoreGoldOrderStatusDetail$$Parcelable createFromParcel(Parcel parcel$$4) {
      // Each top-level parcel read starts with an empty identity map.
      return new StoreGoldOrderStatusDetail$$Parcelable(read(parcel$$4, new HashMap<Integer, Object>()));
    }
    @Override
    public StoreGoldOrderStatusDetail$$Parcelable[] newArray(int size) {
      return new StoreGoldOrderStatusDetail$$Parcelable[size];
    }
  }

}
