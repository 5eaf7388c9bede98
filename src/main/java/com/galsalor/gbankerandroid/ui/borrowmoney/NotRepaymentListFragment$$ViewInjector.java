/*
 * Binds the fragment's views by id into its fields and sends repayment button clicks through the
 * analytics agent to the fragment's onClick; reset clears the same fields. Both inject and reset
 * run the base pull-refresh list binding first, so the inherited views are bound and cleared along
 * with these ones.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BasePullRefreshListFragment$$ViewInjector;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class NotRepaymentListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.borrowmoney.NotRepaymentListFragment target, Object source) {
    BasePullRefreshListFragment$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails when the id is missing from the layout, and the description text
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.repayment_btn, "field 'repayMentBtn' and method 'onClick'");
    target.repayMentBtn = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View p0) {
          // Reports the click to the analytics agent before passing it to the fragment, so each
          // tap is both logged and handled.
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.tip_info, "field 'mTipInfo'");
    target.mTipInfo = (TipInfoLayout) view;
    view = finder.findRequiredView(source, R.id.viewstub_listview_header, "field 'mViewStubListViewHeader'");
    target.mViewStubListViewHeader = (ViewStub) view;
  }

  /**
   * Sets every field bound in inject back to null so the fragment keeps no references into the old
   * view tree.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.borrowmoney.NotRepaymentListFragment target) {
    BasePullRefreshListFragment$$ViewInjector.reset(target);
    target.repayMentBtn = null;
    target.mListView = null;
    target.mTipInfo = null;
    target.mViewStubListViewHeader = null;
  }
}
