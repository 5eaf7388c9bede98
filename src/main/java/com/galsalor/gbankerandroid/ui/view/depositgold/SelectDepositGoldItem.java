/*
 * Compact deposit row that shows only rate and name. Any constructor inflates the selection layout
 * into the view and binds both text views, and setData fills them from a deposit.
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
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.util.StringHelper;

public class SelectDepositGoldItem extends LinearLayout {

    @InjectView(R.id.deposit_rate)
    TextView mTvDepositRate;

    @InjectView(R.id.deposit_name)
    TextView mTvDepositName;

    /**
     * Holds the last deposit passed to setData; nothing in this class reads it back.
     */
    private Deposit depositGold;

    public SelectDepositGoldItem(Context context) {

        super(context);

        init(context);
    }

    public SelectDepositGoldItem(Context context, AttributeSet attrs) {

        super(context, attrs);

        init(context);
    }

    public SelectDepositGoldItem(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_select_deposit_gold, this,
                true);

        ButterKnife.inject(this);
    }

    /**
     * A null deposit leaves the row unchanged. Unlike DepositGoldItem, the rate goes through the
     * one-argument toPercent, and no click listener is set here.
     */
    public void setData(Deposit depositGold) {
        if (depositGold != null) {
            this.depositGold = depositGold;
            mTvDepositRate.setText(StringHelper.toPercent(depositGold.getRate()));

            mTvDepositName.setText(depositGold.getDepositName());
        }
    }

}
