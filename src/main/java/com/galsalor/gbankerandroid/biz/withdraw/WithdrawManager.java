/*
 * Wraps three withdrawal requests (apply, confirm and paged history) as jobs for
 * ConcurrentManager. Each method builds an IBizCallback whose onBusinessLogicAsync creates the
 * matching query from the captured arguments, calls makeRequest with the caller's Context and
 * returns the GbResponse. It then submits that callback with the caller's IUiCallback and returns
 * the IJob. No state is kept beyond the single shared instance.
 */
package com.galsalor.gbankerandroid.biz.withdraw;

import android.content.Context;

import com.galsalor.gbankerandroid.model.withdraw.WithdrawApplyResponse;
import com.galsalor.gbankerandroid.model.withdraw.WithdrawHistory;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.history.WithdrawHistoryQuery;
import com.galsalor.gbankerandroid.network.queryer.withdraw.WithdrawApplyQuery;
import com.galsalor.gbankerandroid.network.queryer.withdraw.WithdrawConfirmQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

import java.util.List;

public class WithdrawManager {

    /* singleton pattern */
    public static WithdrawManager getInstance() {
        // The instance is created when InstanceHolder is first initialized, on the first call
        // here; class initialization runs once, so concurrent first callers get the same object
        // without locking.
        return WithdrawManager.InstanceHolder.sInstance;
    }

    private static class InstanceHolder {
        public static final WithdrawManager sInstance = new WithdrawManager();
    }

    /**
     * Private so getInstance is the only way to get a WithdrawManager.
     */
    private WithdrawManager() {}


    /**
     * The query is built inside the callback, so no request is made until the callback runs;
     * backMoney and bankCardId pass through unchanged.
     */
    public IJob withdrawApply(final Context context, final String backMoney, final String bankCardId, IUiCallback<GbResponse<WithdrawApplyResponse>> uiCallback) {

        IBizCallback<GbResponse<WithdrawApplyResponse>> bizCallback = new IBizCallback<GbResponse<WithdrawApplyResponse>>() {

            @Override
            public GbResponse<WithdrawApplyResponse> onBusinessLogicAsync(IJob job, Object... param) {
                WithdrawApplyQuery depositQuery = new WithdrawApplyQuery(backMoney, bankCardId);
                GbResponse<WithdrawApplyResponse> response = depositQuery.makeRequest(context);
                return response;
            }

        };

        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }


    /**
     * Returns the raw GbResponse since no payload type is declared for confirmation.
     */
    public IJob withdrawConfirm(final Context context, final String orderNo, final String password, IUiCallback<GbResponse> uiCallback) {

        IBizCallback<GbResponse> bizCallback = new IBizCallback<GbResponse>() {

            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... param) {
                WithdrawConfirmQuery withdrawConfirmQuery = new WithdrawConfirmQuery(orderNo, password);
                return withdrawConfirmQuery.makeRequest(context);
            }

        };

        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }

    public IJob queryWithdrawHistroy(final Context context, final int startIndex, IUiCallback<GbResponse<List<WithdrawHistory>>> uiCallback) {
        IBizCallback bizConcurrentCallback = new IBizCallback() {
            @Override
            public GbResponse<List<WithdrawHistory>> onBusinessLogicAsync(IJob iJob, Object... objects) {
                // The page size is fixed at 15, so callers choose only where the page starts,
                // through startIndex.
                final int pageSize = 15;
                WithdrawHistoryQuery queryer = new WithdrawHistoryQuery(startIndex, pageSize);
                GbResponse<List<WithdrawHistory>> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
    }

}
