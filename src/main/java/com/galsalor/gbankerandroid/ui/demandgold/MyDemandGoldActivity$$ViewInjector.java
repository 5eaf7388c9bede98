/*
 * Binds the thirteen views of MyDemandGoldActivity from its layout and clears them again. inject
 * looks up each id through the finder and casts the view to the declared field type, so a view of
 * a different class fails at its cast. reset nulls every field that inject set, in the same order.
 */
package com.galsalor.gbankerandroid.ui.demandgold;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.MyProfitAndLossViewNew;

public class MyDemandGoldActivity$$ViewInjector {
  /**
   * Each lookup is required. An id missing from the layout stops injection at that field, and the
   * fields after it are left unassigned.
   */
  public static void inject(ButterKnife.Finder finder, final MyDemandGoldActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.deman_gold_container, "field 'mDemanGoldContainer'");
    target.mDemanGoldContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.accumulated_profit_container, "field 'mAccumulatedProfitContainer'");
    target.mAccumulatedProfitContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.freezen_gold_weight_container, "field 'mVgFreezenGoldWeightContainer'");
    target.mVgFreezenGoldWeightContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.deman_gold_weight, "field 'mTvDemanGoldWeight'");
    target.mTvDemanGoldWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.deman_gold_rate, "field 'mTvDemanGoldRate'");
    target.mTvDemanGoldRate = (TextView) view;
    view = finder.findRequiredView(source, R.id.deman_gold_total_interest, "field 'mTvDemanGoldTotalInterest'");
    target.mTvDemanGoldTotalInterest = (TextView) view;
    view = finder.findRequiredView(source, R.id.freezen_gold_weight, "field 'mTvFreezenGoldWeight'");
    target.mTvFreezenGoldWeight = (TextView) view;
    // The separator line needs no cast because its field is a plain View; only its visibility is
    // changed.
    view = finder.findRequiredView(source, R.id.freezen_gold_weight_line, "field 'mVFreezenGoldWeightLine'");
    target.mVFreezenGoldWeightLine = view;
    view = finder.findRequiredView(source, R.id.deman_gold_add_deposit_gold, "field 'mBtnAddDepositGold'");
    target.mBtnAddDepositGold = (Button) view;
    view = finder.findRequiredView(source, R.id.deman_gold_buy, "field 'mBtnBuy'");
    target.mBtnBuy = (Button) view;
    view = finder.findRequiredView(source, R.id.deman_gold_sell, "field 'mBtnSell'");
    target.mBtnSell = (Button) view;
    view = finder.findRequiredView(source, R.id.my_profit_and_loss_view, "field 'myProfitAndLossView'");
    target.myProfitAndLossView = (MyProfitAndLossViewNew) view;
    view = finder.findRequiredView(source, R.id.myproperty_tv_gold_profit_loss, "field 'mTvProfitLoss'");
    target.mTvProfitLoss = (TextView) view;
  }

  /**
   * Any view that inject assigns must also be nulled here, or the activity keeps a reference to
   * it.
   */
  public static void reset(MyDemandGoldActivity target) {
    target.mDemanGoldContainer = null;
    target.mAccumulatedProfitContainer = null;
    target.mVgFreezenGoldWeightContainer = null;
    target.mTvDemanGoldWeight = null;
    target.mTvDemanGoldRate = null;
    target.mTvDemanGoldTotalInterest = null;
    target.mTvFreezenGoldWeight = null;
    target.mVFreezenGoldWeightLine = null;
    target.mBtnAddDepositGold = null;
    target.mBtnBuy = null;
    target.mBtnSell = null;
    target.myProfitAndLossView = null;
    target.mTvProfitLoss = null;
  }
}
