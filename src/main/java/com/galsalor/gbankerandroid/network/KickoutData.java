package com.galsalor.gbankerandroid.network;

/**
 * What the page sends when the session was ended elsewhere: the message to show.
 */
public class KickoutData {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
