package com.galsalor.gbankerandroid.model;

/**
 * A message the page asks the app to show as a toast or a dialog.
 */
public class ShowToastBean {

    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
