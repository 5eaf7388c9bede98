/*
 * A horizontal row that shows one fee's name and amount on a payment-success screen. init inflates
 * item_realgold_order_pay_succ_fee into this view and then injects the two TextViews. setData
 * writes the name and formats the amount with StringHelper.toRmb. The same row on the order-detail
 * screen uses toRmbSigns instead.
 */
package com.galsalor.gbankerandroid.ui.view.realgold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.util.StringHelper;

public class RealGoldPaySuccFeeView extends LinearLayout {
    @InjectView(R.id.fee_name)
    TextView mTvFeeName;

    @InjectView(R.id.fee_money)
    TextView mTvFeeMoney;

    public RealGoldPaySuccFeeView(Context context) {
        super(context);
        init(context);
    }

    public RealGoldPaySuccFeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RealGoldPaySuccFeeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // The white background is applied in code for every constructor path.
        setBackgroundColor(getResources().getColor(R.color.bkground_white));

        // attachToRoot true makes the inflated views children of this layout, which injection then
        // searches.
        LayoutInflater.from(context).inflate(R.layout.item_realgold_order_pay_succ_fee, this, true);
        ButterKnife.inject(this);
    }

    public void setData(String feeName, long feeMoney) {
        mTvFeeName.setText(feeName);
        // Uses StringHelper.toRmb; any difference from toRmbSigns lies in that helper.
        mTvFeeMoney.setText(StringHelper.toRmb(feeMoney));
    }
}
