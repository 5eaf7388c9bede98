/*
 * A single horizontal row that shows a fee's name beside its amount on an order-detail screen.
 * Each constructor runs init, which inflates the row layout into this view and then binds the two
 * TextViews by annotation injection. setData fills them, passing the amount through
 * StringHelper.toRmbSigns.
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

public class RealGoldOrderDetailFeeView extends LinearLayout {
    @InjectView(R.id.fee_name)
    TextView mTvFeeName;

    @InjectView(R.id.fee_money)
    TextView mTvFeeMoney;

    public RealGoldOrderDetailFeeView(Context context) {
        super(context);
        init(context);
    }

    public RealGoldOrderDetailFeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RealGoldOrderDetailFeeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // A white background is set in code, so every row has it no matter which constructor was
        // used.
        setBackgroundColor(getResources().getColor(R.color.bkground_white));

        // Inflates with attachToRoot true, so the layout's views become children of this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.item_realgold_order_detail_fee, this, true);
        // Must follow the inflate, since injection looks up fee_name and fee_money among the
        // children just added.
        ButterKnife.inject(this);
    }

    /**
     * The amount is a long and is formatted only by StringHelper.toRmbSigns; this class does no
     * scaling of its own.
     */
    public void setData(String feeName, long feeMoney) {
        mTvFeeName.setText(feeName);
        mTvFeeMoney.setText(StringHelper.toRmbSigns(feeMoney));
    }
}
