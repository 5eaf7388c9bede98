/*
 * Holds the result of confirming a buy order: the order number, three long amounts for cash
 * balance, discount and online payment, and a flag for third-party payment. It is a plain holder;
 * nothing here checks that the amounts add up or agree with the flag.
 */
package com.galsalor.gbankerandroid.model.order;

public class ComfirmBuyOrderBean {

    private String orderNo;

    private long payCashBalance;

    private long payDiscountMoney;

    //第三方支付金额
    private long payOnlineMoney;

    /**
     * The getter is named getIsThirdPay rather than isThirdPay, so name-based bean tools see the
     * property as isThirdPay.
     */
    private boolean isThirdPay;

    public boolean getIsThirdPay() {
        return isThirdPay;
    }

    public void setIsThirdPay(boolean isThirdPay) {
        this.isThirdPay = isThirdPay;
    }

    public long getPayDiscountMoney() {
        return payDiscountMoney;
    }

    public void setPayDiscountMoney(long payDiscountMoney) {
        this.payDiscountMoney = payDiscountMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getPayCashBalance() {
        return payCashBalance;
    }

    public void setPayCashBalance(long payCashBalance) {
        this.payCashBalance = payCashBalance;
    }

    public long getPayOnlineMoney() {
        return payOnlineMoney;
    }

    public void setPayOnlineMoney(long payOnlineMoney) {
        this.payOnlineMoney = payOnlineMoney;
    }
}
