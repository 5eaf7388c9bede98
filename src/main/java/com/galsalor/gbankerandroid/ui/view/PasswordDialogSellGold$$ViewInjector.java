/*
 * Binds the seven view fields of PasswordDialogSellGold to the views with matching IDs in the
 * given source, and clears them again. inject looks each ID up as a required view, so if the
 * inflated layout lacks one, ButterKnife's finder fails and names the field in its message. reset
 * sets every one of those fields back to null, so the dialog no longer holds references to its
 * views.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class PasswordDialogSellGold$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final PasswordDialogSellGold target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.passwd_btn_cancel, "field \'mBtnCancel\'");
        // Each found view is cast to the field's declared type, so a layout that gives this ID to
        // a different widget class fails here with a ClassCastException.
        target.mBtnCancel = (Button) view;
        view = finder.findRequiredView(source, R.id.passwd_btn_ok, "field \'mBtnOk\'");
        target.mBtnOk = (Button) view;
        view = finder.findRequiredView(source, R.id.passwd_et, "field \'mEtPasswd\'");
        target.mEtPasswd = (EditText) view;
        view = finder.findRequiredView(source, R.id.passwd_title, "field \'mTvTitle\'");
        target.mTvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.passwd_title2, "field \'mTvTitle2\'");
        target.mTvTitle2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.passwd_sub_title, "field \'mTvSubtitle\'");
        target.mTvSubtitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.passwd_income_money, "field \'mTvIncomeMoney\'");
        target.mTvIncomeMoney = (TextView) view;
    }

    /**
     * Clears exactly the seven fields that inject assigned.
     */
    public static void reset(PasswordDialogSellGold target) {
        target.mBtnCancel = null;
        target.mBtnOk = null;
        target.mEtPasswd = null;
        target.mTvTitle = null;
        target.mTvTitle2 = null;
        target.mTvSubtitle = null;
        target.mTvIncomeMoney = null;
    }
}
