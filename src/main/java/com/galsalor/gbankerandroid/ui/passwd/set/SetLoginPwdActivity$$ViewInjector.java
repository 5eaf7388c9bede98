/*
 * Binds the four views of the set-login-password screen onto the activity's fields and sends
 * clicks on the eye container and the submit button to the activity's single onClick handler.
 */
package com.galsalor.gbankerandroid.ui.passwd.set;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class SetLoginPwdActivity$$ViewInjector {
  /**
   * Each view is looked up by id through the finder and cast to its field's type; findRequiredView
   * is given a description naming the field, and the method too for the two clickable views.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.passwd.set.SetLoginPwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_login_pwd_edit, "field 'mEdPwd'");
    target.mEdPwd = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.set_pwd_eye_iv, "field 'mIvEye'");
    target.mIvEye = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.set_pwd_eye_rl, "field 'mRlEye' and method 'onClick'");
    target.mRlEye = (android.widget.RelativeLayout) view;
    // The listener first reports the click to VdsAgent and then hands the same view to
    // target.onClick, which tells the two sources apart by view id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.set_login_pwd_btn, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
          target.onClick(view);
        }
      });
  }

  /**
   * Nulls the same four fields that inject fills, so the activity no longer holds references to
   * the views.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.passwd.set.SetLoginPwdActivity target) {
    target.mEdPwd = null;
    target.mIvEye = null;
    target.mRlEye = null;
    target.mBtnLogin = null;
  }
}
