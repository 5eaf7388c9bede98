/*
 * Fetches the user protocols as a job. listProtocolQuery wraps a ListProtocolQuery in an
 * IBizCallback, submits it with the caller's IUiCallback through ConcurrentManager.submitJob and
 * returns the IJob; the one instance is reached through getInstance.
 */
package com.galsalor.gbankerandroid.biz.userprotocol;

import android.content.Context;

import com.galsalor.gbankerandroid.model.userprotocol.UserProtocol;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.userprotocol.ListProtocolQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

public class UserProtocolManager {

    private UserProtocolManager() {
    }

    public static UserProtocolManager getInstance() {
        return UserProtocolManager.InstanceHolder.sInstance;
    }

    /**
     * 查询用户协议
     */
    public IJob listProtocolQuery(final Context context, final IUiCallback<GbResponse<UserProtocol[]>>
            uiConcurrentCallback) {
        IBizCallback<GbResponse<UserProtocol[]>> bizConcurrentCallback = new IBizCallback<GbResponse<UserProtocol[]>>() {
            @Override
            public GbResponse<UserProtocol[]> onBusinessLogicAsync(IJob job, Object... params) {
                // The same captured Context goes both to the query's constructor and to
                // makeRequest.
                ListProtocolQuery query = new ListProtocolQuery(context);
                // The response is returned as is, array payload included, with no filtering or
                // null check here.
                GbResponse<UserProtocol[]> response = query.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    private static class InstanceHolder {

        /**
         * Created when InstanceHolder is first initialized, which happens on the first getInstance
         * call.
         */
        static UserProtocolManager sInstance = new UserProtocolManager();
    }
}
