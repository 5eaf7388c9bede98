/*
 * Moves a DepositMoneyInfo through an Android Parcel by writing each property with its getter and
 * reading it back with the matching setter. write emits an identity number, then -1 for null or 1
 * followed by twenty-two values; read takes the identity, checks a map shared across the pass, and
 * otherwise builds a fresh instance. The parcel holds no names, so write and read must use the
 * same order and the same read/write method per field.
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

public class DepositMoneyInfo$$Parcelable implements Parcelable, ParcelWrapper<DepositMoneyInfo> {

    /**
     * Wrapped instance, possibly null; getParcel hands back this same reference.
     */
    private DepositMoneyInfo depositMoneyInfo;

    public DepositMoneyInfo$$Parcelable(DepositMoneyInfo depositMoneyInfo) {
        this.depositMoneyInfo = depositMoneyInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new set per top-level write, so repeat detection covers only this parcel.
        write(depositMoneyInfo, parcel, flags, new HashSet<Integer>());
    }

    public static void write(DepositMoneyInfo depositMoneyInfo, Parcel parcel, int flags, Set<Integer> set) {
        // identityHashCode(null) is 0, so a null value is always written as identity 0.
        int identity = System.identityHashCode(depositMoneyInfo);
        parcel.writeInt(identity);
        // A repeated instance writes only its identity, with no flag or fields after it; read must
        // then find it in its map.
        if (!set.contains(identity)) {
            set.add(identity);
            if (depositMoneyInfo == null) {
                parcel.writeInt(-1);
            } else {
                // read treats any value other than -1 as present, so 1 is just the convention.
                parcel.writeInt(1);
                // From here the order is the format: inserting or moving one line needs the same
                // change in read, or every later field is read from the wrong bytes.
                parcel.writeInt(depositMoneyInfo.getUseDeductible());
                // moneyMin and moneyMax are longs, so read must use readLong; a readInt there
                // would shift all following fields.
                parcel.writeLong(depositMoneyInfo.getMoneyMin());
                // Parcel.writeString accepts null and readString gives null back, so unset strings
                // survive the round trip.
                parcel.writeString(depositMoneyInfo.getInterestEndDate());
                parcel.writeString(depositMoneyInfo.getDepositIconWeb());
                parcel.writeString(depositMoneyInfo.getDepositName());
                parcel.writeInt(depositMoneyInfo.getMaxRate());
                parcel.writeString(depositMoneyInfo.getDepositDescription());
                parcel.writeInt(depositMoneyInfo.getDepositTime());
                parcel.writeString(depositMoneyInfo.getPlatformDisplay());
                parcel.writeString(depositMoneyInfo.getMoneyDescription());
                parcel.writeString(depositMoneyInfo.getDepositFeature());
                parcel.writeString(depositMoneyInfo.getDepositUrl());
                parcel.writeLong(depositMoneyInfo.getMoneyMax());
                parcel.writeInt(depositMoneyInfo.getRate());
                parcel.writeString(depositMoneyInfo.getDepositIcon());
                parcel.writeString(depositMoneyInfo.getDepositMarkIcon());
                parcel.writeInt(depositMoneyInfo.getMinRate());
                parcel.writeInt(depositMoneyInfo.getSubType());
                parcel.writeString(depositMoneyInfo.getPrompt());
                parcel.writeInt(depositMoneyInfo.getDepositType());
                parcel.writeInt(depositMoneyInfo.getActiveFlag());
                // interestStartDate is last here and must stay last in read.
                parcel.writeString(depositMoneyInfo.getInterestStartDate());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public DepositMoneyInfo getParcel() {
        return depositMoneyInfo;
    }

    /**
     * Android finds this static CREATOR to rebuild the wrapper from a parcel.
     */
    public static final Creator$$10 CREATOR = new Creator$$10();

    public static final class Creator$$10 implements Parcelable.Creator<DepositMoneyInfo$$Parcelable> {
        @Override
        public DepositMoneyInfo$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh map per read keeps identity lookups within this one parcel.
            return new DepositMoneyInfo$$Parcelable(DepositMoneyInfo$$Parcelable.read(parcel, new HashMap<Integer, Object>()));
        }

        @Override
        public DepositMoneyInfo$$Parcelable[] newArray(int size) {
            return new DepositMoneyInfo$$Parcelable[size];
        }
    }

    public static DepositMoneyInfo read(Parcel parcel, Map<Integer, Object> map) {
        int identity = parcel.readInt();
        DepositMoneyInfo depositMoneyInfo;
        if (map.containsKey(identity)) {
            depositMoneyInfo = (DepositMoneyInfo) map.get(identity);
            // A nonzero identity mapped to null means an instance still being built is referenced
            // again; identity 0 is a null value and may map to null.
            if (depositMoneyInfo == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            int val = parcel.readInt();
            // Only -1 means null, matching what write puts out for a null value.
            if (val == -1) {
                depositMoneyInfo = null;
                map.put(identity, null);
            } else {
                // The placeholder lets the loop check above trigger if the identity appears again
                // before construction finishes.
                map.put(identity, null);
                depositMoneyInfo = new DepositMoneyInfo();
                // The instance is registered before its fields are read, so later references to
                // the same identity get this object.
                map.put(identity, depositMoneyInfo);
                // Reads mirror write one to one: int, long, string, string, string and so on in
                // the same sequence.
                depositMoneyInfo.setUseDeductible(parcel.readInt());
                depositMoneyInfo.setMoneyMin(parcel.readLong());
                depositMoneyInfo.setInterestEndDate(parcel.readString());
                depositMoneyInfo.setDepositIconWeb(parcel.readString());
                depositMoneyInfo.setDepositName(parcel.readString());
                depositMoneyInfo.setMaxRate(parcel.readInt());
                depositMoneyInfo.setDepositDescription(parcel.readString());
                depositMoneyInfo.setDepositTime(parcel.readInt());
                depositMoneyInfo.setPlatformDisplay(parcel.readString());
                depositMoneyInfo.setMoneyDescription(parcel.readString());
                depositMoneyInfo.setDepositFeature(parcel.readString());
                depositMoneyInfo.setDepositUrl(parcel.readString());
                // Second long of the record, read with readLong like moneyMin.
                depositMoneyInfo.setMoneyMax(parcel.readLong());
                depositMoneyInfo.setRate(parcel.readInt());
                depositMoneyInfo.setDepositIcon(parcel.readString());
                depositMoneyInfo.setDepositMarkIcon(parcel.readString());
                depositMoneyInfo.setMinRate(parcel.readInt());
                depositMoneyInfo.setSubType(parcel.readInt());
                depositMoneyInfo.setPrompt(parcel.readString());
                depositMoneyInfo.setDepositType(parcel.readInt());
                depositMoneyInfo.setActiveFlag(parcel.readInt());
                depositMoneyInfo.setInterestStartDate(parcel.readString());
            }
        }
        // Null, a fresh instance, or the one already restored for this identity.
        return depositMoneyInfo;
    }
}
