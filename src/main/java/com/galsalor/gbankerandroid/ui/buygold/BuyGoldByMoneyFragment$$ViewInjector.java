/*
 * Binds the fragment's thirteen view fields to views looked up by resource id in a given source,
 * and clears the same fields again. The fragment's ButterKnife.inject call leads to inject, and
 * reset undoes it so the fragment no longer holds the views.
 */
package com.galsalor.gbankerandroid.ui.buygold;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.GoldPriceViewNew;
import com.galsalor.gbankerandroid.ui.view.RowView;
import com.galsalor.gbankerandroid.ui.view.RowViewLeft;

public class BuyGoldByMoneyFragment$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, and its string names the field for the error raised
   * when the id is missing, so a layout lacking one of these ids fails here instead of leaving a
   * null field. Each result is then cast to the field's declared type, so a view of another class
   * throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final BuyGoldByMoneyFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bga_gold_price_money_view, "field 'mGoldPriceMoneyView'");
    target.mGoldPriceMoneyView = (GoldPriceViewNew) view;
    view = finder.findRequiredView(source, R.id.bga_profit_date, "field 'mTvProfitDate'");
    target.mTvProfitDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.bga_by_weight_tv, "field 'mTvBgaWeight'");
    target.mTvBgaWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.bga_by_weight_tv_divider, "field 'mVDivider'");
    // The divider field is a plain View, so its result needs no cast.
    target.mVDivider = view;
    view = finder.findRequiredView(source, R.id.bga_btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = (TextView) view;
    view = finder.findRequiredView(source, R.id.bga_cash_amount_et, "field 'mEtCashAmount'");
    target.mEtCashAmount = (EditText) view;
    view = finder.findRequiredView(source, R.id.bga_g_amount_et, "field 'mEtGAmount'");
    target.mEtGAmount = (RowViewLeft) view;
    view = finder.findRequiredView(source, R.id.bga_deposit_rate, "field 'mTvDepositRate'");
    target.mTvDepositRate = (RowView) view;
    view = finder.findRequiredView(source, R.id.bga_rv_start_time, "field 'mRvStartTime'");
    target.mRvStartTime = (RowView) view;
    view = finder.findRequiredView(source, R.id.bga_rv_end_time, "field 'mRvEndTime'");
    target.mRvEndTime = (RowView) view;
    view = finder.findRequiredView(source, R.id.cb_deposit_protocol_agreement, "field 'mCbAgreement'");
    target.mCbAgreement = (AppCompatCheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_deposit_protocol_agreement, "field 'mTvDepositProtocolAgreement'");
    target.mTvDepositProtocolAgreement = (TextView) view;
    view = finder.findRequiredView(source, R.id.buy_promote_tv, "field 'mBuyPromoteTv'");
    target.mBuyPromoteTv = (TextView) view;
  }

  /**
   * Sets every field bound in inject back to null, in the same order, and touches nothing else on
   * the fragment.
   */
  public static void reset(BuyGoldByMoneyFragment target) {
    target.mGoldPriceMoneyView = null;
    target.mTvProfitDate = null;
    target.mTvBgaWeight = null;
    target.mVDivider = null;
    target.mBtnConfirm = null;
    target.mEtCashAmount = null;
    target.mEtGAmount = null;
    target.mTvDepositRate = null;
    target.mRvStartTime = null;
    target.mRvEndTime = null;
    target.mCbAgreement = null;
    target.mTvDepositProtocolAgreement = null;
    target.mBuyPromoteTv = null;
  }
}
