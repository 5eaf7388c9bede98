/*
 * Holds one gift: a code, an integer type, a source label, an expiry date kept as a raw String,
 * and a gold weight as a long. It is a plain holder; no field is checked or converted here.
 */
package com.galsalor.gbankerandroid.model.mygift;

public class MyGift {

    private String giftCode;
    private int giftType;
    private String giftSource;
    /**
     * The date is stored unparsed, so any comparison or formatting is left to the caller.
     */
    private String giftExpireDate;
    private long goldWeight;

    public String getGiftExpireDate() {
        return giftExpireDate;
    }

    public void setGiftExpireDate(String giftExpireDate) {
        this.giftExpireDate = giftExpireDate;
    }

    public String getGiftSource() {
        return giftSource;
    }

    public void setGiftSource(String giftSource) {
        this.giftSource = giftSource;
    }

    public long getGoldWeight() {
        return goldWeight;
    }

    public void setGoldWeight(long goldWeight) {
        this.goldWeight = goldWeight;
    }

    public String getGiftCode() {
        return giftCode;
    }

    public void setGiftCode(String giftCode) {
        this.giftCode = giftCode;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }
}
