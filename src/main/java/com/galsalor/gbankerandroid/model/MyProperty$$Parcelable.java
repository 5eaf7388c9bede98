/*
 * Lets a MyProperty travel through an Android Parcel by wrapping it as a Parceler ParcelWrapper.
 * writeToParcel flattens the wrapped object into 23 values, the parcel constructor reads them
 * back, and CREATOR is the hook Android calls to run that constructor when unmarshalling. A Parcel
 * carries no field names, so the read order must match the write order value for value. A field
 * added to MyProperty must therefore go in at the same position in both places.
 */
package com.galsalor.gbankerandroid.model;

import android.os.Parcelable;

public class MyProperty$$Parcelable implements Parcelable, org.parceler.ParcelWrapper<MyProperty> {

    private MyProperty myProperty$$2;

    /**
     * Reads 22 longs and one string in write order: the eight constructor values first, then
     * fifteen setter values, with the string as the fourteenth of those.
     */
    public MyProperty$$Parcelable(android.os.Parcel parcel) {
        long goldValueCents = parcel.readLong();
        long goldWeightMg = parcel.readLong();
        long accountCashCents = parcel.readLong();
        long accumulatedProfitCents = parcel.readLong();
        long freezeGoldWeight = parcel.readLong();
        long freezeMoney = parcel.readLong();
        long avgGoldPrice = parcel.readLong();
        long profitAndLoss = parcel.readLong();
        // The first eight values can only go in through the constructor, since MyProperty has no
        // setters for them; the rest are applied afterwards.
        myProperty$$2 = new MyProperty(goldValueCents, goldWeightMg, accountCashCents, accumulatedProfitCents, freezeGoldWeight, freezeMoney, avgGoldPrice, profitAndLoss);
        myProperty$$2.setExpeGoldValue(parcel.readLong());
        myProperty$$2.setExpeWeight(parcel.readLong());
        myProperty$$2.setAvgDepositGoldPrice(parcel.readLong());
        myProperty$$2.setDepositGoldWeight(parcel.readLong());
        myProperty$$2.setExpeInterest(parcel.readLong());
        myProperty$$2.setDemandGoldWeight(parcel.readLong());
        myProperty$$2.setExpeSumProfitAndLoss(parcel.readLong());
        myProperty$$2.setExpeMoney(parcel.readLong());
        myProperty$$2.setExpeAvgGoldPrice(parcel.readLong());
        myProperty$$2.setExpeProfitAndLoss(parcel.readLong());
        myProperty$$2.setDemandInterest(parcel.readLong());
        myProperty$$2.setDepositInterest(parcel.readLong());
        myProperty$$2.setExpeCurrentProfitAndLoss(parcel.readLong());
        // This is the one string value; Parcel.readString gives back null when null was written,
        // so an unset expiration time survives the round trip as null.
        myProperty$$2.setExpeExpirationTime(parcel.readString());
        myProperty$$2.setDepositProfitAndLoss(parcel.readLong());
    }

    /**
     * Keeps the given object itself, so later changes to it show up in what writeToParcel writes.
     */
    public MyProperty$$Parcelable(com.galsalor.gbankerandroid.model.MyProperty myProperty) {
        myProperty$$2 = myProperty;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        parcel.writeLong(myProperty$$2.getGoldValueCents());
        parcel.writeLong(myProperty$$2.getGoldWeightMg());
        parcel.writeLong(myProperty$$2.getAccountCashCents());
        parcel.writeLong(myProperty$$2.getAccumulatedProfitCents());
        parcel.writeLong(myProperty$$2.getFreezeGoldWeight());
        parcel.writeLong(myProperty$$2.getFreezeMoney());
        parcel.writeLong(myProperty$$2.getAvgGoldPrice());
        parcel.writeLong(myProperty$$2.getProfitAndLoss());
        parcel.writeLong(myProperty$$2.getExpeGoldValue());
        parcel.writeLong(myProperty$$2.getExpeWeight());
        parcel.writeLong(myProperty$$2.getAvgDepositGoldPrice());
        parcel.writeLong(myProperty$$2.getDepositGoldWeight());
        parcel.writeLong(myProperty$$2.getExpeInterest());
        parcel.writeLong(myProperty$$2.getDemandGoldWeight());
        parcel.writeLong(myProperty$$2.getExpeSumProfitAndLoss());
        parcel.writeLong(myProperty$$2.getExpeMoney());
        parcel.writeLong(myProperty$$2.getExpeAvgGoldPrice());
        parcel.writeLong(myProperty$$2.getExpeProfitAndLoss());
        parcel.writeLong(myProperty$$2.getDemandInterest());
        parcel.writeLong(myProperty$$2.getDepositInterest());
        parcel.writeLong(myProperty$$2.getExpeCurrentProfitAndLoss());
        parcel.writeString(myProperty$$2.getExpeExpirationTime());
        parcel.writeLong(myProperty$$2.getDepositProfitAndLoss());
    }

    @Override
    public com.galsalor.gbankerandroid.model.MyProperty getParcel() {
        return myProperty$$2;
    }

    /**
     * Android looks up this static field to rebuild the wrapper; newArray returns an array of
     * nulls of the given size.
     */
    public static final android.os.Parcelable.Creator<MyProperty$$Parcelable> CREATOR = new android.os.Parcelable.Creator<MyProperty$$Parcelable>() {
        @SuppressWarnings("unused")
        public MyProperty$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new MyProperty$$Parcelable(parcel);
        }

        @SuppressWarnings("unused")
        public MyProperty$$Parcelable[] newArray(int size) {
            return new MyProperty$$Parcelable[size];
        }
    };
}
