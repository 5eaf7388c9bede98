/*
 * Fills the seven view fields of RealGoldOrderPayActivity from its layout, and clears them in
 * reset. inject looks each view up by id in source through the finder and casts it to the field's
 * type: five TextViews, a CheckBox and a Button. The activity's onCreate runs this binding before
 * parseIntent, which writes the order's amounts into the TextViews.
 */
package com.galsalor.gbankerandroid.ui.realgold;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class RealGoldOrderPayActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.realgold.RealGoldOrderPayActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rgopa_current_gold_price, "field 'mTvCurrentPrice'");
        target.mTvCurrentPrice = (TextView)view;
        view = finder.findRequiredView(source, R.id.rgopa_available_cash, "field 'mTvAvailableCash'");
        target.mTvAvailableCash = (TextView)view;
        view = finder.findRequiredView(source, R.id.rgopa_total_pay_money, "field 'mTvTotalPayMoney'");
        target.mTvTotalPayMoney = (TextView)view;
        view = finder.findRequiredView(source, R.id.rgopa_use_cash_pay_amount, "field 'mTvCash'");
        target.mTvCash = (TextView)view;
        view = finder.findRequiredView(source, R.id.rgopa_pay_amount_online, "field 'mTvPayOnline'");
        target.mTvPayOnline = (TextView)view;
        // The cast has to match the layout, because the activity attaches a checked-change
        // listener to mCbCashPay.
        view = finder.findRequiredView(source, R.id.rgopa_use_cash_pay, "field 'mCbCashPay'");
        target.mCbCashPay = (CheckBox)view;
        view = finder.findRequiredView(source, R.id.rgopa_btn_ok, "field 'mBtnOk'");
        target.mBtnOk = (Button)view;
    }

    /**
     * Nulls the same seven fields that inject sets.
     */
    public static void reset(com.galsalor.gbankerandroid.ui.realgold.RealGoldOrderPayActivity target) {
        target.mTvCurrentPrice = null;
        target.mTvAvailableCash = null;
        target.mTvTotalPayMoney = null;
        target.mTvCash = null;
        target.mTvPayOnline = null;
        target.mCbCashPay = null;
        target.mBtnOk = null;
    }
}
