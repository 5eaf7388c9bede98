/*
 * Wraps three breakeven-order server calls (buy, pay and cancel) as jobs handed to
 * ConcurrentManager. Each public method captures its arguments in an anonymous IBizCallback that
 * builds one query object, calls makeRequest with the given Context and returns the GbResponse
 * unchanged. ConcurrentManager.submitJob pairs that callback with the caller's UI callback and
 * returns the IJob handle. The class keeps no state of its own, so these calls need no particular
 * order, and callers share one instance from getInstance.
 */
package com.galsalor.gbankerandroid.biz.breakeven;

import android.content.Context;

import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.model.buygold.PayGoldOrderResponse;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.breakeven.BuyBreakevenOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.breakeven.CancelBreakevenOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.breakeven.PayBreakevenOrderQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

public class BreakevenGoldManager {
    /**
     * Returns the instance built by InstanceHolder; the holder class is initialized only on the
     * first call, and Java's class initialization guarantees that creation happens once, even with
     * concurrent callers.
     */
    public static BreakevenGoldManager getInstance(){
        return InstanceHolder.sInstance;
    }
    private BreakevenGoldManager(){
    }

    /**
     * Arguments read inside the callback are final so the anonymous class can capture them;
     * orderNo, isUseCash and password go to the pay query, and the response is passed back without
     * any success check here.
     */
    public ConcurrentManager.IJob payBreakevenOrder(final Context context,final boolean isUseCash,final String orderNo,
                                                    final String password, ConcurrentManager.IUiCallback
            <GbResponse<PayGoldOrderResponse>> uiCallback) {
        ConcurrentManager.IBizCallback<GbResponse<PayGoldOrderResponse>> bizCallback = new ConcurrentManager
                .IBizCallback<GbResponse<PayGoldOrderResponse>>() {
            @Override
            public GbResponse<PayGoldOrderResponse> onBusinessLogicAsync(ConcurrentManager.IJob job, Object...
                    parament) {
                PayBreakevenOrderQuery payQueryer = new PayBreakevenOrderQuery(orderNo,isUseCash,password);
                GbResponse<PayGoldOrderResponse> payResponse = payQueryer.makeRequest(context);
                return payResponse;
            }
        };
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }

    public ConcurrentManager.IJob buyBreakevenOrder(final Context context,final String money,final int depositType,
                                                    final ConcurrentManager.
            IUiCallback<GbResponse<BuyGoldOrder>> uiCallback) {
        ConcurrentManager.IBizCallback<GbResponse<BuyGoldOrder>> bizCallback = new ConcurrentManager.
                IBizCallback<GbResponse<BuyGoldOrder>>() {
            @Override
            public GbResponse<BuyGoldOrder> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... parament) {
                // money stays a String and is handed to the query unchanged along with
                // depositType; nothing in this class parses or validates the amount.
                BuyBreakevenOrderQuery orderQueryer = new BuyBreakevenOrderQuery(money,depositType);
                GbResponse<BuyGoldOrder> gbResponse = orderQueryer.makeRequest(context);
                return gbResponse;
            }
        };
        return ConcurrentManager.submitJob(bizCallback,uiCallback);
    }
    public ConcurrentManager.IJob cancelBreakevenOrder(final Context context,final String orderNo,
                                                       ConcurrentManager.
            IUiCallback<GbResponse> uiCallback){
        ConcurrentManager.IBizCallback<GbResponse> bizCallback = new ConcurrentManager.IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob job, Object... parament) {
                CancelBreakevenOrderQuery queryer = new CancelBreakevenOrderQuery(orderNo);
                // The cancel query yields GbResponse<Object>, returned through the raw GbResponse
                // type, so the UI callback receives no typed payload.
                GbResponse<Object> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizCallback,uiCallback);
    }

    private static class InstanceHolder {
        public static BreakevenGoldManager sInstance = new BreakevenGoldManager();
    }
}
