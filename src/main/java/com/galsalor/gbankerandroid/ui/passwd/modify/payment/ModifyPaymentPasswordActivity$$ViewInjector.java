/*
 * Binds the modify-payment-password screen's widgets to its fields. inject looks up each required
 * view by layout id in source, casts it to the field's type and stores it on target, and reset
 * sets those same five fields back to null. inject must run before the activity uses any of these
 * fields, and after reset they are null again.
 */
package com.galsalor.gbankerandroid.ui.passwd.modify.payment;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class ModifyPaymentPasswordActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.passwd.modify.payment.ModifyPaymentPasswordActivity target, Object source) {
        View view;
        // The description string names the field in the error raised when the id is not found in
        // source, so a layout without this view fails here rather than later on a null field.
        view = finder.findRequiredView(source, R.id.mod_passwd_et_prev_passwd, "field 'mEtPrevPasswd'");
        target.mEtPrevPasswd = (EditText) view;
        view = finder.findRequiredView(source, R.id.mod_passwd_et_new_passwd, "field 'mEtNewPasswd'");
        target.mEtNewPasswd = (EditText) view;
        view = finder.findRequiredView(source, R.id.mod_passwd_et_re_passwd, "field 'mEtRePasswd'");
        target.mEtRePasswd = (EditText) view;
        view = finder.findRequiredView(source, R.id.mod_passwd_btn_submit, "field 'mBtnSubmit'");
        target.mBtnSubmit = (Button) view;
        view = finder.findRequiredView(source, R.id.resetPayPasswd, "field 'mTvResetPayPasswd'");
        target.mTvResetPayPasswd = (AppCompatTextView) view;
    }

    public static void reset(com.galsalor.gbankerandroid.ui.passwd.modify.payment.ModifyPaymentPasswordActivity target) {
        target.mEtPrevPasswd = null;
        target.mEtNewPasswd = null;
        target.mEtRePasswd = null;
        target.mBtnSubmit = null;
        target.mTvResetPayPasswd = null;
    }
}
