/*
 * Holds a snapshot of a user's gold account as plain long and String fields, each with a getter
 * and setter and no logic between them. The totals, such as totalGoldWeight, are stored as given
 * and are not derived from the demand and deposit figures, so a caller that changes one part must
 * set the related total too. No setter checks its input or changes it, and every long reads 0
 * until it is set. The campaign message is held as a reference to a PostMessage object that other
 * code may share.
 */
package com.galsalor.gbankerandroid.model;

public class MyGoldInfo {

    private long totalGoldWeight; // 黄金总重量
    private long totalGoldValue;  // 黄金总价值
    private long freezeGoldWeight; // 冻结黄金
    private long demandGoldWeight; // 活期克数
    private long demandTotalMoneyInterest; // 累计获得的活期金额收益
    private long demandTotalGoldInterest; // 累计获得的活期金克收益
    private long demandProfitAndLoss; // 活期盈亏
    private long depositGoldWeight; // 定期克数
    private long depositTotalGoldInterest; // 定期金克收益
    private long depositTotalMoneyInterest; // 定期金额收益
    private long depositProfitAndLoss; // 定期盈亏
    private long accountHistoryProfit; // 用户积累盈亏
    /**
     * The rank is kept as text, so callers must parse it before comparing or sorting.
     */
    private String investRank; // 用户收益排名
    private String investRankLink; // 用户收益排名链接
    private long demandAvgPrice; // 活期买入均价
    private long depositAvgPrice; // 定期买入均价
    /**
     * Null until setMessage is called. Callers must check for null before they read the message
     * text or target.
     */
    private PostMessage message; // 活动信息

    public PostMessage getMessage() {
        return message;
    }

    /**
     * Stores the reference it is given and does not copy it, so later changes to that object show
     * through getMessage.
     */
    public void setMessage(PostMessage message) {
        this.message = message;
    }

    public long getTotalGoldWeight() {
        return totalGoldWeight;
    }

    public void setTotalGoldWeight(long totalGoldWeight) {
        this.totalGoldWeight = totalGoldWeight;
    }

    public long getTotalGoldValue() {
        return totalGoldValue;
    }

    public void setTotalGoldValue(long totalGoldValue) {
        this.totalGoldValue = totalGoldValue;
    }

    public long getFreezeGoldWeight() {
        return freezeGoldWeight;
    }

    public void setFreezeGoldWeight(long freezeGoldWeight) {
        this.freezeGoldWeight = freezeGoldWeight;
    }

    public long getDemandGoldWeight() {
        return demandGoldWeight;
    }

    public void setDemandGoldWeight(long demandGoldWeight) {
        this.demandGoldWeight = demandGoldWeight;
    }

    public long getDemandTotalMoneyInterest() {
        return demandTotalMoneyInterest;
    }

    public void setDemandTotalMoneyInterest(long demandTotalMoneyInterest) {
        this.demandTotalMoneyInterest = demandTotalMoneyInterest;
    }

    public long getDemandTotalGoldInterest() {
        return demandTotalGoldInterest;
    }

    public void setDemandTotalGoldInterest(long demandTotalGoldInterest) {
        this.demandTotalGoldInterest = demandTotalGoldInterest;
    }

    public long getDemandProfitAndLoss() {
        return demandProfitAndLoss;
    }

    public void setDemandProfitAndLoss(long demandProfitAndLoss) {
        this.demandProfitAndLoss = demandProfitAndLoss;
    }

    public long getDepositGoldWeight() {
        return depositGoldWeight;
    }

    public void setDepositGoldWeight(long depositGoldWeight) {
        this.depositGoldWeight = depositGoldWeight;
    }

    public long getDepositTotalGoldInterest() {
        return depositTotalGoldInterest;
    }

    public void setDepositTotalGoldInterest(long depositTotalGoldInterest) {
        this.depositTotalGoldInterest = depositTotalGoldInterest;
    }

    public long getDepositTotalMoneyInterest() {
        return depositTotalMoneyInterest;
    }

    public void setDepositTotalMoneyInterest(long depositTotalMoneyInterest) {
        this.depositTotalMoneyInterest = depositTotalMoneyInterest;
    }

    public long getDepositProfitAndLoss() {
        return depositProfitAndLoss;
    }

    public void setDepositProfitAndLoss(long depositProfitAndLoss) {
        this.depositProfitAndLoss = depositProfitAndLoss;
    }

    public String getInvestRank() {
        return investRank;
    }

    public void setInvestRank(String investRank) {
        this.investRank = investRank;
    }

    public String getInvestRankLink() {
        return investRankLink;
    }

    public void setInvestRankLink(String investRankLink) {
        this.investRankLink = investRankLink;
    }

    public long getDemandAvgPrice() {
        return demandAvgPrice;
    }

    public void setDemandAvgPrice(long demandAvgPrice) {
        this.demandAvgPrice = demandAvgPrice;
    }

    public long getDepositAvgPrice() {
        return depositAvgPrice;
    }

    public void setDepositAvgPrice(long depositAvgPrice) {
        this.depositAvgPrice = depositAvgPrice;
    }

    public long getAccountHistoryProfit() {
        return accountHistoryProfit;
    }

    /**
     * Accepts any value, including a negative one, and does not update any other total.
     */
    public void setAccountHistoryProfit(long accountHistoryProfit) {
        this.accountHistoryProfit = accountHistoryProfit;
    }
}
