/*
 * Shows a pending gold transfer-in order for confirmation and drives its payment. startActivity
 * wraps the product and the order with Parceler and remembers the calling activity. getBundleData
 * unwraps them, and initView fills the labels and arms the next button only when both arrived.
 * Next opens the password dialog, and a non-empty password goes to the confirm request. A
 * successful confirm fetches the order detail, and that callback opens the success screen and
 * finishes this screen and the remembered caller.
 */
package com.galsalor.gbankerandroid.ui.depositgold;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.Trans2DepositOrderStatusDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.order.OrderDetailActivity;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

import org.parceler.Parcels;

/**
 * 转入黄金订单确认
 */
public class AddDepositGoldOrderConfirmActivity extends BaseActivity {

    public static final int DEPOSIT_GOLD_ORDER_TYPE_INTO = 11;

    /**
     * startActivity writes these extras and getBundleData reads them. Changing only one side
     * leaves the fields null and the next button disabled.
     */
    private static final String BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT = "depositGoldProduct";
    private static final String BUNDLE_KEY_ARG_DEPOSIT_GOLD_ORDER = "depositGoldOrder";

    @InjectView(R.id.deposit_name)
    TextView mTvDepositName;
    @InjectView(R.id.deposit_weight)
    TextView mTvDepositWeight;
    @InjectView(R.id.deposit_rate)
    TextView mTvDepositRate;
    @InjectView(R.id.deposit_interest_start)
    TextView mTvInterestStart;
    @InjectView(R.id.deposit_interest_end)
    TextView mTvInterestEnd;
    @InjectView(R.id.deposit_tips)
    TextView mTvDepositTips;
    @InjectView(R.id.deposit_next)
    TextView mBtnNext;

    /**
     * Both stay null if their extra is missing, so initView checks them together before anything
     * dereferences them.
     */
    private Deposit depositGold;
    private DepositGoldOrder depositGoldOrder;

    /**
     * Static, so startActivity can pass the launching screen to the new instance. It is finished
     * only on the success path, and it is held until then or until the next launch overwrites it.
     */
    private static Activity lastActivity;

    private View.OnClickListener mNextOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            showPasswordDialog();
        }
    };
    private ConcurrentManager.IUiCallback<GbResponse<Trans2DepositOrderStatusDetail>> mTrans2DepositOrderStatusDetailUiCallback = new ConcurrentManager.IUiCallback<GbResponse<Trans2DepositOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(GbResponse<Trans2DepositOrderStatusDetail> response) {
            // A null or failed response, or a null parsed detail, ends here silently and leaves
            // the user on this screen.
            if (response != null && response.isSucc()) {
                final Trans2DepositOrderStatusDetail trans2DepositOrderStatusDetail = response.getParsedResult();
                if (trans2DepositOrderStatusDetail != null) {
                    // change to success activity
                    AddDepositGoldSuccActivity.startActivity(AddDepositGoldOrderConfirmActivity.this,
                            trans2DepositOrderStatusDetail);
                    // Finishing both this screen and its launcher means back navigation from the
                    // success screen skips both.
                    AddDepositGoldOrderConfirmActivity.this.finish();
                    AppManager.getAppManager().finishActivity(lastActivity);
                }
            }
        }

        @Override
        public void onProgressUpdate(int progress) {
        }

        @Override
        public void onCancelled() {
        }
    };

    /**
     * Alternative result handler. It opens the order detail page for the returned order number and
     * type instead of the success screen, and it finishes only this screen, not the caller.
     */
    private ConcurrentManager.IUiCallback<GbResponse<Trans2DepositOrderStatusDetail>> mTrans2DepositOrderStatusDetailUiCallback1 = new ConcurrentManager.IUiCallback<GbResponse<Trans2DepositOrderStatusDetail>>() {

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(GbResponse<Trans2DepositOrderStatusDetail> response) {
            if (response != null && response.isSucc()) {
                final Trans2DepositOrderStatusDetail trans2DepositOrderStatusDetail = response.getParsedResult();
                if (trans2DepositOrderStatusDetail != null) {
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setOrderNo(trans2DepositOrderStatusDetail.getOrderNo());
                    orderInfo.setOrderType(trans2DepositOrderStatusDetail.getOrderType());
                    OrderDetailActivity.startActivityForResult(AddDepositGoldOrderConfirmActivity.this, orderInfo);
                    AddDepositGoldOrderConfirmActivity.this.finish();
                }
            }
        }

        @Override
        public void onProgressUpdate(int progress) {
        }

        @Override
        public void onCancelled() {
        }
    };

    private PasswordDialogNew.PasswordDialogListener mOnPasswdDialogClosed = new PasswordDialogNew.PasswordDialogListener() {
        @Override
        public void onConfirmed(String passwd) {

            // A null or empty password never reaches the server. The user gets a toast and must
            // tap next again.
            if (passwd != null && passwd.length() > 0) {
                DepositGoldManager.getInstance().insertDepositGoldConfirm(AddDepositGoldOrderConfirmActivity.this,
                        depositGoldOrder.getOrderNo(), passwd, mInsertDepositGoldConfirmUiCallback);
            } else {
                ToastHelper.showToast(AddDepositGoldOrderConfirmActivity.this, R.string.passwd_err_invalid);
            }
        }

        @Override
        public void onCancel() {
        }
    };
    /**
     * Confirm result handler. On success it fetches the status detail for the same order number,
     * which mTrans2DepositOrderStatusDetailUiCallback turns into the success screen. The "0027"
     * code shows the payment-password error dialog, other failures toast the response, and a null
     * response is reported as no network.
     */
    private ProgressDlgUiCallback<GbResponse> mInsertDepositGoldConfirmUiCallback = new ProgressDlgUiCallback<GbResponse>(
            this) {
        @Override
        protected void processResult(GbResponse response) {
            if (response != null) {
                if (response.isSucc()) {
                    OrderStatusManager.getInstance().getTrans2DepositGoldOrderDetail(AddDepositGoldOrderConfirmActivity.this,
                            depositGoldOrder.getOrderNo(), mTrans2DepositOrderStatusDetailUiCallback);
                } else if ("0027".equals(response.getCode())) {
                    IOSDialogHelper.showPaymentPasswdErr(AddDepositGoldOrderConfirmActivity.this,
                            response.getMsg(), paymentPasswdErrDialogPositiveButtonListener);
                } else {
                    ToastHelper.showToast(mContext.get(), response);
                }
            } else {
                ToastHelper.showToast(AddDepositGoldOrderConfirmActivity.this, R.string.no_network);
            }
        }
    };
    /**
     * Positive button of the password error dialog, so a retry stays on this screen. Each retry
     * builds a fresh password dialog.
     */
    private View.OnClickListener paymentPasswdErrDialogPositiveButtonListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            AddDepositGoldOrderConfirmActivity.this.showPasswordDialog();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_deposit_gold_order_confirm;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            Parcelable parcelDepositGoldOrder = bundle.getParcelable(BUNDLE_KEY_ARG_DEPOSIT_GOLD_ORDER);
            // Either extra may be absent, leaving its field null and the button disabled by
            // initView.
            if (parcelDepositGoldOrder != null)
                depositGoldOrder = Parcels.unwrap(parcelDepositGoldOrder);
            Parcelable parcelDepositGold = bundle.getParcelable(BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT);
            if (parcelDepositGold != null) {
                depositGold = Parcels.unwrap(parcelDepositGold);
            }
        }
    }

    @Override
    public void initView() {
        // The button gets its listener only when both objects are present; otherwise it is
        // disabled. This also keeps showPasswordDialog from reading a null order.
        if (depositGoldOrder != null && depositGold != null) {
            // For a product named "A" the label reads "转入A". The fixed China locale makes the
            // formatting independent of the device locale.
            mTvDepositName.setText(String.format(Locale.CHINA, "转入%s", depositGold.getDepositName()));
            // Uses the two-argument toG with false, while the dialog title hint uses the
            // one-argument form of the same weight.
            mTvDepositWeight.setText(StringHelper.toG(depositGoldOrder.getGoldWeight(), false));
            mTvDepositRate.setText(StringHelper.toPercent(depositGoldOrder.getRate()));
            mTvInterestStart.setText(DateHelper.formatSimple(depositGoldOrder.getInterestStart()));
            mTvInterestEnd.setText(DateHelper.formatSimple(depositGoldOrder.getInterestEnd()));
            mBtnNext.setOnClickListener(mNextOnClickListener);
            mTvDepositTips.setText(PromptInfoHelper.getDemand2DepositPrompt(this));
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    @Override
    public void initData() {

    }

    /**
     * 启动转入黄金订单确认Activity
     */
    public static void startActivity(Context context, Deposit depositGold, DepositGoldOrder depositGoldOrder) {
        Intent intent = new Intent(context, AddDepositGoldOrderConfirmActivity.class);
        Parcelable parcelProduct = Parcels.wrap(depositGold);
        intent.putExtra(BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT, parcelProduct);
        Parcelable parcelOrder = Parcels.wrap(depositGoldOrder);
        intent.putExtra(BUNDLE_KEY_ARG_DEPOSIT_GOLD_ORDER, parcelOrder);
        // The context must be an Activity, or this cast throws before the screen starts. The
        // stored reference is what the success callback finishes.
        lastActivity = (Activity) context;
        context.startActivity(intent);
    }

    private void showPasswordDialog() {
        // A new dialog on every call. It shows the order's gold weight as the title hint and
        // carries the order number, and mOnPasswdDialogClosed receives the entered password.
        PasswordDialogNew dlg = new PasswordDialogNew(this);
        dlg.setTitle("转入");
        dlg.setTitleHint(StringHelper.toG(depositGoldOrder.getGoldWeight()));
        dlg.setOrderNo(depositGoldOrder.getOrderNo());
        dlg.setDefault(false);
        dlg.setListener(mOnPasswdDialogClosed);

        dlg.show();
    }
}
