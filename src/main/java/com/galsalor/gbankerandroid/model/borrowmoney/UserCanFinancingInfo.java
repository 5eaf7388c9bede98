/*
 * Holds the borrowing range for a user as two Serializable long amounts.
 */
package com.galsalor.gbankerandroid.model.borrowmoney;

import java.io.Serializable;

/**
 * 获取贷款金额区间返回数据
 */
public class UserCanFinancingInfo implements Serializable {

    //用户最多可借款金额
    private long canFinancingMoney;
    //最低借款金额
    private long minLoanMoney;

    public long getCanFinancingMoney() {
        return canFinancingMoney;
    }

    public void setCanFinancingMoney(long canFinancingMoney) {
        this.canFinancingMoney = canFinancingMoney;
    }

    /**
     * Nothing here keeps minLoanMoney at or below canFinancingMoney; both are stored as set.
     */
    public long getMinLoanMoney() {
        return minLoanMoney;
    }

    public void setMinLoanMoney(long minLoanMoney) {
        this.minLoanMoney = minLoanMoney;
    }
}
