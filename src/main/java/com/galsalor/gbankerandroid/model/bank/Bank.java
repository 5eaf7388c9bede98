package com.galsalor.gbankerandroid.model.bank;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * A bank the app supports, as listed by the server or matched from a card number.
 */
@Parcel(Parcel.Serialization.METHOD)
public class Bank {

    private String id;
    private String name;
    private String icon;
    private String bankCode;
    // 是否需要预留手机号 (non-empty means the card must be bound to a phone)
    private String needDetail;
    // 限额说明
    private String limitInfo;
    // the card number typed by the user, attached before binding
    private String bankCardNo;

    /**
     * Parceler creates the instance through this constructor and then fills it through the
     * setters.
     */
    @ParcelConstructor
    public Bank() {
    }

    public Bank(String id, String icon, String bankCode, String name, String needDetail) {
        this.id = id;
        this.icon = icon;
        this.bankCode = bankCode;
        this.name = name;
        this.needDetail = needDetail;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getNeedDetail() {
        return needDetail;
    }

    public void setNeedDetail(String needDetail) {
        this.needDetail = needDetail;
    }

    public String getLimitInfo() {
        return limitInfo;
    }

    public void setLimitInfo(String limitInfo) {
        this.limitInfo = limitInfo;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }
}
