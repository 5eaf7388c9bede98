/*
 * Carries one gold-sale order between Android components: order number, sold weight, price, fee,
 * income amount, status code with its text, and order type, all filled through setters.
 * writeToParcel flattens the fields into a Parcel in one fixed order. The protected constructor,
 * reached through CREATOR, reads them back in that same order. Parcel stores no field names, so
 * the write and read sequences must change together.
 */
package com.galsalor.gbankerandroid.model.sellgold;

import android.os.Parcel;
import android.os.Parcelable;

import com.galsalor.gbankerandroid.model.buygold.BuySellGoldOrderType;

public class SellGoldOrder implements Parcelable {

    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 出售黄金重量
     */
    private long saleWeight;
    /**
     * 当前价格
     */
    private long currentPrice;
    /**
     * 交易手续费
     */
    private long procedureCost;
    /**
     * 收入金额
     */
    private long incomeMoney;
    /**
     * 订单状态
     */
    private int orderStatus;
    /**
     * 订单状态描述
     */
    private String orderStatusDesc;
    /**
     * 订单类型
     */
    private BuySellGoldOrderType orderType;

    public long getCurrentPrice() {
        return currentPrice;
    }

    public void setCurrentPrice(long currentPrice) {
        this.currentPrice = currentPrice;
    }

    public long getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(long incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public long getProcedureCost() {
        return procedureCost;
    }

    public void setProcedureCost(long procedureCost) {
        this.procedureCost = procedureCost;
    }

    public long getSaleWeight() {
        return saleWeight;
    }

    public void setSaleWeight(long saleWeight) {
        this.saleWeight = saleWeight;
    }

    public BuySellGoldOrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(BuySellGoldOrderType orderType) {
        this.orderType = orderType;
    }

    /**
     * Zero declares that no file descriptors are among the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order differs from the field declaration order, and the Parcel constructor follows
     * this exact sequence; swapping two writes of the same type, such as two of the longs, would
     * silently exchange their values instead of failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.currentPrice);
        dest.writeLong(this.incomeMoney);
        dest.writeString(this.orderNo);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.orderStatusDesc);
        dest.writeLong(this.procedureCost);
        dest.writeLong(this.saleWeight);
        // A null type is written as -1; otherwise the enum's ordinal is written, so sender and
        // receiver must share the same constant order in BuySellGoldOrderType. For example, the
        // third declared constant travels as 2.
        dest.writeInt(this.orderType == null ? -1 : this.orderType.ordinal());
    }

    /**
     * Leaves the strings and orderType null and the numbers zero until the setters run.
     */
    public SellGoldOrder() {
    }

    /**
     * Must read exactly the sequence written above: long, long, string, int, string, long, long,
     * int.
     */
    protected SellGoldOrder(Parcel in) {
        this.currentPrice = in.readLong();
        this.incomeMoney = in.readLong();
        this.orderNo = in.readString();
        this.orderStatus = in.readInt();
        this.orderStatusDesc = in.readString();
        this.procedureCost = in.readLong();
        this.saleWeight = in.readLong();
        int tmpOrderType = in.readInt();
        // -1 maps back to null; any other value indexes values(), so a number outside the enum's
        // range throws ArrayIndexOutOfBoundsException.
        this.orderType = tmpOrderType == -1 ? null : BuySellGoldOrderType.values()[tmpOrderType];
    }

    /**
     * Android finds this static field by name to rebuild instances; createFromParcel hands the
     * parcel to the protected constructor.
     */
    public static final Parcelable.Creator<SellGoldOrder> CREATOR = new Parcelable.Creator<SellGoldOrder>() {
        @Override
        public SellGoldOrder createFromParcel(Parcel source) {
            return new SellGoldOrder(source);
        }

        @Override
        public SellGoldOrder[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new SellGoldOrder[size];
        }
    };
}
