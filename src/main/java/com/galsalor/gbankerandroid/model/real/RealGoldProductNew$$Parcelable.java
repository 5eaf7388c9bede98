package com.galsalor.gbankerandroid.model.real;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes a RealGoldProductNew to a Parcel and reads it back: its identity hash, then -1 for null
 * or 1, then the fields in declaration order, which read must follow exactly.
 */
public class RealGoldProductNew$$Parcelable
    implements Parcelable, ParcelWrapper<RealGoldProductNew>
{

    private RealGoldProductNew realGoldProductNew;
    public final static Creator$$31 CREATOR = new Creator$$31();

    public RealGoldProductNew$$Parcelable(RealGoldProductNew realGoldProductNew) {
        this.realGoldProductNew = realGoldProductNew;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(realGoldProductNew, parcel, flags, new HashSet<Integer>());
    }

    public static void write(RealGoldProductNew realGoldProductNew, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(realGoldProductNew);
        parcel.writeInt(identity);
        if (identities.contains(identity)) {
            return ;
        }
        identities.add(identity);
        if (realGoldProductNew == null) {
            parcel.writeInt(-1);
            return ;
        }
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(realGoldProductNew.getProductId());
        parcel.writeString(realGoldProductNew.getName());
        parcel.writeString(realGoldProductNew.getSpecsName());
        parcel.writeString(realGoldProductNew.getDetail());
        parcel.writeString(realGoldProductNew.getDetailUrl());
        parcel.writeString(realGoldProductNew.getImgUrl());
    }

    public int describeContents() {
        return 0;
    }

    public RealGoldProductNew getParcel() {
        return realGoldProductNew;
    }

    public static RealGoldProductNew read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            RealGoldProductNew cached = (RealGoldProductNew) identityMap.get(identity);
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
        RealGoldProductNew realGoldProductNew = new RealGoldProductNew();
        identityMap.put(identity, realGoldProductNew);
        realGoldProductNew.setProductId(parcel.readString());
        realGoldProductNew.setName(parcel.readString());
        realGoldProductNew.setSpecsName(parcel.readString());
        realGoldProductNew.setDetail(parcel.readString());
        realGoldProductNew.setDetailUrl(parcel.readString());
        realGoldProductNew.setImgUrl(parcel.readString());
        return realGoldProductNew;
    }

    public final static class Creator$$31
        implements Parcelable.Creator<RealGoldProductNew$$Parcelable>
    {

        public RealGoldProductNew$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new RealGoldProductNew$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        public RealGoldProductNew$$Parcelable[] newArray(int size) {
            return new RealGoldProductNew$$Parcelable[size];
        }

    }

}
