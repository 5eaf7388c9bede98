/*
 * Shows the demand-gold screen. startActivity puts the highest deposit rate into the intent,
 * getBundleData reads it back into highestRate, and initView shows it as a percentage and wires up
 * the buy button.
 */
package com.galsalor.gbankerandroid.ui.demandgold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.ctrl.LoginStateAwareOnClickListener;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldActivity;
import com.galsalor.gbankerandroid.ui.view.FirstLetterBiggerTextView;
import com.galsalor.gbankerandroid.util.StringHelper;

public class DemandGoldActivity extends BaseActivity {
    /**
     * startActivity and getBundleData must both use this key for the rate to pass between them.
     */
    public static final String BUNDLE_KEY_ARG_DEPOSIT_GOLD_RATE = "depositGoldProductRate";

    @InjectView(R.id.buy_btn)
    Button mBtnBuy;
    @InjectView(R.id.deposit_rate)
    FirstLetterBiggerTextView mTvDepositRate;

    private int highestRate;

    /**
     * The rate travels as an int extra and is later given to StringHelper.toPercent unchanged.
     */
    public static void startActivity(Context packageContext, int depositHighestRate) {
        Intent intent = new Intent(packageContext, DemandGoldActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_DEPOSIT_GOLD_RATE, depositHighestRate);
        packageContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deman_gold;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (null != bundle) {
            // A missing extra gives 0, and a null bundle leaves the field at its default of 0, so
            // the screen then shows the percent form of 0.
            highestRate = bundle.getInt(BUNDLE_KEY_ARG_DEPOSIT_GOLD_RATE, 0);
        }
    }

    @Override
    public void initView() {
        //设置活期年化利率
        mTvDepositRate.setTextString(StringHelper.toPercent(highestRate));
        // The button uses a single final listener instance.
        mBtnBuy.setOnClickListener(mBuyClickedListener);
    }

    @Override
    public void initData() {

    }

    private final LoginStateAwareOnClickListener mBuyClickedListener = new LoginStateAwareOnClickListener() {
        @Override
        protected void clickLogic(final View v) {
            // The intent carries no extras, so the rate is not passed on to BuyGoldActivity.
            Intent intent = new Intent(DemandGoldActivity.this, BuyGoldActivity.class);
            startActivity(intent);
        }
    };

}
