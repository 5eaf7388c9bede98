/*
 * Holds the amounts and risk index for the loan home screen as Serializable fields, each read and
 * written only through a getter and setter pair.
 */
package com.galsalor.gbankerandroid.model.borrowmoney;

import java.io.Serializable;

/**  我要借款首页获取到的数据
 *
 */
public class MyLoanMoneyInfo implements Serializable {

    //已贷款金额
    private long haveLoanAmount;
    //平台剩余可贷款金额
    private long platformLoanAmount;
    //风险指数
    private int riskIndex;
    //总欠款金额
    private long totalDebtAmount;
    //可贷款金额
    private long validLoanLimit;

    public long getHaveLoanAmount() {
        return haveLoanAmount;
    }

    public void setHaveLoanAmount(long haveLoanAmount) {
        this.haveLoanAmount = haveLoanAmount;
    }

    /**
     * riskIndex is an int while every amount field is a long.
     */
    public int getRiskIndex() {
        return riskIndex;
    }

    public void setRiskIndex(int riskIndex) {
        this.riskIndex = riskIndex;
    }

    public long getTotalDebtAmount() {
        return totalDebtAmount;
    }

    public void setTotalDebtAmount(long totalDebtAmount) {
        this.totalDebtAmount = totalDebtAmount;
    }

    /**
     * validLoanLimit is stored as given; the class does not derive it from haveLoanAmount,
     * totalDebtAmount or platformLoanAmount, nor check them against each other.
     */
    public long getValidLoanLimit() {
        return validLoanLimit;
    }

    public void setValidLoanLimit(long validLoanLimit) {
        this.validLoanLimit = validLoanLimit;
    }

    public long getPlatformLoanAmount() {
        return platformLoanAmount;
    }

    public void setPlatformLoanAmount(long platformLoanAmount) {
        this.platformLoanAmount = platformLoanAmount;
    }
}
