/*
 * Exposes two gift-sharing server calls as ConcurrentManager jobs through a lazily created
 * singleton. Each method wraps a query in a business callback, passes it with the caller's UI
 * callback to submitJob, and returns the job handle that submitJob gives back. The query itself is
 * only built and sent when that business callback runs.
 */
package com.galsalor.gbankerandroid.biz.gifts;

import android.content.Context;

import com.galsalor.gbankerandroid.model.gift.GiftForShare;
import com.galsalor.gbankerandroid.model.gift.GiftShareResult;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.gifts.ConfirmOrderGiftShareQuery;
import com.galsalor.gbankerandroid.network.queryer.gifts.OrderGiftForShareQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

public class GiftsManager {

    /**
     * The JVM initializes this holder, and so creates the single instance, only on the first
     * getInstance call, and class initialization runs once.
     */
    private static class InstanceHolder {
        public static final GiftsManager sInstance = new GiftsManager();
    }

    public static GiftsManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private GiftsManager() {
    }

    public ConcurrentManager.IJob getOrderGiftForShare(final Context context, ConcurrentManager.IUiCallback<GbResponse<GiftForShare>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<GiftForShare>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<GiftForShare>>() {
            @Override
            public GbResponse<GiftForShare> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                // The query is created inside the callback, so each run sends a fresh request with
                // the captured context.
                GbResponse<GiftForShare> response = new OrderGiftForShareQuery().makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    public ConcurrentManager.IJob confirmOrderGiftShare(final Context context, final String rewardCode,
                ConcurrentManager.IUiCallback<GbResponse<GiftShareResult>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<GiftShareResult>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<GiftShareResult>>() {
            @Override
            public GbResponse<GiftShareResult> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                // rewardCode is captured as a final parameter and passed unchanged to the query's
                // constructor.
                GbResponse<GiftShareResult> response = new ConfirmOrderGiftShareQuery(rewardCode).makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }
}
