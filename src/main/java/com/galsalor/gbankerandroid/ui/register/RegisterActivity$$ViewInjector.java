/*
 * Binds the views of RegisterActivity's layout to its fields and routes their events back to the
 * activity, then clears those fields on reset. inject looks up each view by id in source through
 * the ButterKnife finder, casts it to the field's widget type and stores it on target. Four
 * clickable views and the agreement checkbox also get a listener that first passes the event to
 * VdsAgent and then calls target.onClick or target.onChecked. reset nulls the same ten fields that
 * inject assigns.
 */
package com.galsalor.gbankerandroid.ui.register;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class RegisterActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it. Each description string names
   * the field and method being bound and is what findRequiredView reports when that id is missing
   * from source.
   */
  public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_phone_tv, "field 'mTvPhone'");
    target.mTvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.register_verify_code_edit, "field 'mEdVerifyCode'");
    target.mEdVerifyCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.register_verify_time_tv, "field 'mTvVerifyTime'");
    target.mTvVerifyTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.register_voice_tv, "field 'mTvVoice' and method 'onClick'");
    target.mTvVoice = (TextView) view;
    // All four click listeners call the single target.onClick, which tells the views apart by
    // their id.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          android.view.View p0
        ) {
          // VdsAgent gets the click before the activity's handler runs, so it sees the event even
          // if target.onClick throws.
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_verify_resend_rl, "field 'mRlVerifyResend' and method 'onClick'");
    target.mRlVerifyResend = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          android.view.View p0
        ) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_agree_box, "field 'mCheckAgree' and method 'onChecked'");
    target.mCheckAgree = (CheckBox) view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          VdsAgent.onCheckedChanged(this, p0, p1);
          // Only the new checked state p1 is forwarded; the button argument p0 is dropped.
          target.onChecked(p1);
        }
      });
    view = finder.findRequiredView(source, R.id.register_btn, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          android.view.View p0
        ) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_voice_ll, "field 'mLlVoice'");
    target.mLlVoice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.register_resend_text_tv, "field 'mTvResend'");
    target.mTvResend = (TextView) view;
    view = finder.findRequiredView(source, R.id.register_protocol_tv, "field 'mTvProtocol' and method 'onClick'");
    target.mTvProtocol = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(
          android.view.View p0
        ) {
          VdsAgent.onClick(this, p0);
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears only the field references; the listeners installed by inject stay attached to the
   * views.
   */
  public static void reset(RegisterActivity target) {
    target.mTvPhone = null;
    target.mEdVerifyCode = null;
    target.mTvVerifyTime = null;
    target.mTvVoice = null;
    target.mRlVerifyResend = null;
    target.mCheckAgree = null;
    target.mBtnRegister = null;
    target.mLlVoice = null;
    target.mTvResend = null;
    target.mTvProtocol = null;
  }
}
