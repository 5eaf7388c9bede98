/*
 * Singleton that sends the gift network queries through ConcurrentManager. Each public method
 * wraps a query in an IBizCallback whose onBusinessLogicAsync builds the query and calls
 * makeRequest with the captured context, then hands that callback and the caller's IUiCallback to
 * ConcurrentManager.submitJob and returns the IJob it yields. The query is only created and sent
 * when ConcurrentManager runs the callback, not when the method is called.
 */
package com.galsalor.gbankerandroid.biz.mygift;

import android.content.Context;

import com.galsalor.gbankerandroid.model.mygift.MyGift;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.mygift.GetUserGiftDetailsQuery;
import com.galsalor.gbankerandroid.network.queryer.mygift.UpdateGiftExchangeQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

import java.util.List;

public class MyGiftManager {
    /**
     * The holder class is loaded on the first getInstance call, so the JVM's class initialisation
     * creates the single instance lazily and only once.
     */
    private static class InstanceHolder {
        static MyGiftManager sInstance = new MyGiftManager();
    }

    public static MyGiftManager getInstance() {
        return InstanceHolder.sInstance;
    }

    private MyGiftManager() {
    }

    public IJob getUserGiftDetails(final Context context, final int startIndex, final int type, IUiCallback<GbResponse<List<MyGift>>> uiConcurrentCallback) {
        IBizCallback<GbResponse<List<MyGift>>> bizConcurrentCallback = new IBizCallback<GbResponse<List<MyGift>>>() {
            @Override
            public GbResponse<List<MyGift>> onBusinessLogicAsync(IJob job, Object... params) {
                // Asks for a fixed batch of 15 gifts of the given type beginning at startIndex.
                GetUserGiftDetailsQuery queryer = new GetUserGiftDetailsQuery(startIndex, 15, type);
                GbResponse<List<MyGift>> gbResponse = queryer.makeRequest(context);
                return gbResponse;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback,uiConcurrentCallback);
    }

    /**
     * giftCode is captured and sent only when the job runs; the untyped GbResponse is handed to
     * the UI callback.
     */
    public IJob updateGiftExchange(final Context context, final String giftCode, IUiCallback<GbResponse> uiConcurrentCallback) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                UpdateGiftExchangeQuery queryer = new UpdateGiftExchangeQuery(giftCode);
                GbResponse gbResponse = queryer.makeRequest(context);
                return gbResponse;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback,uiConcurrentCallback);
    }
}
