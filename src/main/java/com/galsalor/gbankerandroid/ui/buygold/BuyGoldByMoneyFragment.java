/*
 * Screen for buying gold by entering a cash amount for the Deposit product passed in through
 * newInstance. onCreateView restores the product from the arguments, styles the labels, dates and
 * agreement link by its subType, and listens for local gold price broadcasts. Each edit of the
 * amount runs the text watcher, which trims the input to two decimals, recomputes the weight
 * estimate in _calculate, and enables the confirm button only when verifyMoney passes. Confirm
 * checks the agreement box and sends an order request through the manager chosen by category;
 * MakeOrderUiCallback then opens the order confirmation screen.
 */
package com.galsalor.gbankerandroid.ui.buygold;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.breakeven.BreakevenGoldManager;
import com.galsalor.gbankerandroid.biz.deposit.DepositManager;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;
import com.galsalor.gbankerandroid.biz.wallet.BuyGoldManager;
import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.view.GoldPriceViewNew;
import com.galsalor.gbankerandroid.ui.view.MyBuyGoldHintView;
import com.galsalor.gbankerandroid.ui.view.RowView;
import com.galsalor.gbankerandroid.ui.view.RowViewLeft;
import com.galsalor.gbankerandroid.util.BigNumber;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.parceler.Parcels;

/**
 * Desc: 按金额购买的菜单视图
 */
public class BuyGoldByMoneyFragment extends BuyGoldBaseFragment {

    /**
     * The view fields below are filled by ButterKnife.inject in onCreateView and can only be used
     * after it.
     */
    @InjectView(R.id.bga_gold_price_money_view)
    GoldPriceViewNew mGoldPriceMoneyView;

    @InjectView(R.id.bga_profit_date)
    TextView mTvProfitDate;

    @InjectView(R.id.bga_by_weight_tv)
    TextView mTvBgaWeight;

    @InjectView(R.id.bga_by_weight_tv_divider)
    View mVDivider;

    @InjectView(R.id.bga_btn_confirm)
    TextView mBtnConfirm;

    @InjectView(R.id.bga_cash_amount_et)
    EditText mEtCashAmount;

    @InjectView(R.id.bga_g_amount_et)
    RowViewLeft mEtGAmount;

    @InjectView(R.id.bga_deposit_rate)
    RowView mTvDepositRate;

    @InjectView(R.id.bga_rv_start_time)
    RowView mRvStartTime;

    @InjectView(R.id.bga_rv_end_time)
    RowView mRvEndTime;

    @InjectView(R.id.cb_deposit_protocol_agreement)
    AppCompatCheckBox mCbAgreement;

    @InjectView(R.id.tv_deposit_protocol_agreement)
    TextView mTvDepositProtocolAgreement;

    @InjectView(R.id.buy_promote_tv)
    TextView mBuyPromoteTv;

    /**
     * Host activity captured in onAttach and used as the Context for managers, toasts, broadcasts
     * and the agreement and hint screens.
     */
    private BuyGoldActivity mActivity;
    /**
     * Order from the last successful request, set in MakeOrderUiCallback.
     */
    private BuyGoldOrder mOrder;
    /**
     * Estimated weight in milligrams, recomputed by _calculate from the entered cash and the
     * current price.
     */
    private long myBuyGoldMg = 0;

    /**
     * Gold price in cents per gram, seeded from the price cache in onCreateView and replaced by
     * each price broadcast; a value of zero or less makes _calculate skip the estimate.
     */
    private long mGoldPriceWhenMakeOrderCentsPerG = 0;

    /**
     * Product category copied from the deposit's subType; it picks the page style in onCreateView
     * and the order request in the confirm handler, which handle the values 1, 2, 3 and 8.
     */
    private int mGoldCategory = 1;

    /**
     * Product read from the arguments; stays null when newInstance was given null.
     */
    private Deposit mDepositGold;

    /**
     * Wraps the product with Parceler under the "depositGold" key that onCreateView reads back; a
     * null product leaves the arguments empty, so the fragment starts without a product.
     */
    public static BuyGoldByMoneyFragment newInstance(Deposit product) {
        BuyGoldByMoneyFragment newFragment = new BuyGoldByMoneyFragment();
        Bundle args = new Bundle();
        if (product != null) {
            Parcelable wrapped = Parcels.wrap(product);
            args.putParcelable("depositGold", wrapped);
        }

        newFragment.setArguments(args);
        return newFragment;
    }

    @Override
    public void onAttach(Context activity) {

        super.onAttach(activity);

        // The cast throws ClassCastException if the host is not a BuyGoldActivity; later code
        // relies on its setCurrentPager and getGoldCategory.
        this.mActivity = (BuyGoldActivity) activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_buy_by_money, container, false);
        ButterKnife.inject(this, view);

        // Taking the cached price first lets the weight estimate work before any price broadcast
        // arrives.
        mGoldPriceWhenMakeOrderCentsPerG = GoldPriceManager.getInstance().getGoldPriceFromCache(mActivity);
        // Registered here and unregistered in onDestroy; each matching broadcast updates the
        // stored price and reruns _calculate.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mPriceReceiver,
                new IntentFilter("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));

        Parcelable wrapped = getArguments().getParcelable("depositGold");
        if (wrapped != null) {
            mDepositGold = Parcels.unwrap(wrapped);
        }
        if (mDepositGold != null) {

            //初始化输入框提示语
            String moneyDescription = mDepositGold.getMoneyDescription();
            if (!TextUtils.isEmpty(moneyDescription)) {
                mEtCashAmount.setHint(moneyDescription);
            }

            // Only buy type 0 shows the by-weight link and its divider; for any other type both
            // keep their layout visibility.
            Integer type = mDepositGold.getBuyType();
            switch (type) {
                case 0:
                    mTvBgaWeight.setVisibility(View.VISIBLE);
                    mVDivider.setVisibility(View.VISIBLE);
            }

            //设置真金
            if (mDepositGold.getBuyGoldPrice() > 0) {
                // A positive buy price is handed to the price view before it starts; otherwise it
                // starts without setRealGold being called. The view is stopped in onDestroy.
                mGoldPriceMoneyView.setRealGold(mDepositGold.getBuyGoldPrice());
                mGoldPriceMoneyView.start();
            } else {
                mGoldPriceMoneyView.start();
            }

            //设置页面样式
            mGoldCategory = mDepositGold.getSubType();
            // Category 8 shows the rate string as given, while the other categories format the
            // numeric rate as a percent. Each handled category sets its own agreement title,
            // protocol id for the link, weight label, date rows and hint text.
            if (mGoldCategory == 8) {
                mTvDepositRate.setSummary(mDepositGold.getRateStr());
                mTvDepositProtocolAgreement.setText("黄金及时赚综合服务协议");
                mTvDepositProtocolAgreement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The protocol URL is looked up by id in preferences, and an empty result
                        // falls back to the fixed default page; categories 8, 1, 2 and 3 use ids
                        // 12, 4, 5 and 8.
                        String url = PreferenceHelper.getUserProtocolForId(mActivity, "12");
                        if (TextUtils.isEmpty(url)) {
                            url = "https://static.app-vendor.example/static/html/app/protocol/userProtocol.html";
                        }
                        GalsalorWapActivity.startActivity(mActivity, url);
                    }
                });
                mEtGAmount.setTitle("参考克重");
                mRvStartTime.setTitle("正式购买日");
                // Categories 8 and 3 show the product start time in the first date row, while
                // categories 1 and 2 show the interest start date there.
                mRvStartTime.setSummary(DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mDepositGold.getStartTime()));
                mRvEndTime.setSummary(DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mDepositGold.getInterestEndDate()));
                mTvProfitDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        MyBuyGoldHintView layout = new MyBuyGoldHintView(mActivity);
                        layout.setTitle("提示");
                        layout.setMsg(PromptInfoHelper.getBuyStopProfitGoldPrompt(mActivity));
                        layout.show();
                    }
                });
            } else {
                mTvDepositRate.setSummary(StringHelper.toPercent(mDepositGold.getRate()));
                // Any other subType gets only the percent rate; its labels, dates and links keep
                // their layout defaults.
                if (mGoldCategory == 1) {
                    mTvDepositProtocolAgreement.setText("流动金-黄金消费综合服务协议");
                    mTvDepositProtocolAgreement.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            String url = PreferenceHelper.getUserProtocolForId(mActivity, "4");
                            if (TextUtils.isEmpty(url)) {
                                url = "https://static.app-vendor.example/static/html/app/protocol/userProtocol.html";
                            }
                            GalsalorWapActivity.startActivity(mActivity, url);
                        }
                    });
                    // Category 1 has no end date, so its end row is hidden.
                    mRvEndTime.setVisibility(View.GONE);
                    mEtGAmount.setTitle("预计克重");
                    mRvStartTime.setSummary(DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mDepositGold.getInterestStartDate()));
                    mTvProfitDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            MyBuyGoldHintView layout = new MyBuyGoldHintView(mActivity);
                            layout.setTitle("提示");
                            layout.setMsg(PromptInfoHelper.getEstimateInterestDatePrompt(mActivity));
                            layout.show();
                        }
                    });

                } else if (mGoldCategory == 2) {
                    mTvDepositProtocolAgreement.setText("箱底金-黄金消费综合服务协议");
                    mTvDepositProtocolAgreement.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            String url = PreferenceHelper.getUserProtocolForId(mActivity, "5");
                            if (TextUtils.isEmpty(url)) {
                                url = "https://static.app-vendor.example/static/html/app/protocol/userProtocol.html";
                            }
                            GalsalorWapActivity.startActivity(mActivity, url);
                        }
                    });
                    mEtGAmount.setTitle("预计克重");
                    mRvStartTime.setTitle("计息日");
                    mRvStartTime.setSummary(DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mDepositGold.getInterestStartDate()));
                    mRvEndTime.setSummary(DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mDepositGold.getInterestEndDate()));
                    mTvProfitDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            MyBuyGoldHintView layout = new MyBuyGoldHintView(mActivity);
                            layout.setTitle("提示");
                            layout.setMsg(PromptInfoHelper.getBuyDepositGoldPrompt(mActivity));
                            layout.show();
                        }
                    });

                } else if (mGoldCategory == 3) {
                    mTvDepositProtocolAgreement.setText("定向(委托)投资管理协议");
                    mTvDepositProtocolAgreement.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            String url = PreferenceHelper.getUserProtocolForId(mActivity, "8");
                            if (TextUtils.isEmpty(url)) {
                                url = "https://static.app-vendor.example/static/html/app/protocol/userProtocol.html";
                            }
                            GalsalorWapActivity.startActivity(mActivity, url);
                        }
                    });
                    mEtGAmount.setTitle("参考克重");
                    mRvStartTime.setTitle("正式购买日");
                    mRvStartTime.setSummary(DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mDepositGold.getStartTime()));
                    mRvEndTime.setSummary(DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mDepositGold.getInterestEndDate()));
                    mTvProfitDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            MyBuyGoldHintView layout = new MyBuyGoldHintView(mActivity);
                            layout.setTitle("提示");
                            layout.setMsg(PromptInfoHelper.getBuyBaoBenGoldPrompt(mActivity));
                            layout.show();
                        }
                    });
                }
            }
        }
        // These listeners are attached whether or not a product was passed in.
        mBtnConfirm.setOnClickListener(mBtnConfirmClicked);
        mEtCashAmount.addTextChangedListener(textWatcher);
        // The button starts unclickable; the text watcher makes it clickable once verifyMoney
        // passes.
        mBtnConfirm.setClickable(false);
        mTvBgaWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Switches the host's pager to page 0.
                mActivity.setCurrentPager(0);
            }
        });

        return view;
    }


    @Override
    public void onDestroy() {

        super.onDestroy();

        // Pairs with the registration in onCreateView, and stops the price view started there.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mPriceReceiver);
        mGoldPriceMoneyView.stop();
    }

    /**
     * Recomputes the weight estimate and the promote hint from the current text, counting
     * unparsable text as 0. With a price of 28000 cents per gram, an entry of 100 gives (100 ×
     * 100) / 28000 ≈ 0.357 g, stored as 357 mg after truncation.
     */
    private void _calculate() {

        double cashAmount = 0D;
        try {
            cashAmount = Double.parseDouble(mEtCashAmount.getText().toString());
        } catch (Exception ignored) {
        }

        // A price of zero or less, including the -1 that a broadcast without a price yields, sets
        // the weight to 0 and shows a toast instead.
        if (mGoldPriceWhenMakeOrderCentsPerG > 0) {
            double gAmount = (cashAmount * 100) / mGoldPriceWhenMakeOrderCentsPerG;
            myBuyGoldMg = (long) (gAmount * 1000);
            mEtGAmount.setSummary(StringHelper.toG(myBuyGoldMg));
        } else {
            myBuyGoldMg = 0;
            ToastHelper.showToast(mActivity, R.string.err_gold_price_invalid);
        }

        if (cashAmount <= 0) {
            mBuyPromoteTv.setVisibility(View.INVISIBLE);
        } else {
            // The hint shows only when the rate is positive, the host activity reports category 2,
            // and cashAmount × rate / 36500 is below 1; for example, 100 entered with rate 3 gives
            // about 0.008, so it shows.
            if (mDepositGold.getRate() > 0 && ((1 * cashAmount * 100 * mDepositGold.getRate()) / (365 * 100 * 100)) < 1
                    && ((BuyGoldActivity) getActivity()).getGoldCategory() == 2) {
                mBuyPromoteTv.setVisibility(View.VISIBLE);
            } else {
                mBuyPromoteTv.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Handles the order response. A null response means no network, and a failed one is shown as a
     * toast. A parsed order gets the product's buy price, subType and name before the confirmation
     * screen opens.
     */
    class MakeOrderUiCallback extends ProgressDlgUiCallback<GbResponse<BuyGoldOrder>> {
        private Context context;

        public MakeOrderUiCallback(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        protected void processResult(GbResponse<BuyGoldOrder> buyGoldOrderGbResponse) {
            if (buyGoldOrderGbResponse != null) {
                if (buyGoldOrderGbResponse.isSucc()) {
                    mOrder = buyGoldOrderGbResponse.getParsedResult();
                    // A successful response without a parsed order does nothing.
                    if (mOrder != null) {
                        mOrder.setBuyGoldPrice(mDepositGold.getBuyGoldPrice());
                        if (mGoldCategory == 8) {
                            mOrder.setGoldCategory(mDepositGold.getSubType());
                            mOrder.setDepositName(mDepositGold.getDepositName());
                            BuyGoldOrderConfirmActivity.startActivity(mActivity, mOrder);
                        } else if (mGoldCategory == 3) {
                            mOrder.setGoldCategory(mDepositGold.getSubType());
                            mOrder.setDepositName(mDepositGold.getDepositName());
                            BuyGoldOrderConfirmActivity.startActivity(mActivity, mOrder);
                        } else {
                            mOrder.setGoldCategory(mDepositGold.getSubType());
                            mOrder.setDepositName(mDepositGold.getDepositName());
                            BuyGoldOrderConfirmActivity.startActivity(mActivity, mOrder);
                        }
                    }
                } else {
                    ToastHelper.showToast(context, buyGoldOrderGbResponse);
                }
            } else {
                ToastHelper.showToast(context, R.string.no_network);
            }
        }
    }

    /**
     * Ignores other actions. The price comes from the "keyPrice" extra and defaults to -1 when it
     * is absent, which makes _calculate report an invalid price.
     */
    private final BroadcastReceiver mPriceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED".equals(intent.getAction())) {
                mGoldPriceWhenMakeOrderCentsPerG = intent.getLongExtra("keyPrice", -1);
                _calculate();
            }
        }
    };

    private final View.OnClickListener mBtnConfirmClicked = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);

            // An unchecked agreement stops here, with a toast naming the agreement title shown on
            // screen.
            if (!mCbAgreement.isChecked()) {
                ToastHelper.showToast(mActivity, "阅读并同意" + mTvDepositProtocolAgreement.getText().toString());
                return;
            }

            double cashAmount = 0D;
            try {
                cashAmount = Double.parseDouble(mEtCashAmount.getText().toString());
            } catch (Exception ignored) {
            }

            // A parsed amount of zero or less, or unparsable text, marks the field with an error
            // instead of sending a request.
            if (cashAmount > 0D) {
                if (mGoldCategory == 1 ||
                        mGoldCategory == 2) {
                    // Categories 1 and 2 go to BuyGoldManager, 3 goes to BreakevenGoldManager with
                    // the scaled amount as a string, and 8 goes to DepositManager. The other
                    // routes take the amount parsed to a long, any other category sends nothing,
                    // and all of them share MakeOrderUiCallback.
                    BuyGoldManager.getInstance().makeBuyGoldOrderQueryer(
                            mActivity, Long.parseLong(BigNumber.muls(mEtCashAmount.getText().toString(), "100")), 1, mDepositGold.getDepositType(),
                            new MakeOrderUiCallback(mActivity));
                } else if (mGoldCategory == 3) {
                    BreakevenGoldManager.getInstance().buyBreakevenOrder(
                            mActivity, BigNumber.muls(mEtCashAmount.getText().toString(), "100"),
                            mDepositGold.getDepositType(),
                            new MakeOrderUiCallback(mActivity));
                } else if (mGoldCategory == 8) {
                    DepositManager.getInstance().buyStopProfitGoldOrderByMoneyQuery(
                            mActivity, Long.parseLong(BigNumber.muls(mEtCashAmount.getText().toString(), "100")),
                            mDepositGold.getDepositType(),
                            new MakeOrderUiCallback(mActivity));
                }
            } else {
                mEtCashAmount.requestFocus();
                mEtCashAmount.setError(mActivity.getString(R.string.bga_err_invalid_cash));
            }
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Keeps at most two decimals by deleting the digit in the third decimal place, so 12.345
        // becomes 12.34. Deleting from s notifies this watcher again, so a longer tail is cut one
        // digit per pass until two decimals remain.
        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();

            int posDot = temp.indexOf(".");
            if (posDot >= 0) {
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }

            _calculate();

            // The button's background and clickability follow verifyMoney, checked after the
            // estimate is updated.
            if (!verifyMoney()) {
                mBtnConfirm.setBackgroundResource(R.drawable.selector_btn_gray);
                mBtnConfirm.setClickable(false);
            } else {
                mBtnConfirm.setBackgroundResource(R.drawable.selector_btn_general);
                mBtnConfirm.setClickable(true);
            }
        }
    };

    /**
     * Decides whether the amount may be submitted; limits are in cents, and -1 means no limit.
     * Empty text fails, and without a product any non-empty text passes. Above the maximum, the
     * text is replaced by the maximum in whole units and true is returned at once, skipping the
     * minimum; setText reruns the watcher, which then checks the new value. Otherwise the minimum
     * decides: with a minimum of 10000, an entry of 50 gives 5000 and fails.
     */
    private boolean verifyMoney() {
        boolean isPass = false;
        double cashAmount = 0D;
        try {
            cashAmount = Double.parseDouble(mEtCashAmount.getText().toString());
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(mEtCashAmount.getText())) {
            isPass = false;
        } else {
            if (cashAmount > 0D) {
                isPass = true;
            }
            if (mDepositGold == null) {
                isPass = true;
            } else {
                if (-1 != mDepositGold.getMoneyMax()) {
                    if (cashAmount * 100 <= mDepositGold.getMoneyMax()) {
                        isPass = cashAmount > 0D;
                    } else {
                        isPass = true;
                        // Integer division drops the cents, so a maximum of 500050 becomes 5000.
                        mEtCashAmount.setText(mDepositGold.getMoneyMax() / 100 + "");
                        // Moves the cursor to the end of the replaced text.
                        mEtCashAmount.setSelection(mEtCashAmount.getText().toString().length());
                        return isPass;
                    }
                }
                // The minimum check overrides the earlier results.
                if (-1 != mDepositGold.getMoneyMin()) {
                    if (cashAmount * 100 >= mDepositGold.getMoneyMin()) {
                        isPass = true;
                    } else {
                        isPass = false;
                    }
                }
            }
        }
        return isPass;
    }

}
