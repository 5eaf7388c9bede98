/*
 * Shows a gold holding's profit or loss and average buy cost on a black vertical panel. Each
 * constructor calls init, which inflates the layout, binds the four view fields through
 * ButterKnife and then wires both container groups to one click listener. Tapping either container
 * opens a MyPropertyQuestionView with the same image. Callers push values in through setData,
 * which picks text and colour by the sign of the profit.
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
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyQuestionView;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class MyProfitAndLossView extends LinearLayout {

    @InjectView(R.id.myproperty_tv_gold_profit_loss)
    TextView mTvProfitLoss;

    @InjectView(R.id.myproperty_tv_gold_average_buy_cost)
    TextView mTvAverageBuyCost;

    @InjectView(R.id.myproperty_tv_gold_profit_loss_container)
    ViewGroup mVgProfitLossContainer;

    @InjectView(R.id.myproperty_tv_gold_average_buy_cost_container)
    ViewGroup mVgGoldAverageBuyCostContainer;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            // The click is passed to VdsAgent before the id switch, so it is reported even for ids
            // the switch ignores.
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.myproperty_tv_gold_profit_loss_container:
                case R.id.myproperty_tv_gold_average_buy_cost_container:
                    MyPropertyQuestionView goldAccountQuestionView = new MyPropertyQuestionView(getContext());
                    goldAccountQuestionView.setImageViewSrc(R.drawable.ic_gold_account_question);
                    goldAccountQuestionView.show();
                    break;
            }
        }
    };

    public MyProfitAndLossView(Context context) {
        super(context);
        init(context);
    }

    public MyProfitAndLossView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyProfitAndLossView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_my_profit_and_loss_view, this, true);
        setBackgroundColor(getResources().getColor(R.color.black_general));
        // Injection has to follow the inflate call, since the ids are looked up among the children
        // it adds. The listeners are attached after it because the container fields are null until
        // then.
        ButterKnife.inject(this);

        mVgProfitLossContainer.setOnClickListener(mOnClickListener);
        mVgGoldAverageBuyCostContainer.setOnClickListener(mOnClickListener);
    }

    public void setData(long profit, long averageBuyCost) {
        mTvAverageBuyCost.setText(StringHelper.toRmb(averageBuyCost, false));

        // The sign decides the look. A positive profit gets an explicit plus prefix and red_dark,
        // a negative one is shown as toRmb renders it, in green, and zero uses bkground_white. For
        // example, profit 0 takes the last branch and gets no plus sign.
        if (profit > 0) {
            mTvProfitLoss.setText(String.format(Locale.CHINA, "+%s", StringHelper.toRmb(profit, false)));
            mTvProfitLoss.setTextColor(getResources().getColor(R.color.red_dark));
        } else if (profit < 0) {
            mTvProfitLoss.setText(StringHelper.toRmb(profit, false));
            mTvProfitLoss.setTextColor(getResources().getColor(R.color.green));
        } else {
            mTvProfitLoss.setText(StringHelper.toRmb(profit, false));
            mTvProfitLoss.setTextColor(getResources().getColor(R.color.bkground_white));
        }
    }

}
