/*
 * Binds the five views FeedbackActivity uses, namely the text input, the remaining-count label,
 * the clear area, the tips text and the submit button, into that activity's fields. inject finds
 * each by id with findRequiredView, which fails if the id is absent from source, and casts it to
 * the field's type. reset nulls the same fields again.
 */
package com.galsalor.gbankerandroid.ui.about;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class FeedbackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedbackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'mEtContent'");
    target.mEtContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.feedback_numberwords, "field 'mTvNumberOfWords'");
    target.mTvNumberOfWords = (TextView) view;
    view = finder.findRequiredView(source, R.id.feedback_clearwords, "field 'mVgClearwords'");
    target.mVgClearwords = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.feedback_tips, "field 'mTvTips'");
    target.mTvTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.feedback_submit, "field 'mBtSubmit'");
    target.mBtSubmit = (Button) view;
  }

  /**
   * Must list the same fields that inject assigns.
   */
  public static void reset(FeedbackActivity target) {
    target.mEtContent = null;
    target.mTvNumberOfWords = null;
    target.mVgClearwords = null;
    target.mTvTips = null;
    target.mBtSubmit = null;
  }
}
