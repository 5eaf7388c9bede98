/*
 * Binds each view field of a DepositGoldListItem to the child with the matching layout id, and
 * clears those fields again. inject does one lookup and cast per field through the finder over the
 * given source view. reset sets the same ten fields back to null so the row no longer holds its
 * views.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class DepositGoldListItem$$ViewInjector {
  /**
   * Each findRequiredView call passes a description for its error message. ButterKnife throws when
   * a required view is absent, so a layout lacking any of these ids fails here rather than later
   * through a null field. Each cast must match the widget type the layout declares for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.depositgold.DepositGoldListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deposit_gold_date, "field 'mTvDate'");
    target.mTvDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_gold_renew_container, "field 'mVgRenewContainer'");
    target.mVgRenewContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.deposit_gold_renew, "field 'mBtnRenew'");
    target.mBtnRenew = (Button) view;
    view = finder.findRequiredView(source, R.id.deposit_gold_renew_tips, "field 'mTvRenewTips'");
    target.mTvRenewTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_gold_from_typename, "field 'mTvFromTypeName'");
    target.mTvFromTypeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_gold_gold_weight, "field 'mTvGoldWeight'");
    target.mTvGoldWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_gold_rate, "field 'mTvRate'");
    target.mTvRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_gold_total_interest, "field 'mTvTotalInterest'");
    target.mTvTotalInterest = (TextView) view;
    view = finder.findRequiredView(source, R.id.deman_gold_interest_start, "field 'mTvinterestStart'");
    target.mTvinterestStart = (TextView) view;
    view = finder.findRequiredView(source, R.id.deman_gold_interest_end, "field 'mTvinterestEnd'");
    target.mTvinterestEnd = (TextView) view;
  }

  /**
   * Clears exactly the fields that inject assigned, in the same order.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.view.depositgold.DepositGoldListItem target) {
    target.mTvDate = null;
    target.mVgRenewContainer = null;
    target.mBtnRenew = null;
    target.mTvRenewTips = null;
    target.mTvFromTypeName = null;
    target.mTvGoldWeight = null;
    target.mTvRate = null;
    target.mTvTotalInterest = null;
    target.mTvinterestStart = null;
    target.mTvinterestEnd = null;
  }
}
