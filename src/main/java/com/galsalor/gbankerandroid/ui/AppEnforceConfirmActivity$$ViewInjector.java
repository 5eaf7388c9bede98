/*
 * Binds the five views of AppEnforceConfirmActivity. inject looks up each view by id through the
 * ButterKnife finder and casts it into the matching activity field, and reset clears those same
 * fields. Each lookup is required, so the description string passed with it names the field in the
 * error ButterKnife raises when the id is missing from the layout.
 */
package com.galsalor.gbankerandroid.ui;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class AppEnforceConfirmActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AppEnforceConfirmActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reg_1_agreement, "field 'mCbAgreement'");
    target.mCbAgreement = (AppCompatCheckBox) view;
    view = finder.findRequiredView(source, R.id.reg_1_service_agreement, "field 'mTvServiceAgreement'");
    target.mTvServiceAgreement = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.btnNextTalk, "field 'mBtnNextTalk'");
    target.mBtnNextTalk = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.btnOK, "field 'mBtnOK'");
    target.mBtnOK = (AppCompatTextView) view;
    view = finder.findRequiredView(source, R.id.appEnforcePrompt, "field 'mTvAppEnforcePrompt'");
    target.mTvAppEnforcePrompt = (AppCompatTextView) view;
  }

  /**
   * Drops the same five references that inject set, so the activity no longer holds its views.
   */
  public static void reset(AppEnforceConfirmActivity target) {
    target.mCbAgreement = null;
    target.mTvServiceAgreement = null;
    target.mBtnNextTalk = null;
    target.mBtnOK = null;
    target.mTvAppEnforcePrompt = null;
  }
}
