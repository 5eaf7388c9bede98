/*
 * Wraps a DepositInfo for transport in an Android Parcel. write sends an identity hash, a null
 * marker and then ten fields in a fixed order. read consumes them in that same order and fills a
 * new instance through its setters. Identity tracking sends a repeated reference as its hash
 * alone, and the map is reset for each incoming parcel by the CREATOR.
 */
package com.galsalor.gbankerandroid.model.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DepositInfo$$Parcelable implements Parcelable, ParcelWrapper<DepositInfo> {
    private DepositInfo depositInfo$$0;

    public DepositInfo$$Parcelable(DepositInfo depositInfo$$2) {
        depositInfo$$0 = depositInfo$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(depositInfo$$0, parcel$$0, flags, new HashSet<Integer>());
    }

    /**
     * Writes the identity hash first. If the same identity was already written to this parcel, it
     * stops there. Otherwise it writes -1 for null or 1 for a present object.
     */
    public static void write(DepositInfo depositInfo$$1, Parcel parcel$$1, int flags$$0, Set<Integer> identitySet$$0) {
        int identity$$0 = System.identityHashCode(depositInfo$$1);
        parcel$$1.writeInt(identity$$0);
        if (!identitySet$$0.contains(identity$$0)) {
            identitySet$$0.add(identity$$0);
            if (depositInfo$$1 == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                // The order is gold weight, rate, interest type, wap url, web url, name, money
                // interest, deposit type, gold interest, rate string. Parcel stores no field
                // names, so read must use the same order and types: long, int, int, string,
                // string, string, long, int, long, string.
                parcel$$1.writeLong(depositInfo$$1.getGoldWeight());
                parcel$$1.writeInt(depositInfo$$1.getRate());
                parcel$$1.writeInt(depositInfo$$1.getInterestType());
                parcel$$1.writeString(depositInfo$$1.getDepositDetailWapUrl());
                parcel$$1.writeString(depositInfo$$1.getDepositDetailWebUrl());
                parcel$$1.writeString(depositInfo$$1.getDepositName());
                parcel$$1.writeLong(depositInfo$$1.getMoneyInterest());
                parcel$$1.writeInt(depositInfo$$1.getDepositType());
                parcel$$1.writeLong(depositInfo$$1.getGoldInterest());
                parcel$$1.writeString(depositInfo$$1.getRateStr());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DepositInfo getParcel() {
        return depositInfo$$0;
    }

    public static final Creator$$66 CREATOR = new Creator$$66();

    /**
     * A known identity returns the mapped object. A mapped null under a non-zero identity is
     * treated as an instance loop.
     */
    public static DepositInfo read(Parcel parcel$$3, Map<Integer, Object> identityMap$$0) {
        DepositInfo depositInfo$$4;
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$0.containsKey(identity$$1)) {
            depositInfo$$4 = (DepositInfo) identityMap$$0.get(identity$$1);
            if (depositInfo$$4 == null && identity$$1 != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return depositInfo$$4;
        }
        boolean nullPresent$$0 = parcel$$3.readInt() == -1;
        if (nullPresent$$0) {
            depositInfo$$4 = null;
            identityMap$$0.put(identity$$1, null);
            return depositInfo$$4;
        }
        // The placeholder is replaced right after the no-argument constructor runs. The instance
        // is therefore registered before any setter reads a field, unlike the constructor-based
        // reader for StoreGoldReserveInfo.
        identityMap$$0.put(identity$$1, null);
        depositInfo$$4 = new DepositInfo();
        identityMap$$0.put(identity$$1, depositInfo$$4);
        // Each read call must match the primitive type written at the same position. Reading an
        // int where a long was written would shift every later field.
        depositInfo$$4.setGoldWeight(parcel$$3.readLong());
        depositInfo$$4.setRate(parcel$$3.readInt());
        depositInfo$$4.setInterestType(parcel$$3.readInt());
        depositInfo$$4.setDepositDetailWapUrl(parcel$$3.readString());
        depositInfo$$4.setDepositDetailWebUrl(parcel$$3.readString());
        depositInfo$$4.setDepositName(parcel$$3.readString());
        depositInfo$$4.setMoneyInterest(parcel$$3.readLong());
        depositInfo$$4.setDepositType(parcel$$3.readInt());
        depositInfo$$4.setGoldInterest(parcel$$3.readLong());
        depositInfo$$4.setRateStr(parcel$$3.readString());
        return depositInfo$$4;
    }

    public static final class Creator$$66 implements Parcelable.Creator<DepositInfo$$Parcelable> {
        @Override
        public DepositInfo$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A new identity map per incoming parcel keeps identities from different parcels
            // apart.
            return new DepositInfo$$Parcelable(read(parcel$$2, new HashMap<Integer, Object>()));
        }

        @Override
        public DepositInfo$$Parcelable[] newArray(int size) {
            return new DepositInfo$$Parcelable[size];
        }
    }
}
