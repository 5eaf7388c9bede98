/*
 * Wraps a PayGoldOrderResponse so Android can pass it through a Parcel, using Parceler's
 * ParcelWrapper contract. writeToParcel and the CREATOR's createFromParcel each start with a fresh
 * identity set or map and hand off to the static write and read. Those two must stay in step: read
 * consumes exactly the ints, strings and longs that write produced, in the same order. Each record
 * begins with the object's identity hash. The first time an object is seen, that hash is followed
 * by a presence flag (-1 for null, 1 otherwise) and then all thirteen properties.
 */
package com.galsalor.gbankerandroid.model.buygold;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("unchecked")
public class PayGoldOrderResponse$$Parcelable implements Parcelable, ParcelWrapper<PayGoldOrderResponse> {

    /**
     * The wrapped instance: writeToParcel serializes it, and getParcel hands back this same
     * reference.
     */
    private PayGoldOrderResponse payGoldOrderResponse$$0;

    public PayGoldOrderResponse$$Parcelable(PayGoldOrderResponse payGoldOrderResponse$$4) {
        payGoldOrderResponse$$0 = payGoldOrderResponse$$4;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(payGoldOrderResponse$$0, parcel$$3, flags, new HashSet<Integer>());
    }

    /**
     * The identity hash is written even when the instance was already seen, so a repeat costs one
     * int and the reader resolves it from its map. For null, identityHashCode gives 0, so the
     * record is 0 then -1; a second null in the same set writes only 0.
     */
    public static void write(PayGoldOrderResponse payGoldOrderResponse$$2, Parcel parcel$$4, int flags, Set<Integer> identitySet$$0) {
        int identity$$1 = System.identityHashCode(payGoldOrderResponse$$2);
        parcel$$4.writeInt(identity$$1);

        if (!identitySet$$0.contains(identity$$1)) {
            identitySet$$0.add(identity$$1);
            if (payGoldOrderResponse$$2 == null) {
                parcel$$4.writeInt(-1);
                return;
            } else {
                parcel$$4.writeInt(1);
            }

            // The order of these lines is the wire format; reordering, adding or removing one
            // without the same change in read shifts every later value.
            parcel$$4.writeString(payGoldOrderResponse$$2.getOrderNo());
            parcel$$4.writeString(payGoldOrderResponse$$2.getData());
            parcel$$4.writeLong(payGoldOrderResponse$$2.getPayAccountWeight());
            parcel$$4.writeString(payGoldOrderResponse$$2.getEncryptedKey());
            parcel$$4.writeLong(payGoldOrderResponse$$2.getPayDiscountMoney());
            parcel$$4.writeLong(payGoldOrderResponse$$2.getPayCashBalance());
            parcel$$4.writeString(payGoldOrderResponse$$2.getPayAddr());
            // A boolean is carried as an int, 1 or 0, and read turns it back with == 1.
            parcel$$4.writeInt(payGoldOrderResponse$$2.isPaySuccessHint() ? 1 : 0);
            parcel$$4.writeInt(payGoldOrderResponse$$2.getPayType());
            parcel$$4.writeString(payGoldOrderResponse$$2.getMerchantAccount());
            parcel$$4.writeString(payGoldOrderResponse$$2.getPaySuccessContent());
            parcel$$4.writeString(payGoldOrderResponse$$2.getPaySuccessTile());
            parcel$$4.writeLong(payGoldOrderResponse$$2.getPayOnlineMoney());
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public PayGoldOrderResponse getParcel() {
        return payGoldOrderResponse$$0;
    }

    /**
     * Android finds the Creator through a static field with exactly this name, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator$$6 CREATOR = new Creator$$6();

    public static final class Creator$$6 implements Parcelable.Creator<PayGoldOrderResponse$$Parcelable> {

        @Override
        public PayGoldOrderResponse$$Parcelable createFromParcel(Parcel parcel$$5) {
            return new PayGoldOrderResponse$$Parcelable(read(parcel$$5, new HashMap<Integer, Object>()));
        }

        @Override
        public PayGoldOrderResponse$$Parcelable[] newArray(int size) {
            return new PayGoldOrderResponse$$Parcelable[size];
        }

    }

    /**
     * Returns the instance for the next record and stores it under its identity, so later
     * references to that identity within the same map reuse one object.
     */
    public static PayGoldOrderResponse read(Parcel parcel$$6, Map<Integer, Object> identityMap$$0) {
        PayGoldOrderResponse payGoldOrderResponse$$3;
        int identity$$2 = parcel$$6.readInt();
        if (identityMap$$0.containsKey(identity$$2)) {
            payGoldOrderResponse$$3 = (PayGoldOrderResponse)identityMap$$0.get(identity$$2);
            // A null mapping for a nonzero identity means that record is still being built when it
            // is referenced again; identity 0 is the null object and may rightly map to null.
            if (payGoldOrderResponse$$3 == null && identity$$2 != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            if (parcel$$6.readInt() == -1) {
                payGoldOrderResponse$$3 = null;
                identityMap$$0.put(identity$$2, payGoldOrderResponse$$3);
                return payGoldOrderResponse$$3;
            } else {
                // Placeholder marking this identity as in progress; it is replaced by the new
                // instance before any setter runs.
                identityMap$$0.put(identity$$2, null);
            }

            // Builds the object with the no-arg constructor and then setters, matching the
            // method-based serialization declared on PayGoldOrderResponse.
            payGoldOrderResponse$$3 = new PayGoldOrderResponse();
            identityMap$$0.put(identity$$2, payGoldOrderResponse$$3);
            payGoldOrderResponse$$3.setOrderNo(parcel$$6.readString());
            payGoldOrderResponse$$3.setData(parcel$$6.readString());
            payGoldOrderResponse$$3.setPayAccountWeight(parcel$$6.readLong());
            payGoldOrderResponse$$3.setEncryptedKey(parcel$$6.readString());
            payGoldOrderResponse$$3.setPayDiscountMoney(parcel$$6.readLong());
            payGoldOrderResponse$$3.setPayCashBalance(parcel$$6.readLong());
            payGoldOrderResponse$$3.setPayAddr(parcel$$6.readString());
            payGoldOrderResponse$$3.setPaySuccessHint(parcel$$6.readInt() == 1);
            payGoldOrderResponse$$3.setPayType(parcel$$6.readInt());
            payGoldOrderResponse$$3.setMerchantAccount(parcel$$6.readString());
            payGoldOrderResponse$$3.setPaySuccessContent(parcel$$6.readString());
            payGoldOrderResponse$$3.setPaySuccessTile(parcel$$6.readString());
            payGoldOrderResponse$$3.setPayOnlineMoney(parcel$$6.readLong());
        }
        return payGoldOrderResponse$$3;
    }

}
