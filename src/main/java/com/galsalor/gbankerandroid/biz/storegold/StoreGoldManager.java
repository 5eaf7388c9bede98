/*
 * Wraps the store-gold server calls as jobs. Every public method builds an IBizCallback whose
 * onBusinessLogicAsync creates one query object from the captured arguments, calls makeRequest
 * with the captured Context and returns that GbResponse unchanged. That callback and the caller's
 * IUiCallback are handed together to ConcurrentManager.submitJob, and the IJob it returns goes
 * back to the caller. The manager holds no state of its own, so the one shared instance from
 * getInstance can serve every caller.
 */
package com.galsalor.gbankerandroid.biz.storegold;

import android.content.Context;

import com.galsalor.gbankerandroid.model.storegold.ReceiptGoldDetail;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldOrder;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldRequestBean;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldReserveInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.storegold.InsertBookStoreGoldOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.storegold.ListBookStoreGoldOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.storegold.ListReceiptGoldDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.storegold.ListReceiptWithCacheQuery;
import com.galsalor.gbankerandroid.network.queryer.storegold.StoreGoldReserveInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.storegold.UpdateConfirmReceiptGoldQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

import java.util.List;

public class StoreGoldManager {

    /**
     * Private, so the only instance is the one InstanceHolder creates and callers must go through
     * getInstance.
     */
    private StoreGoldManager() {
    }

    /**
     * Reading InstanceHolder.sInstance makes the JVM initialize the holder class on first use, so
     * the manager is created lazily and exactly once, with no locking needed here.
     */
    public static StoreGoldManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * 查询归档金
     */
    public IJob queryStoreGoldReserveInfo(final Context context,
            IUiCallback<GbResponse<StoreGoldReserveInfo>> uiConcurrentCallback) {
        // An anonymous class can only capture final locals, which is why context is declared
        // final; the query is created only when onBusinessLogicAsync is invoked, not during this
        // method call.
        IBizCallback<GbResponse<StoreGoldReserveInfo>> bizConcurrentCallback = new IBizCallback<GbResponse<StoreGoldReserveInfo>>() {
            @Override
            public GbResponse<StoreGoldReserveInfo> onBusinessLogicAsync(IJob job, Object... params) {
                StoreGoldReserveInfoQuery depositQuery = new StoreGoldReserveInfoQuery();
                GbResponse<StoreGoldReserveInfo> response = depositQuery.makeRequest(context);
                return response;
            }
        };
        // The caller gets back only the IJob from submitJob; this method never returns the
        // GbResponse itself.
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * 预约归档金
     */
    public IJob insertBookStoreGoldOrder(final Context context, final StoreGoldRequestBean
            storeGoldRequestBean, IUiCallback<GbResponse<StoreGoldOrder>> uiConcurrentCallback) {
        IBizCallback<GbResponse<StoreGoldOrder>> bizConcurrentCallback = new
                IBizCallback<GbResponse<StoreGoldOrder>>() {
                    @Override
                    public GbResponse<StoreGoldOrder> onBusinessLogicAsync(IJob job, Object...
                            params) {
                        // The bean's getters are read here, inside onBusinessLogicAsync, so any
                        // change made to storeGoldRequestBean after this method returns but before
                        // the job runs is what gets sent; the six values must stay in the order
                        // the query constructor expects.
                        InsertBookStoreGoldOrderQuery queryer = new InsertBookStoreGoldOrderQuery
                                (storeGoldRequestBean.getStoreId(), storeGoldRequestBean
                                        .getContactPhone(), storeGoldRequestBean.getGoldWeigt(),
                                        storeGoldRequestBean.getGoldSource(), storeGoldRequestBean
                                        .getGoldImg(), storeGoldRequestBean.getDateTime());
                        GbResponse<StoreGoldOrder> response = queryer.makeRequest(context);
                        return response;
                    }
                };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * 查询预存金历史订单
     */
    public IJob queryStoreGoldOrderHistroy(final Context context, final int startIndex,
                                           IUiCallback<GbResponse<List<StoreGoldOrder>>>
                                                   uiConcurrentCallback) {
        // Declared with the raw IBizCallback type, so the compiler does not check its result type
        // against uiConcurrentCallback's GbResponse<List<StoreGoldOrder>>; keep the two matching
        // by hand when editing this and the other raw-typed callbacks below.
        IBizCallback bizConcurrentCallback = new IBizCallback<GbResponse<List<StoreGoldOrder>>>
                () {
            @Override
            public GbResponse<List<StoreGoldOrder>> onBusinessLogicAsync(IJob job, Object...
                    params) {
                // Only startIndex changes between calls; the second argument is fixed at 15 for
                // every request.
                ListBookStoreGoldOrderQuery queryer = new ListBookStoreGoldOrderQuery(startIndex,
                        15);
                GbResponse<List<StoreGoldOrder>> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * 获取已提货摘要数量
     */
    public IJob listReceiptWithCache(final Context context, IUiCallback<GbResponse<String>>
            uiConcurrentCallback) {
        IBizCallback bizConcurrentCallback = new IBizCallback<GbResponse<String>>
                () {
            @Override
            public GbResponse<String> onBusinessLogicAsync(IJob job, Object... params) {
                ListReceiptWithCacheQuery queryer = new ListReceiptWithCacheQuery();
                // The query takes no arguments, so the Context given to makeRequest is the only
                // input that varies between calls.
                GbResponse<String> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * 已提货订单及详情
     */
    public IJob listReceiptGoldDetail(final Context context, final String orderNo,
                                      IUiCallback<GbResponse<ReceiptGoldDetail>>
                                              uiConcurrentCallback) {
        IBizCallback bizConcurrentCallback = new IBizCallback<GbResponse<ReceiptGoldDetail>>
                () {
            @Override
            public GbResponse<ReceiptGoldDetail> onBusinessLogicAsync(IJob job, Object... params) {
                // orderNo is passed through exactly as given; nothing here checks it for null or
                // empty, so such values reach the query unchanged.
                ListReceiptGoldDetailQuery queryer = new ListReceiptGoldDetailQuery(orderNo);
                GbResponse<ReceiptGoldDetail> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * 提货订单确认
     */
    public IJob updateConfirmReceiptGold(final Context context, final String orderNo, final String
            paymentPwd, IUiCallback<GbResponse>
            uiConcurrentCallback) {
        IBizCallback bizConcurrentCallback = new IBizCallback<GbResponse>
                () {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                // The payment password stays held by the anonymous callback until the job runs,
                // then goes to the query together with orderNo in this order.
                UpdateConfirmReceiptGoldQuery queryer = new UpdateConfirmReceiptGoldQuery(orderNo,
                        paymentPwd);
                // makeRequest yields GbResponse<Object>, which is returned as the raw GbResponse
                // the callback declares, in line with the raw IUiCallback<GbResponse> the caller
                // supplies.
                GbResponse<Object> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * The holder class is initialized only when getInstance first reads sInstance, and the JVM
     * runs class initialization once even under concurrent callers.
     */
    private static class InstanceHolder {
        public static final StoreGoldManager sInstance = new StoreGoldManager();
    }
}
