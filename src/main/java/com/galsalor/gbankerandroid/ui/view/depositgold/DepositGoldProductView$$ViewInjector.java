/*
 * Binds the six view fields of a DepositGoldProductView to their layout ids, and nulls them again.
 * inject calls findRequiredView for each id and casts the result to the field's type, so a missing
 * id or a wrong widget type fails at injection. reset clears the same fields.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.FirstLetterBiggerTextView;

public class DepositGoldProductView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.depositgold.DepositGoldProductView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deposit_name, "field 'mTvDepositName'");
    target.mTvDepositName = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_summary, "field 'mTvDepositSummary'");
    target.mTvDepositSummary = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_rate, "field 'mTvDepositRate'");
    // The layout must use a FirstLetterBiggerTextView for this id, since the product view calls
    // its setTextString method.
    target.mTvDepositRate = (FirstLetterBiggerTextView) view;
    view = finder.findRequiredView(source, R.id.deposit_tips, "field 'mTvDepositTips'");
    target.mTvDepositTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.deposit_icon, "field 'mIvDepositIcon'");
    target.mIvDepositIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.right_square, "field 'mVgRightSquare'");
    target.mVgRightSquare = (ViewGroup) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.view.depositgold.DepositGoldProductView target) {
    target.mTvDepositName = null;
    target.mTvDepositSummary = null;
    target.mTvDepositRate = null;
    target.mTvDepositTips = null;
    target.mIvDepositIcon = null;
    target.mVgRightSquare = null;
  }
}
