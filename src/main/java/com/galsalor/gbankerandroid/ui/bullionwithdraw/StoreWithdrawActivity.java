/*
 * Shows the store chosen for a bullion withdrawal and, once the user is confirmed to have
 * real-name info, a QR code built from a user temp code. On setup it queries the real-name status.
 * With it, a code and public key cached in user preferences are used if both are present;
 * otherwise one is fetched from the server. Without it, the real-name screen opens and its result
 * comes back through onActivityResult. Once the code is shown, a Handler polls the withdrawal
 * listing every three seconds until an order number arrives, then opens the order confirmation
 * screen; onStop drops polling and jobs, and onStart resumes polling.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.bullionwithdraw.BullionWithdrawManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.bullionwithdraw.Store;
import com.galsalor.gbankerandroid.model.bullionwithdraw.UserTempCode;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.verify.VerifyRealNameActivity;
import com.galsalor.gbankerandroid.ui.view.bullionwithdraw.ShowQRCodeView;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.parceler.Parcels;

@SuppressWarnings("HardCodedStringLiteral")
public class StoreWithdrawActivity extends BaseActivity {

    /**
     * Intent extra key under which startActivity stores the Parceler-wrapped Store and parseIntent
     * reads it back.
     */
    private static final String BUNDLE_KEY_ARG_STORE = "bundle_key_arg_store";

    /**
     * Message code for one polling tick; the handler reposts it to itself, so each tick schedules
     * the next.
     */
    private static final int MES_LIST_BULLION_WITH_CACHE_JOB = 0;
    /**
     * Delay between polling ticks in milliseconds, so while polling runs a listing request starts
     * about every three seconds.
     */
    private static final int CLOCKING_TIME = 3000;

    @InjectView(R.id.bullion_withdraw_what_is_tv)
    TextView mTvWhatIsBullionWithdraw;

    @InjectView(R.id.store_name_tv)
    TextView mTvStoreName;

    @InjectView(R.id.store_show_qr_code)
    ShowQRCodeView mShowQRCodeLayout;

    /**
     * Store taken from the launching intent; it stays null if reading the extra throws.
     */
    private Store currentStore;

    /**
     * Pending temp code fetch, kept so cancelJobs can cancel it when the activity stops.
     */
    private ConcurrentManager.IJob mGetUserTempCodeJob;

    /**
     * Latest polling request; each tick cancels it before starting another, so the handler keeps
     * at most one listing job live.
     */
    private ConcurrentManager.IJob mListBullionWithCacheJob;

    /**
     * Set only after the QR view has been shown and never reset here, so every later onStart
     * restarts polling.
     */
    private boolean mQRCodeShown;

    /**
     * Runs the polling loop; ticks stop only when cancelJobs removes them or an order number
     * arrives.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MES_LIST_BULLION_WITH_CACHE_JOB:
                    if (mListBullionWithCacheJob != null) {
                        try {
                            mListBullionWithCacheJob.cancelJob();
                            mListBullionWithCacheJob = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // If the view field has been cleared, the request is skipped, but the tick is
                    // still rescheduled below.
                    if (mShowQRCodeLayout != null) {
                        mListBullionWithCacheJob = BullionWithdrawManager.getInstance()
                            .listBullionWithCache(StoreWithdrawActivity.this, mListBullionWithCacheUICallback);
                    }
                    // Removing before sending leaves a single pending tick even if another was
                    // already queued, for example by showQRCodeDialog.
                    mHandler.removeMessages(MES_LIST_BULLION_WITH_CACHE_JOB);
                    mHandler.sendEmptyMessageDelayed(MES_LIST_BULLION_WITH_CACHE_JOB, CLOCKING_TIME);
                    break;
            }

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        super.onActivityResult(requestCode, resultCode, returnIntent);

        // On this request code, RESULT_OK re-runs the real-name query, which leads back into the
        // QR flow; any other result closes the screen.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                VerifyManager.getInstance()
                    .queryUserHasRealInfo(this, LoginManager.getInstance().getUserInfo(this).getPhone(),
                        queryUserHasRealInfoUiCallback);
            } else {
                finish();
            }
        }
    }

    /**
     * Handles the real-name query started from initView and onActivityResult; a null result is
     * treated as a network failure and shown as a toast.
     */
    private final ProgressDlgUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback =
        new ProgressDlgUiCallback<GbResponse<RealInfo>>(this) {

            @Override
            protected void processResult(GbResponse<RealInfo> result) {
                if (result != null) {
                    if (result.isSucc()) {
                        if (result.getParsedResult().isHasRealInfo()) {

                            // Both preference reads default to null; the cached code is reused
                            // only when both values are non-empty, otherwise a fresh code is
                            // fetched.
                            String userTempCode = PreferenceHelper.getUserPref(StoreWithdrawActivity.this,
                                "user_temp_code", null);
                            String publicKey = PreferenceHelper.getUserPref(StoreWithdrawActivity.this,
                                "user_temp_code_public_key", null);
                            if (!TextUtils.isEmpty(userTempCode) && !TextUtils.isEmpty(publicKey)) {
                                showQRCodeDialog(new UserTempCode(userTempCode, publicKey));
                            } else {
                                mGetUserTempCodeJob = BullionWithdrawManager.getInstance()
                                    .getUserTempCode(StoreWithdrawActivity.this, mGetUserTempCodeUICallback);
                            }
                        } else {
                            // Without real-name info the verification screen is opened for a
                            // result, which is handled in onActivityResult.
                            VerifyRealNameActivity.startActivityForResult(StoreWithdrawActivity.this, true);
                        }
                    } else {
                        ToastHelper.showToast(StoreWithdrawActivity.this, result);
                    }
                } else {
                    ToastHelper.showToast(StoreWithdrawActivity.this, R.string.no_network);
                }
            }
        };

    /**
     * Receives a freshly fetched temp code and shows it; a failure only shows a toast, so no QR
     * code appears and polling does not start.
     */
    private final ProgressDlgUiCallback<GbResponse<UserTempCode>> mGetUserTempCodeUICallback =
        new ProgressDlgUiCallback<GbResponse<UserTempCode>>(this) {

            @Override
            protected void processResult(GbResponse<UserTempCode> result) {
                if (result != null) {
                    if (result.isSucc()) {
                        showQRCodeDialog(result.getParsedResult());
                    } else {
                        ToastHelper.showToast(StoreWithdrawActivity.this, result);
                    }
                } else {
                    ToastHelper.showToast(StoreWithdrawActivity.this, R.string.no_network);
                }

            }
        };

    /**
     * Fills and shows the QR view, then queues the first polling tick 3000 ms later. If
     * setUserTempCode or show throws, mQRCodeShown stays as it was and no tick is queued.
     */
    private void showQRCodeDialog(UserTempCode userTempCode) {

        try {
            // 打开显示二维码Dialog
            mShowQRCodeLayout.setUserTempCode(userTempCode);
            mShowQRCodeLayout.show();
            mQRCodeShown = true;
            // 轮寻订单状态
            mHandler.sendEmptyMessageDelayed(MES_LIST_BULLION_WITH_CACHE_JOB, CLOCKING_TIME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelJobs();
    }

    /**
     * Removing the queued tick first keeps the handler from starting a new listing job while the
     * running ones are cancelled. Each job reference is nulled only if its cancelJob call returns
     * without throwing.
     */
    private void cancelJobs() {

        mHandler.removeMessages(MES_LIST_BULLION_WITH_CACHE_JOB);

        if (mGetUserTempCodeJob != null) {
            try {
                mGetUserTempCodeJob.cancelJob();
                mGetUserTempCodeJob = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mListBullionWithCacheJob != null) {
            try {
                mListBullionWithCacheJob.cancelJob();
                mListBullionWithCacheJob = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Polling restarts on start only once a QR code has been shown.
        if (mQRCodeShown) {
            // The first tick after a restart comes 3000 ms later, not at once.
            mHandler.sendEmptyMessageDelayed(MES_LIST_BULLION_WITH_CACHE_JOB, CLOCKING_TIME);
        }
    }

    /**
     * Wraps the store with Parceler so it can travel in the intent, where parseIntent unwraps it.
     */
    public static void startActivity(Context context, Store store) {
        Intent intent = new Intent(context, StoreWithdrawActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_STORE, Parcels.wrap(store));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_withdraw;
    }

    @Override
    public void initView() {
        //查询用户是否存在实名信息，如果存在则显示二维码
        //否则跳转到实名信息输入界面
        VerifyManager.getInstance()
            .queryUserHasRealInfo(this, LoginManager.getInstance().getUserInfo(this).getPhone(),
                queryUserHasRealInfoUiCallback);

        // Opens the bullion withdrawal explanation screen; VdsAgent.onClick is given the listener
        // and view before navigation.
        mTvWhatIsBullionWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startActivity(new Intent(StoreWithdrawActivity.this, WhatIsBullionWithdrawActivity.class));
            }
        });

        // Fills currentStore for initData to show; the real-name query above does not use it.
        parseIntent();

    }

    @Override
    public void initData() {
        // With no store, the name label keeps its layout text.
        if (currentStore != null) {
            mTvStoreName.setText(currentStore.getStoreName());
        }
    }

    /**
     * An exception while reading or unwrapping the extra is printed and leaves currentStore null.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                Parcelable parcel = intent.getParcelableExtra(BUNDLE_KEY_ARG_STORE);
                currentStore = Parcels.unwrap(parcel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Polling callback in which only onPostExecute acts. A successful response with an empty
     * string means no order yet, so the already queued tick keeps polling.
     */
    private ConcurrentManager.IUiCallback<GbResponse<String>> mListBullionWithCacheUICallback =
        new ConcurrentManager.IUiCallback<GbResponse<String>>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onProgressUpdate(int progress) {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onPostExecute(GbResponse<String> response) {

                if (response != null) {
                    if (response.isSucc()) {
                        String orderNo = response.getParsedResult();

                        // A non-empty order number ends polling: the pending tick is removed, the
                        // QR view is closed and the job dropped, and then the confirmation screen
                        // opens with that number.
                        if (!TextUtils.isEmpty(orderNo)) {

                            try {
                                mHandler.removeMessages(MES_LIST_BULLION_WITH_CACHE_JOB);

                                if (mShowQRCodeLayout != null) {
                                    mShowQRCodeLayout.close();
                                }
                                if (mListBullionWithCacheJob != null) {
                                    mListBullionWithCacheJob.cancelJob();
                                    mListBullionWithCacheJob = null;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // 跳转直接订单提交页面
                            BullionWithdrawOrderConfirmActivity.startActivity(StoreWithdrawActivity.this, orderNo);
                        }
                    } else {
                        // A failing tick shows a toast but does not stop polling, because the
                        // handler queued the next tick before this request finished.
                        ToastHelper.showToast(StoreWithdrawActivity.this, response);
                    }
                } else {
                    ToastHelper.showToast(StoreWithdrawActivity.this, R.string.no_network);
                }
            }
        };

}
