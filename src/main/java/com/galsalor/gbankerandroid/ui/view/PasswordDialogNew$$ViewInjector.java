/*
 * Binds each of PasswordDialogNew's eight injected view fields to the view that carries the
 * matching layout id, and clears them again. inject is called through ButterKnife.inject while the
 * dialog is built, after its content view is set, so every lookup finds the inflated layout; reset
 * sets the same eight fields back to null.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class PasswordDialogNew$$ViewInjector {
    /**
     * Looks up each id in source as a required view, so a missing id fails with the quoted field
     * name, then casts it to the field's declared type; a view of another type makes the cast
     * throw.
     */
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.PasswordDialogNew target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.passwd_btn_cancel, "field 'mBtnCancel'");
        target.mBtnCancel = view;
        view = finder.findRequiredView(source, R.id.btn_cancel_container, "field 'mBtnCancelContainer'");
        target.mBtnCancelContainer = view;
        view = finder.findRequiredView(source, R.id.passwd_btn_ok, "field 'mBtnOk'");
        target.mBtnOk = (Button) view;
        view = finder.findRequiredView(source, R.id.passwd_et, "field 'mEtPasswd'");
        target.mEtPasswd = (EditText) view;
        view = finder.findRequiredView(source, R.id.passwd_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'mTvPayMoney'");
        target.mTvPayMoney = (GoldPricePasswordDialogSwitcher) view;
        view = finder.findRequiredView(source, R.id.passwd_title2, "field 'mTvTitle2'");
        target.mTvTitle2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.passwd_sub_title, "field 'mTvSubtitle'");
        target.mTvSubtitle = (TextView) view;
    }

    public static void reset(com.galsalor.gbankerandroid.ui.view.PasswordDialogNew target) {
        target.mBtnCancel = null;
        target.mBtnCancelContainer = null;
        target.mBtnOk = null;
        target.mEtPasswd = null;
        target.mTvTitle = null;
        target.mTvPayMoney = null;
        target.mTvTitle2 = null;
        target.mTvSubtitle = null;
    }
}
