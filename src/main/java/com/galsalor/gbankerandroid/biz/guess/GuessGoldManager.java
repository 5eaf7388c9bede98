/*
 * Submits guess-price order payment and cancellation requests to ConcurrentManager through a
 * lazily created singleton. Both methods follow one path. A business callback builds the matching
 * query from the captured arguments and calls makeRequest with the context. The method returns
 * whatever job submitJob gives back for that callback paired with the caller's UI callback.
 */
package com.galsalor.gbankerandroid.biz.guess;

import android.content.Context;

import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.guess.CancelPayGuessPriceOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.guess.PayGuessPriceOrderQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

public class GuessGoldManager {
    /**
     * The nested holder delays construction until getInstance first touches it.
     */
    private static class InstanceHolder {
        public static GuessGoldManager sInstance = new GuessGoldManager();
    }

    public static GuessGoldManager getInstance() {
        return InstanceHolder.sInstance;
    }

    private GuessGoldManager() {

    }

    /**
     * All six values are final so the anonymous callback can read them when it later runs; nothing
     * here checks them before they reach the query.
     */
    public ConcurrentManager.IJob payGuessPriceOrderQueryer(final Context context, final String code, final int choiceType,final long money ,
                final boolean useAccountMoney, final String password,
                ConcurrentManager.IUiCallback<GbResponse<PayGoldOrderResponse>> uiCallback) {

        ConcurrentManager.IBizCallback<GbResponse<PayGoldOrderResponse>> bizCallback = new ConcurrentManager.IBizCallback<GbResponse<PayGoldOrderResponse>>() {

            @Override
            public GbResponse<PayGoldOrderResponse> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                // The arguments go to the query constructor in the order they arrive here: code,
                // choiceType, money, useAccountMoney, password.
                PayGuessPriceOrderQuery payQueryer = new PayGuessPriceOrderQuery(code, choiceType, money,
                        useAccountMoney, password);
                GbResponse<PayGoldOrderResponse> payResponse = payQueryer.makeRequest(context);
                return payResponse;
            }
        };
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }

    public ConcurrentManager.IJob cancelPayGuessPriceOrder(final Context context, final String orderNo,
                                                          ConcurrentManager.IUiCallback<GbResponse> uiCallback) {
        ConcurrentManager.IBizCallback<GbResponse> bizCallback = new ConcurrentManager.IBizCallback<GbResponse>() {

            @Override
            public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                // Only the order number is needed to build the cancellation query.
                CancelPayGuessPriceOrderQuery queryer = new CancelPayGuessPriceOrderQuery(orderNo);
                GbResponse<Object> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }
}
