/*
 * Binds the short-gold screen's views into the fields of a MyShortGoldActivity, wires its
 * clickable views, and can clear those fields again. inject looks up each view by resource id in
 * source through the ButterKnife Finder, casts it to the field's type and stores it on target.
 * Seven of the views also get a listener that reports the click to VdsAgent and hands the view to
 * target.onClick, where the activity switches on the view id. reset is the counterpart that drops
 * the thirteen view references.
 */
package com.galsalor.gbankerandroid.ui.main.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MyShortGoldActivity$$ViewInjector {
	/**
	 * Every lookup is required: findRequiredView fails when the id is absent from source, and the
	 * quoted text names the field and method so the failure points at the binding that broke. Each
	 * cast throws if the layout holds a different view type under that id.
	 */
	public static void inject(ButterKnife.Finder finder, final MyShortGoldActivity target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.trading_record, "field 'mTradeRecord' and method 'onClick'");
		target.mTradeRecord = (ViewGroup) view;
		// The anonymous listener captures target, which is why the parameter is final; the same
		// pattern repeats for each of the seven clickable ids.
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					// VdsAgent sees the click before the activity does, with the listener itself
					// passed as the reporting object.
					VdsAgent.onClick(this, v);
					target.onClick(v);
				}
			});
		// Views bound only as fields, such as this one, get no listener.
		target.mShortGoldWeight = (TextView) finder.findRequiredView(source, R.id.goldWeight, "field 'mShortGoldWeight'");
		view = finder.findRequiredView(source, R.id.goldValue, "field 'mShortGoldValue'");
		target.mShortGoldValue = (TextView) view;
		view = finder.findRequiredView(source, R.id.goldValueContainer, "field 'mGoldValueContainer' and method 'onClick'");
		target.mGoldValueContainer = (ViewGroup) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					target.onClick(v);
				}
			});
		target.mHistoryProfit = (TextView) finder.findRequiredView(source, R.id.history_profit_and_loss_tv, "field 'mHistoryProfit'");
		view = finder.findRequiredView(source, R.id.history_profit_and_loss_container_gv, "field 'mHistoryProfitContainer' and method 'onClick'");
		target.mHistoryProfitContainer = (ViewGroup) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					target.onClick(v);
				}
			});
		view = finder.findRequiredView(source, R.id.buy_eve_price_container, "field 'mBuyAvgPriceContainer' and method 'onClick'");
		target.mBuyAvgPriceContainer = (ViewGroup) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					target.onClick(v);
				}
			});
		target.mBuyAvgPrice = (TextView) finder.findRequiredView(source, R.id.buy_eve_price, "field 'mBuyAvgPrice'");
		view = finder.findRequiredView(source, R.id.float_profit, "field 'mFloatProfit'");
		target.mFloatProfit = (TextView) view;
		view = finder.findRequiredView(source, R.id.float_profit_container, "field 'mFloatProfitContainer' and method 'onClick'");
		target.mFloatProfitContainer = (ViewGroup) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					target.onClick(v);
				}
			});
		view = finder.findRequiredView(source, R.id.mine_sell_gold, "field 'mSellGold' and method 'onClick'");
		target.mSellGold = (TextView) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					target.onClick(v);
				}
			});
		target.mPullRefreshScrollView = (PullToRefreshScrollView) finder.findRequiredView(source, R.id.pull_refresh_scrollview, "field 'mPullRefreshScrollView'");
		view = finder.findRequiredView(source, R.id.tip_info, "field 'mTipInfo' and method 'onClick'");
		target.mTipInfo = (TipInfoLayout) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					target.onClick(v);
				}
			});
	}

	/**
	 * Sets all thirteen bound fields to null. The click listeners stay attached to the views, so
	 * only the references held by target are released.
	 */
	public static void reset(MyShortGoldActivity target) {
		target.mTradeRecord = null;
		target.mShortGoldWeight = null;
		target.mShortGoldValue = null;
		target.mGoldValueContainer = null;
		target.mHistoryProfit = null;
		target.mHistoryProfitContainer = null;
		target.mBuyAvgPriceContainer = null;
		target.mBuyAvgPrice = null;
		target.mFloatProfit = null;
		target.mFloatProfitContainer = null;
		target.mSellGold = null;
		target.mPullRefreshScrollView = null;
		target.mTipInfo = null;
	}
}
