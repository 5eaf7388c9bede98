/*
 * Lets a FinanceOrderStatusDetail travel in an Android Parcel by holding it in a wrapper.
 * writeToParcel runs the static write on the held instance with an empty identity set. The nested
 * creator's createFromParcel runs the static read with an empty identity map and wraps the result,
 * which getParcel returns. Neither static method keeps state, so whatever set or map the caller
 * shares across calls decides which instances count as repeats. Adding or reordering a field means
 * changing write and read together.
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
 * Writes a FinanceOrderStatusDetail to a Parcel and reads it back: its identity hash, then -1 for
 * null or 1, then the fields in declaration order, which read must follow exactly.
 */
public class FinanceOrderStatusDetail$$Parcelable
    implements Parcelable, ParcelWrapper<FinanceOrderStatusDetail>
{

    private FinanceOrderStatusDetail financeOrderStatusDetail;
    /**
     * Android finds the creator through a public static field named CREATOR, so neither the name
     * nor the modifiers may change.
     */
    public final static Creator$$23 CREATOR = new Creator$$23();

    public FinanceOrderStatusDetail$$Parcelable(FinanceOrderStatusDetail financeOrderStatusDetail) {
        this.financeOrderStatusDetail = financeOrderStatusDetail;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // Starting from an empty set, a top-level write always emits the whole record, or 0 and -1
        // for null, never an identity by itself.
        write(financeOrderStatusDetail, parcel, flags, new HashSet<Integer>());
    }

    /**
     * Example with one shared set: an instance written twice yields identity, 1 and its 25 fields,
     * then identity alone. Null written twice yields 0 and -1, then 0 alone, because
     * System.identityHashCode(null) is 0.
     */
    public static void write(FinanceOrderStatusDetail financeOrderStatusDetail, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(financeOrderStatusDetail);
        // Goes out ahead of the check so the reader always has an identity to look up before
        // anything else.
        parcel.writeInt(identity);
        if (identities.contains(identity)) {
            return ;
        }
        // Added before the null test, so a second null in the same set is written as 0 without a
        // marker.
        identities.add(identity);
        if (financeOrderStatusDetail == null) {
            parcel.writeInt(-1);
            return ;
        }
        // read compares only against -1, so this value just signals that fields follow.
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(financeOrderStatusDetail.getOrderNo());
        parcel.writeInt(financeOrderStatusDetail.getOrderType());
        parcel.writeInt(financeOrderStatusDetail.getSubType());
        parcel.writeInt(financeOrderStatusDetail.getDepositType());
        parcel.writeInt(financeOrderStatusDetail.getStatus());
        parcel.writeString(financeOrderStatusDetail.getStatusStr());
        parcel.writeString(financeOrderStatusDetail.getOrderTime());
        parcel.writeString(financeOrderStatusDetail.getOrderDescription());
        // Eight longs start here; write and read must agree on writeLong and readLong at each
        // position, or every later field shifts.
        parcel.writeLong(financeOrderStatusDetail.getOrderMoney());
        parcel.writeLong(financeOrderStatusDetail.getPayMoney());
        parcel.writeLong(financeOrderStatusDetail.getBalanceMoney());
        parcel.writeLong(financeOrderStatusDetail.getThirdPayMoney());
        parcel.writeLong(financeOrderStatusDetail.getCouponMoney());
        // The four rate ints sit between the longs and the time strings; read takes them by
        // position, so their order here decides which setter gets each.
        parcel.writeInt(financeOrderStatusDetail.getRealRate());
        parcel.writeInt(financeOrderStatusDetail.getMinRate());
        parcel.writeInt(financeOrderStatusDetail.getMaxRate());
        parcel.writeInt(financeOrderStatusDetail.getChangeRate());
        parcel.writeString(financeOrderStatusDetail.getStartTime());
        parcel.writeString(financeOrderStatusDetail.getEndTime());
        parcel.writeString(financeOrderStatusDetail.getExpireTime());
        parcel.writeString(financeOrderStatusDetail.getContractViewUrl());
        parcel.writeString(financeOrderStatusDetail.getRewardActCode());
        parcel.writeString(financeOrderStatusDetail.getRewardCode());
        parcel.writeString(financeOrderStatusDetail.getRewardDescription());
        parcel.writeString(financeOrderStatusDetail.getRewardShareUrl());
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * After createFromParcel this is the freshly read instance, or null if the parcel held a null.
     */
    public FinanceOrderStatusDetail getParcel() {
        return financeOrderStatusDetail;
    }

    public static FinanceOrderStatusDetail read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        // A hit means the writer sent only the identity here, so nothing more is read for this
        // value.
        if (identityMap.containsKey(identity)) {
            FinanceOrderStatusDetail cached = (FinanceOrderStatusDetail) identityMap.get(identity);
            // A null under a nonzero identity is an instance still being read: a loop.
            if (cached == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return cached;
        }
        // Reads the marker; without this read the marker would be taken as the order number.
        if (parcel.readInt() == -1) {
            // Storing null under identity 0 lets a later identity-only null be answered by the hit
            // branch above.
            identityMap.put(identity, null);
            return null;
        }
        // While the constructor runs, this placeholder makes any read of the same identity throw
        // the loop exception rather than recurse.
        identityMap.put(identity, null);
        FinanceOrderStatusDetail financeOrderStatusDetail = new FinanceOrderStatusDetail();
        // Placed in the map before the fields are read, so any later hit on this identity returns
        // this same object.
        identityMap.put(identity, financeOrderStatusDetail);
        financeOrderStatusDetail.setOrderNo(parcel.readString());
        financeOrderStatusDetail.setOrderType(parcel.readInt());
        financeOrderStatusDetail.setSubType(parcel.readInt());
        financeOrderStatusDetail.setDepositType(parcel.readInt());
        financeOrderStatusDetail.setStatus(parcel.readInt());
        financeOrderStatusDetail.setStatusStr(parcel.readString());
        financeOrderStatusDetail.setOrderTime(parcel.readString());
        financeOrderStatusDetail.setOrderDescription(parcel.readString());
        financeOrderStatusDetail.setOrderMoney(parcel.readLong());
        financeOrderStatusDetail.setPayMoney(parcel.readLong());
        financeOrderStatusDetail.setBalanceMoney(parcel.readLong());
        financeOrderStatusDetail.setThirdPayMoney(parcel.readLong());
        financeOrderStatusDetail.setCouponMoney(parcel.readLong());
        financeOrderStatusDetail.setRealRate(parcel.readInt());
        financeOrderStatusDetail.setMinRate(parcel.readInt());
        financeOrderStatusDetail.setMaxRate(parcel.readInt());
        financeOrderStatusDetail.setChangeRate(parcel.readInt());
        financeOrderStatusDetail.setStartTime(parcel.readString());
        financeOrderStatusDetail.setEndTime(parcel.readString());
        financeOrderStatusDetail.setExpireTime(parcel.readString());
        financeOrderStatusDetail.setContractViewUrl(parcel.readString());
        financeOrderStatusDetail.setRewardActCode(parcel.readString());
        financeOrderStatusDetail.setRewardCode(parcel.readString());
        financeOrderStatusDetail.setRewardDescription(parcel.readString());
        financeOrderStatusDetail.setRewardShareUrl(parcel.readString());
        return financeOrderStatusDetail;
    }

    public final static class Creator$$23
        implements Parcelable.Creator<FinanceOrderStatusDetail$$Parcelable>
    {

        public FinanceOrderStatusDetail$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new FinanceOrderStatusDetail$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        /**
         * Only allocates; every slot starts null.
         */
        public FinanceOrderStatusDetail$$Parcelable[] newArray(int size) {
            return new FinanceOrderStatusDetail$$Parcelable[size];
        }

    }

}
