/*
 * Binds the views of FindLoginPwdActivity's layout to its fields, wires three of them to the
 * activity's click handler, and clears the fields again on reset. inject looks up each view by id
 * through the ButterKnife Finder and casts it to the field's type. For the counter, voice-verify
 * and submit views, it also installs a listener that reports the click to VdsAgent and then
 * forwards it to the activity. reset nulls all twelve fields that inject set, so the activity must
 * not touch them afterwards.
 */
package com.galsalor.gbankerandroid.ui.passwd.find.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class FindLoginPwdActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can call back into it. Each findRequiredView
   * call passes a description naming the field, and the method where there is one, so a missing id
   * is reported against that binding. The casts rely on the layout holding exactly these widget
   * types at these ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.passwd.find.login.FindLoginPwdActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fpa_1_title_tv, "field 'titleTv'");
    target.titleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.fpa_1_sms_et, "field 'mEtAuthCode'");
    target.mEtAuthCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.fpa_1_count_down_timer, "field 'mTvCounter' and method 'onClick'");
    target.mTvCounter = (TextView) view;
    // The same listener shape is used for all three clickable views. The click goes to VdsAgent
    // first, then to the activity's single onClick, which tells the views apart by their id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
           target.onClick(view); 
        }
      });
    view = finder.findRequiredView(source, R.id.fpa_1_voice_verify, "field 'mTvVoiceVerify' and method 'onClick'");
    target.mTvVoiceVerify = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
          VdsAgent.onClick(this, view);
           target.onClick(view); 
        }
      });
    view = finder.findRequiredView(source, R.id.fpa_1_voice_verify_layout, "field 'mVoiceVerifyLayout'");
    target.mVoiceVerifyLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fpa_1_name, "field 'mEtName'");
    target.mEtName = (EditText) view;
    view = finder.findRequiredView(source, R.id.fpa_1_personal_id, "field 'mEtPersonalId'");
    target.mEtPersonalId = (EditText) view;
    view = finder.findRequiredView(source, R.id.fpa_1_real_info_container, "field 'mVgRealInfoContainer'");
    target.mVgRealInfoContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fpa_1_real_info_container_space, "field 'mVgRealInfoContainerSpace'");
    target.mVgRealInfoContainerSpace = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.fpa_1_passwd_et1, "field 'mEtPasswd'");
    target.mEtPasswd = (EditText) view;
    view = finder.findRequiredView(source, R.id.fpa_1_passwd_et2, "field 'mEtPasswdConfirm'");
    target.mEtPasswdConfirm = (EditText) view;
    view = finder.findRequiredView(source, R.id.fpa_1_btn, "field 'mButton' and method 'onClick'");
    target.mButton = (Button) view;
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
   * Drops the references to every view that inject stored. The click listeners that inject
   * attached are left on the views themselves.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.passwd.find.login.FindLoginPwdActivity target) {
    target.titleTv = null;
    target.mEtAuthCode = null;
    target.mTvCounter = null;
    target.mTvVoiceVerify = null;
    target.mVoiceVerifyLayout = null;
    target.mEtName = null;
    target.mEtPersonalId = null;
    target.mVgRealInfoContainer = null;
    target.mVgRealInfoContainerSpace = null;
    target.mEtPasswd = null;
    target.mEtPasswdConfirm = null;
    target.mButton = null;
  }
}
