/*
 * Carries a MyExpeMoneyAndWeight in an Android Parcel under the Parceler ParcelWrapper contract.
 * write emits an identity hash, then a null marker or the money and weight longs. read mirrors
 * that layout, tracking identities in a map. Unlike the constructor-built types, it creates the
 * object empty, registers it, and then fills it through setters. CREATOR lets the platform
 * recreate the wrapper.
 */
package com.galsalor.gbankerandroid.model.expe;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MyExpeMoneyAndWeight$$Parcelable implements Parcelable, ParcelWrapper<com.galsalor.gbankerandroid.model.expe.MyExpeMoneyAndWeight> {

    /**
     * The platform locates this by the name CREATOR, so the field must keep that exact name and
     * stay public static.
     */
    public static final Creator$$17 CREATOR = new Creator$$17();
    private com.galsalor.gbankerandroid.model.expe.MyExpeMoneyAndWeight myExpeMoneyAndWeight$$2;

    public MyExpeMoneyAndWeight$$Parcelable(com.galsalor.gbankerandroid.model.expe.MyExpeMoneyAndWeight myExpeMoneyAndWeight$$2) {
        this.myExpeMoneyAndWeight$$2 = myExpeMoneyAndWeight$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        com.galsalor.gbankerandroid.model.expe.MyExpeMoneyAndWeight myExpeMoneyAndWeight$$4 = myExpeMoneyAndWeight$$2;
        write(myExpeMoneyAndWeight$$4, parcel, flags, new HashSet<Integer>());
    }

    public static void write(MyExpeMoneyAndWeight myExpeMoneyAndWeight$$4, Parcel parcel$$1, int flags, Set<Integer> identitySet$$5) {
        // A null instance gets identity 0.
        int identity$$6 = System.identityHashCode(myExpeMoneyAndWeight$$4);
        parcel$$1.writeInt(identity$$6);
        // Only the first occurrence of an identity in this stream writes the marker and fields;
        // later ones write just the identity.
        if (!identitySet$$5.contains(identity$$6)) {
            identitySet$$5.add(identity$$6);
            if (myExpeMoneyAndWeight$$4 == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                // Money is written before weight, and read relies on this order when it calls the
                // setters.
                parcel$$1.writeLong(myExpeMoneyAndWeight$$4.getExpeMoney());
                parcel$$1.writeLong(myExpeMoneyAndWeight$$4.getExpeWeight());
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.galsalor.gbankerandroid.model.expe.MyExpeMoneyAndWeight getParcel() {
        return myExpeMoneyAndWeight$$2;
    }

    /**
     * Consumes the identity, then resolves it from the map or reads the marker and the two longs.
     */
    public static com.galsalor.gbankerandroid.model.expe.MyExpeMoneyAndWeight read(Parcel parcel$$3, Map<Integer, Object> identityMap$$7) {
        int identity$$8 = parcel$$3.readInt();
        if (identityMap$$7.containsKey(identity$$8)) {
            MyExpeMoneyAndWeight myExpeMoneyAndWeight$$3 = (MyExpeMoneyAndWeight) identityMap$$7.get(identity$$8);
            // A null stored under a non-zero identity means that identity is still being built.
            // This cannot happen through the path below, because the real object is stored before
            // any field is read.
            if (myExpeMoneyAndWeight$$3 ==null && identity$$8 != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return myExpeMoneyAndWeight$$3;
        } else if (parcel$$3.readInt() == -1) {
            com.galsalor.gbankerandroid.model.expe.MyExpeMoneyAndWeight myExpeMoneyAndWeight$$1 = null;
            identityMap$$7.put(identity$$8, myExpeMoneyAndWeight$$1);
            return myExpeMoneyAndWeight$$1;
        } else {
            // The null placeholder is replaced two lines later, before any field is read.
            identityMap$$7.put(identity$$8, null);
            com.galsalor.gbankerandroid.model.expe.MyExpeMoneyAndWeight myExpeMoneyAndWeight$$0 = new com.galsalor.gbankerandroid.model.expe.MyExpeMoneyAndWeight();
            // Storing the empty instance first means that any reference back to this identity
            // resolves to it rather than raising the loop error.
            identityMap$$7.put(identity$$8, myExpeMoneyAndWeight$$0);
            long expeMoney$$2 = parcel$$3.readLong();
            myExpeMoneyAndWeight$$0.setExpeMoney(expeMoney$$2);
            long expeWeight$$2 = parcel$$3.readLong();
            myExpeMoneyAndWeight$$0.setExpeWeight(expeWeight$$2);
            return myExpeMoneyAndWeight$$0;
        }
    }

    public static final class Creator$$17 implements android.os.Parcelable.Creator<MyExpeMoneyAndWeight$$Parcelable> {

        @Override
        public MyExpeMoneyAndWeight$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
            // Each top-level parcel gets its own identity map.
            return new MyExpeMoneyAndWeight$$Parcelable(read(parcel$$3, new HashMap<Integer, Object>()));
        }

        @Override
        public MyExpeMoneyAndWeight$$Parcelable[] newArray(int size) {
            return new MyExpeMoneyAndWeight$$Parcelable[size];
        }
    }
}
