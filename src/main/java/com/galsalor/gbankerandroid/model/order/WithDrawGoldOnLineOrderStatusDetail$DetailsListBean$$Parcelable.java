/*
 * Flattens a WithDrawGoldOnLineOrderStatusDetail.DetailsListBean into an Android Parcel and
 * rebuilds it, wrapping the bean so the Parceler library can unwrap it through getParcel.
 * writeToParcel passes the wrapped bean to the static write with a fresh visited set, and
 * CREATOR.createFromParcel passes the Parcel to the static read with a fresh record map, so
 * identity tracking covers one top-level call only. Each record is an identity int, then a
 * presence marker, then the five fields, and write and read must agree on field order and types or
 * every later value is misread.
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

public class WithDrawGoldOnLineOrderStatusDetail$DetailsListBean$$Parcelable
    implements Parcelable, ParcelWrapper<WithDrawGoldOnLineOrderStatusDetail.DetailsListBean>
{

    /**
     * The wrapped bean may be null, and write then records it with the -1 marker instead of
     * fields.
     */
    private WithDrawGoldOnLineOrderStatusDetail.DetailsListBean detailsListBean;
    /**
     * Android looks up this public static CREATOR field by name to rebuild the wrapper from a
     * Parcel.
     */
    public final static Creator$$47 CREATOR = new Creator$$47();

    public WithDrawGoldOnLineOrderStatusDetail$DetailsListBean$$Parcelable(WithDrawGoldOnLineOrderStatusDetail.DetailsListBean detailsListBean) {
        super();
        this.detailsListBean = detailsListBean;
    }

    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel parcel, int flags) {
        write(detailsListBean, parcel, flags, new HashSet<Integer>());
    }

    public static void write(WithDrawGoldOnLineOrderStatusDetail.DetailsListBean detailsListBean, Parcel parcel, int flags, Set<Integer> visited) {
        // Instances already written are only referenced by their identity hash
        int identity = System.identityHashCode(detailsListBean);
        parcel.writeInt(identity);
        // The visited check runs before the null test, so a null (identity hash 0) is written once
        // as 0 then -1, and a second null in the same call writes only 0; read accepts that
        // because it returns the stored null for identity 0 without throwing.
        if (visited.contains(identity)) {
            return ;
        } else {
            visited.add(identity);
        }
        if (detailsListBean == null) {
            parcel.writeInt(-1);
            return ;
        } else {
            parcel.writeInt(1);
        }
        // Order and types here must mirror the setters in read: int, string, string, long, string.
        parcel.writeInt(detailsListBean.getNumber());
        parcel.writeString(detailsListBean.getStandardName());
        parcel.writeString(detailsListBean.getGoodName());
        parcel.writeLong(detailsListBean.getWeight());
        parcel.writeString(detailsListBean.getPicture());
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened data holds no file descriptors or other special
        // objects.
        return 0;
    }

    @Override
    public WithDrawGoldOnLineOrderStatusDetail.DetailsListBean getParcel() {
        return detailsListBean;
    }

    /**
     * Consumes exactly what write produced; a known identity returns the instance already built so
     * shared references stay shared, while a new one reads the marker and, if present, the fields.
     */
    public static WithDrawGoldOnLineOrderStatusDetail.DetailsListBean read(Parcel parcel, Map<Integer, Object> record) {
        int identity = parcel.readInt();
        WithDrawGoldOnLineOrderStatusDetail.DetailsListBean detailsListBean;
        if (record.containsKey(identity)) {
            detailsListBean = ((WithDrawGoldOnLineOrderStatusDetail.DetailsListBean) record.get(identity));
            // A stored null under a nonzero identity is the under-construction placeholder, so
            // finding it means a reference back to an unfinished instance; identity 0 is the null
            // case and passes.
            if ((detailsListBean == null)&&(identity!= 0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            if (parcel.readInt() == (-1)) {
                detailsListBean = null;
                record.put(identity, detailsListBean);
            } else {
                // The null placeholder marks this identity as being built until the next line
                // stores the real instance.
                record.put(identity, null);
                detailsListBean = new WithDrawGoldOnLineOrderStatusDetail.DetailsListBean();
                record.put(identity, detailsListBean);
                detailsListBean.setNumber(parcel.readInt());
                detailsListBean.setStandardName(parcel.readString());
                detailsListBean.setGoodName(parcel.readString());
                detailsListBean.setWeight(parcel.readLong());
                detailsListBean.setPicture(parcel.readString());
            }
        }
        return detailsListBean;
    }

    public final static class Creator$$47
        implements android.os.Parcelable.Creator<WithDrawGoldOnLineOrderStatusDetail$DetailsListBean$$Parcelable>
    {


        public WithDrawGoldOnLineOrderStatusDetail$DetailsListBean$$Parcelable createFromParcel(Parcel parcel) {
            // A new map per call keeps identities from one Parcel from matching objects read from
            // another.
            return new WithDrawGoldOnLineOrderStatusDetail$DetailsListBean$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        public WithDrawGoldOnLineOrderStatusDetail$DetailsListBean$$Parcelable[] newArray(int size) {
            return new WithDrawGoldOnLineOrderStatusDetail$DetailsListBean$$Parcelable[size] ;
        }

    }

}
