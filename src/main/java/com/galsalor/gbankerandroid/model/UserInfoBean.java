package com.galsalor.gbankerandroid.model;

/**
 * Login data handed to the page as JSON. A new bean with no fields set is sent when nobody is
 * logged in.
 */
public class UserInfoBean {

    private String version;
    private String sessionID;
    private String telephone;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
