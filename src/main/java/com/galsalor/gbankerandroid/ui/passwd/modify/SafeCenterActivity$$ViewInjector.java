/*
 * Binds the six views that SafeCenterActivity declares with @InjectView to its fields by looking
 * each one up by id in source through ButterKnife's Finder, casting five of them to
 * SettingRowView. reset clears the same fields to null so the activity no longer holds the views.
 */
package com.galsalor.gbankerandroid.ui.passwd.modify;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;

public class SafeCenterActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SafeCenterActivity target, Object source)
  {
    // findRequiredView throws when the id is absent, so a layout missing any of these rows fails
    // here rather than leaving a null field.
    View loginView = finder.findRequiredView(source, R.id.modify_passwd_login, "field 'mModifyLoginPasswd'");
    target.mModifyLoginPasswd =  ((SettingRowView)loginView);
    // The pay-password container goes into the field named mModifyLoginPasswdLL and stays a plain
    // View, since the activity only toggles its visibility.
    View payLayoutView = finder.findRequiredView(source, R.id.modify_passwd_pay_ll, "field 'mModifyLoginPasswdLL'");
    target.mModifyLoginPasswdLL = payLayoutView;
    View payView = finder.findRequiredView(source, R.id.modify_passwd_pay, "field 'mModifyPayPasswd'");
    target.mModifyPayPasswd =  ((SettingRowView)payView);
    View gestureView = finder.findRequiredView(source, R.id.modify_gesture_passwd_setting, "field 'mModifyGesture'");
    target.mModifyGesture =  ((SettingRowView)gestureView);
    View realNameView = finder.findRequiredView(source, R.id.more_verify_real_name, "field 'mVerifyRealName'");
    target.mVerifyRealName =  ((SettingRowView)realNameView);
    View enforceView = finder.findRequiredView(source, R.id.more_enforce, "field 'mVerifyEnforce'");
    target.mVerifyEnforce =  ((SettingRowView)enforceView);
  }

  public static void reset(SafeCenterActivity target)
  {
    target.mModifyLoginPasswd = null;
    target.mModifyLoginPasswdLL = null;
    target.mModifyPayPasswd = null;
    target.mModifyGesture = null;
    target.mVerifyRealName = null;
    target.mVerifyEnforce = null;
  }
}
