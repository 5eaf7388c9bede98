/*
 * Shows the average buy cost next to the gold price currently held in GoldPriceManager's cache, on
 * a black vertical panel. Every constructor runs init, which inflates the layout, binds the view
 * fields and attaches the click listener to one container. A tap on that container opens a
 * MyPropertyQuestionView showing the gold_price_bg image. Values appear only when a caller invokes
 * setData.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyQuestionView;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MyProfitAndLossViewNew extends LinearLayout {

    @InjectView(R.id.myproperty_tv_gold_price)
    TextView mTvGoldPrice;

    @InjectView(R.id.myproperty_tv_gold_average_buy_cost)
    TextView mTvAverageBuyCost;

    @InjectView(R.id.myproperty_tv_average_buy_cost_container)
    ViewGroup mVgProfitLossContainer;

    @InjectView(R.id.myproperty_tv_gold_average_buy_cost_container)
    ViewGroup mVgGoldAverageBuyCostContainer;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Only the average_buy_cost_container id is handled; clicks from any other view still
            // reach VdsAgent but open nothing.
            switch (v.getId()) {
                case R.id.myproperty_tv_average_buy_cost_container:
                    MyPropertyQuestionView goldAccountQuestionView = new MyPropertyQuestionView(getContext());
                    goldAccountQuestionView.setImageViewSrc(R.drawable.gold_price_bg);
                    goldAccountQuestionView.show();
                    break;
            }
        }
    };

    public MyProfitAndLossViewNew(Context context) {
        super(context);
        init(context);
    }

    public MyProfitAndLossViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyProfitAndLossViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_my_profit_and_loss_view_new, this, true);
        setBackgroundColor(getResources().getColor(R.color.black_general));
        // Binding must come after inflation because the ids are searched among the inflated
        // children. The listener is set after binding because the field is null before it.
        ButterKnife.inject(this);

        mVgProfitLossContainer.setOnClickListener(mOnClickListener);
    }

    public void setData(long averageBuyCost) {

        mTvAverageBuyCost.setText(StringHelper.toRmb(averageBuyCost, false));

        // The price is read from the cache once per setData call, so the text keeps that value
        // until setData runs again.
        long goldPriceFromCache = GoldPriceManager.getInstance().getGoldPriceFromCache(getContext());
        mTvGoldPrice.setText(StringHelper.toRmb(goldPriceFromCache, false));

    }

}
