/*
 * Wraps a RealGoldFeeDetail so Android can pass it through a Parcel, writing and reading its four
 * values in a fixed order. writeToParcel hands the wrapped object to the static write, and
 * CREATOR's createFromParcel rebuilds it through the static read. Both statics take a shared
 * identity set or map so that an object reached twice in one pass is written once and read back as
 * the same instance. Other wrappers can call write and read directly to nest a fee detail inside
 * their own records.
 */
package com.galsalor.gbankerandroid.model.real;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class RealGoldFeeDetail$$Parcelable
    implements Parcelable, ParcelWrapper<com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail>
{
  
  /**
   * The wrapped model; it may be null, and write then records a null marker.
   */
  private com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail realGoldFeeDetail$$0;
  
  public RealGoldFeeDetail$$Parcelable(com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail realGoldFeeDetail$$2) {
    realGoldFeeDetail$$0 = realGoldFeeDetail$$2;
  }
  
  /**
   * Starts a fresh seen-set, so duplicates are only detected within this one top-level write.
   */
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail$$Parcelable.write(realGoldFeeDetail$$0, parcel$$0, flags, new java.util.HashSet<Integer>());
  }
  
  /**
   * Record layout: identity int, then either nothing (already seen), -1 (null), or 1 followed by
   * feeCode, feeName, money, weight; read must consume fields in exactly this order.
   */
  public static void write(com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail realGoldFeeDetail$$1, android.os.Parcel parcel$$1, int flags, java.util.Set<Integer> seen) {
    // The identity is written before the seen check so that the reader can always match a repeat
    // against its map.
    int identity$$0 = System.identityHashCode(realGoldFeeDetail$$1);
    parcel$$1 .writeInt(identity$$0);
    if (seen.contains(identity$$0)) {
      return ;
    }
    seen.add(identity$$0);
    // System.identityHashCode(null) is 0, so a first null writes 0 then -1, and a later null in
    // the same pass writes only 0.
    if (realGoldFeeDetail$$1 == null) {
      parcel$$1 .writeInt(-1);
    } else {
      parcel$$1 .writeInt(1);
      parcel$$1 .writeString(realGoldFeeDetail$$1.getFeeCode());
      parcel$$1 .writeString(realGoldFeeDetail$$1.getFeeName());
      parcel$$1 .writeLong(realGoldFeeDetail$$1.getMoney());
      parcel$$1 .writeLong(realGoldFeeDetail$$1.getWeight());
    }
  }
  
  /**
   * No file descriptors are carried, so no content flags are reported.
   */
  public int describeContents() {
    return 0;
  }
  
  public com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail getParcel() {
    return realGoldFeeDetail$$0;
  }
  
  /**
   * Mirrors write: a known identity returns the cached instance, otherwise the null/present flag
   * and fields are read and the result is cached under that identity.
   */
  public static com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail read(android.os.Parcel parcel$$2, java.util.Map<Integer, Object> identityMap$$0) {
    com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail realGoldFeeDetail$$3;
    int identity$$1 = parcel$$2 .readInt();
    if (identityMap$$0.containsKey(identity$$1)) {
      realGoldFeeDetail$$3 = (com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail) identityMap$$0.get(identity$$1);
      // A null cached value is accepted only for identity 0, the null case; for any other identity
      // it means the object is still being built.
      if (realGoldFeeDetail$$3 == null && identity$$1 != 0) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
    } else {
      if(parcel$$2 .readInt() == -1) {
        realGoldFeeDetail$$3 = null;
        identityMap$$0.put(identity$$1, null);
      } else {
        // Placeholder marking this identity as in progress until the constructor below finishes.
        identityMap$$0.put(identity$$1, null);
        java.lang.String feeCode$$0 = parcel$$2 .readString();
        java.lang.String feeName$$0 = parcel$$2 .readString();
        long money$$0 = parcel$$2 .readLong();
        long weight$$0 = parcel$$2 .readLong();
        realGoldFeeDetail$$3 = new com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail(feeCode$$0, feeName$$0, money$$0, weight$$0);
        identityMap$$0.put(identity$$1, realGoldFeeDetail$$3);
      }
    }
    return realGoldFeeDetail$$3;
  }
  
  public final static com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail$$Parcelable.Creator$$56 CREATOR = new com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail$$Parcelable.Creator$$56();

  public final static class Creator$$56
      implements Parcelable.Creator<RealGoldFeeDetail$$Parcelable>
  {
    
    /**
     * Each top-level read uses its own identity map, matching the fresh seen-set used by
     * writeToParcel.
     */
    public com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
      return new com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail$$Parcelable(com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail$$Parcelable.read(parcel$$4, new java.util.HashMap<Integer, Object>()));
    }
    
    public com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail$$Parcelable[] newArray(int size) {
      return new com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail$$Parcelable[size];
    }
    
  }

}
