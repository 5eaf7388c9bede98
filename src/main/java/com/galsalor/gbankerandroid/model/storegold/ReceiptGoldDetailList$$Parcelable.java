/*
 * Lets a ReceiptGoldDetailList cross an Android Parcel, either alone through CREATOR and
 * writeToParcel or as an array element inside ReceiptGoldDetail's parcel. write records the
 * object's identity and, the first time it is seen, a presence marker plus four values. read
 * reverses that order; because the target has no setters, it collects the values into locals and
 * builds the object through its four-argument constructor.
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
 * Auto-generated Parcelable for {@link ReceiptGoldDetailList}.
 * @see com.galsalor.gbankerandroid.model.storegold.ReceiptGoldDetailList
 */
public class ReceiptGoldDetailList$$Parcelable implements Parcelable, ParcelWrapper<ReceiptGoldDetailList>
{
    private ReceiptGoldDetailList receiptGoldDetailList;

    public ReceiptGoldDetailList$$Parcelable(ReceiptGoldDetailList unwrappedReceiptGoldDetailList)
    {
        receiptGoldDetailList = unwrappedReceiptGoldDetailList;
    }

    /**
     * A repeated identity in seenIds writes only the id. A null object has identity 0 and writes 0
     * then -1 the first time.
     */
    public static void write(ReceiptGoldDetailList receiptGoldDetailList, Parcel parcel, int flags, Set<Integer> seenIds)
    {
        Integer identity = System.identityHashCode(receiptGoldDetailList);
        parcel.writeInt(identity);
        if (!seenIds.contains(identity)) {
            seenIds.add(identity);
            if (receiptGoldDetailList == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // This order is the order read uses, and also the constructor's parameter order.
                parcel.writeInt(receiptGoldDetailList.getLossRate());
                parcel.writeLong(receiptGoldDetailList.getBeGoldWeight());
                parcel.writeLong(receiptGoldDetailList.getGoldWeight());
                parcel.writeString(receiptGoldDetailList.getGoldTypeName());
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
        // A fresh set, so each top-level write starts with no identities seen.
        write(receiptGoldDetailList, out, flags, new HashSet<Integer>());
    }

    @SuppressWarnings("unchecked")
    public static ReceiptGoldDetailList read(Parcel parcel, Map<Integer, Object> seenObjects)
    {
        ReceiptGoldDetailList receiptGoldDetailList;
        int __id = parcel.readInt();
        if (seenObjects.containsKey(__id)) {
            receiptGoldDetailList = (ReceiptGoldDetailList)seenObjects.get(__id);
            // Null stored under a non-zero id means the object is still being constructed; id 0
            // belongs to the null object.
            if (receiptGoldDetailList == null && __id != 0)
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            if (parcel.readInt() == -1) {
                receiptGoldDetailList = null;
                seenObjects.put(__id, null);
            } else {
                // The placeholder stays null until the constructor returns, so a reference back to
                // this object while its values are being read would throw through the loop check
                // above.
                seenObjects.put(__id, null);
                int __lossRate1 = parcel.readInt();
                long __beGoldWeight2 = parcel.readLong();
                long __goldWeight3 = parcel.readLong();
                String __goldTypeName4 = parcel.readString();
                // Argument order must match the constructor: lossRate, beGoldWeight, goldWeight,
                // goldTypeName.
                receiptGoldDetailList = new ReceiptGoldDetailList(__lossRate1, __beGoldWeight2, __goldWeight3, __goldTypeName4);
                seenObjects.put(__id, receiptGoldDetailList);
            }
        }
        return receiptGoldDetailList;
    }

    public static final Creator CREATOR = new Creator();

    @Override
    public ReceiptGoldDetailList getParcel() {
        return receiptGoldDetailList;
    }

    public static final class Creator implements Parcelable.Creator<ReceiptGoldDetailList$$Parcelable>
    {
        @Override
        public ReceiptGoldDetailList$$Parcelable createFromParcel(Parcel parcel)
        {
            // A fresh map for each top-level read, matching the fresh set on the write side.
            return new ReceiptGoldDetailList$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        @Override
        public ReceiptGoldDetailList$$Parcelable[] newArray(int size)
        {
            return new ReceiptGoldDetailList$$Parcelable[size];
        }
    }
}
