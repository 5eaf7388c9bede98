/*
 * Wraps each Expe server call as a background job, the same way for every method. The business
 * callback builds one query from the captured arguments, calls makeRequest with the caller's
 * Context and returns the GbResponse unchanged; submitJob pairs that callback with the caller's UI
 * callback, and the resulting IJob is returned. The read methods fetch a money-and-weight summary,
 * invite info, and three paged lists with a fixed page size of 15. The deal methods submit a buy
 * by money or by weight or a sale by weight, and pay for a buy or sale order with orderNo and
 * password. No state is kept between calls, so connecting a submit step to its pay step is left to
 * the caller.
 */
package com.galsalor.gbankerandroid.biz.expe;

import android.content.Context;

import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.model.expe.ExpeClearingList;
import com.galsalor.gbankerandroid.model.expe.ExpeGoldWater;
import com.galsalor.gbankerandroid.model.expe.ExpeGoldWaterList;
import com.galsalor.gbankerandroid.model.expe.ExpePaperList;
import com.galsalor.gbankerandroid.model.expe.MyExpeMoneyAndWeight;
import com.galsalor.gbankerandroid.model.expe.UserGetExpeInviteInfo;
import com.galsalor.gbankerandroid.model.sellgold.SellGoldOrder;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.expe.DealExpeBuyGoldByMoneyQuery;
import com.galsalor.gbankerandroid.network.queryer.expe.DealExpeBuyGoldByWeightQuery;
import com.galsalor.gbankerandroid.network.queryer.expe.DealExpePayBuyGoldQuery;
import com.galsalor.gbankerandroid.network.queryer.expe.DealExpePaySaleGoldQuery;
import com.galsalor.gbankerandroid.network.queryer.expe.ListExpeClearingQuery;
import com.galsalor.gbankerandroid.network.queryer.expe.ListExpeGoldWaterQuery;
import com.galsalor.gbankerandroid.network.queryer.expe.ListExpeMoneyAndWeightQuery;
import com.galsalor.gbankerandroid.network.queryer.expe.ListExpePaperQuery;
import com.galsalor.gbankerandroid.network.queryer.expe.ListUserGetExpeInviteInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.expe.dealExpeSubmitSaleGoldQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

import java.util.List;

public class ExpeManager {

    /**
     * Returns the single instance from InstanceHolder; the holder is initialised on first use and
     * only once, under Java's class-initialisation rules.
     */
    public static ExpeManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Private so that getInstance is the only way to reach the manager.
     */
    private ExpeManager() {

    }

    /**
     * Fetches the summary held in MyExpeMoneyAndWeight; the query takes no arguments, so the
     * Context given to makeRequest is the only input shown here.
     */
    public ConcurrentManager.IJob listExpeMoneyAndWeight(final Context context,
            ConcurrentManager.IUiCallback<GbResponse<MyExpeMoneyAndWeight>> uiCallback) {
        ConcurrentManager.IBizCallback<GbResponse<MyExpeMoneyAndWeight>> bizCallback
                = new ConcurrentManager.IBizCallback<GbResponse<MyExpeMoneyAndWeight>>() {
            @Override
            public GbResponse<MyExpeMoneyAndWeight> onBusinessLogicAsync(ConcurrentManager.IJob job,
                    Object... params) {
                ListExpeMoneyAndWeightQuery queryer = new ListExpeMoneyAndWeightQuery();
                GbResponse<MyExpeMoneyAndWeight> response = queryer.makeRequest(context);
                // The response goes back as-is, so callers must inspect it for errors themselves.
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }

    /**
     * Loads one page of Expe papers starting at startIndex; searchCount is forwarded untouched to
     * the query alongside the page window.
     */
    public ConcurrentManager.IJob listExpePaper(final Context context, final int startIndex,
            final boolean searchCount,
            ConcurrentManager.IUiCallback<GbResponse<ExpePaperList>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<ExpePaperList>> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse<ExpePaperList>>() {
            @Override
            public GbResponse<ExpePaperList> onBusinessLogicAsync(ConcurrentManager.IJob job,
                    Object... params) {
                // The page size is fixed at 15, the same value used by the other two paged lists
                // in this class.
                ListExpePaperQuery queryer
                        = new ListExpePaperQuery(startIndex,
                        15,
                        searchCount);
                GbResponse<ExpePaperList> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Same paging as listExpePaper, but the page arrives as a plain List of ExpeGoldWater rather
     * than a wrapper list type.
     */
    public ConcurrentManager.IJob listExpeGoldWater(final Context context, final int startIndex,
            final boolean searchCount,
            ConcurrentManager.IUiCallback<GbResponse<List<ExpeGoldWater>>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<List<ExpeGoldWater>>> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse<List<ExpeGoldWater>>>() {
            @Override
            public GbResponse<List<ExpeGoldWater>> onBusinessLogicAsync(ConcurrentManager.IJob job,
                    Object... params) {
                ListExpeGoldWaterQuery queryer
                        = new ListExpeGoldWaterQuery(startIndex,
                        15,
                        searchCount);
                GbResponse<List<ExpeGoldWater>> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Pays for a sell order identified by orderNo, using the password; the UI callback is typed
     * with a raw GbResponse, so it gets no typed payload.
     */
    public ConcurrentManager.IJob dealExpePaySaleGold(final Context context,
            final String orderNo,
            final String password,
            ConcurrentManager.IUiCallback<GbResponse> uiConcurrentCallback) {
        // The raw GbResponse type here must match the raw type of uiConcurrentCallback for
        // submitJob to accept both.
        ConcurrentManager.IBizCallback<GbResponse> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse>() {
            @Override
            public GbResponse<ExpeGoldWaterList> onBusinessLogicAsync(ConcurrentManager.IJob job,
                    Object... params) {
                DealExpePaySaleGoldQuery queryer = new DealExpePaySaleGoldQuery(orderNo, password);
                // makeRequest's result is held as a raw GbResponse, so no generic check happens
                // between the query's result and the callback's declared return type.
                GbResponse response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }


    /**
     * Pays for a buy order identified by orderNo with the password; it is built like
     * dealExpePaySaleGold, only the query class differs.
     */
    public ConcurrentManager.IJob dealExpePayBuyGold(final Context context,
            final String orderNo,
            final String password,
            ConcurrentManager.IUiCallback<GbResponse> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse>() {
            @Override
            public GbResponse<ExpeGoldWaterList> onBusinessLogicAsync(ConcurrentManager.IJob job,
                    Object... params) {
                DealExpePayBuyGoldQuery queryer = new DealExpePayBuyGoldQuery(orderNo, password);
                GbResponse response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Submits a sale of saleWeight and yields a SellGoldOrder; the weight is forwarded as a long
     * without any conversion or range check here.
     */
    public ConcurrentManager.IJob dealExpeSubmitSaleGold(final Context context,
            final long saleWeight,
            ConcurrentManager.IUiCallback<GbResponse<SellGoldOrder>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<SellGoldOrder>> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse<SellGoldOrder>>() {
            @Override
            public GbResponse<SellGoldOrder> onBusinessLogicAsync(ConcurrentManager.IJob job,
                    Object... params) {
                dealExpeSubmitSaleGoldQuery queryer
                        = new dealExpeSubmitSaleGoldQuery(saleWeight);
                GbResponse<SellGoldOrder> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Submits a buy priced by an amount of money; dealExpeBuyGoldByWeight is the weight-based
     * twin, and both yield a BuyGoldOrder.
     */
    public ConcurrentManager.IJob dealExpeBuyGoldByMoney(final Context context,
            final long money,
            ConcurrentManager.IUiCallback<GbResponse<BuyGoldOrder>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<BuyGoldOrder>> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse<BuyGoldOrder>>() {
            @Override
            public GbResponse<BuyGoldOrder> onBusinessLogicAsync(ConcurrentManager.IJob job,
                    Object... params) {
                // The money value goes into the query unchanged, so its unit and any minimum are
                // whatever the query and server expect.
                DealExpeBuyGoldByMoneyQuery queryer
                        = new DealExpeBuyGoldByMoneyQuery(money);
                GbResponse<BuyGoldOrder> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Submits a buy of goldWeight; the result type matches dealExpeBuyGoldByMoney, so one UI
     * callback type can serve both buy paths.
     */
    public ConcurrentManager.IJob dealExpeBuyGoldByWeight(final Context context,
            final long goldWeight,
            ConcurrentManager.IUiCallback<GbResponse<BuyGoldOrder>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<BuyGoldOrder>> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse<BuyGoldOrder>>() {
            @Override
            public GbResponse<BuyGoldOrder> onBusinessLogicAsync(ConcurrentManager.IJob job,
                    Object... params) {
                // goldWeight is forwarded as a long with no check here, so zero or negative values
                // reach the query as given.
                DealExpeBuyGoldByWeightQuery queryer
                        = new DealExpeBuyGoldByWeightQuery(goldWeight);
                GbResponse<BuyGoldOrder> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Loads one page of clearing records starting at startIndex, wrapped in ExpeClearingList;
     * searchCount is forwarded as in the other paged lists.
     */
    public ConcurrentManager.IJob listExpeClearing(final Context context, final int startIndex,
            final boolean searchCount,
            ConcurrentManager.IUiCallback<GbResponse<ExpeClearingList>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<ExpeClearingList>> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse<ExpeClearingList>>() {
            @Override
            public GbResponse<ExpeClearingList> onBusinessLogicAsync(ConcurrentManager.IJob job,
                    Object... params) {
                // The page size is fixed at 15, matching listExpePaper and listExpeGoldWater.
                ListExpeClearingQuery queryer
                        = new ListExpeClearingQuery(startIndex,
                        15,
                        searchCount);
                GbResponse<ExpeClearingList> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Fetches the user's invite info; like listExpeMoneyAndWeight it takes no arguments beyond the
     * Context.
     */
    public ConcurrentManager.IJob listUserGetExpeInviteInfo(final Context context,
            ConcurrentManager.IUiCallback<GbResponse<UserGetExpeInviteInfo>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<UserGetExpeInviteInfo>> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse<UserGetExpeInviteInfo>>() {
            @Override
            public GbResponse<UserGetExpeInviteInfo> onBusinessLogicAsync(
                    ConcurrentManager.IJob job, Object... params) {
                ListUserGetExpeInviteInfoQuery queryer
                        = new ListUserGetExpeInviteInfoQuery();
                GbResponse<UserGetExpeInviteInfo> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Holder for the lazily created singleton; sInstance is built on first access, and only
     * getInstance accesses it.
     */
    private static class InstanceHolder {
        public static final ExpeManager sInstance = new ExpeManager();
    }

}
