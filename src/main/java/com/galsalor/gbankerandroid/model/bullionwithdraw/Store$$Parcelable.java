/*
 * Wraps a Store so Android can pass it through a Parcel. writeToParcel hands the wrapped Store to
 * the static write, and CREATOR's createFromParcel hands the Parcel to the static read, which
 * builds a new Store through its setters. write tags each object with System.identityHashCode and
 * keeps the tags in a set. read keeps a map from tag to the rebuilt instance, so an object met
 * twice in one pass is written once and comes back as the same instance. Both sides must handle
 * the fields in the same order and with the same Parcel types.
 */
package com.galsalor.gbankerandroid.model.bullionwithdraw;

import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Store$$Parcelable
    implements Parcelable, ParcelWrapper<com.galsalor.gbankerandroid.model.bullionwithdraw.Store>
{

    /**
     * Android looks up this static CREATOR field by name to rebuild the wrapper on the receiving
     * side.
     */
    public static final Creator$$3 CREATOR = new Creator$$3();
    private com.galsalor.gbankerandroid.model.bullionwithdraw.Store store$$0;

    public Store$$Parcelable(com.galsalor.gbankerandroid.model.bullionwithdraw.Store store$$0) {
        this.store$$0 = store$$0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // A fresh identity set per call means each top-level write emits the full Store, even if
        // the same object was written into another Parcel before.
        write(store$$0, parcel$$0, flags, new HashSet<Integer>());
    }

    /**
     * The layout is the identity int, then, only on first sight, -1 for null or 1 followed by nine
     * strings and one int. For a Store already in the set only the identity int is written, and
     * read resolves it through its map.
     */
    public static void write(com.galsalor.gbankerandroid.model.bullionwithdraw.Store store$$1, android.os.Parcel parcel$$1, int flags$$0, java.util.Set<Integer> identitySet$$0) {
        // A null Store yields identity 0, so null is also recorded in the set.
        int identity$$0 = System.identityHashCode(store$$1);
        parcel$$1 .writeInt(identity$$0);
        if (!identitySet$$0 .contains(identity$$0)) {
            identitySet$$0 .add(identity$$0);
            if (store$$1 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                // This order must match the setter order in read; swapping two of the strings
                // would silently put each value into the other's field.
                parcel$$1 .writeInt(1);
                parcel$$1 .writeString(store$$1 .getStoreAddress());
                parcel$$1 .writeString(store$$1 .getStoreLoc());
                parcel$$1 .writeString(store$$1 .getStorePhone());
                parcel$$1 .writeString(store$$1 .getExtractPolicy());
                parcel$$1 .writeString(store$$1 .getDepositPolicy());
                parcel$$1 .writeString(store$$1 .getStoreName());
                parcel$$1 .writeString(store$$1 .getId());
                parcel$$1 .writeString(store$$1 .getStoreImg());
                parcel$$1 .writeString(store$$1 .getRegion());
                parcel$$1 .writeInt(store$$1 .getOpenBusiness());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.galsalor.gbankerandroid.model.bullionwithdraw.Store getParcel() {
        return store$$0;
    }

    /**
     * Mirrors write: it reads the identity and returns the cached instance if that identity was
     * seen in this pass. Otherwise it reads the -1/1 marker and then the fields.
     */
    public static com.galsalor.gbankerandroid.model.bullionwithdraw.Store read(android.os.Parcel parcel$$2, java.util.Map<Integer, Object> identityMap$$0) {
        com.galsalor.gbankerandroid.model.bullionwithdraw.Store store$$2;
        int identity$$1 = parcel$$2 .readInt();
        if (identityMap$$0 .containsKey(identity$$1)) {
            store$$2 = ((com.galsalor.gbankerandroid.model.bullionwithdraw.Store) identityMap$$0 .get(identity$$1));
            // Identity 0 is what write emits for null, so a cached null is valid there. For any
            // other identity, a null entry is the placeholder stored before construction.
            if ((store$$2 == null)&&(identity$$1 != 0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            if ((parcel$$2 .readInt() == (-1))) {
                store$$2 = null;
                identityMap$$0 .put(identity$$1, null);
            } else {
                identityMap$$0 .put(identity$$1, null);
                store$$2 = new com.galsalor.gbankerandroid.model.bullionwithdraw.Store();
                // The instance is registered before its fields are read, so any later reference to
                // the same identity returns this object.
                identityMap$$0 .put(identity$$1, store$$2);
                java.lang.String String$$0;
                String$$0 = parcel$$2 .readString();
                store$$2 .setStoreAddress(String$$0);
                String String$$1;
                String$$1 = parcel$$2 .readString();
                store$$2 .setStoreLoc(String$$1);
                String String$$2;
                String$$2 = parcel$$2 .readString();
                store$$2 .setStorePhone(String$$2);
                java.lang.String String$$3;
                String$$3 = parcel$$2 .readString();
                store$$2 .setExtractPolicy(String$$3);
                java.lang.String String$$4;
                String$$4 = parcel$$2 .readString();
                store$$2 .setDepositPolicy(String$$4);
                java.lang.String String$$5;
                String$$5 = parcel$$2 .readString();
                store$$2 .setStoreName(String$$5);
                java.lang.String String$$6;
                String$$6 = parcel$$2 .readString();
                store$$2 .setId(String$$6);
                java.lang.String String$$7;
                String$$7 = parcel$$2 .readString();
                store$$2 .setStoreImg(String$$7);
                java.lang.String String$$8;
                String$$8 = parcel$$2 .readString();
                store$$2 .setRegion(String$$8);
                int int$$0;
                int$$0 = parcel$$2 .readInt();
                store$$2 .setOpenBusiness(int$$0);
            }
        }
        return store$$2;
    }

    public final static class Creator$$3
        implements Creator<com.galsalor.gbankerandroid.model.bullionwithdraw.Store$$Parcelable>
    {


        @Override
        public com.galsalor.gbankerandroid.model.bullionwithdraw.Store$$Parcelable createFromParcel(android.os.Parcel parcel$$4) {
            // Each rebuild starts with an empty map, so identities only match within one Parcel
            // read.
            return new com.galsalor.gbankerandroid.model.bullionwithdraw.Store$$Parcelable(read(parcel$$4, new HashMap<Integer, Object>()));
        }

        @Override
        public com.galsalor.gbankerandroid.model.bullionwithdraw.Store$$Parcelable[] newArray(int size) {
            return new com.galsalor.gbankerandroid.model.bullionwithdraw.Store$$Parcelable[size] ;
        }

    }

}
