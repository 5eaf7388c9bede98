/*
 * Shows the store's receipt for one order and sends the user's confirmation of it. startActivity
 * passes the order number as an extra, and getBundleData reads it back. initView attaches the
 * adapter and the click listener, then initData loads the receipt detail, whose callback fills the
 * text rows and the list and keeps the detail. The confirm button opens a password dialog, and the
 * confirmed password is sent with the order number. mJob holds the latest request so that
 * onDestroy can cancel it.
 */
package com.galsalor.gbankerandroid.ui.storegold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.storegold.StoreGoldManager;
import com.galsalor.gbankerandroid.model.storegold.ReceiptGoldDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.storegold.ReceiptGoldDetailAdapter;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 存金确认: once the store has weighed the gold handed in, shows the receipt (per gold type and in
 * total) and lets the user confirm it with the payment password.
 */
public class StoreGoldConfirmActivity extends BaseActivity {

    /**
     * startActivity and getBundleData must use this same key.
     */
    private static final String BUNDLE_KEY_ARG_ORDER_NO = "orderNo";

    @InjectView(R.id.store_gold_confirm_deposit_name)
    TextView mTvDepositName;

    @InjectView(R.id.store_gold_confirm_date)
    TextView mTvDate;

    @InjectView(R.id.store_gold_confirm_gold_weight)
    TextView mTvGoldWeight;

    @InjectView(R.id.store_gold_confirm_be_gold_weight)
    TextView mTvBeGoldWeight;

    @InjectView(R.id.store_gold_confirm_rate)
    TextView mTvRate;

    @InjectView(R.id.store_gold_confirm_listview)
    ListView mListView;

    @InjectView(R.id.store_gold_confirm_ok)
    Button mBtnConfirm;

    /**
     * Null or empty when the extra is missing. In that case initData loads nothing and the confirm
     * button stays inert.
     */
    private String orderNo;

    /**
     * Set only by a successful load that returned a non-null detail; the confirm listener checks
     * it before allowing a confirmation.
     */
    private ReceiptGoldDetail receiptGoldDetail;

    private ReceiptGoldDetailAdapter mAdapter;

    /**
     * Holds only the most recent request: the confirmation job replaces the load job's handle, so
     * onDestroy cancels only the last one started.
     */
    private ConcurrentManager.IJob mJob;

    public static void startActivity(Context context, String orderNo) {
        Intent intent = new Intent(context, StoreGoldConfirmActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_gold_confirm;
    }

    @Override
    protected String getToolbarTitle() {
        return "存金确认";
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            orderNo = bundle.getString(BUNDLE_KEY_ARG_ORDER_NO);
        }
    }

    @Override
    public void initView() {
        mAdapter = new ReceiptGoldDetailAdapter(this);
        mListView.setAdapter(mAdapter);
        mBtnConfirm.setOnClickListener(mBtnConfirmOnClickListener);
    }

    /**
     * Loads only with a non-empty order number and keeps the job so that onDestroy can cancel it.
     */
    @Override
    public void initData() {
        if (!TextUtils.isEmpty(orderNo)) {
            mJob = StoreGoldManager.getInstance().listReceiptGoldDetail(this, orderNo, mReceiptGoldDetailUiCallback);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mJob != null) {
            mJob.cancelJob();
            mJob = null;
        }
    }

    /**
     * A null response shows the no-network toast, and a failed one shows the server's message
     * through ToastHelper. A successful response with a null detail changes nothing on screen.
     * Weights are formatted with StringHelper.toG(…, true) and the rate with toPercent before
     * display.
     */
    private final ProgressDlgUiCallback<GbResponse<ReceiptGoldDetail>> mReceiptGoldDetailUiCallback =
            new ProgressDlgUiCallback<GbResponse<ReceiptGoldDetail>>(this) {
                @Override
                protected void processResult(GbResponse<ReceiptGoldDetail> gbResponse) {
                    if (gbResponse != null) {
                        if (gbResponse.isSucc()) {
                            ReceiptGoldDetail detail = gbResponse.getParsedResult();
                            if (detail != null) {
                                // Stored before the views are filled; from this point the confirm
                                // button opens the password dialog.
                                receiptGoldDetail = detail;
                                mTvDepositName.setText(detail.getDepositName());
                                mTvDate.setText(detail.getDate());
                                mTvGoldWeight.setText(StringHelper.toG(detail.getGoldWeight(), true));
                                mTvBeGoldWeight.setText(StringHelper.toG(detail.getBeGoldWeight(), true));
                                mTvRate.setText(StringHelper.toPercent(detail.getRate()));
                                mAdapter.setDatas(detail.getReceiptGoldDetailLists());
                            }
                        } else {
                            ToastHelper.showToast(StoreGoldConfirmActivity.this, gbResponse);
                        }
                    } else {
                        ToastHelper.showToast(StoreGoldConfirmActivity.this, R.string.no_network);
                    }
                }
            };

    /**
     * Does nothing until the receipt has loaded.
     */
    private final View.OnClickListener mBtnConfirmOnClickListener = new View.OnClickListener() {
        // This listener is also handed to the wrong-password dialog as its retry action, so a
        // retry reopens the password dialog through the same check.
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (receiptGoldDetail != null) {
                showPasswordDialog();
            }
        }
    };

    /**
     * Builds a new dialog on each call and gives it the order number and the listener that submits
     * the password.
     */
    private void showPasswordDialog() {
        PasswordDialogNew passwordDialog = new PasswordDialogNew(this);
        passwordDialog.setTitle("确认存金");
        passwordDialog.setOrderNo(orderNo);
        passwordDialog.setDefault(false);
        passwordDialog.setListener(mPasswdDialogClosed);
        passwordDialog.show();
    }

    /**
     * Cancelling does nothing and leaves the receipt on screen for another try. An empty password
     * is dropped without a request.
     */
    private final PasswordDialogNew.PasswordDialogListener mPasswdDialogClosed = new PasswordDialogNew.PasswordDialogListener() {
        @Override
        public void onCancel() {
        }

        @Override
        public void onConfirmed(String passwd) {
            if (!TextUtils.isEmpty(passwd)) {
                // Sends the order number and the password together; the reply goes to
                // mUpdateConfirmReceiptGoldUiCallback.
                mJob = StoreGoldManager.getInstance().updateConfirmReceiptGold(StoreGoldConfirmActivity.this,
                        orderNo, passwd, mUpdateConfirmReceiptGoldUiCallback);
            }
        }
    };

    /**
     * On success the screen closes with the dialog's OK; a wrong payment password ("0027") offers
     * the password dialog again.
     */
    private final ProgressDlgUiCallback<GbResponse> mUpdateConfirmReceiptGoldUiCallback =
            new ProgressDlgUiCallback<GbResponse>(this) {
                @Override
                protected void processResult(GbResponse gbResponse) {
                    if (gbResponse != null) {
                        if (gbResponse.isSucc()) {
                            // Because the dialog can't be cancelled, the user has to press OK, and
                            // only that press closes the activity.
                            new IOSAlertDialog(StoreGoldConfirmActivity.this).builder().setCancelable(false)
                                    .setTitle("确认成功，请等待业务员处理")
                                    .setPositiveButton(R.string.ok, new View.OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(View v) {
                                            VdsAgent.onClick(this, v);
                                            finish();
                                        }
                                    }).show();
                        } else if ("0027".equals(gbResponse.getCode())) {
                            // Every other failure code falls through to the toast below; only this
                            // code gets a dialog with a retry.
                            IOSDialogHelper.showPaymentPasswdErr(StoreGoldConfirmActivity.this, gbResponse.getMsg(),
                                    mBtnConfirmOnClickListener);
                        } else {
                            ToastHelper.showToast(StoreGoldConfirmActivity.this, gbResponse);
                        }
                    } else {
                        ToastHelper.showToast(StoreGoldConfirmActivity.this, R.string.no_network);
                    }
                }
            };
}
