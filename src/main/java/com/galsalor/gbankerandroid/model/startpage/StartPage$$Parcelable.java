package com.galsalor.gbankerandroid.model.startpage;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes a StartPage to a Parcel and reads it back: its identity hash, then -1 for null or 1, then
 * the fields in declaration order, which read must follow exactly.
 */
public class StartPage$$Parcelable
    implements Parcelable, ParcelWrapper<StartPage>
{

    private StartPage startPage;
    public final static Creator$$32 CREATOR = new Creator$$32();

    public StartPage$$Parcelable(StartPage startPage) {
        this.startPage = startPage;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(startPage, parcel, flags, new HashSet<Integer>());
    }

    public static void write(StartPage startPage, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(startPage);
        parcel.writeInt(identity);
        if (identities.contains(identity)) {
            return ;
        }
        identities.add(identity);
        if (startPage == null) {
            parcel.writeInt(-1);
            return ;
        }
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(startPage.getId());
        parcel.writeString(startPage.getTitle());
        parcel.writeString(startPage.getContent());
        parcel.writeString(startPage.getResourceUrl());
        parcel.writeString(startPage.getUrl());
    }

    public int describeContents() {
        return 0;
    }

    public StartPage getParcel() {
        return startPage;
    }

    public static StartPage read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            StartPage cached = (StartPage) identityMap.get(identity);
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
        StartPage startPage = new StartPage();
        identityMap.put(identity, startPage);
        startPage.setId(parcel.readString());
        startPage.setTitle(parcel.readString());
        startPage.setContent(parcel.readString());
        startPage.setResourceUrl(parcel.readString());
        startPage.setUrl(parcel.readString());
        return startPage;
    }

    public final static class Creator$$32
        implements Parcelable.Creator<StartPage$$Parcelable>
    {

        public StartPage$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new StartPage$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        public StartPage$$Parcelable[] newArray(int size) {
            return new StartPage$$Parcelable[size];
        }

    }

}
