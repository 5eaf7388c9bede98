/*
 * Shows one deductible coupon as a list row. Each constructor inflates item_deductible into this
 * layout and binds its views, and setDeductible then fills them from a DeductibleInfo. A positive
 * change rate picks the raise-interest look with a "+" and a percent; any other rate picks the
 * cash look with "￥" and a money amount. The status and can-use flags decide whether the row is
 * drawn opaque or at half alpha, and which label the status text shows.
 */
package com.galsalor.gbankerandroid.ui.view.deductible.list;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.deductible.DeductibleInfo;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MyDeductibleListItem extends LinearLayout {
    public final String TAG = getClass().getSimpleName();

    @InjectView(R.id.discount_money)
    TextView mDiscountMoney;
    @InjectView(R.id.deductible_type_str)
    TextView mDeductibleTypeStr;
    @InjectView(R.id.deductible_type_unit)
    TextView mDeductibleTypeUnit;
    @InjectView(R.id.use_explain)
    TextView mUseExplain;
    @InjectView(R.id.life_time)
    TextView mLifeTime;
    @InjectView(R.id.useLimit)
    TextView useLimit;

    @InjectView(R.id.tv_source)
    TextView mTvSource;
    @InjectView(R.id.discount_used_tv)
    TextView mTvDiscountMoney;
    @InjectView(R.id.ll_deductible_item)
    LinearLayout mLlDeductibleItem;

    /**
     * Kept from the last setDeductible call. The rate and status are read back from this field,
     * while the other values come from the parameter; both refer to the same object.
     */
    private DeductibleInfo mDeductibleInfo;

    public MyDeductibleListItem(Context context) {
        super(context);
        init(context);
    }

    public MyDeductibleListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyDeductibleListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * attachToRoot is true, so the layout's views become children of this row. Inflation must come
     * before ButterKnife.inject, or the required lookups would find no views.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_deductible, this, true);
        ButterKnife.inject(this);
    }

    public void setDeductible(DeductibleInfo deductibleInfo) {
        mDeductibleInfo = deductibleInfo;
        mDeductibleTypeStr.setText(deductibleInfo.getDeductibleTypeStr());
        mUseExplain.setText(deductibleInfo.getUseExplain());

        mTvSource.setText(deductibleInfo.getSource()); // 设置来源

        //有效期
        mLifeTime.setText(DateHelper.formatSimpleNew(deductibleInfo.getStartTime()) + "-" + DateHelper.formatSimpleNew(deductibleInfo.getEndTime()));

        //使用范围
        useLimit.setText(deductibleInfo.getUseLimit());

        // Example: a change rate of 2 takes the raise-interest branch, while a rate of 0 or a
        // negative rate falls to the cash branch.
        int rate = mDeductibleInfo.getChangeRate();
        if (rate > 0) {    //加息券
            mLlDeductibleItem.setBackgroundResource(R.drawable.bg_raise_interest_rates_deductible);
            mDeductibleTypeUnit.setText("+");
            mDiscountMoney.setText(StringHelper.toPercent(deductibleInfo.getChangeRate()));
        } else {          // 红包
            mLlDeductibleItem.setBackgroundResource(R.drawable.bg_buy_gold_deductible);
            mDeductibleTypeUnit.setText("￥");
            mDiscountMoney.setText(StringHelper.toRmbSignsNo(deductibleInfo.getDiscountMoney(), false));
        }

        String stats = mDeductibleInfo.getStatus();
        String isCanUsed = mDeductibleInfo.getIsCanUsed();

        // The row is opaque when status is "1", or failing that when isCanUsed is "1". Every other
        // case, including both values being null, dims it to half.
        if (stats != null && "1".equals(stats)) {
            mLlDeductibleItem.setAlpha(1f);
        } else if (isCanUsed != null && "1".equals(isCanUsed)) {
            mLlDeductibleItem.setAlpha(1f);
        } else {
            mLlDeductibleItem.setAlpha(0.5f);
        }

        //显示已使用或未使用
        if ("1".equals(stats)) {
            mTvDiscountMoney.setText("立即使用");
        } else if ("2".equals(stats)) {
            mTvDiscountMoney.setText("已使用");
        } else if ("3".equals(stats)) {
            mTvDiscountMoney.setText("已过期");
        }
    }

    private final OnClickListener mOnClickedListener = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            Log.d(TAG, "onClick ");
        }
    };

}
