/*
 * Binds the views of MyExpeGoldActivity's layout into its matching fields, then clears them again.
 * inject looks up each view by id and casts it to the field's type. reset sets the same eleven
 * fields to null, so the activity no longer holds the views once it is torn down.
 */
package com.galsalor.gbankerandroid.ui.main.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;

public class MyExpeGoldActivity$$ViewInjector {
    /**
     * source is what the finder searches for each id. Each required lookup passes a description
     * naming the field it fills, so a failed binding can be traced to that field. Each cast is
     * only checked at run time: if the layout puts a view of another type under one of these ids,
     * the call fails with a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final MyExpeGoldActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.myexpe_history, "field 'mVgHistory'");
        target.mVgHistory = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.myexpe_paper_history, "field 'mVgPaperHistory'");
        target.mVgPaperHistory = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.myexpe_interest, "field 'mVgInterest'");
        target.mVgInterest = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.myexpe_profit_loss, "field 'mVgProfitLoss'");
        target.mVgProfitLoss = (ViewGroup) view;
        view = finder.findRequiredView(source, R.id.expeWeight, "field 'mTvExpeWeight'");
        target.mTvExpeWeight = (TextView) view;
        view = finder.findRequiredView(source, R.id.expeMoney, "field 'mTvExpeMoney'");
        target.mTvExpeMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.expeInterest, "field 'mTvExpeInterest'");
        target.mTvExpeInterest = (TextView) view;
        view = finder.findRequiredView(source, R.id.expeCurrentProfitLoss, "field 'mTvExpeCurrentProfitLoss'");
        target.mTvExpeCurrentProfitLoss = (TextView) view;
        view = finder.findRequiredView(source, R.id.tip_info, "field 'mTipInfo'");
        target.mTipInfo = (TipInfoLayout) view;
        view = finder.findRequiredView(source, R.id.bugExpeGold, "field 'mTvBuyExpeGold'");
        target.mTvBuyExpeGold = (TextView) view;
        view = finder.findRequiredView(source, R.id.sellExpeGold, "field 'mTvSellExpeGold'");
        target.mTvSellExpeGold = (TextView) view;
    }

    /**
     * Must clear every field that inject sets. A field added to inject but left out here would
     * keep its view referenced after teardown.
     */
    public static void reset(MyExpeGoldActivity target) {
        target.mVgHistory = null;
        target.mVgPaperHistory = null;
        target.mVgInterest = null;
        target.mVgProfitLoss = null;
        target.mTvExpeWeight = null;
        target.mTvExpeMoney = null;
        target.mTvExpeInterest = null;
        target.mTvExpeCurrentProfitLoss = null;
        target.mTipInfo = null;
        target.mTvBuyExpeGold = null;
        target.mTvSellExpeGold = null;
    }
}
