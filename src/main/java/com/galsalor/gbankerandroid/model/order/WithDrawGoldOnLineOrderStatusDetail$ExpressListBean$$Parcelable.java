/*
 * Flattens a WithDrawGoldOnLineOrderStatusDetail.ExpressListBean into an Android Parcel and
 * restores it, as a Parcelable wrapper the Parceler library can unwrap through getParcel.
 * writeToParcel starts the static write with an empty visited set and CREATOR.createFromParcel
 * starts the static read with an empty record map, so repeated instances are recognised only
 * within one call. The stream for one bean is an identity int, a presence marker (-1 for null, 1
 * otherwise), then twelve fields: eleven strings and one int in fifth place.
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

public class WithDrawGoldOnLineOrderStatusDetail$ExpressListBean$$Parcelable
    implements Parcelable, ParcelWrapper<WithDrawGoldOnLineOrderStatusDetail.ExpressListBean>
{

    /**
     * Holds the bean to flatten, or the one rebuilt by createFromParcel; null is allowed and
     * round-trips as null.
     */
    private WithDrawGoldOnLineOrderStatusDetail.ExpressListBean expressListBean;
    /**
     * Android requires this public static CREATOR field to unmarshal the wrapper.
     */
    public final static Creator$$48 CREATOR = new Creator$$48();

    public WithDrawGoldOnLineOrderStatusDetail$ExpressListBean$$Parcelable(WithDrawGoldOnLineOrderStatusDetail.ExpressListBean expressListBean) {
        super();
        this.expressListBean = expressListBean;
    }

    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel parcel, int flags) {
        write(expressListBean, parcel, flags, new HashSet<Integer>());
    }

    public static void write(WithDrawGoldOnLineOrderStatusDetail.ExpressListBean expressListBean, Parcel parcel, int flags, Set<Integer> visited) {
        // Instances already written are only referenced by their identity hash
        int identity = System.identityHashCode(expressListBean);
        parcel.writeInt(identity);
        // Because the identity is tested before the null check, a first null writes 0 and -1,
        // while any later null in the same call writes only 0, which read resolves from its
        // record.
        if (visited.contains(identity)) {
            return ;
        } else {
            visited.add(identity);
        }
        if (expressListBean == null) {
            parcel.writeInt(-1);
            return ;
        } else {
            parcel.writeInt(1);
        }
        // Eleven strings with the int autoReceiveDay fifth; read must consume them in this exact
        // sequence, since moving the int would make readInt take the length of a string.
        parcel.writeString(expressListBean.getExpressName());
        parcel.writeString(expressListBean.getExpressTyppStr());
        parcel.writeString(expressListBean.getAddress());
        parcel.writeString(expressListBean.getExpressNo());
        parcel.writeInt(expressListBean.getAutoReceiveDay());
        parcel.writeString(expressListBean.getExpressType());
        parcel.writeString(expressListBean.getMobile());
        parcel.writeString(expressListBean.getName());
        parcel.writeString(expressListBean.getPostcode());
        parcel.writeString(expressListBean.getAutoReceiveTime());
        parcel.writeString(expressListBean.getAddressId());
        parcel.writeString(expressListBean.getSendTime());
    }

    @Override
    public int describeContents() {
        // Zero means the written data carries no file descriptors.
        return 0;
    }

    @Override
    public WithDrawGoldOnLineOrderStatusDetail.ExpressListBean getParcel() {
        return expressListBean;
    }

    /**
     * Reads the identity first and checks the record before touching more data, because write
     * skipped the marker and fields for an instance it had already written.
     */
    public static WithDrawGoldOnLineOrderStatusDetail.ExpressListBean read(Parcel parcel, Map<Integer, Object> record) {
        int identity = parcel.readInt();
        WithDrawGoldOnLineOrderStatusDetail.ExpressListBean expressListBean;
        if (record.containsKey(identity)) {
            expressListBean = ((WithDrawGoldOnLineOrderStatusDetail.ExpressListBean) record.get(identity));
            // A null stored under a nonzero identity can only be the placeholder of an instance
            // still being built, so deserialization stops with an exception; identity 0 is a real
            // null.
            if ((expressListBean == null)&&(identity!= 0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
        } else {
            if (parcel.readInt() == (-1)) {
                expressListBean = null;
                record.put(identity, expressListBean);
            } else {
                // The placeholder goes in before construction and is replaced right after, so the
                // identity is registered before any field is read.
                record.put(identity, null);
                expressListBean = new WithDrawGoldOnLineOrderStatusDetail.ExpressListBean();
                record.put(identity, expressListBean);
                expressListBean.setExpressName(parcel.readString());
                expressListBean.setExpressTyppStr(parcel.readString());
                expressListBean.setAddress(parcel.readString());
                expressListBean.setExpressNo(parcel.readString());
                // The only int field, in fifth position to match write.
                expressListBean.setAutoReceiveDay(parcel.readInt());
                expressListBean.setExpressType(parcel.readString());
                expressListBean.setMobile(parcel.readString());
                expressListBean.setName(parcel.readString());
                expressListBean.setPostcode(parcel.readString());
                expressListBean.setAutoReceiveTime(parcel.readString());
                expressListBean.setAddressId(parcel.readString());
                expressListBean.setSendTime(parcel.readString());
            }
        }
        return expressListBean;
    }

    public final static class Creator$$48
        implements android.os.Parcelable.Creator<WithDrawGoldOnLineOrderStatusDetail$ExpressListBean$$Parcelable>
    {


        public WithDrawGoldOnLineOrderStatusDetail$ExpressListBean$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read gets its own record map, so identities never carry over between
            // Parcels.
            return new WithDrawGoldOnLineOrderStatusDetail$ExpressListBean$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        public WithDrawGoldOnLineOrderStatusDetail$ExpressListBean$$Parcelable[] newArray(int size) {
            return new WithDrawGoldOnLineOrderStatusDetail$ExpressListBean$$Parcelable[size] ;
        }

    }

}
