/*
 * Wraps an ActYardInfo so it can travel through an Android Parcel. write emits an identity int,
 * then either -1 for null or 1 followed by the five properties taken from the getters. read
 * consumes the same sequence and rebuilds the object with the no-arg constructor and the setters.
 * A set of written identities and a map of read identities mean an instance appears in full only
 * once per parcel; later references carry just its identity. writeToParcel and CREATOR each start
 * with a fresh set or map.
 */
package com.galsalor.gbankerandroid.model.yiyuangou;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActYardInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.galsalor.gbankerandroid.model.yiyuangou.ActYardInfo>
{

    /**
     * The exact name CREATOR is required; Android looks it up reflectively when unparceling.
     */
    public final static ActYardInfo$$Parcelable.Creator$$69 CREATOR = new ActYardInfo$$Parcelable.Creator$$69();
    private com.galsalor.gbankerandroid.model.yiyuangou.ActYardInfo actYardInfo$$0;

    public ActYardInfo$$Parcelable(com.galsalor.gbankerandroid.model.yiyuangou.ActYardInfo actYardInfo) {
        this.actYardInfo$$0 = actYardInfo;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A new set per top-level write, so identities recorded in an earlier parcel cannot
        // suppress fields in this one.
        write(actYardInfo$$0, parcel$$0, flags, new HashSet<Integer>());
    }

    public static void write(com.galsalor.gbankerandroid.model.yiyuangou.ActYardInfo actYardInfo, android.os.Parcel parcel$$1, int flags$$0, Set<Integer> identitySet$$0) {
        // System.identityHashCode returns 0 for null, so a null instance is written as 0 followed
        // by -1.
        int identity$$3 = System.identityHashCode(actYardInfo);
        parcel$$1 .writeInt(identity$$3);
        // When this identity was already written in this parcel, only the identity int goes out.
        // read then finds the identity in its map and returns the same object.
        if (!identitySet$$0 .contains(identity$$3)) {
            identitySet$$0 .add(identity$$3);
            if (actYardInfo == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                // Order is int limit, actId, lotteryActId, title, limitDesc, and it must match the
                // setter calls in read exactly.
                parcel$$1 .writeInt(actYardInfo.getYardLimitNum());
                parcel$$1 .writeString(actYardInfo.getActId());
                parcel$$1 .writeString(actYardInfo.getLotteryActId());
                parcel$$1 .writeString(actYardInfo.getTitle());
                parcel$$1 .writeString(actYardInfo.getLimitDesc());
            }
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.galsalor.gbankerandroid.model.yiyuangou.ActYardInfo getParcel() {
        return actYardInfo$$0;
    }

    public static com.galsalor.gbankerandroid.model.yiyuangou.ActYardInfo read(android.os.Parcel parcel$$2, Map<Integer, Object> identityMap$$0) {
        com.galsalor.gbankerandroid.model.yiyuangou.ActYardInfo actYardInfo;
        int identity$$2 = parcel$$2 .readInt();
        // A previously seen identity resolves to the already rebuilt instance and consumes nothing
        // further from the parcel.
        if (identityMap$$0 .containsKey(identity$$2)) {
            actYardInfo = ((com.galsalor.gbankerandroid.model.yiyuangou.ActYardInfo) identityMap$$0 .get(identity$$2));
            // A null entry under a non-zero identity is the placeholder from the line below,
            // meaning the object is still being built, so a reference loop is reported. A null
            // entry under identity 0 is an ordinary null.
            if (actYardInfo == null&&identity$$2 !=  0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            int int$$0 = parcel$$2 .readInt();
            if (int$$0 != -1) {
                // The null placeholder marks the instance as in progress. It is replaced by the
                // real object right away, before the fields are read.
                identityMap$$0 .put(identity$$2, null);
                actYardInfo = new com.galsalor.gbankerandroid.model.yiyuangou.ActYardInfo();
                identityMap$$0 .put(identity$$2, actYardInfo);
                actYardInfo.setYardLimitNum(parcel$$2 .readInt());
                actYardInfo.setActId(parcel$$2 .readString());
                actYardInfo.setLotteryActId(parcel$$2 .readString());
                actYardInfo.setTitle(parcel$$2 .readString());
                actYardInfo.setLimitDesc(parcel$$2 .readString());
            } else {
                // Recording null under this identity lets later references to the same null
                // resolve without another marker.
                actYardInfo = null;
                identityMap$$0 .put(identity$$2, null);
            }
        }
        return actYardInfo;
    }

    public static final class Creator$$69
        implements Parcelable.Creator<ActYardInfo$$Parcelable>
    {


        @Override
        public ActYardInfo$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // Each top-level read gets its own identity map, matching the fresh set used per
            // write.
            return new ActYardInfo$$Parcelable(read(parcel$$3, new HashMap<Integer, Object>()));
        }

        @Override
        public ActYardInfo$$Parcelable[] newArray(int size) {
            return new ActYardInfo$$Parcelable[size] ;
        }

    }

}
