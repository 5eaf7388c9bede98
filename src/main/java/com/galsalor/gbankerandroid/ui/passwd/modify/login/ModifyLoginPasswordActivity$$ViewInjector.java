/*
 * Binds the three password fields, the reset text and the submit button of
 * ModifyLoginPasswordActivity to its fields by id, casting each found view to its declared widget
 * type. reset sets all five fields back to null.
 */
package com.galsalor.gbankerandroid.ui.passwd.modify.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class ModifyLoginPasswordActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ModifyLoginPasswordActivity target, Object source)
  {
    // Each lookup is required, so a layout without one of these ids stops injection with an error
    // instead of leaving a null field.
    View prevPasswdView = finder.findRequiredView(source, R.id.mod_passwd_et_prev_passwd, "field 'mEtPrevPasswd'");
    target.mEtPrevPasswd =  ((EditText)prevPasswdView);
    View newPasswdView = finder.findRequiredView(source, R.id.mod_passwd_et_new_passwd, "field 'mEtNewPasswd'");
    target.mEtNewPasswd =  ((EditText)newPasswdView);
    View rePasswdView = finder.findRequiredView(source, R.id.mod_passwd_et_re_passwd, "field 'mEtRePasswd'");
    target.mEtRePasswd =  ((EditText)rePasswdView);
    View resetView = finder.findRequiredView(source, R.id.mod_passwd_tv_reset, "field 'mTvReset'");
    target.mTvReset =  ((TextView)resetView);
    View submitView = finder.findRequiredView(source, R.id.mod_passwd_btn_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit =  ((Button)submitView);
  }

  public static void reset(ModifyLoginPasswordActivity target)
  {
    target.mEtPrevPasswd = null;
    target.mEtNewPasswd = null;
    target.mEtRePasswd = null;
    target.mTvReset = null;
    target.mBtnSubmit = null;
  }
}
