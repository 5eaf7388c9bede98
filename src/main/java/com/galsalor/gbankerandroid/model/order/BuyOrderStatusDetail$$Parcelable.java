/*
 * Carries a BuyOrderStatusDetail across an Android Parcel inside a wrapper. writeToParcel passes
 * the held instance to the static write with a new identity set. The nested creator passes the
 * parcel to the static read with a new identity map and wraps the result, which getParcel returns.
 * The static methods keep no state of their own: all bookkeeping lives in the set or map the
 * caller passes, so a set or map shared across calls lets a repeated instance be recorded once. A
 * field added to the model must be added to both write and read.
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
 * Writes a BuyOrderStatusDetail to a Parcel and reads it back: its identity hash, then -1 for null
 * or 1, then the fields in declaration order, which read must follow exactly.
 */
public class BuyOrderStatusDetail$$Parcelable
    implements Parcelable, ParcelWrapper<BuyOrderStatusDetail>
{

    private BuyOrderStatusDetail buyOrderStatusDetail;
    /**
     * Android rebuilds a Parcelable through its public static field named CREATOR, so this name
     * and these modifiers must stay.
     */
    public final static Creator$$20 CREATOR = new Creator$$20();

    public BuyOrderStatusDetail$$Parcelable(BuyOrderStatusDetail buyOrderStatusDetail) {
        this.buyOrderStatusDetail = buyOrderStatusDetail;
    }

    /**
     * A fresh set means a top-level write always sends the full record or the -1 null marker,
     * never the identity alone.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(buyOrderStatusDetail, parcel, flags, new HashSet<Integer>());
    }

    /**
     * Example with one shared set: writing an instance twice sends identity, 1 and its 29 fields,
     * then the identity alone. Writing null twice sends 0 and -1, then 0 alone, since
     * System.identityHashCode(null) is 0.
     */
    public static void write(BuyOrderStatusDetail buyOrderStatusDetail, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(buyOrderStatusDetail);
        // Written before the check, so the reader always finds the identity first and can look it
        // up before reading anything else.
        parcel.writeInt(identity);
        if (identities.contains(identity)) {
            return ;
        }
        // Recorded before the null check, so a repeated null also goes out as 0 alone.
        identities.add(identity);
        if (buyOrderStatusDetail == null) {
            parcel.writeInt(-1);
            return ;
        }
        // read only tests for -1, so this value simply means the fields follow.
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(buyOrderStatusDetail.getOrderNo());
        parcel.writeInt(buyOrderStatusDetail.getOrderType());
        parcel.writeInt(buyOrderStatusDetail.getSubType());
        parcel.writeInt(buyOrderStatusDetail.getDepositType());
        parcel.writeInt(buyOrderStatusDetail.getStatus());
        // Null strings round-trip: Parcel.writeString accepts null, and readString then returns
        // null.
        parcel.writeString(buyOrderStatusDetail.getStatusStr());
        parcel.writeString(buyOrderStatusDetail.getOrderTime());
        parcel.writeString(buyOrderStatusDetail.getOrderDescription());
        // Longs take eight bytes and ints four, so changing a type on one side only would shift
        // every later field.
        parcel.writeLong(buyOrderStatusDetail.getOrderMoney());
        parcel.writeLong(buyOrderStatusDetail.getPayMoney());
        parcel.writeLong(buyOrderStatusDetail.getBalanceMoney());
        parcel.writeLong(buyOrderStatusDetail.getThirdPayMoney());
        parcel.writeLong(buyOrderStatusDetail.getCouponMoney());
        parcel.writeLong(buyOrderStatusDetail.getOrderMoneyDiff());
        parcel.writeLong(buyOrderStatusDetail.getOrderGoldPrice());
        parcel.writeLong(buyOrderStatusDetail.getOrderGoldWeight());
        parcel.writeInt(buyOrderStatusDetail.getRate());
        parcel.writeString(buyOrderStatusDetail.getRateStr());
        parcel.writeInt(buyOrderStatusDetail.getChangeRate());
        parcel.writeString(buyOrderStatusDetail.getApplyTime());
        parcel.writeString(buyOrderStatusDetail.getStartTime());
        parcel.writeString(buyOrderStatusDetail.getEndTime());
        parcel.writeString(buyOrderStatusDetail.getDueTime());
        parcel.writeString(buyOrderStatusDetail.getExpireTime());
        parcel.writeString(buyOrderStatusDetail.getContractViewUrl());
        parcel.writeString(buyOrderStatusDetail.getRewardActCode());
        parcel.writeString(buyOrderStatusDetail.getRewardCode());
        parcel.writeString(buyOrderStatusDetail.getRewardDescription());
        parcel.writeString(buyOrderStatusDetail.getRewardShareUrl());
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * After createFromParcel this is the instance read, or null when the parcel held a null.
     */
    public BuyOrderStatusDetail getParcel() {
        return buyOrderStatusDetail;
    }

    public static BuyOrderStatusDetail read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        // A hit means only the identity was written at this point; no marker or fields follow in
        // the parcel.
        if (identityMap.containsKey(identity)) {
            BuyOrderStatusDetail cached = (BuyOrderStatusDetail) identityMap.get(identity);
            // A null under a nonzero identity is an instance still being read: a loop.
            if (cached == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // Returns the object already read, so repeats share one instance rather than getting
            // copies.
            return cached;
        }
        // Consumes the marker; skipping this read would take the marker as the first field.
        if (parcel.readInt() == -1) {
            // Caching null under identity 0 lets a later identity-only null return at the hit
            // branch above without reading a marker.
            identityMap.put(identity, null);
            return null;
        }
        // The placeholder covers the constructor call: a read of this identity during construction
        // throws the loop exception instead of recursing.
        identityMap.put(identity, null);
        BuyOrderStatusDetail buyOrderStatusDetail = new BuyOrderStatusDetail();
        // Stored before any field is read, so nested reads of this identity from here on get this
        // object.
        identityMap.put(identity, buyOrderStatusDetail);
        buyOrderStatusDetail.setOrderNo(parcel.readString());
        buyOrderStatusDetail.setOrderType(parcel.readInt());
        buyOrderStatusDetail.setSubType(parcel.readInt());
        buyOrderStatusDetail.setDepositType(parcel.readInt());
        buyOrderStatusDetail.setStatus(parcel.readInt());
        buyOrderStatusDetail.setStatusStr(parcel.readString());
        buyOrderStatusDetail.setOrderTime(parcel.readString());
        buyOrderStatusDetail.setOrderDescription(parcel.readString());
        buyOrderStatusDetail.setOrderMoney(parcel.readLong());
        buyOrderStatusDetail.setPayMoney(parcel.readLong());
        buyOrderStatusDetail.setBalanceMoney(parcel.readLong());
        buyOrderStatusDetail.setThirdPayMoney(parcel.readLong());
        buyOrderStatusDetail.setCouponMoney(parcel.readLong());
        buyOrderStatusDetail.setOrderMoneyDiff(parcel.readLong());
        buyOrderStatusDetail.setOrderGoldPrice(parcel.readLong());
        buyOrderStatusDetail.setOrderGoldWeight(parcel.readLong());
        buyOrderStatusDetail.setRate(parcel.readInt());
        buyOrderStatusDetail.setRateStr(parcel.readString());
        buyOrderStatusDetail.setChangeRate(parcel.readInt());
        buyOrderStatusDetail.setApplyTime(parcel.readString());
        buyOrderStatusDetail.setStartTime(parcel.readString());
        buyOrderStatusDetail.setEndTime(parcel.readString());
        buyOrderStatusDetail.setDueTime(parcel.readString());
        buyOrderStatusDetail.setExpireTime(parcel.readString());
        buyOrderStatusDetail.setContractViewUrl(parcel.readString());
        buyOrderStatusDetail.setRewardActCode(parcel.readString());
        buyOrderStatusDetail.setRewardCode(parcel.readString());
        buyOrderStatusDetail.setRewardDescription(parcel.readString());
        buyOrderStatusDetail.setRewardShareUrl(parcel.readString());
        return buyOrderStatusDetail;
    }

    public final static class Creator$$20
        implements Parcelable.Creator<BuyOrderStatusDetail$$Parcelable>
    {

        public BuyOrderStatusDetail$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new BuyOrderStatusDetail$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        /**
         * Only allocates the array; every slot is null and no parcel is read.
         */
        public BuyOrderStatusDetail$$Parcelable[] newArray(int size) {
            return new BuyOrderStatusDetail$$Parcelable[size];
        }

    }

}
