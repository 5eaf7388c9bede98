/*
 * Submits one invoice-update request as a background job. updateBillMoney captures its arguments,
 * builds an UpdateBillMoneyQuery from them inside the job's business callback, and hands that
 * callback with the caller's UI callback to ConcurrentManager.submitJob.
 */
package com.galsalor.gbankerandroid.biz.bill;

import android.content.Context;

import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.bill.UpdateBillMoneyQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

public class BillManager {

    private BillManager() {

    }

    public static BillManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * All four arguments are Strings passed positionally, so their order must match
     * UpdateBillMoneyQuery's constructor. The response is typed GbResponse<Object>, which leaves
     * callers to interpret any payload.
     */
    public ConcurrentManager.IJob updateBillMoney(
            final Context context,
            final String orderNo,
            final String invoiceType,
            final String invoiceText,
            final String addressId,
            ConcurrentManager.IUiCallback<GbResponse<Object>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<Object>> bizConcurrentCallback =
                new ConcurrentManager.IBizCallback<GbResponse<Object>>() {
                    @Override
                    public GbResponse<Object> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... extra) {
                        UpdateBillMoneyQuery q =
                                new UpdateBillMoneyQuery(orderNo, invoiceType, invoiceText, addressId);
                        GbResponse<Object> r = q.makeRequest(context);
                        return r;
                    }
                };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Holds the single BillManager, created when getInstance is first called.
     */
    private static class InstanceHolder {
        public static final BillManager sInstance = new BillManager();
    }

}
