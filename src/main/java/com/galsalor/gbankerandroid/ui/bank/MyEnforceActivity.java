/*
 * Shows the state of the user's electronic-signature certificate and lets the user apply for one.
 * initData queries the user's real-name info by the logged-in phone number. The callback maps
 * caApplyStatus to a status line and shows the action button only for status 1 or 4. initView
 * wires that button to open AppEnforceConfirmActivity.
 */
package com.galsalor.gbankerandroid.ui.bank;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.AppEnforceConfirmActivity;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MyEnforceActivity extends BaseActivity {

    @InjectView(R.id.mybankCardPrompt)
    AppCompatTextView mBankCardPrompt;
    @InjectView(R.id.more_enforce_tv)
    TextView mMoreEnforce;
    @InjectView(R.id.more_enforce_ok_tv)
    TextView mMoreEnforceOk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_enforce;
    }

    /**
     * A null response shows the no-network toast, and a failed one shows the server's message. A
     * successful response with a null RealInfo, or with a status outside 1 to 4, leaves both views
     * unchanged.
     */
    private final ProgressDlgUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback = new ProgressDlgUiCallback<GbResponse<RealInfo>>(this) {
        @Override
        protected void processResult(GbResponse<RealInfo> response) {
            if (response != null) {
                if (response.isSucc()) {
                    RealInfo realInfo = response.getParsedResult();
                    if(realInfo != null) {
                        //caApplyStatus 证书申请状态 1 未申请 2 申请中 3 已生成证书 4 申请失败
                        switch(realInfo.getCaApplyStatus()) {
                            case 1:
                                mMoreEnforce.setText("您还未申请电子签章");
                                mMoreEnforceOk.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                mMoreEnforce.setText("电子签名证书申请中...");
                                mMoreEnforceOk.setVisibility(View.GONE);
                                break;
                            case 3:
                                mMoreEnforce.setText("电子签名证书已生成");
                                mMoreEnforceOk.setVisibility(View.GONE);
                                break;
                            case 4:
                                mMoreEnforce.setText("电子签名证书申请失败");
                                // Only status 4 relabels the button; status 1 keeps whatever label
                                // the layout gives it.
                                mMoreEnforceOk.setText("重新申请");
                                mMoreEnforceOk.setVisibility(View.VISIBLE);
                                break;
                            default:break;
                        }
                    }
                } else {
                    ToastHelper.showToast(MyEnforceActivity.this, response);
                }
            } else {
                ToastHelper.showToast(MyEnforceActivity.this, R.string.no_network);
            }
        }
    };

    @Override
    public void initView() {
        // Starts AppEnforceConfirmActivity without expecting a result back.
        mMoreEnforceOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Intent intent = new Intent(MyEnforceActivity.this,AppEnforceConfirmActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        VerifyManager.getInstance().queryUserHasRealInfo(MyEnforceActivity.this, LoginManager
                .getInstance().getUserInfo(MyEnforceActivity.this).getPhone(),  queryUserHasRealInfoUiCallback);
    }
}
