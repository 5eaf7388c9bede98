/*
 * One row of a withdrawal history: bank card, bank, ids, a numeric status with its display text,
 * fee and amount as longs, and the start time as a string. Values come in only through the
 * nine-argument constructor and leave only through getters.
 */
package com.galsalor.gbankerandroid.model.withdraw;

public class WithdrawHistory {

    /**
     * 银行卡号
     */
    private String bankCardNo;

    /**
     * 开户行
     */
    private String bankName;

    /**
     * id
     */
    private String id;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 提现状态
     */
    private int status;

    /**
     * 提现状态的提示文字
     */
    private String statusStr;

    /**
     * 提现手续费
     */
    private long withdrawFee;

    /**
     * 提现金额
     */
    private long withdrawMoney;

    /**
     * 提现发起时间
     */
    private String withdrawTime;

    /**
     * All nine arguments are positional, and withdrawFee and withdrawMoney are adjacent longs, so
     * swapping them compiles without complaint. status and statusStr are stored independently, and
     * nothing here keeps the text matched to the code.
     */
    public WithdrawHistory(String bankCardNo, String bankName, String id, String orderNo, int status, String statusStr, long withdrawFee, long withdrawMoney, String withdrawTime) {
        this.bankCardNo = bankCardNo;
        this.bankName = bankName;
        this.id = id;
        this.orderNo = orderNo;
        this.status = status;
        this.statusStr = statusStr;
        this.withdrawFee = withdrawFee;
        this.withdrawMoney = withdrawMoney;
        this.withdrawTime = withdrawTime;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    /**
     * Unlike WithdrawApplyResponse, which carries amounts as strings, this class holds
     * whole-number longs, so display code must format them itself.
     */
    public long getWithdrawFee() {
        return withdrawFee;
    }

    public String getWithdrawTime() {
        return withdrawTime;
    }

    public long getWithdrawMoney() {
        return withdrawMoney;
    }
}
