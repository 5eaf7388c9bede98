/*
 * Wraps an ActOrderStatusDetail as an Android Parcelable for Parceler. writeToParcel starts a
 * fresh seen-set and calls the static write, which emits an identity int, a presence marker, and
 * then fifteen fields. The CREATOR calls the static read with a fresh identity map; read consumes
 * the same sequence and rebuilds the object through its setters. Both static methods are public,
 * so a caller can pass in a shared set or map to keep object identity across several writes.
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

public class ActOrderStatusDetail$$Parcelable implements Parcelable, ParcelWrapper<ActOrderStatusDetail> {

    private ActOrderStatusDetail actOrderStatusDetail;

    public ActOrderStatusDetail$$Parcelable(ActOrderStatusDetail actOrderStatusDetail) {
        this.actOrderStatusDetail = actOrderStatusDetail;
    }

    @Override
    public int describeContents() {
        // Returns 0 because this payload holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        write(actOrderStatusDetail, parcel, i, new HashSet<Integer>());
    }

    public static void write(ActOrderStatusDetail actOrderStatusDetail, Parcel parcel, int i, Set<Integer> seen) {
        // identityHashCode of null is 0, so a null detail is written as the pair 0, -1. A second
        // write of the same instance under one seen-set emits only its identity, and read resolves
        // that identity from its map.
        int identity = System.identityHashCode(actOrderStatusDetail);
        parcel.writeInt(identity);
        if (seen.contains(identity)) {
            return;
        }
        seen.add(identity);
        if (actOrderStatusDetail == null) {
            parcel.writeInt(-1);
            return;
        } else {
            parcel.writeInt(1);
        }
        // These fifteen writes must match the setter calls in read one for one. Swapping two ints
        // would load the wrong values without an error, and moving a String past an int would
        // misalign every later read.
        parcel.writeInt(actOrderStatusDetail.getOrderType());
        parcel.writeInt(actOrderStatusDetail.getBalanceMoney());
        parcel.writeString(actOrderStatusDetail.getOrderNo());
        parcel.writeInt(actOrderStatusDetail.getBuyNum());
        parcel.writeString(actOrderStatusDetail.getStatusStr());
        parcel.writeInt(actOrderStatusDetail.getOrderMoney());
        parcel.writeString(actOrderStatusDetail.getOrderDescription());
        parcel.writeInt(actOrderStatusDetail.getOrderGoldPrice());
        parcel.writeInt(actOrderStatusDetail.getThirdPayMoney());
        parcel.writeString(actOrderStatusDetail.getExpireTime());
        parcel.writeString(actOrderStatusDetail.getOrderTime());
        parcel.writeInt(actOrderStatusDetail.getPayMoney());
        parcel.writeInt(actOrderStatusDetail.getOrderGoldWeight());
        parcel.writeString(actOrderStatusDetail.getOrderTypeStr());
        parcel.writeInt(actOrderStatusDetail.getStatus());
    }

    @Override
    public ActOrderStatusDetail getParcel() {
        return actOrderStatusDetail;
    }

    /**
     * Android requires this public static CREATOR field to rebuild the wrapper from a Parcel.
     */
    public static final Creator$$26 CREATOR = new Creator$$26();

    public static final class Creator$$26 implements Creator<ActOrderStatusDetail$$Parcelable> {
        @Override
        public ActOrderStatusDetail$$Parcelable createFromParcel(Parcel parcel) {
            return new ActOrderStatusDetail$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        @Override
        public ActOrderStatusDetail$$Parcelable[] newArray(int size) {
            return new ActOrderStatusDetail$$Parcelable[size];
        }
    }

    public static ActOrderStatusDetail read(Parcel parcel, Map<Integer, Object> identityMap) {
        ActOrderStatusDetail actOrderStatusDetail;
        // Example: a detail written twice under one seen-set gives 123, 1, fields… and later just
        // 123. The second read finds 123 in the map and returns the same instance.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            actOrderStatusDetail = (ActOrderStatusDetail)identityMap.get(identity);
            // A null value under a nonzero identity means the placeholder below is still in place,
            // so something referred back to the object while it was being built. Identity 0 is
            // null itself and is stored on purpose.
            if (actOrderStatusDetail == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else if (parcel.readInt() == -1) {
            actOrderStatusDetail = null;
            identityMap.put(identity, actOrderStatusDetail);
        } else {
            // The null placeholder goes in first so that a back-reference during construction is
            // caught above. It is then replaced by the real instance before any field is read.
            identityMap.put(identity, null);
            actOrderStatusDetail = new ActOrderStatusDetail();
            identityMap.put(identity, actOrderStatusDetail);
            actOrderStatusDetail.setOrderType(parcel.readInt());
            actOrderStatusDetail.setBalanceMoney(parcel.readInt());
            actOrderStatusDetail.setOrderNo(parcel.readString());
            actOrderStatusDetail.setBuyNum(parcel.readInt());
            actOrderStatusDetail.setStatusStr(parcel.readString());
            actOrderStatusDetail.setOrderMoney(parcel.readInt());
            actOrderStatusDetail.setOrderDescription(parcel.readString());
            actOrderStatusDetail.setOrderGoldPrice(parcel.readInt());
            actOrderStatusDetail.setThirdPayMoney(parcel.readInt());
            actOrderStatusDetail.setExpireTime(parcel.readString());
            actOrderStatusDetail.setOrderTime(parcel.readString());
            actOrderStatusDetail.setPayMoney(parcel.readInt());
            actOrderStatusDetail.setOrderGoldWeight(parcel.readInt());
            actOrderStatusDetail.setOrderTypeStr(parcel.readString());
            actOrderStatusDetail.setStatus(parcel.readInt());
        }
        return actOrderStatusDetail;
    }
}
