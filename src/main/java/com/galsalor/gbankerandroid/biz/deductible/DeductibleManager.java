/*
 * Wraps four deductible requests as jobs for callers. Each public method builds an anonymous
 * ConcurrentManager.IBizCallback whose onBusinessLogicAsync creates one query object from the
 * captured arguments and returns that query's makeRequest(context) result. It then passes that
 * callback and the caller's UI callback to ConcurrentManager.submitJob and returns the resulting
 * IJob. The query is created only when ConcurrentManager invokes the biz callback, not while the
 * public method runs. The manager has no fields, so the one shared instance carries no state
 * between calls.
 */
package com.galsalor.gbankerandroid.biz.deductible;

import android.content.Context;

import com.galsalor.gbankerandroid.model.deductible.DeductibleCount;
import com.galsalor.gbankerandroid.model.deductible.DeductibleInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.deductible.InsertDeductibleCountQuery;
import com.galsalor.gbankerandroid.network.queryer.deductible.ListCanUseDeductibleQuery;
import com.galsalor.gbankerandroid.network.queryer.deductible.ListDeductibleCountQuery;
import com.galsalor.gbankerandroid.network.queryer.deductible.ListDeductibleQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

import java.util.List;

public class DeductibleManager {


    /**
     * Returns the single instance, created the first time InstanceHolder is touched; JVM class
     * initialisation guarantees that creation happens once even if several threads call this
     * first.
     */
    public static DeductibleManager getInstance() {
        return DeductibleManager.InstanceHolder.sInstance;
    }
    /**
     * Private so that getInstance is the only way to obtain a manager.
     */
    private DeductibleManager() {}

    /***
     * 查询代金券数量
     * @param context
     * @param uiConcurrentCallback
     * @return
     */
    public ConcurrentManager.IJob queryListDeductibleCount(final Context context, ConcurrentManager.IUiCallback<GbResponse<DeductibleCount>> uiConcurrentCallback) {
        // context is final because the anonymous callback captures it and uses it when the job
        // runs, not when this method returns.
        ConcurrentManager.IBizCallback<GbResponse<DeductibleCount>> bizConcurrentCallback= new ConcurrentManager.IBizCallback<GbResponse<DeductibleCount>>() {
            @Override
            public GbResponse<DeductibleCount> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                // A fresh query object per run, so two count requests in flight never share one.
                ListDeductibleCountQuery listDeductibleCountQueryer = new ListDeductibleCountQuery();
                GbResponse<DeductibleCount> response = listDeductibleCountQueryer.makeRequest(context);
                return response;
            }
        };
        // The caller gets only the IJob handle here; the response itself comes from the biz
        // callback's return value, not from this method.
        return ConcurrentManager.submitJob(bizConcurrentCallback,uiConcurrentCallback);

    }

    /**
     *代金券列表查询
     * @param context
     * @param start
     * @param size
     * @param couponStatus
     * @param uiConcurrentCallback
     * @return
     */
    public ConcurrentManager.IJob queryListDeductible(final Context context, final int start, final int size, final int couponStatus,ConcurrentManager.IUiCallback<GbResponse<List<DeductibleInfo>>> uiConcurrentCallback){
        ConcurrentManager.IBizCallback<GbResponse<List<DeductibleInfo>>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<List<DeductibleInfo>>>() {
            @Override
            public GbResponse<List<DeductibleInfo>> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... objects) {
                // start, size and couponStatus are passed through unchanged; this manager does no
                // range or sign checking on them.
                ListDeductibleQuery listDeductibleQueryer = new ListDeductibleQuery(start, size, couponStatus);
                GbResponse<List<DeductibleInfo>> response = listDeductibleQueryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback,uiConcurrentCallback);

    }

    /***
     *可用代金券查询
     * @param context
     * @param orderNo
     * @param uiConcurrentCallback
     * @return
     */
    public ConcurrentManager.IJob queryListCanUseDeductibleQueryer(final Context context, final String orderNo, ConcurrentManager.IUiCallback<GbResponse<List<DeductibleInfo>>> uiConcurrentCallback){
        ConcurrentManager.IBizCallback<GbResponse<List<DeductibleInfo>>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<List<DeductibleInfo>>>() {
            @Override
            public GbResponse<List<DeductibleInfo>> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... objects) {
                // orderNo goes straight to the query; null or empty values are not checked in this
                // manager.
                ListCanUseDeductibleQuery listDeductibleQueryer = new ListCanUseDeductibleQuery(orderNo);
                GbResponse<List<DeductibleInfo>> response = listDeductibleQueryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback,uiConcurrentCallback);
    }


    /***
     * 绑定代金券
     * @param context
     * @param mCouponCode
     * @param uiConcurrentCallback
     * @return
     */
    public ConcurrentManager.IJob queryInsertDeductible(final Context context, final String mCouponCode, ConcurrentManager.IUiCallback<GbResponse<Object>> uiConcurrentCallback){
        ConcurrentManager.IBizCallback<GbResponse<Object>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<Object>>() {
            @Override
            public GbResponse<Object> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... objects) {
                // The coupon code is captured as a final String when the method is called, so
                // reassigning the caller's variable later does not change this request.
                InsertDeductibleCountQuery InsertDeductibleCountQueryer = new InsertDeductibleCountQuery(mCouponCode);
                GbResponse<Object> response = InsertDeductibleCountQueryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback,uiConcurrentCallback);
    }


    /**
     * Holder whose static field is initialised only when getInstance first reads it, giving lazy
     * creation without locking.
     */
    private static class InstanceHolder{
        static DeductibleManager sInstance = new DeductibleManager() ;
    }
}
