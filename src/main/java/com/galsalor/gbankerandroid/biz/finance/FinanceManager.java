/*
 * Wraps each finance and deposit server request as a job for ConcurrentManager. Every public
 * method follows one pattern. It builds an anonymous IBizCallback that constructs a query object
 * from the method's captured final arguments, calls makeRequest with the context and returns the
 * GbResponse. It then passes that callback and the caller's IUiCallback to
 * ConcurrentManager.submitJob and returns the IJob. The class has no fields of its own beyond the
 * shared instance, so calls are independent and any ordering between them is left to callers.
 */
package com.galsalor.gbankerandroid.biz.finance;

import android.content.Context;

import com.galsalor.gbankerandroid.model.finance.FinanceAccountInfo;
import com.galsalor.gbankerandroid.model.finance.FinanceOrder;
import com.galsalor.gbankerandroid.model.finance.FinanceUserInfoAndCount;
import com.galsalor.gbankerandroid.model.finance.FinanceUserRecord;
import com.galsalor.gbankerandroid.model.order.FinanceCurrentRedeemDetail;
import com.galsalor.gbankerandroid.model.userinfo.UserDepositInfo;
import com.galsalor.gbankerandroid.model.userinfo.UserDepositRecord;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.finance.ApplyFinanceCurrentQuery;
import com.galsalor.gbankerandroid.network.queryer.finance.CancelFinanceOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.finance.CreateFinanceOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.finance.CreateFinanceRedeemOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.finance.GetFinanceInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.finance.GetFinanceRecordListQuery;
import com.galsalor.gbankerandroid.network.queryer.finance.GetRedeemFinanceMoneyQuery;
import com.galsalor.gbankerandroid.network.queryer.finance.GetUserFinanceInfoListQuery;
import com.galsalor.gbankerandroid.network.queryer.finance.MakesureRedeemFinanceQuery;
import com.galsalor.gbankerandroid.network.queryer.userinfo.GetDepositRecordListQuery;
import com.galsalor.gbankerandroid.network.queryer.userinfo.GetUserDepositInfoListQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

public class FinanceManager {
    /**
     * Returns the one instance created by InstanceHolder; the JVM initialises that holder class
     * once, on the first call, so creation is lazy and needs no explicit locking.
     */
    public static FinanceManager getInstance() {
        return InstanceHolder.sInstance;
    }

    private static class InstanceHolder {
        public static final FinanceManager sInstance = new FinanceManager();
    }

    /**
     * Fetches account information through GetFinanceInfoQuery, which takes no request parameters
     * beyond the context.
     */
    public IJob getFinanceInfoQueryer(final Context context, IUiCallback<GbResponse<FinanceAccountInfo>> uiConcurrentCallback) {
        IBizCallback<GbResponse<FinanceAccountInfo>> bizConcurrentCallback = new IBizCallback<GbResponse<FinanceAccountInfo>>() {
            @Override
            public GbResponse<FinanceAccountInfo> onBusinessLogicAsync(IJob job, Object... params) {
                // A new query object is built on each run of the callback, as in every method
                // below, so no query instance is reused between jobs.
                GetFinanceInfoQuery queryer = new GetFinanceInfoQuery();
                GbResponse<FinanceAccountInfo> response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Pages through finance records: start and size set the window, financeType and status filter
     * it, and searchCount is forwarded unchanged, all in that argument order, to
     * GetFinanceRecordListQuery.
     */
    public IJob getFinanceRecordListQueryer(final Context context, final int start,
                                            final boolean searchCount,
                                            final int size, final int financeType,
                                            final int status,
                                            IUiCallback<GbResponse<FinanceUserRecord>> uiConcurrentCallback) {
        IBizCallback<GbResponse<FinanceUserRecord>> bizConcurrentCallback = new IBizCallback<GbResponse<FinanceUserRecord>>() {
            @Override
            public GbResponse<FinanceUserRecord> onBusinessLogicAsync(IJob job, Object... params) {
                GetFinanceRecordListQuery queryer = new GetFinanceRecordListQuery(start, searchCount, size, financeType, status);
                GbResponse<FinanceUserRecord> response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Lists the user's finance holdings by status; unlike the two deposit lists below, the page
     * size here is supplied by the caller.
     */
    public IJob getUserFinanceInfoListQueryer(final Context context, final int start,
                                              final int size,
                                              final int status,
                                              IUiCallback<GbResponse<FinanceUserInfoAndCount>> uiConcurrentCallback) {
        IBizCallback<GbResponse<FinanceUserInfoAndCount>> bizConcurrentCallback = new IBizCallback<GbResponse<FinanceUserInfoAndCount>>() {
            @Override
            public GbResponse<FinanceUserInfoAndCount> onBusinessLogicAsync(IJob job, Object... params) {
                GetUserFinanceInfoListQuery queryer = new GetUserFinanceInfoListQuery(start, size, status);
                GbResponse<FinanceUserInfoAndCount> response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Pages deposit records filtered by depositType and status with 15 per request, so start is
     * the only paging input a caller controls.
     */
    public IJob getDepositRecordListQuery(final Context context, final int start, final int depositType, final int status,
                                          IUiCallback<GbResponse<UserDepositRecord>> uiConcurrentCallback) {
        IBizCallback<GbResponse<UserDepositRecord>> bizConcurrentCallback = new IBizCallback<GbResponse<UserDepositRecord>>() {
            @Override
            public GbResponse<UserDepositRecord> onBusinessLogicAsync(IJob job, Object... params) {
                // The same literal 15 appears in getUserDepositInfoListQuery; the two are separate
                // literals, so changing one leaves the other page size as it is.
                GetDepositRecordListQuery queryer = new GetDepositRecordListQuery(start, 15, depositType, status);
                GbResponse<UserDepositRecord> response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Pages the user's deposit information by status with the same fixed page size; for example
     * start 0 and status 1 builds GetUserDepositInfoListQuery(0, 15, 1).
     */
    public IJob getUserDepositInfoListQuery(final Context context, final int start, final int status,
                                           IUiCallback<GbResponse<UserDepositInfo>> uiConcurrentCallback) {
        IBizCallback<GbResponse<UserDepositInfo>> bizConcurrentCallback = new IBizCallback<GbResponse<UserDepositInfo>>() {
            @Override
            public GbResponse<UserDepositInfo> onBusinessLogicAsync(IJob job, Object... params) {
                GetUserDepositInfoListQuery queryer = new GetUserDepositInfoListQuery(start, 15, status);
                GbResponse<UserDepositInfo> response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Creates a finance order for the given type and amount; the amount travels as a String
     * exactly as the caller passed it, with no parsing or checks in this method.
     */
    public IJob createFinanceOrderQuery(final Context context, final int financeType, final String orderMoney,
                                        IUiCallback<GbResponse<FinanceOrder>> uiConcurrentCallback) {
        IBizCallback<GbResponse<FinanceOrder>> bizConcurrentCallback = new IBizCallback<GbResponse<FinanceOrder>>() {
            @Override
            public GbResponse<FinanceOrder> onBusinessLogicAsync(IJob job, Object... params) {
                // The third constructor argument is fixed at 0 for every order created through
                // this method, so callers cannot set it.
                CreateFinanceOrderQuery queryer = new CreateFinanceOrderQuery(financeType, orderMoney, 0);
                GbResponse<FinanceOrder> response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Takes the same inputs and yields the same result type as createFinanceOrderQuery, but sends
     * them through ApplyFinanceCurrentQuery, which is built from type and amount only.
     */
    public IJob applyFinanceCurrentQuery(final Context context, final int financeType, final String orderMoney,
                                         IUiCallback<GbResponse<FinanceOrder>> uiConcurrentCallback) {
        IBizCallback<GbResponse<FinanceOrder>> bizConcurrentCallback = new IBizCallback<GbResponse<FinanceOrder>>() {
            @Override
            public GbResponse<FinanceOrder> onBusinessLogicAsync(IJob job, Object... params) {
                ApplyFinanceCurrentQuery queryer = new ApplyFinanceCurrentQuery(financeType, orderMoney);
                GbResponse<FinanceOrder> response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Starts a redemption for the given type and amount and yields a FinanceOrder, the same
     * response type as order creation.
     */
    public IJob createFinanceRedeemOrderQuery(final Context context, final int financeType, final String orderMoney,
                                              IUiCallback<GbResponse<FinanceOrder>> uiConcurrentCallback) {
        IBizCallback<GbResponse<FinanceOrder>> bizConcurrentCallback = new IBizCallback<GbResponse<FinanceOrder>>() {
            @Override
            public GbResponse<FinanceOrder> onBusinessLogicAsync(IJob job, Object... params) {
                CreateFinanceRedeemOrderQuery queryer = new CreateFinanceRedeemOrderQuery(financeType, orderMoney);
                GbResponse<FinanceOrder> response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Cancels an order by its number. The business callback is typed GbResponse<FinanceOrder>
     * while the UI callback takes a raw GbResponse, so the generic type is not checked between the
     * two.
     */
    public IJob cancelFinanceOrderQuery(final Context context, final String orderNo, IUiCallback<GbResponse> uiConcurrentCallback) {
        IBizCallback<GbResponse<FinanceOrder>> bizConcurrentCallback = new IBizCallback<GbResponse<FinanceOrder>>() {
            @Override
            public GbResponse<FinanceOrder> onBusinessLogicAsync(IJob job, Object... params) {
                CancelFinanceOrderQuery queryer = new CancelFinanceOrderQuery(orderNo);
                // The result is stored in a raw GbResponse variable, so returning it as
                // GbResponse<FinanceOrder> compiles as an unchecked conversion.
                GbResponse response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Queries the redeemable money for one accountType; both callbacks use raw GbResponse, so
     * these signatures do not fix the payload type.
     */
    public IJob getRedeemFinanceMoneyQuery(final Context context, final int accountType, IUiCallback<GbResponse> uiConcurrentCallback) {
        IBizCallback<GbResponse> bizConcurrentCallback = new IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(IJob job, Object... params) {
                GetRedeemFinanceMoneyQuery queryer = new GetRedeemFinanceMoneyQuery(accountType);
                GbResponse<GbResponse> response = queryer.makeRequest(context);
                return response;
            }
        };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Confirms a redemption by order number and password; both strings go unmodified into
     * MakesureRedeemFinanceQuery, and the result is a FinanceCurrentRedeemDetail response.
     */
    public IJob redeemFinanceMakesureQuery(final Context context, final String orderNo, final String password,
                                           IUiCallback<GbResponse<FinanceCurrentRedeemDetail>> uiConcurrentCallback) {
        IBizCallback<GbResponse<FinanceCurrentRedeemDetail>> bizConcurrentCallback = new IBizCallback<GbResponse<FinanceCurrentRedeemDetail>>() {
            @Override
            public GbResponse<FinanceCurrentRedeemDetail> onBusinessLogicAsync(IJob job, Object... params) {
                MakesureRedeemFinanceQuery queryer = new MakesureRedeemFinanceQuery(orderNo, password);
                GbResponse<FinanceCurrentRedeemDetail> response = queryer.makeRequest(context);
                return response;
            }
        };

        // Returns the IJob from submitJob; the callback is built anew for each call, so concurrent
        // calls share nothing held in this class.
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }
}
