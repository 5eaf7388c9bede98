/*
 * Wraps a StoreGoldReserveInfo so it can be passed through an Android Parcel. writeToParcel hands
 * off to the static write, which writes an identity hash, then a null marker, then every field in
 * a fixed order. read consumes the same sequence and rebuilds the object through its full
 * constructor. A set of identities seen while writing, and a map of identities to objects while
 * reading, let a repeated reference be sent as its hash alone. The CREATOR starts each read with
 * an empty map.
 */
package com.galsalor.gbankerandroid.model.storegold;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StoreGoldReserveInfo$$Parcelable implements Parcelable, ParcelWrapper<StoreGoldReserveInfo> {
    /**
     * The wrapped instance, possibly null; getParcel returns it unchanged.
     */
    private StoreGoldReserveInfo storeGoldReserveInfo$$0;

    public StoreGoldReserveInfo$$Parcelable(StoreGoldReserveInfo storeGoldReserveInfo$$2) {
        storeGoldReserveInfo$$0 = storeGoldReserveInfo$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A fresh set per top-level write limits identity tracking to this one parcel.
        write(storeGoldReserveInfo$$0, parcel$$0, flags, new HashSet<Integer>());
    }

    /**
     * The identity hash is always written first. If the identity is already in the set, nothing
     * follows it, and read returns the object it has already mapped for that hash. Otherwise -1
     * marks a null object and 1 marks a present one.
     */
    public static void write(StoreGoldReserveInfo storeGoldReserveInfo$$1, Parcel parcel$$1, int flags$$0, Set<Integer> identitySet$$0) {
        // System.identityHashCode(null) is 0, so every null object is written with identity 0.
        int identity$$0 = System.identityHashCode(storeGoldReserveInfo$$1);
        parcel$$1.writeInt(identity$$0);
        if (!identitySet$$0.contains(identity$$0)) {
            identitySet$$0.add(identity$$0);
            if (storeGoldReserveInfo$$1 == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                // Order here is regions (each name, then its stores' id and name), contact mobile,
                // telephone, real name, weights, sources, id number, date times. read must match.
                StoreGoldRegion[] regions$$0 = storeGoldReserveInfo$$1.getRegions();
                // A null array is written as length -1 so read can tell it apart from an empty
                // array, which is written as 0.
                if (regions$$0 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(regions$$0.length);
                    for (StoreGoldRegion region$$0 : regions$$0) {
                        // Each region writes its name, then its store count, or -1 if it has none,
                        // then id and name per store. For example, one region with two stores
                        // writes 1, name, 2, id, name, id, name.
                        parcel$$1.writeString(region$$0.getName());
                        StoreGoldStore[] stores$$0 = region$$0.getStores();
                        if (stores$$0 == null) {
                            parcel$$1.writeInt(-1);
                        } else {
                            parcel$$1.writeInt(stores$$0.length);
                            for (StoreGoldStore store$$0 : stores$$0) {
                                parcel$$1.writeString(store$$0.getId());
                                parcel$$1.writeString(store$$0.getName());
                            }
                        }
                    }
                }
                // The contact phone getter returns contactMobile and the account phone getter
                // returns telephone, matching the constructor's second and third parameters on
                // read.
                parcel$$1.writeString(storeGoldReserveInfo$$1.getContactPhone());
                parcel$$1.writeString(storeGoldReserveInfo$$1.getAccountPhone());
                parcel$$1.writeString(storeGoldReserveInfo$$1.getRealName());
                // writeStringArray stores the length, or -1 for null, before the elements;
                // createStringArray reads that back.
                parcel$$1.writeStringArray(storeGoldReserveInfo$$1.getGoldWeigtList());
                parcel$$1.writeStringArray(storeGoldReserveInfo$$1.getGoldSourceList());
                parcel$$1.writeString(storeGoldReserveInfo$$1.getIdNumber());
                parcel$$1.writeStringArray(storeGoldReserveInfo$$1.getDateTimeList());
            }
        }
    }

    @Override
    public int describeContents() {
        // No flags are reported because only primitives and strings are written.
        return 0;
    }

    @Override
    public StoreGoldReserveInfo getParcel() {
        return storeGoldReserveInfo$$0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper.
     */
    public static final Creator$$65 CREATOR = new Creator$$65();

    /**
     * The identity is read first. If it is already in the map, the mapped object is returned. A
     * mapped null under a non-zero identity means that object is still being built, so a loop
     * exception is thrown. Identity 0 is the shared id of null, so it may map to null.
     */
    public static StoreGoldReserveInfo read(Parcel parcel$$3, Map<Integer, Object> identityMap$$0) {
        StoreGoldReserveInfo storeGoldReserveInfo$$4;
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$0.containsKey(identity$$1)) {
            storeGoldReserveInfo$$4 = (StoreGoldReserveInfo) identityMap$$0.get(identity$$1);
            if (storeGoldReserveInfo$$4 == null && identity$$1 != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return storeGoldReserveInfo$$4;
        }
        // A marker of -1 means null was written; it is recorded so a later entry with the same
        // identity returns null.
        boolean nullPresent$$0 = parcel$$3.readInt() == -1;
        if (nullPresent$$0) {
            storeGoldReserveInfo$$4 = null;
            identityMap$$0.put(identity$$1, null);
            return storeGoldReserveInfo$$4;
        }
        // A null entry is placed before the fields are read so that a self reference during
        // construction is detected as a loop.
        identityMap$$0.put(identity$$1, null);
        StoreGoldRegion[] regions$$1 = null;
        // A count of -1 leaves regions null, and a count of 0 gives an empty array.
        int int$$0 = parcel$$3.readInt();
        if (int$$0 >= 0) {
            regions$$1 = new StoreGoldRegion[int$$0];
            for (int i = 0; i < int$$0; i++) {
                String name$$0 = parcel$$3.readString();
                StoreGoldStore[] stores$$1 = null;
                int int$$1 = parcel$$3.readInt();
                if (int$$1 >= 0) {
                    stores$$1 = new StoreGoldStore[int$$1];
                    for (int j = 0; j < int$$1; j++) {
                        // Java evaluates arguments left to right, so the id is read before the
                        // name, as they were written.
                        stores$$1[j] = new StoreGoldStore(parcel$$3.readString(), parcel$$3.readString());
                    }
                }
                regions$$1[i] = new StoreGoldRegion(name$$0, stores$$1);
            }
        }
        // The arguments are evaluated left to right, so the reads line up with the write order:
        // contact mobile, telephone, real name, weights, sources, id number, date times.
        storeGoldReserveInfo$$4 = new StoreGoldReserveInfo(regions$$1, parcel$$3.readString(), parcel$$3.readString(),
                parcel$$3.readString(), parcel$$3.createStringArray(), parcel$$3.createStringArray(),
                parcel$$3.readString(), parcel$$3.createStringArray());
        // The placeholder is replaced so later references to this identity resolve to the built
        // object.
        identityMap$$0.put(identity$$1, storeGoldReserveInfo$$4);
        return storeGoldReserveInfo$$4;
    }

    public static final class Creator$$65 implements Parcelable.Creator<StoreGoldReserveInfo$$Parcelable> {
        @Override
        public StoreGoldReserveInfo$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each incoming parcel gets its own identity map.
            return new StoreGoldReserveInfo$$Parcelable(read(parcel$$2, new HashMap<Integer, Object>()));
        }

        @Override
        public StoreGoldReserveInfo$$Parcelable[] newArray(int size) {
            return new StoreGoldReserveInfo$$Parcelable[size];
        }
    }
}
