package com.galsalor.gbankerandroid.model.buygold;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes a BreakevenOrder to a Parcel and reads it back: its identity hash, then -1 for null or 1,
 * then the fields in declaration order, which read must follow exactly.
 */
public class BreakevenOrder$$Parcelable
    implements Parcelable, ParcelWrapper<BreakevenOrder>
{

    private BreakevenOrder breakevenOrder;
    public final static Creator$$11 CREATOR = new Creator$$11();

    public BreakevenOrder$$Parcelable(BreakevenOrder breakevenOrder) {
        this.breakevenOrder = breakevenOrder;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(breakevenOrder, parcel, flags, new HashSet<Integer>());
    }

    public static void write(BreakevenOrder breakevenOrder, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(breakevenOrder);
        parcel.writeInt(identity);
        if (identities.contains(identity)) {
            return ;
        }
        identities.add(identity);
        if (breakevenOrder == null) {
            parcel.writeInt(-1);
            return ;
        }
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(breakevenOrder.getOrderNo());
        parcel.writeInt(breakevenOrder.getDepositType());
        parcel.writeString(breakevenOrder.getStartTime());
        parcel.writeString(breakevenOrder.getEndTime());
    }

    public int describeContents() {
        return 0;
    }

    public BreakevenOrder getParcel() {
        return breakevenOrder;
    }

    public static BreakevenOrder read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            BreakevenOrder cached = (BreakevenOrder) identityMap.get(identity);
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
        BreakevenOrder breakevenOrder = new BreakevenOrder();
        identityMap.put(identity, breakevenOrder);
        breakevenOrder.setOrderNo(parcel.readString());
        breakevenOrder.setDepositType(parcel.readInt());
        breakevenOrder.setStartTime(parcel.readString());
        breakevenOrder.setEndTime(parcel.readString());
        return breakevenOrder;
    }

    public final static class Creator$$11
        implements Parcelable.Creator<BreakevenOrder$$Parcelable>
    {

        public BreakevenOrder$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new BreakevenOrder$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        public BreakevenOrder$$Parcelable[] newArray(int size) {
            return new BreakevenOrder$$Parcelable[size];
        }

    }

}
