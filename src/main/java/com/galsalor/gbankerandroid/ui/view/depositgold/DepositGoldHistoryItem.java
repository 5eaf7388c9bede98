/*
 * A list row that inflates the deposit history layout into itself, binds its six TextViews with
 * ButterKnife and shows one DepositGold record. Every constructor runs init, so the views exist
 * before initData is called. initData formats the weight, rate, interest and the two dates through
 * the string and date helpers.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.depositgold.DepositGold;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class DepositGoldHistoryItem extends LinearLayout {


    /**
     * 标签名称
     */
    @InjectView(R.id.deposit_gold_history_from_type_name)
    TextView mTvFromTypeName;
    /**
     * 黄金重量
     */
    @InjectView(R.id.deposit_gold_history_gold_weight)
    TextView mTvGoldWeight;
    /**
     * 年利率
     */
    @InjectView(R.id.deposit_gold_history_rate)
    TextView mTvRate;
    /**
     * 累计收益
     */
    @InjectView(R.id.deposit_gold_history_total_interest)
    TextView mTvTotalInterest;
    /**
     * 起息日期
     */
    @InjectView(R.id.deposit_gold_history_interest_start)
    TextView mTvinterestStart;
    /**
     * 到期日期
     */
    @InjectView(R.id.deposit_gold_history_interest_end)
    TextView mTvinterestEnd;
    private DepositGold mDepositGold;

    public DepositGoldHistoryItem(Context context) {
        super(context);
        init(context);
    }

    public DepositGoldHistoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DepositGoldHistoryItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's children are added under this LinearLayout, where
        // inject(this) finds them. Injecting before this line would fail the required-view
        // lookups.
        LayoutInflater.from(context).inflate(R.layout.item_deposit_gold_history, this, true);
        ButterKnife.inject(this);
        setBackgroundResource(R.drawable.listview_selector);
    }

    public void initData(DepositGold depositGold) {
        // A null record is ignored, and the row keeps the values it showed before.
        if (depositGold != null) {
            mDepositGold = depositGold;
            mTvFromTypeName.setText(depositGold.getFromTypeName());
            mTvGoldWeight.setText(StringHelper.toG(depositGold.getGoldWeight()));
            mTvRate.setText(StringHelper.toPercent(depositGold.getRate()));
            mTvTotalInterest.setText(StringHelper.toRmb(depositGold.getTotalInterest(), false));
            mTvinterestStart.setText(DateHelper.formatSimple(depositGold.getInterestStart()));
            mTvinterestEnd.setText(DateHelper.formatSimple(depositGold.getInterestEnd()));
        }
    }
}
