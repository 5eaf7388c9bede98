/*
 * Wraps a DepositGoldInfo so it can be carried in an Android Parcel under the Parceler
 * ParcelWrapper contract. writeToParcel hands the wrapped object to the static write with a fresh
 * identity set. write emits an identity hash, then either a -1 null marker or a 1 followed by the
 * five fields in a fixed order. read consumes that same sequence, using an identity map to hand
 * back an instance already built for a repeated identity, and builds new ones through the
 * five-argument constructor. CREATOR is what the platform calls to rebuild the wrapper from a
 * parcel.
 */
package com.galsalor.gbankerandroid.model.depositgold;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DepositGoldInfo$$Parcelable implements Parcelable, ParcelWrapper<com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo> {

    /**
     * Parcelable implementations must expose a public static field named CREATOR, because the
     * platform looks it up by that name when unparcelling.
     */
    public static final Creator$$14 CREATOR = new Creator$$14();
    /**
     * The wrapped instance may be null; write then emits the null marker instead of fields.
     */
    private com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo depositGoldInfo$$2;

    public DepositGoldInfo$$Parcelable(com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo depositGoldInfo$$2) {
        this.depositGoldInfo$$2 = depositGoldInfo$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo depositGoldInfo$$4 = depositGoldInfo$$2;
        write(depositGoldInfo$$4, parcel, flags, new HashSet<Integer>());
    }

    /**
     * When an identity is already in the set, only the identity int is written, with no marker and
     * no fields, so read must already have seen that identity earlier in the same stream.
     */
    public static void write(DepositGoldInfo depositGoldInfo$$4, Parcel parcel$$1, int flags, Set<Integer> identitySet$$5) {
        // identityHashCode of null is 0, so a null instance is always written with identity 0.
        int identity$$6 = System.identityHashCode(depositGoldInfo$$4);
        parcel$$1.writeInt(identity$$6);
        if (!identitySet$$5.contains(identity$$6)) {
            identitySet$$5.add(identity$$6);
            if (depositGoldInfo$$4 == null) {
                // read only tests for -1, so any other marker value means the five fields follow.
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                // This field order must match the read order exactly: name, rate, weight,
                // totalInterest, type.
                parcel$$1.writeString(depositGoldInfo$$4.getDepositName());
                parcel$$1.writeInt(depositGoldInfo$$4.getRate());
                parcel$$1.writeLong(depositGoldInfo$$4.getWeight());
                parcel$$1.writeLong(depositGoldInfo$$4.getTotalInterest());
                parcel$$1.writeInt(depositGoldInfo$$4.getDepositType());
            }
        }
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo getParcel() {
    	return depositGoldInfo$$2;
    }

    /**
     * The identity int comes first, then either a lookup in the map or a marker and fields,
     * mirroring write step for step.
     */
    public static com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo read(Parcel parcel$$3, Map<Integer, Object> identityMap$$7) {
        int identity$$8 = parcel$$3.readInt();
        if (identityMap$$7.containsKey(identity$$8)) {
            DepositGoldInfo depositGoldInfo$$3 = (DepositGoldInfo)identityMap$$7.get(identity$$8);
            // A non-zero identity that maps to null is still under construction (see the
            // placeholder below), and a constructor-built object cannot refer to itself, so the
            // loop is fatal; identity 0 is null's own identity, so a stored null there is a
            // genuine null.
            if (depositGoldInfo$$3 ==null && identity$$8 != 0) {
            	throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return depositGoldInfo$$3;
        } else if (parcel$$3.readInt() == -1) {
            com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo depositGoldInfo$$1 = null;
            identityMap$$7.put(identity$$8, depositGoldInfo$$1);
            return depositGoldInfo$$1;
        } else {
            // Placeholder put before the fields are read, so that a nested reference back to this
            // identity hits the loop check above instead of recursing forever.
            identityMap$$7.put(identity$$8, null);
            String depositName$$1 = parcel$$3.readString();
            int rate$$1 = parcel$$3.readInt();
            long weight$$1 = parcel$$3.readLong();
            long totalInterest$$1 = parcel$$3.readLong();
            int depositType$$1 = parcel$$3.readInt();
            com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo depositGoldInfo$$0 = new com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo(depositName$$1, rate$$1, weight$$1, totalInterest$$1, depositType$$1);
            identityMap$$7.put(identity$$8, depositGoldInfo$$0);
            return depositGoldInfo$$0;
        }
    }
    
    public static final class Creator$$14 implements android.os.Parcelable.Creator<DepositGoldInfo$$Parcelable> {

        @Override
        public DepositGoldInfo$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // A new map per top-level parcel keeps identities from one parcel from resolving
            // objects read from another.
            return new DepositGoldInfo$$Parcelable(read(parcel$$3, new HashMap<Integer, Object>()));
        }

        @Override
        public DepositGoldInfo$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the platform expects.
            return new DepositGoldInfo$$Parcelable[size];
        }
    }
}
