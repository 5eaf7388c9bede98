/*
 * Shows one gold-withdrawal order and drives the actions its current status allows. onStart reads
 * the order number from the hosting OrderDetailActivity and requests the detail.
 * uiConcurrentCallback stores the parsed result in the detail field and passes it to setDetail,
 * which rebuilds the screen. setDetail then wires the bottom bar, by status, to pay, cancel, open
 * confirmation or confirm receipt. Cancelling, confirming receipt, a failed payment result and
 * countdown expiry each end in a fresh detail request through that same callback, so each step
 * redraws the screen. The detail field must be set before setDetail runs, because initPayView, the
 * bill link and the dialogs read the field.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.iwgang.countdownview.CountdownView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.bullionwithdraw.BullionWithdrawManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.order.BasicOrderStatusDetail.STATUS_TYPE;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.WithDrawGoldOnLineOrderStatusDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.bill.BillActivity;
import com.galsalor.gbankerandroid.ui.realgold.RealGoldOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.realgold.RealGoldOrderPaySuccActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.RowView;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ui.view.WithdrawGoldOrderDetailView;
import com.galsalor.gbankerandroid.ui.view.order.detail.GoldOrderAddressView;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.List;
import java.util.Locale;

/**
 * Injected fields are package-visible so the view injector in the same package can assign them
 * directly.
 */
public class WithdrawGoldOrderDetailFragment extends BaseFragment {

    @InjectView(R.id.orderStatus) TextView mTvOrderStatus;
    @InjectView(R.id.orderTime) TextView mTvOrderTime;
    @InjectView(R.id.orderBottomView) OrderDetailBottomView mOrderBottomView;
    @InjectView(R.id.expressName) RowView mExpressName;
    @InjectView(R.id.expressNo) RowView mExpressNo;
    @InjectView(R.id.bill) SettingRowView mBill;
    @InjectView(R.id.billContainer) View mBillContainer;
    @InjectView(R.id.itemContainer) ViewGroup mVgItemContainer;
    @InjectView(R.id.detailContainer) ViewGroup mVgDetailContainer;
    @InjectView(R.id.address_layout) GoldOrderAddressView mAddressView;
    @InjectView(R.id.address_layout_ll) View mAddressViewLL;


    /**
     * Assigned in onStart and null before it, including while the callback fields below are being
     * constructed.
     */
    OrderDetailActivity activity;
    /**
     * Supplies the order number for every detail refresh and for cancelling.
     */
    OrderInfo orderStatusInfo;
    /**
     * Last successfully parsed detail; starBill, initPayView, okOrder and showPasswordDialog read
     * it.
     */
    WithDrawGoldOnLineOrderStatusDetail detail;
    /**
     * Address id of the first express entry, passed to the payment dialog and the confirm screen;
     * stays empty until an order with an express entry is shown.
     */
    String addressId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_withdraw_gold_order_detail, container, false);
        // Views must be bound before returning, since setDetail and the click handlers use the
        // injected fields.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The cast ties this fragment to OrderDetailActivity; any other host throws
        // ClassCastException.
        activity = (OrderDetailActivity) getActivity();
        orderStatusInfo = activity.getOrderStatusInfo();
        // The callback was constructed while activity was still null, so its context is supplied
        // here before each request.
        uiConcurrentCallback.setContext(activity);
        // Runs on every start, so coming back to this screen reloads the order.
        OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
    }

    /**
     * Appends a divider to mVgItemContainer: full width, line_height tall, indented on the left by
     * activity_horizontal_margin. The LinearLayout.LayoutParams assume the container is a
     * LinearLayout.
     */
    private void addLine() {
        View line = new View(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelSize(R.dimen.line_height));
        p.setMargins(getContext().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0, 0, 0);
        line.setBackgroundResource(R.color.divider_color);
        mVgItemContainer.addView(line, p);
    }

    /**
     * The parameter shadows the field. The initial-status click listener captures the parameter,
     * while initPayView and the other helpers read the field, so callers pass the same object they
     * stored in detail.
     */
    public void setDetail(final WithDrawGoldOnLineOrderStatusDetail detail) {
        mTvOrderStatus.setText(detail.getStatusStr());
        mTvOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));

        // setDetail runs again after every refresh. Without clearing, fee rows, payment rows and
        // detail views would pile up with each reload.
        mVgItemContainer.removeAllViews();
        mVgDetailContainer.removeAllViews();

        // Only the first invoice entry is consulted. With a null or empty list the bill row keeps
        // whatever visibility it already had.
        if (detail.getInvoiceList() != null && detail.getInvoiceList().size() > 0) {
            WithDrawGoldOnLineOrderStatusDetail.InvoiceInfo invoiceInfo = detail.getInvoiceList().get(0);

            final int orderStatus = detail.getStatus();
            // Status codes 12 and 13 hide the bill row. Any other status shows it, and invoiceFlag
            // 1 picks the issued-invoice summary while any other value picks the issue-invoice
            // one.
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

        final List<WithDrawGoldOnLineOrderStatusDetail.ExpressListBean> expressLists = detail.getExpressList();
        if (expressLists != null && expressLists.size() > 0) {
            WithDrawGoldOnLineOrderStatusDetail.ExpressListBean expressListBean = expressLists.get(0);
            if (expressListBean != null) {
                // addressId is taken from the first express entry before any button can read it.
                // An empty address hides the whole address block.
                addressId = expressListBean.getAddressId();

                if (TextUtils.isEmpty(expressListBean.getAddress())) {
                    mAddressViewLL.setVisibility(View.GONE);
                } else {
                    mAddressViewLL.setVisibility(View.VISIBLE);
                }

            }

        }

        List<WithDrawGoldOnLineOrderStatusDetail.DetailsListBean> detailsListBean = detail.getDetailsList();
        if (detailsListBean != null && detailsListBean.size() > 0) {
            // One WithdrawGoldOrderDetailView per non-null entry, in list order; null entries are
            // skipped.
            for (WithDrawGoldOnLineOrderStatusDetail.DetailsListBean detailsBean : detailsListBean) {
                if (detailsBean != null) {
                    WithdrawGoldOrderDetailView withdrawGoldOrderDetailView = new WithdrawGoldOrderDetailView(getContext());
                    withdrawGoldOrderDetailView.setDetailBean(detailsBean);
                    mVgDetailContainer.addView(withdrawGoldOrderDetailView);
                }
            }
        }

        // Reads the express list again to fill the address view, again using only the first entry.
        List<WithDrawGoldOnLineOrderStatusDetail.ExpressListBean> expressList = detail.getExpressList();
        if (expressList != null && expressList.size() > 0) {
            WithDrawGoldOnLineOrderStatusDetail.ExpressListBean expressListBean = expressList.get(0);
            if (expressListBean != null) {
                // SHOW_INFO mode shows the name, mobile and address of that first entry.
                mAddressView.setAddress(expressListBean.getName(), expressListBean.getMobile(), expressListBean.getAddress(), GoldOrderAddressView.ShowMode.SHOW_INFO);
            }
        }

        List<WithDrawGoldOnLineOrderStatusDetail.FeeListBean> feeList = detail.getFeeList();
        if (feeList != null && feeList.size() > 0) {
            // Each fee becomes a name/value row, with the amount passed through
            // StringHelper.toRmbSigns and followed by a divider. These rows come before the
            // payment rows that initPayView appends.
            for (WithDrawGoldOnLineOrderStatusDetail.FeeListBean bean : feeList) {
                OrderTableRowView rowView = new OrderTableRowView(getContext());
                rowView.setName(bean.getFeeName());
                rowView.setValue(StringHelper.toRmbSigns(bean.getFeeMoney()));
                mVgItemContainer.addView(rowView);
                addLine();
            }
        }


        // The numeric status is mapped through STATUS_TYPE.fromValue and tested branch by branch;
        // the first match decides the bottom bar. Wait-pay adds the payment rows and a countdown
        // to expireTime; OK opens the password dialog and cancel asks to cancel the order.
        if (STATUS_TYPE.fromValue(detail.getStatus()).equals(STATUS_TYPE.STATUS_TYPE_WAIT_PAY)) {
            initPayView(expressList);

            mOrderBottomView.setVisibility(View.VISIBLE);
            mOrderBottomView.setButtonText("确认支付");
            mOrderBottomView.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPasswordDialog();
                }
            });
            mOrderBottomView.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder();
                }
            });
            // When the countdown reaches zero the bar is hidden and the detail reloaded, so the
            // screen shows whatever status the server reports after expiry.
            mOrderBottomView.start(activity, detail.getExpireTime());
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    mOrderBottomView.setVisibility(View.GONE);
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }
            });
        } else if (STATUS_TYPE.fromValue(detail.getStatus()).equals(STATUS_TYPE.STATUS_TYPE_INITIAL)) {
            // Initial status adds no payment rows and sets no button text, so the bar keeps its
            // current label.
            mOrderBottomView.setVisibility(View.VISIBLE);
            mBill.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    starBill();
                }
            });

            // Re-reads addressId from the first express entry at click time, then opens the
            // confirm screen with the order number and that id. With no entry, the previously
            // stored addressId is passed.
            mOrderBottomView.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    List<WithDrawGoldOnLineOrderStatusDetail.ExpressListBean> expressList = detail.getExpressList();
                    if (expressList != null && expressList.size() > 0) {
                        WithDrawGoldOnLineOrderStatusDetail.ExpressListBean expressListBean = expressList.get(0);
                        if (expressListBean != null) {
                            addressId = expressListBean.getAddressId();
                        }

                    }

                    RealGoldOrderConfirmActivity.startActivity(activity, detail.getOrderNo(), addressId);
                }
            });
            mOrderBottomView.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelOrder();
                }
            });
            // Like the wait-pay branch, this countdown uses the expireTime from the fetched detail.
            mOrderBottomView.start(activity, detail.getExpireTime());
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    mOrderBottomView.setVisibility(View.GONE);
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }
            });
        } else if (STATUS_TYPE.fromValue(detail.getStatus()).equals(STATUS_TYPE.STATUS_TYPE_FINISH_DELIVERY)) {
            // Finish-delivery adds payment rows and starts a day-based countdown to
            // autoReceiveTime, but only when the first express entry has an express number. OK
            // asks to confirm receipt. This branch leaves the bar's visibility as it was.
            initPayView(expressList);

            if (expressList != null && expressList.size() > 0) {
                WithDrawGoldOnLineOrderStatusDetail.ExpressListBean expressListBean = expressList.get(0);
                if (expressListBean != null && !TextUtils.isEmpty(expressListBean.getExpressNo())) {
                    mOrderBottomView.startDay(activity, expressListBean.getAutoReceiveTime());
                }
            }
            mOrderBottomView.setButtonText("确认收货");
            mOrderBottomView.setOnOkClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    okOrder();
                }
            });

        } else if (STATUS_TYPE.fromValue(detail.getStatus()).equals(STATUS_TYPE.STATUS_TYPE_PAYED)) {
            // Paid status shows only the express and payment rows, with the bottom bar hidden.
            initPayView(expressList);
            mOrderBottomView.setVisibility(View.GONE);
        } else {
            // Any status not matched above is handled like the paid status.
            initPayView(expressList);
            mOrderBottomView.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the bill screen for the order number in the detail field.
     */
    private void starBill() {
        BillActivity.startActivity(activity, detail.getOrderNo());
    }

    /**
     * Shows the express-number row when the first entry has a number, and the carrier row only
     * when a name is also present. This method never hides these rows. It then appends actual,
     * balance and online payment rows; dividers follow the first two only, and the online amount
     * uses the order_status_todo colour. Last, it makes the bill row open the bill screen.
     */
    private void initPayView(List<WithDrawGoldOnLineOrderStatusDetail.ExpressListBean> expressList) {
        if (expressList != null && expressList.size() > 0) {
            WithDrawGoldOnLineOrderStatusDetail.ExpressListBean expressListBean = expressList.get(0);
            if (expressListBean != null && !TextUtils.isEmpty(expressListBean.getExpressNo())) {
                mExpressNo.setVisibility(View.VISIBLE);
                mExpressNo.setSummary(expressListBean.getExpressNo());

                if (!TextUtils.isEmpty(expressListBean.getExpressName())) {
                    mExpressName.setVisibility(View.VISIBLE);
                    mExpressName.setSummary(expressListBean.getExpressName());
                }
            }
        }

        OrderTableRowView rowView1 = new OrderTableRowView(getContext());
        rowView1.setName("实际支付");
        rowView1.setValue(StringHelper.toRmbSigns(detail.getPayMoney()));
        mVgItemContainer.addView(rowView1);
        addLine();

        OrderTableRowView rowView2 = new OrderTableRowView(getContext());
        rowView2.setName("余额支付");
        rowView2.setValue(StringHelper.toRmbSigns(detail.getBalanceMoney()));
        mVgItemContainer.addView(rowView2);
        addLine();

        OrderTableRowView rowView3 = new OrderTableRowView(getContext());
        rowView3.setName("在线支付");
        rowView3.setValue(StringHelper.toRmbSigns(detail.getThirdPayMoney()));
        rowView3.setValueTextColor(R.color.order_status_todo);
        mVgItemContainer.addView(rowView3);

        mBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                starBill();
            }
        });
    }

    /**
     * Asks in a dialog that cannot be dismissed by back; only the positive button sends
     * cancelOrderQuery, and the negative button just closes it.
     */
    public void cancelOrder() {

        new IOSAlertDialog(activity).builder().setCancelable(false).setTitle("确定要取消订单？")
                .setPositiveButton(R.string.ok,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same reason as in onStart: this callback was built with a null
                                // activity.
                                mCancelOrderUICallback.setContext(activity);
                                //取消订单
                                OrderStatusManager.getInstance().cancelOrderQuery(activity, orderStatusInfo.getOrderNo(), mCancelOrderUICallback);
                            }
                        }).setNegativeButton(R.string.cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }


    /**
     * A success toasts and reloads the detail so the new status is drawn. A failed response toasts
     * the server's message, and a null response is reported as no network.
     */
    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback = new ProgressDlgUiCallback<GbResponse>(activity) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    ToastHelper.showToast(activity, "订单取消成功");
                    //调用订单状态查询
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);

                } else {
                    ToastHelper.showToast(activity, gbResponse);
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };


    /**
     * Same confirmation pattern as cancelOrder; the positive button sends confirmFetchBullionQuery
     * with the order number from the current detail.
     */
    public void okOrder() {
        new IOSAlertDialog(activity).builder().setCancelable(false).setTitle("确认已收到货？")
                .setPositiveButton(R.string.ok,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mConfirmFetchBullionUICallback.setContext(activity);
                                BullionWithdrawManager.getInstance().confirmFetchBullionQuery(activity, detail.getOrderNo(), mConfirmFetchBullionUICallback);
                            }
                        }).setNegativeButton(R.string.cancel,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    /**
     * Handles the receipt confirmation like the cancel result: reload on success, server message
     * on failure, no-network toast on null.
     */
    private final ProgressDlgUiCallback<GbResponse> mConfirmFetchBullionUICallback = new ProgressDlgUiCallback<GbResponse>(activity) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    ToastHelper.showToast(activity, "确认收货成功");
                    //调用订单状态查询
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                } else {
                    ToastHelper.showToast(activity, gbResponse);
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };

    /**
     * Shared by onStart, the countdowns and every reload. A success with a null parsed result
     * changes nothing on screen. Its error toasts use getActivity() rather than the activity
     * field.
     */
    ProgressDlgUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>> uiConcurrentCallback = new ProgressDlgUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>>(activity) {
        @Override
        public void processResult(GbResponse<WithDrawGoldOnLineOrderStatusDetail> response) {
            if (response != null) {
                if (response.isSucc()) {
                    if (response.getParsedResult() != null) {
                        // The field is assigned before setDetail because the helpers it calls read
                        // the field.
                        detail = response.getParsedResult();
                        setDetail(detail);
                    }
                } else {
                    ToastHelper.showToast(getActivity(), response);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
        }
    };

    /**
     * Passes the formatted orderMoney, the stored addressId (empty when no express entry has been
     * seen), the order number and the success listener, then shows the dialog.
     */
    private void showPasswordDialog() {
        PasswordDialogNew passwordDialog = new PasswordDialogNew(activity);
        passwordDialog.setPayMoney(StringHelper.toRmbSigns(detail.getOrderMoney()));
        passwordDialog.setAddressId(addressId);
        passwordDialog.setAddressId(true);
        passwordDialog.setOrderNo(detail.getOrderNo());
        passwordDialog.setOnPaySucceeded(mOnPaySucceeded);

        passwordDialog.show();
    }

    /**
     * After payment, fetches the detail for the order number the dialog reports, through
     * mBuyOrderDetailUiCallback. onViewOrder does nothing.
     */
    private final PasswordDialogNew.OnPaySucceeded mOnPaySucceeded =
            new PasswordDialogNew.OnPaySucceeded() {

                @Override
                public void onPaySucceeded(String orderNo) {
                    OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(activity, orderNo, mBuyOrderDetailUiCallback);

                }

                @Override
                public void onViewOrder(String orderNo) {

                }
            };

    /**
     * A plain IUiCallback rather than ProgressDlgUiCallback, so it needs no setContext; only
     * onPostExecute acts.
     */
    private ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>> mBuyOrderDetailUiCallback = new ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(GbResponse<WithDrawGoldOnLineOrderStatusDetail> gbResponse) {
            // On success this screen is finished so back does not return to an unpaid order; after
            // a failure the bottom bar is hidden and the order is reloaded here.
            if (gbResponse != null && gbResponse.isSucc()) {
                // A success with a null parsed result falls through to the reload below.
                final WithDrawGoldOnLineOrderStatusDetail buyOrderStatusDetail = gbResponse.getParsedResult();
                if (buyOrderStatusDetail != null) {
                    RealGoldOrderPaySuccActivity.startActivity(activity, buyOrderStatusDetail);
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

    /**
     * On a successful, non-null detail, builds an OrderInfo with its number and type, opens
     * OrderDetailActivity for a result and finishes this screen. A failure or null result does
     * nothing.
     */
    private ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>> mBuyOrderDetailUiCallback1 = new ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(GbResponse<WithDrawGoldOnLineOrderStatusDetail> gbResponse) {
            if (gbResponse != null && gbResponse.isSucc()) {
                final WithDrawGoldOnLineOrderStatusDetail buyOrderStatusDetail = gbResponse.getParsedResult();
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
