/*
 * Wraps each deposit-gold server call as a background job and keeps no state between calls. Every
 * public method builds an anonymous business callback that creates one query object from the
 * captured arguments, calls its makeRequest with the caller's Context and returns the GbResponse.
 * That callback and the caller's UI callback then go to ConcurrentManager.submitJob, and the
 * resulting IJob is handed back. Calls can be made in any order, and linking an order to its
 * confirm or renew step is left to the caller through the orderNo it passes. A single shared
 * instance is reached through getInstance.
 */
package com.galsalor.gbankerandroid.biz.depositgold;

import android.content.Context;

import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.depositgold.DepositGold;
import com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo;
import com.galsalor.gbankerandroid.model.depositgold.DepositGoldOrder;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.depositgold.GetDepositInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.depositgold.InsertDepositGoldConfirmQuery;
import com.galsalor.gbankerandroid.network.queryer.depositgold.InsertDepositGoldQuery;
import com.galsalor.gbankerandroid.network.queryer.depositgold.InsertDepositGoldRenewQuery;
import com.galsalor.gbankerandroid.network.queryer.depositgold.ListDepositGoldInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.depositgold.ListDepositGoldQuery;
import com.galsalor.gbankerandroid.network.queryer.depositgold.ListDepositQueryer;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

import java.util.List;

public class DepositGoldManager {

    /**
     * Returns the one instance held by InstanceHolder; Java initialises that nested class only on
     * first use, and class initialisation runs once even when several threads call this together.
     */
    public static DepositGoldManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Private so that getInstance is the only way to reach the manager.
     */
    private DepositGoldManager() {
    }

    /**
     * Fetches one deposit product chosen by depositType; the IJob returned is whatever submitJob
     * produces for this pair of callbacks.
     */
    public ConcurrentManager.IJob getDepositInfoQuery(final Context context, final int depositType,
            ConcurrentManager.IUiCallback<GbResponse<Deposit>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<Deposit>> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse<Deposit>>() {
            @Override
            public GbResponse<Deposit> onBusinessLogicAsync(ConcurrentManager.IJob job,
                    Object... params) {
                // Unlike the other queries in this class, this one is given the Context in its
                // constructor as well as in makeRequest.
                GetDepositInfoQuery queryer = new GetDepositInfoQuery(context, depositType);
                // The response is returned unchanged with no status check here, so success and
                // error handling has to happen downstream of this callback.
                GbResponse<Deposit> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Creates a deposit order for weight of the product depositType; weight is passed through as a
     * long with no conversion, so the caller must already use the unit the query expects.
     */
    public ConcurrentManager.IJob insertDepositGold(final Context context, final int depositType,
            final long weight, ConcurrentManager.IUiCallback<GbResponse<DepositGoldOrder>> uiCallback) {
        ConcurrentManager.IBizCallback<GbResponse<DepositGoldOrder>> bizCallback
                = new ConcurrentManager.IBizCallback<GbResponse<DepositGoldOrder>>() {
            @Override
            public GbResponse<DepositGoldOrder> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                // Only the two captured values go into the query; the Context is supplied
                // separately through makeRequest.
                InsertDepositGoldQuery queryer = new InsertDepositGoldQuery(depositType, weight);
                GbResponse<DepositGoldOrder> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }

    /**
     * Sends an order number and password for confirmation; the query yields GbResponse<Object>, so
     * the UI callback is typed with a raw GbResponse and has no typed payload to read.
     */
    public ConcurrentManager.IJob insertDepositGoldConfirm(final Context context, final String orderNo, final String password,
            ConcurrentManager.IUiCallback<GbResponse> uiCallback) {
        ConcurrentManager.IBizCallback<GbResponse> bizCallback
                = new ConcurrentManager.IBizCallback<GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                InsertDepositGoldConfirmQuery queryer = new InsertDepositGoldConfirmQuery(orderNo, password);
                GbResponse<Object> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }

    /**
     * Loads one page of deposit records starting at startIndex, narrowed by depositType and
     * status.
     */
    public ConcurrentManager.IJob listDepositGold(final Context context, final int startIndex,
            final int depositType,
            final int status,
            ConcurrentManager.IUiCallback<GbResponse<List<DepositGold>>> uiCallback) {
        // Declared with the raw callback type, so the compiler does not tie this callback's result
        // to the UI callback's List<DepositGold> type; the query's result type and uiCallback's
        // type parameter must be kept in step by hand.
        ConcurrentManager.IBizCallback bizConcurrentCallback
                = new ConcurrentManager.IBizCallback() {
            @Override
            public GbResponse<List<DepositGold>> onBusinessLogicAsync(
                    ConcurrentManager.IJob job, Object... params) {
                // The page size is fixed at 15 here, so callers cannot ask for a different page
                // length.
                ListDepositGoldQuery queryer
                        = new ListDepositGoldQuery(startIndex,
                        15,
                        depositType,
                        status);
                GbResponse<List<DepositGold>> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
    }


    /**
     * Requests a renewal for the existing order orderNo and yields a DepositGoldOrder result, the
     * same payload type that insertDepositGold returns.
     */
    public ConcurrentManager.IJob insertDepositGoldRenew(final Context context, final String orderNo,
            ConcurrentManager.IUiCallback<GbResponse<DepositGoldOrder>> uiCallback) {

        ConcurrentManager.IBizCallback<GbResponse<DepositGoldOrder>> bizCallback
                = new ConcurrentManager.IBizCallback<GbResponse<DepositGoldOrder>>() {
            @Override
            public GbResponse<DepositGoldOrder> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                InsertDepositGoldRenewQuery queryer = new InsertDepositGoldRenewQuery(orderNo);
                GbResponse<DepositGoldOrder> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }

    /**
     * Lists deposit gold info narrowed by the query's own FilterType, which is forwarded
     * unchanged.
     */
    public ConcurrentManager.IJob listDepositGoldInfo(final Context context, final ListDepositGoldInfoQuery.FilterType filterType,
            ConcurrentManager.IUiCallback<GbResponse<List<DepositGoldInfo>>> uiCallback) {
        ConcurrentManager.IBizCallback<GbResponse<List<DepositGoldInfo>>> bizCallback
                = new ConcurrentManager.IBizCallback<GbResponse<List<DepositGoldInfo>>>() {
            @Override
            public GbResponse<List<DepositGoldInfo>> onBusinessLogicAsync(ConcurrentManager.IJob job,
                    Object... params) {
                ListDepositGoldInfoQuery queryer = new ListDepositGoldInfoQuery(filterType);
                GbResponse<List<DepositGoldInfo>> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }

    /**
     * Lists the deposit products. With filterDemanGold set, the demand product (depositType 0) is
     * left out, so only the fixed-term products come back.
     */
    public ConcurrentManager.IJob listDeposit(final Context context, final boolean filterDemanGold,
            ConcurrentManager.IUiCallback<GbResponse<Deposit[]>> uiCallback) {
        // filterDemanGold is a primitive captured when the method is called, so the query sees
        // that value even if the caller's variable changes later.
        ConcurrentManager.IBizCallback<GbResponse<Deposit[]>> bizCallback
                = new ConcurrentManager.IBizCallback<GbResponse<Deposit[]>>() {
            @Override
            public GbResponse<Deposit[]> onBusinessLogicAsync(ConcurrentManager.IJob job,
                    Object... params) {
                ListDepositQueryer queryer = new ListDepositQueryer(filterDemanGold);
                GbResponse<Deposit[]> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }

    /**
     * Holder for the lazily created singleton; sInstance is built when this class is first
     * touched, and only getInstance touches it.
     */
    private static class InstanceHolder {
        public static final DepositGoldManager sInstance = new DepositGoldManager();
    }
}
