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
 * Writes a OrderInfo to a Parcel and reads it back: its identity hash, then -1 for null or 1, then
 * the fields in declaration order, which read must follow exactly.
 */
public class OrderInfo$$Parcelable
    implements Parcelable, ParcelWrapper<OrderInfo>
{

    private OrderInfo orderInfo;
    public final static Creator$$24 CREATOR = new Creator$$24();

    public OrderInfo$$Parcelable(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(orderInfo, parcel, flags, new HashSet<Integer>());
    }

    public static void write(OrderInfo orderInfo, Parcel parcel, int flags, Set<Integer> identities) {
        // An instance already written in this parcel is written again as its identity only.
        int identity = System.identityHashCode(orderInfo);
        parcel.writeInt(identity);
        if (identities.contains(identity)) {
            return ;
        }
        identities.add(identity);
        if (orderInfo == null) {
            parcel.writeInt(-1);
            return ;
        }
        parcel.writeInt(1);
        // The order and types here must match read line for line.
        parcel.writeString(orderInfo.getOrderNo());
        parcel.writeInt(orderInfo.getOrderType());
        parcel.writeString(orderInfo.getOrderTypeStr());
        parcel.writeString(orderInfo.getStatusStr());
        parcel.writeString(orderInfo.getOrderTime());
        parcel.writeString(orderInfo.getOrderDescription());
        parcel.writeLong(orderInfo.getOrderMoney());
        parcel.writeLong(orderInfo.getPayMoney());
        parcel.writeLong(orderInfo.getOrderGoldWeight());
        parcel.writeString(orderInfo.getExpireTime());
    }

    public int describeContents() {
        return 0;
    }

    public OrderInfo getParcel() {
        return orderInfo;
    }

    public static OrderInfo read(Parcel parcel, Map<Integer, Object> identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            OrderInfo cached = (OrderInfo) identityMap.get(identity);
            // A null under a nonzero identity is an instance still being read: a loop.
            if (cached == null && identity != 0) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return cached;
        }
        if (parcel.readInt() == -1) {
            identityMap.put(identity, null);
            return null;
        }
        identityMap.put(identity, null);
        OrderInfo orderInfo = new OrderInfo();
        identityMap.put(identity, orderInfo);
        orderInfo.setOrderNo(parcel.readString());
        orderInfo.setOrderType(parcel.readInt());
        orderInfo.setOrderTypeStr(parcel.readString());
        orderInfo.setStatusStr(parcel.readString());
        orderInfo.setOrderTime(parcel.readString());
        orderInfo.setOrderDescription(parcel.readString());
        orderInfo.setOrderMoney(parcel.readLong());
        orderInfo.setPayMoney(parcel.readLong());
        orderInfo.setOrderGoldWeight(parcel.readLong());
        orderInfo.setExpireTime(parcel.readString());
        return orderInfo;
    }

    public final static class Creator$$24
        implements Parcelable.Creator<OrderInfo$$Parcelable>
    {

        public OrderInfo$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map for every parcel read.
            return new OrderInfo$$Parcelable(read(parcel, new HashMap<Integer, Object>()));
        }

        public OrderInfo$$Parcelable[] newArray(int size) {
            return new OrderInfo$$Parcelable[size];
        }

    }

}
