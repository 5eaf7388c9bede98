/*
 * Carries a RedeemDepositGoldDetail across an Android Parcel for Parceler. writeToParcel opens a
 * fresh identity set and calls the static write, which puts an identity hash, a null marker and
 * seven properties into the parcel. The static read takes them back in the same order, using an
 * identity map to return one instance per identity and building new objects with the no-argument
 * constructor plus setters. CREATOR lets Android recreate the wrapper, each time with an empty
 * map.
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

public class RedeemDepositGoldDetail$$Parcelable implements Parcelable, ParcelWrapper<com.galsalor.gbankerandroid.model.order.RedeemDepositGoldDetail> {

    /**
     * Wrapped object, handed back as-is by getParcel.
     */
    private com.galsalor.gbankerandroid.model.order.RedeemDepositGoldDetail redeemDepositGoldDetail$$0;
    /**
     * Android reads this static field to unparcel the wrapper.
     */
    public static final Creator$$38 CREATOR = new Creator$$38();

    public RedeemDepositGoldDetail$$Parcelable(com.galsalor.gbankerandroid.model.order.RedeemDepositGoldDetail redeemDepositGoldDetail$$2) {
        redeemDepositGoldDetail$$0 = redeemDepositGoldDetail$$2;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        // Identity tracking begins empty for every top-level write.
        write(redeemDepositGoldDetail$$0, parcel$$2, flags, new HashSet<Integer>());
    }

    public static void write(com.galsalor.gbankerandroid.model.order.RedeemDepositGoldDetail redeemDepositGoldDetail$$3, Parcel parcel$$3, int flags$$1, Set<Integer> identitySet$$1) {
        // identityHashCode of null is 0, so a null detail still writes identity 0 first.
        int identity$$1 = System.identityHashCode(redeemDepositGoldDetail$$3);
        parcel$$3.writeInt(identity$$1);
        // On a repeated identity nothing follows the hash, and read relies on its map holding the
        // earlier instance.
        if (!identitySet$$1.contains(identity$$1)) {
            identitySet$$1.add(identity$$1);
            if (redeemDepositGoldDetail$$3 == null) {
                // -1 tells read to return null; 1 means seven fields follow.
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeString(redeemDepositGoldDetail$$3.getRedeemDate());
                parcel$$3.writeString(redeemDepositGoldDetail$$3.getOrderTime());
                parcel$$3.writeString(redeemDepositGoldDetail$$3.getInvestDate());
                // orderGoldWeight is written fourth, before statusStr; read calls readLong at the
                // same position, and swapping either side would shift every later field.
                parcel$$3.writeLong(redeemDepositGoldDetail$$3.getOrderGoldWeight());
                parcel$$3.writeString(redeemDepositGoldDetail$$3.getStatusStr());
                parcel$$3.writeString(redeemDepositGoldDetail$$3.getOrderDescription());
                parcel$$3.writeInt(redeemDepositGoldDetail$$3.getStatus());
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public com.galsalor.gbankerandroid.model.order.RedeemDepositGoldDetail getParcel() {
        return redeemDepositGoldDetail$$0;
    }

    /**
     * Reads the identity first, then either returns a mapped instance or consumes the marker and
     * fields, leaving identityMap updated for nested readers.
     */
    public static com.galsalor.gbankerandroid.model.order.RedeemDepositGoldDetail read(Parcel parcel$$4, Map<Integer, Object> identityMap$$1) {
        int identity$$2 = parcel$$4.readInt();
        if (identityMap$$1.containsKey(identity$$2)) {
            com.galsalor.gbankerandroid.model.order.RedeemDepositGoldDetail redeemDepositGoldDetail$$1 = ((com.galsalor.gbankerandroid.model.order.RedeemDepositGoldDetail) (identityMap$$1.get(identity$$2)));
            // A null entry under a non-zero identity means a cycle during construction, so this
            // throws; identity 0 just returns null.
            if (redeemDepositGoldDetail$$1 == null && identity$$2 != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization " + "cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return redeemDepositGoldDetail$$1;
        }
        if (parcel$$4.readInt() == -1) {
            identityMap$$1.put(identity$$2, null);
            return null;
        }
        // The null placeholder is overwritten right after the constructor returns.
        identityMap$$1.put(identity$$2, null);
        com.galsalor.gbankerandroid.model.order.RedeemDepositGoldDetail redeemDepositGoldDetail$$0 = new com.galsalor.gbankerandroid.model.order.RedeemDepositGoldDetail();
        // Registered before any setter runs, so a back-reference to this identity resolves to this
        // object.
        identityMap$$1.put(identity$$2, redeemDepositGoldDetail$$0);
        redeemDepositGoldDetail$$0.setRedeemDate(parcel$$4.readString());
        redeemDepositGoldDetail$$0.setOrderTime(parcel$$4.readString());
        redeemDepositGoldDetail$$0.setInvestDate(parcel$$4.readString());
        redeemDepositGoldDetail$$0.setOrderGoldWeight(parcel$$4.readLong());
        redeemDepositGoldDetail$$0.setStatusStr(parcel$$4.readString());
        redeemDepositGoldDetail$$0.setOrderDescription(parcel$$4.readString());
        redeemDepositGoldDetail$$0.setStatus(parcel$$4.readInt());
        return redeemDepositGoldDetail$$0;
    }

    public static final class Creator$$38 implements Parcelable.Creator<RedeemDepositGoldDetail$$Parcelable> {
        public RedeemDepositGoldDetail$$Parcelable createFromParcel(Parcel parcel$$1) {
            // A new HashMap per call keeps identities from separate parcels apart.
            return new RedeemDepositGoldDetail$$Parcelable(RedeemDepositGoldDetail$$Parcelable.read(parcel$$1, new HashMap<Integer, Object>()));
        }

        public RedeemDepositGoldDetail$$Parcelable[] newArray(int size) {
            return new RedeemDepositGoldDetail$$Parcelable[size];
        }
    }

}
