/*
 * Binds the real-name verification screen's views to its fields and later clears them. inject
 * looks up seven view IDs in the source through the finder and casts each view onto the matching
 * field of the target. reset sets those same seven fields back to null.
 */
package com.galsalor.gbankerandroid.ui.verify;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.deductible.ClearableEditText;

public class VerifyRealNameActivity$$ViewInjector {
  /**
   * Each lookup is required, so a missing ID makes the finder fail, and the quoted text names the
   * field in that failure. Each cast assumes the layout gives that ID the declared widget type,
   * such as a ClearableEditText for the personal ID.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.verify.VerifyRealNameActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.verify_realname_personal_id, "field 'mEtPersonalId'");
    target.mEtPersonalId = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.verify_realname_name, "field 'mEtName'");
    target.mEtName = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.verify_realname_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = (Button) view;
    view = finder.findRequiredView(source, R.id.realNameCertificationPrompt, "field 'mTvVerifyRealNameCertification'");
    target.mTvVerifyRealNameCertification = (TextView) view;
    view = finder.findRequiredView(source, R.id.agreementContainer, "field 'mVgAgreementContainer'");
    target.mVgAgreementContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.reg_1_agreement, "field 'mCbAgreement'");
    target.mCbAgreement = (AppCompatCheckBox) view;
    view = finder.findRequiredView(source, R.id.reg_1_service_agreement, "field 'mTvServiceAgreement'");
    target.mTvServiceAgreement = (AppCompatTextView) view;
  }

  /**
   * Must match inject field for field; a field bound there but left out here would keep referring
   * to its old view after reset.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.verify.VerifyRealNameActivity target) {
    target.mEtPersonalId = null;
    target.mEtName = null;
    target.mBtnSubmit = null;
    target.mTvVerifyRealNameCertification = null;
    target.mVgAgreementContainer = null;
    target.mCbAgreement = null;
    target.mTvServiceAgreement = null;
  }
}
