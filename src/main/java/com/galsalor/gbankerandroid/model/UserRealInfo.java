package com.galsalor.gbankerandroid.model;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

/**
 * The real name and ID card number on file for the user. Parcelled through its getters and
 * setters when it is handed to the card binding screen.
 */
@Parcel(Parcel.Serialization.METHOD)
public class UserRealInfo {

    // 身份证号
    private String idNumber;
    // 真实姓名
    private String realName;

    /**
     * Parceler creates the instance through this constructor and then fills it through the
     * setters.
     */
    @ParcelConstructor
    public UserRealInfo() {
    }

    public UserRealInfo(String idNumber, String realName) {
        this.idNumber = idNumber;
        this.realName = realName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
