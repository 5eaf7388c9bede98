/*
 * Shows a physical-gold order for confirmation and takes payment for it. startActivity passes an
 * order number and an address id as extras; getBundleData reads them, initData queries the order
 * detail, and setDetail fills the weight, fee, product and address views. A balance query, started
 * in onStart and again after the detail arrives, feeds handlerCashAccountPay, which splits the
 * total between account balance and remaining payment according to the switch. The OK button opens
 * a password dialog whose success callbacks fetch the withdrawal order detail and move on to the
 * pay-success or order-detail screen, finishing this one.
 */
package com.galsalor.gbankerandroid.ui.realgold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.biz.real.RealGoldManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.galsalor.gbankerandroid.model.MyUsableMoneyAndWeight;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.WithDrawGoldOnLineOrderStatusDetail;
import com.galsalor.gbankerandroid.model.real.RealGoldFeeDetail;
import com.galsalor.gbankerandroid.model.real.RealGoldProduct;
import com.galsalor.gbankerandroid.model.real.history.RealGoldOrderDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.addr.AddressListActivity;
import com.galsalor.gbankerandroid.ui.bill.BillActivity;
import com.galsalor.gbankerandroid.ui.order.OrderDetailActivity;
import com.galsalor.gbankerandroid.ui.view.PasswordDialogNew;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ui.view.order.detail.GoldOrderAddressView;
import com.galsalor.gbankerandroid.ui.view.order.detail.OrderDetailProductDescView;
import com.galsalor.gbankerandroid.ui.view.realgold.RealGoldOrderDetailFeeView;
import com.galsalor.gbankerandroid.ui.view.switchbutton.SwitchButton;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;

import java.util.Locale;

import org.parceler.Parcels;

/**
 * 实物订单确认
 */
public class RealGoldOrderConfirmActivity extends BaseActivity {

    /**
     * Extra keys shared by startActivity and getBundleData; changing one without the other leaves
     * orderNo or addressId null.
     */
    private static final String KEY_REAL_GOLD_BUY_ORDER  = "realGoldBuyOrder";
    private static final String KEY_ADDRESS_ID           = "key_address_id";
    @InjectView(R.id.rgoca_total_weight_tv) TextView mTvTotalWeight;
    @InjectView(R.id.rgoca_address_layout) GoldOrderAddressView mAddressView;
    @InjectView(R.id.rgoca_products_layout) LinearLayout mLayoutProducts;
    @InjectView(R.id.rgoca_fees_layout) LinearLayout mLayoutFees;
    @InjectView(R.id.rgoca_total_fee) TextView mTvTotalFee;
    @InjectView(R.id.rgoca_btn_ok) AppCompatTextView mBtnOk;
    @InjectView(R.id.tv_usableMoneys) TextView mTvUsableMoney;
    @InjectView(R.id.usableMoneySB) SwitchButton mSbUsableMoney;
    @InjectView(R.id.totalMoney) AppCompatTextView mTvTotalMoney;
    @InjectView(R.id.bill) SettingRowView mBill;
    private String orderNo;
    /**
     * Null until the detail query succeeds; while it is null handlerCashAccountPay does nothing
     * and the OK button pays from whatever total text is on screen.
     */
    private RealGoldOrderDetail realGoldOrderDetail;
    private ConcurrentManager.IJob mJob;
    private final ProgressDlgUiCallback<GbResponse<RealGoldOrderDetail>> mQueryOrderDetailCallback
            = new ProgressDlgUiCallback<GbResponse<RealGoldOrderDetail>>(this) {
        // A null response is reported as a network failure and an unsuccessful one through its own
        // message; only a success with a parsed body updates realGoldOrderDetail.
        @Override
        protected void processResult(GbResponse<RealGoldOrderDetail> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    // Balance is requested again because a balance result that came back before
                    // the detail could not be applied; when this one arrives after the assignment
                    // below, handlerCashAccountPay has both values.
                    WalletManager.getInstance().queryMyUsableMoneyAndWeight(RealGoldOrderConfirmActivity.this, mLoadMyUsableMoneyAndWeightCashCallback);
                    if (gbResponse.getParsedResult() != null) {
                        realGoldOrderDetail = gbResponse.getParsedResult();
                        setDetail();
                    }
                } else {
                    ToastHelper.showToast(RealGoldOrderConfirmActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(RealGoldOrderConfirmActivity.this, R.string.no_network);
            }
        }
    };
    /**
     * Set in initView to the most recently created instance. Cleared in onDestroy.
     */
    public static RealGoldOrderConfirmActivity instance = null;

    /**
     * Both strings go into the intent as extras and are read back by getBundleData into orderNo
     * and addressId.
     */
    public static void startActivity(Context context, @NonNull String orderNo, @NonNull String addressId) {
        final Intent intent = new Intent(context, RealGoldOrderConfirmActivity.class);
        intent.putExtra(KEY_REAL_GOLD_BUY_ORDER, orderNo);
        intent.putExtra(KEY_ADDRESS_ID, addressId);
        context.startActivity(intent);
    }

    private final View.OnClickListener mOnAddressLayoutClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the current addressId to the list; a chosen address comes back through
            // onActivityResult.
            AddressListActivity.startActivityForResult(RealGoldOrderConfirmActivity.this, addressId, AddressListActivity.Mode.SELECT);
        }
    };

    private final View.OnClickListener mOnBtnOkClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // addressId starts as the intent extra and is replaced by a picked address, so an
            // empty value blocks payment until an address is chosen.
            if (TextUtils.isEmpty(addressId)) {
                ToastHelper.showToast(RealGoldOrderConfirmActivity.this, R.string.rg_order_detail_address_valid);
            } else {
                showPasswordDialog();
            }
        }
    };
    private final ProgressDlgUiCallback<GbResponse<MyUsableMoneyAndWeight>> mLoadMyUsableMoneyAndWeightCashCallback
            = new ProgressDlgUiCallback<GbResponse<MyUsableMoneyAndWeight>>(this) {
        @Override
        protected void processResult(GbResponse<MyUsableMoneyAndWeight> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    myUsableMoneyAndWeight = gbResponse.getParsedResult();
                    // A positive balance turns the switch on, which also fires its listener and
                    // recomputes; a zero or negative balance leaves the switch as it was, and
                    // handlerCashAccountPay then disables it.
                    if (myUsableMoneyAndWeight != null && myUsableMoneyAndWeight.getMoney() > 0) {
                        mSbUsableMoney.setChecked(true);
                    }
                    // Runs on every successful balance result, so the enabled state and amounts
                    // are refreshed even when the switch did not change.
                    handlerCashAccountPay();
                } else {
                    ToastHelper.showToast(RealGoldOrderConfirmActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(RealGoldOrderConfirmActivity.this, R.string.no_network);
            }

        }
    };
    private MyUsableMoneyAndWeight myUsableMoneyAndWeight;
    /**
     * Both paths re-fetch the withdrawal order detail for the number the dialog hands back; they
     * differ only in which callback handles the result.
     */
    private final PasswordDialogNew.OnPaySucceeded mOnPaySucceeded = new PasswordDialogNew.OnPaySucceeded() {
        @Override
        public void onPaySucceeded(String orderNo) {
            OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(RealGoldOrderConfirmActivity.this, orderNo, mBuyOrderDetailUiCallback);
        }

        @Override
        public void onViewOrder(String orderNo) {
            OrderStatusManager.getInstance().getWithDrawGoldOrderDetail(RealGoldOrderConfirmActivity.this, orderNo, mBuyOrderDetailUiCallback1);
        }
    };
    private ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>> mBuyOrderDetailUiCallback =
            new ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>>() {
                @Override
                public void onPreExecute() {

                }

                @Override
                public void onPostExecute(GbResponse<WithDrawGoldOnLineOrderStatusDetail> gbResponse) {
                    // Only a successful response with a parsed body opens the pay-success screen
                    // and finishes this activity; otherwise the user stays here and nothing is
                    // shown.
                    if (gbResponse != null && gbResponse.isSucc()) {
                        WithDrawGoldOnLineOrderStatusDetail buyOrderStatusDetail = gbResponse.getParsedResult();
                        if (buyOrderStatusDetail != null) {
                            RealGoldOrderPaySuccActivity.startActivity(RealGoldOrderConfirmActivity.this, buyOrderStatusDetail);
                            RealGoldOrderConfirmActivity.this.finish();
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
    private ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>> mBuyOrderDetailUiCallback1 =
            new ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>>() {
                @Override
                public void onPreExecute() {

                }

                @Override
                public void onPostExecute(GbResponse<WithDrawGoldOnLineOrderStatusDetail> gbResponse) {
                    if (gbResponse != null && gbResponse.isSucc()) {
                        WithDrawGoldOnLineOrderStatusDetail buyOrderStatusDetail = gbResponse.getParsedResult();
                        if (buyOrderStatusDetail != null) {
                            // Only the order number and type are copied into a new OrderInfo, and
                            // that is all OrderDetailActivity receives.
                            OrderInfo orderInfo = new OrderInfo();
                            orderInfo.setOrderNo(buyOrderStatusDetail.getOrderNo());
                            orderInfo.setOrderType(buyOrderStatusDetail.getOrderType());
                            OrderDetailActivity.startActivityForResult(RealGoldOrderConfirmActivity.this, orderInfo);
                            RealGoldOrderConfirmActivity.this.finish();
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
     * Set from the intent, replaced by onActivityResult when an address is picked, and handed to
     * the password dialog.
     */
    public String addressId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_realgold_order_confirm;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // A null bundle leaves both fields null, so initData skips the query and the OK button
        // reports a missing address.
        if (bundle != null) {
            orderNo = bundle.getString(KEY_REAL_GOLD_BUY_ORDER);
            addressId = bundle.getString(KEY_ADDRESS_ID);
        }
    }

    /**
     * 设置各控件的监听
     */
    @Override
    public void initView() {
        instance = this;
        mAddressView.setOnClickListener(mOnAddressLayoutClicked);
        mBtnOk.setOnClickListener(mOnBtnOkClicked);

        mSbUsableMoney.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling only recomputes once the balance has loaded, since there is no balance
                // to split before that.
                if (myUsableMoneyAndWeight != null) {
                    handlerCashAccountPay();
                }
            }
        });
        mBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillActivity.startActivity(RealGoldOrderConfirmActivity.this, orderNo);
            }
        });
    }

    /**
     * Recomputes the balance line and amount to pay from realGoldOrderDetail and
     * myUsableMoneyAndWeight, using the smaller of balance and total. With total 500 and balance
     * 300, the switch on shows 余额支付 of 300 and 200 to pay; with balance 800 it shows 500 and 0.
     * With the switch off the same balance figure is shown in gray and the full total is due.
     */
    private void handlerCashAccountPay() {
        long moneyYuan;
        if(realGoldOrderDetail != null){
            if(myUsableMoneyAndWeight !=null){
                // The switch is disabled whenever there is no positive balance to spend.
                if (myUsableMoneyAndWeight.getMoney() <= 0) {
                    mSbUsableMoney.setEnabled(false);
                } else {
                    mSbUsableMoney.setEnabled(true);
                }
            }
                moneyYuan = realGoldOrderDetail.getTotalMoney();
                if (mSbUsableMoney.isChecked()) {
                    if (myUsableMoneyAndWeight != null) {
                        // Strictly greater: when balance equals total the else branch runs, and
                        // total minus balance is zero, so the result matches the first branch.
                        if (myUsableMoneyAndWeight.getMoney() > moneyYuan) {
                            mTvUsableMoney.setText(String.format(Locale.CHINA, "余额支付 %s", StringHelper.toRmb(moneyYuan)));
                            mTvTotalMoney.setText(StringHelper.toRmbSigns(0L));
                        } else {
                            mTvUsableMoney.setText(String.format(Locale.CHINA, "余额支付 %s", StringHelper.toRmb(myUsableMoneyAndWeight.getMoney())));
                            mTvTotalMoney.setText(StringHelper.toRmbSigns(moneyYuan - myUsableMoneyAndWeight.getMoney()));
                        }
                        mTvUsableMoney.setTextColor(getResources().getColor(R.color.black_font));
                    }
                } else {
                    if (myUsableMoneyAndWeight != null) {
                        if (myUsableMoneyAndWeight.getMoney() > moneyYuan) {
                            mTvUsableMoney.setText(String.format(Locale.CHINA, "余额支付 %s", StringHelper.toRmb(moneyYuan)));
                        } else {
                            mTvUsableMoney.setText(String.format(Locale.CHINA, "余额支付 %s", StringHelper.toRmb(myUsableMoneyAndWeight.getMoney())));
                        }
                        mTvUsableMoney.setTextColor(getResources().getColor(R.color.gray_font));
                    }
                    // With a zero total the total text keeps whatever setDetail or an earlier pass
                    // wrote.
                    if(moneyYuan!=0){
                        mTvTotalMoney.setText(StringHelper.toRmbSigns(moneyYuan));
                    }

                }

        }
    }


    @Override
    public void initData() {
        // Without an order number no detail query starts and mJob stays null.
        if (!TextUtils.isEmpty(orderNo)) {
            mJob =
                    RealGoldManager.getInstance().queryOrderDetail(this, orderNo, mQueryOrderDetailCallback);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on each start, so the balance is read again after returning from another screen
        // such as the bill or address list.
        WalletManager.getInstance().queryMyUsableMoneyAndWeight(this, mLoadMyUsableMoneyAndWeightCashCallback);
        mLoadMyUsableMoneyAndWeightCashCallback.setContext(this);
        // Restarts the detail query if it was cancelled in onStop before the detail arrived.
        if (mJob == null && realGoldOrderDetail == null) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so a newer instance that
        // replaced it is not cleared by this one's destruction.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void cancelJob() {
        if (mJob != null) {
            mJob.cancelJob();
            // Nulling mJob is what lets onStart restart the detail query.
            mJob = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping cancels a pending detail query; onStart reissues it as long as no detail has
        // arrived.
        cancelJob();
    }

    private void setDetail() {
        if (realGoldOrderDetail != null) {
            mTvTotalWeight.setText(StringHelper.toG(realGoldOrderDetail.getBuyWeight()));
            mTvTotalFee.setText(StringHelper.toRmbSigns(realGoldOrderDetail.getFee()));
            // Shows the full total first; handlerCashAccountPay rewrites this text once the
            // balance is known.
            mTvTotalMoney.setText(String.format(Locale.CHINA, "￥%s", StringHelper.toRmb(realGoldOrderDetail.getTotalMoney(),false)));
            RealGoldFeeDetail[] feeDetails = realGoldOrderDetail.getFeeDetails();

            if (feeDetails != null) {
                // Each non-null fee entry becomes its own row appended to mLayoutFees, and null
                // entries are skipped.
                for (int i = 0; i < feeDetails.length; i++) {
                    RealGoldFeeDetail feeDetail = feeDetails[i];
                    if (feeDetail != null) {
                        RealGoldOrderDetailFeeView feeView = new RealGoldOrderDetailFeeView(this);
                        feeView.setData(feeDetail.getFeeName(), feeDetail.getMoney());
                        mLayoutFees.addView(feeView);
                    }
                }
            }
            RealGoldProduct[] detailsList = realGoldOrderDetail.getProducts();
            // Only the first product is shown, even when the order holds several.
            if (detailsList != null && detailsList.length > 0) {
                RealGoldProduct product = detailsList[0];
                OrderDetailProductDescView productDescView = new OrderDetailProductDescView(this);
                productDescView.setData(product.getProductName(), product.getSpecsName(), product.getImgUrl(),
                        product.getAmount(), realGoldOrderDetail.getOrderType());
                mLayoutProducts.addView(productDescView);
            }

            // The address shown comes from the order detail, while addressId still holds the id
            // passed in; a picked address later replaces both.
            mAddressView.setAddress(realGoldOrderDetail.getReceiverName(), realGoldOrderDetail.getContacterPhone(),
                    realGoldOrderDetail.getReceiveAddress(), GoldOrderAddressView.ShowMode.PICKER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10000:
                if (resultCode == RESULT_OK && data != null) {
                    // Reads a DeliveryAddress wrapped with Parceler under the "addressId" extra; a
                    // result other than RESULT_OK, missing data or a null address leaves the
                    // current address and id unchanged.
                    DeliveryAddress deliveryAddress = Parcels.unwrap(data.getParcelableExtra("addressId"));
                    if (deliveryAddress != null) {
                        addressId = deliveryAddress.getId();
                        mAddressView.setAddress(deliveryAddress.getName(),
                                deliveryAddress.getPhone(), deliveryAddress.getAddressExtra(), GoldOrderAddressView.ShowMode.PICKER);
                    }
                }
                break;
        }
    }

    /**
     * 显示密码确认框
     */
    private void showPasswordDialog() {
        PasswordDialogNew passwordDialog = new PasswordDialogNew(this);
        // The amount is taken from the displayed text, so it reflects the last split written by
        // handlerCashAccountPay or setDetail.
        passwordDialog.setPayMoney(mTvTotalMoney.getText().toString());
        passwordDialog.setAddressId(addressId);
        passwordDialog.setAddressId(true);
        // Whether balance is used follows the switch state at the moment the dialog opens.
        passwordDialog.setUseBalance(mSbUsableMoney.isChecked());
        passwordDialog.setOrderNo(orderNo);
        passwordDialog.setOnPaySucceeded(mOnPaySucceeded);
        passwordDialog.show();
    }

}
