/*
 * Binds each of the confirm screen's widgets to the matching field of BuyGoldOrderConfirmActivity
 * and later clears them. inject looks up every id through the ButterKnife finder against the given
 * source and casts the view to the field's declared widget type. reset nulls the same twenty-two
 * fields. The activity's @InjectView annotations name the same ids, so a changed id, field or
 * widget type must change in both places. inject has to run before any code reads these fields.
 */
package com.galsalor.gbankerandroid.ui.buygold;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.GoldPriceNormalTextSwitcher;
import com.galsalor.gbankerandroid.ui.view.switchbutton.SwitchButton;

/**
 * Holds only static methods and no state; every call works only on the target passed in.
 */
public class BuyGoldOrderConfirmActivity$$ViewInjector {
    /**
     * findRequiredView fails with the quoted field description when the layout lacks the id. A
     * widget of another class under that id makes the cast throw ClassCastException. The single
     * local view is reused for every lookup.
     */
    public static void inject(ButterKnife.Finder finder, final BuyGoldOrderConfirmActivity target, Object source) {
        View view;
        // The quoted text only names the field in the failure message; it has no effect on which
        // view is found.
        view = finder.findRequiredView(source, R.id.gpv_tv_title, "field 'mGoldPriceView'");
        target.mGoldPriceView = (GoldPriceNormalTextSwitcher) view;
        view = finder.findRequiredView(source, R.id.gpv_tv_title_dec, "field 'mTvGoldPriceViewDec'");
        target.mTvGoldPriceViewDec = (TextView) view;
        view = finder.findRequiredView(source, R.id.real_money, "field 'mTvRealMoney'");
        target.mTvRealMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.real_rate, "field 'mTvRealRate'");
        target.mTvRealRate = (TextView) view;
        view = finder.findRequiredView(source, R.id.total_money, "field 'mTvTotalMoney'");
        target.mTvTotalMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_order_confirm_pay_hint, "field 'mTvOrderConfirmPayHint'");
        target.mTvOrderConfirmPayHint = (TextView) view;
        view = finder.findRequiredView(source, R.id.cash_account, "field 'mCbCashAccountPay'");
        target.mCbCashAccountPay = (TextView) view;
        view = finder.findRequiredView(source, R.id.usableMoneySB, "field 'mSbUsableMoney'");
        target.mSbUsableMoney = (SwitchButton) view;
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
        target.mBtnOk = (TextView) view;
        view = finder.findRequiredView(source, R.id.online_pay_money, "field 'mOnlinePayMoney'");
        target.mOnlinePayMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.bank_pay_money, "field 'mBankPayMoney'");
        target.mBankPayMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_my_deductible, "field 'mTvMyDeductible'");
        target.mTvMyDeductible = (TextView) view;
        view = finder.findRequiredView(source, R.id.ibc_bank_name, "field 'mTvBankName'");
        target.mTvBankName = (TextView) view;
        view = finder.findRequiredView(source, R.id.bank_info_tv, "field 'mTvBankInfo'");
        target.mTvBankInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.buy_gold_order_confirm_pay_and_rate_ll, "field 'mLlPayAndRate'");
        target.mLlPayAndRate = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.buy_gold_order_confirm_rate_ll, "field 'mLlRate'");
        target.mLlRate = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.buy_gold_order_confirm_pay_ll, "field 'mLlPay'");
        target.mLlPay = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.real_gold_price_container, "field 'mRealGoldPriceContainer'");
        target.mRealGoldPriceContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.product_name_tv, "field 'mProductNameTv'");
        target.mProductNameTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.gold_weight_tv, "field 'mGoldWeightTv'");
        target.mGoldWeightTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.expect_weight_tv, "field 'mExpectWeightTv'");
        target.mExpectWeightTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.promopt_tv, "field 'mPromptTv'");
        target.mPromptTv = (TextView) view;
    }

    /**
     * Nulls every field that inject set, in the same order, so the target no longer holds the
     * views; any read afterwards yields null.
     */
    public static void reset(BuyGoldOrderConfirmActivity target) {
        target.mGoldPriceView = null;
        target.mTvGoldPriceViewDec = null;
        target.mTvRealMoney = null;
        target.mTvRealRate = null;
        target.mTvTotalMoney = null;
        target.mTvOrderConfirmPayHint = null;
        target.mCbCashAccountPay = null;
        target.mSbUsableMoney = null;
        target.mBtnOk = null;
        target.mOnlinePayMoney = null;
        target.mBankPayMoney = null;
        target.mTvMyDeductible = null;
        target.mTvBankName = null;
        target.mTvBankInfo = null;
        target.mLlPayAndRate = null;
        target.mLlRate = null;
        target.mLlPay = null;
        target.mRealGoldPriceContainer = null;
        target.mProductNameTv = null;
        target.mGoldWeightTv = null;
        target.mExpectWeightTv = null;
        target.mPromptTv = null;
    }
}
