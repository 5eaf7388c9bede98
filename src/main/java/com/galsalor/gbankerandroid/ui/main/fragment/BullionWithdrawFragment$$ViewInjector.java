/*
 * Binds the three views that BullionWithdrawFragment marks with @InjectView. It looks each one up
 * by resource id in the given source and casts it to the field's type, and findRequiredView fails
 * when an id is absent. reset nulls the same three fields so the fragment stops holding the views.
 */
package com.galsalor.gbankerandroid.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class BullionWithdrawFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BullionWithdrawFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2'");
    target.iv2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.real_gold_product_listview, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
    target.mPullRefreshScrollView = (PullToRefreshScrollView) view;
  }

  public static void reset(BullionWithdrawFragment target) {
    target.iv2 = null;
    target.mListView = null;
    target.mPullRefreshScrollView = null;
  }
}
