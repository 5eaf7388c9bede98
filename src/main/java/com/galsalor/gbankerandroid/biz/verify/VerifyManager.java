/*
 * Submits identity-verification requests as jobs: a phone-number lookup, a real-name submission,
 * and two calls that take only the Context. Each method wraps one query in an IBizCallback whose
 * onBusinessLogicAsync returns makeRequest's result directly. It hands that callback with the
 * caller's IUiCallback to ConcurrentManager.submitJob and returns the IJob. No state is shared
 * between calls, and the single instance comes from getInstance.
 */
package com.galsalor.gbankerandroid.biz.verify;

import android.content.Context;

import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.verify.CancelCARemindQuery;
import com.galsalor.gbankerandroid.network.queryer.verify.UserHasRealInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.verify.VerifyCAQuery;
import com.galsalor.gbankerandroid.network.queryer.verify.VerifyRealNameQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

public class VerifyManager {

    private VerifyManager() {
    }

    public static VerifyManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * 用户是否已经验证过身份
     */
    public IJob queryUserHasRealInfo(final Context context, final String phone, IUiCallback<GbResponse<RealInfo>>
            uiConcurrentCallback) {
        IBizCallback<GbResponse<RealInfo>> bizConcurrentCallback = new IBizCallback<GbResponse<RealInfo>>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                UserHasRealInfoQuery queryer = new UserHasRealInfoQuery(phone);
                return queryer.makeRequest(context);
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    public IJob verifyRealName(final Context context, final String IDCardNo, final String realName, IUiCallback<GbResponse>
            uiConcurrentCallback) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                // ID number comes first, then real name; both are Strings, so swapping them would
                // still compile and send the values in the wrong slots.
                VerifyRealNameQuery queryer = new VerifyRealNameQuery(IDCardNo, realName);
                return queryer.makeRequest(context);
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);

    }

    public IJob verifyCAQuery(final Context context, IUiCallback<GbResponse>
            uiConcurrentCallback) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                // Built with no arguments, so the Context given to makeRequest is the only
                // per-call input.
                VerifyCAQuery query = new VerifyCAQuery();
                return query.makeRequest(context);
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);

    }

    public IJob cancelCARemindQuery(final Context context, IUiCallback<GbResponse>
            uiConcurrentCallback) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                // Like verifyCAQuery, this takes nothing but the Context, and its response reaches
                // the job unchanged.
                CancelCARemindQuery queryer = new CancelCARemindQuery();
                return queryer.makeRequest(context);
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Holds the single VerifyManager, which the JVM creates lazily when getInstance first reads
     * sInstance.
     */
    private static class InstanceHolder {

        static VerifyManager sInstance = new VerifyManager();
    }
}
