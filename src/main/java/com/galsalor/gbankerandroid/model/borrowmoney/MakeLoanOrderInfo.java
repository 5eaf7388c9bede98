/*
 * Holds the result of a loan application as plain Serializable fields with getters and setters and
 * no checks.
 */
package com.galsalor.gbankerandroid.model.borrowmoney;

import java.io.Serializable;

/**
 * 提交借款申请返回的订单号
 */
public class MakeLoanOrderInfo implements Serializable {

    //到账时间
    private String arriveDate;
    //最迟还款日
    private String lastRepaymentDate;
    //订单号
    private String orderNo;
    //贷款金额
    private long loanAmount;


    /**
     * Both dates are kept as strings exactly as set; nothing here parses or compares them.
     */
    public String getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public String getLastRepaymentDate() {
        return lastRepaymentDate;
    }

    public void setLastRepaymentDate(String lastRepaymentDate) {
        this.lastRepaymentDate = lastRepaymentDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * loanAmount is a long and no unit is enforced here.
     */
    public long getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(long loanAmount) {
        this.loanAmount = loanAmount;
    }
}
