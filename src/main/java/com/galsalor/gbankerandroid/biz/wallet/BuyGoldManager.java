/*
 * Wraps the gold buy-order, sell-order, sell and cancel requests in jobs. Each public method
 * captures its arguments in a business callback that builds one query object, calls makeRequest
 * with the context and returns the GbResponse unchanged. That callback and the caller's UI
 * callback go to ConcurrentManager.submitJob, and the IJob it returns goes back to the caller. No
 * state is shared between calls.
 */
package com.galsalor.gbankerandroid.biz.wallet;

import android.content.Context;

import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.model.sellgold.SellGoldOrder;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.buygold.BuyGoldCancelOrderQueryer;
import com.galsalor.gbankerandroid.network.queryer.deposit.MakeBuyGoldOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.sellgold.SellGoldMakeOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.sellgold.SellGoldQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

public class BuyGoldManager {
    public static BuyGoldManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * The JVM initializes this holder class only on the first getInstance call, so the single
     * instance is built lazily and exactly once under class-initialization locking.
     */
    private static class InstanceHolder {
        public static BuyGoldManager sInstance = new BuyGoldManager();
    }

    /**
     * Private, so only the holder can create the instance.
     */
    private BuyGoldManager() {

    }

    /**
     * No request is sent in this method; the query is built only when the job runs the business
     * callback, using the captured amount, applyType and depositType.
     */
    public IJob makeBuyGoldOrderQueryer(final Context context, final long amount, final int applyType,
                                        final int depositType, IUiCallback<GbResponse<BuyGoldOrder>> uiCallback){
        IBizCallback<GbResponse<BuyGoldOrder>> bizCallback = new IBizCallback<GbResponse<BuyGoldOrder>>() {
            @Override
            public GbResponse<BuyGoldOrder> onBusinessLogicAsync(IJob job, Object... params) {
                MakeBuyGoldOrderQuery orderQueryer = new MakeBuyGoldOrderQuery(amount, applyType, depositType);
                GbResponse<BuyGoldOrder> gbResponse = orderQueryer.makeRequest(context);
                return gbResponse;
            }
        };
        // The returned IJob is the caller's handle to the submitted work.
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }

    /**
     * The sale weight and password are captured as given; no checks happen here, so any validation
     * is left to the query or the server.
     */
    public IJob makeSellGoldOrder(final Context context, final long saleWeight, final String password,
                                  IUiCallback<GbResponse<SellGoldOrder>> uiCallback){
        IBizCallback<GbResponse<SellGoldOrder>> bizCallback = new IBizCallback<GbResponse<SellGoldOrder>>() {
            @Override
            public GbResponse<SellGoldOrder> onBusinessLogicAsync(IJob job, Object... params) {
                SellGoldMakeOrderQuery queryer = new SellGoldMakeOrderQuery(saleWeight, password);
                GbResponse<SellGoldOrder> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }

    /**
     * Typed with the raw GbResponse, so the UI callback gets no typed payload.
     */
    public IJob sellGold(final Context context, final String orderNo, final String password,
                         IUiCallback<GbResponse> uiCallback){
        IBizCallback<GbResponse> bizCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse<SellGoldOrder> onBusinessLogicAsync(IJob job, Object... params) {
                SellGoldQuery queryer = new SellGoldQuery(orderNo, password);
                GbResponse response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }

    /**
     * Cancels an unpaid gold order by its id for the logged-in user's phone; the response goes back
     * unchanged, so callers read only its status.
     */
    public IJob cancelGoldOrder(final Context context, final String orderId,
                                IUiCallback<GbResponse> uiCallback){
        IBizCallback<GbResponse> bizCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                // With no user info, the phone is passed as null and the cancel request is still
                // sent.
                UserInfo userInfo = LoginManager.getInstance().getUserInfo(context);
                BuyGoldCancelOrderQueryer queryer = new BuyGoldCancelOrderQueryer(
                        userInfo != null ? userInfo.getPhone() : null, orderId);
                GbResponse response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }
}
