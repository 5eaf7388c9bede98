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
    private StoreGoldReserveInfo storeGoldReserveInfo$$0;

    public StoreGoldReserveInfo$$Parcelable(StoreGoldReserveInfo storeGoldReserveInfo$$2) {
        storeGoldReserveInfo$$0 = storeGoldReserveInfo$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(storeGoldReserveInfo$$0, parcel$$0, flags, new HashSet<Integer>());
    }

    /**
     * Writes the identity hash first, then the body only the first time an identity is seen. A
     * repeat reference writes just the hash, which read resolves through its map.
     */
    public static void write(StoreGoldReserveInfo storeGoldReserveInfo$$1, Parcel parcel$$1, int flags$$0, Set<Integer> identitySet$$0) {
        int identity$$0 = System.identityHashCode(storeGoldReserveInfo$$1);
        parcel$$1.writeInt(identity$$0);
        if (!identitySet$$0.contains(identity$$0)) {
            identitySet$$0.add(identity$$0);
            if (storeGoldReserveInfo$$1 == null) {
                // The marker -1 means null and 1 means present. read checks only for -1.
                parcel$$1.writeInt(-1);
            } else {
                // Nothing follows the marker because the class has no setters, so read restores an
                // empty instance.
                parcel$$1.writeInt(1);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public StoreGoldReserveInfo getParcel() {
        return storeGoldReserveInfo$$0;
    }

    public static final Creator$$65 CREATOR = new Creator$$65();

    /**
     * The identity map must be shared across one whole read. Finding a key mapped to null means
     * the object is still being built, which is an instance loop, unless the key is 0.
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
        boolean nullPresent$$0 = parcel$$3.readInt() == -1;
        if (nullPresent$$0) {
            storeGoldReserveInfo$$4 = null;
            identityMap$$0.put(identity$$1, null);
            return storeGoldReserveInfo$$4;
        }
        // A null entry is placed before construction so that a self reference during construction
        // is detected as a loop.
        identityMap$$0.put(identity$$1, null);
        storeGoldReserveInfo$$4 = new StoreGoldReserveInfo();
        identityMap$$0.put(identity$$1, storeGoldReserveInfo$$4);
        return storeGoldReserveInfo$$4;
    }

    public static final class Creator$$65 implements Parcelable.Creator<StoreGoldReserveInfo$$Parcelable> {
        @Override
        public StoreGoldReserveInfo$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new StoreGoldReserveInfo$$Parcelable(read(parcel$$2, new HashMap<Integer, Object>()));
        }

        @Override
        public StoreGoldReserveInfo$$Parcelable[] newArray(int size) {
            return new StoreGoldReserveInfo$$Parcelable[size];
        }
    }
}
