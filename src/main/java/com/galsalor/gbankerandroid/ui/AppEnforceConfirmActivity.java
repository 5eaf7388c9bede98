/*
 * Shows a confirmation prompt with an agreement checkbox and two buttons. initView renders the
 * HTML prompt, pre-checks the box and wires the listeners. mBtnOK starts
 * VerifyManager.verifyCAQuery only while the box is checked, and the callback closes the screen on
 * success or shows a toast. mBtnNextTalk just finishes, the agreement text opens the user protocol
 * page in GalsalorWapActivity, and tapping the prompt opens an explanatory dialog.
 */
package com.galsalor.gbankerandroid.ui;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.view.MyBuyGoldHintView;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class AppEnforceConfirmActivity extends BaseActivity {
    @InjectView(R.id.reg_1_agreement)
    AppCompatCheckBox mCbAgreement;
    @InjectView(R.id.reg_1_service_agreement)
    AppCompatTextView mTvServiceAgreement;
    @InjectView(R.id.btnNextTalk)
    AppCompatTextView mBtnNextTalk;
    @InjectView(R.id.btnOK)
    AppCompatTextView mBtnOK;
    @InjectView(R.id.appEnforcePrompt)
    AppCompatTextView mTvAppEnforcePrompt;

    /**
     * One listener serves both mBtnOK and mBtnNextTalk, so it dispatches on the clicked view's id.
     * Any other id does nothing.
     */
    private final View.OnClickListener mBtnSubmitClicked = new View.OnClickListener() {

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.btnOK:
                    // The box starts checked in initView, so this toast appears only after the
                    // user unchecks it.
                    if (mCbAgreement.isChecked()) {
                        VerifyManager.getInstance().verifyCAQuery(AppEnforceConfirmActivity.this, mVerifyCAQueryUICallback);
                    } else {
                        showToastShort("阅读并同意黄金钱包服务协议");
                    }
                    break;
                case R.id.btnNextTalk:
                    finish();
                    break;
            }
        }
    };

    /**
     * Handles the verifyCAQuery result. A null response is reported as no network, a successful
     * one closes this screen, and any other result is shown as a toast built from the response.
     */
    private ProgressDlgUiCallback<GbResponse> mVerifyCAQueryUICallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    finish();
                } else {
                    ToastHelper.showToast(AppEnforceConfirmActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(AppEnforceConfirmActivity.this, R.string.no_network);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_enforce_confirm;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    public void initView() {
        // The tip string is rendered as HTML, so its markup shows as formatting rather than as raw
        // tags.
        mTvAppEnforcePrompt.setText(Html.fromHtml(getString(R.string.app_enforce_confirm_tips)));
        // Because the box is checked by default, a first tap on mBtnOK goes straight to
        // verification.
        mCbAgreement.setChecked(true);
        mTvServiceAgreement.setOnClickListener(mAgreementOnClickListener);
        mBtnNextTalk.setOnClickListener(mBtnSubmitClicked);
        mBtnOK.setOnClickListener(mBtnSubmitClicked);
        mTvAppEnforcePrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A new dialog is built on each tap, and nothing keeps a reference to it.
                MyBuyGoldHintView dlg = new MyBuyGoldHintView(AppEnforceConfirmActivity.this);
                dlg.setTitle("提示");
                dlg.setMsg("黄金钱包采用由中国金融认证中心（CFCA）颁发的电子签名证书。CFCA是中国人民银行和国家信息安全管理机构批准成立的国家级权威的安全认证机构，其认证后的电子签名将无法被篡改、伪造，为电子合同有效性再添一层保障。");
                dlg.show();
            }
        });
    }

    @Override
    public void initData() {

    }


    private View.OnClickListener mAgreementOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (v.getId() == R.id.reg_1_service_agreement) {
                // 获取webView地址
                String url = PreferenceHelper.getUserProtocolForId(AppEnforceConfirmActivity.this, "1");
                if (TextUtils.isEmpty(url)) {
                    url = "https://static02.app-portal.example/static/html/app/protocol/userProtocol.html";
                }
                GalsalorWapActivity.startActivity(AppEnforceConfirmActivity.this, url);
            }
        }
    };

}
