/*
 * Binds the password login screen's views to the activity's fields and routes their clicks back to
 * it. inject looks up each view by resource id through the finder, stores it in the matching
 * field, and gives four views a listener that reports the click to the analytics agent before
 * calling the activity's single onClick. reset clears the six fields again but leaves the
 * listeners in place.
 */
package com.galsalor.gbankerandroid.ui.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class PwdLoginActivity$$ViewInjector {
  /**
   * The description string given to findRequiredView names the field or method that needs the
   * view, so an error for a missing id points to its use.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.login.PwdLoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pwd_login_phone_tv, "field 'mTvPhone'");
    target.mTvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.pwd_login_pwd_edit, "field 'mEdPwd'");
    target.mEdPwd = (EditText) view;
    view = finder.findRequiredView(source, R.id.pwd_login_btn, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          // Every listener here reports to VdsAgent first, then passes the same view to
          // target.onClick, which chooses the action by view id.
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.pwd_login_code_login_tv, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.pwd_login_eye, "field 'mEye'");
    target.mEye = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pwd_login_eye_container, "field 'mEyeContainer' and method 'onClick'");
    target.mEyeContainer = (ViewGroup) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    // The forgot-password text gets a click listener but no field, so reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.pwd_login_forget_pwd_tv, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
  }

  /**
   * Only the stored references are dropped; views and listeners stay attached to the layout.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.login.PwdLoginActivity target) {
    target.mTvPhone = null;
    target.mEdPwd = null;
    target.mBtnLogin = null;
    target.mTvLogin = null;
    target.mEye = null;
    target.mEyeContainer = null;
  }
}
