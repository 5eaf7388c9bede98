/*
 * Sends one user action label to the server as a job and hands the outcome to a UI callback.
 * submitInsertUserActionCollect wraps a UserActionCollectQueryer request in a business callback
 * and submits it to ConcurrentManager together with the caller's callback, which receives the
 * resulting GbResponse. The manager keeps no mutable state, so its one shared instance can be used
 * from any caller.
 */
package com.galsalor.gbankerandroid.biz.other;

import android.content.Context;

import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.other.UserActionCollectQueryer;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

public class UserActionManager {

    public static final String USER_ACTION_ACTIVE = "active";
    public static final String USER_ACTION_OPEN = "open";

    public final String TAG = UserActionManager.class.getSimpleName();

    private UserActionManager() {
    }

    public static UserActionManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * The holder class is initialised only on the first getInstance call, so the instance is built
     * lazily, and JVM class-initialisation locking makes that creation happen once even across
     * threads.
     */
    private static class InstanceHolder {
        static UserActionManager sInstance = new UserActionManager();
    }

    /**
     * action is expected to be one of the constants above and reaches the queryer unchanged; the
     * returned job is the handle ConcurrentManager gives back for this submission.
     */
    public ConcurrentManager.IJob submitInsertUserActionCollect(final Context context, final String action,
        ConcurrentManager.IUiCallback<GbResponse> uiConcurrentCallback) {

        ConcurrentManager.IBizCallback<GbResponse> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse>() {

            @Override
            public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob job, Object... args) {
                UserActionCollectQueryer userActionCollectQueryer;
                GbResponse<GbResponse> gbResponse = null;
                // Logged-in users report with their phone number, anonymous users without one
                if (LoginManager.getInstance().isLoggedIn(context)) {
                    UserInfo userInfo = LoginManager.getInstance().getUserInfo(context);
                    // A logged-in user with no stored info or no phone sends nothing, and the null
                    // set above is what the business callback returns.
                    if (userInfo != null && userInfo.getPhone() != null) {
                        userActionCollectQueryer = new UserActionCollectQueryer(userInfo.getPhone().toString(), action);
                        gbResponse = userActionCollectQueryer.makeRequest(context);
                    }
                } else {
                    userActionCollectQueryer = new UserActionCollectQueryer(null, action);
                    gbResponse = userActionCollectQueryer.makeRequest(context);
                }

                return gbResponse;
            }
        };

        ConcurrentManager.IJob job = ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
        return job;
    }

}
