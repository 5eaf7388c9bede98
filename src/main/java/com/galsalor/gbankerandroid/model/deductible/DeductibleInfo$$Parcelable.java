/*
 * Lets a DeductibleInfo travel through an Android Parcel via Parceler's ParcelWrapper.
 * writeToParcel and the CREATOR each open a fresh identity scope and hand off to the static write
 * and read, whose sequences must match exactly. That sequence is an identity hash, then, on first
 * sighting, a -1 or 1 presence flag, then all sixteen properties as strings, longs and ints. On
 * the read side, a map from identity to instance lets a repeated identity resolve to the same
 * object without reading its fields again.
 */
package com.galsalor.gbankerandroid.model.deductible;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class DeductibleInfo$$Parcelable implements Parcelable, ParcelWrapper<DeductibleInfo> {

    private DeductibleInfo deductibleInfo$$0;

    public DeductibleInfo$$Parcelable(DeductibleInfo deductibleInfo$$4) {
        deductibleInfo$$0 = deductibleInfo$$4;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(deductibleInfo$$0, parcel$$3, flags, new HashSet<Integer>());
    }

    /**
     * The identity is written before the set is checked, so a repeat costs only that int. Null
     * hashes to 0: the first null writes 0 then -1, later nulls in the same set write 0 alone, and
     * read maps 0 back to null.
     */
    public static void write(DeductibleInfo deductibleInfo$$2, Parcel parcel$$4, int flags, Set<Integer> identitySet$$0) {
        int identity$$1 = System.identityHashCode(deductibleInfo$$2);
        parcel$$4.writeInt(identity$$1);

        if (!identitySet$$0.contains(identity$$1)) {
            identitySet$$0.add(identity$$1);
            if (deductibleInfo$$2 == null) {
                parcel$$4.writeInt(-1);
                return;
            } else {
                parcel$$4.writeInt(1);
            }

            // These sixteen lines define the wire layout; read consumes them in this order, and a
            // mismatch in order or type makes every later value come from the wrong bytes.
            parcel$$4.writeString(deductibleInfo$$2.getIsCanUsedStr());
            parcel$$4.writeString(deductibleInfo$$2.getDeductibleTypeStr());
            parcel$$4.writeString(deductibleInfo$$2.getStatusStr());
            parcel$$4.writeString(deductibleInfo$$2.getUseExplain());
            parcel$$4.writeString(deductibleInfo$$2.getDeductibleType());
            parcel$$4.writeLong(deductibleInfo$$2.getDiscountMoney());
            parcel$$4.writeString(deductibleInfo$$2.getSource());
            parcel$$4.writeString(deductibleInfo$$2.getMessage());
            parcel$$4.writeString(deductibleInfo$$2.getIsCanUsed());
            parcel$$4.writeLong(deductibleInfo$$2.getStartWeight());
            parcel$$4.writeString(deductibleInfo$$2.getStartTime());
            parcel$$4.writeString(deductibleInfo$$2.getUseLimit());
            parcel$$4.writeString(deductibleInfo$$2.getId());
            parcel$$4.writeString(deductibleInfo$$2.getEndTime());
            // changeRate is the only int property; the rest are strings or longs.
            parcel$$4.writeInt(deductibleInfo$$2.getChangeRate());
            parcel$$4.writeString(deductibleInfo$$2.getStatus());
        }
    }

    @Override
    public int describeContents() {
        // Zero, because nothing that needs special marshalling, such as a file descriptor, is
        // written.
        return 0;
    }

    @Override
    public DeductibleInfo getParcel() {
        return deductibleInfo$$0;
    }

    /**
     * Android finds the Creator through this public static field, and the name CREATOR is
     * required.
     */
    public static final Creator$$7 CREATOR = new Creator$$7();

    public static final class Creator$$7 implements Parcelable.Creator<DeductibleInfo$$Parcelable> {

        @Override
        public DeductibleInfo$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new DeductibleInfo$$Parcelable(read(parcel$$5, new HashMap<Integer, Object>()));
        }

        @Override
        public DeductibleInfo$$Parcelable[] newArray(int size) {
            return new DeductibleInfo$$Parcelable[size];
        }

    }

    /**
     * Returns the instance for the next record, or the one already built for that identity within
     * the same map.
     */
    public static DeductibleInfo read(Parcel parcel$$6, Map<Integer, Object> identityMap$$0) {
        DeductibleInfo deductibleInfo$$3;
        int identity$$2 = parcel$$6.readInt();
        if (identityMap$$0.containsKey(identity$$2)) {
            deductibleInfo$$3 = (DeductibleInfo)identityMap$$0.get(identity$$2);
            // Identity 0 is null and may map to null; any other identity that maps to null is a
            // record still under construction, which is reported as an instance loop.
            if (deductibleInfo$$3 == null && identity$$2 != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            if (parcel$$6.readInt() == -1) {
                deductibleInfo$$3 = null;
                identityMap$$0.put(identity$$2, deductibleInfo$$3);
                return deductibleInfo$$3;
            } else {
                // In-progress marker, overwritten with the new instance before any setter reads
                // from the parcel.
                identityMap$$0.put(identity$$2, null);
            }

            deductibleInfo$$3 = new DeductibleInfo();
            identityMap$$0.put(identity$$2, deductibleInfo$$3);
            deductibleInfo$$3.setIsCanUsedStr(parcel$$6.readString());
            deductibleInfo$$3.setDeductibleTypeStr(parcel$$6.readString());
            deductibleInfo$$3.setStatusStr(parcel$$6.readString());
            deductibleInfo$$3.setUseExplain(parcel$$6.readString());
            deductibleInfo$$3.setDeductibleType(parcel$$6.readString());
            deductibleInfo$$3.setDiscountMoney(parcel$$6.readLong());
            deductibleInfo$$3.setSource(parcel$$6.readString());
            deductibleInfo$$3.setMessage(parcel$$6.readString());
            deductibleInfo$$3.setIsCanUsed(parcel$$6.readString());
            deductibleInfo$$3.setStartWeight(parcel$$6.readLong());
            deductibleInfo$$3.setStartTime(parcel$$6.readString());
            deductibleInfo$$3.setUseLimit(parcel$$6.readString());
            deductibleInfo$$3.setId(parcel$$6.readString());
            deductibleInfo$$3.setEndTime(parcel$$6.readString());
            deductibleInfo$$3.setChangeRate(parcel$$6.readInt());
            deductibleInfo$$3.setStatus(parcel$$6.readString());
        }
        return deductibleInfo$$3;
    }

}
