/*
 * Runs the user-account requests for invite codes and the payment password as jobs. Each public
 * method wraps one query, built from its final parameters, in an IBizCallback that calls
 * makeRequest with the captured Context. It then passes that callback with the caller's
 * IUiCallback to ConcurrentManager.submitJob and returns the resulting IJob. No state is kept
 * between calls, and the single instance comes from a lazily initialized holder class.
 */
package com.galsalor.gbankerandroid.biz.user;

import android.content.Context;

import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.SetPaymentPwdQuery;
import com.galsalor.gbankerandroid.network.queryer.user.GetInviteQuery;
import com.galsalor.gbankerandroid.network.queryer.user.InsertInviteQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

public class UserManager {
    private UserManager() {
    }

    /**
     * The holder class is initialized on first access, so the manager is created once, on the
     * first call here.
     */
    public static UserManager getInstance() {
        return UserManager.InstanceHolder.sInstance;
    }

    /**
     * 获取当前用户的邀请码
     */
    public IJob getInviteQuery(final Context context, IUiCallback<GbResponse<String>> uiConcurrentCallback) {
        IBizCallback<GbResponse<String>> bizConcurrentCallback = new IBizCallback<GbResponse<String>>() {
            @Override
            public GbResponse<String> onBusinessLogicAsync(IJob job, Object... params) {
                GetInviteQuery query = new GetInviteQuery();
                GbResponse<String> response = query.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * 录入邀请码
     */
    public IJob insertInviteQuery(final Context context, final String inviteTelephone, IUiCallback
            <GbResponse> uiConcurrentCallback) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                // inviteTelephone is the only input sent, read from the captured parameter when
                // the job runs.
                InsertInviteQuery query = new InsertInviteQuery(inviteTelephone);
                // The typed GbResponse<Object> is returned as the raw GbResponse the callback
                // declares, matching the raw IUiCallback<GbResponse> parameter.
                GbResponse<Object> response = query.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * 设置支付密码
     */
    public IJob setPaymentPwdQuery(final Context context, final String password, IUiCallback<GbResponse>
            uiConcurrentCallback) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                // The password reaches the query unchanged; this method does no length or format
                // check of its own.
                SetPaymentPwdQuery query = new SetPaymentPwdQuery(password);
                GbResponse<Object> response = query.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    private static class InstanceHolder {
        static UserManager sInstance = new UserManager();
    }
}
