/*
 * Shows the repayments handed over by startActivity with their combined total, and on confirm asks
 * for a trade password. With a non-empty password it sends the comma-joined order numbers, the
 * total and the password to BorrowMoneyManager. A successful reply carries a new order number,
 * which is passed to OrderStatusManager to fetch the order detail; that detail opens
 * MakeRepayGoldSuccActivity. initData renders repaymentItemInfos and repaymentMoney, so
 * getBundleData must already have filled them from the extras. A response code of 0027 reopens the
 * password prompt through a dialog; any other failure shows a toast.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.borrowmoney.BorrowMoneyManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.borrowmoney.MakeRepaymentOrderInfo;
import com.galsalor.gbankerandroid.model.borrowmoney.RepaymentItemInfo;
import com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     Description:用户下还金单页面
 * </pre>
 */
public class MakeRepayGoldOrderActivity extends BaseActivity {

    /**
     * Keys shared by startActivity, which writes the extras, and getBundleData, which reads them
     * back.
     */
    private static final String BUNDLE_KEY_ARG_REPAYMENT_LIST = "RepaymentItemInfos";
    private static final String BUNDLE_KEY_ARG_TOTAL_MONEY = "TotalMoney";

    @InjectView(R.id.total_money_tv)
    TextView mTotalMoneyTv;

    @InjectView(R.id.repayment_list_container)
    LinearLayout mRepaymentListContainer;

    @InjectView(R.id.ok_btn)
    Button mOkBtn;

    /**
     * Replaced by the list from the extras in getBundleData; the empty default is what initData
     * and the order join iterate over when no bundle arrives.
     */
    private List<RepaymentItemInfo> repaymentItemInfos = new ArrayList<>();
    /**
     * Set once from the extras, then shown in the header and the password dialog and sent with the
     * order.
     */
    private long repaymentMoney;//多笔还金总额
    /**
     * 密码输入界面关闭的监听事件
     */
    private final PasswordDialogNew.PasswordDialogListener mPasswdDialogClosed = new PasswordDialogNew.PasswordDialogListener() {
        @Override
        public void onConfirmed(String passwd) {
            // An empty password sends no request and only shows a toast.
            if (!TextUtils.isEmpty(passwd)) {
                // Joins the order numbers with commas and no trailing separator, e.g. orders A, B,
                // C give "A,B,C"; an empty list gives "".
                StringBuffer orderlist = new StringBuffer();
                for (int i = 0; i < repaymentItemInfos.size(); i++) {
                    if (i == repaymentItemInfos.size() -1) {
                        orderlist.append(repaymentItemInfos.get(i).getOrderNo());
                    }else {
                        orderlist.append(repaymentItemInfos.get(i).getOrderNo() + ",");
                    }
                }
                // The reply is handled by mMakeRepaymentOrderUICallback, which shows a progress
                // dialog while the request runs.
                BorrowMoneyManager.getInstance().makeRepaymentOrderQueryer(MakeRepayGoldOrderActivity.this, orderlist.toString(),
                        repaymentMoney, passwd, mMakeRepaymentOrderUICallback);
            } else {
                ToastHelper.showToast(MakeRepayGoldOrderActivity.this, R.string.passwd_err_invalid);
            }
        }

        // Cancelling leaves the user on this screen with nothing submitted.
        @Override
        public void onCancel() {

        }
    };

    /**
     * 提交还金单回调
     */
    private final ProgressDlgUiCallback<GbResponse<MakeRepaymentOrderInfo>> mMakeRepaymentOrderUICallback =
            new ProgressDlgUiCallback<GbResponse<MakeRepaymentOrderInfo>>(this, true) {
                // A null response is treated as a network failure; anything else goes to
                // parseMakeLoanOrderResult.
                @Override
                protected void processResult(GbResponse<MakeRepaymentOrderInfo> gbResponse) {
                    if (null != gbResponse) {
                        parseMakeLoanOrderResult(gbResponse);
                    } else {
                        ToastHelper.showToast(MakeRepayGoldOrderActivity.this, R.string.no_network);
                    }

                }
            };


    /**
     * Used as the action of the error dialog in parseMakeLoanOrderResult, so the user can retry by
     * reopening the password prompt.
     */
    private View.OnClickListener mBtnConfirmOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            showPasswordDialog();
        }
    };

    /**
     * The list is cast to Serializable for the intent, so the caller must pass a serializable
     * implementation; getBundleData later casts it back to ArrayList.
     */
    public static void startActivity(Context context, List<RepaymentItemInfo> repaymentItemInfos, long repaymentSum) {
        Intent intent = new Intent(context, MakeRepayGoldOrderActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_REPAYMENT_LIST, (Serializable) repaymentItemInfos);
        intent.putExtra(BUNDLE_KEY_ARG_TOTAL_MONEY, repaymentSum);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_repaygold_order;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void getBundleData(Bundle data) {
        super.getBundleData(data);
        // With no bundle the fields keep their defaults: an empty list and a total of zero.
        if (data != null) {
            repaymentItemInfos = (ArrayList<RepaymentItemInfo>) data.getSerializable(BUNDLE_KEY_ARG_REPAYMENT_LIST);
            repaymentMoney = data.getLong(BUNDLE_KEY_ARG_TOTAL_MONEY);
        }
    }

    @Override
    public void initData() {
        mTotalMoneyTv.setText(StringHelper.toRmb(repaymentMoney, false, false));
        // Clearing first keeps rows from being duplicated if initData runs again.
        mRepaymentListContainer.removeAllViews();
        for (int i = 0; i < repaymentItemInfos.size(); i++) {
            RepaymentItemInfo item = repaymentItemInfos.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_repayment_order, null);
            TextView itemRepaymentMoney = (TextView) view.findViewById(R.id.item_repayment_money_tv);
            TextView itemInterest = (TextView) view.findViewById(R.id.item_interest_tv);
            TextView itemPenalty = (TextView) view.findViewById(R.id.item_penalty_tv);
            View dividerView = view.findViewById(R.id.divider_view);
            // Each row shows principal plus interest plus due interest, e.g. 1000, 20 and 5 give
            // 1025 before formatting.
            itemRepaymentMoney.setText(StringHelper.toRmb(item.getLoanMoney() + item.getTotalInterest() + item.getTotalDueInterest(), true, false));
            // The interest and penalty lines appear only for positive amounts, so zero or negative
            // values hide them.
            if (item.getTotalInterest() > 0) {
                itemInterest.setVisibility(View.VISIBLE);
                itemInterest.setText("含利息" + StringHelper.toRmb(item.getTotalInterest(), true, false));
            } else {
                itemInterest.setVisibility(View.GONE);
            }
            if (item.getTotalDueInterest() > 0) {
                itemPenalty.setVisibility(View.VISIBLE);
                itemPenalty.setText("含违约金" + StringHelper.toRmb(item.getTotalDueInterest(), true, false));
            } else {
                itemPenalty.setVisibility(View.GONE);
            }
            // The divider is hidden on the last row so dividers only sit between rows.
            if (i == repaymentItemInfos.size() - 1) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            mRepaymentListContainer.addView(view);
        }
    }

    @OnClick(R.id.ok_btn)
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.ok_btn:
                showPasswordDialog();
                break;
        }
    }

    /**
     * 显示输入交易密码的对话框
     */
    private void showPasswordDialog() {
        // A new dialog is built on each call, showing the formatted total, and it reports the
        // entered password to mPasswdDialogClosed.
        PasswordDialogNew passwordDialog = new PasswordDialogNew(this);
        passwordDialog.setTitle("还金");
        passwordDialog.setPayMoney(StringHelper.toRmbSigns(repaymentMoney, true));
        passwordDialog.setDefault(false);
        passwordDialog.setBottomHint("");
        passwordDialog.setListener(mPasswdDialogClosed);
        passwordDialog.show(false);
    }

    /**
     * 解析下还金单返回结果的方法
     *
     * @param gbResponse 下单返回结果
     */
    private void parseMakeLoanOrderResult(GbResponse<MakeRepaymentOrderInfo> gbResponse) {
        // The prize-info query runs only when the reply succeeded and carries a parsed order; a
        // successful reply without one does nothing.
        if (gbResponse.isSucc()) {
            if (gbResponse.getParsedResult() != null) {
                MakeRepaymentOrderInfo makeRepaymentOrderInfo = gbResponse.getParsedResult();
                if (makeRepaymentOrderInfo != null) {
                    OrderStatusManager.getInstance().getUserPrizeInfoQuery(MakeRepayGoldOrderActivity.this,
                            makeRepaymentOrderInfo.getOrderNo(), uiConcurrentCallback);
                }
            }
        } else {
            // Code 0027 goes to IOSDialogHelper.showPaymentPasswdErr with the retry listener;
            // every other failure shows the response in a toast.
            if ("0027".equals(gbResponse.getCode())) {
                IOSDialogHelper.showPaymentPasswdErr(this, gbResponse.getMsg(), mBtnConfirmOnClickListener);
            } else {
                ToastHelper.showToast(this, gbResponse);
            }
        }
    }

    /**
     * Second step after placing the order: a successful reply with detail opens the success
     * screen, while this activity is not finished here.
     */
    ProgressDlgUiCallback<GbResponse<UserPrizeInfoOrderDetail>> uiConcurrentCallback =
            new ProgressDlgUiCallback<GbResponse<UserPrizeInfoOrderDetail>>(this, true) {

                @Override
                public void processResult(GbResponse<UserPrizeInfoOrderDetail> response) {
                    // A null response means the request failed to communicate, shown as the
                    // no-network toast.
                    if (response != null) {
                        if (response.isSucc()) {
                            if (response.getParsedResult() != null) {
                                UserPrizeInfoOrderDetail userPrizeInfoOrderDetail = response.getParsedResult();
                                if (userPrizeInfoOrderDetail != null) {
                                    MakeRepayGoldSuccActivity.startActivity(MakeRepayGoldOrderActivity.this, userPrizeInfoOrderDetail);
                                }
                            }

                        } else {
                            ToastHelper.showToast(MakeRepayGoldOrderActivity.this, response);
                        }

                    } else {
                        // 通信失败
                        ToastHelper.showToast(MakeRepayGoldOrderActivity.this, R.string.no_network);
                    }
                }

            };

}
