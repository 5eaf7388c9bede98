/*
 * Binds the activity's @InjectView fields to views by resource id and clears them again. inject
 * looks up each id with findRequiredView, which fails with the given field description when the
 * view is missing, and casts it to the field's type; the casts must match the declared field
 * types. reset sets every bound field back to null so the views are no longer referenced.
 */
package com.galsalor.gbankerandroid.ui.deductible;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.DropDownListView;
import com.galsalor.gbankerandroid.ui.view.deductible.ClearableEditText;

public class MyDeductibleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.deductible.MyDeductibleActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_deductible_listview, "field 'mListViewMyDeductibles'");
    target.mListViewMyDeductibles = (DropDownListView) view;
    view = finder.findRequiredView(source, R.id.my_deductible_empty, "field 'mIvEmpty'");
    target.mIvEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.not_use_deductible, "field 'mNotUseDeductible'");
    target.mNotUseDeductible = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_deductible_more, "field 'mMoreDeductible'");
    target.mMoreDeductible = (TextView) view;
    view = finder.findRequiredView(source, R.id.coupon_code, "field 'mEtCouponCode'");
    target.mEtCouponCode = (ClearableEditText) view;
    view = finder.findRequiredView(source, R.id.ll_coupon_code, "field 'mLlCouponCode'");
    target.mLlCouponCode = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_convert, "field 'mTvConvert'");
    target.mTvConvert = (Button) view;
  }

  /**
   * Nulls the same seven fields inject sets; a field added to one method needs adding to the
   * other.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.deductible.MyDeductibleActivity target) {
    target.mListViewMyDeductibles = null;
    target.mIvEmpty = null;
    target.mNotUseDeductible = null;
    target.mMoreDeductible = null;
    target.mEtCouponCode = null;
    target.mLlCouponCode = null;
    target.mTvConvert = null;
  }
}
