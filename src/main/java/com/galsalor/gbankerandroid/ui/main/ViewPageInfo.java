package com.galsalor.gbankerandroid.ui.main;

import android.os.Bundle;

/**
 * One page of a tabbed ViewPager: the tab's title, the fragment's tag, the fragment class to make
 * and the arguments it is made with.
 */
public final class ViewPageInfo {

    public final String tag;
    public final Class<?> clss;
    public final Bundle args;
    public final String title;

    public ViewPageInfo(String title, String tag, Class<?> clss, Bundle args) {
        this.title = title;
        this.tag = tag;
        this.clss = clss;
        this.args = args;
    }

    public String getTitle() {
        return title;
    }
}
