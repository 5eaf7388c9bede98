/*
 * Binds the nine view fields of PasswordSmsDialog to the views with matching IDs in the given
 * source, and clears them again. Each ID is looked up as a required view, so a layout without one
 * fails in ButterKnife's finder with the field's name in the message. reset sets all nine fields
 * back to null.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class PasswordSmsDialog$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PasswordSmsDialog target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.passwd_btn_cancel, "field \'mBtnCancel\'");
        // The close button and its container are stored as plain View without a cast, so their
        // layout elements may be any view type.
        target.mBtnCancel = view;
        view = finder.findRequiredView(source, R.id.btn_cancel_container, "field \'mBtnCancelContainer\'");
        target.mBtnCancelContainer = view;
        view = finder.findRequiredView(source, R.id.passwd_btn_ok, "field \'mBtnOk\'");
        // The remaining views are cast to the declared field types, so a layout that gives one of
        // these IDs to a different widget class fails here.
        target.mBtnOk = (Button) view;
        view = finder.findRequiredView(source, R.id.tv_send_sms, "field \'mTvSendSms\'");
        target.mTvSendSms = (TextView) view;
        view = finder.findRequiredView(source, R.id.passwd_et, "field \'mEtPasswd\'");
        target.mEtPasswd = (EditText) view;
        view = finder.findRequiredView(source, R.id.passwd_title, "field \'mTvTitle\'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_pay_money, "field \'mTvPayMoney\'");
        target.mTvPayMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.passwd_title2, "field \'mTvTitle2\'");
        target.mTvTitle2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.passwd_sub_title, "field \'mTvSubtitle\'");
        target.mTvSubtitle = (TextView) view;
    }

    /**
     * Clears exactly the nine fields that inject assigned.
     */
    public static void reset(PasswordSmsDialog target) {
        target.mBtnCancel = null;
        target.mBtnCancelContainer = null;
        target.mBtnOk = null;
        target.mTvSendSms = null;
        target.mEtPasswd = null;
        target.mTvTitle = null;
        target.mTvPayMoney = null;
        target.mTvTitle2 = null;
        target.mTvSubtitle = null;
    }
}
