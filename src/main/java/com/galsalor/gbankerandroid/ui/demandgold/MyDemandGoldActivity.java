/*
 * Shows the user's demand-gold holding: the weight, rate and total interest from the first
 * deposit-gold entry, plus the average price, profit or loss and frozen weight from the property
 * query. onCreate wires the click targets and starts both queries as jobs, and their UI callbacks
 * fill in the views. onStop cancels the held jobs and sets the static needRefresh flag. onResume
 * reissues both queries when the flag is set, so the data reloads after the user returns from the
 * buy, sell or deposit screens.
 */
package com.galsalor.gbankerandroid.ui.demandgold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.MyProperty;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.depositgold.ListDepositGoldInfoQuery;
import com.galsalor.gbankerandroid.ui.BaseActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldActivity;
import com.galsalor.gbankerandroid.ui.depositgold.DepositGoldActivity;
import com.galsalor.gbankerandroid.ui.history.GoldWeightHistoryActivity;
import com.galsalor.gbankerandroid.ui.history.ProfitDetailActivity;
import com.galsalor.gbankerandroid.ui.sellgold.SellGoldActivity;
import com.galsalor.gbankerandroid.ui.view.MyProfitAndLossViewNew;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;
import java.util.Locale;

public class MyDemandGoldActivity extends BaseActivity {

    @InjectView(R.id.deman_gold_container)
    ViewGroup mDemanGoldContainer;
    @InjectView(R.id.accumulated_profit_container)
    ViewGroup mAccumulatedProfitContainer;
    @InjectView(R.id.freezen_gold_weight_container)
    ViewGroup mVgFreezenGoldWeightContainer;
    @InjectView(R.id.deman_gold_weight)
    TextView mTvDemanGoldWeight;
    @InjectView(R.id.deman_gold_rate)
    TextView mTvDemanGoldRate;
    @InjectView(R.id.deman_gold_total_interest)
    TextView mTvDemanGoldTotalInterest;
    @InjectView(R.id.freezen_gold_weight)
    TextView mTvFreezenGoldWeight;
    @InjectView(R.id.freezen_gold_weight_line)
    View mVFreezenGoldWeightLine;
    @InjectView(R.id.deman_gold_add_deposit_gold)
    Button mBtnAddDepositGold;
    @InjectView(R.id.deman_gold_buy)
    Button mBtnBuy;
    @InjectView(R.id.deman_gold_sell)
    Button mBtnSell;
    @InjectView(R.id.my_profit_and_loss_view)
    MyProfitAndLossViewNew myProfitAndLossView;
    @InjectView(R.id.myproperty_tv_gold_profit_loss)
    TextView mTvProfitLoss;
    /**
     * These handles to the two queries let onResume and onStop cancel them. Neither UI callback
     * clears them.
     */
    private ConcurrentManager.IJob mJob;
    private ConcurrentManager.IJob mJob2;

    /**
     * The flag is static, so every instance of this screen shares it. True makes the next onResume
     * reload both queries.
     */
    public static boolean needRefresh = false;
    private DepositGoldInfo depositGoldInfo;
    private MyProperty myProperty;
    /**
     * Frozen weight from the last successful property result; a positive value makes the frozen
     * row visible.
     */
    private long freezeGoleWeight;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyDemandGoldActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_deman_gold);
        ButterKnife.inject(this);

        // init view
        mDemanGoldContainer.setOnClickListener(mOnClickListener);
        mAccumulatedProfitContainer.setOnClickListener(mOnClickListener);
        mBtnAddDepositGold.setOnClickListener(mOnClickListener);
        mBtnBuy.setOnClickListener(mOnClickListener);
        mBtnSell.setOnClickListener(mOnClickListener);

        // init data
        needRefresh = false;
        // needRefresh is cleared just before these calls because onResume runs right after
        // onCreate. A true flag left over from an earlier visit would otherwise make it cancel
        // these two requests and send them again.
        mJob = DepositGoldManager.getInstance().listDepositGoldInfo(this,
                ListDepositGoldInfoQuery.FilterType.DEAMN_GOLD, mListDepositGoldInfoUICallback);
        mJob2 = WalletManager.getInstance().queryMyProperty(this, mQueryMyPropertyCallbackUICallback);

    }


    @Override
    protected void onResume() {
        super.onResume();

        // reload data after returning from a buy, sell or deposit screen
        if (needRefresh) {
            // The earlier jobs are dropped before new ones are issued, so each query has only one
            // live job.
            if (mJob != null) {
                mJob.cancelJob();
                mJob = null;
            }
            if (mJob2 != null) {
                mJob2.cancelJob();
                mJob2 = null;
            }
            mJob = DepositGoldManager.getInstance().listDepositGoldInfo(this,
                    ListDepositGoldInfoQuery.FilterType.DEAMN_GOLD, mListDepositGoldInfoUICallback);
            mJob2 = WalletManager.getInstance().queryMyProperty(this, mQueryMyPropertyCallbackUICallback);
            // Cleared only after both queries have been reissued.
            needRefresh = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because the callbacks never null mJob or mJob2, both are still set after any load. Every
        // stop therefore marks the screen for reload, and the next resume queries again.
        if (mJob != null) {
            mJob.cancelJob();
            mJob = null;
            needRefresh = true;
        }
        if(mJob2!=null){
            mJob2.cancelJob();
            mJob2 = null;
            needRefresh = true;
        }
    }

    //      UI Callback

    /** 查询我的资产信息 */
    private ProgressDlgUiCallback<GbResponse<MyProperty>> mQueryMyPropertyCallbackUICallback =
            new ProgressDlgUiCallback<GbResponse<MyProperty>>(this) {
        @Override
        protected void processResult(GbResponse<MyProperty> gbResponse) {
            // A null response is shown as no network and a failed one as the server's message. A
            // success with no parsed body changes nothing.
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    MyProperty myPropertyBean = gbResponse.getParsedResult();

                    if (myPropertyBean != null) {
                        myProperty = myPropertyBean;

                        // The views update only when the response carries a property object;
                        // otherwise the previous values stay.
                        myProfitAndLossView.setData(myPropertyBean.getAvgGoldPrice());

                        long profitLoss = myProperty.getProfitAndLoss();
                        // The sign picks the prefix and the colour. For example, 1500 shows "+"
                        // before toRmb(1500, false) in red, -1500 shows toRmb's own text in green,
                        // and 0 shows it in black.
                        if (profitLoss > 0) {
                            mTvProfitLoss.setText(String.format(Locale.CHINA, "+%s", StringHelper.toRmb(profitLoss, false)));
                            mTvProfitLoss.setTextColor(getResources().getColor(R.color.red_dark));
                        } else if (profitLoss < 0) {
                            mTvProfitLoss.setText(StringHelper.toRmb(profitLoss, false));
                            mTvProfitLoss.setTextColor(getResources().getColor(R.color.green));
                        } else {
                            mTvProfitLoss.setText(StringHelper.toRmb(profitLoss, false));
                            mTvProfitLoss.setTextColor(getResources().getColor(R.color.black_general));
                        }


                        freezeGoleWeight = myProperty.getFreezeGoldWeight();
                        // The frozen row and its separator line are shown or hidden together. Only
                        // a positive weight shows them; zero or a negative value hides both.
                        if (freezeGoleWeight > 0) {
                            mTvFreezenGoldWeight.setText(StringHelper.toG(freezeGoleWeight, true));
                            mVgFreezenGoldWeightContainer.setVisibility(View.VISIBLE);
                            mVFreezenGoldWeightLine.setVisibility(View.VISIBLE);

                        } else {
                            mVgFreezenGoldWeightContainer.setVisibility(View.GONE);
                            mVFreezenGoldWeightLine.setVisibility(View.GONE);
                        }
                    }

                } else {
                    ToastHelper.showToast(MyDemandGoldActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(MyDemandGoldActivity.this, R.string.no_network);
            }
        }
    };

    /** 获取活期金详情UI回调 */
    private ProgressDlgUiCallback<GbResponse<List<DepositGoldInfo>>> mListDepositGoldInfoUICallback = new ProgressDlgUiCallback<GbResponse<List<DepositGoldInfo>>>(this) {
        @Override
        protected void processResult(GbResponse<List<DepositGoldInfo>> response) {
            // Errors are handled the same way as in the property callback: a null response toasts
            // no network and a failure toasts the server's message.
            if (response != null) {
                if (response.isSucc()) {
                    List<DepositGoldInfo> lists = response.getParsedResult();
                    // Only the first entry is shown. A null or empty list leaves the previous text
                    // unchanged.
                    if (lists != null && lists.size() > 0) {
                        depositGoldInfo = lists.get(0);
                        if (depositGoldInfo != null) {
                            mTvDemanGoldWeight.setText(StringHelper.toG(depositGoldInfo.getWeight(), false));
                            mTvDemanGoldRate.setText(StringHelper.toPercent(depositGoldInfo.getRate()));
                            mTvDemanGoldTotalInterest.setText(StringHelper.toRmb(depositGoldInfo.getTotalInterest(), false));

                        }
                    }
                } else {
                    ToastHelper.showToast(MyDemandGoldActivity.this, response);
                }
            } else {
                ToastHelper.showToast(MyDemandGoldActivity.this, R.string.no_network);
            }
        }
    };


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The two containers open history screens. The three buttons open trade screens and
            // set needRefresh so that returning here reloads the data.
            switch (v.getId()) {
                case R.id.deman_gold_container:
                    // The history screen is opened with 0L as its argument.
                    GoldWeightHistoryActivity.startActivity(MyDemandGoldActivity.this, 0L);
                    break;
                case R.id.accumulated_profit_container:
                    // ProfitDetailActivity gets the accumulated-profit type, 0 and a fixed label
                    // for this screen.
                    ProfitDetailActivity.startActivity(MyDemandGoldActivity.this, ProfitType.ACCUMULATED_PROFIT, 0, "流动金");
                    break;
                case R.id.deman_gold_add_deposit_gold:
                    DepositGoldActivity.startActivity(MyDemandGoldActivity.this);
                    needRefresh = true;
                    break;
                case R.id.deman_gold_buy:
                    // The buy screen is opened with a plain intent, while the deposit and sell
                    // screens are opened through their own startActivity helpers.
                    startActivity(new Intent(MyDemandGoldActivity.this, BuyGoldActivity.class));
                    needRefresh = true;
                    break;
                case R.id.deman_gold_sell:
                    SellGoldActivity.startActivity(MyDemandGoldActivity.this);
                    needRefresh = true;
                    break;
            }
        }
    };
}
