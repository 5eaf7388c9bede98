/*
 * Carries a promotion's display fields as a plain mutable bean: each field has a getter returning
 * the stored value and a setter replacing it, with no validation or derived state. Fields start at
 * 0 or null, and the setters are independent, so they may be called in any order.
 */
package com.galsalor.gbankerandroid.model.promotion;

public class Promotion{

    /**
     * Kept as an opaque int code; no value is checked here.
     */
    private int depositType;
    private String color;
    private String icon;
    private String url;
    private String promotionFeature;
    private String promotionSketch;
    private String promotionName;
    /**
     * A plain int with no range check; this class applies no scaling or formatting to it.
     */
    private int rate;

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPromotionFeature() {
        return promotionFeature;
    }

    public void setPromotionFeature(String promotionFeature) {
        this.promotionFeature = promotionFeature;
    }

    public String getPromotionSketch() {
        return promotionSketch;
    }

    public void setPromotionSketch(String promotionSketch) {
        this.promotionSketch = promotionSketch;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

}
