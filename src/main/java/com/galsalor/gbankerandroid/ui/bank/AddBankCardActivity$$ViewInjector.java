/*
 * Binds each of AddBankCardActivity's six view fields to its layout view by resource id through
 * ButterKnife's Finder, and later sets the same six fields back to null. inject has to run before
 * the activity reads any of these fields, and reset drops the references.
 */
package com.galsalor.gbankerandroid.ui.bank;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.deductible.BankerCardEditText;

public class AddBankCardActivity$$ViewInjector {
  /**
   * Each findRequiredView call fails when the id is absent, and its quoted description names the
   * missing field in the error. Each cast then fixes the expected widget type, so a layout view of
   * another type throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final AddBankCardActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.addbank_et_id, "field 'mEtPersonalId'");
    target.mEtPersonalId = (EditText) view;
    view = finder.findRequiredView(source, R.id.addbank_et_name, "field 'mEtName'");
    target.mEtName = (EditText) view;
    view = finder.findRequiredView(source, R.id.addbank_et_card_num, "field 'mEtCardNo'");
    target.mEtCardNo = (BankerCardEditText) view;
    view = finder.findRequiredView(source, R.id.addbank_verify_card_no, "field 'mBtnVerifyCardNo'");
    target.mBtnVerifyCardNo = (Button) view;
    view = finder.findRequiredView(source, R.id.addbank_supported_banks, "field 'mTvSupportedBanks'");
    target.mTvSupportedBanks = (TextView) view;
    view = finder.findRequiredView(source, R.id.boundbankCardPrompt, "field 'mTvBoundbankCardPrompt'");
    target.mTvBoundbankCardPrompt = (AppCompatTextView) view;
  }

  /**
   * Clears exactly the fields that inject set, leaving the activity with no view references.
   */
  public static void reset(AddBankCardActivity target) {
    target.mEtPersonalId = null;
    target.mEtName = null;
    target.mEtCardNo = null;
    target.mBtnVerifyCardNo = null;
    target.mTvSupportedBanks = null;
    target.mTvBoundbankCardPrompt = null;
  }
}
