/*
 * Carries a WithDrawGoldOnLineOrderStatusDetail across an Android Parcel, including its four lists
 * of nested beans. writeToParcel and the Creator each start a fresh identity set or map and hand
 * it to the static write or read, which pass the same set or map to the nested bean wrappers for
 * every list element. Scalar fields go first in a fixed order, then the details, express, fee and
 * invoice lists in that order, each written as a size and its elements. read rebuilds the lists as
 * ArrayLists and sets them on the new instance after its scalar fields.
 */
package com.galsalor.gbankerandroid.model.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Writes a WithDrawGoldOnLineOrderStatusDetail to a Parcel and reads it back: its identity hash,
 * then -1 for null or 1, then the fields in declaration order, which read must follow exactly.
 * Lists are written as a size (-1 for null) and their elements.
 */
public class WithDrawGoldOnLineOrderStatusDetail$$Parcelable
    implements Parcelable, ParcelWrapper<WithDrawGoldOnLineOrderStatusDetail>
{

    /**
     * The wrapped instance; null is carried as identity 0 followed by -1.
     */
    private WithDrawGoldOnLineOrderStatusDetail withDrawGoldOnLineOrderStatusDetail;
    /**
     * Android finds this public static CREATOR field to rebuild the wrapper.
     */
    public final static Creator$$28 CREATOR = new Creator$$28();

    public WithDrawGoldOnLineOrderStatusDetail$$Parcelable(WithDrawGoldOnLineOrderStatusDetail withDrawGoldOnLineOrderStatusDetail) {
        this.withDrawGoldOnLineOrderStatusDetail = withDrawGoldOnLineOrderStatusDetail;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new set for each top-level write, which is also the set passed to every nested element
        // write.
        write(withDrawGoldOnLineOrderStatusDetail, parcel, flags, new HashSet<Integer>());
    }

    public static void write(WithDrawGoldOnLineOrderStatusDetail withDrawGoldOnLineOrderStatusDetail, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(withDrawGoldOnLineOrderStatusDetail);
        // Written before any check, so read can always take the identity first; null gives 0.
        parcel.writeInt(identity);
        // A repeated instance is written as its identity alone and returns before its fields and
        // lists.
        if (identities.contains(identity)) {
            return ;
        }
        identities.add(identity);
        // Null is recorded in the set as identity 0 before the -1, so later nulls under the same
        // set write only 0.
        if (withDrawGoldOnLineOrderStatusDetail == null) {
            parcel.writeInt(-1);
            return ;
        }
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(withDrawGoldOnLineOrderStatusDetail.getOrderNo());
        // orderType, subType and status are three consecutive ints; swapping two of them on one
        // side only would go unnoticed, since all three read as ints.
        parcel.writeInt(withDrawGoldOnLineOrderStatusDetail.getOrderType());
        parcel.writeInt(withDrawGoldOnLineOrderStatusDetail.getSubType());
        parcel.writeInt(withDrawGoldOnLineOrderStatusDetail.getStatus());
        parcel.writeString(withDrawGoldOnLineOrderStatusDetail.getStatusStr());
        parcel.writeString(withDrawGoldOnLineOrderStatusDetail.getOrderTime());
        // The four money values and the gold weight are five consecutive longs, so the same rule
        // holds: their order must be the same in read.
        parcel.writeLong(withDrawGoldOnLineOrderStatusDetail.getOrderMoney());
        parcel.writeLong(withDrawGoldOnLineOrderStatusDetail.getPayMoney());
        parcel.writeLong(withDrawGoldOnLineOrderStatusDetail.getBalanceMoney());
        parcel.writeLong(withDrawGoldOnLineOrderStatusDetail.getThirdPayMoney());
        parcel.writeLong(withDrawGoldOnLineOrderStatusDetail.getOrderGoldWeight());
        // storeId sits between the weight and the expiry; moving it on one side shifts every value
        // after it.
        parcel.writeString(withDrawGoldOnLineOrderStatusDetail.getStoreId());
        parcel.writeString(withDrawGoldOnLineOrderStatusDetail.getExpireTime());
        // Example: a null detailsList writes -1 and no elements, an empty one writes 0, and a list
        // of two writes 2 followed by two element records; read gives back null, an empty
        // ArrayList and a two-element ArrayList respectively.
        if (withDrawGoldOnLineOrderStatusDetail.getDetailsList() == null) {
            parcel.writeInt(-1);
        } else {
            // The size is taken before iterating, so the list must not change while it is written,
            // or the count and the records that follow disagree.
            parcel.writeInt(withDrawGoldOnLineOrderStatusDetail.getDetailsList().size());
            for (WithDrawGoldOnLineOrderStatusDetail.DetailsListBean item : withDrawGoldOnLineOrderStatusDetail.getDetailsList()) {
                // Elements get this parcel's identity set, so the nested writer sees every
                // identity already recorded, including the parent's and those of earlier elements
                // in any list.
                WithDrawGoldOnLineOrderStatusDetail$DetailsListBean$$Parcelable.write(item, parcel, flags, identities);
            }
        }
        // The same size-then-elements layout; the express list comes second, and read expects it
        // second.
        if (withDrawGoldOnLineOrderStatusDetail.getExpressList() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(withDrawGoldOnLineOrderStatusDetail.getExpressList().size());
            for (WithDrawGoldOnLineOrderStatusDetail.ExpressListBean item : withDrawGoldOnLineOrderStatusDetail.getExpressList()) {
                WithDrawGoldOnLineOrderStatusDetail$ExpressListBean$$Parcelable.write(item, parcel, flags, identities);
            }
        }
        // The fee list is third in both write and read.
        if (withDrawGoldOnLineOrderStatusDetail.getFeeList() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(withDrawGoldOnLineOrderStatusDetail.getFeeList().size());
            for (WithDrawGoldOnLineOrderStatusDetail.FeeListBean item : withDrawGoldOnLineOrderStatusDetail.getFeeList()) {
                WithDrawGoldOnLineOrderStatusDetail$FeeListBean$$Parcelable.write(item, parcel, flags, identities);
            }
        }
        // The invoice list is the last value written, so anything appended after it must be read
        // after the invoice loop too.
        if (withDrawGoldOnLineOrderStatusDetail.getInvoiceList() == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(withDrawGoldOnLineOrderStatusDetail.getInvoiceList().size());
            for (WithDrawGoldOnLineOrderStatusDetail.InvoiceInfo item : withDrawGoldOnLineOrderStatusDetail.getInvoiceList()) {
                WithDrawGoldOnLineOrderStatusDetail$InvoiceInfo$$Parcelable.write(item, parcel, flags, identities);
            }
        }
    }

    /**
     * 0 declares no file descriptors in the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped instance: the object read after createFromParcel, or null if null was
     * written.
     */
    public WithDrawGoldOnLineOrderStatusDetail getParcel() {
        return withDrawGoldOnLineOrderStatusDetail;
    }

    public static WithDrawGoldOnLineOrderStatusDetail read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        // A repeated identity carries nothing more on the wire, so the cached value is returned
        // without further reads.
        if (identityMap.containsKey(identity)) {
            WithDrawGoldOnLineOrderStatusDetail cached = (WithDrawGoldOnLineOrderStatusDetail) identityMap.get(identity);
            // A null under a nonzero identity is an instance still being read: a loop.
            if (cached == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return cached;
        }
        // Only -1 means null; any other flag is taken as present.
        if (parcel.readInt() == -1) {
            identityMap.put(identity, null);
            return null;
        }
        // Marks the identity as under construction; a lookup of it before the next put would trip
        // the loop check.
        identityMap.put(identity, null);
        WithDrawGoldOnLineOrderStatusDetail withDrawGoldOnLineOrderStatusDetail = new WithDrawGoldOnLineOrderStatusDetail();
        // Registered before the lists are read, since the nested readers get the same map and any
        // lookup of this identity during them finds this instance.
        identityMap.put(identity, withDrawGoldOnLineOrderStatusDetail);
        withDrawGoldOnLineOrderStatusDetail.setOrderNo(parcel.readString());
        withDrawGoldOnLineOrderStatusDetail.setOrderType(parcel.readInt());
        withDrawGoldOnLineOrderStatusDetail.setSubType(parcel.readInt());
        withDrawGoldOnLineOrderStatusDetail.setStatus(parcel.readInt());
        withDrawGoldOnLineOrderStatusDetail.setStatusStr(parcel.readString());
        withDrawGoldOnLineOrderStatusDetail.setOrderTime(parcel.readString());
        withDrawGoldOnLineOrderStatusDetail.setOrderMoney(parcel.readLong());
        withDrawGoldOnLineOrderStatusDetail.setPayMoney(parcel.readLong());
        withDrawGoldOnLineOrderStatusDetail.setBalanceMoney(parcel.readLong());
        withDrawGoldOnLineOrderStatusDetail.setThirdPayMoney(parcel.readLong());
        withDrawGoldOnLineOrderStatusDetail.setOrderGoldWeight(parcel.readLong());
        withDrawGoldOnLineOrderStatusDetail.setStoreId(parcel.readString());
        withDrawGoldOnLineOrderStatusDetail.setExpireTime(parcel.readString());
        // Any negative size, not just -1, gives a null list.
        int detailsListSize = parcel.readInt();
        ArrayList<WithDrawGoldOnLineOrderStatusDetail.DetailsListBean> detailsList;
        if (detailsListSize < 0) {
            detailsList = null;
        } else {
            // Capacity is the count read, so the list does not grow while the elements are added.
            detailsList = new ArrayList<WithDrawGoldOnLineOrderStatusDetail.DetailsListBean>(detailsListSize);
            for (int i = 0; i < detailsListSize; i++) {
                // Elements are appended in parcel order, so the rebuilt list keeps the written
                // order.
                detailsList.add(WithDrawGoldOnLineOrderStatusDetail$DetailsListBean$$Parcelable.read(parcel, identityMap));
            }
        }
        // Set even when null, so the field matches what was written instead of keeping whatever
        // the constructor left.
        withDrawGoldOnLineOrderStatusDetail.setDetailsList(detailsList);
        // Read right after the details elements, since the express size follows them on the wire.
        int expressListSize = parcel.readInt();
        ArrayList<WithDrawGoldOnLineOrderStatusDetail.ExpressListBean> expressList;
        if (expressListSize < 0) {
            expressList = null;
        } else {
            expressList = new ArrayList<WithDrawGoldOnLineOrderStatusDetail.ExpressListBean>(expressListSize);
            for (int i = 0; i < expressListSize; i++) {
                expressList.add(WithDrawGoldOnLineOrderStatusDetail$ExpressListBean$$Parcelable.read(parcel, identityMap));
            }
        }
        withDrawGoldOnLineOrderStatusDetail.setExpressList(expressList);
        int feeListSize = parcel.readInt();
        ArrayList<WithDrawGoldOnLineOrderStatusDetail.FeeListBean> feeList;
        if (feeListSize < 0) {
            feeList = null;
        } else {
            feeList = new ArrayList<WithDrawGoldOnLineOrderStatusDetail.FeeListBean>(feeListSize);
            for (int i = 0; i < feeListSize; i++) {
                feeList.add(WithDrawGoldOnLineOrderStatusDetail$FeeListBean$$Parcelable.read(parcel, identityMap));
            }
        }
        withDrawGoldOnLineOrderStatusDetail.setFeeList(feeList);
        // Last size on the wire; reading it early would take an element record as the count.
        int invoiceListSize = parcel.readInt();
        ArrayList<WithDrawGoldOnLineOrderStatusDetail.InvoiceInfo> invoiceList;
        if (invoiceListSize < 0) {
            invoiceList = null;
        } else {
            invoiceList = new ArrayList<WithDrawGoldOnLineOrderStatusDetail.InvoiceInfo>(invoiceListSize);
            for (int i = 0; i < invoiceListSize; i++) {
                invoiceList.add(WithDrawGoldOnLineOrderStatusDetail$InvoiceInfo$$Parcelable.read(parcel, identityMap));
            }
        }
        // Each list setter receives an ArrayList, whatever list type was originally written.
        withDrawGoldOnLineOrderStatusDetail.setInvoiceList(invoiceList);
        return withDrawGoldOnLineOrderStatusDetail;
    }

    /**
     * Android calls this Creator to turn parcel data back into the wrapper.
     */
    public final static class Creator$$28
        implements Parcelable.Creator<WithDrawGoldOnLineOrderStatusDetail$$Parcelable>
    {

        public WithDrawGoldOnLineOrderStatusDetail$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new WithDrawGoldOnLineOrderStatusDetail$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        /**
         * Returns an array of empty slots; Android fills it.
         */
        public WithDrawGoldOnLineOrderStatusDetail$$Parcelable[] newArray(int size) {
            return new WithDrawGoldOnLineOrderStatusDetail$$Parcelable[size];
        }

    }

}
