package com.galsalor.gbankerandroid.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes a UserRealInfo to a Parcel and reads it back: its identity hash, then -1 for null or 1,
 * then the fields in declaration order, which read must follow exactly.
 */
public class UserRealInfo$$Parcelable
    implements Parcelable, ParcelWrapper<UserRealInfo>
{

    private UserRealInfo userRealInfo;
    public final static Creator$$0 CREATOR = new Creator$$0();

    public UserRealInfo$$Parcelable(UserRealInfo userRealInfo) {
        this.userRealInfo = userRealInfo;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(userRealInfo, parcel, flags, new HashSet<Integer>());
    }

    public static void write(UserRealInfo userRealInfo, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(userRealInfo);
        parcel.writeInt(identity);
        if (identities.contains(identity)) {
            return ;
        }
        identities.add(identity);
        if (userRealInfo == null) {
            parcel.writeInt(-1);
            return ;
        }
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(userRealInfo.getIdNumber());
        parcel.writeString(userRealInfo.getRealName());
    }

    public int describeContents() {
        return 0;
    }

    public UserRealInfo getParcel() {
        return userRealInfo;
    }

    public static UserRealInfo read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            UserRealInfo cached = (UserRealInfo) identityMap.get(identity);
            // A null under a nonzero identity is an instance still being read: a loop.
            if (cached == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return cached;
        }
        if (parcel.readInt() == -1) {
            identityMap.put(identity, null);
            return null;
        }
        identityMap.put(identity, null);
        UserRealInfo userRealInfo = new UserRealInfo();
        identityMap.put(identity, userRealInfo);
        userRealInfo.setIdNumber(parcel.readString());
        userRealInfo.setRealName(parcel.readString());
        return userRealInfo;
    }

    public final static class Creator$$0
        implements Parcelable.Creator<UserRealInfo$$Parcelable>
    {

        public UserRealInfo$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new UserRealInfo$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        public UserRealInfo$$Parcelable[] newArray(int size) {
            return new UserRealInfo$$Parcelable[size];
        }

    }

}
