/*
 * Fetches image URL prompt information for the current screen as a background job. One shared
 * manager is reached through getInstance. queryImgUrlPromptInfo wraps a ListImgUrlQuery in a
 * business callback and hands it, with the caller's UI callback, to ConcurrentManager.submitJob,
 * then returns the IJob that call produces.
 */
package com.galsalor.gbankerandroid.biz.promptinfo;

import android.content.Context;

import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.promptinfo.ListImgUrlQuery;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

import java.util.Map;

public class PromptInfoManager {

    private PromptInfoManager(){}

    public static PromptInfoManager getInstance(){
        return InstanceHolder.sInstance;
    }

    /**
     * The JVM initialises this holder class on the first getInstance call, so the single instance
     * is created lazily and exactly once.
     */
    private static class InstanceHolder {
        static PromptInfoManager sInstance = new PromptInfoManager();
    }


    public IJob queryImgUrlPromptInfo(final Context context, IUiCallback<GbResponse<Map<String,String>>> uiConcurrentCallback){
        IBizCallback<GbResponse<Map<String,String>>> bizConcurrentCallback
                = new IBizCallback<GbResponse<Map<String,String>>>(){

            @Override
            public GbResponse<Map<String,String>> onBusinessLogicAsync(
                    IJob job, Object... params) {
                // Screen width and height in pixels are read from the display metrics inside the
                // job, when it runs, and are sent with the query.
                ListImgUrlQuery query

                        = new ListImgUrlQuery(WindowManagerHelper.getDisplayMetrics(context).widthPixels,
                        WindowManagerHelper.getDisplayMetrics(context).heightPixels);

                GbResponse<Map<String,String>> response
                        = query.makeRequest(context);

                return response;
            }

        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);

    }
}
