/*
 * A fixed-height list row that shows one cash-flow entry: the operation, its date and the signed
 * change in cash. Every constructor runs init, which fixes the height, adds horizontal padding,
 * inflates item_history_cash and caches the three TextViews that the setters write into.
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

public class CashFlowListItem extends LinearLayout {
    private TextView mTvOp;
    private TextView mTvDate;
    private TextView mTvCashAffected;

    public CashFlowListItem(Context context) {
        super(context);
        init(context);
    }

    public CashFlowListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CashFlowListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        AbsListView.LayoutParams mLayoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, (int) getResources().getDimension(
                R.dimen.listview_item_height));
        setLayoutParams(mLayoutParams);
        int margin = (int) getResources().getDimension(R.dimen.activity_horizontal_margin);
        // Only the left and right sides get activity_horizontal_margin; top and bottom stay 0, so
        // the content uses the whole fixed height.
        setPadding(margin, 0, margin, 0);
        LayoutInflater.from(context).inflate(R.layout.item_history_cash, this, true);
        mTvOp = (TextView) findViewById(R.id.hist_cash_item_op_tv);
        mTvDate = (TextView) findViewById(R.id.hist_cash_item_date_tv);
        mTvCashAffected = (TextView) findViewById(R.id.hist_cash_item_delta_tv);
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
        // A null date is ignored, so a reused row keeps its earlier date text.
        if (date != null) {
            mTvDate.setText(date);
        }

    }

    public void setAffectedCash(long cashAffectedCents) {
        // Only strictly positive amounts, such as 1500 cents, get the orange colour and the plus
        // prefix from formatWithPlus; 0 and negative amounts such as -500 are shown in black with
        // toRmb's text alone.
        if (cashAffectedCents > 0) {
            mTvCashAffected.setTextColor(getContext().getResources().getColor(R.color.orange_drak));
            mTvCashAffected.setText(StringHelper.formatWithPlus(StringHelper.toRmb(cashAffectedCents, false)));
        } else {
            mTvCashAffected.setTextColor(getContext().getResources().getColor(R.color.black));
            mTvCashAffected.setText(StringHelper.toRmb(cashAffectedCents, false));
        }
    }

}
