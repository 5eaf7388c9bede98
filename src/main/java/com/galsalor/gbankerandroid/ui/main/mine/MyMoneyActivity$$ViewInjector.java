/*
 * Binds eight views of a MyMoneyActivity to its annotated fields and clears them again. inject
 * looks up each view in source by its layout id through the ButterKnife finder, casts it to the
 * field's declared type and assigns it. The quoted field name is only used to describe the field
 * if the required view is absent. reset sets the same eight fields back to null.
 */
package com.galsalor.gbankerandroid.ui.main.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class MyMoneyActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.main.mine.MyMoneyActivity target, Object source) {
        View view;
        // A layout view with this id but another type makes the cast below throw
        // ClassCastException, so field types and layout must stay in step.
        view = finder.findRequiredView(source, R.id.mycash_deposit, "field 'mVgDeposit'");
        target.mVgDeposit = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.mycash_withdraw, "field 'mVgWithdraw'");
        target.mVgWithdraw = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.mycash_accumulated_profit, "field 'mVgAccumulatedProfit'");
        target.mVgAccumulatedProfit = (android.view.ViewGroup) view;
        view = finder.findRequiredView(source, R.id.mycash_history, "field 'mVgHistory'");
        target.mVgHistory = (android.view.ViewGroup) view;
        view = finder.findRequiredView(source, R.id.accountCash, "field 'mTvAccountCash'");
        target.mTvAccountCash = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.accumulatedProfit, "field 'mTvAccumulatedProfit'");
        target.mTvAccumulatedProfit = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.mycash_freezen_money, "field 'mTvFreezenMoney'");
        target.mTvFreezenMoney = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.mycash_freezen_money_container, "field 'mVgFreezenMoneyContainer'");
        target.mVgFreezenMoneyContainer = (android.view.ViewGroup) view;
    }

    /**
     * Every field set in inject is nulled here, so a field added to one method needs the same line
     * in the other.
     */
    public static void reset(com.galsalor.gbankerandroid.ui.main.mine.MyMoneyActivity target) {
        target.mVgDeposit = null;
        target.mVgWithdraw = null;
        target.mVgAccumulatedProfit = null;
        target.mVgHistory = null;
        target.mTvAccountCash = null;
        target.mTvAccumulatedProfit = null;
        target.mTvFreezenMoney = null;
        target.mVgFreezenMoneyContainer = null;
    }
}
