/*
 * Holds an invite URL given at construction, plus share data that is attached later and stays null
 * until setShareData is called.
 */
package com.galsalor.gbankerandroid.model.myusercode;

public class MyUserCode {

    private String regInviteUrl;
    private ShareData shareData;

    /**
     * Sets only the URL; the share data is not initialized here.
     */
    public MyUserCode(String regInviteUrl) {
        this.regInviteUrl = regInviteUrl;
    }

    public String getRegInviteUrl() {
        return regInviteUrl;
    }

    public ShareData getShareData() {
        return shareData;
    }

    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    public void setRegInviteUrl(String regInviteUrl) {
        this.regInviteUrl = regInviteUrl;
    }
}
