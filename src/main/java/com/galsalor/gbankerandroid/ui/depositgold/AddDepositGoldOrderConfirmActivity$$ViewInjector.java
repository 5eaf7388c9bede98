/*
 * Binds the seven views of the deposit-gold confirmation layout onto the activity's fields by id,
 * and reset nulls them again. inject must run after the layout is set and before any field is
 * read.
 */
package com.galsalor.gbankerandroid.ui.depositgold;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class AddDepositGoldOrderConfirmActivity$$ViewInjector {
  /**
   * Each lookup is required, and the quoted field name labels a missing id. Every view, including
   * deposit_next, is cast to TextView, so each id must be a TextView or a subclass.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.depositgold.AddDepositGoldOrderConfirmActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deposit_name, "field 'mTvDepositName'");
    target.mTvDepositName = (TextView)view;
    view = finder.findRequiredView(source, R.id.deposit_weight, "field 'mTvDepositWeight'");
    target.mTvDepositWeight = (TextView)view;
    view = finder.findRequiredView(source, R.id.deposit_rate, "field 'mTvDepositRate'");
    target.mTvDepositRate = (TextView)view;
    view = finder.findRequiredView(source, R.id.deposit_interest_start, "field 'mTvInterestStart'");
    target.mTvInterestStart = (TextView)view;
    view = finder.findRequiredView(source, R.id.deposit_interest_end, "field 'mTvInterestEnd'");
    target.mTvInterestEnd = (TextView)view;
    view = finder.findRequiredView(source, R.id.deposit_tips, "field 'mTvDepositTips'");
    target.mTvDepositTips = (TextView)view;
    view = finder.findRequiredView(source, R.id.deposit_next, "field 'mBtnNext'");
    target.mBtnNext = (TextView)view;
  }

  /**
   * Clears every reference set by inject so the activity no longer holds its views.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.depositgold.AddDepositGoldOrderConfirmActivity target) {
    target.mTvDepositName = null;
    target.mTvDepositWeight = null;
    target.mTvDepositRate = null;
    target.mTvInterestStart = null;
    target.mTvInterestEnd = null;
    target.mTvDepositTips = null;
    target.mBtnNext = null;
  }
}
