/*
 * Binds AddDepositGoldActivity's seven view fields from its layout. inject looks each id up in
 * source through the ButterKnife finder and casts the view to the field's declared type, so the
 * ids for the Button, EditText and CheckBox must point to views of those classes. The quoted field
 * name labels the error raised when a required view is missing.
 */
package com.galsalor.gbankerandroid.ui.depositgold;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class AddDepositGoldActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AddDepositGoldActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.next, "field 'mBtnNext'");
    target.mBtnNext = (Button) view;
    view = finder.findRequiredView(source, R.id.deposit_name, "field 'mTvDepositName'");
    target.mTvDepositName = (TextView) view;
    view = finder.findRequiredView(source, R.id.input_gold_hint, "field 'mTvInputGoldHint'");
    target.mTvInputGoldHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.gold_weight, "field 'mTvGoldWeight'");
    target.mTvGoldWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.input_gold_weight, "field 'mEtInputGoldWeight'");
    target.mEtInputGoldWeight = (EditText) view;
    view = finder.findRequiredView(source, R.id.cb_deposit_protocol_agreement, "field 'mCbDepositProtocolAgreement'");
    target.mCbDepositProtocolAgreement = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tv_deposit_protocol_agreement, "field 'mTvDepositProtocolAgreement'");
    target.mTvDepositProtocolAgreement = (TextView) view;
  }

  /**
   * Nulls all seven fields, releasing the activity's references to its views until inject runs
   * again.
   */
  public static void reset(AddDepositGoldActivity target) {
    target.mBtnNext = null;
    target.mTvDepositName = null;
    target.mTvInputGoldHint = null;
    target.mTvGoldWeight = null;
    target.mEtInputGoldWeight = null;
    target.mCbDepositProtocolAgreement = null;
    target.mTvDepositProtocolAgreement = null;
  }
}
