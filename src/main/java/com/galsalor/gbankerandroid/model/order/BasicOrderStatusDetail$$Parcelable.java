/*
 * Wraps a BasicOrderStatusDetail as a Parcelable, using the same identity scheme as the other
 * order wrapper. write emits an identity int and then a presence marker, and read rebuilds an
 * instance or reuses one from an identity map. BasicOrderStatusDetail declares no instance fields,
 * so nothing follows the marker. Each object costs two ints, or one when it repeats under a shared
 * seen-set.
 */
package com.galsalor.gbankerandroid.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BasicOrderStatusDetail$$Parcelable implements Parcelable, ParcelWrapper<BasicOrderStatusDetail> {

    private BasicOrderStatusDetail basicOrderStatusDetail;

    public BasicOrderStatusDetail$$Parcelable(BasicOrderStatusDetail basicOrderStatusDetail) {
        this.basicOrderStatusDetail = basicOrderStatusDetail;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(basicOrderStatusDetail, parcel, i, new HashSet<Integer>());
    }

    public static void write(BasicOrderStatusDetail basicOrderStatusDetail, Parcel parcel, int i, Set<Integer> seen) {
        int identity = System.identityHashCode(basicOrderStatusDetail);
        parcel.writeInt(identity);
        // A repeat within one write pass stops after the identity, leaving read to look it up.
        if (seen.contains(identity)) {
            return;
        }
        seen.add(identity);
        // Null has identity hash 0, so it is written as 0 then -1.
        if (basicOrderStatusDetail == null) {
            parcel.writeInt(-1);
            return;
        } else {
            parcel.writeInt(1);
        }
    }

    @Override
    public BasicOrderStatusDetail getParcel() {
        return basicOrderStatusDetail;
    }

    /**
     * Android looks up this public static CREATOR when it rebuilds the wrapper from a Parcel.
     */
    public static final Creator$$27 CREATOR = new Creator$$27();

    public static final class Creator$$27 implements Creator<BasicOrderStatusDetail$$Parcelable> {
        @Override
        public BasicOrderStatusDetail$$Parcelable createFromParcel(Parcel parcel) {
            return new BasicOrderStatusDetail$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        @Override
        public BasicOrderStatusDetail$$Parcelable[] newArray(int size) {
            return new BasicOrderStatusDetail$$Parcelable[size];
        }
    }

    public static BasicOrderStatusDetail read(Parcel parcel, Map<Integer, Object> identityMap) {
        BasicOrderStatusDetail basicOrderStatusDetail;
        int identity = parcel.readInt();
        // When the identity is already in the map, the stored instance is reused. A stored null
        // under a nonzero identity means a reference loop, and read throws.
        if (identityMap.containsKey(identity)) {
            basicOrderStatusDetail = (BasicOrderStatusDetail)identityMap.get(identity);
            if (basicOrderStatusDetail == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else if (parcel.readInt() == -1) {
            basicOrderStatusDetail = null;
            identityMap.put(identity, basicOrderStatusDetail);
        } else {
            // The placeholder comes before construction so the loop check above can catch a
            // back-reference. The real instance replaces it right after.
            identityMap.put(identity, null);
            basicOrderStatusDetail = new BasicOrderStatusDetail();
            identityMap.put(identity, basicOrderStatusDetail);
        }
        return basicOrderStatusDetail;
    }
}
