/*
 * Carries one bank card's data, mostly strings plus a long limit, a branch flag and a signing
 * status, and moves it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor form a pair that must list the same fields in the same order with matching types,
 * because a Parcel is read back purely by position. CREATOR is the entry the platform uses to
 * rebuild instances, and isNeedReBind turns the stored signing status into a yes-or-no answer.
 */
package com.galsalor.gbankerandroid.model.bank;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCard implements Parcelable {


    private String bankBranchId;
    //银行显示名称
    private String bankCardName;

    private String bankCardNo;

    private String bankCode;
    private String bankLimitInfo;
    private long bankSingleMaxLimit;
    private String bankId;
    private String bankName;
    private String iconUrl;
    private String id;
    //支行是否需要填写
    private boolean needBranchInfo;
    //是否需要预留手机号来确认用户信息（不为空，则需要绑定手机）
    private String needDetail;
    //用户银行卡签约信息状态   0为过期    1为有效
    private int thirdBindStatus;
    //绑定手机号
    private String mobilePhone;
    //摩宝识别号
    private String msecCode;
    //银行卡说明
    private String limitInfo;


    public String getBankBranchId() {
        return bankBranchId;
    }

    public void setBankBranchId(String bankBranchId) {
        this.bankBranchId = bankBranchId;
    }

    public String getBankCardName() {
        return bankCardName;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankLimitInfo() {
        return bankLimitInfo;
    }

    public void setBankLimitInfo(String bankLimitInfo) {
        this.bankLimitInfo = bankLimitInfo;
    }

    public long getBankSingleMaxLimit() {
        return bankSingleMaxLimit;
    }

    public void setBankSingleMaxLimit(long bankSingleMaxLimit) {
        this.bankSingleMaxLimit = bankSingleMaxLimit;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isNeedBranchInfo() {
        return needBranchInfo;
    }

    public void setNeedBranchInfo(boolean needBranchInfo) {
        this.needBranchInfo = needBranchInfo;
    }

    public String getNeedDetail() {
        return needDetail;
    }

    public void setNeedDetail(String needDetail) {
        this.needDetail = needDetail;
    }

    public int getThirdBindStatus() {
        return thirdBindStatus;
    }

    public void setThirdBindStatus(int thirdBindStatus) {
        this.thirdBindStatus = thirdBindStatus;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getMsecCode() {
        return msecCode;
    }

    public void setMsecCode(String msecCode) {
        this.msecCode = msecCode;
    }

    public String getLimitInfo() {
        return limitInfo;
    }

    public void setLimitInfo(String limitInfo) {
        this.limitInfo = limitInfo;
    }


    /**
     * Returns 0 because no field is a file descriptor or other special object that would need a
     * flag in this bitmask.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order; adding, removing or reordering a write without the
     * same change in the Parcel constructor shifts every later read onto the wrong value, for
     * example a string read where the long limit was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankBranchId);
        dest.writeString(this.bankCardName);
        dest.writeString(this.bankCardNo);
        dest.writeString(this.bankCode);
        dest.writeString(this.bankLimitInfo);
        dest.writeLong(this.bankSingleMaxLimit);
        dest.writeString(this.bankId);
        dest.writeString(this.bankName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.id);
        // The boolean goes out as one byte, 1 for true and 0 for false; the constructor maps any
        // nonzero byte back to true.
        dest.writeByte(needBranchInfo ? (byte) 1 : (byte) 0);
        dest.writeString(this.needDetail);
        dest.writeInt(this.thirdBindStatus);
        dest.writeString(this.mobilePhone);
        dest.writeString(this.msecCode);
        dest.writeString(this.limitInfo);
    }

    /**
     * Leaves every field at its Java default, so thirdBindStatus starts at 0 and isNeedReBind
     * returns true until a status is set.
     */
    public BankCard() {
    }

    /**
     * Rebuilds a card by reading values back in exactly the order writeToParcel wrote them; it is
     * protected so outside code goes through CREATOR, while subclasses can still call it.
     */
    protected BankCard(Parcel in) {
        this.bankBranchId = in.readString();
        this.bankCardName = in.readString();
        this.bankCardNo = in.readString();
        this.bankCode = in.readString();
        this.bankLimitInfo = in.readString();
        this.bankSingleMaxLimit = in.readLong();
        this.bankId = in.readString();
        this.bankName = in.readString();
        this.iconUrl = in.readString();
        this.id = in.readString();
        this.needBranchInfo = in.readByte() != 0;
        this.needDetail = in.readString();
        this.thirdBindStatus = in.readInt();
        this.mobilePhone = in.readString();
        this.msecCode = in.readString();
        this.limitInfo = in.readString();
    }

    /**
     * Android looks up this static field by name when unparcelling; createFromParcel delegates to
     * the Parcel constructor and newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<BankCard> CREATOR = new Parcelable.Creator<BankCard>() {
        @Override
        public BankCard createFromParcel(Parcel source) {
            return new BankCard(source);
        }

        @Override
        public BankCard[] newArray(int size) {
            return new BankCard[size];
        }
    };

    /**
     * True only when thirdBindStatus equals 0; a status of 1 gives false, and so does any other
     * value such as 2, since only 0 is checked.
     */
    public boolean isNeedReBind() {
        return thirdBindStatus == 0;
    }

}
