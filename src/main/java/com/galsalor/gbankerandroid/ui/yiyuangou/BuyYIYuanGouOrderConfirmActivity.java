/*
 * Confirms and pays an ActOrder. The yard info and order arrive wrapped in the intent, the user's
 * usable balance comes from WalletManager, and a switch decides whether that balance covers part
 * or all of the price. handlerCashAccountPay recomputes the balance and online-pay lines whenever
 * the order, the balance or the switch changes, and the OK button hands the online amount shown on
 * screen to PasswordDialogNew. After payment, or when the user chooses to view the order, the
 * order detail is queried and this screen is replaced by the success screen or the order detail
 * screen.
 */
package com.galsalor.gbankerandroid.ui.yiyuangou;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.MyUsableMoneyAndWeight;
import com.galsalor.gbankerandroid.model.order.ActOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.yiyuangou.ActOrder;
import com.galsalor.gbankerandroid.model.yiyuangou.ActYardInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.order.OrderDetailActivity;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.RowViewLeft;
import com.galsalor.gbankerandroid.ui.view.switchbutton.SwitchButton;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

import org.parceler.Parcels;

public class BuyYIYuanGouOrderConfirmActivity extends BaseActivity {

    /**
     * Extra keys written by startActivity and read by parseIntent.
     */
    public static final String BUNDLE_KEY_ARG_ACT_YARD_INFO = "bundle_key_arg_act_yard_info";
    public static final String BUNDLE_KEY_ARG_ACT_ORDER = "bundle_key_arg_act_order";

    @InjectView(R.id.rv_financial_name)
    RowViewLeft mTvFinancialName;
    @InjectView(R.id.tv_financial_total_money)
    TextView mTvFinancialTotalMoney;
    @InjectView(R.id.tv_financial_cash_account)
    TextView mTvFinancialCashAccount;
    @InjectView(R.id.tv_financial_online_pay_money)
    TextView mTvFinancialOnlinePayMoney;
    @InjectView(R.id.tv_order_confirm_pay_hint)
    TextView mTvOrderConfirmPayHint;
    @InjectView(R.id.usableMoneySB)
    SwitchButton mUsableMoneySB;
    @InjectView(R.id.btn_ok)
    TextView mBtnOk;

    /**
     * Null until the wallet query succeeds; while it is null, handlerCashAccountPay skips the
     * balance lines.
     */
    private MyUsableMoneyAndWeight myUsableMoneyAndWeight;
    private ActYardInfo mActYardInfo;
    private ActOrder mActOrder;

    /**
     * Clicks are ignored until parseIntent has found an order, since without one there is nothing
     * to pay.
     */
    private final View.OnClickListener mBtnOkClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(final View v) {
            VdsAgent.onClick(this, v);
            if (mActOrder != null) {
                showPasswordDialog();
            }
        }
    };

    /**
     * Both outcomes of the password dialog query the same order detail, but separate callbacks
     * route them to different screens.
     */
    private final PasswordDialogNew.OnPaySucceeded mOnPaySucceeded =
            new PasswordDialogNew.OnPaySucceeded() {
        @Override
        public void onPaySucceeded(final String orderNo) {
            OrderStatusManager.getInstance().getActOrderDetailQuery(BuyYIYuanGouOrderConfirmActivity.this,
                    orderNo, mBuyOrderDetailUiCallback);
        }

        @Override
        public void onViewOrder(final String orderNo) {
            OrderStatusManager.getInstance().getActOrderDetailQuery(BuyYIYuanGouOrderConfirmActivity.this,
                    orderNo, mBuyOrderDetailUiCallback1);
        }
    };

    /**
     * After payment, opens the success screen with the queried detail and finishes this one. A
     * null, failed or empty answer leaves the user here with no message.
     */
    private ConcurrentManager.IUiCallback<GbResponse<ActOrderStatusDetail>> mBuyOrderDetailUiCallback =
            new ConcurrentManager.IUiCallback<GbResponse<ActOrderStatusDetail>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(final GbResponse<ActOrderStatusDetail> gbResponse) {
            if (null != gbResponse) {
                if (gbResponse.isSucc()) {
                    ActOrderStatusDetail buyOrderStatusDetail = gbResponse.getParsedResult();
                    if (null != buyOrderStatusDetail) {
                        BuyYiYuanGouSuccActivity.startActivity(BuyYIYuanGouOrderConfirmActivity.this,
                                buyOrderStatusDetail);
                        BuyYIYuanGouOrderConfirmActivity.this.finish();
                    }
                }
            }
        }

        @Override
        public void onProgressUpdate(final int percent) {

        }

        @Override
        public void onCancelled() {

        }
    };

    /**
     * Builds an OrderInfo holding only the order number and type, passes it to
     * OrderDetailActivity, then finishes this screen.
     */
    private ConcurrentManager.IUiCallback<GbResponse<ActOrderStatusDetail>> mBuyOrderDetailUiCallback1 =
            new ConcurrentManager.IUiCallback<GbResponse<ActOrderStatusDetail>>() {
                @Override
                public void onPreExecute() {

                }

                @Override
                public void onPostExecute(final GbResponse<ActOrderStatusDetail> gbResponse) {
                    if (null != gbResponse) {
                        if (gbResponse.isSucc()) {
                            ActOrderStatusDetail buyOrderStatusDetail = gbResponse.getParsedResult();
                            if (null != buyOrderStatusDetail) {
                                OrderInfo orderInfo = new OrderInfo();
                                orderInfo.setOrderNo(buyOrderStatusDetail.getOrderNo());
                                orderInfo.setOrderType(buyOrderStatusDetail.getOrderType());
                                OrderDetailActivity.startActivityForResult(
                                        BuyYIYuanGouOrderConfirmActivity.this, orderInfo);
                                BuyYIYuanGouOrderConfirmActivity.this.finish();
                            }
                        }
                    }
                }

                @Override
                public void onProgressUpdate(final int percent) {

                }

                @Override
                public void onCancelled() {

                }
            };

    private final ProgressDlgUiCallback<GbResponse<MyUsableMoneyAndWeight>> mLoadMyUsableMoneyAndWeightCashCallback =
            new ProgressDlgUiCallback<GbResponse<MyUsableMoneyAndWeight>>(
                    BuyYIYuanGouOrderConfirmActivity.this) {
        @Override
        protected void processResult(final GbResponse<MyUsableMoneyAndWeight> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    myUsableMoneyAndWeight = gbResponse.getParsedResult();
                    if (myUsableMoneyAndWeight != null) {
                        // The switch is checked before the listener is attached, so this
                        // setChecked does not trigger a recompute; the explicit call below does it
                        // once.
                        if (myUsableMoneyAndWeight.getMoney() > 0) {
                            mUsableMoneySB.setChecked(true);
                        }
                        // The listener is attached only here, so toggling the switch before the
                        // balance arrives changes nothing on screen.
                        mUsableMoneySB.setOnCheckedChangeListener(mCbCashAccountPayCheckedChanged);
                        handlerCashAccountPay();
                    }
                } else {
                    ToastHelper.showToast(BuyYIYuanGouOrderConfirmActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(BuyYIYuanGouOrderConfirmActivity.this, R.string.no_network);
            }
        }
    };

    private final CompoundButton.OnCheckedChangeListener mCbCashAccountPayCheckedChanged =
            new CompoundButton.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
            VdsAgent.onCheckedChanged(this, compoundButton, b);
            handlerCashAccountPay();
        }
    };

    /**
     * Both arguments may be null; parseIntent keeps a field null when its extra is absent.
     */
    public static void startActivity(final Context context,
                                     @Nullable final ActYardInfo actYardInfo,
                                     @Nullable final ActOrder actOrder) {
        final Intent intent = new Intent(context, BuyYIYuanGouOrderConfirmActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_ACT_YARD_INFO, Parcels.wrap(actYardInfo));
        intent.putExtra(BUNDLE_KEY_ARG_ACT_ORDER, Parcels.wrap(actOrder));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_yi_yuan_gou_order_confirm;
    }

    @Override
    public void initView() {
        mBtnOk.setOnClickListener(mBtnOkClickedListener);
        // The balance arrives later through the callback; until then the payment lines stay as
        // initData set them.
        WalletManager.getInstance().queryMyUsableMoneyAndWeight(BuyYIYuanGouOrderConfirmActivity.this,
                        mLoadMyUsableMoneyAndWeightCashCallback);
    }

    @Override
    public void initData() {
        // Must run first, because the lines below and handlerCashAccountPay read the parsed
        // fields.
        parseIntent();

        if (mActYardInfo != null) {
            mTvFinancialName.setTitle(mActYardInfo.getTitle());
        }

        if (mActOrder != null) {
            mTvFinancialTotalMoney.setText(StringHelper.toRmb(mActOrder.getOrderMoney()));
            // The balance is still null here, so this call only sets the online amount to the full
            // order money, and only if the switch is off and the money is non-zero.
            handlerCashAccountPay();
        }

        mTvOrderConfirmPayHint.setText(PromptInfoHelper.getPayLotteryPrompt(this));
    }

    private void parseIntent() {
        final Intent intent = getIntent();
        if (intent != null) {
            final Parcelable parcelableExtra = intent.getParcelableExtra(BUNDLE_KEY_ARG_ACT_YARD_INFO);
            if (parcelableExtra != null) {
                mActYardInfo = (ActYardInfo) Parcels.unwrap(parcelableExtra);
            }

            final Parcelable parcelableExtra1 = intent.getParcelableExtra(BUNDLE_KEY_ARG_ACT_ORDER);
            if (parcelableExtra1 != null) {
                mActOrder = (ActOrder) Parcels.unwrap(parcelableExtra1);
            }
        }
    }

    /**
     * Recomputes the balance and online-pay lines from mActOrder, myUsableMoneyAndWeight and the
     * switch state. It reads mActOrder without a null check, so an order must be present whenever
     * it is called.
     */
    private void handlerCashAccountPay() {
        long moneyYuan = mActOrder.getOrderMoney();

        // The switch is enabled only when the balance is positive; until the balance loads, its
        // enabled state is left alone.
        if (myUsableMoneyAndWeight != null) {
            if (myUsableMoneyAndWeight.getMoney() <= 0) {
                mUsableMoneySB.setEnabled(false);
            } else {
                mUsableMoneySB.setEnabled(true);
            }
        }

        if (mUsableMoneySB.isChecked()) {
            if (myUsableMoneyAndWeight != null) {
                // A balance strictly greater than the price pays it all: price 100 and balance 150
                // show 100 from the balance and 0 online. An equal balance falls to the partial
                // branch: price 100 and balance 100 show 100 from the balance and 100 - 100 = 0
                // online.
                if ((myUsableMoneyAndWeight.getMoney()) > moneyYuan) { // 完全支付

                    mTvFinancialCashAccount.setText(String.format(Locale.CHINA, "余额支付 %s",
                            StringHelper.toRmb(moneyYuan)));

                    mTvFinancialOnlinePayMoney.setText(StringHelper.toRmbSigns(0L));
                } else {//部分余额支付
                    mTvFinancialCashAccount.setText(String.format(Locale.CHINA, "余额支付 %s",
                            StringHelper.toRmb(myUsableMoneyAndWeight.getMoney())));

                    mTvFinancialOnlinePayMoney.setText(StringHelper.toRmbSigns(moneyYuan
                            - myUsableMoneyAndWeight.getMoney()));
                }
                mTvFinancialCashAccount.setTextColor(getResources().getColor(R.color.black_font));
            }
        } else {
            // With the switch off, the balance line still shows what the balance could pay,
            // written with a colon and in gray, while the online amount is the full price.
            if (myUsableMoneyAndWeight != null) {
                if ((myUsableMoneyAndWeight.getMoney()) > moneyYuan) { // 完全支付
                    mTvFinancialCashAccount.setText(String.format(Locale.CHINA, "余额支付: %s",
                            StringHelper.toRmb(moneyYuan)));
                } else {// 部分余额支付
                    mTvFinancialCashAccount.setText(String.format(Locale.CHINA, "余额支付: %s",
                            StringHelper.toRmb(myUsableMoneyAndWeight.getMoney())));
                }
                mTvFinancialCashAccount.setTextColor(getResources().getColor(R.color.gray_font));
            }
            // A zero price leaves the online-pay text as it was.
            if (moneyYuan != 0) {
                mTvFinancialOnlinePayMoney.setText(StringHelper.toRmbSigns(mActOrder.getOrderMoney()));
            }
        }
    }

    private void showPasswordDialog() {
        final PasswordDialogNew passwordDialog = new PasswordDialogNew(this);
        // The dialog receives the online amount as the text on screen, so handlerCashAccountPay
        // must have filled it first.
        passwordDialog.setPayMoney(mTvFinancialOnlinePayMoney.getText().toString());
        passwordDialog.setUseBalance(mUsableMoneySB.isChecked());
        passwordDialog.setOrderNo(mActOrder.getOrderNo());
        // A successful payment routes through mOnPaySucceeded to the order detail queries above.
        passwordDialog.setOnPaySucceeded(mOnPaySucceeded);
        passwordDialog.show();
    }
}
