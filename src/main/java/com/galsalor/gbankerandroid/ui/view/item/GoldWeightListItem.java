/*
 * A fixed-height list row that shows one gold-weight entry: the operation, the date, the signed
 * change in weight and the unit price. Every constructor runs init, which fixes the height, adds
 * horizontal padding, inflates item_goldweight and caches the four TextViews. Each setter fills
 * one of those views and chooses its colour or fallback text from the value's sign.
 */
package com.galsalor.gbankerandroid.ui.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.util.StringHelper;

public class GoldWeightListItem extends LinearLayout {
    private TextView mTvOp;
    private TextView mTvDate;
    private TextView mTvWeightDelta;
    private TextView mTvUnitPrice;

    public GoldWeightListItem(Context context) {
        super(context);
        init(context);
    }

    public GoldWeightListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoldWeightListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        AbsListView.LayoutParams mLayoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(
                R.dimen.listview_item_height));
        setLayoutParams(mLayoutParams);
        int margin = (int) getResources().getDimension(R.dimen.activity_horizontal_margin);
        setPadding(margin, 0, margin, 0);
        LayoutInflater.from(context).inflate(R.layout.item_goldweight, this, true);
        mTvOp = (TextView) findViewById(R.id.gw_item_op_tv);
        mTvDate = (TextView) findViewById(R.id.gw_item_date_tv);
        mTvWeightDelta = (TextView) findViewById(R.id.gw_item_weight_delta);
        mTvUnitPrice = (TextView) findViewById(R.id.gw_item_unit_price);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Params assigned later are changed in place to the fixed item height, so a parent cannot
        // resize the row.
        params.height = (int) getResources().getDimension(R.dimen.listview_item_height);
        super.setLayoutParams(params);
    }

    public void setOperation(String op) {
        mTvOp.setText(op);
    }

    public void setDealDate(String date) {
        // Unlike CashFlowListItem.setDealDate, a null date is passed straight to setText instead
        // of being skipped.
        mTvDate.setText(date);
    }

    public void setDealWeightInMg(long weightInMg) {
        // Zero counts as a gain here: 0 mg gets the orange colour and the plus prefix, and only
        // negative weights such as -1000 mg are shown in black without it.
        if (weightInMg >= 0) {
            mTvWeightDelta.setTextColor(getContext().getResources().getColor(R.color.orange_drak));
            mTvWeightDelta.setText(StringHelper.formatWithPlus(StringHelper.toG(weightInMg, false)));

        } else {
            mTvWeightDelta.setTextColor(getContext().getResources().getColor(R.color.black));
            mTvWeightDelta.setText(StringHelper.toG(weightInMg, false));
        }
    }

    public void setUnitPriceInMg(long priceInMgCents) {
        // A price of 0 or less shows the invalid_num string resource; a positive price is
        // formatted by yuanPerG, with null for its other two arguments.
        if (priceInMgCents > 0) {
            mTvUnitPrice.setText(StringHelper.yuanPerG(null, priceInMgCents, null));
        } else {
            mTvUnitPrice.setText(R.string.invalid_num);
        }
    }
}
