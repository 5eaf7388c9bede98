/*
 * Shows one buy order's details and lets the user pay for it or cancel it while it is still in its
 * initial state. On each start it reads the order number from the hosting OrderDetailActivity and
 * requests the detail. The shared uiConcurrentCallback stores the reply in detail and renders it
 * through setDetail, which also requests deposit info into deposit. The same callback is reused to
 * reload after the countdown ends and after a successful cancel, and each call site first sets its
 * context to activity. The click handlers read detail and deposit, so their behaviour depends on
 * those replies having arrived.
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

public class BuyShortGoldOrderDetailFragment  extends BaseFragment {
    /**
     * Order summary taken from the host activity; only its order number is read, to request the
     * detail and to cancel.
     */
    OrderInfo orderStatusInfo;
    /**
     * Stays null until the deposit query succeeds with a parsed result; the order-type row opens a
     * web page only once this is set.
     */
    Deposit deposit;
    /**
     * Latest parsed detail reply, assigned before setDetail runs; buyGlod and the contract link
     * read it.
     */
    BuyOrderStatusDetail detail;
    /**
     * Assigned in onStart by casting getActivity(), so the host must be an OrderDetailActivity or
     * the cast throws.
     */
    OrderDetailActivity activity;

    @InjectView(R.id.orderStatus)
    TextView mOrderStatus;
    @InjectView(R.id.order_type_tv)
    TextView mOrderType;
    @InjectView(R.id.gold_weight_tv)
    TextView mGoldWeight;
    @InjectView(R.id.gold_unit_tv)
    TextView mGoldUnit;
    @InjectView(R.id.order_total_money)
    OrderTableRowView mOrderTotalMoney;
    @InjectView(R.id.balance_pay)
    OrderTableRowView mBalancePay;
    @InjectView(R.id.order_time)
    TextView mOrderTime;
    @InjectView(R.id.order_type_container)
    ViewGroup mOrderTypeContainer;
    @InjectView(R.id.tv_contract_view_url)
    View mContractViewUrl;
    @InjectView(R.id.orderBottomView)
    OrderDetailBottomView mOrderBottomView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Views are injected right after inflation, so the bound fields are set before onStart
        // starts the request whose reply writes to them.
        View view = inflater.inflate(R.layout.fragment_buy_shortgold_order_detail, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @OnClick({R.id.order_type_container, R.id.tv_contract_view_url})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // One handler serves both clickable views, so the view id selects the action.
        switch (view.getId()) {
            case R.id.order_type_container:
                // Opens the deposit page only if the deposit query has succeeded and returned a
                // non-empty URL; otherwise the tap does nothing.
                if (deposit != null && !TextUtils.isEmpty(deposit.getDepositWapUrl())) {
                    GalsalorWapActivity.startActivity(activity, deposit.getDepositWapUrl());
                }
                break;
            case R.id.tv_contract_view_url:
                // setDetail shows this link only when the detail has a non-empty contract URL.
                FAQActivity.startActivity(activity, detail.getContractViewUrl());
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.activity = (OrderDetailActivity) getActivity();
        this.orderStatusInfo = activity.getOrderStatusInfo();
        // The callback object is built during field initialisation, before activity is assigned,
        // so its context is set here before the request.
        uiConcurrentCallback.setContext(activity);
        // The request runs on every start, so returning from the confirm page reloads the current
        // status.
        OrderStatusManager.getInstance().getBuyOrderDetail(activity, orderStatusInfo.getOrderNo(),
                uiConcurrentCallback);
    }

    /**
     * A null reply shows the no-network toast, and a failed reply shows a toast built from the
     * response. A successful reply with a parsed result is stored and rendered. A successful reply
     * with a null result changes nothing.
     */
    ProgressDlgUiCallback<GbResponse<BuyOrderStatusDetail>> uiConcurrentCallback =
            new ProgressDlgUiCallback<GbResponse<BuyOrderStatusDetail>>(activity) {
                @Override
                public void processResult(GbResponse<BuyOrderStatusDetail> buyOrderStatusDetailGbResponse) {
                    if (buyOrderStatusDetailGbResponse != null) {
                        if (buyOrderStatusDetailGbResponse.isSucc()) {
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

    private void setDetail(BuyOrderStatusDetail detail) {
        mOrderStatus.setText(detail.getStatusStr());
        mOrderType.setText(detail.getOrderDescription());
        mGoldWeight.setText(StringHelper.toG(detail.getOrderGoldWeight(), true));
        // The unit price is written only for a positive price; at zero or below, the row keeps
        // whatever text it already had.
        if (detail.getOrderGoldPrice() > 0) {
            mGoldUnit.setText(StringHelper.yuanPerG("", detail.getOrderGoldPrice(), "元/克"));
        }

        mOrderTotalMoney.setValue(StringHelper.toRmbSigns(detail.getOrderMoney(), true));

        mOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));

        //显示底部取消和提交订单
        if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus())
                .equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_INITIAL)) {
            // In the initial state the balance row is hidden, and the bottom bar with pay, cancel
            // and an expiry countdown is shown.
            mBalancePay.setVisibility(View.GONE);
            mOrderBottomView.setVisibility(View.VISIBLE);

            // OK builds the confirm-page order from detail, and cancel asks for confirmation
            // before sending anything.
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
            // The countdown runs to the order's expire time, and the end listener is attached
            // right after it starts.
            mOrderBottomView.start(activity, detail.getExpireTime());
            mOrderBottomView.setOnCountdownEndListener(
                    new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            // When time runs out the bar is hidden and the same order is requested
                            // again, so the new status reply decides what the page shows next.
                            mOrderBottomView.setVisibility(View.GONE);
                            uiConcurrentCallback.setContext(activity);
                            OrderStatusManager.getInstance().getBuyOrderDetail(activity, detail.getOrderNo(),
                                    uiConcurrentCallback);
                        }
                    }
            );
        } else if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus())
                .equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_INITIAL)) {
            mBalancePay.setVisibility(View.VISIBLE);
        } else {
            // The balance row is shown with its amount here.
            mBalancePay.setVisibility(View.VISIBLE);
            mBalancePay.setValue(StringHelper.toRmbSigns(detail.getBalanceMoney(), true));
            // Hiding the bar here matters on a reload after cancel or expiry, because these views
            // may still show the pay and cancel actions from an earlier render.
            mOrderBottomView.setVisibility(View.GONE);
        }

        // Visibility is set both ways because setDetail can run again on the same views after a
        // reload.
        if (!TextUtils.isEmpty(detail.getContractViewUrl())) {
            mContractViewUrl.setVisibility(View.VISIBLE);
        } else {
            mContractViewUrl.setVisibility(View.GONE);
        }

        //显示仓库详情
        DepositGoldManager.getInstance().getDepositInfoQuery(activity,
                detail.getDepositType(),
                new ListDepositIUiCallbacks(activity));
    }

    /**
     * Updates deposit only on a successful reply with a non-null result, so a failed query keeps
     * any earlier value and shows no toast.
     */
    class ListDepositIUiCallbacks extends ProgressDlgUiCallback<GbResponse<Deposit>> {

        public ListDepositIUiCallbacks(final Context context) {
            super(context);
        }

        @Override
        protected void processResult(GbResponse<Deposit> response) {
            if (response != null && response.isSucc()) {
                final Deposit deposits = response.getParsedResult();

                if (deposits != null) {
                    deposit = deposits;
                }
            }
        }
    }

    //跳到订单确认页面
    private void buyGlod() {
        // Copies detail into a new BuyGoldOrder for the confirm page. Total money and apply money
        // both take the order money, while real money takes the pay money.
        final BuyGoldOrder mOrder = new BuyGoldOrder();
        mOrder.setGoldCategory(detail.getSubType());
        mOrder.setDepositName(detail.getOrderDescription());
        mOrder.setRealMoney(detail.getPayMoney());
        mOrder.setTotalMoney(detail.getOrderMoney());
        mOrder.setOrderNo(detail.getOrderNo());
        mOrder.setDealPrice(detail.getOrderGoldPrice());
        mOrder.setApplyTime(detail.getApplyTime());
        mOrder.setInterestStart(detail.getStartTime());
        mOrder.setInterestEnd(detail.getEndTime());
        mOrder.setRate(detail.getRate());
        mOrder.setApplyMoney(detail.getOrderMoney());
        mOrder.setBuyWeight(detail.getOrderGoldWeight());
        BuyGoldOrderConfirmActivity.startActivity(activity, mOrder);
    }

    public void cancelOrder() {
        // The dialog is not cancelable, so the user must press a button. Only the positive button
        // sends the cancel request, and the negative handler only makes the VdsAgent call.
        new IOSAlertDialog(activity).builder()
                .setCancelable(false)
                .setTitle("确定要取消订单？")
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Sets the context just before the request, in the same way the detail
                        // callback is prepared.
                        mCancelOrderUICallback.setContext(activity);
                        OrderStatusManager.getInstance().cancelOrderQuery(activity,
                                orderStatusInfo.getOrderNo(), mCancelOrderUICallback);
                    }
                }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        }).show();
    }

    /**
     * After a successful cancel it shows a toast and reloads the detail, and the reply then
     * re-renders the page for the new status. A failed reply shows a toast built from the
     * response, and a null reply shows the no-network toast.
     */
    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback = new ProgressDlgUiCallback<GbResponse>(activity) {

        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    ToastHelper.showToast(activity, "订单取消成功");

                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance()
                            .getBuyOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);

                } else {
                    ToastHelper.showToast(activity, gbResponse);
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };
}
