/*
 * Holds a user's verification flags (real-name, login and trade passwords, bound card, CA
 * activation, e-sign invitation) plus an integer CA application status, and passes them between
 * Android components as a Parcelable. writeToParcel writes the six booleans as one byte each, then
 * the int. The Parcel constructor reads them back in exactly that order, so the two methods must
 * change together. CREATOR is the entry point Android uses to rebuild an instance from a parcel.
 */
package com.galsalor.gbankerandroid.model.verify;

import android.os.Parcel;
import android.os.Parcelable;

public class RealInfo implements Parcelable {

    /**
     * 电子签约邀请,true:有电子签约邀请
     */
    private boolean electronicVisaRemind;

    /**
     * 黄金积存，true:激活（有CA），false：非激活（无CA）
     */
    private boolean hasCAInfo;

    /**
     * 用户是否实名认证
     */
    private boolean hasRealInfo;

    /**
     * 用户是否设置过密码
     */
    private boolean hasLoginPw;

    /**
     * 用户是否设置过交易密码
     */
    private boolean hasPayPw;

    /**
     * 是否绑定过银行卡，true：已经绑定，false：没有绑定
     */
    private boolean hasBindCard;

    /**
     * CA申请状态
     */
    private int caApplyStatus;

    public boolean isElectronicVisaRemind() {
        return electronicVisaRemind;
    }

    public void setElectronicVisaRemind(boolean electronicVisaRemind) {
        this.electronicVisaRemind = electronicVisaRemind;
    }

    public boolean isHasCAInfo() {
        return hasCAInfo;
    }

    public void setHasCAInfo(boolean hasCAInfo) {
        this.hasCAInfo = hasCAInfo;
    }

    public boolean isHasRealInfo() {
        return hasRealInfo;
    }

    public void setHasRealInfo(boolean hasRealInfo) {
        this.hasRealInfo = hasRealInfo;
    }

    public boolean isHasLoginPw() {
        return hasLoginPw;
    }

    public void setHasLoginPw(boolean hasLoginPw) {
        this.hasLoginPw = hasLoginPw;
    }

    public boolean isHasPayPw() {
        return hasPayPw;
    }

    public void setHasPayPw(boolean hasPayPw) {
        this.hasPayPw = hasPayPw;
    }

    public boolean isHasBindCard() {
        return hasBindCard;
    }

    public void setHasBindCard(boolean hasBindCard) {
        this.hasBindCard = hasBindCard;
    }

    public int getCaApplyStatus() {
        return caApplyStatus;
    }

    public void setCaApplyStatus(int caApplyStatus) {
        this.caApplyStatus = caApplyStatus;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is stored as byte 1 or 0 at a fixed position. For example, with only
        // hasCAInfo true the bytes are 0,1,0,0,0,0, followed by the int.
        dest.writeByte(this.electronicVisaRemind ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasCAInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasRealInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasLoginPw ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasPayPw ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasBindCard ? (byte) 1 : (byte) 0);
        // The status int goes last and must be read last; inserting a field anywhere means editing
        // the same spot in the constructor below.
        dest.writeInt(this.caApplyStatus);
    }

    /**
     * A new instance starts with every flag false and caApplyStatus 0 until the setters run.
     */
    public RealInfo() {
    }

    /**
     * Reads in the same order writeToParcel wrote. Any non-zero byte counts as true.
     */
    protected RealInfo(Parcel in) {
        this.electronicVisaRemind = in.readByte() != 0;
        this.hasCAInfo = in.readByte() != 0;
        this.hasRealInfo = in.readByte() != 0;
        this.hasLoginPw = in.readByte() != 0;
        this.hasPayPw = in.readByte() != 0;
        this.hasBindCard = in.readByte() != 0;
        // Reading the int out of order would shift every later read and give garbage values, not
        // an error.
        this.caApplyStatus = in.readInt();
    }

    /**
     * Android finds this static field by the exact name CREATOR when unparceling, so it must keep
     * that name and stay public static final.
     */
    public static final Parcelable.Creator<RealInfo> CREATOR = new Parcelable.Creator<RealInfo>() {
        @Override
        public RealInfo createFromParcel(Parcel source) {
            return new RealInfo(source);
        }

        @Override
        public RealInfo[] newArray(int size) {
            // Returns an array of nulls, which Parcel fills when reading arrays of this type.
            return new RealInfo[size];
        }
    };
}
