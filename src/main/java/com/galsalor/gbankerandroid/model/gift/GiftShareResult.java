package com.galsalor.gbankerandroid.model.gift;

/**
 * Result of confirming an order's gift share; a nonzero code comes with a message to show.
 */
public class GiftShareResult {

    // 0 means the gift share was confirmed
    private int responseCode;
    private String message;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
