/*
 * Holds the version check and its dialogs in one lazily created singleton. checkAppUpdate submits
 * an UpdateQuery job through ConcurrentManager and gives its GbResponse to the caller's UI
 * callback. From that result the caller picks showNoticeDialog or showLatestOrFailDialog. Both
 * dialogs are built non-cancelable, so one of their buttons is the only way to close them. In a
 * forced update the download is started first and AppExit then finishes every open activity.
 */
package com.galsalor.gbankerandroid.biz.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.model.update.UpdateBean;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.update.UpdateQuery;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

/**
 * 版本更新: checks the server for a new client version and shows the update dialogs.
 */
public class UpdateManager {

    private UpdateManager() {
    }

    /**
     * The holder class is loaded on the first call, and JVM class initialisation creates the
     * instance exactly once, even with concurrent callers.
     */
    public static UpdateManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * 检查新版本
     */
    public IJob checkAppUpdate(final Context context, IUiCallback<GbResponse<UpdateBean>> uiConcurrentCallback) {
        IBizCallback<GbResponse<UpdateBean>> bizConcurrentCallback = new IBizCallback<GbResponse<UpdateBean>>() {
            @Override
            public GbResponse<UpdateBean> onBusinessLogicAsync(IJob job, Object... params) {
                // A new query is made for each check, and its response is returned unchanged; the
                // job handle from submitJob goes back to the caller.
                UpdateQuery queryer = new UpdateQuery();
                GbResponse<UpdateBean> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * 显示更新提示
     *
     * @param canSkip true offers "以后再说", which records the version as skipped so the start-up
     *                check no longer asks for it; false is a forced update: the only button opens
     *                the download and then closes the app.
     */
    public void showNoticeDialog(final Context context, final UpdateBean updateBean, final boolean canSkip) {
        if (updateBean == null) {
            return;
        }
        // With setCancelable(false) neither the back key nor a touch outside closes the dialog;
        // newVersionCode "3.12.0", for example, gives the title "发现新版本 V3.12.0".
        IOSAlertDialog dialog = new IOSAlertDialog(context).builder().setCancelable(false)
                .setTitle(String.format(Locale.CHINA, "发现新版本 V%s", updateBean.getNewVersionCode()))
                .setMessage(updateBean.getNewVersionNote())
                .setPositiveButton("立即更新", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to the GrowingIO analytics agent before the button's
                        // own work.
                        VdsAgent.onClick(this, v);
                        startDownload(context, updateBean.getNewVersionUrl());
                        // The download is started before AppExit because AppExit finishes every
                        // open activity, which may include the one context refers to.
                        if (!canSkip) {
                            AppManager.getAppManager().AppExit(context);
                        }
                    }
                });
        // Without this negative button, the positive button is the only one in a forced-update
        // dialog.
        if (canSkip) {
            dialog.setNegativeButton("以后再说", new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Stores newVersionCode as given, the same string shown in the title.
                    PromptInfoHelper.setSkipVersionCode(context, updateBean.getNewVersionCode());
                }
            });
        }
        dialog.show();
    }

    /**
     * @param type 0: 已经是最新版本, 1: 检查更新失败
     */
    public void showLatestOrFailDialog(Context context, int type) {
        // Only 0 means up to date; every other value shows the failure text.
        String msg = type == 0 ? "当前已经是最新版本" : "检查更新失败，请稍后再试";
        new IOSAlertDialog(context).builder().setCancelable(false).setMessage(msg)
                .setPositiveButton(R.string.ok, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                    }
                }).show();
    }

    /**
     * Hands the package url to the system, which downloads it through the browser.
     */
    private void startDownload(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastHelper.showToast(context, "下载地址无效");
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the intent start from a context that is not an Activity, such as the
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // A malformed URL or no app able to open it ends in the same toast as an empty URL.
            e.printStackTrace();
            ToastHelper.showToast(context, "下载地址无效");
        }
    }

    private static class InstanceHolder {
        public static final UpdateManager sInstance = new UpdateManager();
    }
}
