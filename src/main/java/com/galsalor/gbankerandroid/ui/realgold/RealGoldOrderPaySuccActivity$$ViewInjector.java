/*
 * Binds this activity's six view fields by looking up each id in the source through the
 * ButterKnife finder and casting the view to its field's type. reset sets the same fields back to
 * null.
 */
package com.galsalor.gbankerandroid.ui.realgold;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class RealGoldOrderPaySuccActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final RealGoldOrderPaySuccActivity target, Object source)
	{
		View view;
		// findRequiredView is given the field description so a missing id produces a message
		// naming the field. The order of lookups does not matter, because each one is independent.
		view = finder.findRequiredView(source, R.id.buy_weight, "field 'mTvBuyWeight'");
		target.mTvBuyWeight = (TextView) view;

		view = finder.findRequiredView(source, R.id.buy_weight2, "field 'mTvBuyWeight2'");
		target.mTvBuyWeight2 = (TextView) view;

		view = finder.findRequiredView(source, R.id.pay_account_weight, "field 'mTvPayAccountWeight'");
		target.mTvPayAccountWeight = (TextView) view;

		view = finder.findRequiredView(source, R.id.action_get_bill, "field 'mTvGetBill'");
		target.mTvGetBill = (TextView) view;

		view = finder.findRequiredView(source, R.id.feeListContainer, "field 'mVgFeeListContainer'");
		target.mVgFeeListContainer = (ViewGroup) view;

		view = finder.findRequiredView(source, R.id.iv_buy_gold_succ_ad, "field 'mIvBuyGoldSucc'");
		target.mIvBuyGoldSucc = (ImageView) view;
	}

	/**
	 * Clears every field that inject sets, which drops this object's references to the views.
	 */
	public static void reset(RealGoldOrderPaySuccActivity target)
	{
		target.mTvBuyWeight = null;
		target.mTvBuyWeight2 = null;
		target.mTvPayAccountWeight = null;
		target.mTvGetBill = null;
		target.mVgFeeListContainer = null;
		target.mIvBuyGoldSucc = null;

	}
}
