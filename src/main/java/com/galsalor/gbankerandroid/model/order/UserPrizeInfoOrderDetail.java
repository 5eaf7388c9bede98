/*
 * Holds the details of one order: its number, type and status codes with their text forms, several
 * money and gold amounts as longs, and time strings, plus a list of loan entries, each a loan time
 * and three long amounts. The @Parcel METHOD mode makes the Parcel wrappers copy state only
 * through these getters and setters. They use the public no-arg constructors to create empty
 * instances first, then call the setters in a fixed order.
 */
package com.galsalor.gbankerandroid.model.order;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/*
    查看黄金劵订单详情 列表
 */

@Parcel(Parcel.Serialization.METHOD)
public class UserPrizeInfoOrderDetail {
    private String orderTime;
    /**
     * May be null; null comes back as null after parceling, while any list comes back as an
     * ArrayList holding the same entries in order.
     */
    private List<LoanInfoListBean> loanInfoList;
    /**
     * orderType and this text form are separate fields, as are status and statusStr; nothing here
     * keeps either pair in step.
     */
    private String orderTypeStr;
    private String repaymentTime;
    private int status;
    private String orderNo;
    private String statusStr;
    private String orderDescription;
    private String expireTime;
    private long payMoney;
    private long orderGoldWeight;
    private int orderType;
    private long orderGoldPrice;
    private long orderMoney;

    /**
     * Needed by the wrapper's read, which creates an empty object and then fills every field
     * through its setter.
     */
    @ParcelConstructor
    public UserPrizeInfoOrderDetail() {}

    public String getRepaymentTime() {
        return repaymentTime;
    }

    public void setRepaymentTime(String repaymentTime) {
        this.repaymentTime = repaymentTime;
    }

    public String getOrderTypeStr() {
        return orderTypeStr;
    }

    public void setOrderTypeStr(String orderTypeStr) {
        this.orderTypeStr = orderTypeStr;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public long getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(long payMoney) {
        this.payMoney = payMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getOrderGoldWeight() {
        return orderGoldWeight;
    }

    public void setOrderGoldWeight(long orderGoldWeight) {
        this.orderGoldWeight = orderGoldWeight;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderDescription() {
        return orderDescription;
    }

    public void setOrderDescription(String orderDescription) {
        this.orderDescription = orderDescription;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public long getOrderGoldPrice() {
        return orderGoldPrice;
    }

    public void setOrderGoldPrice(long orderGoldPrice) {
        this.orderGoldPrice = orderGoldPrice;
    }

    public long getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(long orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes through it affect this object.
     */
    public List<LoanInfoListBean> getLoanInfoList() {
        return loanInfoList;
    }

    /**
     * Stores the reference as given; when rebuilding from a Parcel the wrapper passes a new
     * ArrayList, or null.
     */
    public void setLoanInfoList(List<LoanInfoListBean> loanInfoList) {
        this.loanInfoList = loanInfoList;
    }

    /**
     * A loan entry, parceled by its own wrapper through these accessors, either within the order's
     * list or on its own.
     */
    @Parcel(Parcel.Serialization.METHOD)
    public static class LoanInfoListBean {
        private long loanMoney;
        private long totalDueInterest;
        private String loanTime;
        private long totalInterest;

        /**
         * Used by the loan wrapper's read before it sets the four fields in the order they were
         * written.
         */
        @ParcelConstructor
        public LoanInfoListBean() {}

        public long getLoanMoney() {
            return loanMoney;
        }

        public void setLoanMoney(long loanMoney) {
            this.loanMoney = loanMoney;
        }

        public long getTotalDueInterest() {
            return totalDueInterest;
        }

        public void setTotalDueInterest(long totalDueInterest) {
            this.totalDueInterest = totalDueInterest;
        }

        public String getLoanTime() {
            return loanTime;
        }

        public void setLoanTime(String loanTime) {
            this.loanTime = loanTime;
        }

        public long getTotalInterest() {
            return totalInterest;
        }

        public void setTotalInterest(long totalInterest) {
            this.totalInterest = totalInterest;
        }
    }
}
