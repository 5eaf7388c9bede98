/*
 * Binds ReceiptGoldDetailListItem's views. inject finds the four TextViews for gold type name,
 * loss rate, weight before conversion and gold weight under source by resource id and stores each
 * in the target's field; findRequiredView is given the field description for its failure message.
 * reset sets those four fields back to null, dropping the view references.
 */
package com.galsalor.gbankerandroid.ui.view.storegold;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class ReceiptGoldDetailListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ReceiptGoldDetailListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gold_type_name, "field 'mTvGoldTypeName'");
    target.mTvGoldTypeName = (TextView) view;
    view = finder.findRequiredView(source, R.id.loss_rate, "field 'mTvLossRate'");
    target.mTvLossRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.be_gold_weight, "field 'mTvBeGoldWeight'");
    target.mTvBeGoldWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.gold_weight, "field 'mTvGoldWeight'");
    target.mTvGoldWeight = (TextView) view;
  }

  public static void reset(ReceiptGoldDetailListItem target) {
    target.mTvGoldTypeName = null;
    target.mTvLossRate = null;
    target.mTvBeGoldWeight = null;
    target.mTvGoldWeight = null;
  }
}
