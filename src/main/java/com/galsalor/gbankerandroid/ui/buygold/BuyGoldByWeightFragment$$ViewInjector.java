/*
 * Binds the buy-by-weight fragment's thirteen view fields to views in its inflated layout, looked
 * up by resource id and cast to each field's declared type. reset sets the same thirteen fields
 * back to null. inject needs the layout to exist already, so the fragment calls it from
 * onCreateView right after inflating.
 */
package com.galsalor.gbankerandroid.ui.buygold;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class BuyGoldByWeightFragment$$ViewInjector {
  /**
   * ButterKnife's findRequiredView fails when an id is missing from the layout, with the quoted
   * field name in its message, so no field is left null. A view of a different class fails at the
   * cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.buygold.BuyGoldByWeightFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bga_gold_price_widget_view, "field 'mGoldPriceWidgetView'");
    target.mGoldPriceWidgetView = (com.galsalor.gbankerandroid.ui.view.GoldPriceViewNew) view;
    view = finder.findRequiredView(source, R.id.bga_profit_date, "field 'mTvProfitDate'");
    target.mTvProfitDate = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bga_by_cash_tv, "field 'mTvBgaCash'");
    target.mTvBgaCash = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bga_by_cash_tv_divider, "field 'mVDivider'");
    // No cast here, because the divider field is declared as a plain View.
    target.mVDivider = view;
    view = finder.findRequiredView(source, R.id.bga_deposit_rate, "field 'mTvDepositRate'");
    target.mTvDepositRate = (com.galsalor.gbankerandroid.ui.view.RowView) view;
    view = finder.findRequiredView(source, R.id.bga_btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.bga_cash_amount_et, "field 'mEtCashAmount'");
    target.mEtCashAmount = (com.galsalor.gbankerandroid.ui.view.RowViewLeft) view;
    view = finder.findRequiredView(source, R.id.bga_g_amount_et, "field 'mEtGAmount'");
    target.mEtGAmount = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.bga_rv_start_time, "field 'mRvStartTime'");
    target.mRvStartTime = (com.galsalor.gbankerandroid.ui.view.RowView) view;
    view = finder.findRequiredView(source, R.id.bga_rv_end_time, "field 'mRvEndTime'");
    target.mRvEndTime = (com.galsalor.gbankerandroid.ui.view.RowView) view;
    view = finder.findRequiredView(source, R.id.cb_deposit_protocol_agreement, "field 'mCbAgreement'");
    target.mCbAgreement = (android.support.v7.widget.AppCompatCheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_deposit_protocol_agreement, "field 'mTvDepositProtocolAgreement'");
    target.mTvDepositProtocolAgreement = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.buy_promote_tv, "field 'mBuyPromoteTv'");
    target.mBuyPromoteTv = (android.widget.TextView) view;
  }

  /**
   * Nulls every field set in inject, so the fragment no longer holds views from a layout that has
   * been torn down.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.buygold.BuyGoldByWeightFragment target) {
    target.mGoldPriceWidgetView = null;
    target.mTvProfitDate = null;
    target.mTvBgaCash = null;
    target.mVDivider = null;
    target.mTvDepositRate = null;
    target.mBtnConfirm = null;
    target.mEtCashAmount = null;
    target.mEtGAmount = null;
    target.mRvStartTime = null;
    target.mRvEndTime = null;
    target.mCbAgreement = null;
    target.mTvDepositProtocolAgreement = null;
    target.mBuyPromoteTv = null;
  }
}
