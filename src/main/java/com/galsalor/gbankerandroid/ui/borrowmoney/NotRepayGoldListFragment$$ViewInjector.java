/*
 * Binds NotRepayGoldListFragment's view fields and its repayment-button click. The base list
 * fragment's own binding runs first, so the inherited fields are set too, and reset keeps the same
 * order by clearing the base fields first.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;

public class NotRepayGoldListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.borrowmoney.NotRepayGoldListFragment target, Object source) {
    com.galsalor.gbankerandroid.base.BasePullRefreshListFragment$$ViewInjector.inject(finder, target, source);

    View view;
    // The button is required, and its click is forwarded unchanged to the fragment's onClick,
    // which switches on the id.
    view = finder.findRequiredView(source, R.id.repayment_btn, "field 'repayMentBtn' and method 'onClick'");
    target.repayMentBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.mListView = (ListView) finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    // Like the other lookups, this fails with the quoted description if the inflated layout lacks
    // the id.
    view = finder.findRequiredView(source, R.id.tip_info, "field 'mTipInfo'");
    target.mTipInfo = (TipInfoLayout) view;
    view = finder.findRequiredView(source, R.id.viewstub_listview_header, "field 'mViewStubListViewHeader'");
    target.mViewStubListViewHeader = (ViewStub) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.borrowmoney.NotRepayGoldListFragment target) {
    com.galsalor.gbankerandroid.base.BasePullRefreshListFragment$$ViewInjector.reset(target);
    target.repayMentBtn = null;
    target.mListView = null;
    target.mTipInfo = null;
    target.mViewStubListViewHeader = null;
  }
}
