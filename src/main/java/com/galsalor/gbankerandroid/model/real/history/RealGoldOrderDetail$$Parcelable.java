/*
 * Flattens a RealGoldOrderDetail into an Android Parcel and rebuilds it from one, wrapping the
 * object so it can travel as a Parcelable. writeToParcel starts the static write with an empty
 * identity set, and the Creator starts the static read with an empty identity map. Both methods
 * are static so the wrappers of nested objects can share one set or map, as this class does when
 * it hands its own to the product and fee detail wrappers. Each object begins with an identity
 * int, so an instance that is repeated is written once and read back as the same instance. read
 * must take values in exactly the order and types that write puts them in.
 */
package com.galsalor.gbankerandroid.model.real.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail;
import com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail$$Parcelable;
import com.galsalor.gbankerandroid.model.real.RealGoldProduct;
import com.galsalor.gbankerandroid.model.real.RealGoldProduct$$Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Holds one RealGoldOrderDetail, which may be null; the static CREATOR field completes the
 * Parcelable contract.
 */
public class RealGoldOrderDetail$$Parcelable implements Parcelable, ParcelWrapper<RealGoldOrderDetail> {

    private RealGoldOrderDetail realGoldOrderDetail;

    /**
     * Android looks up this field by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator$$54 CREATOR = new Creator$$54();

    public RealGoldOrderDetail$$Parcelable(RealGoldOrderDetail realGoldOrderDetail) {
        this.realGoldOrderDetail = realGoldOrderDetail;
    }

    /**
     * A fresh set on each call means identity sharing covers only one top-level write, including
     * the nested products and fee details.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        write(realGoldOrderDetail, parcel, flags, new HashSet<Integer>());
    }

    public static void write(RealGoldOrderDetail realGoldOrderDetail, Parcel parcel, int flags, Set<Integer> identitySet) {
        // Instances already written are only referenced by their identity hash.
        int identity = System.identityHashCode(realGoldOrderDetail);
        parcel.writeInt(identity);
        // If this identity was already written in this pass, nothing more follows it, and the
        // reader resolves it through its identity map.
        if (!identitySet.contains(identity)) {
            identitySet.add(identity);
            // A null object hashes to identity 0, so after the first null in a pass every later
            // null is written as a bare 0.
            if (realGoldOrderDetail == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeString(realGoldOrderDetail.getDate());
                parcel.writeInt(realGoldOrderDetail.getOrderType());
                parcel.writeLong(realGoldOrderDetail.getTransportFee());
                parcel.writeString(realGoldOrderDetail.getExpressNo());
                parcel.writeLong(realGoldOrderDetail.getpGoldMoney());
                parcel.writeLong(realGoldOrderDetail.getFee());
                parcel.writeString(realGoldOrderDetail.getBillExpressNo());
                parcel.writeString(realGoldOrderDetail.getExpress());
                // Arrays are prefixed with their length, or with -1 for a null array, so null and
                // empty stay distinct; for example, two products write 2, then each product's own
                // identity-prefixed record.
                if (realGoldOrderDetail.getProducts() == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(realGoldOrderDetail.getProducts().length);
                    for (com.galsalor.gbankerandroid.model.real.RealGoldProduct realGoldProduct : realGoldOrderDetail.getProducts()) {
                        RealGoldProduct$$Parcelable.write(realGoldProduct, parcel, flags, identitySet);
                    }
                }
                parcel.writeString(realGoldOrderDetail.getBillStatusStr());
                parcel.writeString(realGoldOrderDetail.getBillText());
                parcel.writeLong(realGoldOrderDetail.getBillMoney());
                parcel.writeLong(realGoldOrderDetail.getPayAccountMoney());
                // The boolean goes out as 1 or 0, and read turns only 1 back into true.
                parcel.writeInt(realGoldOrderDetail.isUseCashBalance() ? 1 : 0);
                parcel.writeInt(realGoldOrderDetail.getBillStatus());
                parcel.writeString(realGoldOrderDetail.getId());
                parcel.writeLong(realGoldOrderDetail.getPayOnlineMoney());
                parcel.writeString(realGoldOrderDetail.getBillNo());
                parcel.writeString(realGoldOrderDetail.getOrderNo());
                parcel.writeString(realGoldOrderDetail.getReceiveAddress());
                parcel.writeString(realGoldOrderDetail.getReceiverName());
                parcel.writeString(realGoldOrderDetail.getBillType());
                parcel.writeLong(realGoldOrderDetail.getPayAccountWeight());
                parcel.writeLong(realGoldOrderDetail.getTotalMoney());
                parcel.writeLong(realGoldOrderDetail.getCurrentPrice());
                parcel.writeString(realGoldOrderDetail.getUserId());
                parcel.writeString(realGoldOrderDetail.getBillName());
                parcel.writeString(realGoldOrderDetail.getPayStatusStr());
                parcel.writeString(realGoldOrderDetail.getContacterPhone());
                if (realGoldOrderDetail.getFeeDetails() == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(realGoldOrderDetail.getFeeDetails().length);
                    for (com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail realGoldFeeDetail : realGoldOrderDetail.getFeeDetails()) {
                        RealGoldFeeDetail$$Parcelable.write(realGoldFeeDetail, parcel, flags, identitySet);
                    }
                }
                parcel.writeLong(realGoldOrderDetail.getInsureFee());
                parcel.writeLong(realGoldOrderDetail.getFeeWeight());
                parcel.writeLong(realGoldOrderDetail.getBuyWeight());
                parcel.writeString(realGoldOrderDetail.getPostCode());
                parcel.writeInt(realGoldOrderDetail.getFeeStatus());
                parcel.writeLong(realGoldOrderDetail.getProcessFee());
            }
        }
    }

    /**
     * Nothing here writes file descriptors, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped object when a ParcelWrapper is unwrapped.
     */
    public RealGoldOrderDetail getParcel() {
        return realGoldOrderDetail;
    }

    /**
     * Mirrors write: it reads the identity int and returns the instance already built for it if
     * the map has one, otherwise it reads the null marker and then the fields. Callers that pass
     * the same map get shared instances back across the nested products and fee details.
     */
    public static RealGoldOrderDetail read(Parcel parcel, Map<Integer, Object> identityMap) {
        RealGoldOrderDetail realGoldOrderDetail;
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            realGoldOrderDetail = (RealGoldOrderDetail) identityMap.get(identity);
            // A null entry under a nonzero identity is a placeholder whose object was never set,
            // so it is treated as a loop; identity 0 is exempt because null objects are stored
            // under it.
            if (realGoldOrderDetail == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            int nullMarker = parcel.readInt();
            // Storing null here lets later bare 0 identities resolve to null without another
            // marker.
            if (nullMarker == -1) {
                realGoldOrderDetail = null;
                identityMap.put(identity, null);
            } else {
                // The placeholder is replaced by the real instance before any field is read, so
                // nested records that point back to this order get this same object, even while it
                // is only partly filled.
                identityMap.put(identity, null);
                int i = 0;
                RealGoldOrderDetail orderDetail = new RealGoldOrderDetail();
                identityMap.put(identity, orderDetail);
                orderDetail.setDate(parcel.readString());
                orderDetail.setOrderType(parcel.readInt());
                orderDetail.setTransportFee(parcel.readLong());
                orderDetail.setExpressNo(parcel.readString());
                orderDetail.setpGoldMoney(parcel.readLong());
                orderDetail.setFee(parcel.readLong());
                orderDetail.setBillExpressNo(parcel.readString());
                orderDetail.setExpress(parcel.readString());
                int productCount = parcel.readInt();
                com.galsalor.gbankerandroid.model.real.RealGoldProduct[] realGoldProductArray;
                // A negative count is write's marker for a null array, while a count of 0 yields
                // an empty array.
                if (productCount < 0) {
                    realGoldProductArray = null;
                } else {
                    realGoldProductArray = new com.galsalor.gbankerandroid.model.real.RealGoldProduct[productCount];
                    for (int index = 0; index < productCount; index++) {
                        com.galsalor.gbankerandroid.model.real.RealGoldProduct realGoldProduct = RealGoldProduct$$Parcelable.read(parcel, identityMap);
                        realGoldProductArray[index] = realGoldProduct;
                    }
                }
                orderDetail.setProducts(realGoldProductArray);
                orderDetail.setBillStatusStr(parcel.readString());
                orderDetail.setBillText(parcel.readString());
                orderDetail.setBillMoney(parcel.readLong());
                orderDetail.setPayAccountMoney(parcel.readLong());
                // Any value other than 1 reads back as false.
                orderDetail.setUseCashBalance(parcel.readInt() == 1);
                orderDetail.setBillStatus(parcel.readInt());
                orderDetail.setId(parcel.readString());
                orderDetail.setPayOnlineMoney(parcel.readLong());
                orderDetail.setBillNo(parcel.readString());
                orderDetail.setOrderNo(parcel.readString());
                orderDetail.setReceiveAddress(parcel.readString());
                orderDetail.setReceiverName(parcel.readString());
                orderDetail.setBillType(parcel.readString());
                orderDetail.setPayAccountWeight(parcel.readLong());
                orderDetail.setTotalMoney(parcel.readLong());
                orderDetail.setCurrentPrice(parcel.readLong());
                orderDetail.setUserId(parcel.readString());
                orderDetail.setBillName(parcel.readString());
                orderDetail.setPayStatusStr(parcel.readString());
                orderDetail.setContacterPhone(parcel.readString());
                int feeDetailCount = parcel.readInt();
                RealGoldFeeDetail[] realGoldFeeDetailArray;
                if (feeDetailCount < 0) {
                    realGoldFeeDetailArray = null;
                } else {
                    realGoldFeeDetailArray = new RealGoldFeeDetail[feeDetailCount];
                    // i was set to 0 above and steps through the fee details the same way index
                    // steps through the products.
                    while (i < feeDetailCount) {
                        RealGoldFeeDetail realGoldFeeDetail = RealGoldFeeDetail$$Parcelable.read(parcel, identityMap);
                        realGoldFeeDetailArray[i] = realGoldFeeDetail;
                        i++;
                    }
                }
                orderDetail.setFeeDetails(realGoldFeeDetailArray);
                orderDetail.setInsureFee(parcel.readLong());
                orderDetail.setFeeWeight(parcel.readLong());
                orderDetail.setBuyWeight(parcel.readLong());
                orderDetail.setPostCode(parcel.readString());
                orderDetail.setFeeStatus(parcel.readInt());
                orderDetail.setProcessFee(parcel.readLong());
                realGoldOrderDetail = orderDetail;
            }
        }
        return realGoldOrderDetail;
    }

    public static final class Creator$$54 implements Parcelable.Creator<RealGoldOrderDetail$$Parcelable> {

        public RealGoldOrderDetail$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel starts with its own empty identity map, so instances are
            // never shared between separate reads.
            return new RealGoldOrderDetail$$Parcelable(RealGoldOrderDetail$$Parcelable.read(parcel, new HashMap<Integer, Object>()));
        }

        /**
         * Only allocates the array, and its slots stay null until they are filled.
         */
        public RealGoldOrderDetail$$Parcelable[] newArray(int size) {
            return new RealGoldOrderDetail$$Parcelable[size];
        }
    }
}
