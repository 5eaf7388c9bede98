/*
 * A Parceler wrapper that turns a RealGoldProduct into Android Parcel data and back. writeToParcel
 * starts a fresh identity set and calls the static write. CREATOR.createFromParcel starts a fresh
 * identity map and calls the static read. Both static methods are public and take the set or map
 * as a parameter, so one set or map can span several objects, and each must stay in lockstep with
 * the other.
 */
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
 * Writes a RealGoldProduct to a Parcel and reads it back: its identity hash, then -1 for null or
 * 1, then the fields in declaration order, which read must follow exactly.
 */
public class RealGoldProduct$$Parcelable
    implements Parcelable, ParcelWrapper<RealGoldProduct>
{

    private RealGoldProduct realGoldProduct;
    /**
     * Android looks up this public static CREATOR field by name when it rebuilds the wrapper from
     * a Parcel.
     */
    public final static Creator$$30 CREATOR = new Creator$$30();

    public RealGoldProduct$$Parcelable(RealGoldProduct realGoldProduct) {
        this.realGoldProduct = realGoldProduct;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new set per call means repeat detection covers only this single write.
        write(realGoldProduct, parcel, flags, new HashSet<Integer>());
    }

    public static void write(RealGoldProduct realGoldProduct, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(realGoldProduct);
        // The identity is written even for null: identityHashCode(null) is 0, so a null product
        // writes 0 and then -1.
        parcel.writeInt(identity);
        if (identities.contains(identity)) {
            return ;
        }
        // Added before the null check, so a second null in the same parcel writes only 0; read
        // then finds key 0 cached as null and returns null without throwing.
        identities.add(identity);
        if (realGoldProduct == null) {
            parcel.writeInt(-1);
            return ;
        }
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(realGoldProduct.getId());
        parcel.writeString(realGoldProduct.getName());
        parcel.writeString(realGoldProduct.getProductName());
        parcel.writeString(realGoldProduct.getSpecsName());
        parcel.writeString(realGoldProduct.getPhysicalGoldSpecsId());
        parcel.writeString(realGoldProduct.getPhysicalGoldOrderId());
        // amount goes as an int and weight as a long; reading either with the other width would
        // shift every field after it.
        parcel.writeInt(realGoldProduct.getAmount());
        parcel.writeLong(realGoldProduct.getWeight());
        parcel.writeString(realGoldProduct.getImgUrl());
    }

    public int describeContents() {
        return 0;
    }

    public RealGoldProduct getParcel() {
        return realGoldProduct;
    }

    public static RealGoldProduct read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            RealGoldProduct cached = (RealGoldProduct) identityMap.get(identity);
            // A null under a nonzero identity is an instance still being read: a loop.
            if (cached == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return cached;
        }
        // Any flag other than -1 counts as present; write only ever sends -1 or 1.
        if (parcel.readInt() == -1) {
            identityMap.put(identity, null);
            return null;
        }
        // Marks the identity as in progress, the state the loop check looks for; here the
        // constructor reads nothing, so the next put replaces the mark at once.
        identityMap.put(identity, null);
        RealGoldProduct realGoldProduct = new RealGoldProduct();
        // Registering the object before its fields are read lets later references to this identity
        // in the same parcel resolve to this same instance.
        identityMap.put(identity, realGoldProduct);
        // The setters run in the exact order write used the getters: six Strings, an int, a long,
        // then one more String.
        realGoldProduct.setId(parcel.readString());
        realGoldProduct.setName(parcel.readString());
        realGoldProduct.setProductName(parcel.readString());
        realGoldProduct.setSpecsName(parcel.readString());
        realGoldProduct.setPhysicalGoldSpecsId(parcel.readString());
        realGoldProduct.setPhysicalGoldOrderId(parcel.readString());
        realGoldProduct.setAmount(parcel.readInt());
        realGoldProduct.setWeight(parcel.readLong());
        realGoldProduct.setImgUrl(parcel.readString());
        return realGoldProduct;
    }

    public final static class Creator$$30
        implements Parcelable.Creator<RealGoldProduct$$Parcelable>
    {

        public RealGoldProduct$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new RealGoldProduct$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        /**
         * Returns an array of nulls of the given size, as Parcelable.Creator requires.
         */
        public RealGoldProduct$$Parcelable[] newArray(int size) {
            return new RealGoldProduct$$Parcelable[size];
        }

    }

}
