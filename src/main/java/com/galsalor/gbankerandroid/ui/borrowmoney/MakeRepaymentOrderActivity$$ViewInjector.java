/*
 * Binds MakeRepaymentOrderActivity's three view fields to views in source by id, and routes clicks
 * on ok_btn to the activity's onClick; reset clears the fields again.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MakeRepaymentOrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MakeRepaymentOrderActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field or method
    // in that failure message.
    view = finder.findRequiredView(source, R.id.total_money_tv, "field 'mTotalMoneyTv'");
    target.mTotalMoneyTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.repayment_list_container, "field 'mRepaymentListContainer'");
    target.mRepaymentListContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ok_btn, "field 'mOkBtn' and method 'onClick'");
    target.mOkBtn = (Button) view;
    // The listener reports the click to VdsAgent, then hands the clicked view to the activity,
    // whose switch decides what to do.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          View clickedView
        ) {
          VdsAgent.onClick(this, clickedView);
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Drops the view references; the click listener on ok_btn is left in place.
   */
  public static void reset(MakeRepaymentOrderActivity target) {
    target.mTotalMoneyTv = null;
    target.mRepaymentListContainer = null;
    target.mOkBtn = null;
  }
}
