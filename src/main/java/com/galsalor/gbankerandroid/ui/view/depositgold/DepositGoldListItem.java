/*
 * Renders one row of a gold-deposit list and drives its renew action. The constructors inflate the
 * row layout and bind its views. initData stores a DepositGold record and writes its date, renew
 * state, type name, weight, rate, interest and interest period. A tap on the renew button sends a
 * renew request for the stored order number. The callback then opens the order-confirmation screen
 * with the Deposit given at construction, or shows a toast.
 */
package com.galsalor.gbankerandroid.ui.view.depositgold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.depositgold.DepositGold;
import com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.depositgold.AddDepositGoldOrderConfirmActivity;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.Locale;

/**
 * @desc 理财明细
 */
public class DepositGoldListItem extends LinearLayout {

    /**
     * The fields are package-private so the injector in this package can assign them. They stay
     * null until init has run.
     */
    @InjectView(R.id.deposit_gold_date) TextView mTvDate;
    @InjectView(R.id.deposit_gold_renew_container) ViewGroup mVgRenewContainer;
    @InjectView(R.id.deposit_gold_renew) Button mBtnRenew;
    @InjectView(R.id.deposit_gold_renew_tips)
    TextView mTvRenewTips;
    @InjectView(R.id.deposit_gold_from_typename)
    TextView mTvFromTypeName; // 原始交易类型
    @InjectView(R.id.deposit_gold_gold_weight) TextView mTvGoldWeight;
    @InjectView(R.id.deposit_gold_rate) TextView mTvRate;
    @InjectView(R.id.deposit_gold_total_interest) TextView mTvTotalInterest;
    @InjectView(R.id.deman_gold_interest_start) TextView mTvinterestStart;
    @InjectView(R.id.deman_gold_interest_end) TextView mTvinterestEnd;

    /**
     * Holds the last record passed to initData. The click listener reads its order number, so taps
     * do nothing until initData receives a non-null record.
     */
    private DepositGold mDepositGold;
    /**
     * Only the constructor taking a Deposit sets this field. With the XML constructors it stays
     * null, and a successful renew response then opens no screen.
     */
    private Deposit deposit;

    public DepositGoldListItem(Context context, Deposit depositProduct) {
        super(context);
        this.deposit = depositProduct;
        init(context);
    }

    public DepositGoldListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DepositGoldListItem(Context context, AttributeSet attrs, int defStyleAttr ){
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before ButterKnife.inject, because injection looks up ids inside the
     * layout just attached. Passing true attaches the inflated root as a child of this
     * LinearLayout.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_deposit_gold_list, this, true);
        ButterKnife.inject(this);
    }
    
    /**
     * A null record leaves the row untouched and keeps any earlier content.
     */
    public void initData(DepositGold depositGold) {
        if (depositGold != null) {
            this.mDepositGold = depositGold;

            mTvDate.setText(String.format(Locale.CHINA, "操作时间 %s",
                    DateHelper.formatSimple(depositGold.getDate())));

            // The row has three states. A renewable record shows the container with an active
            // button. An already-renewed record shows it with a disabled grey button and hidden
            // tips. Any other record removes the container from layout. canReNew is checked first,
            // so a record reporting both conditions takes the active branch.
            if (depositGold.canReNew()) {
                // 可以续存
                mVgRenewContainer.setVisibility(VISIBLE);
                mBtnRenew.setOnClickListener(mBtnRenewOnClickListener);
            } else if (depositGold.hasReNew()){
                mVgRenewContainer.setVisibility(VISIBLE);
                // INVISIBLE hides the tips but keeps their space in the layout.
                mTvRenewTips.setVisibility(INVISIBLE);
                mBtnRenew.setText("已续存");
                mBtnRenew.setEnabled(false);
                mBtnRenew.setTextColor(getResources().getColor(R.color.bkground_white));
                mBtnRenew.setBackgroundColor(getResources().getColor(R.color.gray_general));
            } else {
                mVgRenewContainer.setVisibility(GONE);
            }

            mTvFromTypeName.setText(depositGold.getFromTypeName());
            mTvGoldWeight.setText(StringHelper.toG(depositGold.getGoldWeight()));
            mTvRate.setText(StringHelper.toPercent(depositGold.getRate()));
            mTvTotalInterest.setText(StringHelper.toRmb(depositGold.getTotalInterest(), false));
            mTvinterestStart.setText(DateHelper.formatSimple(depositGold.getInterestStart()));
            mTvinterestEnd.setText(DateHelper.formatSimple(depositGold.getInterestEnd()));
        }
    }

    private View.OnClickListener mBtnRenewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDepositGold != null) {
                DepositGoldManager.getInstance().insertDepositGoldRenew(getContext(), mDepositGold.getOrderNo(), mInsertDepositGoldUICallback);
            }
        }
    };

    /**
     * Field initializers run after super(context) returns, so getContext() already yields the
     * constructor's context here. The progress-dialog callback is built with that context.
     */
    private final ProgressDlgUiCallback<GbResponse<DepositGoldOrder>> mInsertDepositGoldUICallback
            = new ProgressDlgUiCallback<GbResponse<DepositGoldOrder>>(getContext()) {
        @Override
        protected void processResult(GbResponse<DepositGoldOrder> depositGoldResponse) {
            // A null response is reported as no network. A response that is not successful is
            // passed to ToastHelper for display.
            if (depositGoldResponse != null) {
                if (depositGoldResponse.isSucc()) {
                    DepositGoldOrder depositGoldOrder = depositGoldResponse.getParsedResult();
                    if (depositGoldOrder != null && mDepositGold != null && deposit != null) {
                        AddDepositGoldOrderConfirmActivity.startActivity(getContext(), deposit,depositGoldOrder);
                    }
                } else {
                    ToastHelper.showToast(getContext(), depositGoldResponse);
                }
            } else {
                ToastHelper.showToast(getContext(), R.string.no_network);
            }
        }
    };
}
