/*
 * Singleton that wraps two price-reminder server calls, listing the user's reminders and inserting
 * one, each run as a ConcurrentManager job. Each method builds its query inside
 * onBusinessLogicAsync and runs makeRequest with the captured context. It then passes the raw
 * GbResponse to the caller's UI callback without inspecting it.
 */
package com.galsalor.gbankerandroid.biz.priceremind;

import android.content.Context;

import com.galsalor.gbankerandroid.model.priceremind.PriceRemind;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.priceremind.InsertUserPriceRemindQuery;
import com.galsalor.gbankerandroid.network.queryer.priceremind.ListUserPriceRemindQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

public class PriceRemindManager {

    /**
     * Lazy holder: the instance is built when getInstance first touches this class.
     */
    private static class InstanceHolder {
        public static final PriceRemindManager sInstance = new PriceRemindManager();
    }

    public static PriceRemindManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * The private constructor leaves getInstance as the only way to obtain the manager.
     */
    private PriceRemindManager() {

    }

    /**
     * 获取用户价格提醒列表
     */
    public ConcurrentManager.IJob listUserPriceRemind(final Context context,
                                                      ConcurrentManager.IUiCallback<GbResponse<PriceRemind[]>> uiCallback) {
        // A new query object is created on each run, so every submitted job makes its own request.
        ConcurrentManager.IBizCallback<GbResponse<PriceRemind[]>> bizCallback =
                new ConcurrentManager.IBizCallback<GbResponse<PriceRemind[]>>() {
                    @Override
                    public GbResponse<PriceRemind[]> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                        ListUserPriceRemindQuery queryer = new ListUserPriceRemindQuery();
                        GbResponse<PriceRemind[]> response = queryer.makeRequest(context);
                        return response;
                    }
                };
        // Returns the job from submitJob so the caller can keep a handle on it.
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }

    /**
     * 新增对应用户的一个价格提醒信息
     */
    public ConcurrentManager.IJob insertUserPriceRemind(final Context context, final String remindJson,
                                                        ConcurrentManager.IUiCallback<GbResponse<String>> uiConcurrentCallback) {
        // remindJson is captured and handed unchanged to the query; this method neither checks nor
        // parses it.
        ConcurrentManager.IBizCallback<GbResponse<String>> bizConcurrentCallback =
                new ConcurrentManager.IBizCallback<GbResponse<String>>() {
                    @Override
                    public GbResponse<String> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                        InsertUserPriceRemindQuery queryer = new InsertUserPriceRemindQuery(remindJson);
                        GbResponse<String> resp = queryer.makeRequest(context);
                        return resp;
                    }
                };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }
}
