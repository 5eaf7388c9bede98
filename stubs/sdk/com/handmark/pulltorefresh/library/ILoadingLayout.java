/*
 * Stand-in for the pull-to-refresh library's ILoadingLayout: the texts of the refresh indicator
 * (what PullToRefreshBase.getLoadingLayoutProxy() returns).
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    /** Second line under the state text; empty hides it. */
    void setLastUpdatedLabel(CharSequence label);

    /** Shown while pulling, before the pull is far enough. */
    void setPullLabel(CharSequence pullLabel);

    /** Shown while the refresh runs. */
    void setRefreshingLabel(CharSequence refreshingLabel);

    /** Shown once the pull is far enough that letting go starts a refresh. */
    void setReleaseLabel(CharSequence releaseLabel);
}
