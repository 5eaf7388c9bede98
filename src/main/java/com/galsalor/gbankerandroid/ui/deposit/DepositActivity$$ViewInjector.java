/*
 * Binds the deposit screen's views from a layout into the package-visible fields of
 * DepositActivity, and clears them again. inject looks up each view by resource id through the
 * supplied ButterKnife Finder and casts it to the field's declared type, so the layout must use
 * matching widget types. reset sets the same twelve fields back to null. The activity's setup code
 * reads these fields, so inject has to run before it.
 */
package com.galsalor.gbankerandroid.ui.deposit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.deposit.DepositWebView;

public class DepositActivity$$ViewInjector {
  /**
   * Each lookup is a required one, and the description string names the field in the error
   * ButterKnife reports when the id is absent. A view whose class does not match its field fails
   * at the cast with a ClassCastException. The single local variable is reused for every lookup.
   */
  @SuppressWarnings("ConstantConditions")
  public static void inject(ButterKnife.Finder finder, DepositActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.da_et_cash_amount, "field 'mEtCashAmount'");
    target.mEtCashAmount = (EditText) view;
    view = finder.findRequiredView(source, R.id.da_btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = (Button) view;
    view = finder.findRequiredView(source, R.id.da_webview, "field 'depositWebView'");
    target.depositWebView = (DepositWebView) view;
    view = finder.findRequiredView(source, R.id.da_container_root, "field 'mLinerLayoutRoot'");
    target.mLinerLayoutRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.da_container_child, "field 'mLinerLayoutChild'");
    target.mLinerLayoutChild = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.action_close, "field 'mTvCloseAction'");
    target.mTvCloseAction = (TextView) view;
    view = finder.findRequiredView(source, R.id.bank_icon_iv, "field 'mBankIconIv'");
    target.mBankIconIv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.bank_info_container, "field 'mBankInfoContainer'");
    target.mBankInfoContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.add_bank_container, "field 'mAddBankContainer'");
    target.mAddBankContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.bank_info_tv, "field 'mBankInfoTv'");
    target.mBankInfoTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.bank_limit_tv, "field 'mBankLimitTv'");
    target.mBankLimitTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.error_tv, "field 'mErrorTv'");
    target.mErrorTv = (TextView) view;
  }

  /**
   * Nulls every field that inject set so the activity no longer holds references to the views; it
   * touches no listeners or other view state.
   */
  public static void reset(DepositActivity target) {
    target.mEtCashAmount = null;
    target.mBtnConfirm = null;
    target.depositWebView = null;
    target.mLinerLayoutRoot = null;
    target.mLinerLayoutChild = null;
    target.mTvCloseAction = null;
    target.mBankIconIv = null;
    target.mBankInfoContainer = null;
    target.mAddBankContainer = null;
    target.mBankInfoTv = null;
    target.mBankLimitTv = null;
    target.mErrorTv = null;
  }
}
