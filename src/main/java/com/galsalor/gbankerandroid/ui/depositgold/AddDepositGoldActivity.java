/*
 * Lets the user move a chosen weight of gold into a deposit product. The product arrives through
 * startActivity and getBundleData, and initData loads the usable gold weight, which is shown on
 * screen and later used as the upper bound at submission. As the user types, the text watcher
 * trims input to three decimals and verifyWeight checks it against the product's transfer limits
 * to enable or grey out the next button. Pressing next checks the agreement box, converts the
 * weight to thousandths, confirms small amounts in a dialog and submits the order; on success the
 * confirmation screen opens.
 */
package com.galsalor.gbankerandroid.ui.depositgold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.base.SimpleTextWatcher;
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.MyUsableMoneyAndWeight;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.util.BigNumber;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.parceler.Parcels;

public class AddDepositGoldActivity extends BaseActivity {

    private static final String BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT = "depositGoldProduct";

    @InjectView(R.id.next) Button mBtnNext;
    @InjectView(R.id.deposit_name) TextView mTvDepositName;
    @InjectView(R.id.input_gold_hint) TextView mTvInputGoldHint;
    @InjectView(R.id.gold_weight) TextView mTvGoldWeight;
    @InjectView(R.id.input_gold_weight) EditText mEtInputGoldWeight;
    @InjectView(R.id.cb_deposit_protocol_agreement) CheckBox mCbDepositProtocolAgreement;
    @InjectView(R.id.tv_deposit_protocol_agreement) TextView mTvDepositProtocolAgreement;
    /**
     * Set only by getBundleData. When it is absent, the name and hint stay unset, verifyWeight
     * accepts any non-empty input, and submission is silently skipped.
     */
    private Deposit depositGoldProduct;
    /**
     * Filled by the balance callback; the next button compares the entered weight, in thousandths,
     * against its getGoldWeight().
     */
    private MyUsableMoneyAndWeight myUsableMoneyAndWeight;

    public static void startActivity(Context context, Deposit depositGoldProduct) {

        Intent intent = new Intent(context, AddDepositGoldActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT, Parcels.wrap(depositGoldProduct));

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_add_deposit_gold;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            Parcelable depositGoldProductParcel = bundle.getParcelable(BUNDLE_KEY_ARG_DEPOSIT_GOLD_PRODUCT);
            if (depositGoldProductParcel != null) {
                this.depositGoldProduct = Parcels.unwrap(depositGoldProductParcel);
            }
        }
    }

    @Override
    public void initView() {

        mBtnNext.setOnClickListener(mNextOnClickListener);
        mEtInputGoldWeight.addTextChangedListener(mEtWeightTextWatcher);

        if (depositGoldProduct != null) {
            mTvDepositName.setText(depositGoldProduct.getDepositName());
            mTvInputGoldHint.setText(depositGoldProduct.getTransferDescription());
        }

        // Opens the agreement page, using the URL stored in preferences for id "5" and falling
        // back to a fixed page when none is stored.
        mTvDepositProtocolAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                String url = PreferenceHelper.getUserProtocolForId(AddDepositGoldActivity.this,"5");
                if (TextUtils.isEmpty(url)) {
                    url = "https://static02.appvendor.example/static/html/app/protocol/userProtocol.html";
                }
                GalsalorWapActivity.startActivity(AddDepositGoldActivity.this, url);
            }
        });
    }

    @Override
    public void initData() {
        WalletManager.getInstance().queryMyUsableMoneyAndWeight(this, mLoadMyUsableMoneyAndWeightCashCallback);
    }


    /**
     * Runs after every edit. With more than three digits after the first dot, the character at
     * dot+4 is removed: for "12.3456" the dot is at 2, four digits follow, and delete(6, 7) leaves
     * "12.345". The button's background and clickability are then set from verifyWeight, so it
     * accepts taps only for a valid weight.
     */
    private final TextWatcher mEtWeightTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

            String temp = s.toString();
            int posDot = temp.indexOf(".");
            if (posDot >= 0) {
                if (temp.length() - posDot - 1 > 3) {
                    s.delete(posDot + 4, posDot + 5);
                }
            }

            if (!verifyWeight()){
                mBtnNext.setBackgroundResource(R.drawable.selector_btn_gray);
                mBtnNext.setClickable(false);
            }else {
                mBtnNext.setBackgroundResource(R.drawable.selector_btn_general);
                mBtnNext.setClickable(true);
            }
        }
    };

    /**
     * Decides whether the field holds a submittable weight by comparing weight*1000 with the
     * product's transfer limits, where -1 means no limit.
     */
    private boolean verifyWeight(){
        boolean flag = false;
        double weight = 0;
        // Unparsable text leaves weight at 0 instead of failing, so the later checks see zero.
        try{
            weight = Double.parseDouble(mEtInputGoldWeight.getText().toString());
        }catch (Exception e) {

        }

        if (TextUtils.isEmpty(mEtInputGoldWeight.getText())) {
            flag = false;
        } else {
            // Without limits, or within a maximum, only a positive weight passes; the minimum
            // check decides.
            if (weight > 0) {
                flag = true;
            }
            if (depositGoldProduct != null) {
                if (-1 != depositGoldProduct.getTransferMax()) {
                    if (weight * 1000 <= depositGoldProduct.getTransferMax()) {
                        flag = weight > 0;
                    } else {
                        // Clamp the input to the maximum allowed weight
                        flag = true;
                        // Replacing the text runs the watcher again, which re-checks the clamped
                        // value. For example, with a maximum of 50000 and input 60, 60000 exceeds
                        // the maximum and the field is rewritten as the maximum divided by 1000.
                        // The cursor is then moved to the end, and the minimum check is skipped on
                        // this pass.
                        mEtInputGoldWeight.setText("" + depositGoldProduct.getTransferMax() / 1000);
                        mEtInputGoldWeight.setSelection(mEtInputGoldWeight.getText().toString().length());
                        return flag;
                    }
                }
                // An input below the minimum fails even when it passed the maximum check; a
                // minimum of 1000 rejects 0.5, since 500 < 1000.
                if (-1 != depositGoldProduct.getTransferMin()) {
                    if (weight * 1000 >= depositGoldProduct.getTransferMin()) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                }
            }else {
                flag = true;
            }
        }

        return flag;
    }

    private final ProgressDlgUiCallback<GbResponse<MyUsableMoneyAndWeight>> mLoadMyUsableMoneyAndWeightCashCallback
            = new ProgressDlgUiCallback<GbResponse<MyUsableMoneyAndWeight>>(this) {
        @Override
        protected void processResult(GbResponse<MyUsableMoneyAndWeight> gbResponse) {
            // A null response is reported as no network and a failed one by its own toast. On
            // success the usable weight is stored for the next button and shown via
            // StringHelper.toG.
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    myUsableMoneyAndWeight = gbResponse.getParsedResult();
                    if (myUsableMoneyAndWeight!=null){
                        mTvGoldWeight.setText(StringHelper.toG(myUsableMoneyAndWeight.getGoldWeight(), false));
                    }
                } else {
                    ToastHelper.showToast(AddDepositGoldActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(AddDepositGoldActivity.this, R.string.no_network);
            }
        }
    };

    private View.OnClickListener mNextOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);

            // The agreement box must be checked before anything else is validated.
            if (!mCbDepositProtocolAgreement.isChecked()){
                ToastHelper.showToast(AddDepositGoldActivity.this,"请同意箱底金-黄金消费综合服务协议");
                return;
            }

            if (myUsableMoneyAndWeight == null) {
                WalletManager.getInstance().queryMyUsableMoneyAndWeight(AddDepositGoldActivity.this, mLoadMyUsableMoneyAndWeightCashCallback);
                return;
            }

            long goldWeight;
            try {
                // BigNumber.mul scales the entered weight to thousandths and the cast drops any
                // remaining fraction, so 1.25 becomes 1250. A parse failure or any other exception
                // in this block only marks the field with an error.
                goldWeight = (long) BigNumber.mul(Double.parseDouble(mEtInputGoldWeight.getText().toString()),1000.0);
                if (goldWeight > myUsableMoneyAndWeight.getGoldWeight()) {
                    ToastHelper.showToast(AddDepositGoldActivity.this,"你输入克重已超出你可用的流动金!");
                    return;
                }
            } catch (Exception e) {
                mEtInputGoldWeight.requestFocus();
                mEtInputGoldWeight.setError("请输入正确的克重!");
                return;
            }

            // Kept in a field because the dialog's positive button reads it later, after this
            // listener has returned.
            mGoldWeight = goldWeight;
            if (mGoldWeight > 0) {
                // Weights under 1000 thousandths, that is under one whole unit such as 0.5, need
                // confirmation in a non-cancelable dialog before submitting; larger weights are
                // submitted at once. Either way, nothing is sent without a product.
                if (mGoldWeight < 1000) {
                    IOSAlertDialog mIOSAlertDialog = new IOSAlertDialog(AddDepositGoldActivity.this).builder().setCancelable(false).setMessage(PromptInfoHelper.getChangeToDespositPrompt(AddDepositGoldActivity.this)).setPositiveButton("转入", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (depositGoldProduct != null) {
                                DepositGoldManager.getInstance().insertDepositGold(AddDepositGoldActivity
                                        .this, depositGoldProduct.getDepositType(), mGoldWeight, mInsertDepositGoldUICallback);
                            }
                        }
                    }).setNegativeButton(R.string.cancel, new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                        }
                    });
                    mIOSAlertDialog.show();
                } else {
                    if (depositGoldProduct != null) {
                        DepositGoldManager.getInstance().insertDepositGold(AddDepositGoldActivity.this, depositGoldProduct.getDepositType(), mGoldWeight, mInsertDepositGoldUICallback);
                    }
                }
            } else {
                // Zero reaches this branch, for example input "0.000", which scales to 0.
                mEtInputGoldWeight.requestFocus();
                mEtInputGoldWeight.setError("请输入正确的克重!");
            }
        }
    };

    /**
     * The weight in thousandths last accepted by the next button. It is set before the confirm
     * dialog shows and is passed to insertDepositGold.
     */
    private long mGoldWeight = 0;

    private final ProgressDlgUiCallback<GbResponse<DepositGoldOrder>> mInsertDepositGoldUICallback
            = new ProgressDlgUiCallback<GbResponse<DepositGoldOrder>>(this) {
        @Override
        protected void processResult(GbResponse<DepositGoldOrder> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    DepositGoldOrder depositGoldOrder = gbResponse.getParsedResult();
                    // The activity joins AppManager's temp group before the confirmation screen
                    // opens; onBackPressed clears that group through finishAllTempActivity.
                    if (depositGoldOrder != null && depositGoldProduct!=null){
                        AppManager.getAppManager().addActivityToTemp(AddDepositGoldActivity.this);
                        AddDepositGoldOrderConfirmActivity.startActivity(AddDepositGoldActivity.this, depositGoldProduct, depositGoldOrder);
                    }
                } else {
                    ToastHelper.showToast(AddDepositGoldActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(AddDepositGoldActivity.this, R.string.no_network);
            }
        }
    };

    @Override
    public void onBackPressed() {
        // After the default back handling, every activity in AppManager's temp group is finished
        // along with this one.
        super.onBackPressed();
        AppManager.getAppManager().finishAllTempActivity();
        this.finish();
    }
}
