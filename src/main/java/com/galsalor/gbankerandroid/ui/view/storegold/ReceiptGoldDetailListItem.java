/*
 * One row of the receipt gold detail list. On construction, init inflates the row layout into this
 * LinearLayout and binds its four TextViews. setData then fills them from a ReceiptGoldDetailList:
 * the type name as given, the loss rate as a labelled percentage and two weights formatted by
 * StringHelper.toG. ReceiptGoldDetailAdapter creates these rows and calls setData for each
 * position it shows.
 */
package com.galsalor.gbankerandroid.ui.view.storegold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.storegold.ReceiptGoldDetailList;
import com.galsalor.gbankerandroid.util.StringHelper;

import java.util.Locale;

public class ReceiptGoldDetailListItem extends LinearLayout {
    public ReceiptGoldDetailListItem(Context context) {
        super(context);
        init(context);
    }

    public ReceiptGoldDetailListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReceiptGoldDetailListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @InjectView(R.id.gold_type_name)
    TextView mTvGoldTypeName;
    @InjectView(R.id.loss_rate)
    TextView mTvLossRate;
    @InjectView(R.id.be_gold_weight)
    TextView mTvBeGoldWeight;
    @InjectView(R.id.gold_weight)
    TextView mTvGoldWeight;
    private ReceiptGoldDetailList receiptGoldDetailList;

    /**
     * The TextView fields are null until ButterKnife.inject runs, and it can only find them once
     * the inflate has added the layout's views to this layout.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_receipt_gold_detail_list_item, this, true);
        ButterKnife.inject(this);
    }

    /**
     * A null argument leaves every field and TextView as it was, so the row keeps showing earlier
     * values.
     */
    public void setData(ReceiptGoldDetailList receiptGoldDetailList) {
        if (receiptGoldDetailList != null) {
            this.receiptGoldDetailList = receiptGoldDetailList;
            mTvGoldTypeName.setText(receiptGoldDetailList.getGoldTypeName());
            // The loss rate is converted by StringHelper.toPercent and placed after the fixed 损耗率
            // label, using Locale.CHINA for the format.
            mTvLossRate.setText(String.format(Locale.CHINA, "损耗率 %s", StringHelper.toPercent(receiptGoldDetailList.getLossRate())));
            // Both weight fields use the same StringHelper.toG call with false as its second
            // argument, so they are formatted identically.
            mTvBeGoldWeight.setText(StringHelper.toG(receiptGoldDetailList.getBeGoldWeight(), false));
            mTvGoldWeight.setText(StringHelper.toG(receiptGoldDetailList.getGoldWeight(), false));
        }
    }
}
