/*
 * Copies a Banner's six properties into an Android Parcel and back, wrapping the Banner so it can
 * travel as a Parcelable. Writes start with the object's identity hash and a per-call set of
 * identities already written; reads keep a map from identity to built instance, so a repeated
 * object is written once and read back as one instance. Field order in write and read must match.
 */
package com.galsalor.gbankerandroid.model.banner;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Banner$$Parcelable implements Parcelable, ParcelWrapper<Banner> {
    public static final Creator$$2 CREATOR = new Creator$$2();

    private Banner banner;

    public Banner$$Parcelable(Banner input){
        this.banner = input;
    }

    public void writeToParcel(Parcel dest, int flags) {
        write(banner, dest, flags, new HashSet<Integer>());
    }

    /**
     * Writes the identity first so the reader can look it up; when that identity is already in
     * processed, nothing else is written and the reader resolves it from its cache.
     */
    public static void write(Banner input, Parcel dest, int flags, Set<Integer> processed) {
        final int identity = System.identityHashCode(input);
        dest.writeInt(identity);
        if(processed.contains(identity)) { return; }
        processed.add(identity);
       
        
        // A null input has identity hash 0, so it is stored as 0 followed by -1, and read returns
        // null for it.
        if(input == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(1);
            
            dest.writeString(input.getImageUrl());
            
            dest.writeInt(input.getOrders());
            
            dest.writeString(input.getId());
            
            dest.writeInt(input.isNeedSession() ? 1 : 0);
            
            dest.writeInt(input.getShowLevel());
            
            dest.writeString(input.getUrl());
            
        }
    }

    public int describeContents() {
        return 0;
    }

	public Banner getParcel() {
		return this.banner;
	}

    public static Banner read(Parcel source, Map<Integer, Object> cache) {
    	int identity = source.readInt();
        Banner banner;
        if(cache.containsKey(identity)) {
            banner = (Banner) cache.get(identity);
            // A null entry under a nonzero identity means that object is still being built further
            // up this read, so reading stops; identity 0 is exempt since its entry is a real null.
            if(banner == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
                        "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } 
        } else {
            int notNull = source.readInt();
            if(notNull == -1) {
                banner = null;
                cache.put(identity, null);
            } else {
                // The null placeholder is stored before construction so that a nested read of the
                // same identity during construction hits the loop check above.
                cache.put(identity, null);
                banner = new Banner();
                cache.put(identity, banner);

            banner.setImageUrl(source.readString());
            banner.setOrders(source.readInt());
            banner.setId(source.readString());
            banner.setNeedSession(source.readInt() == 1);
            banner.setShowLevel(source.readInt());
            banner.setUrl(source.readString());
            }
        }
        return banner;
    }
    
    public static final class Creator$$2 implements Parcelable.Creator<Banner$$Parcelable> {
        public Banner$$Parcelable createFromParcel(Parcel source) {
            Map<Integer, Object> cache = new HashMap<Integer, Object>();
            return new Banner$$Parcelable(read(source, cache));
        }

        public Banner$$Parcelable[] newArray(int size) {
            return new Banner$$Parcelable[size];
        }
    }
}
