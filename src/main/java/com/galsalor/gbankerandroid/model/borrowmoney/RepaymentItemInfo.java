/*
 * Describes one repayment row: amounts as longs, dates as strings, an int status code, and two
 * booleans for the early-repayment checkbox, all Serializable and set only through setters with no
 * validation.
 */
package com.galsalor.gbankerandroid.model.borrowmoney;

import java.io.Serializable;

public class RepaymentItemInfo implements Serializable {

    //逾期天数  >0为逾期，=0为未逾期
    private long delayDay;

    //上一次还款日期，未还款为空
    private String lastRepaymentDate;

    //贷款金额 单位为分
    private long loanMoney;

    //贷款时间
    private String loanTime;

    //还款时间
    private String repaymentTime;

    //应还利息
    private long totalDueInterest;

    //实还利息
    private long totalInterest;

    //还款状态
    /*
        老系统中状态
        10	未还款
        13	一次性申请还款
        14	一次性提前还款确认
        15	一次性已拼团，待支付
        19	一次性申请展期
        20	一次性提前还款处理中
        29	一次性展期处理中
        30	一次性已还款
        31	一次性提前还款成功
        32	一次性展期成功
        40	分期已还款
        50	分期逾期还款
        60	未到期展期成功
        61	分期已展期
        70	已还款最后一期
        71	分期提前还款
        80	已还款非最后一期
        83	逾期已还款
        89	逾期已展期
        90	分期未到期展期
        91	逾期展期后已还款

        新系统中状态
        10	未还款可进行任何操作
        40	分期已还款
        70	已还款最后一期
        92	贷款分期展期处理中
        90	贷款分期展期处理成功
        95	贷款分期展期失败
     */
    private int repaymentStatus;

    //是否显示提前还款的checkbox
    private boolean showCheckbox;

    //是否被用户勾选
    private boolean isSelectItem;

    private String orderNo;

    /**
     * No check stops a negative delayDay; the class stores whatever is set.
     */
    public long getDelayDay() {
        return delayDay;
    }

    public void setDelayDay(long delayDay) {
        this.delayDay = delayDay;
    }

    public String getLastRepaymentDate() {
        return lastRepaymentDate;
    }

    public void setLastRepaymentDate(String lastRepaymentDate) {
        this.lastRepaymentDate = lastRepaymentDate;
    }

    /**
     * loanMoney is in fen per its comment, so 150000 means 1500.00 yuan; the interest fields carry
     * no stated unit.
     */
    public long getLoanMoney() {
        return loanMoney;
    }

    public void setLoanMoney(long loanMoney) {
        this.loanMoney = loanMoney;
    }

    public String getLoanTime() {
        return loanTime;
    }

    public void setLoanTime(String loanTime) {
        this.loanTime = loanTime;
    }

    public String getRepaymentTime() {
        return repaymentTime;
    }

    public void setRepaymentTime(String repaymentTime) {
        this.repaymentTime = repaymentTime;
    }

    public long getTotalDueInterest() {
        return totalDueInterest;
    }

    public void setTotalDueInterest(long totalDueInterest) {
        this.totalDueInterest = totalDueInterest;
    }

    public long getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(long totalInterest) {
        this.totalInterest = totalInterest;
    }

    /**
     * Returns the raw code without interpreting it; note that 10, 40, 70 and 90 each appear in
     * both the old and new tables above.
     */
    public int getRepaymentStatus() {
        return repaymentStatus;
    }

    public void setRepaymentStatus(int repaymentStatus) {
        this.repaymentStatus = repaymentStatus;
    }

    public boolean isShowCheckbox() {
        return showCheckbox;
    }

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
    }

    /**
     * The getter and the field share the name isSelectItem, which Java allows because methods and
     * fields live in separate namespaces; the setter drops the is prefix.
     */
    public boolean isSelectItem() {
        return isSelectItem;
    }

    /**
     * Only this setter changes the selection flag; showCheckbox is separate, so an item can stay
     * selected even after its checkbox is hidden.
     */
    public void setSelectItem(boolean selectItem) {
        isSelectItem = selectItem;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
