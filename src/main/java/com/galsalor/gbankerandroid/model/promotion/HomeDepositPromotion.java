/*
 * Holds the display data for one deposit promotion as plain mutable fields, each read and written
 * through its own getter and setter with no checks, conversion or derived values. Nothing is
 * computed inside the class, so a caller always gets back exactly what was last set; int and long
 * fields start at 0 and reference fields at null until set. No setter depends on another, so they
 * can be called in any order. The class has no synchronization, so an instance shared between
 * threads needs outside coordination.
 */
package com.galsalor.gbankerandroid.model.promotion;

import java.util.List;

public class HomeDepositPromotion{
    /**
     * Stored only as an int; the class gives no meaning to its values and checks no range.
     */
    private int depositType;
    private String depositName;
    private String color;
    private String name;
    private String document;
    private int rateType;
    private String rateText;
    private String rateUrl;
    /**
     * The start and end of the show window are kept as raw strings; nothing here parses or
     * compares them, so callers must agree on the format and on whether the start comes before the
     * end.
     */
    private String showStartTime;
    private String showEndTime;
    private String specialWord;
    private String cornerTagImgUrl;
    private String iconUrl;
    /**
     * These three counts are longs, unlike the int fields, and any value, including a negative
     * one, is accepted unchanged.
     */
    private long alreadyBuyUser;
    private long alreadyBuyGold;
    private long alreadyBuyMoney;
    /**
     * Stored by reference: setTagImgUrl keeps the caller's list and getTagImgUrl hands back that
     * same list, so later changes to it by either side show up in this object; it stays null until
     * set.
     */
    private List<String> tagImgUrl;

    /**
     * Like depositType and rateType, these four ints are opaque to this class, which attaches no
     * meaning or range to them.
     */
    private int groupType;
    private int totalSaleUnitSign;
    private int orders;
    private int rate;

    private String unit;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDepositType() {
        return depositType;
    }

    public void setDepositType(int depositType) {
        this.depositType = depositType;
    }

    public String getDepositName() {
        return depositName;
    }

    public void setDepositName(String depositName) {
        this.depositName = depositName;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getRateType() {
        return rateType;
    }

    public void setRateType(int rateType) {
        this.rateType = rateType;
    }

    public String getRateText() {
        return rateText;
    }

    public void setRateText(String rateText) {
        this.rateText = rateText;
    }

    public String getRateUrl() {
        return rateUrl;
    }

    public void setRateUrl(String rateUrl) {
        this.rateUrl = rateUrl;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public String getShowStartTime() {
        return showStartTime;
    }

    public void setShowStartTime(String showStartTime) {
        this.showStartTime = showStartTime;
    }

    public String getShowEndTime() {
        return showEndTime;
    }

    public void setShowEndTime(String showEndTime) {
        this.showEndTime = showEndTime;
    }

    public String getSpecialWord() {
        return specialWord;
    }

    public void setSpecialWord(String specialWord) {
        this.specialWord = specialWord;
    }

    public String getCornerTagImgUrl() {
        return cornerTagImgUrl;
    }

    public void setCornerTagImgUrl(String cornerTagImgUrl) {
        this.cornerTagImgUrl = cornerTagImgUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getAlreadyBuyUser() {
        return alreadyBuyUser;
    }

    public void setAlreadyBuyUser(long alreadyBuyUser) {
        this.alreadyBuyUser = alreadyBuyUser;
    }

    public long getAlreadyBuyGold() {
        return alreadyBuyGold;
    }

    public void setAlreadyBuyGold(long alreadyBuyGold) {
        this.alreadyBuyGold = alreadyBuyGold;
    }

    public long getAlreadyBuyMoney() {
        return alreadyBuyMoney;
    }

    public void setAlreadyBuyMoney(long alreadyBuyMoney) {
        this.alreadyBuyMoney = alreadyBuyMoney;
    }

    public List<String> getTagImgUrl() {
        return tagImgUrl;
    }

    public void setTagImgUrl(List<String> tagImgUrl) {
        this.tagImgUrl = tagImgUrl;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getTotalSaleUnitSign() {
        return totalSaleUnitSign;
    }

    public void setTotalSaleUnitSign(int totalSaleUnitSign) {
        this.totalSaleUnitSign = totalSaleUnitSign;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    /**
     * Declared after the accessors but handled like the other String fields: null until set and
     * returned exactly as stored.
     */
    private String depositWapUrl;
    private String depositWebUrl;

    public String getDepositWapUrl() {
        return depositWapUrl;
    }

    public void setDepositWapUrl(String depositWapUrl) {
        this.depositWapUrl = depositWapUrl;
    }

    public String getDepositWebUrl() {
        return depositWebUrl;
    }

    public void setDepositWebUrl(String depositWebUrl) {
        this.depositWebUrl = depositWebUrl;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
