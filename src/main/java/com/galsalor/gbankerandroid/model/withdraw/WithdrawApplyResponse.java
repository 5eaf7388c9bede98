/*
 * Carries the result of a withdrawal application: fee, order number, requested amount, amount
 * actually credited and estimated arrival time, all as strings. Values are set only through the
 * constructor and read through getters; there are no setters.
 */
package com.galsalor.gbankerandroid.model.withdraw;

public class WithdrawApplyResponse {
    String withdrawFee;//手续费
    String orderNo;//申请的订单号
    String withdrawRealityMoney;//实际到账的钱
    String withdrawMoney;//提现申请的钱
    String estimateWithdrawDate;//预估到账时间

    /**
     * The credited amount comes before the requested amount in the parameter list, so callers
     * passing two amounts must not swap them.
     */
    public WithdrawApplyResponse(String withdrawFee, String orderNo, String withdrawRealityMoney,
                                 String withdrawMoney, String estimateWithdrawDate) {
        this.withdrawFee = withdrawFee;
        this.orderNo = orderNo;
        this.withdrawRealityMoney = withdrawRealityMoney;
        this.withdrawMoney = withdrawMoney;
        this.estimateWithdrawDate = estimateWithdrawDate;
    }

    public String getWithdrawFee() {
        return withdrawFee;
    }

    public String getWithdrawMoney() {
        return withdrawMoney;
    }

    public String getWithdrawRealityMoney() {
        return withdrawRealityMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getEstimateWithdrawDate() {
        return estimateWithdrawDate;
    }
}
