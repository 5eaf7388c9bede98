/*
 * Binds the nine view fields of a MyDeductibleListItem to views found under a source, and clears
 * them again. inject looks each view up by resource id through the Finder and casts it to the
 * field's type. reset sets the same nine fields back to null, so the two methods must always list
 * the same fields.
 */
package com.galsalor.gbankerandroid.ui.view.deductible.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class MyDeductibleListItem$$ViewInjector {
  /**
   * Each lookup passes a field description so the Finder can name the field if the id is absent.
   * The cast assumes the view at that id has the field's type: TextView for the first eight fields
   * and LinearLayout for the last.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.deductible.list.MyDeductibleListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.discount_money, "field 'mDiscountMoney'");
    target.mDiscountMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.deductible_type_str, "field 'mDeductibleTypeStr'");
    target.mDeductibleTypeStr = (TextView) view;
    view = finder.findRequiredView(source, R.id.deductible_type_unit, "field 'mDeductibleTypeUnit'");
    target.mDeductibleTypeUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.use_explain, "field 'mUseExplain'");
    target.mUseExplain = (TextView) view;
    view = finder.findRequiredView(source, R.id.life_time, "field 'mLifeTime'");
    target.mLifeTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.useLimit, "field 'useLimit'");
    target.useLimit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_source, "field 'mTvSource'");
    target.mTvSource = (TextView) view;
    view = finder.findRequiredView(source, R.id.discount_used_tv, "field 'mTvDiscountMoney'");
    target.mTvDiscountMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_deductible_item, "field 'mLlDeductibleItem'");
    target.mLlDeductibleItem = (LinearLayout) view;
  }

  /**
   * Drops every view reference that inject set, so the item holds none of its views after this
   * call; using a field afterwards would hit null.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.view.deductible.list.MyDeductibleListItem target) {
    target.mDiscountMoney = null;
    target.mDeductibleTypeStr = null;
    target.mDeductibleTypeUnit = null;
    target.mUseExplain = null;
    target.mLifeTime = null;
    target.useLimit = null;
    target.mTvSource = null;
    target.mTvDiscountMoney = null;
    target.mLlDeductibleItem = null;
  }
}
