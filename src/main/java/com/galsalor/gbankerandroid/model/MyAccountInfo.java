/*
 * Holds one user's asset summary as plain fields: gold weights, finance amounts, balances, counts
 * and a verification flag. Totals such as totalGoldWeight and accountTotalValue are stored values,
 * not computed from their parts, so nothing here keeps them consistent with demandGoldWeight,
 * depositGoldWeight or the others. Amounts and weights are longs and counts are ints, all 0 with
 * verified false until their setters run. No setter checks sign or range.
 */
package com.galsalor.gbankerandroid.model;

/**
 * Description：个人资产摘要
 */
public class MyAccountInfo {

    /**
     * Yesterday's interest on gold and on money are kept as two separate longs, and this class
     * never adds them together.
     */
    private long yesterdayGoldInterest;
    private long yesterdayMoneyInterest;
    private long totalGoldWeight; // 黄金资产总重量
    private long demandGoldWeight; // 随存随取金重量
    private long depositGoldWeight; // 定期金重量
    private long totalFinanceMoney; // 理财总价值
    private long demandFinanceMoney; // 随存随取理财产品总量
    private long depositFinanceMoney; // 定期理财产品总量
    private long accountExpeWeight; // 体验金总重量
    private long accountTotalValue; // 资产总值
    private long accountMoney; // 账户余额
    private long freezeMoney; // 冻结资金
    private int couponCount; // 优惠券数量
    /**
     * An int count like couponCount, 0 until set.
     */
    private int giftCount;
    private int invitedCount; // 邀请人数
    private boolean verified; // 用户是否通过实名认证
    /**
     * Stored as given; this class does not relate it to the yesterday interest fields or to any
     * total.
     */
    private long profit;

    public long getYesterdayGoldInterest() {
        return yesterdayGoldInterest;
    }

    public void setYesterdayGoldInterest(long yesterdayGoldInterest) {
        this.yesterdayGoldInterest = yesterdayGoldInterest;
    }

    public long getYesterdayMoneyInterest() {
        return yesterdayMoneyInterest;
    }

    public void setYesterdayMoneyInterest(long yesterdayMoneyInterest) {
        this.yesterdayMoneyInterest = yesterdayMoneyInterest;
    }

    /**
     * Returns the stored total. It equals demand plus deposit gold weight only if the setter was
     * given that sum.
     */
    public long getTotalGoldWeight() {
        return totalGoldWeight;
    }

    public void setTotalGoldWeight(long totalGoldWeight) {
        this.totalGoldWeight = totalGoldWeight;
    }

    public long getDemandGoldWeight() {
        return demandGoldWeight;
    }

    public void setDemandGoldWeight(long demandGoldWeight) {
        this.demandGoldWeight = demandGoldWeight;
    }

    public long getDepositGoldWeight() {
        return depositGoldWeight;
    }

    public void setDepositGoldWeight(long depositGoldWeight) {
        this.depositGoldWeight = depositGoldWeight;
    }

    public long getTotalFinanceMoney() {
        return totalFinanceMoney;
    }

    public void setTotalFinanceMoney(long totalFinanceMoney) {
        this.totalFinanceMoney = totalFinanceMoney;
    }

    public long getDemandFinanceMoney() {
        return demandFinanceMoney;
    }

    public void setDemandFinanceMoney(long demandFinanceMoney) {
        this.demandFinanceMoney = demandFinanceMoney;
    }

    public long getDepositFinanceMoney() {
        return depositFinanceMoney;
    }

    public void setDepositFinanceMoney(long depositFinanceMoney) {
        this.depositFinanceMoney = depositFinanceMoney;
    }

    public long getAccountExpeWeight() {
        return accountExpeWeight;
    }

    public void setAccountExpeWeight(long accountExpeWeight) {
        this.accountExpeWeight = accountExpeWeight;
    }

    /**
     * Returns whatever value was set; it is not derived from accountMoney, freezeMoney or the
     * other amounts.
     */
    public long getAccountTotalValue() {
        return accountTotalValue;
    }

    public void setAccountTotalValue(long accountTotalValue) {
        this.accountTotalValue = accountTotalValue;
    }

    public long getAccountMoney() {
        return accountMoney;
    }

    public void setAccountMoney(long accountMoney) {
        this.accountMoney = accountMoney;
    }

    public long getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(long freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getInvitedCount() {
        return invitedCount;
    }

    public void setInvitedCount(int invitedCount) {
        this.invitedCount = invitedCount;
    }

    /**
     * False by default, so an object never given setVerified(true) reads as unverified.
     */
    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public long getProfit() {
        return profit;
    }

    /**
     * Accepts any long, including a negative value.
     */
    public void setProfit(long profit) {
        this.profit = profit;
    }
}
