/*
 * Binds ModifyPasswordActivity's login-password and payment-password rows to its fields, and
 * clears them again. inject looks each row up by id in source through the ButterKnife finder and
 * casts it to SettingRowView; reset sets both fields back to null.
 */
package com.galsalor.gbankerandroid.ui.passwd.modify;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;

public class ModifyPasswordActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.passwd.modify.ModifyPasswordActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.modify_passwd_login, "field 'mModifyLoginPasswd'");
        target.mModifyLoginPasswd = (SettingRowView)view;
        view = finder.findRequiredView(source, R.id.modify_passwd_pay, "field 'mModifyPayPasswd'");
        target.mModifyPayPasswd = (SettingRowView)view;
    }

    public static void reset(com.galsalor.gbankerandroid.ui.passwd.modify.ModifyPasswordActivity target) {
        target.mModifyLoginPasswd = null;
        target.mModifyPayPasswd = null;
    }
}
