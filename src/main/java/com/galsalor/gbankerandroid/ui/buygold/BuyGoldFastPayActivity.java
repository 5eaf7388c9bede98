/*
 * Shows the fast-payment web page for a gold purchase order and reacts to what the page reports.
 * startActivity packs the pay response and the order into the intent with Parceler. onCreate
 * unwraps them through parseIntent and, only when both arrived, gives the web view the response
 * and a success listener. On success the order detail is fetched and the success screen opened. On
 * back, the user is asked whether to cancel the order; a confirmed cancel sends the request and
 * finishes, and a page-finished listener decides whether back is allowed at all.
 */
package com.galsalor.gbankerandroid.ui.buygold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.biz.wallet.BuyGoldManager;
import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;
import com.galsalor.gbankerandroid.model.order.BuyOrderStatusDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseActivity;
import com.galsalor.gbankerandroid.ui.view.FastPayWebView;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.actionbar.ActionBarNormal;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import org.parceler.Parcels;

public class BuyGoldFastPayActivity extends BaseActivity {

    /**
     * Both keys are shared by startActivity and parseIntent, so a change to either value must hold
     * for both sides.
     */
    private static final String BUNDLE_ARG_KEY_PAY_GOLD_ORDER_RESPONSE = "payGoldOrderResponse";
    private static final String BUNDLE_ARG_KEY_BUY_GOLD_ORDER = "buyGoldOrder";

    @InjectView(R.id.fastpay_webview)
    FastPayWebView mFastPayWebView;
    @InjectView(R.id.fastpay_action_bar_normal)
    ActionBarNormal mFastpayActionBarNormal;

    private PayGoldOrderResponse payGoldOrderResponse;
    private BuyGoldOrder buyGoldOrder;
    /**
     * Starts true so that back works before any page has finished loading; after that each
     * page-finished event overwrites it.
     */
    private boolean isEnableReturn = true;

    public static void startActivity(Context context,
                                     PayGoldOrderResponse payGoldOrderResponse,
                                     BuyGoldOrder buyGoldOrder) {
        Intent intent = new Intent(context, BuyGoldFastPayActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_PAY_GOLD_ORDER_RESPONSE, Parcels.wrap(payGoldOrderResponse));
        intent.putExtra(BUNDLE_ARG_KEY_BUY_GOLD_ORDER, Parcels.wrap(buyGoldOrder));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buygold_fast_pay);
        ButterKnife.inject(this);
        parseIntent();

        // Both objects are needed: the success listener reads buyGoldOrder's order number. Without
        // them the web view gets neither the response nor the listener.
        if (payGoldOrderResponse != null && buyGoldOrder != null) {
            mFastPayWebView.setOnFastPaySucceeded(mOnFastPaySucceeded);
            mFastPayWebView.setPayOrderResponse(payGoldOrderResponse);
        }

        // This listener is registered even when the extras are missing.
        mFastPayWebView.setOnPageFinishedListener(new FastPayWebView.OnPageFinishedListener() {
            @Override
            public void onPageFinished(boolean isPay) {
                // A page reporting isPay false both blocks the back key and hides the back view. A
                // later page with isPay true re-enables the key, but this listener never makes the
                // back view visible again.
                isEnableReturn = isPay;
                if (!isPay) mFastpayActionBarNormal.setBackViewVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Without an order there is nothing to cancel, so back behaves normally.
        if (buyGoldOrder == null) {
            super.onBackPressed();
        } else if (isEnableReturn) {
            new IOSAlertDialog(this).builder()
                    .setCancelable(false)
                    .setTitle("确定要取消订单？")
                    .setPositiveButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancels by order id; mCancelOrderUICallback finishes the screen
                            // whatever the outcome.
                            BuyGoldManager.getInstance().cancelGoldOrder(BuyGoldFastPayActivity.this,
                                    buyGoldOrder.getOrderId(), mCancelOrderUICallback);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                        // The negative button only dismisses the dialog and leaves the payment
                        // page open.
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        }
    }


    /**
     * Either extra may be absent. Its field then stays null, which onCreate and onBackPressed both
     * check.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Parcelable parcelable = intent.getParcelableExtra(BUNDLE_ARG_KEY_PAY_GOLD_ORDER_RESPONSE);
            if (parcelable != null) {
                payGoldOrderResponse = Parcels.unwrap(parcelable);
            }

            parcelable = intent.getParcelableExtra(BUNDLE_ARG_KEY_BUY_GOLD_ORDER);
            if (parcelable != null) {
                buyGoldOrder = Parcels.unwrap(parcelable);
            }

        }
    }

    private final FastPayWebView.OnFastPaySucceeded mOnFastPaySucceeded = new FastPayWebView.OnFastPaySucceeded() {
        @Override
        public void onFastPaySucceeded() {
            // Fetches this order's detail for the success screen, as the balance payment does;
            // the callback then finishes so back cannot return to the paid page.
            OrderStatusManager.getInstance().getBuyOrderDetail(BuyGoldFastPayActivity.this,
                    buyGoldOrder.getOrderNo(), mBuyOrderDetailUiCallback);
        }

        // Left empty: this screen takes no action for these page events.
        @Override
        public void onBindPay(boolean isBindPay) {
        }

        @Override
        public void onIndex(boolean isIndex) {
        }

        @Override
        public void onPageFinished() {
        }

        @Override
        public void onGalsalorBack() {
            // The page's own back asks the same cancel question as the back key.
            onBackPressed();
        }

        // Home from the page closes the screen without asking about or cancelling the order.
        @Override
        public void onGalsalorHome() {
            finish();
        }
    };

    /**
     * Opens the success screen with the paid order's detail; the screen finishes either way.
     */
    private final ProgressDlgUiCallback<GbResponse<BuyOrderStatusDetail>> mBuyOrderDetailUiCallback
            = new ProgressDlgUiCallback<GbResponse<BuyOrderStatusDetail>>(this) {
        @Override
        protected void processResult(GbResponse<BuyOrderStatusDetail> result) {
            if (result != null && result.isSucc() && result.getParsedResult() != null) {
                BuyGoldSuccessActivity.startActivity(BuyGoldFastPayActivity.this, result.getParsedResult());
            }
            finish();
        }
    };

    /**
     * Shows a toast for each outcome and then finishes. A null response counts as no network, a
     * failed one shows the server's message, and a successful one shows the cancelled text.
     */
    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    ToastHelper.showToast(BuyGoldFastPayActivity.this, "订单取消成功");
                } else {
                    ToastHelper.showToast(BuyGoldFastPayActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(BuyGoldFastPayActivity.this, R.string.no_network);
            }
            finish();
        }
    };
}
