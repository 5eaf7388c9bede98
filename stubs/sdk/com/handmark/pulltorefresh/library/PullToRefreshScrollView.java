/*
 * Stand-in for the pull-to-refresh library's PullToRefreshScrollView. The refreshable view is a
 * support NestedScrollView, the type seven of the eight callers use; the eighth only registers an
 * OnRefreshListener<ScrollView>, which PullToRefreshBase accepts (see there). Children declared
 * inside this view in a layout go into the scroll view, which holds one child.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PullToRefreshScrollView extends PullToRefreshBase<NestedScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NestedScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new NestedScrollView(context);
    }

    /** Every view added from outside (a layout's content) goes into the scroll view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        getRefreshableView().addView(child, index, params);
    }
}
