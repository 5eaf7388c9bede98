/*
 * Wires VerifyCodeLoginActivity to its layout by looking up each view by resource id in the source
 * and storing it in the matching activity field. Four of the views also get click listeners: the
 * resend row, the login button, the password-login text and the voice text. Each listener reports
 * the click through VdsAgent and then forwards it to the activity's single onClick, which switches
 * on the view id. reset clears the same ten fields that inject fills.
 */
package com.galsalor.gbankerandroid.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class VerifyCodeLoginActivity$$ViewInjector {
  /**
   * Runs the lookups in a fixed order, each through findRequiredView, which fails when an id is
   * missing from the source. The quoted description string names the field, and the method where
   * there is one, so such a failure points at the right binding.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.login.VerifyCodeLoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code_login_phone_tv, "field 'mTvPhone'");
    target.mTvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.code_login_code_edit, "field 'mEdCode'");
    target.mEdCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.code_login_verify_resend_rl, "field 'mRlVerifyResend' and method 'onClick'");
    target.mRlVerifyResend = (RelativeLayout) view;
    // The listener captures target, which is declared final for that reason, so every click
    // reaches the activity instance that was injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override @Instrumented public void onClick(
          View v
        ) {
          VdsAgent.onClick(this, v);
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.code_login_verify_time_tv, "field 'mTvVerifyTime'");
    target.mTvVerifyTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.code_login_btn, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override @Instrumented public void onClick(
          View v
        ) {
          VdsAgent.onClick(this, v);
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.code_login_pwd_login_tv, "field 'mTvPwdLogin' and method 'onClick'");
    target.mTvPwdLogin = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override @Instrumented public void onClick(
          View v
        ) {
          VdsAgent.onClick(this, v);
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.register_voice_ll, "field 'mLlVoice'");
    target.mLlVoice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.register_voice_tv, "field 'mTvVoice' and method 'onClick'");
    target.mTvVoice = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override @Instrumented public void onClick(
          View v
        ) {
          VdsAgent.onClick(this, v);
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.register_resend_text_tv, "field 'mTvResend'");
    target.mTvResend = (TextView) view;
    view = finder.findRequiredView(source, R.id.code_login_no_pwd_tv, "field 'mTvNoPwd'");
    target.mTvNoPwd = (TextView) view;
  }
  /**
   * Drops the activity's references to the injected views by nulling each field. It does not
   * remove the click listeners set in inject.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.login.VerifyCodeLoginActivity target) {
    target.mTvPhone = null;
    target.mEdCode = null;
    target.mRlVerifyResend = null;
    target.mTvVerifyTime = null;
    target.mBtnLogin = null;
    target.mTvPwdLogin = null;
    target.mLlVoice = null;
    target.mTvVoice = null;
    target.mTvResend = null;
    target.mTvNoPwd = null;
  }
}
