package com.galsalor.gbankerandroid.model.jsbridge;

/**
 * A page's request to open a URL, either a galsalor:// link or a web page.
 */
public class OpenUrlBean {

    private String url;
    // JSON text, e.g. {"orderID":"..."}
    private String params;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
