/*
 * Holds one paper record: receive and cancel times and status as text, and an amount as a long.
 */
package com.galsalor.gbankerandroid.model.expe;

public class ExpePaper {

    private String cancelTime;

    private long expeMoney;

    private String receiveTime;

    private String status;

    public String getCancelTime() {
        return cancelTime;
    }

    public long getExpeMoney() {
        return expeMoney;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The parameter order (receiveTime, expeMoney, cancelTime, status) differs from the field
     * declaration order, so callers must match this signature.
     */
    public ExpePaper(String receiveTime, long expeMoney, String cancelTime, String status) {
        this.receiveTime = receiveTime;
        this.expeMoney = expeMoney;
        this.cancelTime = cancelTime;
        this.status = status;

    }
}
