/*
 * Holds a share request as five plain fields whose getters and setters store and return values
 * unchanged; nothing here checks them.
 */
package com.galsalor.gbankerandroid.model.jsbridge;

/**
 * A page's request to share.
 */
public class ShareBean {

    // 1 shares a link, 2 a screenshot
    private int type;
    // "1" when sharing needs login
    private String needLogin;
    private String code;
    private String platform;
    private String pushShareMark;

    /**
     * Returns 0 when never set, which matches neither listed type.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A string, so it may be null as well as "1" or some other value.
     */
    public String getNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(String needLogin) {
        this.needLogin = needLogin;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPushShareMark() {
        return pushShareMark;
    }

    public void setPushShareMark(String pushShareMark) {
        this.pushShareMark = pushShareMark;
    }
}
