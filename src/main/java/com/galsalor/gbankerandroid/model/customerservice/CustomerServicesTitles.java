package com.galsalor.gbankerandroid.model.customerservice;

/**
 * One entry of the help page, a title and the page it opens.
 */
public class CustomerServicesTitles {

    private String title;
    private String titleUrl;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }
}
