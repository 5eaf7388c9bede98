/*
 * Binds the sell-gold screen's views to the activity's fields, and later clears them. inject looks
 * up each view by id in source through the finder, casts it, and stores it in the matching
 * package-visible field of SellGoldActivity. reset sets the same nine fields back to null.
 */
package com.galsalor.gbankerandroid.ui.sellgold;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.GoldPriceViewNew;

public class SellGoldActivity$$ViewInjector {
  /**
   * The third argument to findRequiredView names the target field, so a lookup failure can say
   * which binding broke. A view whose layout type differs from the field type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final SellGoldActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sga_price_view, "field 'mGoldPriceView'");
    target.mGoldPriceView = (GoldPriceViewNew) view;
    view = finder.findRequiredView(source, R.id.sga_account_weight_tv, "field 'mTvAccountGoldWeight'");
    target.mTvAccountGoldWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.sga_sell_weight_et, "field 'mEtSellWeight'");
    target.mEtSellWeight = (EditText) view;
    view = finder.findRequiredView(source, R.id.sga_estimate_pay_tv, "field 'mTvEstimatedPay'");
    target.mTvEstimatedPay = (TextView) view;
    view = finder.findRequiredView(source, R.id.sga_proc_fee_tv, "field 'mTvProcFee'");
    target.mTvProcFee = (TextView) view;
    view = finder.findRequiredView(source, R.id.sga_proc_fee_vg, "field 'mVgProcFee'");
    // Kept as a plain View because the activity only toggles its visibility.
    target.mVgProcFee = view;
    target.mTvGoldTypeTitle = (TextView) finder.findRequiredView(source, R.id.gold_type_title, "field 'mTvGoldTypeTitle'");
    view = finder.findRequiredView(source, R.id.sga_btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = (Button) view;
    view = finder.findRequiredView(source, R.id.sell_gold_tips, "field 'mTvSellGoldTips'");
    target.mTvSellGoldTips = (AppCompatTextView) view;
  }

  /**
   * Nulls every field that inject set, in the same order, so the activity holds no view references
   * after this call.
   */
  public static void reset(SellGoldActivity target) {
    target.mGoldPriceView = null;
    target.mTvAccountGoldWeight = null;
    target.mEtSellWeight = null;
    target.mTvEstimatedPay = null;
    target.mTvProcFee = null;
    target.mVgProcFee = null;
    target.mTvGoldTypeTitle = null;
    target.mBtnConfirm = null;
    target.mTvSellGoldTips = null;
  }
}
