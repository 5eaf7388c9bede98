/*
 * Hosts the web-based fast payment page for a gold order that has already been placed, and handles
 * leaving it. The launcher wraps the payment response and the order in Parcels; getBundleData
 * unwraps them, and initView wires the web view only if both are present. Back presses, the close
 * button and the page's own back signal all lead to the same confirmation dialog. Confirming it
 * cancels the order through the manager chosen by deposit type, and the cancel callback always
 * finishes the screen. A payment-success signal from the web view opens the success screen for
 * type 0, or just closes this screen for type 1.
 */
package com.galsalor.gbankerandroid.ui.breakeven;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.breakeven.BreakevenGoldManager;
import com.galsalor.gbankerandroid.biz.guess.GuessGoldManager;
import com.galsalor.gbankerandroid.model.buygold.BreakevenOrder;
import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.FastPayWebView;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.parceler.Parcels;

public class BuyBreakevenFastPayActivity extends BaseActivity {

    /**
     * Intent extra keys shared by startActivity and getBundleData; both sides must use the same
     * strings.
     */
    private static final String BUNDLE_ARG_KEY_PAY_GOLD_ORDER_RESPONSE = "payGoldOrderResponse";
    private static final String BUNDLE_ARG_KEY_BUY_GOLD_ORDER = "buyGoldOrder";

    @InjectView(R.id.fastpay_webview)
    FastPayWebView mFastPayWebView;
    @InjectView(R.id.menu_action_close)
    TextView mTvActionClose;

    private PayGoldOrderResponse payGoldOrderResponse; // 下单结果
    private BreakevenOrder buyGoldOrder;
    /**
     * Set from the page-finished listener; while false, the back key does nothing at all.
     */
    private boolean isEnableReturn = true;

    /**
     * True while the web view reports the bind-card page, so back then asks to cancel rather than
     * stepping back in web history.
     */
    private boolean isBindPay = false;

    public static void startActivity(Context context, PayGoldOrderResponse payGoldOrderResponse, BreakevenOrder buyGoldOrder) {
        Intent intent = new Intent(context, BuyBreakevenFastPayActivity.class);
        // Both objects go through Parcels.wrap, so getBundleData must unwrap them with
        // Parcels.unwrap.
        intent.putExtra(BUNDLE_ARG_KEY_PAY_GOLD_ORDER_RESPONSE, Parcels.wrap(payGoldOrderResponse));
        intent.putExtra(BUNDLE_ARG_KEY_BUY_GOLD_ORDER, Parcels.wrap(buyGoldOrder));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buygold_fast_pay;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // If either extra is missing, its field stays null; initView then leaves the web view
        // without a payment page.
        if (bundle != null) {
            Parcelable payGoldOrderResponseParcelable = bundle.getParcelable(BUNDLE_ARG_KEY_PAY_GOLD_ORDER_RESPONSE);
            if (payGoldOrderResponseParcelable != null) {
                payGoldOrderResponse = Parcels.unwrap(payGoldOrderResponseParcelable);
            }
            Parcelable buyGoldOrderParcelable = bundle.getParcelable(BUNDLE_ARG_KEY_BUY_GOLD_ORDER);
            if (buyGoldOrderParcelable != null) {
                buyGoldOrder = Parcels.unwrap(buyGoldOrderParcelable);
            }
        }
    }

    @Override
    public void initView() {
        if (payGoldOrderResponse != null
                && buyGoldOrder != null) {
            // The success listener is set before the payment response, so it is in place before
            // the page can report a result.
            mFastPayWebView.setOnFastPaySucceeded(mOnFastPaySucceeded);
            mFastPayWebView.setPayOrderResponse(payGoldOrderResponse);
        }
        // The toolbar close action only asks for confirmation; the order is cancelled only when OK
        // is pressed.
        mTvActionClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                new IOSAlertDialog(BuyBreakevenFastPayActivity.this).builder().setCancelable(false)
                        .setTitle("确定要取消订单？")
                        .setPositiveButton(R.string.ok, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                cancelOrder();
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
        });

        // When the page reports show as false, the navigation icon is removed and close is hidden.
        // This listener never shows them again.
        mFastPayWebView.setOnPageFinishedListener(new FastPayWebView.OnPageFinishedListener() {
            @Override
            public void onPageFinished(boolean show) {
                isEnableReturn = show;
                if (!show) {
                    getToolbar().setNavigationIcon(null);
                    mTvActionClose.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBackPressed() {
        // Without an order there is nothing to cancel, so back behaves normally.
        if (buyGoldOrder == null) {
            super.onBackPressed();
        } else if (isEnableReturn) {
            // Outside the bind-card page, back first moves back through the payment page's
            // history. Only on its first page does back ask to cancel the order.
            if (!isBindPay && mFastPayWebView.canGoBack()) {
                mFastPayWebView.goBack();
            } else {
                new IOSAlertDialog(this).builder().setCancelable(false)
                        .setTitle("确定要取消订单？")
                        .setPositiveButton(R.string.ok, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                cancelOrder();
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
        }
    }

    private void cancelOrder() {
        // Type 0 cancels through the breakeven manager and type 1 through the guess manager. Any
        // other type sends no request, so the callback never runs and the screen stays open.
        switch (buyGoldOrder.getDepositType()) {
            case 0:
                BreakevenGoldManager.getInstance().cancelBreakevenOrder(BuyBreakevenFastPayActivity.this, buyGoldOrder.getOrderNo(), mCancelOrderUICallback);
                break;
            case 1: //竞猜金
                GuessGoldManager.getInstance().cancelPayGuessPriceOrder(BuyBreakevenFastPayActivity.this, buyGoldOrder.getOrderNo(), mCancelOrderUICallback);
                break;
        }
    }

    /**
     * Shows a progress dialog while the cancel request runs.
     */
    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback = new ProgressDlgUiCallback<GbResponse>(this) {

        @Override
        protected void processResult(GbResponse result) {
            // A null result is treated as no network.
            if (result != null) {
                if (result.isSucc()) {
                    ToastHelper.showToast(BuyBreakevenFastPayActivity.this, "订单取消成功");
                } else {
                    ToastHelper.showToast(BuyBreakevenFastPayActivity.this, result);
                }
            } else {
                ToastHelper.showToast(BuyBreakevenFastPayActivity.this, R.string.no_network);
            }
            // Finishes on success, server error and null result alike, so a confirmed cancel
            // always leaves this screen.
            finish();
        }
    };

    private final FastPayWebView.OnFastPaySucceeded mOnFastPaySucceeded = new FastPayWebView.OnFastPaySucceeded() {
        @Override
        public void onFastPaySucceeded() {
            // Type 0 moves on to the success screen with the same response and order before
            // closing. Type 1 just closes, and other types leave the screen open.
            switch (buyGoldOrder.getDepositType()) {
                case 0:
                    BuyBreakevenSuccessActivity.startActivity(BuyBreakevenFastPayActivity.this, payGoldOrderResponse, buyGoldOrder);
                    finish();
                    break;
                case 1: //竞猜金
                    finish();
                    break;
            }
        }

        @Override
        public void onGalsalorHome() {
            finish();
        }

        // The page's own back signal asks the same cancel question as the system back key and the
        // close button.
        @Override
        public void onGalsalorBack() {
            new IOSAlertDialog(BuyBreakevenFastPayActivity.this).builder().setCancelable(false)
                    .setTitle("确定要取消订单？")
                    .setPositiveButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            cancelOrder();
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

        @Override
        public void onPageFinished() {
            // Close is visible only while the page has history to go back through.
            if (mFastPayWebView.canGoBack()) {
                mTvActionClose.setVisibility(View.VISIBLE);
            } else {
                mTvActionClose.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * 回调当前是否为绑卡界面
         */
        @Override
        public void onBindPay(boolean flag) {
            // Read by onBackPressed to decide between going back in web history and asking to
            // cancel.
            isBindPay = flag;
        }

        /**
         * 回调当前是否为首页
         */
        @Override
        public void onIndex(boolean flag) {
        }
    };
}
