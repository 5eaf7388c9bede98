/*
 * Binds LoginActivity's views and clicks. inject looks up four required views by id and stores
 * each one in its field. For the cancel, clear and next views it installs a listener that reports
 * the click to VdsAgent and then forwards it to LoginActivity.onClick. The phone edit field gets
 * no listener.
 */
package com.galsalor.gbankerandroid.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class LoginActivity$$ViewInjector {
  /**
   * target is final because the anonymous listeners capture it in order to forward clicks.
   */
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_cancel_rl, "field 'mRlCancel' and method 'onClick'");
    target.mRlCancel = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(android.view.View p0) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_phone_edit, "field 'mEdPhone'");
    target.mEdPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.login_phone_cancel_rl, "field 'mRlClean' and method 'onClick'");
    target.mRlClean = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(android.view.View p0) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_next_btn, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(android.view.View p0) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared. The listeners set by inject stay attached to their
   * views and still reference target.
   */
  public static void reset(LoginActivity target) {
    target.mRlCancel = null;
    target.mEdPhone = null;
    target.mRlClean = null;
    target.mBtnNext = null;
  }
}
