/*
 * Shows the detail of one store-gold order inside OrderDetailActivity and drives the actions on
 * it. The detail for the activity's order number is fetched on each onStart, after a successful
 * cancel and when the payment countdown ends. uiConcurrentCallback stores each result in detail,
 * and setDetail rebuilds the rows from it. For an order still in the initial status, the bottom
 * view's OK button checks real-name and payment-password state, then opens a password dialog whose
 * confirmation sends the receipt confirmation; its cancel button asks first and then sends a
 * cancel request. The callbacks share the activity, orderStatusInfo and detail fields, so the
 * detail must have loaded before any action runs.
 */
package com.galsalor.gbankerandroid.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.iwgang.countdownview.CountdownView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.biz.storegold.StoreGoldManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.order.BasicOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.StoreGoldOrderStatusDetail;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.about.FAQActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.StoreDetailActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.payment.SetPaymentPwdActivity;
import com.galsalor.gbankerandroid.ui.verify.VerifyRealNameActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.RowView;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowView;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderTableRowWithNameDetailView;
import com.galsalor.gbankerandroid.ui.view.withdraw.OrderDetailBottomView;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;
import java.util.Locale;

/**
 * 存金明细
 */

public class StoreGoldOrderDetailFragment extends BaseFragment{
    /**
     * Host activity, assigned in onStart. The callbacks below are built before it is set, so each
     * request first passes it in through setContext.
     */
    OrderDetailActivity activity;
    /**
     * Order summary taken from the host; only its order number is used, to fetch the detail and to
     * cancel the order.
     */
    OrderInfo orderStatusInfo;
    /**
     * Last successfully parsed detail, read by the click handlers and the password flow after
     * setDetail has run.
     */
    StoreGoldOrderStatusDetail detail;
    @InjectView(R.id.order_info)
    OrderTableRowView orderInfoView;
    @InjectView(R.id.order_item_interest_money)
    OrderTableRowView interestMoneyView;
    @InjectView(R.id.startTime)
    RowView mStartTimeView;
    @InjectView(R.id.endTime)
    RowView mEndTimeView;
    @InjectView(R.id.orderStatus)
    AppCompatTextView mTvOrderStatus;
    @InjectView(R.id.orderTime)
    AppCompatTextView mTvOrderTime;
    @InjectView(R.id.store_shop_detail)
    SettingRowView mStoreShopDetail;
    @InjectView(R.id.orderBottomView)
    OrderDetailBottomView mOrderBottomView;
    @InjectView(R.id.orderReceiptsContainer)
    ViewGroup mVgOrderReceiptsContainer;
    @InjectView(R.id.ll_container)
    ViewGroup mVgContainer;
    @InjectView(R.id.tv_contract_view_url)
    View mContractViewUrl;
    private ConcurrentManager.IJob mJob;
    /**
     * Handles the cancel response. On success it shows a toast and refetches the detail, so
     * setDetail redraws the order and hides the bottom view once the status is no longer initial.
     * A failed response is shown as a toast with its message, and a null response is treated as no
     * network.
     */
    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback = new ProgressDlgUiCallback<GbResponse>(activity) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    ToastHelper.showToast(activity, "订单取消成功");
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getStoreOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                } else {
                    ToastHelper.showToast(activity, gbResponse);
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.galsalor.gbankerandroid.R.layout.fragment_store_order_detail,
                container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the verification or password-setup screens also
        // refreshes the order.
        activity = (OrderDetailActivity) getActivity();
        orderStatusInfo = activity.getOrderStatusInfo();
        uiConcurrentCallback.setContext(activity);
        OrderStatusManager.getInstance().getStoreOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
    }

    /**
     * Shared callback for every detail fetch. A successful response with a null parsed result
     * leaves the screen unchanged, while a failed or null response only shows a toast.
     */
    ProgressDlgUiCallback<GbResponse<StoreGoldOrderStatusDetail>> uiConcurrentCallback = new ProgressDlgUiCallback<GbResponse<StoreGoldOrderStatusDetail>>(activity) {

        @Override
        public void processResult(GbResponse<StoreGoldOrderStatusDetail> response) {
            if (response != null) {
                if (response.isSucc()) {
                    if (response.getParsedResult() != null) {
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
     * Appends a divider one line_height tall, indented on the left by the horizontal activity
     * margin, below the last receipt row.
     */
    private void addLine() {
        View line = new View(getContext());
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getContext().getResources().getDimensionPixelSize(R.dimen.line_height));
        p.setMargins(getContext().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin), 0, 0, 0);
        line.setBackgroundResource(R.color.divider_color);
        mVgOrderReceiptsContainer.addView(line, p);
    }

    /**
     * Rebuilds the screen from a detail. The receipts container is emptied first so that repeated
     * refreshes do not stack duplicate rows.
     */
    public void setDetail(StoreGoldOrderStatusDetail detail) {
        mVgOrderReceiptsContainer.removeAllViews();
        orderInfoView.setName(detail.getOrderDescription());
        orderInfoView.setValue(StringHelper.toG(detail.getOrderGoldWeight(), true));
        mTvOrderStatus.setText(detail.getStatusStr());
        mTvOrderTime.setText(String.format(Locale.CHINA, "交易时间：%s", detail.getOrderTime()));
        // sub type 9: store gold without interest, shows the unfreeze date instead
        if (detail.getSubType() == 9) {
            // Within sub type 9, the unfreeze row and its container are shown only when an
            // unfreeze time exists; the end-date row is hidden in both cases.
            if (!TextUtils.isEmpty(detail.getUnfreezeTime())) {
                mVgContainer.setVisibility(View.VISIBLE);
                interestMoneyView.setVisibility(View.VISIBLE);
                interestMoneyView.setName("解冻日");
                interestMoneyView.setValue(DateHelper.formatSimple(detail.getUnfreezeTime()));
                mStartTimeView.setSummary(DateHelper.formatSimple(detail.getClearStartDate()));
            } else {
                mVgContainer.setVisibility(View.GONE);
                interestMoneyView.setVisibility(View.GONE);
            }
            mEndTimeView.setVisibility(View.GONE);
        } else {
            // Other sub types show the clearing rate as a percentage in the interest row, plus the
            // start and end dates.
            interestMoneyView.setValue(StringHelper.toPercent(detail.getClearRate(), true));
            mStartTimeView.setSummary(DateHelper.formatSimple(detail.getClearStartDate()));
            mEndTimeView.setSummary(DateHelper.formatSimple(detail.getClearEndDate()));
        }

        // With no contract URL the link is hidden.
        if (!TextUtils.isEmpty(detail.getContractViewUrl())) {
            mContractViewUrl.setVisibility(View.VISIBLE);
            mContractViewUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    FAQActivity.startActivity(activity, detail.getContractViewUrl());
                }
            });
        } else {
            mContractViewUrl.setVisibility(View.GONE);
        }
        // Sets the offline_mode app value before opening the store detail for the order's store
        // id.
        mStoreShopDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AppManager.getAppManager().putVal("offline_mode","1");
                StoreDetailActivity.startActivity(getContext(),detail.getStoreId());
            }
        });
        List<StoreGoldOrderStatusDetail.OrderReceiptsBean> orderReceiptsBeanList = detail.getOrderReceipts();
        // Each receipt gives one row with the checked weight, the deposited weight and the loss
        // rate with a percent sign appended. A divider follows every entry, including a null entry
        // that adds no row, so two receipts yield row, line, row, line.
        if (orderReceiptsBeanList != null && orderReceiptsBeanList.size() > 0) {
            for (StoreGoldOrderStatusDetail.OrderReceiptsBean item : orderReceiptsBeanList) {
                if (item != null) {
                    OrderTableRowWithNameDetailView view = new OrderTableRowWithNameDetailView(getContext());
                    String name = String.format(Locale.CHINA, "实物克重%s克", StringHelper.toG(item.getCheckGoldWeight(), false));
                    String value = String.format(Locale.CHINA, "存入克重%s克", StringHelper.toG(item.getReceiptGoldWeight(), false));
                    String detailStr = String.format(Locale.CHINA, "损耗率%s", StringHelper.toRmb(item.getLossRate(), false)) + "%";
                    view.setData(name, value, detailStr);
                    mVgOrderReceiptsContainer.addView(view);
                }
                addLine();
            }
        }

        // Only an order whose status maps to STATUS_TYPE_INITIAL gets the confirm and cancel
        // actions and a countdown to its expire time; any other status hides the bottom view.
        if (BasicOrderStatusDetail.STATUS_TYPE.fromValue(detail.getStatus()).equals(BasicOrderStatusDetail.STATUS_TYPE.STATUS_TYPE_INITIAL)) {
            mOrderBottomView.setVisibility(View.VISIBLE);
            mOrderBottomView.setOnOkClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // OK first asks whether the logged-in user, identified by phone, has real-name
                    // info; queryUserHasRealInfoUiCallback decides the next step.
                    queryUserHasRealInfoUiCallback.setContext(activity);
                    VerifyManager.getInstance().queryUserHasRealInfo(activity, LoginManager.getInstance().getUserInfo(activity).getPhone(), queryUserHasRealInfoUiCallback);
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
            mOrderBottomView.start(activity, detail.getExpireTime());
            // When the countdown runs out, the actions are hidden at once and the detail is
            // refetched to show the order's current status.
            mOrderBottomView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    mOrderBottomView.setVisibility(View.GONE);
                    uiConcurrentCallback.setContext(activity);
                    OrderStatusManager.getInstance().getStoreOrderDetail(activity, orderStatusInfo.getOrderNo(), uiConcurrentCallback);
                }
            });
        } else {
            mOrderBottomView.setVisibility(View.GONE);
        }
    }


    /**
     * Asks for confirmation in a dialog built with setCancelable(false). Only the positive button
     * sends the cancel request, which mCancelOrderUICallback handles; the negative button only
     * reports the click.
     */
    public void cancelOrder() {
        new IOSAlertDialog(activity).builder().setCancelable(false).setTitle("确定要取消订单？")
                .setPositiveButton(R.string.ok,
                        new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                mCancelOrderUICallback.setContext(activity);
                                OrderStatusManager.getInstance().cancelOrderQuery(activity, orderStatusInfo.getOrderNo(), mCancelOrderUICallback);
                            }
                        })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                    }
                }).show();
    }


    /**
     * Receives the entered payment password. A null or empty entry is ignored. Otherwise the
     * receipt confirmation for the detail's order number is sent with the password, and the
     * returned job is kept in mJob. Cancelling does nothing.
     */
    private final PasswordDialogNew.PasswordDialogListener mPasswdDialogClosed = new PasswordDialogNew.PasswordDialogListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onConfirmed(String passwd) {
            if (passwd != null && !TextUtils.isEmpty(passwd)) {
                updateConfirmReceiptGoldUICallback.setContext(activity);
                mJob = StoreGoldManager.getInstance().updateConfirmReceiptGold(activity, detail.getOrderNo(), passwd,
                        updateConfirmReceiptGoldUICallback);

            }
        }
    };


    /**
     * Handles the receipt confirmation. Success shows a dialog built with setCancelable(false)
     * whose OK button finishes the host activity, closing the detail screen.
     */
    private final ProgressDlgUiCallback<GbResponse> updateConfirmReceiptGoldUICallback = new ProgressDlgUiCallback<GbResponse>(activity) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    new IOSAlertDialog(activity).builder().setCancelable(false).setTitle("确认成功，请等待业务员处理")
                            .setPositiveButton(R.string.ok,
                                    new View.OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(View v) {
                                            VdsAgent.onClick(this, v);
                                            activity.finish();
                                        }
                                    }).show();
                } else {
                    // Code "0027" gets a dedicated payment-password error dialog whose retry
                    // button is mBtnConfirmOnClickListener. Any other failure is shown as a toast
                    // through the callback's own context.
                    if ("0027".equals(gbResponse.getCode())) {
                        IOSDialogHelper.showPaymentPasswdErr(activity, gbResponse.getMsg(), mBtnConfirmOnClickListener);
                    } else {
                        ToastHelper.showToast(mContext.get(), gbResponse);
                    }
                }
            } else {
                ToastHelper.showToast(activity, R.string.no_network);
            }
        }
    };

    /**
     * Reopens the password dialog for another attempt, but only when a detail has been loaded,
     * because the dialog needs its order number.
     */
    private View.OnClickListener mBtnConfirmOnClickListener = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            if (detail != null)
                showPasswordDialog();
        }
    };
    /**
     * Builds a new dialog on each call, tied to the detail's order number and reporting to
     * mPasswdDialogClosed.
     */
    private void showPasswordDialog() {
        PasswordDialogNew passwordDialog = new PasswordDialogNew(activity);
        passwordDialog.setTitle("确认存金");
        passwordDialog.setOrderNo(detail.getOrderNo());
        passwordDialog.setDefault(false);
        passwordDialog.setListener(mPasswdDialogClosed);
        passwordDialog.show();
    }


    /**
     * Chooses the next confirmation step. A user without real-name info goes to real-name
     * verification, a user with it but no payment password goes to set one, and only a user with
     * both gets the password dialog. A failed, null or empty response does nothing. The callback
     * is built with a null context, so setContext(activity) must run before the query, as the OK
     * handler does.
     */
    ProgressDlgUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback = new ProgressDlgUiCallback<GbResponse<RealInfo>>(null) {

        @Override
        public final void processResult(GbResponse<RealInfo> resp) {
            if (resp != null && resp.isSucc()) {
                RealInfo realInfo = resp.getParsedResult();
                if (realInfo != null) {
                    if (realInfo.isHasRealInfo()) {
                        if (realInfo.isHasPayPw()) {
                            showPasswordDialog();
                        } else {
                            SetPaymentPwdActivity.startActivity(mContext.get(), false);
                        }
                    } else {
                        VerifyRealNameActivity.startActivity(activity, true, false);
                    }
                }
            }
        }
    };
}
