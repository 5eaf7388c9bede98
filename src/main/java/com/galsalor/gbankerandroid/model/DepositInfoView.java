/*
 * Bean describing a deposit item for display: text and URL strings, int codes, a list of tag image
 * URLs and a nested showList of further DepositInfoView items. Parceler's METHOD serialization
 * moves it through getters and setters, and DepositInfoView$$Parcelable calls them in a fixed
 * order. No accessor validates or copies anything; lists are stored and returned as the same
 * references. Strings and lists are null and ints 0 until set.
 */
package com.galsalor.gbankerandroid.model;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * Under METHOD serialization the wrapper reads values through getters and restores them through
 * setters, so each property it handles needs both.
 */
@Parcel(Parcel.Serialization.METHOD)
public class DepositInfoView {

    private String color;
    private String cornerTagImgUrl;
    private String depositType;

    private String depositWapUrl;
    private String document;
    /**
     * groupType, rateType and rate are int codes not interpreted anywhere in this class, and each
     * is 0 when never set.
     */
    private int groupType;

    private String iconUrl;
    private String name;

    private String rateText;
    private int rateType;
    private String rateUrl;

    private String showEndTime;
    private String showStartTime;
    private String specialWord;

    /**
     * Null and empty stay distinct through parceling, because the wrapper writes -1 for null and 0
     * for an empty list.
     */
    private List<String> tagImgUrl;
    private String totalSaleUnitSign;
    private int rate;

    private String depositName;
    /**
     * Nested views of the same type. The parcel wrapper recurses into them, and a repeated or
     * cyclic entry comes back as the same instance.
     */
    private List<DepositInfoView> showList;
    private String unit; // 单位

    /**
     * read calls this constructor and then each setter in turn, so fields stay at their defaults
     * until their setter runs.
     */
    @ParcelConstructor
    public DepositInfoView() {
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCornerTagImgUrl() {
        return cornerTagImgUrl;
    }

    public void setCornerTagImgUrl(String cornerTagImgUrl) {
        this.cornerTagImgUrl = cornerTagImgUrl;
    }

    public String getDepositType() {
        return depositType;
    }

    public void setDepositType(String depositType) {
        this.depositType = depositType;
    }

    public String getDepositWapUrl() {
        return depositWapUrl;
    }

    public void setDepositWapUrl(String depositWapUrl) {
        this.depositWapUrl = depositWapUrl;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRateText() {
        return rateText;
    }

    public void setRateText(String rateText) {
        this.rateText = rateText;
    }

    public int getRateType() {
        return rateType;
    }

    public void setRateType(int rateType) {
        this.rateType = rateType;
    }

    public String getRateUrl() {
        return rateUrl;
    }

    public void setRateUrl(String rateUrl) {
        this.rateUrl = rateUrl;
    }

    public String getShowEndTime() {
        return showEndTime;
    }

    public void setShowEndTime(String showEndTime) {
        this.showEndTime = showEndTime;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

    public String getSpecialWord() {
        return specialWord;
    }

    public void setSpecialWord(String specialWord) {
        this.specialWord = specialWord;
    }

    public List<String> getTagImgUrl() {
        return tagImgUrl;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getTagImgUrl.
     */
    public void setTagImgUrl(List<String> tagImgUrl) {
        this.tagImgUrl = tagImgUrl;
    }

    public String getTotalSaleUnitSign() {
        return totalSaleUnitSign;
    }

    public void setTotalSaleUnitSign(String totalSaleUnitSign) {
        this.totalSaleUnitSign = totalSaleUnitSign;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getDepositName() {
        return depositName;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this view's children.
     */
    public List<DepositInfoView> getShowList() {
        return showList;
    }

    public void setShowList(List<DepositInfoView> showList) {
        this.showList = showList;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Any string is accepted, including null.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }
}
