/*
 * Singleton that sends the user-code queries: fetching the user's code, fetching share information
 * for a code, and reporting a completed share to a platform. Each method captures its arguments in
 * an IBizCallback, which builds the query and calls makeRequest with the context only when
 * ConcurrentManager runs it, and returns the IJob from submitJob. Results reach the caller through
 * the IUiCallback it passed, and the manager keeps no state of its own between calls.
 */
package com.galsalor.gbankerandroid.biz.myusercode;

import android.content.Context;

import com.galsalor.gbankerandroid.model.myusercode.MyUserCode;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.myusercode.GetWapShareInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.myusercode.ListUserGetUserCodeQuery;
import com.galsalor.gbankerandroid.network.queryer.myusercode.ShareInSuccessQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

public class MyUserCodeManager {
    /**
     * Returns the one instance held by InstanceHolder, created on first use.
     */
    public static MyUserCodeManager getInstance() {
        return MyUserCodeManager.InstanceHolder.sInstance;
    }

    private MyUserCodeManager() {
    }

    public IJob getMyUserCode(final Context context, IUiCallback<GbResponse<MyUserCode>> uiConcurrentCallback) {
        IBizCallback<GbResponse<MyUserCode>> bizConcurrentCallback = new IBizCallback<GbResponse<MyUserCode>>() {
            @Override
            public GbResponse<MyUserCode> onBusinessLogicAsync(IJob job, Object... params) {
                //从服务器下载我的用户码
                ListUserGetUserCodeQuery queryer = new ListUserGetUserCodeQuery(context);
                // These query constructors take the context as well, and the same context is
                // passed again to makeRequest.
                GbResponse<MyUserCode> gbResponse = queryer.makeRequest(context);
                return gbResponse;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    public IJob getWapShareInfo(final Context context, final String code, IUiCallback<GbResponse<MyUserCode>> uiConcurrentCallback) {
        IBizCallback<GbResponse<MyUserCode>> bizConcurrentCallback = new IBizCallback<GbResponse<MyUserCode>>() {
            @Override
            public GbResponse<MyUserCode> onBusinessLogicAsync(IJob job, Object... params) {
                //获取分享信息
                GetWapShareInfoQuery queryer = new GetWapShareInfoQuery(context, code);
                GbResponse<MyUserCode> gbResponse = queryer.makeRequest(context);
                return gbResponse;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Both code and shareToPlatform are sent; the response carries no typed payload, so the
     * callback receives GbResponse<Object>.
     */
    public IJob shareInSuccessQueryer(final Context context, final String code, final String shareToPlatform, IUiCallback<GbResponse<Object>> uiConcurrentCallback){
        IBizCallback<GbResponse<Object>> bizConcurrentCallback = new IBizCallback<GbResponse<Object>>() {
            @Override
            public GbResponse<Object> onBusinessLogicAsync(IJob job, Object... params) {
                //成功分享用户码
                ShareInSuccessQuery queryer = new ShareInSuccessQuery(context, code, shareToPlatform);
                GbResponse<Object> gbResponse = queryer.makeRequest(context);
                return gbResponse;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Initialised by the JVM on first access to sInstance, so the private constructor runs once.
     */
    private static class InstanceHolder {
        public static final MyUserCodeManager sInstance = new MyUserCodeManager();
    }
}
