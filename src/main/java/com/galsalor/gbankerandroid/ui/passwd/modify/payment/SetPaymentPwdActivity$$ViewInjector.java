/*
 * Binds the set-payment-password screen's four widgets to its fields. inject finds each required
 * view by id in source and assigns it to target, and reset nulls the same four fields.
 */
package com.galsalor.gbankerandroid.ui.passwd.modify.payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class SetPaymentPwdActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.passwd.modify.payment.SetPaymentPwdActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.my_password_et, "field 'mPasswordEt'");
        target.mPasswordEt = (EditText) view;
        view = finder.findRequiredView(source, R.id.my_password_confirm_btn, "field 'mPasswordfirmBtn'");
        target.mPasswordfirmBtn = (Button) view;
        view = finder.findRequiredView(source, R.id.set_pay_pwd_eye_iv, "field 'mIvEye'");
        target.mIvEye = (ImageView) view;
        // The eye container is stored as a plain View with no cast, so any view type in the layout
        // fits this field.
        view = finder.findRequiredView(source, R.id.set_pay_pwd_eye_rl, "field 'mRlEye'");
        target.mRlEye = view;
    }

    public static void reset(com.galsalor.gbankerandroid.ui.passwd.modify.payment.SetPaymentPwdActivity target) {
        target.mPasswordEt = null;
        target.mPasswordfirmBtn = null;
        target.mIvEye = null;
        target.mRlEye = null;
    }
}
