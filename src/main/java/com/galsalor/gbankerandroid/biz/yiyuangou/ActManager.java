/*
 * Submits two lottery-activity requests through ConcurrentManager: one creates an order for a
 * number of purchases in an activity, and one fetches an activity's yard info. Each method wraps
 * the matching query in an IBizCallback that calls makeRequest with the caller's Context and
 * returns its GbResponse. It then submits that callback with the caller's IUiCallback and returns
 * the IJob. No state is kept apart from the shared instance.
 */
package com.galsalor.gbankerandroid.biz.yiyuangou;

import android.content.Context;

import com.galsalor.gbankerandroid.model.yiyuangou.ActOrder;
import com.galsalor.gbankerandroid.model.yiyuangou.ActYardInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.yiyuangou.ActYardInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.yiyuangou.CreateActOrderQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

public class ActManager {

    /* singleton pattern */
    public static ActManager getInstance() {
        // The holder class defers creating the instance until this first call, and class
        // initialization runs only once.
        return InstanceHolder.sInstance;
    }


    private static class InstanceHolder {
        public static final ActManager sInstance = new ActManager();
    }

    /**
     * buyNum and lotteryActId are captured as final and used unchanged when the callback runs, so
     * the request uses the values given at submit time.
     */
    public IJob createActOrderQuery(final Context context, final int buyNum, final String lotteryActId, IUiCallback<GbResponse<ActOrder>> uiConcurrentCallback) {
        IBizCallback<GbResponse<ActOrder>> bizConcurrentCallback = new IBizCallback<GbResponse<ActOrder>>() {

            @Override
            public GbResponse<ActOrder> onBusinessLogicAsync(IJob iJob, Object... param) {
                CreateActOrderQuery queryer = new CreateActOrderQuery(buyNum, lotteryActId);
                GbResponse<ActOrder> response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }


    /**
     * Same flow as createActOrderQuery, with only actId sent.
     */
    public IJob actYardInfoQuery(final Context context, final String actId, IUiCallback<GbResponse<ActYardInfo>> uiConcurrentCallback) {
        IBizCallback<GbResponse<ActYardInfo>> bizConcurrentCallback = new IBizCallback<GbResponse<ActYardInfo>>() {

            @Override
            public GbResponse<ActYardInfo> onBusinessLogicAsync(IJob iJob, Object... param) {
                ActYardInfoQuery queryer = new ActYardInfoQuery(actId);
                GbResponse<ActYardInfo> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }


}
