package com.galsalor.gbankerandroid.model.order;

/**
 * Answer to the polling of a payment in progress.
 */
public class PayAlreadyPaymentBean {

    // 3 paid, 4 failed (message says why)
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
