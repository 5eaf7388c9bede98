package com.galsalor.gbankerandroid.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Generated Parcelable wrapper class for Trans2DepositOrderStatusDetail.
 * <p/>
 * To use the wrapped Parcelable simply wrap the target within this wrapper
 * class.  The wrapper will handle the Parcelable implementation details.
 * <p/>
 * For example, given a method someMethod(Foo foo) wrap the Foo instance in the
 * Parcelable wrapper.
 * <p/>
 * someMethod(Parcels.wrap(foo))
 */
@SuppressWarnings("ParcelClassLoader")
public class Trans2DepositOrderStatusDetail$$Parcelable implements Parcelable, ParcelWrapper<Trans2DepositOrderStatusDetail> {

    public static final Creator CREATOR = new Creator();

    private Trans2DepositOrderStatusDetail trans2DepositOrderStatusDetail;

    /**
     * Public constructor that supports the Parcelable protocol.
     */
    @SuppressWarnings("UnusedDeclaration")
    public Trans2DepositOrderStatusDetail$$Parcelable(Trans2DepositOrderStatusDetail trans2DepositOrderStatusDetail) {
        this.trans2DepositOrderStatusDetail = trans2DepositOrderStatusDetail;
    }

    /**
     * Writes the identity hash first, then -1 for null or 1 followed by the fields in declaration
     * order; read() must take them back in exactly that order.
     */
    @SuppressWarnings("Convert2Diamond")
    public static void write(Trans2DepositOrderStatusDetail detail, Parcel __parcel, int flags, Set<Integer> __seen) {
        int __identity = System.identityHashCode(detail);
        __parcel.writeInt(__identity);

        if (__seen.contains(__identity)) {
            return;
        }
        __seen.add(__identity);

        if (detail == null) {
            __parcel.writeInt(-1);
            return;
        }

        __parcel.writeInt(1);

        __parcel.writeString(detail.getOrderNo());
        __parcel.writeInt(detail.getOrderType());
        __parcel.writeInt(detail.getStatus());
        __parcel.writeString(detail.getStatusStr());
        __parcel.writeString(detail.getOrderTime());
        __parcel.writeString(detail.getOrderDescription());
        __parcel.writeLong(detail.getOrderGoldWeight());
        __parcel.writeString(detail.getExpireTime());
        __parcel.writeString(detail.getContractViewUrl());
    }

    @SuppressWarnings("UnusedAssignment")
    public static Trans2DepositOrderStatusDetail read(Parcel __parcel, Map<Integer, Object> __seen) {
        int __id = __parcel.readInt();
        Trans2DepositOrderStatusDetail detail = null;

        if (__seen.containsKey(__id)) {
            detail = (Trans2DepositOrderStatusDetail) __seen.get(__id);
            // A null entry with a nonzero id is an instance still under construction: a loop.
            if (detail == null && __id != 0)
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        } else {
            if (__parcel.readInt() == -1) {
                __seen.put(__id, null);
                return null;
            }

            __seen.put(__id, null);
            detail = new Trans2DepositOrderStatusDetail();
            __seen.put(__id, detail);

            detail.setOrderNo(__parcel.readString());
            detail.setOrderType(__parcel.readInt());
            detail.setStatus(__parcel.readInt());
            detail.setStatusStr(__parcel.readString());
            detail.setOrderTime(__parcel.readString());
            detail.setOrderDescription(__parcel.readString());
            detail.setOrderGoldWeight(__parcel.readLong());
            detail.setExpireTime(__parcel.readString());
            detail.setContractViewUrl(__parcel.readString());
        }

        return detail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(trans2DepositOrderStatusDetail, parcel, flags, new HashSet<Integer>());
    }

    @Override
    public Trans2DepositOrderStatusDetail getParcel() {
        return trans2DepositOrderStatusDetail;
    }

    public static final class Creator implements Parcelable.Creator<Trans2DepositOrderStatusDetail$$Parcelable> {
        @SuppressWarnings("UnusedDeclaration")
        public Creator() {
        }

        @Override
        public Trans2DepositOrderStatusDetail$$Parcelable createFromParcel(Parcel parcel) {
            return new Trans2DepositOrderStatusDetail$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        @Override
        public Trans2DepositOrderStatusDetail$$Parcelable[] newArray(int size) {
            return new Trans2DepositOrderStatusDetail$$Parcelable[size];
        }
    }
}
