/*
 * Holds a flag for whether an authorization code is needed and an online payment amount as a long,
 * with plain accessors and no checks.
 */
package com.galsalor.gbankerandroid.model.order;

public class PayThirdOrderBean {
    private boolean needAuthCode;
    private long payOnlineMoney;

    public boolean isNeedAuthCode() {
        return needAuthCode;
    }

    public void setNeedAuthCode(boolean needAuthCode) {
        this.needAuthCode = needAuthCode;
    }

    public long getPayOnlineMoney() {
        return payOnlineMoney;
    }

    public void setPayOnlineMoney(long payOnlineMoney) {
        this.payOnlineMoney = payOnlineMoney;
    }
}
