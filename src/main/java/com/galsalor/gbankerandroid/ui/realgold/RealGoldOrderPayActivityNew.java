/*
 * Shows the final payment screen for a gold purchase order and works out how much is paid from the
 * cash account, from a voucher and online. The order detail, address id and balance arrive as
 * intent extras. initView fills the labels, and initData asks WalletManager for the usable cash
 * balance; only after that does the cash checkbox get its change listener. Toggling the cash or
 * voucher checkbox, or returning a non-null voucher from MyDeductibleActivity, reruns
 * handlerCashAccountPay, which writes the cash share back into the shared realGoldOrderDetail.
 * Pressing the button either asks for the trade password first or pays online at once, and
 * RealGoldManager's result decides whether the fast-pay screen opens before this screen and the
 * earlier confirmation screen close.
 */
package com.galsalor.gbankerandroid.ui.realgold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.real.RealGoldManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.MyUsableMoneyAndWeight;
import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;
import com.galsalor.gbankerandroid.model.deductible.DeductibleInfo;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrderDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.deductible.MyDeductibleActivity;
import com.galsalor.gbankerandroid.ui.view.OnDialogClosed;
import com.galsalor.gbankerandroid.ui.view.PasswordDialog;
import com.galsalor.gbankerandroid.util.IOSDialogHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

/**
 * 购买黄金订单确认支付界面
 */
public class RealGoldOrderPayActivityNew extends BaseActivity {

    /**
     * Intent extra keys. startActivity writes and getBundleData reads these same three keys, so
     * the two must change together.
     */
    private static final String BUNDLE_ARG_KEY_REAL_GOLD_BUY_ORDER_DETAIL = "realGoldBuyOrderDetail";

    private static final String BUNDLE_ARG_KEY_RECEIVE_ADDRESS_ID = "receiveAddressId";

    private static final String BUNDLE_ARG_KEY_MY_USABLE_MONEY = "myUsableMoney";

    @InjectView(R.id.buy_weight)
    TextView mTvBuyWeight;
    @InjectView(R.id.real_money)
    TextView mTvRealMoney;
    @InjectView(R.id.cash_account)
    CheckBox mCbCashAccountPay;
    @InjectView(R.id.btn_ok)
    Button mBtnOk;
    @InjectView(R.id.tv_my_deductible)
    TextView mTvMyDeductible;  //我的抵价券
    @InjectView(R.id.cb_my_deductible)
    CheckBox mCbMyDeductible;
    @InjectView(R.id.tv_order_confirm_pay_hint)
    TextView mTvOrderConfirmPayHint;

    /**
     * Shared order state. handlerCashAccountPay writes its cash share into it, and getPayMoney and
     * the payment request read it back.
     */
    private RealGoldOrderDetail realGoldOrderDetail;
    private String receiveAddressId;
    private long myUsableMoney;
    /**
     * Null until the balance query succeeds. Checking the cash box while it is null changes
     * nothing.
     */
    private MyUsableMoneyAndWeight myUsableMoneyAndWeight;
    /**
     * Voucher whose discount enters every calculation while the voucher checkbox is checked. It is
     * replaced by the picker's result.
     */
    private DeductibleInfo mCurDeductibleInfo;

    /**
     * The order detail is wrapped with Parceler so it can travel as a Parcelable extra;
     * getBundleData unwraps it under the same key.
     */
    public static void startActivity(Context context, RealGoldOrderDetail realGoldOrderDetail, String receiveAddressId, long myUsableMoney) {
        Intent intent = new Intent(context, RealGoldOrderPayActivityNew.class);
        intent.putExtra(BUNDLE_ARG_KEY_REAL_GOLD_BUY_ORDER_DETAIL, Parcels.wrap(realGoldOrderDetail));
        intent.putExtra(BUNDLE_ARG_KEY_RECEIVE_ADDRESS_ID, receiveAddressId);
        intent.putExtra(BUNDLE_ARG_KEY_MY_USABLE_MONEY, myUsableMoney);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_gold_order_confirm_new;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable(BUNDLE_ARG_KEY_REAL_GOLD_BUY_ORDER_DETAIL);
            receiveAddressId = bundle.getString(BUNDLE_ARG_KEY_RECEIVE_ADDRESS_ID);
            // A missing balance extra reads as 0.
            myUsableMoney = bundle.getLong(BUNDLE_ARG_KEY_MY_USABLE_MONEY, 0);
            // Without the order detail, realGoldOrderDetail stays null and initView and initData
            // skip their order-specific setup.
            if (parcelable != null) {
                realGoldOrderDetail = (RealGoldOrderDetail) Parcels.unwrap(parcelable);
            }
        }
    }

    @Override
    public void initView() {
        mTvOrderConfirmPayHint.setText(PromptInfoHelper.getpayInvestTimePrompt(this));
        // The voucher checkbox stays unclickable until a voucher is returned from the picker. Its
        // listener is the cash-account one, so toggling the voucher reruns the whole split
        // calculation.
        mCbMyDeductible.setClickable(false);
        mCbMyDeductible.setOnCheckedChangeListener(mCbCashAccountPayCheckedChanged);
        if (realGoldOrderDetail != null) {
            // The displayed weight is the bought weight plus the fee weight.
            mTvBuyWeight.setText(StringHelper.toG(realGoldOrderDetail.getBuyWeight() + realGoldOrderDetail.getFeeWeight()));
            // The initial amount comes from getPayMoney(), which already subtracts any account
            // money or weight the order detail carries when it arrives.
            mTvRealMoney.setText(StringHelper.toRmbSigns(getPayMoney()));
            mBtnOk.setText(String.format(Locale.CHINA, "在线支付 %s", StringHelper.toRmb(getPayMoney())));
            mBtnOk.setOnClickListener(mBtnOkClickedListener);
            mTvMyDeductible.setOnClickListener(mMyDeductibleClickedListener);
        }
    }

    @Override
    public void initData() {
        if (realGoldOrderDetail != null) {
            // The cash checkbox listener is attached only in this query's callback. Until the
            // balance loads, checking the box changes no amounts.
            WalletManager.getInstance().queryMyUsableMoneyAndWeight(this, mLoadMyUsableMoneyAndWeightCashCallback);
        }
    }

    private final CompoundButton.OnCheckedChangeListener mCbCashAccountPayCheckedChanged = new CompoundButton.OnCheckedChangeListener() {
        @Override
        @Instrumented
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            VdsAgent.onCheckedChanged(this, buttonView, isChecked);
            handlerCashAccountPay();
        }
    };

    /**
     * Recomputes the cash share and the labels from the current checkbox states. The discount
     * counts only while a voucher is held and checked. Example with a total of 10000, no weight
     * paid and a 500 voucher: a balance of 20000 exceeds 9500, so cash pays 9500 and the button
     * reads 立即支付. A balance of 3000 pays 3000 from cash and the button shows 6500 online. The
     * comparison is strict, so a balance of exactly 9500 takes the second branch and shows 0
     * online.
     */
    private void handlerCashAccountPay() {
        long deductibleMoney = (mCurDeductibleInfo != null && mCbMyDeductible.isChecked()) ? mCurDeductibleInfo.getDiscountMoney() : 0;
        if (mCbCashAccountPay.isChecked()) {
            if (myUsableMoneyAndWeight != null) {
                // Resetting the share first means the comparison below sees the full amount, not
                // the amount left after the previous toggle's cash share.
                realGoldOrderDetail.setPayAccountMoney(0);
                if (myUsableMoneyAndWeight.getMoney() > getPayMoney() - deductibleMoney) {
                    mCbCashAccountPay.setText(String.format(Locale.CHINA, " 使用现金账户支付 %s", StringHelper.toRmb(getPayMoney() - deductibleMoney)));
                    mBtnOk.setText("立即支付");
                    // This branch uses getPayMoney(), so any weight deduction is subtracted here.
                    realGoldOrderDetail.setPayAccountMoney(getPayMoney() - deductibleMoney);
                } else {
                    mCbCashAccountPay.setText(String.format(Locale.CHINA, " 使用现金账户支付 %s", StringHelper.toRmb(myUsableMoneyAndWeight.getMoney())));
                    mBtnOk.setText(String.format(Locale.CHINA, "在线支付 %s", StringHelper.toRmb(getPayMoney() - myUsableMoneyAndWeight.getMoney() - deductibleMoney)));
                    // getPayMoney() reads getPayAccountMoney(), which is cleared at the start of
                    // this branch.
                    realGoldOrderDetail.setPayAccountMoney(myUsableMoneyAndWeight.getMoney());
                }
                mCbCashAccountPay.setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            if (myUsableMoneyAndWeight != null) {
                mCbCashAccountPay.setText(String.format(Locale.CHINA, " 现金账户可用%s", StringHelper.toRmb(myUsableMoneyAndWeight.getMoney())));
            }
            // Unchecking drops the cash share entirely, so the button shows the full amount minus
            // the voucher.
            realGoldOrderDetail.setPayAccountMoney(0);
            mCbCashAccountPay.setTextColor(getResources().getColor(R.color.gray_font));
            mBtnOk.setText(String.format(Locale.CHINA, "在线支付 %s", StringHelper.toRmb(getPayMoney() - deductibleMoney)));
        }
    }

    /**
     * Amount still due: the total money minus the value of the weight paid from the account, minus
     * the cash share. The weight value is weight times current price divided by 1000, truncated as
     * an integer. For example, 2000 × 300 / 1000 = 600, so a total of 10000 with a cash share of
     * 3000 leaves 6400. Returns 0 when there is no order detail.
     */
    private long getPayMoney() {
        long ret_money = 0;
        if (realGoldOrderDetail != null) {
            //抵扣金值
            long deduction_money = realGoldOrderDetail.getPayAccountWeight() * realGoldOrderDetail.getCurrentPrice() / 1000;
            ret_money = realGoldOrderDetail.getTotalMoney() - deduction_money - realGoldOrderDetail.getPayAccountMoney();
        }
        return ret_money;
    }

    private final View.OnClickListener mBtnOkClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (realGoldOrderDetail != null) {
                // A voucher id is sent only while the voucher checkbox is checked. Unchecking
                // keeps mCurDeductibleInfo but sends no id.
                String mMyDeductibleId = null;
                if (mCurDeductibleInfo != null && mCbMyDeductible.isChecked()) {
                    mMyDeductibleId = mCurDeductibleInfo.getId();
                }
                // The trade password is required whenever a voucher is sent, the cash box is
                // checked, or the order already carries account money or weight. Otherwise the
                // order is paid online with a null password.
                if (mMyDeductibleId != null || mCbCashAccountPay.isChecked() || realGoldOrderDetail.getPayAccountMoney() > 0 || realGoldOrderDetail.getPayAccountWeight() > 0) {
                    showPasswordDialog();
                } else {
                    RealGoldManager.getInstance().payRealGoldOrder(RealGoldOrderPayActivityNew.this, null,
                            mMyDeductibleId, receiveAddressId, realGoldOrderDetail, mPayUiCallback);//在线支付
                }
            }
        }
    };

    private final View.OnClickListener mMyDeductibleClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (realGoldOrderDetail != null) {
                // 22 is the voucher type (gold withdrawal); the picker starts with its own request
                // code 6, which onActivityResult handles. The weight passed is the total weight
                // minus the weight already paid from the account.
                MyDeductibleActivity.startActivityForResult(RealGoldOrderPayActivityNew.this, 22, realGoldOrderDetail.getOrderNo(),
                        realGoldOrderDetail.getBuyWeight() + realGoldOrderDetail.getFeeWeight() - realGoldOrderDetail.getPayAccountWeight());
            }
        }
    };

    /**
     * Each call builds a new dialog, and its entered password goes to mOnPasswdDialogClosed, which
     * submits the payment. The dialog is also reopened from the payment-password error dialog.
     */
    private void showPasswordDialog() {
        PasswordDialog dialog = new PasswordDialog(this);
        dialog.setTitle("请输入交易密码");
        dialog.setSubtitle("使用账户资产");
        dialog.setOnDialogClosed(mOnPasswdDialogClosed);
        dialog.show();
    }

    private final OnDialogClosed<String> mOnPasswdDialogClosed = new OnDialogClosed<String>() {
        @Override
        public void onOk(String result) {
            // Same voucher rule as the pay button: an id is sent only while the voucher checkbox
            // is checked.
            String mMyDeductibleId = null;
            if (mCurDeductibleInfo != null && mCbMyDeductible.isChecked()) {
                mMyDeductibleId = mCurDeductibleInfo.getId();
            }
            RealGoldManager.getInstance().payRealGoldOrder(RealGoldOrderPayActivityNew.this, result, mMyDeductibleId,
                    receiveAddressId, realGoldOrderDetail, mPayUiCallback);
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Handles the payment result. Type 0 only closes screens, while type 1 first opens
     * RealGoldFastPayActivity with the response and order. Both then close, by order type 1 or 2,
     * the earlier confirmation screen through its static instance, and finally this screen. Any
     * other payType does nothing.
     */
    private final ProgressDlgUiCallback<GbResponse<PayGoldOrderResponse>> mPayUiCallback = new ProgressDlgUiCallback<GbResponse<PayGoldOrderResponse>>(this) {
        @Override
        protected void processResult(GbResponse<PayGoldOrderResponse> gresponse) {
            if (gresponse != null) {
                if (gresponse.getParsedResult() != null) {
                    PayGoldOrderResponse payGoldOrderResponse = gresponse.getParsedResult();
                    switch (payGoldOrderResponse.getPayType()) {
                        //后台余额支付直接返回支付成功
                        case 0:
                            // Any exception while finishing the earlier screen is printed and
                            // ignored, so this screen still closes.
                            try {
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
                        //先到块钱页面，在到在线支付
                        case 1:
                            RealGoldFastPayActivity.startActivity(RealGoldOrderPayActivityNew.this, payGoldOrderResponse, realGoldOrderDetail);
                            try {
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
                    }
                } else if ("0027".equals(gresponse.getCode())) {
                    IOSDialogHelper.showPaymentPasswdErr(mContext.get(), gresponse.getMsg(), paymentPasswdErrDialogpositiveButtonListener);
                } else {
                    ToastHelper.showToast(mContext.get(), gresponse);
                }
            } else {
                // A null response is reported as no network.
                ToastHelper.showToast(mContext.get(), R.string.no_network);
            }
        }
    };

    private View.OnClickListener paymentPasswdErrDialogpositiveButtonListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            showPasswordDialog();
        }
    };

    /**
     * Stores the balance for handlerCashAccountPay and only then attaches the cash checkbox
     * listener. On failure or an empty result, the listener stays unattached and the label keeps
     * its layout text.
     */
    private final ProgressDlgUiCallback<GbResponse<MyUsableMoneyAndWeight>> mLoadMyUsableMoneyAndWeightCashCallback
            = new ProgressDlgUiCallback<GbResponse<MyUsableMoneyAndWeight>>(this) {
        @Override
        protected void processResult(GbResponse<MyUsableMoneyAndWeight> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    myUsableMoneyAndWeight = gbResponse.getParsedResult();
                    if (myUsableMoneyAndWeight != null) {
                        mCbCashAccountPay.setText(String.format(Locale.CHINA, " 现金账户可用%s", StringHelper.toRmb(myUsableMoneyAndWeight.getMoney())));
                        mCbCashAccountPay.setOnCheckedChangeListener(mCbCashAccountPayCheckedChanged);
                    }
                } else {
                    ToastHelper.showToast(RealGoldOrderPayActivityNew.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(RealGoldOrderPayActivityNew.this, R.string.no_network);
            }
        }
    };

    private ConcurrentManager.IUiCallback<GbResponse<List<DeductibleInfo>>> mUpdateMyDeductiblesCallback = new ConcurrentManager.IUiCallback<GbResponse<List<DeductibleInfo>>>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(final GbResponse<List<DeductibleInfo>> response) {
            if (response != null) {
                if (response.isSucc()) {
                    if (response.getParsedResult() != null) {
                        List<DeductibleInfo> canUsedDeductibleList = new ArrayList<DeductibleInfo>();
                        for (Object obj : response.getParsedResult()) {
                            if (obj instanceof DeductibleInfo) {
                                String isCanUsed = ((DeductibleInfo) obj).getIsCanUsed();
                                if ("1".equals(isCanUsed)) {//过滤掉不能用的抵价券
                                    canUsedDeductibleList.add((DeductibleInfo) obj);
                                }
                            }
                        }
                        if (canUsedDeductibleList.size() > 0) {
                            mCurDeductibleInfo = canUsedDeductibleList.get(0);
                            if (mCurDeductibleInfo != null) {
                                mTvMyDeductible.setClickable(true);
                                mCbMyDeductible.setClickable(true);
                                mCbMyDeductible.setChecked(true);
                                mCbMyDeductible.setText(StringHelper.toRmbSigns(mCurDeductibleInfo.getDiscountMoney()) + mCurDeductibleInfo.getDeductibleTypeStr());
                            }
                        } else {
                            mTvMyDeductible.setClickable(false);
                            mCbMyDeductible.setTextColor(getResources().getColor(R.color.divider_color));
                            mCbMyDeductible.setClickable(false);
                            mCbMyDeductible.setChecked(false);
                            mCbMyDeductible.setText("无可用的券");
                        }
                    }
                } else {
                    ToastHelper.showToast(RealGoldOrderPayActivityNew.this, response);
                }
            } else {
                ToastHelper.showToast(RealGoldOrderPayActivityNew.this, R.string.no_network);
            }
        }

        @Override
        public void onProgressUpdate(int i) {
        }

        @Override
        public void onCancelled() {
        }
    };

    /**
     * Only successful results that carry data are handled, and of those only request code 6 from
     * the voucher picker.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 6://获取抵价券信息
                    if (data != null) {
                        // The picked voucher replaces the current one. If the extra unwraps to
                        // null, mCurDeductibleInfo becomes null and the labels stay as they were.
                        mCurDeductibleInfo = (DeductibleInfo) Parcels.unwrap(data.<Parcelable>getParcelableExtra("bundle_key_arg_deductibleinfo"));
                        if (mCurDeductibleInfo != null) {
                            mCbMyDeductible.setClickable(true);
                            mCbMyDeductible.setChecked(true);
                            mCbMyDeductible.setText(StringHelper.toRmbSigns(mCurDeductibleInfo.getDiscountMoney()) + mCurDeductibleInfo.getDeductibleTypeStr());
                            // setChecked(true) fires the listener only when the box was unchecked.
                            // The recalculation is therefore called directly, so a new voucher's
                            // discount applies even when the box was already checked.
                            handlerCashAccountPay();
                        }
                    }
                    break;
            }

        }
    }


}
