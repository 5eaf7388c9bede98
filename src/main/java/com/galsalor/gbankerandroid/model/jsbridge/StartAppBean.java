package com.galsalor.gbankerandroid.model.jsbridge;

/**
 * A page's request to start another app, with the URL to open when it is not installed.
 */
public class StartAppBean {

    private String packageName;
    private String pageName;
    private String params;
    private String url;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
