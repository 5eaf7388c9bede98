/*
 * Connects the child views of a DepositGoldItem to its annotated fields and disconnects them
 * again. inject looks up each of the eight views by resource id in source through the finder,
 * casts it to the field's widget type and stores it on target. reset sets the same eight fields
 * back to null.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class DepositGoldItem$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted field text names the
   * field that lacked its view. A layout widget of the wrong type surfaces as a ClassCastException
   * on the cast that follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.depositgold.DepositGoldItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deposit_rate, "field 'mTvDepositRate'");
    target.mTvDepositRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_rate_vg, "field 'mVgDepositRate'");
    target.mVgDepositRate = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.deposit_name, "field 'mTvDepositName'");
    target.mTvDepositName = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_name_decription, "field 'mTvDepositDecription'");
    target.mTvDepositDecription = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_content, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_icon, "field 'mTvIcon'");
    target.mTvIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.deposit_gold_tag, "field 'mIvDepositTag'");
    target.mIvDepositTag = (ImageView) view;
    view = finder.findRequiredView(source, R.id.buy_btn, "field 'mBtnBuy'");
    target.mBtnBuy = (Button) view;
  }

  /**
   * After this call every view field of target is null, so code that touches them must not run
   * until inject runs again.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.view.depositgold.DepositGoldItem target) {
    target.mTvDepositRate = null;
    target.mVgDepositRate = null;
    target.mTvDepositName = null;
    target.mTvDepositDecription = null;
    target.mTvContent = null;
    target.mTvIcon = null;
    target.mIvDepositTag = null;
    target.mBtnBuy = null;
  }
}
