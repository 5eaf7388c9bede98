/*
 * Binds the four views of ExpeProfitAndLossActivity. inject looks up each view by its id in the
 * given source and casts it into the matching field. reset sets the same fields back to null.
 * findRequiredView takes a description naming the field, used when a view is missing. The casts
 * expect the layout to hold TextViews for the three text ids and a ViewGroup for the container.
 */
package com.galsalor.gbankerandroid.ui.expe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class ExpeProfitAndLossActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.expe.ExpeProfitAndLossActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expe_current_Profit_and_loss, "field 'mTvexpeCurrentProfitAndLoss'");
    target.mTvexpeCurrentProfitAndLoss = (TextView) view;
    view = finder.findRequiredView(source, R.id.expe_sum_Profit_and_loss, "field 'mTvExpeSumProfitAndLoss'");
    target.mTvExpeSumProfitAndLoss = (TextView) view;
    view = finder.findRequiredView(source, R.id.expe_profit_and_loss_tips, "field 'mTvExpeProfitAndLossTips'");
    target.mTvExpeProfitAndLossTips = (TextView) view;
    view = finder.findRequiredView(source, R.id.expe_sum_Profit_and_loss_container, "field 'mVgExpeSumProfitAndLossContainer'");
    target.mVgExpeSumProfitAndLossContainer = (ViewGroup) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.expe.ExpeProfitAndLossActivity target) {
    target.mTvexpeCurrentProfitAndLoss = null;
    target.mTvExpeSumProfitAndLoss = null;
    target.mTvExpeProfitAndLossTips = null;
    target.mVgExpeSumProfitAndLossContainer = null;
  }
}
