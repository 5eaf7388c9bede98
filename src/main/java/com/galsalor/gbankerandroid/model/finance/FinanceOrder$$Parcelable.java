package com.galsalor.gbankerandroid.model.finance;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes a FinanceOrder to a Parcel and reads it back: its identity hash, then -1 for null or 1,
 * then the fields in declaration order, which read must follow exactly.
 */
public class FinanceOrder$$Parcelable
    implements Parcelable, ParcelWrapper<FinanceOrder>
{

    private FinanceOrder financeOrder;
    public final static Creator$$18 CREATOR = new Creator$$18();

    public FinanceOrder$$Parcelable(FinanceOrder financeOrder) {
        this.financeOrder = financeOrder;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(financeOrder, parcel, flags, new HashSet<Integer>());
    }

    public static void write(FinanceOrder financeOrder, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(financeOrder);
        parcel.writeInt(identity);
        if (identities.contains(identity)) {
            return ;
        }
        identities.add(identity);
        if (financeOrder == null) {
            parcel.writeInt(-1);
            return ;
        }
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(financeOrder.getOrderNo());
        parcel.writeLong(financeOrder.getOrderMoney());
        parcel.writeString(financeOrder.getOrderDescription());
    }

    public int describeContents() {
        return 0;
    }

    public FinanceOrder getParcel() {
        return financeOrder;
    }

    public static FinanceOrder read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            FinanceOrder cached = (FinanceOrder) identityMap.get(identity);
            // A null under a nonzero identity is an instance still being read: a loop.
            if (cached == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return cached;
        }
        if (parcel.readInt() == -1) {
            identityMap.put(identity, null);
            return null;
        }
        identityMap.put(identity, null);
        FinanceOrder financeOrder = new FinanceOrder();
        identityMap.put(identity, financeOrder);
        financeOrder.setOrderNo(parcel.readString());
        financeOrder.setOrderMoney(parcel.readLong());
        financeOrder.setOrderDescription(parcel.readString());
        return financeOrder;
    }

    public final static class Creator$$18
        implements Parcelable.Creator<FinanceOrder$$Parcelable>
    {

        public FinanceOrder$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new FinanceOrder$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        public FinanceOrder$$Parcelable[] newArray(int size) {
            return new FinanceOrder$$Parcelable[size];
        }

    }

}
