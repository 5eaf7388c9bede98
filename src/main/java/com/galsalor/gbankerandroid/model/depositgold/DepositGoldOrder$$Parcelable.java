/*
 * Lets a DepositGoldOrder travel in an Android Parcel through the Parceler ParcelWrapper contract.
 * writeToParcel passes the wrapped order to the static write with a new identity set. write
 * outputs the identity hash and then a null marker or the order number, rate, gold weight and the
 * two interest strings. read replays that layout, returning an instance already built for a
 * repeated identity from the map and otherwise calling the five-argument constructor. CREATOR lets
 * the platform rebuild the wrapper.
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

public class DepositGoldOrder$$Parcelable implements Parcelable, ParcelWrapper<com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder> {

    /**
     * The platform finds this by its exact name, so it must stay public, static and called
     * CREATOR.
     */
    public static final Creator$$15 CREATOR = new Creator$$15();
    private com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder depositGoldOrder$$2;

    public DepositGoldOrder$$Parcelable(com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder depositGoldOrder$$2) {
        this.depositGoldOrder$$2 = depositGoldOrder$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder depositGoldOrder$$4 = depositGoldOrder$$2;
        write(depositGoldOrder$$4, parcel, flags, new HashSet<Integer>());
    }

    /**
     * An identity already recorded gets only its identity int; the full body is written the first
     * time that identity appears in this stream.
     */
    public static void write(DepositGoldOrder depositGoldOrder$$4, Parcel parcel$$1, int flags, Set<Integer> identitySet$$5) {
        // A null order hashes to identity 0.
        int identity$$6 = System.identityHashCode(depositGoldOrder$$4);
        parcel$$1.writeInt(identity$$6);
        if (!identitySet$$5.contains(identity$$6)) {
            identitySet$$5.add(identity$$6);
            if (depositGoldOrder$$4 == null) {
                // -1 is the only value read treats as null; 1 signals that fields follow.
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                // The order here is orderNo, rate, goldWeight, interestStart, interestEnd, and
                // read must consume the values in exactly this sequence.
                parcel$$1.writeString(depositGoldOrder$$4.getOrderNo());
                parcel$$1.writeInt(depositGoldOrder$$4.getRate());
                parcel$$1.writeLong(depositGoldOrder$$4.getGoldWeight());
                parcel$$1.writeString(depositGoldOrder$$4.getInterestStart());
                parcel$$1.writeString(depositGoldOrder$$4.getInterestEnd());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder getParcel() {
        return depositGoldOrder$$2;
    }

    /**
     * Reads the identity, then either resolves it from the map or reads the marker and fields, the
     * reverse of write.
     */
    public static com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder read(Parcel parcel$$3, Map<Integer, Object> identityMap$$7) {
        int identity$$8 = parcel$$3.readInt();
        if (identityMap$$7.containsKey(identity$$8)) {
            DepositGoldOrder depositGoldOrder$$3 = (DepositGoldOrder) identityMap$$7.get(identity$$8);
            // A null stored under a non-zero identity means that object is still being built.
            // Because construction goes through the constructor, a back-reference cannot be
            // satisfied, so reading stops. Identity 0 with null is an ordinary null.
            if (depositGoldOrder$$3 ==null && identity$$8 != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return depositGoldOrder$$3;
        } else if (parcel$$3.readInt() == -1) {
            com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder depositGoldOrder$$1 = null;
            identityMap$$7.put(identity$$8, depositGoldOrder$$1);
            return depositGoldOrder$$1;
        } else {
            // Registers a null placeholder first, so that a reference back to this identity during
            // field reading trips the check above.
            identityMap$$7.put(identity$$8, null);
            String orderNo$$1 = parcel$$3.readString();
            int rate$$1 = parcel$$3.readInt();
            long weight$$1 = parcel$$3.readLong();
            String  interestStart$$1 = parcel$$3.readString();
            String  interestEnd$$1 = parcel$$3.readString();

            // The constructor takes its arguments in the same order as the parcel, so the local
            // variables map straight onto its parameters.
            com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder depositGoldOrder$$0 = new com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder(orderNo$$1, rate$$1, weight$$1, interestStart$$1, interestEnd$$1);
            identityMap$$7.put(identity$$8, depositGoldOrder$$0);
            return depositGoldOrder$$0;
        }
    }

    public static final class Creator$$15 implements android.os.Parcelable.Creator<DepositGoldOrder$$Parcelable> {

        @Override
        public DepositGoldOrder$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // A fresh identity map per parcel keeps lookups scoped to this parcel's contents.
            return new DepositGoldOrder$$Parcelable(read(parcel$$3, new HashMap<Integer, Object>()));
        }

        @Override
        public DepositGoldOrder$$Parcelable[] newArray(int size) {
            return new DepositGoldOrder$$Parcelable[size];
        }
    }
}
