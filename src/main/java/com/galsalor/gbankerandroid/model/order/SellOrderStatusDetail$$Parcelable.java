/*
 * Moves a SellOrderStatusDetail across an Android Parcel and back. writeToParcel starts a fresh
 * identity set and calls write; the Creator starts a fresh identity map and calls read, then wraps
 * the result again. write and read are static and take the set or map as an argument, so one set
 * or map can span several objects in the same parcel. The two sides agree only by sequence: an
 * identity int, a presence flag, then eleven values.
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

/**
 * Writes a SellOrderStatusDetail to a Parcel and reads it back: its identity hash, then -1 for
 * null or 1, then the fields in declaration order, which read must follow exactly.
 */
public class SellOrderStatusDetail$$Parcelable
    implements Parcelable, ParcelWrapper<SellOrderStatusDetail>
{

    /**
     * The wrapped instance; it may be null, which write records as identity 0 followed by -1.
     */
    private SellOrderStatusDetail sellOrderStatusDetail;
    /**
     * Android looks up this public static field named CREATOR to rebuild the wrapper from a
     * parcel.
     */
    public final static Creator$$25 CREATOR = new Creator$$25();

    public SellOrderStatusDetail$$Parcelable(SellOrderStatusDetail sellOrderStatusDetail) {
        this.sellOrderStatusDetail = sellOrderStatusDetail;
    }

    /**
     * Each top-level write gets its own empty set, so identities never carry over between separate
     * parcels.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(sellOrderStatusDetail, parcel, flags, new HashSet<Integer>());
    }

    public static void write(SellOrderStatusDetail sellOrderStatusDetail, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(sellOrderStatusDetail);
        // The identity goes first even for repeats and null, and read always takes this int before
        // anything else; for null, System.identityHashCode gives 0.
        parcel.writeInt(identity);
        // Example: writing the same instance twice with one set emits identity, 1 and the eleven
        // values, then the identity alone on the second call.
        if (identities.contains(identity)) {
            return ;
        }
        identities.add(identity);
        // Null is added to the set too, so a second null with the same set writes only 0. read
        // then finds 0 in its map with a null value and returns null without treating it as a
        // loop.
        if (sellOrderStatusDetail == null) {
            parcel.writeInt(-1);
            return ;
        }
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(sellOrderStatusDetail.getOrderNo());
        // status and statusStr are written separately, so both are carried as they are even if
        // they disagree.
        parcel.writeInt(sellOrderStatusDetail.getStatus());
        parcel.writeString(sellOrderStatusDetail.getStatusStr());
        parcel.writeString(sellOrderStatusDetail.getOrderTime());
        parcel.writeString(sellOrderStatusDetail.getOrderDescription());
        parcel.writeLong(sellOrderStatusDetail.getOrderMoney());
        // Price, weight, fee and income are consecutive longs; swapping two on one side only would
        // go unnoticed, since every one reads as a long.
        parcel.writeLong(sellOrderStatusDetail.getOrderGoldPrice());
        parcel.writeLong(sellOrderStatusDetail.getOrderGoldWeight());
        parcel.writeLong(sellOrderStatusDetail.getFeeMoney());
        parcel.writeLong(sellOrderStatusDetail.getIncomeMoney());
        parcel.writeString(sellOrderStatusDetail.getExpireTime());
    }

    /**
     * 0 declares no file descriptors in the parcel; only strings, ints and longs are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped instance: after createFromParcel this is the object read, or null if
     * null was written.
     */
    public SellOrderStatusDetail getParcel() {
        return sellOrderStatusDetail;
    }

    public static SellOrderStatusDetail read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        // A repeated identity has no further data on the wire, so the cached value is returned
        // without reading more.
        if (identityMap.containsKey(identity)) {
            SellOrderStatusDetail cached = (SellOrderStatusDetail) identityMap.get(identity);
            // A null under a nonzero identity is an instance still being read: a loop.
            if (cached == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return cached;
        }
        // Only -1 means null; any other flag value is taken as present, and the fields are read.
        if (parcel.readInt() == -1) {
            identityMap.put(identity, null);
            return null;
        }
        // Marks the identity before construction, so a reference back to it during construction
        // would hit the loop check above.
        identityMap.put(identity, null);
        SellOrderStatusDetail sellOrderStatusDetail = new SellOrderStatusDetail();
        // Storing the instance before its fields are read lets any later repeat of this identity
        // resolve to this same object.
        identityMap.put(identity, sellOrderStatusDetail);
        // Each read mirrors the write at the same position; reading one type where the other side
        // wrote another shifts every later value.
        sellOrderStatusDetail.setOrderNo(parcel.readString());
        sellOrderStatusDetail.setStatus(parcel.readInt());
        sellOrderStatusDetail.setStatusStr(parcel.readString());
        sellOrderStatusDetail.setOrderTime(parcel.readString());
        sellOrderStatusDetail.setOrderDescription(parcel.readString());
        sellOrderStatusDetail.setOrderMoney(parcel.readLong());
        sellOrderStatusDetail.setOrderGoldPrice(parcel.readLong());
        sellOrderStatusDetail.setOrderGoldWeight(parcel.readLong());
        sellOrderStatusDetail.setFeeMoney(parcel.readLong());
        sellOrderStatusDetail.setIncomeMoney(parcel.readLong());
        sellOrderStatusDetail.setExpireTime(parcel.readString());
        return sellOrderStatusDetail;
    }

    /**
     * Android calls createFromParcel when unparcelling and newArray when it needs an array of this
     * wrapper type.
     */
    public final static class Creator$$25
        implements Parcelable.Creator<SellOrderStatusDetail$$Parcelable>
    {

        public SellOrderStatusDetail$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new SellOrderStatusDetail$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        public SellOrderStatusDetail$$Parcelable[] newArray(int size) {
            return new SellOrderStatusDetail$$Parcelable[size];
        }

    }

}
