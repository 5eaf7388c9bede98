/*
 * Wraps a DepositGoldInfo so it can travel in an Android Parcel: write records an identity number
 * and a presence flag, and read turns them back into an instance. The set given to write and the
 * map given to read last for one pass, so an instance met twice is written once and restored as
 * the same object. DepositGoldInfo carries no state, so only the identity and the flag are stored.
 */
package com.galsalor.gbankerandroid.model.deposit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DepositGoldInfo$$Parcelable implements Parcelable, ParcelWrapper<DepositGoldInfo> {

    private DepositGoldInfo depositGoldInfo;

    public DepositGoldInfo$$Parcelable(DepositGoldInfo depositGoldInfo) {
        this.depositGoldInfo = depositGoldInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new set per top-level write means repeat detection covers only this one parcel.
        write(depositGoldInfo, parcel, flags, new HashSet<Integer>());
    }

    public static void write(DepositGoldInfo depositGoldInfo, Parcel parcel, int flags, Set<Integer> set) {
        // System.identityHashCode(null) is 0, so a null value always writes identity 0.
        int identity = System.identityHashCode(depositGoldInfo);
        parcel.writeInt(identity);
        // Only the first sighting writes the flag; a repeat writes just the identity, which read
        // resolves from its map.
        if (!set.contains(identity)) {
            set.add(identity);
            if (depositGoldInfo == null) {
                // -1 marks null; read tests for exactly this value.
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DepositGoldInfo getParcel() {
        return depositGoldInfo;
    }

    /**
     * Android looks up this static CREATOR to rebuild the wrapper from a parcel.
     */
    public static final Creator$$9 CREATOR = new Creator$$9();

    public static final class Creator$$9 implements Parcelable.Creator<DepositGoldInfo$$Parcelable> {
        @Override
        public DepositGoldInfo$$Parcelable createFromParcel(Parcel parcel) {
            return new DepositGoldInfo$$Parcelable(DepositGoldInfo$$Parcelable.read(parcel, new HashMap<Integer, Object>()));
        }

        @Override
        public DepositGoldInfo$$Parcelable[] newArray(int size) {
            return new DepositGoldInfo$$Parcelable[size];
        }
    }

    public static DepositGoldInfo read(Parcel parcel, Map<Integer, Object> map) {
        int identity = parcel.readInt();
        DepositGoldInfo depositGoldInfo;
        if (map.containsKey(identity)) {
            depositGoldInfo = (DepositGoldInfo) map.get(identity);
            // A nonzero identity that maps to null is an instance still being built and referenced
            // again, so reading cannot go on; identity 0 is a null value and may map to null.
            if (depositGoldInfo == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            int val = parcel.readInt();
            if (val == -1) {
                depositGoldInfo = null;
                map.put(identity, null);
            } else {
                // The null placeholder is what lets the check above spot a loop while the instance
                // is being built.
                map.put(identity, null);
                depositGoldInfo = new DepositGoldInfo();
                map.put(identity, depositGoldInfo);
            }
        }
        return depositGoldInfo;
    }
}
