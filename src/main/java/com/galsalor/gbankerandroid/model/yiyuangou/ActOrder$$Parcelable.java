package com.galsalor.gbankerandroid.model.yiyuangou;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes a ActOrder to a Parcel and reads it back: its identity hash, then -1 for null or 1, then
 * the fields in declaration order, which read must follow exactly.
 */
public class ActOrder$$Parcelable
    implements Parcelable, ParcelWrapper<ActOrder>
{

    private ActOrder actOrder;
    public final static Creator$$34 CREATOR = new Creator$$34();

    public ActOrder$$Parcelable(ActOrder actOrder) {
        this.actOrder = actOrder;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(actOrder, parcel, flags, new HashSet<Integer>());
    }

    public static void write(ActOrder actOrder, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(actOrder);
        parcel.writeInt(identity);
        if (identities.contains(identity)) {
            return ;
        }
        identities.add(identity);
        if (actOrder == null) {
            parcel.writeInt(-1);
            return ;
        }
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(actOrder.getOrderNo());
        parcel.writeLong(actOrder.getOrderMoney());
    }

    public int describeContents() {
        return 0;
    }

    public ActOrder getParcel() {
        return actOrder;
    }

    public static ActOrder read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            ActOrder cached = (ActOrder) identityMap.get(identity);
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
        ActOrder actOrder = new ActOrder();
        identityMap.put(identity, actOrder);
        actOrder.setOrderNo(parcel.readString());
        actOrder.setOrderMoney(parcel.readLong());
        return actOrder;
    }

    public final static class Creator$$34
        implements Parcelable.Creator<ActOrder$$Parcelable>
    {

        public ActOrder$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new ActOrder$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        public ActOrder$$Parcelable[] newArray(int size) {
            return new ActOrder$$Parcelable[size];
        }

    }

}
