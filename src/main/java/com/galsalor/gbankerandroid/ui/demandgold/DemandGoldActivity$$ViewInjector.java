/*
 * Binds DemandGoldActivity's buy button and rate text view. inject looks up each view by id in the
 * source and casts it into the matching field, and reset sets both fields back to null so the
 * views are no longer held.
 */
package com.galsalor.gbankerandroid.ui.demandgold;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.FirstLetterBiggerTextView;

public class DemandGoldActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DemandGoldActivity target, Object source) {
    View view;
    // ButterKnife uses the quoted field name only to describe the failure when the id is not
    // found.
    view = finder.findRequiredView(source, R.id.buy_btn, "field 'mBtnBuy'");
    target.mBtnBuy = (Button) view;
    view = finder.findRequiredView(source, R.id.deposit_rate, "field 'mTvDepositRate'");
    target.mTvDepositRate = (FirstLetterBiggerTextView) view;
  }

  public static void reset(DemandGoldActivity target) {
    target.mBtnBuy = null;
    target.mTvDepositRate = null;
  }
}
