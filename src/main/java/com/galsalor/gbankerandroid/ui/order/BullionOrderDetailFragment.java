/*
 * Shows one withdraw-gold order inside OrderDetailActivity and lets the user pay for or cancel it
 * while it is in its initial status. Each onStart asks OrderStatusManager for the order detail;
 * uiConcurrentCallback stores the reply in the detail field and passes it to setDetail, which
 * fills the views and wires the click handlers. Paying goes through PasswordDialogNew and
 * mOnPaySucceeded, and cancelling goes through a confirm dialog and mCancelOrderUICallback. Both,
 * like the end of the countdown, lead back to another detail request. The callbacks are built
 * while activity is still null, so each request first calls setContext with the host activity.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.iwgang.countdownview.CountdownView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.bullionwithdraw.Store;
import com.galsalor.gbankerandroid.model.order.BasicOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.WithDrawGoldOnLineOrderStatusDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.bill.BillActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawOrderPaySuccActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.StoreDetailActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ui.view.order.detail.BuyOrderTableRowWithDetailView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;
import java.util.Locale;

public class BullionOrderDetailFragment extends BaseFragment {

    @InjectView(R.id.order_info)
    BuyOrderTableRowWithDetailView orderInfoView;
    @InjectView(R.id.orderStatus)
    AppCompatTextView mTvOrderStatus;
    @InjectView(R.id.orderBottomView)
    OrderDetailBottomView mOrderBottomView;
    @InjectView(R.id.orderTime)
    TextView mTvOrderTime;
    @InjectView(R.id.store_detail)
    SettingRowView mStoreDetail;
    @InjectView(R.id.bill)
    SettingRowView mBill;
    @InjectView(R.id.billContainer)
    View mBillContainer;

    OrderInfo orderStatusInfo;
    WithDrawGoldOnLineOrderStatusDetail detail;
    OrderDetailActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bullion_order_detail, container, false);
        ButterKnife.inject(this, view);
        // Until the reply arrives, the weight row shows what StringHelper.toG gives for 0.0, so
        // the row is not blank.
        orderInfoView.setValue(StringHelper.toG(0.0, true));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast assumes the host is OrderDetailActivity; any other host throws
        // ClassCastException here. The order number for every later request comes from the
        // OrderInfo this activity holds.
        activity = (OrderDetailActivity) getActivity();
        orderStatusInfo = activity.getOrderStatusInfo();
        // Needed because the callback field was constructed while activity was still null.
        // Fetching in onStart means the detail is loaded again each time the fragment starts.
        uiConcurrentCallback.setContext(activity);
        OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(activity,
                orderStatusInfo.getOrderNo(), uiConcurrentCallback);
    }

    //查询订单详情结果回调
    ProgressDlgUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>> uiConcurrentCallback = new ProgressDlgUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>>(activity) {
        @Override
        public void processResult(GbResponse<WithDrawGoldOnLineOrderStatusDetail> result) {
            // A null result is reported as no network and a failed one through the response's own
            // toast. A successful one with no parsed body is ignored, leaving the views as they
            // were. Only a parsed body replaces the detail field, which starBill and
            // showPasswordDialog read later.
            if (result != null) {
                if (result.isSucc()) {
                    if (result.getParsedResult() != null) {
                        detail = result.getParsedResult();
                        setDetail(detail);
                    }
                } else {
                    ToastHelper.showToast(getActivity(), result);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
        }
    };

    /**
     * Fills the order views from a fetched detail and wires the click handlers again on each call.
     * The handlers below capture this parameter, which shadows the field of the same name.
     */
    public void setDetail(final WithDrawGoldOnLineOrderStatusDetail detail) {
        List<WithDrawGoldOnLineOrderStatusDetail.DetailsListBean> detailsListBean = detail.getDetailsList();
        // Only the first entry of the details list is shown; a null or empty list, or a null first
        // entry, leaves the product row as it was.
        if (detailsListBean != null && detailsListBean.size() > 0) {
            WithDrawGoldOnLineOrderStatusDetail.DetailsListBean detailsBean = detailsListBean.get(0);
            if (detailsBean != null) {
                orderInfoView.setName(detailsBean.getGoodName());
                orderInfoView.setValue(StringHelper.toG(detail.getOrderGoldWeight(), true));
                orderInfoView.setDetail("流动金抵扣");
                orderInfoView.setPicture();
                orderInfoView.setRate("数量:" + detailsBean.getNumber());
            }
        }
        // Bill visibility changes only when at least one invoice exists; otherwise the container
        // keeps whatever visibility it already had. Status 12 or 13 hides it. Any other status
        // shows it, with the summary chosen by the first invoice's flag: 1 gives the
        // invoice-issued text, and any other value gives the issue-invoice prompt.
        if (detail.getInvoiceList() != null && detail.getInvoiceList().size() > 0) {
            WithDrawGoldOnLineOrderStatusDetail.InvoiceInfo invoiceInfo = detail.getInvoiceList().get(0);
            int orderStatus = detail.getStatus();
            if (orderStatus == 12 || orderStatus == 13) {
                mBillContainer.setVisibility(View.GONE);
            } else {
                mBillContainer.setVisibility(View.VISIBLE);
                if (invoiceInfo.getInvoiceFlag() == 1) {
                    mBill.setSummary("已开发票");
                } else {
                    mBill.setSummary("开发票");
                }
            }
        }
        mTvOrderStatus.setText(detail.getStatusStr());
        mTvOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));
        // fromValue maps the numeric status to an enum value. The bottom bar with its pay and
        // cancel buttons is shown only for STATUS_TYPE_INITIAL and is hidden for every other type.
        BasicOrderStatusDetail.STATUS_TYPE type = BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus());
        if (type.equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_INITIAL)) {
            //未付款
            mOrderBottomView.setVisibility(View.VISIBLE);
            mOrderBottomView.setOnOkClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    showPasswordDialog();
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
            // The countdown runs to the order's expire time. When it ends, the bar is hidden and
            // the detail is fetched again, so the status text and bottom bar are redrawn from a
            // fresh reply.
            mOrderBottomView.start(activity,detail.getExpireTime());
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    mOrderBottomView.setVisibility(View.GONE);
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(activity,
                            orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }
            });
        } else {
            mOrderBottomView.setVisibility(View.GONE);
        }

        mStoreDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Without a store id the tap does nothing. The Store object only carries the id
                // back out, and an offline_mode value of "0" is put into AppManager before
                // StoreDetailActivity starts.
                if(detail.getStoreId()!=null){
                    Store store = new Store();
                    store.setId(detail.getStoreId());
                    AppManager.getAppManager().putVal("offline_mode", "0");
                    StoreDetailActivity.startActivity(getContext(), store.getId());
                }
            }
        });
        mBill.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                starBill();
            }
        });

    }

    /**
     * Asks for confirmation in a dialog built with setCancelable(false). Only the positive button
     * sends cancelOrderQuery, for the order number from the host's OrderInfo; the negative button
     * does nothing beyond the click tracking.
     */
    public void cancelOrder() {
        new IOSAlertDialog(activity).builder().setCancelable(false)
                .setTitle("确定要取消订单？").setPositiveButton(R.string.ok, new View.OnClickListener() {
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
                VdsAgent.onClick(this, v);
            }
        }).show();
    }

    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback = new ProgressDlgUiCallback<GbResponse>(activity) {
        @Override
        protected void processResult(GbResponse result) {
            // On success the detail is requested again before the toast, so the status and bottom
            // bar are redrawn for the cancelled order. A failure shows the response's message, and
            // a null result shows the no-network text.
            if (result != null) {
                if (result.isSucc()) {

                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(activity,
                            orderStatusInfo.getOrderNo(), uiConcurrentCallback);

                    ToastHelper.showToast(activity, "订单取消成功");
                } else {
                    ToastHelper.showToast(activity,result);
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };

    /**
     * 跳转电子发票页面
     */
    private void starBill() {
        // Reads the detail field, which is set before setDetail attaches this handler, so it is
        // non-null whenever the bill row can be tapped.
        BillActivity.startActivity(activity, detail.getOrderNo());
    }

    /**
     * 显示付款dialog
     */
    private void showPasswordDialog() {
        PasswordDialogNew passwordDialog = new PasswordDialogNew(activity);
        // The payable amount is a fixed string, and only the order number comes from the detail;
        // mOnPaySucceeded receives the outcome.
        passwordDialog.setPayMoney("￥0.00");
        passwordDialog.setOrderNo(detail.getOrderNo());
        passwordDialog.setOnPaySucceeded(mOnPaySucceeded);
        passwordDialog.show();
    }

    private final PasswordDialogNew.OnPaySucceeded mOnPaySucceeded = new PasswordDialogNew.OnPaySucceeded() {
        @Override
        public void onViewOrder(final String orderNo) {
        }

        // onViewOrder is empty, so only a successful payment triggers anything. That fetches the
        // order number the dialog reports through mBuyOrderDetailUiCallback, which uses no
        // progress dialog and needs no setContext call.
        @Override
        public void onPaySucceeded(String orderNo) {
            //查询详情
            OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(activity,
                    orderNo, mBuyOrderDetailUiCallback);
        }
    };

    /**
     * On a successful fetch, this opens the pay-success screen and closes this activity. After a
     * failure or an empty body the bottom bar is hidden and the order is reloaded here.
     */
    private ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>> mBuyOrderDetailUiCallback = new ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>>() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<WithDrawGoldOnLineOrderStatusDetail> result) {
            // The return after finish keeps the code from hiding views or starting a reload for a
            // screen that is closing. The fallback reload uses the host's order number, not the
            // one the dialog reported.
            if (result != null && result.isSucc()) {
                WithDrawGoldOnLineOrderStatusDetail buyOrderStatusDetail = result.getParsedResult();
                if (buyOrderStatusDetail != null) {
                    BullionWithdrawOrderPaySuccActivity.startActivity(activity, buyOrderStatusDetail);
                    activity.finish();
                    return;
                }
            }
            mOrderBottomView.setVisibility(View.GONE);
            uiConcurrentCallback.setContext(activity);
            OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
        }

        @Override
        public void onProgressUpdate(int percent) {

        }

        @Override
        public void onCancelled() {

        }
    };

    private ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>> mBuyOrderDetailUiCallback1 = new ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<WithDrawGoldOnLineOrderStatusDetail> result) {
            if (result != null && result.isSucc()) {
                WithDrawGoldOnLineOrderStatusDetail buyOrderStatusDetail = result.getParsedResult();
                if (buyOrderStatusDetail != null) {
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setOrderNo(buyOrderStatusDetail.getOrderNo());
                    orderInfo.setOrderType(buyOrderStatusDetail.getOrderType());
                    OrderDetailActivity.startActivityForResult(activity, orderInfo);
                    activity.finish();
                }
            }
        }

        @Override
        public void onProgressUpdate(int percent) {

        }

        @Override
        public void onCancelled() {

        }
    };
}
