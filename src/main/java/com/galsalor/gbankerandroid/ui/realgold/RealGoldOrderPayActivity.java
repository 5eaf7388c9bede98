/*
 * Pays for a placed order, optionally using money from the cash account. startActivity puts the
 * order detail (wrapped with Parceler), the receiving address id and the usable cash into the
 * intent. onCreate binds the views, and parseIntent reads those values back and fills the price
 * and amount texts. Toggling the cash checkbox rewrites the order detail's account-money
 * deduction, and getPayMoney derives the amount left to pay online from the total, the weight
 * deduction and that deduction. The OK button asks for the payment password when account money or
 * weight is used, and otherwise pays at once. mPayUiCallback then opens the fast-pay page or
 * fetches the order status for the result page, and closes the confirm page and this one.
 */
package com.galsalor.gbankerandroid.ui.realgold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.biz.real.RealGoldManager;
import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;
import com.galsalor.gbankerandroid.model.order.WithDrawGoldOnLineOrderStatusDetail;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrderDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawOrderPaySuccActivity;
import com.galsalor.gbankerandroid.ui.view.OnDialogClosed;
import com.galsalor.gbankerandroid.ui.view.PasswordDialog;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.Locale;

import org.parceler.Parcels;

/**
 * 现货下单支付Activity, 用户确认了订单, 点击支付, 才会跳转到此页面.
 */
public class RealGoldOrderPayActivity extends BaseActivity {

    /**
     * 黄金当前价格
     */
    @InjectView(R.id.rgopa_current_gold_price)
    TextView mTvCurrentPrice;

    /**
     * 可用余额
     */
    @InjectView(R.id.rgopa_available_cash)
    TextView mTvAvailableCash;

    /**
     * 商品总金额
     */
    @InjectView(R.id.rgopa_total_pay_money)
    TextView mTvTotalPayMoney;

    /**
     * 现金账户支付
     */
    @InjectView(R.id.rgopa_use_cash_pay_amount)
    TextView mTvCash;

    /**
     * 在线支付
     */
    @InjectView(R.id.rgopa_pay_amount_online)
    TextView mTvPayOnline;

    /**
     * 使用现金账户复选框
     */
    @InjectView(R.id.rgopa_use_cash_pay)
    CheckBox mCbCashPay;

    /**
     * "确认支付"按钮
     */
    @InjectView(R.id.rgopa_btn_ok)
    Button mBtnOk;

    /**
     * 订单详情
     */
    private RealGoldOrderDetail realGoldOrderDetail;

    /**
     * 收货地址Id
     */
    private String receiveAddressId;
    /**
     * 用户的账户可用余额
     */
    private long myUsableMoney;

    /**
     * Extra keys shared by startActivity and parseIntent; if a key changes on only one side, the
     * matching field stays at its default.
     */
    private static final String BUNDLE_ARG_KEY_REAL_GOLD_BUY_ORDER_DETAIL = "realGoldBuyOrderDetail";
    private static final String BUNDLE_ARG_KEY_RECEIVE_ADDRESS_ID = "receiveAddressId";
    private static final String BUNDLE_ARG_KEY_MY_USABLE_MONEY = "myUsableMoney";


    /**
     * start this activity.
     */
    public static void startActivity(Context context, RealGoldOrderDetail realGoldOrderDetail, String receiveAddressId, long myUsableMoney) {
        Intent intent = new Intent(context, RealGoldOrderPayActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_REAL_GOLD_BUY_ORDER_DETAIL, Parcels.wrap(realGoldOrderDetail));
        intent.putExtra(BUNDLE_ARG_KEY_RECEIVE_ADDRESS_ID, receiveAddressId);
        // Usable cash is passed as a long; parseIntent reads it back with a default of 0 when it
        // is absent.
        intent.putExtra(BUNDLE_ARG_KEY_MY_USABLE_MONEY, myUsableMoney);
        context.startActivity(intent);
    }

    /**
     * 现金账户开关的监听器.
     */
    private final CompoundButton.OnCheckedChangeListener mCashPayCheckedChanged = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The order detail also holds the deduction state: setPayAccountMoney changes what
            // getPayMoney returns and what payRealGoldOrder later submits.
            if (realGoldOrderDetail != null) {
                // getPayMoney is read before the new deduction is set, so it reflects the
                // deduction the order detail held at that moment. Example with a total of 10000,
                // no weight and a prior deduction of 0: with 3000 usable, the deduction becomes
                // 3000 and 7000 remain online under the pay label. With 12000 usable, it becomes
                // 10000, nothing remains and the label reads confirmation. Equal amounts take the
                // else branch.
                if (isChecked) {
                    //如果现金账户可用余额大于订单总金额,就使用订单总金额抵扣，否则只能使用可用余额抵扣
                    if (myUsableMoney > getPayMoney()) {
                        realGoldOrderDetail.setPayAccountMoney(getPayMoney());
                        mBtnOk.setText(getString(R.string.confirmation));
                    } else {
                        realGoldOrderDetail.setPayAccountMoney(myUsableMoney);
                        mBtnOk.setText(getString(R.string.pay));
                    }
                } else {
                    // Unchecking drops the cash deduction to 0, so the full amount after the
                    // weight deduction is paid online.
                    mBtnOk.setText(getString(R.string.pay));
                    realGoldOrderDetail.setPayAccountMoney(0L);
                }
                // Runs for both checkbox states after the deduction changes, so the online amount
                // shown matches the new deduction.
                mTvPayOnline.setText(Html.fromHtml(String.format(Locale.CHINA, getString(R.string.real_gold_order_pay_online), StringHelper.toRmb(getPayMoney(), false))));
                mCbCashPay.setTextColor(isChecked ? getResources().getColor(R.color.black) : getResources().getColor(R.color.gray_font));
                mTvCash.setTextColor(isChecked ? getResources().getColor(R.color.black) : getResources().getColor(R.color.gray_font));
            }
        }
    };

    private final OnDialogClosed<String> mPasswdDialogClosed = new OnDialogClosed<String>() {

        @Override
        public void onOk(String result) {
            // The entered password is submitted with the order; onCancel does nothing, so no
            // payment request is sent.
            payRealGoldOrder(result);
        }

        @Override
        public void onCancel() {

        }
    };

    private final ProgressDlgUiCallback<GbResponse<PayGoldOrderResponse>> mPayUiCallback = new ProgressDlgUiCallback<GbResponse<PayGoldOrderResponse>>(this) {

        @Override
        protected void processResult(GbResponse<PayGoldOrderResponse> response) {
            if (response != null) {
                // A parsed result is handled by its pay type; without one, the response code
                // decides between the password-error dialog and a toast.
                if (response.getParsedResult() != null) {
                    PayGoldOrderResponse payGoldOrderResponse = response.getParsedResult();
                    switch (payGoldOrderResponse.getPayType()) {
                        case 0://跳转到支付结果页面
                            // The result pages show the order's status detail, so it is fetched
                            // first; mOrderDetailUiCallback opens the page for the order type.
                            OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(RealGoldOrderPayActivity.this,
                                    realGoldOrderDetail.getOrderNo(), mOrderDetailUiCallback);
                            // Closing the confirm page is wrapped in try, so any exception there
                            // is only printed and this page still finishes.
                            try {
                                //finish确认订单页面
                                if (realGoldOrderDetail.getOrderType() == 1) {
                                    RealGoldOrderConfirmActivity.instance.finish();
                                } else if (realGoldOrderDetail.getOrderType() == 2) {
                                    BullionWithdrawOrderConfirmActivity.instance.finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // finish() runs right after the detail request is issued; the result
                            // page is opened by mOrderDetailUiCallback, which uses this activity
                            // as its context.
                            finish();
                            break;
                        case 1:
                            //跳转到快捷支付页面
                            RealGoldFastPayActivity.startActivity(RealGoldOrderPayActivity.this, payGoldOrderResponse, realGoldOrderDetail);
                            try {
                                //finish确认订单页面
                                if (realGoldOrderDetail.getOrderType() == 1) {
                                    RealGoldOrderConfirmActivity.instance.finish();
                                } else if (realGoldOrderDetail.getOrderType() == 2) {
                                    BullionWithdrawOrderConfirmActivity.instance.finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            finish();
                            break;
                        // Any other pay type leaves this page open with no feedback.
                        default:
                            break;
                    }
                } else {
                    // Response code "0027" opens the payment-password error dialog, whose positive
                    // button calls showPasswordDialog again.
                    if ("0027".equals(response.getCode())) {
                        IOSDialogHelper.showPaymentPasswdErr(mContext.get(), response.getMsg(), paymentPasswdErrDialogpositiveButtonListener);
                    } else
                        ToastHelper.showToast(mContext.get(), response);
                }
            } else {
                // A null response is reported as no network.
                ToastHelper.showToast(mContext.get(), R.string.no_network);
            }
        }

    };

    /**
     * Opens the pay result page for the order type once the detail is back; on failure or an
     * empty result nothing opens.
     */
    private final ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>> mOrderDetailUiCallback =
            new ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>>() {
                @Override
                public void onPreExecute() {

                }

                @Override
                public void onPostExecute(GbResponse<WithDrawGoldOnLineOrderStatusDetail> gbResponse) {
                    if (gbResponse != null && gbResponse.isSucc() && gbResponse.getParsedResult() != null) {
                        // Order type 1 opens the real-gold result page and order type 2 opens the
                        // bullion-withdraw one, the same split used when closing the confirm
                        // pages; other types open nothing.
                        if (realGoldOrderDetail.getOrderType() == 1) {
                            RealGoldOrderPaySuccActivity.startActivity(RealGoldOrderPayActivity.this, gbResponse.getParsedResult());
                        } else if (realGoldOrderDetail.getOrderType() == 2) {
                            BullionWithdrawOrderPaySuccActivity.startActivity(RealGoldOrderPayActivity.this, gbResponse.getParsedResult());
                        }
                    }
                }

                @Override
                public void onCancelled() {

                }
            };

    private View.OnClickListener paymentPasswdErrDialogpositiveButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reopens the password dialog from the positive button of the password-error dialog
            // shown in mPayUiCallback.
            showPasswordDialog();
        }
    };

    /**
     * "确认"按钮的监听器
     */
    private final View.OnClickListener mOnBtnOkClicked = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (realGoldOrderDetail != null) {
                // A password is asked for only when account assets are used, either cash via
                // getPayAccountMoney or gold via getPayAccountWeight; with neither, the order is
                // submitted with a null password.
                if (realGoldOrderDetail.getPayAccountMoney() > 0 || realGoldOrderDetail.getPayAccountWeight() > 0) {//表示需要输入密码
                    showPasswordDialog();
                } else {
                    payRealGoldOrder(null);
                }

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realgold_orders_pay);

        // ButterKnife.inject must come before parseIntent, which writes into the bound TextViews.
        // The listeners are attached after it, so they see the unwrapped order and the usable
        // cash.
        ButterKnife.inject(this);
        parseIntent();
        mCbCashPay.setOnCheckedChangeListener(mCashPayCheckedChanged);
        mBtnOk.setOnClickListener(mOnBtnOkClicked);
    }

    /**
     * 获取实际要支付的金钱.
     * 实际要支付金钱 = 订单总金额 - 订单用户抵扣现金 - 订单用户抵扣黄金
     *
     * @return 实际要支付的金钱.
     */
    private long getPayMoney() {
        if (realGoldOrderDetail != null) {
            // The weight deduction is weight × getCurrentPrice / 1000 in whole numbers, truncated
            // toward zero. For example, price 280000 and a weight of 2 deduct 560.
            long deductionWeightMoney = realGoldOrderDetail.getPayAccountWeight() * realGoldOrderDetail.getCurrentPrice() / 1000;
            // Example: a total of 10000 with a weight deduction of 560 and account money of 3000
            // leaves 6440 to pay online.
            return realGoldOrderDetail.getTotalMoney() - deductionWeightMoney - realGoldOrderDetail.getPayAccountMoney();
        }
        return 0;
    }

    /**
     * 解析从调用者传来的Intent参数.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        Parcelable parcelable = intent.getParcelableExtra(BUNDLE_ARG_KEY_REAL_GOLD_BUY_ORDER_DETAIL);
        receiveAddressId = intent.getStringExtra(BUNDLE_ARG_KEY_RECEIVE_ADDRESS_ID);
        // A missing usable-cash extra reads as 0, which makes the cash deduction 0 when the box is
        // checked while anything is left to pay.
        myUsableMoney = intent.getLongExtra(BUNDLE_ARG_KEY_MY_USABLE_MONEY, 0);

        if (parcelable != null) {
            realGoldOrderDetail = Parcels.unwrap(parcelable);
            if (realGoldOrderDetail != null) {
                //填充UI.
                mTvCurrentPrice.setText(StringHelper.toRmb(realGoldOrderDetail.getCurrentPrice(), false) + " 元/克");
                mTvAvailableCash.setText("现金账户: " + StringHelper.toRmb(myUsableMoney));
                // The total shown is getPayMoney at load time, so it already nets out any account
                // money or weight the order detail arrived with.
                mTvTotalPayMoney.setText(StringHelper.toRmb(getPayMoney()));
                // The cash line shows the lesser of usable cash and the amount due, the same cap
                // the checkbox applies; with 3000 usable against 10000 due, it shows 3000.
                if (myUsableMoney > getPayMoney()) {
                    mTvCash.setText(StringHelper.toRmb(getPayMoney()));
                } else {
                    mTvCash.setText(StringHelper.toRmb(myUsableMoney));
                }
                // The same online-amount text that the checkbox handler rebuilds, filled once here
                // for the initial deduction.
                mTvPayOnline.setText(Html.fromHtml(String.format(Locale.CHINA, getString(R.string.real_gold_order_pay_online),
                        StringHelper.toRmb(getPayMoney(), false))));
            }
        }
    }

    /**
     * 显示支付密码対话框.
     */
    private void showPasswordDialog() {
        // A new dialog is built each time, including when retried from the password-error dialog;
        // only its OK result leads to payRealGoldOrder.
        PasswordDialog passwordDialog = new PasswordDialog(this);
        passwordDialog.setTitle("请输入支付密码");
        passwordDialog.setSubtitle("使用账户资产");
        passwordDialog.setOnDialogClosed(mPasswdDialogClosed);
        passwordDialog.show();
    }

    /**
     * 向服务器提交支付订单
     */
    private void payRealGoldOrder(String paymentPwd) {
        // Submits the current order detail, so the deduction set by the checkbox travels with it,
        // together with the address id from the intent; mPayUiCallback handles the reply.
        RealGoldManager.getInstance().payRealGoldOrder(this, paymentPwd, "", receiveAddressId, realGoldOrderDetail, mPayUiCallback);
    }
}
