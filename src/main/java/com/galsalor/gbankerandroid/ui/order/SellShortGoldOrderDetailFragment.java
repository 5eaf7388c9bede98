/*
 * Shows the details of one sell-short-gold order, which is loaded by order number from the host
 * OrderDetailActivity. onStart requests the detail, and the response callback passes it to
 * setDetail, which fills the views. For orders still in the initial status, setDetail also shows a
 * bottom bar with buy, cancel and a countdown. Cancelling, or the countdown running out, requests
 * the detail again, so the views always reflect the latest server state. setDetail also starts a
 * deposit query, and its result is kept so the order-type row can open the deposit web page.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.order.BasicOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.BuyOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.about.FAQActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class SellShortGoldOrderDetailFragment extends BaseFragment {
    @InjectView(R.id.orderStatus)
    TextView mOrderStatus;
    @InjectView(R.id.order_type_tv)
    TextView mOrderType;
    @InjectView(R.id.order_type_container)
    ViewGroup mOrderTypeContainer;
    @InjectView(R.id.gold_weight_tv)
    TextView mGoldWeight;
    @InjectView(R.id.gold_unit_tv)
    TextView mGoldUnit;
    @InjectView(R.id.buy_avg_price)
    OrderTableRowView mBuyAvgPrice;
    @InjectView(R.id.income_per_gram)
    OrderTableRowView mIncomePerGram;
    @InjectView(R.id.order_total_money)
    OrderTableRowView mOrderTotalMoney;
    @InjectView(R.id.poundage_money)
    OrderTableRowView mPoundageMoney;
    @InjectView(R.id.sell_money)
    OrderTableRowView mSellMoney;
    @InjectView(R.id.order_time)
    TextView mOrderTime;
    @InjectView(R.id.tv_contract_view_url)
    View mContractViewUrl;
    @InjectView(R.id.orderBottomView)
    OrderDetailBottomView mOrderBottomView;

    /**
     * Taken from the host activity in onStart; its order number is used for the initial detail
     * request and for cancelling.
     */
    OrderInfo orderStatusInfo;

    /**
     * Cached in onStart and null before then. It serves as the context for requests, dialogs and
     * navigation to other screens.
     */
    OrderDetailActivity activity;
    /**
     * 存管数据，用于存管url跳转
     */
    Deposit deposit;

    /**
     * Holds the latest successfully loaded detail and stays null until the first response arrives.
     * buyGlod and the contract link click read it.
     */
    BuyOrderStatusDetail detail;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // the views are then bound to the fields.
        View view = inflater.inflate(R.layout.fragment_sell_shortgold_order_detail, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @OnClick({R.id.order_type_container, R.id.tv_contract_view_url})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.order_type_container:
                // Opens the deposit page only after the deposit query has returned a non-empty
                // URL. Before that, a click on this row does nothing.
                if (deposit != null && !TextUtils.isEmpty(deposit.getDepositWapUrl())) {
                    GalsalorWapActivity.startActivity(activity, deposit.getDepositWapUrl());
                }
                break;
            case R.id.tv_contract_view_url:
                // setDetail makes this link visible only when the loaded detail has a non-empty
                // contract URL.
                FAQActivity.startActivity(activity, detail.getContractViewUrl());
                break;
            default:
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Assumes the host is an OrderDetailActivity; any other host makes this cast throw.
        activity = ((OrderDetailActivity)getActivity());
        orderStatusInfo = activity.getOrderStatusInfo();
        // The callback was built during field initialisation, while activity was still null, so
        // its context is set here before each request.
        uiConcurrentCallback.setContext(activity);
        // Runs on every start, so returning to the screen reloads the order.
        OrderStatusManager.getInstance().getBuyOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
    }

    /**
     * There are three outcomes. A null response shows the no-network toast. A failed response
     * shows the server's message. A success with a parsed result stores it in detail and renders
     * it.
     */
    ProgressDlgUiCallback<GbResponse<BuyOrderStatusDetail>> uiConcurrentCallback = new ProgressDlgUiCallback<GbResponse<BuyOrderStatusDetail>>(activity) {
        @Override
        public void processResult(GbResponse<BuyOrderStatusDetail> buyOrderStatusDetailGbResponse) {
            if (buyOrderStatusDetailGbResponse != null) {
                if (buyOrderStatusDetailGbResponse.isSucc()) {
                    // A successful response without a parsed result leaves the previous detail and
                    // views unchanged.
                    if (buyOrderStatusDetailGbResponse.getParsedResult() != null) {
                        detail = buyOrderStatusDetailGbResponse.getParsedResult();
                        setDetail(detail);
                    }
                } else {
                    ToastHelper.showToast(getActivity(), buyOrderStatusDetailGbResponse);
                }

            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
        }
    };

    /**
     * Fills every view from the given detail, then decides whether the pending-order bottom bar is
     * shown. It ends by starting the deposit query whose result the order-type row uses.
     */
    private void setDetail(final BuyOrderStatusDetail detail) {
        mOrderStatus.setText(detail.getStatusStr());
        mOrderType.setText(detail.getOrderDescription());
        mGoldWeight.setText(StringHelper.toG(detail.getOrderGoldWeight(), true));
        // The unit label is set only for a positive price; otherwise it keeps whatever text it
        // already had.
        if (detail.getOrderGoldPrice() > 0) {
            mGoldUnit.setText(StringHelper.yuanPerG("", detail.getOrderGoldPrice(), "元/克"));
        }
        mBuyAvgPrice.setValue(StringHelper.yuanPerG("", detail.getOrderGoldPrice(), "元/克"));
        mOrderTotalMoney.setValue(StringHelper.toRmbSigns(detail.getOrderMoney(), true));
        mIncomePerGram.setValue(StringHelper.yuanPerG("", detail.getOrderGoldPrice(), "元/克"));
        mPoundageMoney.setValue(StringHelper.yuanPerG("", detail.getOrderGoldPrice(), "元/克"));
        mSellMoney.setValue(StringHelper.yuanPerG("", detail.getOrderGoldPrice(), "元/克"));
        // Locale.CHINA fixes the formatting regardless of device settings. The order time string
        // is inserted after the trade-time label.
        mOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));
        // The status code is mapped to its enum. Only an order in the initial status gets the bar
        // with buy, cancel and a countdown; every other status hides it.
        if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_INITIAL)) {
            //待买货 需要显示一个时间控件
            mOrderBottomView.setVisibility(View.VISIBLE);
            mOrderBottomView.setOnOkClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    buyGlod();
                }
            });
            mOrderBottomView.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    cancelOrder();
                }
            });
            // The countdown runs until the order's expire time.
            mOrderBottomView.start(activity, detail.getExpireTime());
            // When time runs out, the bar is hidden and the detail is fetched again. The reloaded
            // detail passes back through setDetail, which shows the bar only if the status is
            // still initial.
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    mOrderBottomView.setVisibility(View.GONE);
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getBuyOrderDetail(activity, detail.getOrderNo(), uiConcurrentCallback);
                }
            });
        } else {
            mOrderBottomView.setVisibility(View.GONE);
        }
        // The link appears only for a non-empty contract URL, which keeps the click handler from
        // being reached without one.
        if (!TextUtils.isEmpty(detail.getContractViewUrl())) {
            mContractViewUrl.setVisibility(View.VISIBLE);
        } else {
            mContractViewUrl.setVisibility(View.GONE);
        }
        /* 查询是否有存管跳转url */
        DepositGoldManager.getInstance().getDepositInfoQuery(activity, detail.getDepositType(), new ListDepositIUiCallbacks(activity));
    }

    /**
     * Copies the pending order's fields into a BuyGoldOrder and opens the confirmation screen.
     * Both total money and apply money come from the order money, while real money comes from the
     * pay money. It relies on detail being loaded, which holds because it is reachable only from
     * the bar that setDetail shows.
     */
    private void buyGlod() {
        BuyGoldOrder mOrder = new BuyGoldOrder();
        mOrder.setGoldCategory(detail.getSubType());
        mOrder.setDepositName(detail.getOrderDescription());
        mOrder.setRealMoney(detail.getPayMoney());
        mOrder.setTotalMoney(detail.getOrderMoney());

        mOrder.setOrderNo(detail.getOrderNo());
        mOrder.setDealPrice(detail.getOrderGoldPrice());

        mOrder.setApplyTime(detail.getApplyTime());
        mOrder.setInterestStart(detail.getStartTime());// 计息日起
        mOrder.setInterestEnd(detail.getEndTime());
        mOrder.setRate(detail.getRate());
        mOrder.setApplyMoney(detail.getOrderMoney());
        mOrder.setBuyWeight(detail.getOrderGoldWeight());
        BuyGoldOrderConfirmActivity.startActivity(activity, mOrder);
    }


    /**
     * The dialog cannot be dismissed by cancelling, so the user must pick a button. Only the
     * positive button sends the cancel request, using the order number from orderStatusInfo.
     */
    public void cancelOrder() {

        new IOSAlertDialog(activity).builder().setCancelable(false).setTitle("确定要取消订单？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mCancelOrderUICallback.setContext(activity);
                        OrderStatusManager.getInstance().cancelOrderQuery(activity, orderStatusInfo.getOrderNo(), mCancelOrderUICallback);
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // The negative button does nothing beyond recording the click.
                VdsAgent.onClick(this, v);
            }
        }).show();
    }

    /**
     * On success it shows a toast and reloads the detail. setDetail then hides the bottom bar once
     * the status is no longer initial. Failures show the server message or the no-network toast.
     */
    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback = new ProgressDlgUiCallback<GbResponse>(activity) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if(gbResponse.isSucc()){
                    ToastHelper.showToast(activity, "订单取消成功");
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getBuyOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }else{
                    ToastHelper.showToast(activity, gbResponse);
                }

            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };

    /**
     * Stores the deposit only when the response succeeds with a non-null result. Failures and
     * empty results are ignored without a message, so the order-type click keeps using the last
     * known deposit URL.
     */
    class ListDepositIUiCallbacks extends ProgressDlgUiCallback<GbResponse<Deposit>> {

        public ListDepositIUiCallbacks(Context context) {
            // Receives the activity at the moment setDetail runs. Unlike the field callbacks, it
            // therefore never needs its context set afterwards.
            super(context);
        }

        @Override
        protected void processResult(GbResponse<Deposit> response) {
            if (response != null) {
                if (response.isSucc()) {
                    Deposit deposits = response.getParsedResult();
                    if (deposits != null) {
                        deposit = deposits;
                    }
                }
            }
        }
    }


}
