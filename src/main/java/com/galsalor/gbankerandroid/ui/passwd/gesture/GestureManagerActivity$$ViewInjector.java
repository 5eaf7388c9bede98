/*
 * Looks up the switch, the settings row and the group holding that row by id, and assigns them to
 * GestureManagerActivity's fields on inject; reset sets all three to null. Each lookup is
 * required, so a layout missing any of these ids fails at inject with an error naming the field.
 */
package com.galsalor.gbankerandroid.ui.passwd.gesture;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ui.view.switchbutton.SwitchButton;

public class GestureManagerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.passwd.gesture.GestureManagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gesture_passwd_switch, "field 'mSbGesturePasswdSwitch'");
    target.mSbGesturePasswdSwitch = (SwitchButton) view;
    view = finder.findRequiredView(source, R.id.gesture_passwd_setting, "field 'mGesturePasswdSetting'");
    target.mGesturePasswdSetting = (SettingRowView) view;
    view = finder.findRequiredView(source, R.id.gesture_passwd_setting_group, "field 'mGesturePasswdSettingGroup'");
    target.mGesturePasswdSettingGroup = (LinearLayout) view;
  }

  /**
   * Clears the same three fields that inject fills.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.passwd.gesture.GestureManagerActivity target) {
    target.mSbGesturePasswdSwitch = null;
    target.mGesturePasswdSetting = null;
    target.mGesturePasswdSettingGroup = null;
  }
}
