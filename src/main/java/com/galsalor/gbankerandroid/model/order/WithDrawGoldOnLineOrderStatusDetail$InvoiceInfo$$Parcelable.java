/*
 * Serialises a WithDrawGoldOnLineOrderStatusDetail.InvoiceInfo into an Android Parcel and rebuilds
 * it, wrapping the bean so the Parceler library can unwrap it through getParcel. writeToParcel and
 * CREATOR.createFromParcel hand off to the static write and read with a fresh visited set or
 * record map, so repeated instances are matched only inside one call. A record holds an identity
 * int, a presence marker of -1 or 1, then the invoice flag as int, the money as long and the item
 * as string.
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

public class WithDrawGoldOnLineOrderStatusDetail$InvoiceInfo$$Parcelable
    implements Parcelable, ParcelWrapper<WithDrawGoldOnLineOrderStatusDetail.InvoiceInfo>
{

    /**
     * The invoice bean being wrapped; a null value round-trips as null through the -1 marker.
     */
    private WithDrawGoldOnLineOrderStatusDetail.InvoiceInfo invoiceInfo;
    /**
     * Android reads this public static CREATOR field to unmarshal the wrapper.
     */
    public final static Creator$$46 CREATOR = new Creator$$46();

    public WithDrawGoldOnLineOrderStatusDetail$InvoiceInfo$$Parcelable(WithDrawGoldOnLineOrderStatusDetail.InvoiceInfo invoiceInfo) {
        super();
        this.invoiceInfo = invoiceInfo;
    }

    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel parcel, int flags) {
        write(invoiceInfo, parcel, flags, new HashSet<Integer>());
    }

    public static void write(WithDrawGoldOnLineOrderStatusDetail.InvoiceInfo invoiceInfo, Parcel parcel, int flags, Set<Integer> visited) {
        // Instances already written are only referenced by their identity hash
        int identity = System.identityHashCode(invoiceInfo);
        parcel.writeInt(identity);
        // The identity test comes before the null test, so a null (identity 0) writes 0 and -1
        // once, then only 0 for any repeat in the same call.
        if (visited.contains(identity)) {
            return ;
        } else {
            visited.add(identity);
        }
        if (invoiceInfo == null) {
            parcel.writeInt(-1);
            return ;
        } else {
            parcel.writeInt(1);
        }
        // An int, a long and a string, in the order read expects them.
        parcel.writeInt(invoiceInfo.getInvoiceFlag());
        parcel.writeLong(invoiceInfo.getInvoiceMoney());
        parcel.writeString(invoiceInfo.getInvoiceItem());
    }

    @Override
    public int describeContents() {
        // 0 reports that no file descriptors are written.
        return 0;
    }

    @Override
    public WithDrawGoldOnLineOrderStatusDetail.InvoiceInfo getParcel() {
        return invoiceInfo;
    }

    /**
     * Takes the identity first; a known one returns the stored instance, and only a new one reads
     * the marker and the three fields.
     */
    public static WithDrawGoldOnLineOrderStatusDetail.InvoiceInfo read(Parcel parcel, Map<Integer, Object> record) {
        int identity = parcel.readInt();
        WithDrawGoldOnLineOrderStatusDetail.InvoiceInfo invoiceInfo;
        if (record.containsKey(identity)) {
            invoiceInfo = ((WithDrawGoldOnLineOrderStatusDetail.InvoiceInfo) record.get(identity));
            // Finding null under a nonzero identity means the placeholder of an instance not yet
            // built, so this throws; identity 0 stands for a written null and is returned.
            if ((invoiceInfo == null)&&(identity!= 0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            if (parcel.readInt() == (-1)) {
                invoiceInfo = null;
                record.put(identity, invoiceInfo);
            } else {
                // The null placeholder registers the identity before construction and is replaced
                // by the instance on the next line.
                record.put(identity, null);
                invoiceInfo = new WithDrawGoldOnLineOrderStatusDetail.InvoiceInfo();
                record.put(identity, invoiceInfo);
                invoiceInfo.setInvoiceFlag(parcel.readInt());
                invoiceInfo.setInvoiceMoney(parcel.readLong());
                invoiceInfo.setInvoiceItem(parcel.readString());
            }
        }
        return invoiceInfo;
    }

    public final static class Creator$$46
        implements android.os.Parcelable.Creator<WithDrawGoldOnLineOrderStatusDetail$InvoiceInfo$$Parcelable>
    {


        public WithDrawGoldOnLineOrderStatusDetail$InvoiceInfo$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts with an empty map so identities do not leak between
            // Parcels.
            return new WithDrawGoldOnLineOrderStatusDetail$InvoiceInfo$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        public WithDrawGoldOnLineOrderStatusDetail$InvoiceInfo$$Parcelable[] newArray(int size) {
            return new WithDrawGoldOnLineOrderStatusDetail$InvoiceInfo$$Parcelable[size] ;
        }

    }

}
