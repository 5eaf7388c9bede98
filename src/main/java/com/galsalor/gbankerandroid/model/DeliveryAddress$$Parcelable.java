/*
 * Moves a DeliveryAddress through an Android Parcel. writeToParcel starts write with an empty
 * identity set and CREATOR.createFromParcel starts read with an empty identity map, so repeats are
 * only tracked within one parcel. Both sides key on System.identityHashCode: the writer records
 * the identities it has already written, and the reader maps each identity to the instance it
 * built for it. The wrapper keeps the address it was given and hands it back unchanged from
 * getParcel.
 */
package com.galsalor.gbankerandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes a DeliveryAddress to a Parcel and reads it back: its identity hash, then -1 for null or
 * 1, then the fields in declaration order, which read must follow exactly.
 */
public class DeliveryAddress$$Parcelable
    implements Parcelable, ParcelWrapper<DeliveryAddress>
{

    /**
     * The wrapped address. It may be null; write then emits the identity of null, which is 0,
     * followed by -1.
     */
    private DeliveryAddress deliveryAddress;
    /**
     * Android finds a Parcelable's creator through this public static field named CREATOR when it
     * rebuilds the wrapper.
     */
    public final static Creator$$1 CREATOR = new Creator$$1();

    public DeliveryAddress$$Parcelable(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(deliveryAddress, parcel, flags, new HashSet<Integer>());
    }

    public static void write(DeliveryAddress deliveryAddress, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(deliveryAddress);
        // The identity goes out before the repeat check, so read can always take it first, whether
        // or not a body follows.
        parcel.writeInt(identity);
        if (identities.contains(identity)) {
            return ;
        }
        // The identity is added before the null test, so a second null writes only 0, and read
        // answers that with the null it cached under 0. For example, the same address written
        // twice gives hash h, 1 and eleven strings the first time, then only h, and read returns
        // the one instance both times.
        identities.add(identity);
        if (deliveryAddress == null) {
            parcel.writeInt(-1);
            return ;
        }
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(deliveryAddress.getId());
        parcel.writeString(deliveryAddress.getName());
        parcel.writeString(deliveryAddress.getPhone());
        parcel.writeString(deliveryAddress.getPostCode());
        parcel.writeString(deliveryAddress.getProvinceCode());
        parcel.writeString(deliveryAddress.getProvince());
        parcel.writeString(deliveryAddress.getCityCode());
        parcel.writeString(deliveryAddress.getCity());
        parcel.writeString(deliveryAddress.getDistrictCode());
        parcel.writeString(deliveryAddress.getDistrict());
        parcel.writeString(deliveryAddress.getAddressExtra());
    }

    public int describeContents() {
        return 0;
    }

    public DeliveryAddress getParcel() {
        return deliveryAddress;
    }

    public static DeliveryAddress read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            DeliveryAddress cached = (DeliveryAddress) identityMap.get(identity);
            // A null under a nonzero identity is an instance still being read: a loop.
            if (cached == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return cached;
        }
        // -1 means null; any other marker means eleven strings follow.
        if (parcel.readInt() == -1) {
            // Caching null lets a later repeat of this identity resolve without a marker; under
            // identity 0 that null is returned instead of being taken for a loop.
            identityMap.put(identity, null);
            return null;
        }
        // Null marks this identity as being read until the instance replaces it on the next line.
        identityMap.put(identity, null);
        DeliveryAddress deliveryAddress = new DeliveryAddress();
        identityMap.put(identity, deliveryAddress);
        // Strings must come back in the order write emitted them; one swap shifts every later
        // field into the wrong setter.
        deliveryAddress.setId(parcel.readString());
        deliveryAddress.setName(parcel.readString());
        deliveryAddress.setPhone(parcel.readString());
        deliveryAddress.setPostCode(parcel.readString());
        deliveryAddress.setProvinceCode(parcel.readString());
        deliveryAddress.setProvince(parcel.readString());
        deliveryAddress.setCityCode(parcel.readString());
        deliveryAddress.setCity(parcel.readString());
        deliveryAddress.setDistrictCode(parcel.readString());
        deliveryAddress.setDistrict(parcel.readString());
        deliveryAddress.setAddressExtra(parcel.readString());
        return deliveryAddress;
    }

    public final static class Creator$$1
        implements Parcelable.Creator<DeliveryAddress$$Parcelable>
    {

        public DeliveryAddress$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new DeliveryAddress$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        /**
         * Android calls this when it needs an array of wrappers, such as for a typed array of
         * parcelables.
         */
        public DeliveryAddress$$Parcelable[] newArray(int size) {
            return new DeliveryAddress$$Parcelable[size];
        }

    }

}
