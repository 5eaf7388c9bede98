/*
 * Writes a WithDrawGoldOnLineOrderStatusDetail.FeeListBean into an Android Parcel and reads it
 * back, as a Parcelable wrapper the Parceler library can unwrap through getParcel. The static
 * write and read do the work; writeToParcel and CREATOR.createFromParcel call them with a new
 * visited set or record map, so duplicate detection spans one call. A bean takes an identity int,
 * a presence marker, then fee code and fee name as strings and the fee money as a long.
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

public class WithDrawGoldOnLineOrderStatusDetail$FeeListBean$$Parcelable
    implements Parcelable, ParcelWrapper<WithDrawGoldOnLineOrderStatusDetail.FeeListBean>
{

    /**
     * The wrapped fee bean, which may be null; null is encoded by the -1 marker.
     */
    private WithDrawGoldOnLineOrderStatusDetail.FeeListBean feeListBean;
    /**
     * Android finds this public static CREATOR field to recreate the wrapper.
     */
    public final static Creator$$49 CREATOR = new Creator$$49();

    public WithDrawGoldOnLineOrderStatusDetail$FeeListBean$$Parcelable(WithDrawGoldOnLineOrderStatusDetail.FeeListBean feeListBean) {
        super();
        this.feeListBean = feeListBean;
    }

    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel parcel, int flags) {
        write(feeListBean, parcel, flags, new HashSet<Integer>());
    }

    public static void write(WithDrawGoldOnLineOrderStatusDetail.FeeListBean feeListBean, Parcel parcel, int flags, Set<Integer> visited) {
        // Instances already written are only referenced by their identity hash
        int identity = System.identityHashCode(feeListBean);
        parcel.writeInt(identity);
        // Checked before the null test, so a null (identity 0) writes 0 and -1 once and only 0
        // afterwards within the same call.
        if (visited.contains(identity)) {
            return ;
        } else {
            visited.add(identity);
        }
        if (feeListBean == null) {
            parcel.writeInt(-1);
            return ;
        } else {
            parcel.writeInt(1);
        }
        // Two strings then a long; read must use the same order and types.
        parcel.writeString(feeListBean.getFeeCode());
        parcel.writeString(feeListBean.getFeeName());
        parcel.writeLong(feeListBean.getFeeMoney());
    }

    /**
     * 0 states that no file descriptors are included.
     */
    public int describeContents() {
        return 0;
    }

    public WithDrawGoldOnLineOrderStatusDetail.FeeListBean getParcel() {
        return feeListBean;
    }

    /**
     * Mirrors write: the identity comes first, and the marker and fields follow only for an
     * identity not yet in record.
     */
    public static WithDrawGoldOnLineOrderStatusDetail.FeeListBean read(Parcel parcel, Map<Integer, Object> record) {
        int reflectionHash = parcel.readInt();
        WithDrawGoldOnLineOrderStatusDetail.FeeListBean feeListBean;
        if (record.containsKey(reflectionHash)) {
            feeListBean = ((WithDrawGoldOnLineOrderStatusDetail.FeeListBean) record.get(reflectionHash));
            // A null entry under a nonzero hash is the placeholder of an instance under
            // construction, so this is treated as a loop and throws; hash 0 is the null case.
            if ((feeListBean == null)&&(reflectionHash!= 0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            if (parcel.readInt() == (-1)) {
                feeListBean = null;
                record.put(reflectionHash, feeListBean);
            } else {
                // Registers the hash as in progress before the bean is built; the next line swaps
                // in the new instance.
                record.put(reflectionHash, null);
                feeListBean = new WithDrawGoldOnLineOrderStatusDetail.FeeListBean();
                record.put(reflectionHash, feeListBean);
                feeListBean.setFeeCode(parcel.readString());
                feeListBean.setFeeName(parcel.readString());
                feeListBean.setFeeMoney(parcel.readLong());
            }
        }
        return feeListBean;
    }

    public final static class Creator$$49
        implements android.os.Parcelable.Creator<WithDrawGoldOnLineOrderStatusDetail$FeeListBean$$Parcelable>
    {


        public WithDrawGoldOnLineOrderStatusDetail$FeeListBean$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh map per top-level read keeps hashes from separate Parcels apart.
            return new WithDrawGoldOnLineOrderStatusDetail$FeeListBean$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        public WithDrawGoldOnLineOrderStatusDetail$FeeListBean$$Parcelable[] newArray(int size) {
            return new WithDrawGoldOnLineOrderStatusDetail$FeeListBean$$Parcelable[size] ;
        }

    }

}
