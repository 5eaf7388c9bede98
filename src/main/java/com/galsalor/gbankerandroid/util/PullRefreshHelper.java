/*
 * Applies one fixed set of pull-to-refresh header labels to either a scroll view or an expandable
 * list view; both overloads make the same four setter calls on the view's loading layout proxy and
 * do nothing for a null view.
 */
package com.galsalor.gbankerandroid.util;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class PullRefreshHelper {

	public static void initRefreshingLabel(PullToRefreshScrollView mPullRefreshScrollView) {

		if (mPullRefreshScrollView != null) {
			// The last-updated label is set to an empty string rather than to a time.
			mPullRefreshScrollView.getLoadingLayoutProxy().setLastUpdatedLabel("");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新...");
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel("松开刷新...");
		}
	}

	public static void initRefreshingLabel(PullToRefreshExpandableListView mPullRefreshScrollView) {

		if (mPullRefreshScrollView != null) {
			mPullRefreshScrollView.getLoadingLayoutProxy().setLastUpdatedLabel("");
			mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新...");
			mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
			mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel("松开刷新...");
		}
	}
}
