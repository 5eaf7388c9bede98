/*
 * Lets a ReceiptGoldDetail cross an Android Parcel, either alone through CREATOR and writeToParcel
 * or nested inside another parcel by way of the static write and read. write emits the object's
 * identity code, then a presence marker and the fields in one fixed order, and hands each array
 * element to ReceiptGoldDetailList's writer. read walks the same order. A seen-id set on the write
 * side and a seen-object map on the read side let an object that is referenced twice come back as
 * a single instance.
 */
package com.galsalor.gbankerandroid.model.storegold;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Auto-generated Parcelable for {@link ReceiptGoldDetail}.
 * @see com.galsalor.gbankerandroid.model.storegold.ReceiptGoldDetail
 */
public class ReceiptGoldDetail$$Parcelable implements Parcelable, ParcelWrapper<ReceiptGoldDetail>
{
    /**
     * The wrapped instance. It may be null, in which case only its identity and the null marker
     * are written.
     */
    private ReceiptGoldDetail receiptGoldDetail;

    public ReceiptGoldDetail$$Parcelable(ReceiptGoldDetail unwrappedReceiptGoldDetail)
    {
        receiptGoldDetail = unwrappedReceiptGoldDetail;
    }

    /**
     * Writes the marker and fields only the first time an identity appears in seenIds, so a
     * repeated object costs one int and read returns the same instance for it.
     * System.identityHashCode(null) is 0, so a null detail writes 0 followed by -1.
     */
    public static void write(ReceiptGoldDetail receiptGoldDetail, Parcel parcel, int flags, Set<Integer> seenIds)
    {
        Integer identity = System.identityHashCode(receiptGoldDetail);
        parcel.writeInt(identity);
        if (!seenIds.contains(identity)) {
            seenIds.add(identity);
            if (receiptGoldDetail == null) {
                parcel.writeInt(-1);
            } else {
                // read only tests for -1, so any other value would also count as present.
                parcel.writeInt(1);
                parcel.writeString(receiptGoldDetail.getDate());
                parcel.writeString(receiptGoldDetail.getUnfreezeDate());
                parcel.writeString(receiptGoldDetail.getOrderNo());
                parcel.writeString(receiptGoldDetail.getInterestEndDate());
                parcel.writeLong(receiptGoldDetail.getGoldWeight());
                // A null array is written as length -1 and an empty array as 0 with no elements;
                // read turns any negative length back into null.
                if (receiptGoldDetail.getReceiptGoldDetailLists() == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(receiptGoldDetail.getReceiptGoldDetailLists().length);
                    for (com.galsalor.gbankerandroid.model.storegold.ReceiptGoldDetailList listelement : receiptGoldDetail.getReceiptGoldDetailLists()) {
                        // Passing the shared seenIds means an element that appears twice is
                        // written in full only once.
                        ReceiptGoldDetailList$$Parcelable.write(listelement, parcel, flags, seenIds);
                    }
                }
                parcel.writeString(receiptGoldDetail.getDepositName());
                parcel.writeLong(receiptGoldDetail.getBeGoldWeight());
                parcel.writeString(receiptGoldDetail.getNumber());
                parcel.writeInt(receiptGoldDetail.getRate());
                parcel.writeString(receiptGoldDetail.getId());
                parcel.writeInt(receiptGoldDetail.getDepositType());
                parcel.writeInt(receiptGoldDetail.getStatus());
                parcel.writeString(receiptGoldDetail.getInterestStartDate());
            }
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        // A new set for each call keeps identities from one parcel out of the next.
        write(receiptGoldDetail, out, flags, new HashSet<Integer>());
    }

    /**
     * Mirrors write. It reads the identity and returns the stored instance if that identity was
     * already read; otherwise it reads the marker and the fields in write's order. Nested reads
     * must share this same map so that repeated identities resolve to one object.
     */
    @SuppressWarnings("unchecked")
    public static ReceiptGoldDetail read(Parcel parcel, Map<Integer, Object> seenObjects)
    {
        ReceiptGoldDetail receiptGoldDetail;
        int __id = parcel.readInt();
        if (seenObjects.containsKey(__id)) {
            receiptGoldDetail = (ReceiptGoldDetail)seenObjects.get(__id);
            // A key mapped to null under a non-zero id means that object is still being built. Id
            // 0 is the null object's identity, so a repeated null passes this check.
            if (receiptGoldDetail == null && __id != 0)
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            if (parcel.readInt() == -1) {
                receiptGoldDetail = null;
                seenObjects.put(__id, null);
            } else {
                // The null placeholder is replaced by the new instance before any field is read,
                // so a nested reference back to this detail resolves instead of tripping the loop
                // check.
                seenObjects.put(__id, null);
                receiptGoldDetail = new ReceiptGoldDetail();
                seenObjects.put(__id, receiptGoldDetail);
                // This order must match write exactly; both sides use the same getter and setter
                // pairs.
                receiptGoldDetail.setDate(parcel.readString());
                receiptGoldDetail.setUnfreezeDate(parcel.readString());
                receiptGoldDetail.setOrderNo(parcel.readString());
                receiptGoldDetail.setInterestEndDate(parcel.readString());
                receiptGoldDetail.setGoldWeight(parcel.readLong());
                int __receiptGoldDetailListsLength0 = parcel.readInt();
                ReceiptGoldDetailList[] receiptGoldDetailListsArray;
                if (__receiptGoldDetailListsLength0 < 0) {
                    receiptGoldDetailListsArray = null;
                } else {
                    receiptGoldDetailListsArray = new ReceiptGoldDetailList[__receiptGoldDetailListsLength0];
                    for (int i = 0; i < __receiptGoldDetailListsLength0; i++) {
                        // Each element reads its own identity and marker, sharing seenObjects with
                        // this call.
                        com.galsalor.gbankerandroid.model.storegold.ReceiptGoldDetailList receiptGoldDetailListsElement = ReceiptGoldDetailList$$Parcelable.read(parcel, seenObjects);
                        receiptGoldDetailListsArray[i] = receiptGoldDetailListsElement;
                    }
                }
                receiptGoldDetail.setReceiptGoldDetailLists(receiptGoldDetailListsArray);
                receiptGoldDetail.setDepositName(parcel.readString());
                receiptGoldDetail.setBeGoldWeight(parcel.readLong());
                receiptGoldDetail.setNumber(parcel.readString());
                receiptGoldDetail.setRate(parcel.readInt());
                receiptGoldDetail.setId(parcel.readString());
                receiptGoldDetail.setDepositType(parcel.readInt());
                receiptGoldDetail.setStatus(parcel.readInt());
                receiptGoldDetail.setInterestStartDate(parcel.readString());
            }
        }
        return receiptGoldDetail;
    }

    public static final Creator CREATOR = new Creator();

    @Override
    public ReceiptGoldDetail getParcel() {
        return receiptGoldDetail;
    }

    public static final class Creator implements Parcelable.Creator<ReceiptGoldDetail$$Parcelable>
    {
        @Override
        public ReceiptGoldDetail$$Parcelable createFromParcel(Parcel parcel)
        {
            // Uses a fresh map for each top-level parcel, so identities from earlier reads are not
            // reused.
            return new ReceiptGoldDetail$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        @Override
        public ReceiptGoldDetail$$Parcelable[] newArray(int size)
        {
            return new ReceiptGoldDetail$$Parcelable[size];
        }
    }
}
