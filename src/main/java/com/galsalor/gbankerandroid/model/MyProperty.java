/*
 * Holds a user's account figures: gold value, gold weight, cash, accumulated profit, frozen gold
 * and money, average holding price and profit and loss, plus expe, deposit and demand figures set
 * after construction. Parceler handles the class through its accessors and annotated constructor,
 * in step with MyProperty$$Parcelable. The eight constructor values can also be cached in per-user
 * preferences: saveCache writes them, loadCached rebuilds an object from them or returns null, and
 * clearCached marks them absent. Everything set only through setters is left out of that cache.
 */
package com.galsalor.gbankerandroid.model;

import android.content.Context;

import com.galsalor.gbankerandroid.util.PreferenceHelper;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * METHOD serialization makes Parceler go through getters, setters and the annotated constructor
 * rather than the fields, so each value kept across a parcel needs a getter plus either a setter
 * or a constructor parameter.
 */
@Parcel(Parcel.Serialization.METHOD)
public class MyProperty {
    /**
     * These eight have getters but no setters, so they are fixed once the constructor has run.
     */
    private long goldValueCents;
    private long goldWeightMg;
    private long accountCashCents;
    private long accumulatedProfitCents;
    private long freezeGoldWeight;
    private long freezeMoney;
    private long avgGoldPrice;//持仓均价
    private long profitAndLoss;//盈亏

    public long getExpeSumProfitAndLoss() {
        return expeSumProfitAndLoss;
    }

    public void setExpeSumProfitAndLoss(long expeSumProfitAndLoss) {
        this.expeSumProfitAndLoss = expeSumProfitAndLoss;
    }

    /**
     * Fields set only through setters keep the default 0, or null for expeExpirationTime, until a
     * setter runs.
     */
    private long depositInterest;
    private long demandInterest;

    public long getExpeProfitAndLoss() {
        return expeProfitAndLoss;
    }

    public void setExpeProfitAndLoss(long expeProfitAndLoss) {
        this.expeProfitAndLoss = expeProfitAndLoss;
    }

    private long expeProfitAndLoss;//体验金盈亏

    public String getExpeExpirationTime() {
        return expeExpirationTime;
    }

    public void setExpeExpirationTime(String expeExpirationTime) {
        this.expeExpirationTime = expeExpirationTime;
    }

    /**
     * This is the only non-long field, and the one value that MyProperty$$Parcelable writes as a
     * string.
     */
    private String expeExpirationTime;//体验金到期时间

    public long getExpeMoney() {
        return expeMoney;
    }

    public void setExpeMoney(long expeMoney) {
        this.expeMoney = expeMoney;
    }

    public long getExpeWeight() {
        return expeWeight;
    }

    public void setExpeWeight(long expeWeight) {
        this.expeWeight = expeWeight;
    }

    public long getExpeInterest() {
        return expeInterest;
    }

    public void setExpeInterest(long expeInterest) {
        this.expeInterest = expeInterest;
    }

    private long depositGoldWeight;
    private long demandGoldWeight;
    private long expeGoldValue;//体验金市值

    private long expeSumProfitAndLoss;//体验金累计盈亏

    public long getExpeAvgGoldPrice() {
        return expeAvgGoldPrice;
    }

    public void setExpeAvgGoldPrice(long expeAvgGoldPrice) {
        this.expeAvgGoldPrice = expeAvgGoldPrice;
    }

    private long expeAvgGoldPrice;//体验金平均买入金价

    public long getExpeCurrentProfitAndLoss() {
        return expeCurrentProfitAndLoss;
    }

    public void setExpeCurrentProfitAndLoss(long expeCurrentProfitAndLoss) {
        this.expeCurrentProfitAndLoss = expeCurrentProfitAndLoss;
    }

    private long expeCurrentProfitAndLoss;//当前盈亏

    private long avgDepositGoldPrice;//平均买入金价
    private long depositProfitAndLoss;//浮动盈亏

    private long expeMoney;
    private long expeWeight;
    private long expeInterest;

    public long getDepositInterest() {
        return depositInterest;
    }

    public void setDepositInterest(long depositInterest) {
        this.depositInterest = depositInterest;
    }

    public long getDemandInterest() {
        return demandInterest;
    }

    public void setDemandInterest(long demandInterest) {
        this.demandInterest = demandInterest;
    }

    /**
     * MyProperty$$Parcelable calls this constructor with the first eight parcel values and then
     * applies the setters for the rest.
     */
    @ParcelConstructor
    public MyProperty(long goldValueCents, long goldWeightMg, long accountCashCents, long accumulatedProfitCents, long freezeGoldWeight, long freezeMoney, long avgGoldPrice, long profitAndLoss) {
        this.goldValueCents = goldValueCents;
        this.goldWeightMg = goldWeightMg;
        this.accountCashCents = accountCashCents;
        this.accumulatedProfitCents = accumulatedProfitCents;
        this.freezeGoldWeight = freezeGoldWeight;
        this.freezeMoney = freezeMoney;
        this.avgGoldPrice = avgGoldPrice;
        this.profitAndLoss = profitAndLoss;
    }

    public long getGoldValueCents() {
        return goldValueCents;
    }

    public long getGoldWeightMg() {
        return goldWeightMg;
    }

    public long getAccountCashCents() {
        return accountCashCents;
    }

    public long getAccumulatedProfitCents() {
        return accumulatedProfitCents;
    }

    public long getFreezeGoldWeight() {
        return freezeGoldWeight;
    }

    public long getFreezeMoney() {
        return freezeMoney;
    }

    public long getAvgGoldPrice() {
        return avgGoldPrice;
    }

    public long getProfitAndLoss() {
        return profitAndLoss;
    }

    public long getDepositGoldWeight() {
        return depositGoldWeight;
    }

    public void setDepositGoldWeight(long depositGoldWeight) {
        this.depositGoldWeight = depositGoldWeight;
    }

    public long getDemandGoldWeight() {
        return demandGoldWeight;
    }

    public void setDemandGoldWeight(long demandGoldWeight) {
        this.demandGoldWeight = demandGoldWeight;
    }

    public long getExpeGoldValue() {
        return expeGoldValue;
    }

    public void setExpeGoldValue(long expeGoldValue) {
        this.expeGoldValue = expeGoldValue;
    }

    /**
     * Writes the eight constructor values under keys without unit suffixes, such as goldValue for
     * goldValueCents, and loadCached must read the same keys. A negative cash or weight value is
     * written as given, but loadCached then treats it as missing: a saved accountCashCents of -5
     * makes the next load return null.
     */
    public void saveCache(Context context) {
        PreferenceHelper.setUserPref(context, "goldValue", goldValueCents);
        PreferenceHelper.setUserPref(context, "goldWeight", goldWeightMg);
        PreferenceHelper.setUserPref(context, "accountCash", accountCashCents);
        PreferenceHelper.setUserPref(context, "accumulatedProfit", accumulatedProfitCents);
        PreferenceHelper.setUserPref(context, "freezeGoldWeight", freezeGoldWeight);
        PreferenceHelper.setUserPref(context, "freezeMoney", freezeMoney);
        PreferenceHelper.setUserPref(context, "avgGoldPrice", avgGoldPrice);
        PreferenceHelper.setUserPref(context, "profitAndLoss", profitAndLoss);
    }

    /**
     * Returns null unless all eight keys hold a value, which must be zero or more except for the
     * two profit keys, which may be negative. -1 is the default for a missing key (Long.MIN_VALUE
     * for the two profit keys) and the marker written by clearCached, so one missing or cleared
     * entry makes the whole cache count as absent.
     */
    public static MyProperty loadCached(Context context) {
        long goldValueCents;
        long goldWeightMg;
        long accountCashCents;
        long accumulatedProfitCents;

        long freezeGoldWeight;
        long freezeMoney;
        long avgGoldPrice;
        long profitAndLoss;

        // Each key is checked as soon as it is read, so the first missing or negative value ends
        // the load without reading the rest.
        goldValueCents = PreferenceHelper.getUserPref(context, "goldValue", -1L);
        if (goldValueCents < 0) {
            return null;
        }

        goldWeightMg = PreferenceHelper.getUserPref(context, "goldWeight", -1L);
        if (goldWeightMg < 0) {
            return null;
        }

        accountCashCents = PreferenceHelper.getUserPref(context, "accountCash", -1L);
        if (accountCashCents < 0) {
            return null;
        }

        // Only the Long.MIN_VALUE default counts as missing here, so a stored loss of -300 loads
        // as -300. A -1 left by clearCached would also load as a value, but in that case goldValue
        // is checked first and fails.
        accumulatedProfitCents = PreferenceHelper.getUserPref(context, "accumulatedProfit", Long.MIN_VALUE);
        if (accumulatedProfitCents == Long.MIN_VALUE) {
            return null;
        }

        freezeGoldWeight = PreferenceHelper.getUserPref(context, "freezeGoldWeight", -1L);
        if (freezeGoldWeight < 0) {
            return null;
        }

        freezeMoney = PreferenceHelper.getUserPref(context, "freezeMoney", -1L);
        if (freezeMoney < 0) {
            return null;
        }
        avgGoldPrice = PreferenceHelper.getUserPref(context, "avgGoldPrice", -1L);
        if (avgGoldPrice < 0) {
            return null;
        }
        // A stored negative value is a valid loss; only a missing key makes this method
        // return null here.
        profitAndLoss = PreferenceHelper.getUserPref(context, "profitAndLoss", Long.MIN_VALUE);
        if (profitAndLoss == Long.MIN_VALUE) {
            return null;
        }

        // The rebuilt object carries only the cached eight; its other figures are 0 and its
        // expiration time is null until set.
        return new MyProperty(goldValueCents, goldWeightMg, accountCashCents,
                accumulatedProfitCents, freezeGoldWeight,
                freezeMoney, avgGoldPrice, profitAndLoss);

    }

    /**
     * Writes -1 to six keys and leaves avgGoldPrice and profitAndLoss as they were; loadCached
     * still returns null afterwards because its first check, on goldValue, sees -1.
     */
    public static void clearCached(Context context) {
        PreferenceHelper.setUserPref(context, "goldValue", -1L);
        PreferenceHelper.setUserPref(context, "goldWeight", -1L);
        PreferenceHelper.setUserPref(context, "accountCash", -1L);
        PreferenceHelper.setUserPref(context, "accumulatedProfit", -1L);
        PreferenceHelper.setUserPref(context, "freezeGoldWeight", -1L);
        PreferenceHelper.setUserPref(context, "freezeMoney", -1L);
    }

    public long getAvgDepositGoldPrice() {
        return avgDepositGoldPrice;
    }

    public void setAvgDepositGoldPrice(long avgDepositGoldPrice) {
        this.avgDepositGoldPrice = avgDepositGoldPrice;
    }

    public long getDepositProfitAndLoss() {
        return depositProfitAndLoss;
    }

    public void setDepositProfitAndLoss(long depositProfitAndLoss) {
        this.depositProfitAndLoss = depositProfitAndLoss;
    }
}
