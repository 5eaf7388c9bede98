/*
 * Lets a RedeemDepositFinanceDetail travel through an Android Parcel under Parceler's wrapper
 * contract. writeToParcel starts a fresh identity set and hands off to the static write, which
 * emits an identity hash, then a -1 or 1 null marker, then seven properties in a fixed order. read
 * consumes the same sequence with an identity map and rebuilds the object through its no-argument
 * constructor and setters, while CREATOR lets Android rebuild the wrapper. The parcel holds no
 * field names, so write and read must keep the same order and types.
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

public class RedeemDepositFinanceDetail$$Parcelable implements Parcelable, ParcelWrapper<com.galsalor.gbankerandroid.model.order.RedeemDepositFinanceDetail> {

    /**
     * Wrapped instance, possibly null; getParcel returns it unchanged.
     */
    private com.galsalor.gbankerandroid.model.order.RedeemDepositFinanceDetail redeemDepositFinanceDetail$$0;
    /**
     * Android finds this static field by name when it rebuilds the wrapper from a parcel.
     */
    public static final Creator$$37 CREATOR = new Creator$$37();

    public RedeemDepositFinanceDetail$$Parcelable(com.galsalor.gbankerandroid.model.order.RedeemDepositFinanceDetail redeemDepositFinanceDetail$$2) {
        redeemDepositFinanceDetail$$0 = redeemDepositFinanceDetail$$2;
    }

    public void writeToParcel(Parcel parcel$$2, int flags) {
        // A new set for each top-level write keeps identity tracking scoped to that one parcel.
        write(redeemDepositFinanceDetail$$0, parcel$$2, flags, new HashSet<Integer>());
    }

    public static void write(com.galsalor.gbankerandroid.model.order.RedeemDepositFinanceDetail redeemDepositFinanceDetail$$3, Parcel parcel$$3, int flags$$1, Set<Integer> identitySet$$1) {
        // Written even for null, where identityHashCode yields 0, so read always finds an identity
        // int first.
        int identity$$1 = System.identityHashCode(redeemDepositFinanceDetail$$3);
        parcel$$3.writeInt(identity$$1);
        // An identity already in the set gets no marker or fields, so read must resolve it from
        // its map to the instance it rebuilt earlier.
        if (!identitySet$$1.contains(identity$$1)) {
            identitySet$$1.add(identity$$1);
            if (redeemDepositFinanceDetail$$3 == null) {
                // -1 marks null and 1 marks a present object; read tests only for -1.
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                parcel$$3.writeString(redeemDepositFinanceDetail$$3.getRedeemDate());
                parcel$$3.writeString(redeemDepositFinanceDetail$$3.getOrderTime());
                parcel$$3.writeString(redeemDepositFinanceDetail$$3.getInvestDate());
                parcel$$3.writeString(redeemDepositFinanceDetail$$3.getStatusStr());
                // orderMoney is the only long here, fifth in order, and read must call readLong at
                // the same position.
                parcel$$3.writeLong(redeemDepositFinanceDetail$$3.getOrderMoney());
                parcel$$3.writeString(redeemDepositFinanceDetail$$3.getOrderDescription());
                parcel$$3.writeInt(redeemDepositFinanceDetail$$3.getStatus());
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public com.galsalor.gbankerandroid.model.order.RedeemDepositFinanceDetail getParcel() {
        return redeemDepositFinanceDetail$$0;
    }

    /**
     * Mirrors write step by step, sharing identityMap with any caller that reads nested objects,
     * so repeated identities resolve to one instance.
     */
    public static com.galsalor.gbankerandroid.model.order.RedeemDepositFinanceDetail read(Parcel parcel$$4, Map<Integer, Object> identityMap$$1) {
        int identity$$2 = parcel$$4.readInt();
        if (identityMap$$1.containsKey(identity$$2)) {
            com.galsalor.gbankerandroid.model.order.RedeemDepositFinanceDetail redeemDepositFinanceDetail$$1 = ((com.galsalor.gbankerandroid.model.order.RedeemDepositFinanceDetail) (identityMap$$1.get(identity$$2)));
            // A mapped null under a non-zero identity means the instance is still being built,
            // which is treated as a loop; identity 0 is a legitimately null object and is returned
            // as null.
            if (redeemDepositFinanceDetail$$1 == null && identity$$2 != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization " + "cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return redeemDepositFinanceDetail$$1;
        }
        // This consumes the null marker; any value other than -1 means fields follow.
        if (parcel$$4.readInt() == -1) {
            identityMap$$1.put(identity$$2, null);
            return null;
        }
        // The placeholder is replaced straight after construction, so it only matters if
        // construction itself refers back to this identity.
        identityMap$$1.put(identity$$2, null);
        com.galsalor.gbankerandroid.model.order.RedeemDepositFinanceDetail redeemDepositFinanceDetail$$0 = new com.galsalor.gbankerandroid.model.order.RedeemDepositFinanceDetail();
        // Registered before the setters run, so a later reference to the same identity gets this
        // instance.
        identityMap$$1.put(identity$$2, redeemDepositFinanceDetail$$0);
        redeemDepositFinanceDetail$$0.setRedeemDate(parcel$$4.readString());
        redeemDepositFinanceDetail$$0.setOrderTime(parcel$$4.readString());
        redeemDepositFinanceDetail$$0.setInvestDate(parcel$$4.readString());
        redeemDepositFinanceDetail$$0.setStatusStr(parcel$$4.readString());
        redeemDepositFinanceDetail$$0.setOrderMoney(parcel$$4.readLong());
        redeemDepositFinanceDetail$$0.setOrderDescription(parcel$$4.readString());
        redeemDepositFinanceDetail$$0.setStatus(parcel$$4.readInt());
        return redeemDepositFinanceDetail$$0;
    }

    public static final class Creator$$37 implements Parcelable.Creator<RedeemDepositFinanceDetail$$Parcelable> {
        public RedeemDepositFinanceDetail$$Parcelable createFromParcel(Parcel parcel$$1) {
            // Each unparcel starts an empty map, so identities never carry over between parcels.
            return new RedeemDepositFinanceDetail$$Parcelable(RedeemDepositFinanceDetail$$Parcelable.read(parcel$$1, new HashMap<Integer, Object>()));
        }

        public RedeemDepositFinanceDetail$$Parcelable[] newArray(int size) {
            return new RedeemDepositFinanceDetail$$Parcelable[size];
        }
    }

}
