/*
 * Wraps a RealGoldOrder for transport in an Android Parcel by writing each of its properties in a
 * fixed sequence and reading them back into a new instance. The order is rebuilt with its
 * no-argument constructor and setters, and it is cached in the identity map before any field is
 * read. Its productBought array is delegated element by element to RealGoldProduct$$Parcelable.
 * The same seen-set or identity map is passed down so that shared products are written once across
 * the whole order. writeToParcel and CREATOR are the entry points Android calls, and the static
 * write and read can also be used by enclosing wrappers.
 */
package com.galsalor.gbankerandroid.model.real.history;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class RealGoldOrder$$Parcelable
    implements Parcelable, ParcelWrapper<com.galsalor.gbankerandroid.model.real.history.RealGoldOrder>
{
  
  /**
   * The wrapped order, which may be null.
   */
  private com.galsalor.gbankerandroid.model.real.history.RealGoldOrder realGoldOrder$$0;
  
  public RealGoldOrder$$Parcelable(com.galsalor.gbankerandroid.model.real.history.RealGoldOrder realGoldOrder$$2) {
    realGoldOrder$$0 = realGoldOrder$$2;
  }
  
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // A new seen-set per top-level write limits duplicate detection to this one parcel operation.
    com.galsalor.gbankerandroid.model.real.history.RealGoldOrder$$Parcelable.write(realGoldOrder$$0, parcel$$0, flags, new java.util.HashSet<Integer>());
  }
  
  /**
   * After the identity int, a null order is written as -1 and a seen order as nothing more;
   * otherwise 1 is followed by the properties in the order below. read must consume them in the
   * same order and with the same types, int or long or String.
   */
  public static void write(com.galsalor.gbankerandroid.model.real.history.RealGoldOrder realGoldOrder$$1, android.os.Parcel parcel$$1, int flags, java.util.Set<Integer> seen) {
    int identity$$0 = System.identityHashCode(realGoldOrder$$1);
    parcel$$1 .writeInt(identity$$0);
    // A repeat writes only its identity; the reader resolves it from its identity map.
    if (seen.contains(identity$$0)) {
      return ;
    }
    seen.add(identity$$0);
    if (realGoldOrder$$1 == null) {
      parcel$$1 .writeInt(-1);
    } else {
      parcel$$1 .writeInt(1);
      parcel$$1 .writeString(realGoldOrder$$1.getDate());
      parcel$$1 .writeInt(realGoldOrder$$1.getOrderType());
      parcel$$1 .writeString(realGoldOrder$$1.getOrderNo());
      parcel$$1 .writeString(realGoldOrder$$1.getExpressNo());
      parcel$$1 .writeString(realGoldOrder$$1.getReceiveAddress());
      parcel$$1 .writeString(realGoldOrder$$1.getReceiverName());
      parcel$$1 .writeString(realGoldOrder$$1.getBillType());
      parcel$$1 .writeLong(realGoldOrder$$1.getPayAccountWeight());
      parcel$$1 .writeLong(realGoldOrder$$1.getFee());
      parcel$$1 .writeLong(realGoldOrder$$1.getTotalMoney());
      parcel$$1 .writeLong(realGoldOrder$$1.getCurrentPrice());
      parcel$$1 .writeString(realGoldOrder$$1.getUserId());
      parcel$$1 .writeString(realGoldOrder$$1.getSendTime());
      parcel$$1 .writeString(realGoldOrder$$1.getBillText());
      // The array is written as -1 for null, otherwise as its length followed by one product
      // record per element; for two products that is 2 and then two records, each beginning with
      // its own identity.
      if (realGoldOrder$$1.getProductBought() == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(realGoldOrder$$1.getProductBought().length);
        for (com.galsalor.gbankerandroid.model.real.RealGoldProduct realGoldProduct$$1 : realGoldOrder$$1 .getProductBought()) {
          // Passing the shared seen-set lets a product that appears twice be written in full only
          // once.
          com.galsalor.gbankerandroid.model.real.RealGoldProduct$$Parcelable.write(realGoldProduct$$1, parcel$$1, flags, seen);
        }
      }
      parcel$$1 .writeLong(realGoldOrder$$1.getPayAccountMoney());
      parcel$$1 .writeString(realGoldOrder$$1.getPayStatusStr());
      parcel$$1 .writeString(realGoldOrder$$1.getContacterPhone());
      parcel$$1 .writeLong(realGoldOrder$$1.getFeeWeight());
      parcel$$1 .writeLong(realGoldOrder$$1.getBuyWeight());
      parcel$$1 .writeString(realGoldOrder$$1.getPostCode());
      parcel$$1 .writeString(realGoldOrder$$1.getId());
      parcel$$1 .writeInt(realGoldOrder$$1.getFeeStatus());
      parcel$$1 .writeLong(realGoldOrder$$1.getPayOnlineMoney());
    }
  }
  
  /**
   * No file descriptors are included, so this returns 0.
   */
  public int describeContents() {
    return 0;
  }
  
  public com.galsalor.gbankerandroid.model.real.history.RealGoldOrder getParcel() {
    return realGoldOrder$$0;
  }
  
  /**
   * Reverse of write: a cached identity yields the earlier instance, a -1 flag yields null, and
   * any other flag builds a new order and fills it with setters.
   */
  public static com.galsalor.gbankerandroid.model.real.history.RealGoldOrder read(android.os.Parcel parcel$$2, java.util.Map<Integer, Object> identityMap$$0) {
    com.galsalor.gbankerandroid.model.real.history.RealGoldOrder realGoldOrder$$3;
    int identity$$1 = parcel$$2 .readInt();
    if (identityMap$$0.containsKey(identity$$1)) {
      realGoldOrder$$3 = (com.galsalor.gbankerandroid.model.real.history.RealGoldOrder) identityMap$$0.get(identity$$1);
      // Identity 0 is the null object, so a cached null is legal only there; any other cached null
      // means a constructor is still in progress.
      if (realGoldOrder$$3 == null && identity$$1 != 0) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    } else {
      if(parcel$$2 .readInt() == -1) {
        realGoldOrder$$3 = null;
        identityMap$$0.put(identity$$1, null);
      } else {
        // The order is created and cached straight after this placeholder, before its fields are
        // read, so nested records that refer back to this identity resolve to the partly filled
        // instance.
        identityMap$$0.put(identity$$1, null);
        realGoldOrder$$3 = new com.galsalor.gbankerandroid.model.real.history.RealGoldOrder();
        identityMap$$0.put(identity$$1, realGoldOrder$$3);
        realGoldOrder$$3.setDate(parcel$$2 .readString());
        realGoldOrder$$3.setOrderType(parcel$$2 .readInt());
        realGoldOrder$$3.setOrderNo(parcel$$2 .readString());
        realGoldOrder$$3.setExpressNo(parcel$$2 .readString());
        realGoldOrder$$3.setReceiveAddress(parcel$$2 .readString());
        realGoldOrder$$3.setReceiverName(parcel$$2 .readString());
        realGoldOrder$$3.setBillType(parcel$$2 .readString());
        realGoldOrder$$3.setPayAccountWeight(parcel$$2 .readLong());
        realGoldOrder$$3.setFee(parcel$$2 .readLong());
        realGoldOrder$$3.setTotalMoney(parcel$$2 .readLong());
        realGoldOrder$$3.setCurrentPrice(parcel$$2 .readLong());
        realGoldOrder$$3.setUserId(parcel$$2 .readString());
        realGoldOrder$$3.setSendTime(parcel$$2 .readString());
        realGoldOrder$$3.setBillText(parcel$$2 .readString());
        int length$$0 = parcel$$2 .readInt();
        com.galsalor.gbankerandroid.model.real.RealGoldProduct[] productBought$$1;
        // Any negative length, not just -1, is read back as a null array.
        if (length$$0 < 0) {
          productBought$$1 = null;
        } else {
          productBought$$1 = new com.galsalor.gbankerandroid.model.real.RealGoldProduct[length$$0];
          for(int i$$0 = 0; i$$0 < length$$0; i$$0++) {
            com.galsalor.gbankerandroid.model.real.RealGoldProduct realGoldProduct$$3;
            // Uses the same identity map, so a product already read earlier in this parcel comes
            // back as that same instance.
            realGoldProduct$$3 = com.galsalor.gbankerandroid.model.real.RealGoldProduct$$Parcelable.read(parcel$$2, identityMap$$0);
            productBought$$1 [i$$0] = realGoldProduct$$3;
          }
        }
        realGoldOrder$$3 .setProductBought(productBought$$1);
        realGoldOrder$$3.setPayAccountMoney(parcel$$2 .readLong());
        realGoldOrder$$3.setPayStatusStr(parcel$$2 .readString());
        realGoldOrder$$3.setContacterPhone(parcel$$2 .readString());
        realGoldOrder$$3.setFeeWeight(parcel$$2 .readLong());
        realGoldOrder$$3.setBuyWeight(parcel$$2 .readLong());
        realGoldOrder$$3.setPostCode(parcel$$2 .readString());
        realGoldOrder$$3.setId(parcel$$2 .readString());
        realGoldOrder$$3.setFeeStatus(parcel$$2 .readInt());
        realGoldOrder$$3.setPayOnlineMoney(parcel$$2 .readLong());
      }
    }
    return realGoldOrder$$3;
  }
  
  public final static com.galsalor.gbankerandroid.model.real.history.RealGoldOrder$$Parcelable.Creator$$53 CREATOR = new com.galsalor.gbankerandroid.model.real.history.RealGoldOrder$$Parcelable.Creator$$53();

  public final static class Creator$$53
      implements Parcelable.Creator<RealGoldOrder$$Parcelable>
  {
    
    public com.galsalor.gbankerandroid.model.real.history.RealGoldOrder$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      // Uses a fresh identity map per top-level read, matching the fresh seen-set in
      // writeToParcel.
      return new com.galsalor.gbankerandroid.model.real.history.RealGoldOrder$$Parcelable(com.galsalor.gbankerandroid.model.real.history.RealGoldOrder$$Parcelable.read(parcel$$4, new java.util.HashMap<Integer, Object>()));
    }
    
    public com.galsalor.gbankerandroid.model.real.history.RealGoldOrder$$Parcelable[] newArray(int size) {
      return new com.galsalor.gbankerandroid.model.real.history.RealGoldOrder$$Parcelable[size];
    }
    
  }

}
