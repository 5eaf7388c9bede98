/*
 * Binds the password dialog's six child views to its fields and clears them again: inject looks
 * each view up by resource id through the ButterKnife finder and casts it into the matching field,
 * and reset sets every one of those fields back to null.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class PasswordDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.PasswordDialog target, Object source) {
    View view;
    // findRequiredView uses the quoted field description in its error when the id is missing, so
    // every one of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.passwd_btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = (Button) view;
    view = finder.findRequiredView(source, R.id.passwd_btn_ok, "field 'mBtnOk'");
    target.mBtnOk = (Button) view;
    view = finder.findRequiredView(source, R.id.passwd_et, "field 'mEtPasswd'");
    target.mEtPasswd = (EditText) view;
    view = finder.findRequiredView(source, R.id.passwd_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.passwd_title2, "field 'mTvTitle2'");
    target.mTvTitle2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.passwd_sub_title, "field 'mTvSubtitle'");
    target.mTvSubtitle = (TextView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.view.PasswordDialog target) {
    target.mBtnCancel = null;
    target.mBtnOk = null;
    target.mEtPasswd = null;
    target.mTvTitle = null;
    target.mTvTitle2 = null;
    target.mTvSubtitle = null;
  }
}
