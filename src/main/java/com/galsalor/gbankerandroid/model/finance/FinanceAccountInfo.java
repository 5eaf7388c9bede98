/*
 * Holds a snapshot of ten long amounts for a finance account and lets Android pass it between
 * components as a Parcelable. Callers fill it through the no-arg constructor and the setters.
 * writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds an instance by reading
 * them back through the protected Parcel constructor. The write order and the read order are the
 * same fixed sequence, so the two methods must change together.
 */
package com.galsalor.gbankerandroid.model.finance;

import android.os.Parcel;
import android.os.Parcelable;

public class FinanceAccountInfo implements Parcelable{

    /**
     * Amounts are kept as long, and no method converts, sums or checks them. The class only stores
     * and carries what it is given, so how the total relates to the other amounts is up to the
     * caller.
     */
    private long totalFinanceMoney;
    private long totalFinanceMoneyInterest;
    private long demandFinanceMoney;
    private long demandFinanceMoneyInterest;
    private long demandFreezeMoney;
    private long lqbFreezeMoney;
    private long depositFinanceMoney;
    private long depositFinanceMoneyInterest;
    private long lqbFinanceMoney;
    private long lqbFinanceInterest;

    public long getTotalFinanceMoney() {
        return totalFinanceMoney;
    }

    public void setTotalFinanceMoney(long totalFinanceMoney) {
        this.totalFinanceMoney = totalFinanceMoney;
    }

    public long getTotalFinanceMoneyInterest() {
        return totalFinanceMoneyInterest;
    }

    public void setTotalFinanceMoneyInterest(long totalFinanceMoneyInterest) {
        this.totalFinanceMoneyInterest = totalFinanceMoneyInterest;
    }

    public long getDemandFinanceMoney() {
        return demandFinanceMoney;
    }

    public void setDemandFinanceMoney(long demandFinanceMoney) {
        this.demandFinanceMoney = demandFinanceMoney;
    }

    public long getDemandFinanceMoneyInterest() {
        return demandFinanceMoneyInterest;
    }

    public void setDemandFinanceMoneyInterest(long demandFinanceMoneyInterest) {
        this.demandFinanceMoneyInterest = demandFinanceMoneyInterest;
    }

    public long getDemandFreezeMoney() {
        return demandFreezeMoney;
    }

    public void setDemandFreezeMoney(long demandFreezeMoney) {
        this.demandFreezeMoney = demandFreezeMoney;
    }

    public long getLqbFreezeMoney() {
        return lqbFreezeMoney;
    }

    public void setLqbFreezeMoney(long lqbFreezeMoney) {
        this.lqbFreezeMoney = lqbFreezeMoney;
    }

    public long getDepositFinanceMoney() {
        return depositFinanceMoney;
    }

    public void setDepositFinanceMoney(long depositFinanceMoney) {
        this.depositFinanceMoney = depositFinanceMoney;
    }

    public long getDepositFinanceMoneyInterest() {
        return depositFinanceMoneyInterest;
    }

    public void setDepositFinanceMoneyInterest(long depositFinanceMoneyInterest) {
        this.depositFinanceMoneyInterest = depositFinanceMoneyInterest;
    }

    public long getLqbFinanceMoney() {
        return lqbFinanceMoney;
    }

    public void setLqbFinanceMoney(long lqbFinanceMoney) {
        this.lqbFinanceMoney = lqbFinanceMoney;
    }

    public long getLqbFinanceInterest() {
        return lqbFinanceInterest;
    }

    public void setLqbFinanceInterest(long lqbFinanceInterest) {
        this.lqbFinanceInterest = lqbFinanceInterest;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is the only special content
        // this flag reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in declaration order. The Parcel constructor reads them back by
        // position, not by name, so adding or reordering a write without the matching read shifts
        // every later value into the wrong field.
        dest.writeLong(this.totalFinanceMoney);
        dest.writeLong(this.totalFinanceMoneyInterest);
        dest.writeLong(this.demandFinanceMoney);
        dest.writeLong(this.demandFinanceMoneyInterest);
        dest.writeLong(this.demandFreezeMoney);
        dest.writeLong(this.lqbFreezeMoney);
        dest.writeLong(this.depositFinanceMoney);
        dest.writeLong(this.depositFinanceMoneyInterest);
        dest.writeLong(this.lqbFinanceMoney);
        dest.writeLong(this.lqbFinanceInterest);
    }

    /**
     * Leaves every amount at 0 until a setter is called.
     */
    public FinanceAccountInfo() {
    }

    /**
     * Must consume exactly the ten longs written by writeToParcel, in the same order.
     */
    protected FinanceAccountInfo(Parcel in) {
        this.totalFinanceMoney = in.readLong();
        this.totalFinanceMoneyInterest = in.readLong();
        this.demandFinanceMoney = in.readLong();
        this.demandFinanceMoneyInterest = in.readLong();
        this.demandFreezeMoney = in.readLong();
        this.lqbFreezeMoney = in.readLong();
        this.depositFinanceMoney = in.readLong();
        this.depositFinanceMoneyInterest = in.readLong();
        this.lqbFinanceMoney = in.readLong();
        this.lqbFinanceInterest = in.readLong();
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<FinanceAccountInfo> CREATOR = new Parcelable.Creator<FinanceAccountInfo>() {
        public FinanceAccountInfo createFromParcel(Parcel source) {
            return new FinanceAccountInfo(source);
        }

        public FinanceAccountInfo[] newArray(int size) {
            return new FinanceAccountInfo[size];
        }
    };
}
