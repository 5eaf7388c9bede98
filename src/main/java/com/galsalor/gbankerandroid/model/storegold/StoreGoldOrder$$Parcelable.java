package com.galsalor.gbankerandroid.model.storegold;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes a StoreGoldOrder to a Parcel and reads it back: its identity hash, then -1 for null or 1,
 * then the fields in declaration order, which read must follow exactly.
 */
public class StoreGoldOrder$$Parcelable
    implements Parcelable, ParcelWrapper<StoreGoldOrder>
{

    private StoreGoldOrder storeGoldOrder;
    public final static Creator$$33 CREATOR = new Creator$$33();

    public StoreGoldOrder$$Parcelable(StoreGoldOrder storeGoldOrder) {
        this.storeGoldOrder = storeGoldOrder;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(storeGoldOrder, parcel, flags, new HashSet<Integer>());
    }

    public static void write(StoreGoldOrder storeGoldOrder, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(storeGoldOrder);
        parcel.writeInt(identity);
        if (identities.contains(identity)) {
            return ;
        }
        identities.add(identity);
        if (storeGoldOrder == null) {
            parcel.writeInt(-1);
            return ;
        }
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(storeGoldOrder.getOrderNo());
        parcel.writeString(storeGoldOrder.getBookDate());
        parcel.writeString(storeGoldOrder.getStoreName());
        parcel.writeString(storeGoldOrder.getStoreAddress());
        parcel.writeString(storeGoldOrder.getStorePhone());
        parcel.writeString(storeGoldOrder.getStoreLoc());
        parcel.writeString(storeGoldOrder.getStatus());
    }

    public int describeContents() {
        return 0;
    }

    public StoreGoldOrder getParcel() {
        return storeGoldOrder;
    }

    public static StoreGoldOrder read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            StoreGoldOrder cached = (StoreGoldOrder) identityMap.get(identity);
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
        StoreGoldOrder storeGoldOrder = new StoreGoldOrder();
        identityMap.put(identity, storeGoldOrder);
        storeGoldOrder.setOrderNo(parcel.readString());
        storeGoldOrder.setBookDate(parcel.readString());
        storeGoldOrder.setStoreName(parcel.readString());
        storeGoldOrder.setStoreAddress(parcel.readString());
        storeGoldOrder.setStorePhone(parcel.readString());
        storeGoldOrder.setStoreLoc(parcel.readString());
        storeGoldOrder.setStatus(parcel.readString());
        return storeGoldOrder;
    }

    public final static class Creator$$33
        implements Parcelable.Creator<StoreGoldOrder$$Parcelable>
    {

        public StoreGoldOrder$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new StoreGoldOrder$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        public StoreGoldOrder$$Parcelable[] newArray(int size) {
            return new StoreGoldOrder$$Parcelable[size];
        }

    }

}
