/*
 * Singleton that fetches the home-page promotion list as a ConcurrentManager job. The query is
 * built and run inside onBusinessLogicAsync with the caller's context, and the unmodified
 * GbResponse holding a list of Promotion goes to the supplied UI callback. Callers get the
 * submitted job back.
 */
package com.galsalor.gbankerandroid.biz.promotion;

import android.content.Context;

import com.galsalor.gbankerandroid.model.promotion.Promotion;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.promotion.ListHomePromotionQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

import java.util.List;

public class PromotionManager {
    /**
     * Lazy holder: the single instance is created the first time getInstance is called.
     */
    private static class InstanceHolder {
        public static final PromotionManager sInstance = new PromotionManager();
    }

    public static PromotionManager getInstance() {
        return InstanceHolder.sInstance;
    }

    private PromotionManager() {
    }

    /**
     * 获取首页推广数据
     */
    public ConcurrentManager.IJob listHomePromotion(final Context context,
                                                    ConcurrentManager.IUiCallback<GbResponse<List<Promotion>>> uiConcurrentCallback) {

        ConcurrentManager.IBizCallback<GbResponse<List<Promotion>>> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse<List<Promotion>>>() {
            @Override
            public GbResponse<List<Promotion>> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                // The same context is passed both to the query's constructor and to makeRequest.
                ListHomePromotionQuery queryer = new ListHomePromotionQuery(context);
                GbResponse<List<Promotion>> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }
}
