/*
 * Holds the start-page data as two lists, StartPage entries and plain strings. Both are stored and
 * returned as the references given, and stay null until set.
 */
package com.galsalor.gbankerandroid.model.startpage;

import java.util.List;

public class StartPageInfo{

    private List<StartPage> startPageList;
    private List<String> showStartPageList;

    public List<String> getShowStartPageList() {
        return showStartPageList;
    }

    public void setShowStartPageList(List<String> showStartPageList) {
        this.showStartPageList = showStartPageList;
    }

    public List<StartPage> getStartPageList() {
        return startPageList;
    }

    public void setStartPageList(List<StartPage> startPageList) {
        this.startPageList = startPageList;
    }
}
