/*
 * A list row that shows one DepositGoldInfo summary and opens detail screens when tapped. init
 * inflates the layout, binds the views with ButterKnife and attaches one shared click listener to
 * the name and total-interest containers. setData fills the four text fields and remembers the
 * record. The listener reads that record to decide what to open, so taps do nothing until setData
 * has received a non-null record.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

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
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo;
import com.galsalor.gbankerandroid.ui.depositgold.ListDepositGoldActivity;
import com.galsalor.gbankerandroid.ui.history.ProfitDetailActivity;
import com.galsalor.gbankerandroid.util.StringHelper;

public class DepositGoldInfoItem extends LinearLayout {

    /**
     * 标签名称
     */
    @InjectView(R.id.deposit_name)
    TextView mTvDepositName;
    /**
     * 黄金重量
     */
    @InjectView(R.id.deposit_weight)
    TextView mTvDepositWeight;
    /**
     * 年利率
     */
    @InjectView(R.id.deposit_rate)
    TextView mTvDepositRate;
    /**
     * 累计收益
     */
    @InjectView(R.id.deposit_total_interest)
    TextView mTvDepositTotalInterest;
    /**
     * 标签名称cell
     */
    @InjectView(R.id.deposit_name_container)
    ViewGroup mVgDepositName;
    /**
     * 累计收益cell
     */
    @InjectView(R.id.deposit_total_interest_container)
    ViewGroup mVgDepositTotalInterest;


    private DepositGoldInfo depositGoldInfo;

    public DepositGoldInfoItem(Context context) {
        super(context);
        init(context);
    }

    public DepositGoldInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DepositGoldInfoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // With attachToRoot true, inflate returns this view itself, so inject reads the children
        // that were just added under it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_deposit_gold_info, this, true);
        ButterKnife.inject(this, view);

        // mOnClickListener is already set here, because field initializers run before the
        // constructor body that calls init.
        mVgDepositName.setOnClickListener(mOnClickListener);
        mVgDepositTotalInterest.setOnClickListener(mOnClickListener);
    }


    public void setData(DepositGoldInfo depositGoldInfo) {
        // A null argument is ignored, which leaves both the shown text and the remembered record
        // unchanged.
        if (depositGoldInfo != null) {
            this.depositGoldInfo = depositGoldInfo;
            mTvDepositName.setText(depositGoldInfo.getDepositName());
            mTvDepositWeight.setText(StringHelper.toG(depositGoldInfo.getWeight(),false));
            mTvDepositRate.setText(StringHelper.toPercent(depositGoldInfo.getRate()));
            mTvDepositTotalInterest.setText(StringHelper.toRmb(depositGoldInfo.getTotalInterest(), false));
        }
    }

    /**
     * One listener serves both containers and tells them apart by view ID.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (depositGoldInfo != null) {
                int id = v.getId();
                // The name container opens the deposit list for this record, converted with
                // toDeposit. The total-interest container opens the accumulated-profit detail for
                // the record's deposit type and name.
                if (id == R.id.deposit_name_container) {
                    //标签名称
                    ListDepositGoldActivity.startActivity(getContext(), depositGoldInfo.toDeposit());
                } else if (id == R.id.deposit_total_interest_container) {
                    //累计收益
                    ProfitDetailActivity.startActivity(getContext(), ProfitType.ACCUMULATED_PROFIT
                            , depositGoldInfo.getDepositType(), depositGoldInfo.getDepositName());
                }
            }

        }
    };

}
