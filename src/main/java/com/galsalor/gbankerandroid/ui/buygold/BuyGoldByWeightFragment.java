/*
 * Screen for buying gold by entering a weight in grams. It reads the chosen product from its
 * arguments and sets up the protocol link, date rows and hint pop-ups by the product's sub type.
 * It recomputes the cash amount whenever the weight text changes or a gold price broadcast
 * arrives. The text watcher trims the input to three decimals, recalculates, then enables or
 * disables the confirm button through verifyWeight. Confirm checks the agreement box and requests
 * an order with the weight in thousandths of a gram, and the callback opens the confirmation
 * screen. mActivity, set in onAttach, is shared by all of these steps.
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
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.BigNumber;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import org.parceler.Parcels;

public class BuyGoldByWeightFragment extends BuyGoldBaseFragment {

    private BuyGoldActivity mActivity;
    @InjectView(R.id.bga_gold_price_widget_view)
    GoldPriceViewNew mGoldPriceWidgetView;
    @InjectView(R.id.bga_profit_date)
    TextView mTvProfitDate;

    @InjectView(R.id.bga_by_cash_tv)
    TextView mTvBgaCash;

    @InjectView(R.id.bga_by_cash_tv_divider)
    View mVDivider;

    @InjectView(R.id.bga_deposit_rate)
    RowView mTvDepositRate;
    @InjectView(R.id.bga_btn_confirm)
    TextView mBtnConfirm;
    @InjectView(R.id.bga_cash_amount_et)
    RowViewLeft mEtCashAmount;
    @InjectView(R.id.bga_g_amount_et)
    EditText mEtGAmount;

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
     * Starts at 0 and is replaced from the price cache and from broadcasts. _calculate only tests
     * it for being positive; the amount itself comes from the price widget.
     */
    private long mGoldPriceWhenMakeOrderCentsPerG = 0;
    private Deposit mDepositGold;
    /**
     * Defaults to 1 and is replaced by the product's sub type. Confirm places an order only for 1
     * or 2.
     */
    private int mGoldCategory = 1;
    private BuyGoldOrder mOrder;

    /**
     * A null product leaves the bundle without the "depositGold" key, so onCreateView leaves
     * mDepositGold null.
     */
    public static BuyGoldByWeightFragment newInstance(Deposit product) {
        BuyGoldByWeightFragment newFragment = new BuyGoldByWeightFragment();
        Bundle bundle = new Bundle();
        if (product != null) {
            bundle.putParcelable("depositGold", Parcels.wrap(product));
        }
        newFragment.setArguments(bundle);
        return newFragment;
    }

    /**
     * A broadcast without "keyPrice" stores -1. That skips recalculation, and until a positive
     * price arrives every later _calculate shows the invalid-price toast.
     */
    private final BroadcastReceiver mPriceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED".equals(intent.getAction())) {
                mGoldPriceWhenMakeOrderCentsPerG = intent.getLongExtra("keyPrice", -1);
                if (mGoldPriceWhenMakeOrderCentsPerG > 0) {
                    _calculate();
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BuyGoldActivity; any other host throws ClassCastException here.
        mActivity = (BuyGoldActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_buy_by_weight, container, false);
        ButterKnife.inject(this, view);
        mGoldPriceWhenMakeOrderCentsPerG = GoldPriceManager.getInstance().getGoldPriceFromCache(mActivity);
        // Registered on every view creation and unregistered only in onDestroy.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mPriceReceiver, new IntentFilter("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));
        //设置所购产品
        Parcelable parcelable = getArguments().getParcelable("depositGold");
        if (parcelable != null) {
            mDepositGold = Parcels.unwrap(parcelable);
        }
        if (mDepositGold != null) {
            String description = mDepositGold.getWeightDescription();
            if (!TextUtils.isEmpty(description))
                mEtGAmount.setHint(description);

            // Buy type 0 reveals the link to buying by cash and its divider; any other value
            // leaves their layout visibility unchanged.
            switch (mDepositGold.getBuyType()) {
                case 0:
                    mTvBgaCash.setVisibility(View.VISIBLE);
                    mVDivider.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // A positive product price seeds the widget before it starts; otherwise the widget
            // starts with the price it already holds. Both branches call start.
            if (mDepositGold.getBuyGoldPrice() > 0) {
                mGoldPriceWidgetView.setRealGold(mDepositGold.getBuyGoldPrice());
                mGoldPriceWidgetView.start();
            } else {
                mGoldPriceWidgetView.start();
            }

            mTvDepositRate.setSummary(StringHelper.toPercent(mDepositGold.getRate()));
            mGoldCategory = mDepositGold.getSubType();
            // Sub type 1 hides the end-date row and links protocol id "4". Sub type 2 shows both
            // dates and links protocol id "5". Any other value sets no protocol text or listeners.
            if (mGoldCategory == 1) {//活期金
                mTvDepositProtocolAgreement.setText("流动金-黄金消费综合服务协议");
                mTvDepositProtocolAgreement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If no protocol URL is stored in preferences for this id, the fixed
                        // default page is opened instead.
                        String url = PreferenceHelper.getUserProtocolForId(mActivity, "4");
                        if (TextUtils.isEmpty(url))
                            url = "https://static.protocol-host.example/static/html/app/protocol/userProtocol.html";
                        GalsalorWapActivity.startActivity(mActivity, url);
                    }
                });

                mRvEndTime.setVisibility(View.GONE);
                mRvStartTime.setSummary(DateHelper.format("yyyy-MM-dd",
                        "yyyy-MM-dd", mDepositGold.getInterestStartDate()));
                mTvProfitDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyBuyGoldHintView hintView = new MyBuyGoldHintView(mActivity);
                        hintView.setTitle("提示");
                        hintView.setMsg(PromptInfoHelper.getEstimateInterestDatePrompt(mActivity));
                        hintView.show();
                    }
                });
            } else if (mGoldCategory == 2) {//箱底金
                mTvDepositProtocolAgreement.setText("箱底金-黄金消费综合服务协议");
                mTvDepositProtocolAgreement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = PreferenceHelper.getUserProtocolForId(mActivity, "5");
                        if (TextUtils.isEmpty(url))
                            url = "https://static.protocol-host.example/static/html/app/protocol/userProtocol.html";
                        GalsalorWapActivity.startActivity(mActivity, url);
                    }
                });

                mRvStartTime.setSummary(DateHelper.format("yyyy-MM-dd",
                        "yyyy-MM-dd", mDepositGold.getInterestStartDate()));
                mRvEndTime.setSummary(DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd",
                        mDepositGold.getInterestEndDate()));
                mTvProfitDate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MyBuyGoldHintView hintView = new MyBuyGoldHintView(mActivity);
                        hintView.setTitle("提示");
                        hintView.setMsg(PromptInfoHelper.getBuyDepositGoldPrompt(mActivity));
                        hintView.show();
                    }
                });
            }
        }
        // The order of these two calls matters: Android's setOnClickListener makes a view
        // clickable. setClickable(false) must come after it so the button stays inactive until the
        // text watcher accepts a weight.
        mBtnConfirm.setOnClickListener(mBtnConfirmClicked);
        mBtnConfirm.setClickable(false);
        mEtGAmount.addTextChangedListener(textWatcher);
        mTvBgaCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the host's pager to page 1.
                mActivity.setCurrentPager(1);
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered on the activity's LocalBroadcastManager, so it is
        // unregistered through the same one.
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mPriceReceiver);
        mGoldPriceWidgetView.stop();
    }

    /**
     * An empty or unparsable weight counts as 0. The widget's price times the weight is shown
     * divided by 100, rounded up to two decimals. For example, price 27500 and weight 2.5 give
     * 68750, shown as 687.5 with the 元 suffix.
     */
    private void _calculate() {
        double weight = 0;
        try {
            weight = Double.parseDouble(mEtGAmount.getText().toString());
        } catch (Exception e) {
        }

        double temp;
        if (mGoldPriceWhenMakeOrderCentsPerG > 0) {
            temp = BigNumber.mul(mGoldPriceWidgetView.getRealGold(), weight);
            mEtCashAmount.setSummary(BigNumber.divRoundUp(temp, 100, 2) + "元");
            if (temp <= 0) {
                mBuyPromoteTv.setVisibility(View.INVISIBLE);
            } else if (mDepositGold.getRate() <= 0 || 1.0 * temp * mDepositGold.getRate() / 3650000.0 >= 1 || ((BuyGoldActivity) getActivity()).getGoldCategory() != 2) {
                mBuyPromoteTv.setVisibility(View.INVISIBLE);
            } else {
                mBuyPromoteTv.setVisibility(View.VISIBLE);
            }
        } else {
            ToastHelper.showToast(mActivity, R.string.err_gold_price_invalid);
        }
    }

    /**
     * Limits are in thousandths of a gram, so the grams are multiplied by 1000 before comparing,
     * and -1 means no limit. Empty text always fails. Without a product, any non-empty text
     * passes.
     */
    private boolean verifyWeight() {
        boolean isPass = false;
        double goldWeightG = 0;
        try {
            goldWeightG = Double.parseDouble(mEtGAmount.getText().toString());
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(mEtGAmount.getText())) {
            isPass = false;
        } else {
            if (goldWeightG > 0) {
                isPass = true;
            }

            if (mDepositGold == null) {
                isPass = true;
            } else {
                if (-1 != mDepositGold.getWeightMax()) {
                    // Over the maximum, the text is rewritten to the maximum, for example max 5000
                    // turns an input of 6 into "5.000". The method returns true at once and skips
                    // the minimum check. setText fires the text watcher again, which then checks
                    // the rewritten value.
                    if (goldWeightG * 1000 <= mDepositGold.getWeightMax()) {
                        isPass = goldWeightG > 0;
                    } else {
                        isPass = true;
                        mEtGAmount.setText(BigNumber.div(mDepositGold.getWeightMax() + "", "1000", 3));
                        // Moves the cursor to the end of the rewritten text.
                        mEtGAmount.setSelection(mEtGAmount.getText().toString().length());
                        return isPass;
                    }
                }

                // This result replaces the earlier one, so a weight at or above the minimum passes
                // even if the maximum test gave false.
                if (-1 != mDepositGold.getWeightMin()) {
                    if (goldWeightG * 1000 >= mDepositGold.getWeightMin()) {
                        isPass = true;
                    } else {
                        isPass = false;
                    }
                }
            }
        }

        return isPass;
    }

    private final View.OnClickListener mBtnConfirmClicked = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The click is logged before any check, so blocked attempts are counted too.
            UmsAgent.onEvent(mActivity, "page_purchaseunstablegold", "clk_nextstep");
            if (!mCbAgreement.isChecked()) {
                // The toast quotes the protocol title set in onCreateView.
                ToastHelper.showToast(mActivity, "阅读并同意" + mTvDepositProtocolAgreement.getText().toString());
                return;
            }
            double goldWeightG = 0;
            try {
                goldWeightG = Double.parseDouble(mEtGAmount.getText().toString());
            } catch (Exception e) {
            }

            if (goldWeightG > 0) {
                if (mGoldCategory == 1 || mGoldCategory == 2) {
                    // The text is multiplied by 1000 as a string and parsed as a long, so 2.345 g
                    // is sent as 2345. The text watcher's three-decimal limit keeps this product a
                    // whole number.
                    BuyGoldManager.getInstance().makeBuyGoldOrderQueryer(mActivity,
                            Long.parseLong(BigNumber.muls(mEtGAmount.getText().toString(), "1000")),
                            2, mDepositGold.getDepositType(), new MakeOrderUiCallback(mActivity));
                }
            } else {
                // A zero, negative or unparsable weight puts focus back on the field and shows an
                // error instead of ordering.
                mEtGAmount.requestFocus();
                mEtGAmount.setError(BuyGoldByWeightFragment.this.mActivity.getString(R.string.bga_err_invalid_g));
            }
        }
    };

    /**
     * Handles the order request's response. A null result is treated as no network, and a failed
     * response is shown as a toast. On success, the buy price, sub type and deposit name are
     * copied from the product onto the order before the confirmation screen opens. A success with
     * no parsed order does nothing.
     */
    class MakeOrderUiCallback extends ProgressDlgUiCallback<GbResponse<BuyGoldOrder>> {
        private Context context;

        public MakeOrderUiCallback(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        protected void processResult(GbResponse<BuyGoldOrder> result) {
            if (result != null) {
                if (result.isSucc()) {
                    BuyGoldOrder order = result.getParsedResult();
                    mOrder = order;
                    if (mOrder != null) {
                        mOrder.setBuyGoldPrice(mDepositGold.getBuyGoldPrice());
                        mOrder.setGoldCategory(mDepositGold.getSubType());
                        mOrder.setDepositName(mDepositGold.getDepositName());
                        BuyGoldOrderConfirmActivity.startActivity(mActivity, mOrder);
                    }
                } else {
                    ToastHelper.showToast(context, result);
                }
            } else {
                ToastHelper.showToast(context, R.string.no_network);
            }
        }
    }

    /**
     * Only afterTextChanged does any work; the other two callbacks are empty.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            // 删除多余输入的字（不会显示出来）
            int posDot = temp.indexOf(".");
            if (posDot >= 0) {
                // Removes the fourth decimal digit when more than three follow the dot. Editing
                // the Editable re-enters this method, so a longer tail is cut one digit at a time:
                // "1.23456" becomes "1.2346" and then "1.234".
                if (temp.length() - posDot - 1 > 3) {
                    s.delete(posDot + 4, posDot + 5);
                }
            }
            // Runs before verifyWeight, which may rewrite the text and trigger another pass.
            _calculate();

            // The button's background and clickability are switched together, so a grey button
            // never takes clicks.
            if (!verifyWeight()) {
                mBtnConfirm.setBackgroundResource(R.drawable.selector_btn_gray);
                mBtnConfirm.setClickable(false);
            } else {
                mBtnConfirm.setBackgroundResource(R.drawable.selector_btn_general);
                mBtnConfirm.setClickable(true);
            }
        }
    };

}
