/*
 * Shows the confirmation screen for a breakeven order. Callers open it through one of two
 * startActivity overloads, which wrap the order, and optionally a pay response, as Parceler
 * extras. getBundleData unwraps these into fields. initView fills the two time labels from the
 * order and wires the done button, and initData may show a one-button dialog built from the pay
 * response. Tapping done closes this screen and opens the freeze history in money mode for deposit
 * types 0 and 1.
 */
package com.galsalor.gbankerandroid.ui.breakeven;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.model.buygold.BreakevenOrder;
import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;
import com.galsalor.gbankerandroid.network.queryer.freeze.FreezeHistoryQuery;
import com.galsalor.gbankerandroid.ui.freeze.FreezeActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.parceler.Parcels;

public class BuyBreakevenSuccessActivity extends BaseActivity{

    /**
     * Extra keys shared by the startActivity overloads and getBundleData. Both sides must use the
     * same string, or the lookup finds nothing and the field stays null.
     */
    private static final String BUNDLE_ARG_KEY_PAY_GOLD_ORDER_RESPONSE =
            "payGoldOrderResponse";
    private static final String BUNDLE_ARG_KEY_BUY_GOLD_ORDER = "buyGoldOrder";
    @InjectView(R.id.tv_breakeven_start_time)
    TextView mTvstartTime;
    @InjectView(R.id.tv_breakeven_end_time)
    TextView mTvEndTime;
    @InjectView(R.id.btn_done)
    Button mbtnDeposit;
    private PayGoldOrderResponse payGoldOrderResponse;
    private BreakevenOrder buyGoldOrder;

    public static void startActivity(Context context,PayGoldOrderResponse payGoldOrderResponse,
                                     BreakevenOrder buyGoldOrder) {
        Intent intent = new Intent(context, BuyBreakevenSuccessActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_PAY_GOLD_ORDER_RESPONSE, Parcels.wrap(payGoldOrderResponse));
        intent.putExtra(BUNDLE_ARG_KEY_BUY_GOLD_ORDER, Parcels.wrap(buyGoldOrder));
        context.startActivity(intent);
    }

    /**
     * Overload with no pay response: payGoldOrderResponse stays null in the new activity, so
     * showPayDialog shows nothing.
     */
    public static void startActivity(Context context, BreakevenOrder buyGoldOrder) {
        Intent intent = new Intent(context, BuyBreakevenSuccessActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_BUY_GOLD_ORDER, Parcels.wrap(buyGoldOrder));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_breakeven_order_succ;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // A missing bundle or a missing extra leaves the matching field null instead of failing.
        // initView and showPayDialog both check for null.
        if(null!=bundle) {
            Parcelable payGoldOrderResponseParcelable = bundle.getParcelable
                    (BUNDLE_ARG_KEY_PAY_GOLD_ORDER_RESPONSE);
            if (null != payGoldOrderResponseParcelable) {
                payGoldOrderResponse = (PayGoldOrderResponse) Parcels.unwrap
                        (payGoldOrderResponseParcelable);
            }
            Parcelable buyGoldOrderParcelable = bundle.getParcelable(BUNDLE_ARG_KEY_BUY_GOLD_ORDER);
            if(null!=buyGoldOrderParcelable){
                buyGoldOrder = (BreakevenOrder) Parcels.unwrap(buyGoldOrderParcelable);
            }
        }
    }

    @Override
    public void initView() {
        if(null!=buyGoldOrder){
            // Each label joins a fixed prefix with the formatted start or end time. With no order,
            // both labels keep their layout text.
            mTvstartTime.setText("正式购买："+ DateHelper.formatSimpleNewChese(buyGoldOrder.getStartTime()));
            mTvEndTime.setText("到期结算："+DateHelper.formatSimpleNewChese(buyGoldOrder.getEndTime()));
        }
        // The activity itself is the listener, so taps land in onClick below.
        mbtnDeposit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The dialog appears only when a pay response was passed in and that response asks for a
        // success hint.
        showPayDialog();
    }

    @Override
    protected String getPageName() {
        // Also used as the page name for the click event sent in onClick.
        return "page_baobensuccess";
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (R.id.btn_done == v.getId()) {
            UmsAgent.onEvent(this, getPageName(), "clk_finish");
            // Types 0 and 1 take the same path. Any other value leaves the screen open and does
            // nothing more.
            switch (buyGoldOrder.getDepositType()){
                case 0:
                    // finish only marks this activity to close, so the following startActivity
                    // still opens FreezeActivity.
                    finish();
                    FreezeActivity.startActivity(this,FreezeHistoryQuery.FreezeQueryFlag
                            .FREEZE_QUERY_MONEY);
                    break;
                case 1:
                    finish();
                    FreezeActivity.startActivity(this, FreezeHistoryQuery
                            .FreezeQueryFlag.FREEZE_QUERY_MONEY);
                    break;
            }
        }
    }

    private void showPayDialog() {
        if (null != payGoldOrderResponse) {
            if (payGoldOrderResponse.isPaySuccessHint()) {
                // The dialog can't be cancelled, and its title and message come from the response.
                // Its OK listener does nothing beyond the tracking call.
                new IOSAlertDialog(this).builder().setCancelable(false).setTitle(payGoldOrderResponse.getPaySuccessTile()).setMessage(payGoldOrderResponse.getPaySuccessContent()).setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                    }
                }).show();

            }
        }
    }
}
