/*
 * Hosts the fast-pay web page for a physical-gold order and guards leaving it, because leaving
 * through the close action or a confirmed back press cancels the order. startActivity parcels the
 * pay response and order detail; getBundleData unwraps them. initView hands the pay response to
 * FastPayWebView and listens for its page and payment events. Back presses, the close action and
 * the page's own back event can all raise the same confirm dialog, whose OK calls
 * cancelPhysicalGoldOrder. The cancel callback finishes the activity whatever the server answered.
 * Two flags shared between the listeners decide whether back is allowed and whether it cancels or
 * steps back in the web history.
 */
package com.galsalor.gbankerandroid.ui.realgold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.bullionwithdraw.BullionWithdrawManager;
import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrderDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.FastPayWebView;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.parceler.Parcels;

public class RealGoldFastPayActivity extends BaseActivity {

    /**
     * Extra keys written by startActivity and read by getBundleData; the two must match or the
     * order data never arrives.
     */
    private static final String BUNDLE_ARG_KEY_REAL_GOLD_BUY_ORDER_DETAIL = "realGoldBuyOrderDetail";
    private static final String BUNDLE_ARG_KEY_PAY_GOLD_ORDER_RESPONSE = "payGoldOrderResponse";

    @InjectView(R.id.fastpay_webview)
    FastPayWebView mFastPayWebView;
    @InjectView(R.id.action_close)
    TextView mTvCloseAction;

    private PayGoldOrderResponse payGoldOrderResponse;
    private RealGoldOrderDetail realGoldOrderDetail;
    /**
     * valid, is enable for return back
     */
    private boolean isEnableReturn = true;
    /**
     * Is or not bind pay
     */
    private boolean isBindPay = false;


    /**
     * Both objects go into the extras as Parceler wrappers.
     */
    public static void startActivity(Context context, PayGoldOrderResponse payGoldOrderResponse,
            RealGoldOrderDetail realGoldOrderDetail) {
        Intent intent = new Intent(context, RealGoldFastPayActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_PAY_GOLD_ORDER_RESPONSE, Parcels.wrap(payGoldOrderResponse));
        intent.putExtra(BUNDLE_ARG_KEY_REAL_GOLD_BUY_ORDER_DETAIL,
                Parcels.wrap(realGoldOrderDetail));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realgold_fast_pay;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // Each extra is unwrapped on its own, so one can arrive without the other.
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable(BUNDLE_ARG_KEY_REAL_GOLD_BUY_ORDER_DETAIL);
            if (parcelable != null) {
                realGoldOrderDetail = (RealGoldOrderDetail) Parcels.unwrap(parcelable);
            }
            parcelable = bundle.getParcelable(BUNDLE_ARG_KEY_PAY_GOLD_ORDER_RESPONSE);
            if (parcelable != null) {
                payGoldOrderResponse = (PayGoldOrderResponse) Parcels.unwrap(parcelable);
            }
        }
    }

    @Override
    public void initView() {
        // Payment events and the pay response are wired only when both extras arrived; the
        // page-finished and close listeners below are set in every case.
        if (payGoldOrderResponse != null && realGoldOrderDetail != null) {
            mFastPayWebView.setOnFastPaySucceeded(mOnFastPaySucceeded);
            mFastPayWebView.setPayOrderResponse(payGoldOrderResponse);
        }
        mFastPayWebView.setOnPageFinishedListener(new FastPayWebView.OnPageFinishedListener() {
            @Override
            public void onPageFinished(boolean isPay) {
                // A page reporting isPay false locks the screen. It removes the toolbar navigation
                // icon, hides the close action and, through isEnableReturn, makes onBackPressed
                // ignore back.
                isEnableReturn = isPay;
                if (!isPay) {
                    getToolbar().setNavigationIcon(null);
                    mTvCloseAction.setVisibility(View.INVISIBLE);
                }
            }
        });
        mTvCloseAction.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Close always asks before cancelling; OK cancels by realGoldOrderDetail's order
                // number, and Cancel only reports the click.
                new IOSAlertDialog(RealGoldFastPayActivity.this).builder()
                        .setCancelable(false)
                        .setTitle("确定要取消订单？")
                        .setPositiveButton(R.string.ok, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                BullionWithdrawManager.getInstance().cancelPhysicalGoldOrder(
                                        RealGoldFastPayActivity.this,
                                        realGoldOrderDetail.getOrderNo(),
                                        mCancelOrderUICallback);
                            }
                        }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                    }
                }).show();
            }
        });
    }

    /**
     * Nothing to load here; all setup comes from the extras in initView.
     */
    @Override
    public void initData() {

    }

    /**
     * Without an order detail, back behaves normally. With one, back is ignored while
     * isEnableReturn is false. Otherwise it steps back in the web history, unless isBindPay is set
     * or no history is left; then it asks to cancel the order. Example: isEnableReturn true,
     * isBindPay false, canGoBack true gives goBack; with canGoBack false it shows the cancel
     * dialog.
     */
    @Override
    public void onBackPressed() {
        if (realGoldOrderDetail == null) {
            super.onBackPressed();
        } else if (isEnableReturn) {
            if (isBindPay || !mFastPayWebView.canGoBack()) {
                new IOSAlertDialog(this).builder()
                        .setCancelable(false)
                        .setTitle("确定要取消订单？")
                        .setPositiveButton(R.string.ok, new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                BullionWithdrawManager.getInstance().cancelPhysicalGoldOrder(
                                        RealGoldFastPayActivity.this,
                                        realGoldOrderDetail.getOrderNo(),
                                        mCancelOrderUICallback);
                            }
                        }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                    }
                }).show();
            } else {
                mFastPayWebView.goBack();
            }
        }
    }

    /**
     * Finishes the activity after every outcome (success toast, server-error toast or no-network
     * toast), so a confirmed cancel always leaves this page.
     */
    private final ProgressDlgUiCallback<GbResponse> mCancelOrderUICallback =
            new ProgressDlgUiCallback<GbResponse>(this) {
                @Override
                protected void processResult(GbResponse result) {
                    if (result != null) {
                        if (result.isSucc()) {
                            ToastHelper.showToast(RealGoldFastPayActivity.this, "订单取消成功");
                        } else {
                            ToastHelper.showToast(RealGoldFastPayActivity.this, result);
                        }
                    } else {
                        ToastHelper.showToast(RealGoldFastPayActivity.this, R.string.no_network);
                    }
                    finish();
                }
            };

    /**
     * Events from FastPayWebView. They are registered only when both extras arrived, so
     * realGoldOrderDetail is non-null in each handler.
     */
    private final FastPayWebView.OnFastPaySucceeded mOnFastPaySucceeded = new FastPayWebView.OnFastPaySucceeded() {
        @Override
        public void onFastPaySucceeded() {
            switch (realGoldOrderDetail.getOrderType()) {
                case 1: {
                    break;
                }
            }
            // After a successful payment the listener is removed from the web view and the page
            // closes without any cancel prompt.
            mFastPayWebView.setOnFastPaySucceeded(null);
            finish();
        }

        @Override
        public void onGalsalorHome() {
            // Going home from the page just closes the activity and sends no cancel request.
            finish();
        }

        @Override
        public void onGalsalorBack() {
            // The page's own back event always asks before cancelling, unlike onBackPressed, which
            // may step back in the history instead.
            new IOSAlertDialog(RealGoldFastPayActivity.this).builder()
                    .setCancelable(false)
                    .setTitle("确定要取消订单？")
                    .setPositiveButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            BullionWithdrawManager.getInstance().cancelPhysicalGoldOrder(
                                    RealGoldFastPayActivity.this, realGoldOrderDetail.getOrderNo(),
                                    mCancelOrderUICallback);
                        }
                    }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                }
            }).show();
        }

        @Override
        public void onPageFinished() {
            // The close action is visible only while the web view has history to step back
            // through.
            if (mFastPayWebView.canGoBack()) {
                mTvCloseAction.setVisibility(View.VISIBLE);
            } else {
                mTvCloseAction.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onBindPay(boolean isPay) {
            // Order type 1 takes isBindPay from this event; any other type resets it to false.
            if (realGoldOrderDetail.getOrderType() == 1) {
                isBindPay = isPay;
            } else {
                isBindPay = false;
            }
        }

        @Override
        public void onIndex(boolean isIndex) {
            // Order type 2 takes isBindPay from the index event instead; any other type resets it
            // to false, so the two events can overwrite each other's value.
            if (realGoldOrderDetail.getOrderType() == 2) {
                isBindPay = isIndex;
            } else {
                isBindPay = false;
            }
        }
    };

}
