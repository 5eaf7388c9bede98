/*
 * Wraps a FinanceCurrentRedeemDetail so it can travel in an Android Parcel. writeToParcel sends
 * the held instance through the static write with an empty identity set. createFromParcel in the
 * nested creator runs the static read with an empty map and wraps its result for getParcel. write
 * and read keep no state of their own, so repeat detection reaches only as far as the calls that
 * share one set or map.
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
 * Writes a FinanceCurrentRedeemDetail to a Parcel and reads it back: its identity hash, then -1
 * for null or 1, then the fields in declaration order, which read must follow exactly.
 */
public class FinanceCurrentRedeemDetail$$Parcelable
    implements Parcelable, ParcelWrapper<FinanceCurrentRedeemDetail>
{

    private FinanceCurrentRedeemDetail financeCurrentRedeemDetail;
    /**
     * Must stay a public static field named CREATOR, the name Android looks up to rebuild this
     * class.
     */
    public final static Creator$$22 CREATOR = new Creator$$22();

    public FinanceCurrentRedeemDetail$$Parcelable(FinanceCurrentRedeemDetail financeCurrentRedeemDetail) {
        this.financeCurrentRedeemDetail = financeCurrentRedeemDetail;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(financeCurrentRedeemDetail, parcel, flags, new HashSet<Integer>());
    }

    /**
     * Example with a shared set: the first write of an instance sends identity, 1 and 8 fields,
     * and a second write sends only the identity. Null sends 0 and -1, since
     * System.identityHashCode(null) is 0.
     */
    public static void write(FinanceCurrentRedeemDetail financeCurrentRedeemDetail, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(financeCurrentRedeemDetail);
        parcel.writeInt(identity);
        if (identities.contains(identity)) {
            return ;
        }
        // Added before the null test, so a repeated null is sent as 0 alone.
        identities.add(identity);
        if (financeCurrentRedeemDetail == null) {
            parcel.writeInt(-1);
            return ;
        }
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(financeCurrentRedeemDetail.getOrderNo());
        parcel.writeInt(financeCurrentRedeemDetail.getStatus());
        parcel.writeString(financeCurrentRedeemDetail.getStatusStr());
        parcel.writeString(financeCurrentRedeemDetail.getOrderTime());
        parcel.writeString(financeCurrentRedeemDetail.getOrderDescription());
        // This is the record's only long; read must call readLong at this same position or every
        // later value shifts.
        parcel.writeLong(financeCurrentRedeemDetail.getOrderMoney());
        // A null string is written so that readString returns null.
        parcel.writeString(financeCurrentRedeemDetail.getArriveTime());
        parcel.writeString(financeCurrentRedeemDetail.getExpireTime());
    }

    public int describeContents() {
        return 0;
    }

    public FinanceCurrentRedeemDetail getParcel() {
        return financeCurrentRedeemDetail;
    }

    /**
     * Mirrors write: it reads the identity, then returns a map hit, handles the -1 marker, or
     * reads the marker and 8 fields in write's order.
     */
    public static FinanceCurrentRedeemDetail read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            FinanceCurrentRedeemDetail cached = (FinanceCurrentRedeemDetail) identityMap.get(identity);
            // A null under a nonzero identity is an instance still being read: a loop.
            if (cached == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return cached;
        }
        // Reads the marker; only -1 means null, and any other value means fields follow.
        if (parcel.readInt() == -1) {
            identityMap.put(identity, null);
            return null;
        }
        // With this placeholder, an identity read again while the constructor runs hits the loop
        // check and throws.
        identityMap.put(identity, null);
        FinanceCurrentRedeemDetail financeCurrentRedeemDetail = new FinanceCurrentRedeemDetail();
        // Stored before the fields are read, so later hits on this identity share this object.
        identityMap.put(identity, financeCurrentRedeemDetail);
        financeCurrentRedeemDetail.setOrderNo(parcel.readString());
        financeCurrentRedeemDetail.setStatus(parcel.readInt());
        financeCurrentRedeemDetail.setStatusStr(parcel.readString());
        financeCurrentRedeemDetail.setOrderTime(parcel.readString());
        financeCurrentRedeemDetail.setOrderDescription(parcel.readString());
        financeCurrentRedeemDetail.setOrderMoney(parcel.readLong());
        financeCurrentRedeemDetail.setArriveTime(parcel.readString());
        financeCurrentRedeemDetail.setExpireTime(parcel.readString());
        return financeCurrentRedeemDetail;
    }

    public final static class Creator$$22
        implements Parcelable.Creator<FinanceCurrentRedeemDetail$$Parcelable>
    {

        public FinanceCurrentRedeemDetail$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new FinanceCurrentRedeemDetail$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        public FinanceCurrentRedeemDetail$$Parcelable[] newArray(int size) {
            return new FinanceCurrentRedeemDetail$$Parcelable[size];
        }

    }

}
