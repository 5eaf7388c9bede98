/*
 * Binds each view field of PasswordShortgoldDialog to the view with the matching id under the
 * given source, and clears those fields again. inject looks up eight ids through the finder and
 * casts each to its field's widget type, while reset sets the same eight fields back to null so
 * the dialog holds no views afterwards.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class PasswordShortgoldDialog$$ViewInjector {
  /**
   * Each lookup passes a description naming the target field, so a missing required id can be
   * reported against that field; the two cancel views stay plain View, and the others are cast to
   * Button, EditText or TextView.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.PasswordShortgoldDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.passwd_btn_cancel, "field 'mBtnCancel'");
    target.mBtnCancel = view;
    view = finder.findRequiredView(source, R.id.btn_cancel_container, "field 'mBtnCancelContainer'");
    target.mBtnCancelContainer = view;
    target.mBtnOk = (Button) finder.findRequiredView(source, R.id.passwd_btn_ok, "field 'mBtnOk'");
    view = finder.findRequiredView(source, R.id.passwd_et, "field 'mEtPasswd'");
    target.mEtPasswd = (EditText) view;
    view = finder.findRequiredView(source, R.id.passwd_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_pay_money, "field 'mTvPayMoney'");
    target.mTvPayMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.passwd_title2, "field 'mTvTitle2'");
    target.mTvTitle2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.passwd_sub_title, "field 'mTvSubtitle'");
    target.mTvSubtitle = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject assigns.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.view.PasswordShortgoldDialog target) {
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
