/*
 * Carries a single OrderReceiptsBean through an Android Parcel, either by itself through
 * writeToParcel and CREATOR or as one list element inside the order detail wrapper, which calls
 * the static write and read with its own shared identity set and map. write emits the receipt gold
 * weight, bullion type, loss rate and check gold weight in that order, and read calls the setters
 * in the same order. Both methods must change together.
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

public class StoreGoldOrderStatusDetail$OrderReceiptsBean$$Parcelable
    implements Parcelable, ParcelWrapper<StoreGoldOrderStatusDetail.OrderReceiptsBean>
{

  /**
   * Holds the wrapped receipt; a null value is sent as the -1 marker.
   */
  private StoreGoldOrderStatusDetail.OrderReceiptsBean orderReceiptsBean$$2;

  public StoreGoldOrderStatusDetail$OrderReceiptsBean$$Parcelable(StoreGoldOrderStatusDetail.OrderReceiptsBean orderReceiptsBean$$4) {
    orderReceiptsBean$$2 = orderReceiptsBean$$4;
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Starting a new set here keeps a standalone write from sharing identities with any other
    // write.
    write(orderReceiptsBean$$2, parcel$$0, flags, new HashSet<Integer>());
  }

  /**
   * When called from the order detail wrapper, the set already holds the identities of the detail
   * and of earlier receipts, so a receipt seen before writes only its identity value.
   */
  public static void write(StoreGoldOrderStatusDetail.OrderReceiptsBean orderReceiptsBean$$4, Parcel parcel$$3, int flags$$0, Set<Integer> identity$$4) {
    // The identity hash is always written; the body only the first time an instance is seen.
    int identity$$5 = System.identityHashCode(orderReceiptsBean$$4);
    parcel$$3 .writeInt(identity$$5);
    if (!identity$$4 .contains(identity$$5)) {
      identity$$4 .add(identity$$5);
      if (orderReceiptsBean$$4 == null) {
        parcel$$3 .writeInt(-1);
      } else {
        // Any value other than -1 marks a present receipt.
        parcel$$3 .writeInt(1);
        // These four values must be read back in this same order.
        parcel$$3 .writeLong(orderReceiptsBean$$4 .getReceiptGoldWeight());
        parcel$$3 .writeString(orderReceiptsBean$$4 .getBullionType());
        parcel$$3 .writeInt(orderReceiptsBean$$4 .getLossRate());
        parcel$$3 .writeLong(orderReceiptsBean$$4 .getCheckGoldWeight());
      }
    }
  }

  @Override
  public StoreGoldOrderStatusDetail.OrderReceiptsBean getParcel() {
    return orderReceiptsBean$$2;
  }

  public static final Creator$$41 CREATOR = new Creator$$41();

  /**
   * With a shared map, a receipt identity already seen returns the instance built earlier, so two
   * list slots that held the same object on the writing side hold one object here too.
   */
  public static StoreGoldOrderStatusDetail.OrderReceiptsBean read(Parcel parcel$$6, Map<Integer, Object> identity$$8) {
    int identity$$7 = parcel$$6 .readInt();
    if (identity$$8 .containsKey(identity$$7)) {
      StoreGoldOrderStatusDetail.OrderReceiptsBean orderReceiptsBean$$3 = (StoreGoldOrderStatusDetail.OrderReceiptsBean) identity$$8 .get(identity$$7);
      // A null entry for a non-null identity means the instance is still being built.
      if (orderReceiptsBean$$3 == null && identity$$7 != 0) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return orderReceiptsBean$$3;
    } else {
      if (parcel$$6 .readInt() != -1) {
        StoreGoldOrderStatusDetail.OrderReceiptsBean orderReceiptsBean$$9;
        // The placeholder marks this identity as under construction until the real instance is
        // stored in the next step but one.
        identity$$8 .put(identity$$7, null);
        orderReceiptsBean$$9 = new StoreGoldOrderStatusDetail.OrderReceiptsBean();
        identity$$8 .put(identity$$7, orderReceiptsBean$$9);
        orderReceiptsBean$$9 .setReceiptGoldWeight(parcel$$6 .readLong());
        orderReceiptsBean$$9 .setBullionType(parcel$$6 .readString());
        orderReceiptsBean$$9 .setLossRate(parcel$$6 .readInt());
        orderReceiptsBean$$9 .setCheckGoldWeight(parcel$$6 .readLong());
        return orderReceiptsBean$$9;
      }
      // A null receipt stays mapped to null, so later references to the same identity return null.
      identity$$8 .put(identity$$7, null);
      return null;
    }
  }

  public static final class Creator$$41 implements Parcelable.Creator<StoreGoldOrderStatusDetail$OrderReceiptsBean$$Parcelable> {
    @Override
    public StoreGoldOrderStatusDetail$OrderReceiptsBean$$Parcelable createFromParcel(Parcel parcel$$4) {
      // A fresh map is used because a standalone receipt record carries no identities from other
      // objects.
      return new StoreGoldOrderStatusDetail$OrderReceiptsBean$$Parcelable(read(parcel$$4, new HashMap<Integer, Object>()));
    }
    @Override
    public StoreGoldOrderStatusDetail$OrderReceiptsBean$$Parcelable[] newArray(int size) {
      return new StoreGoldOrderStatusDetail$OrderReceiptsBean$$Parcelable[size];
    }
  }

}
