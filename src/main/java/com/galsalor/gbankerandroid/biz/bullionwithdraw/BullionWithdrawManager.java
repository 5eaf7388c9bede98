/*
 * Groups the server calls behind physical gold withdrawal, each submitted as a job to
 * ConcurrentManager: temporary code, bullion list, store list and detail, order cancel and pickup
 * confirmation, extract status, certification upload and region rules. Every method follows one
 * pattern. An anonymous IBizCallback captures the final arguments, builds one query, calls
 * makeRequest with the Context and returns its GbResponse, and the caller's UI callback goes to
 * submitJob alongside it. Only getUserTempCode does more, saving the temp code and public key into
 * user preferences on success, the one piece of state this file writes outside a single call.
 */
package com.galsalor.gbankerandroid.biz.bullionwithdraw;

import android.content.Context;

import com.galsalor.gbankerandroid.model.bullionwithdraw.Store;
import com.galsalor.gbankerandroid.model.bullionwithdraw.UserTempCode;
import com.galsalor.gbankerandroid.model.history.TransTypeRule;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.bullionwithdraw.CancelPhysicalGoldOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.bullionwithdraw.ConfirmFetchBullionQuery;
import com.galsalor.gbankerandroid.network.queryer.bullionwithdraw.GetUserExtractGoldStatusQuery;
import com.galsalor.gbankerandroid.network.queryer.bullionwithdraw.ListBullionWithCacheQuery;
import com.galsalor.gbankerandroid.network.queryer.bullionwithdraw.StoreDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.bullionwithdraw.StoreListQuery;
import com.galsalor.gbankerandroid.network.queryer.bullionwithdraw.UserCetificationQuery;
import com.galsalor.gbankerandroid.network.queryer.bullionwithdraw.UserTempCodeQuery;
import com.galsalor.gbankerandroid.network.queryer.history.GetStoreRegionRuleListQuery;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

import java.util.List;

public class BullionWithdrawManager {
    /**
     * Returns the one instance from InstanceHolder; the holder is initialized only on first
     * access, and Java's class initialization makes that creation happen once even with concurrent
     * callers.
     */
    public static BullionWithdrawManager getInstance() {
        return InstanceHolder.sInstance;
    }

    private BullionWithdrawManager() {
    }

    /**
     * Fetches a temporary user code and its public key; the callback writes both to preferences
     * before returning the response, so the stored pair reflects the latest successful fetch.
     */
    public ConcurrentManager.IJob getUserTempCode(final Context context,
                                                  ConcurrentManager.IUiCallback<GbResponse<UserTempCode>>
                                                          uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<UserTempCode>> bizConcurrentCallback = new ConcurrentManager.
                IBizCallback<GbResponse<UserTempCode>>() {
            @Override
            public GbResponse<UserTempCode> onBusinessLogicAsync(ConcurrentManager.IJob job,
                                                                 Object... parament) {
                UserTempCodeQuery queryer = new UserTempCodeQuery();
                GbResponse<UserTempCode> response = queryer.makeRequest(context);
                // Values are saved only when the call reports success and carries a parsed result;
                // on failure or a null result, the earlier stored code and key stay as they were,
                // and the response is still returned.
                if (response.isSucc() && response.getParsedResult() != null) {
                    // The temp code and public key are stored under two separate fixed keys, the
                    // code first and then the key, as two distinct preference writes.
                    PreferenceHelper.setUserPref(context, "user_temp_code", response.getParsedResult()
                            .getTempCode());
                    PreferenceHelper.setUserPref(context, "user_temp_code_public_key", response.getParsedResult()
                            .getPublicKey());
                }
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * The response payload is a plain String, so this method does no parsing; any caching
     * behaviour belongs to ListBullionWithCacheQuery, not to this method.
     */
    public ConcurrentManager.IJob listBullionWithCache(final Context context,
                                                       ConcurrentManager.IUiCallback<GbResponse<String>>
                                                               uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<String>> bizConcurrentCallback = new ConcurrentManager
                .IBizCallback<GbResponse<String>>() {
            @Override
            public GbResponse<String> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... parament) {
                ListBullionWithCacheQuery queryer = new ListBullionWithCacheQuery();
                GbResponse<String> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * openBusinessType and searchRegion go to StoreListQuery unchanged, and the returned Store
     * array is neither filtered nor sorted here.
     */
    public ConcurrentManager.IJob getStoreList(final Context context, final int openBusinessType,
                                               final String searchRegion,
                                               ConcurrentManager.IUiCallback<GbResponse<Store[]>>
                                                       uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<Store[]>> bizConcurrentCallback = new ConcurrentManager
                .IBizCallback<GbResponse<Store[]>>() {
            @Override
            public GbResponse<Store[]> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... parament) {
                StoreListQuery queryer = new StoreListQuery(openBusinessType, searchRegion);
                GbResponse<Store[]> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * storeId is passed straight to StoreDetailQuery; the response carries a single Store rather
     * than an array.
     */
    public ConcurrentManager.IJob getStoreDetail(final Context context, final String storeId,
                                                 ConcurrentManager.IUiCallback<GbResponse<Store>>
                                                         uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<Store>> bizConcurrentCallback = new ConcurrentManager
                .IBizCallback<GbResponse<Store>>() {
            @Override
            public GbResponse<Store> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... parament) {
                StoreDetailQuery queryer = new StoreDetailQuery(storeId);
                GbResponse<Store> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Takes only the order number and returns the raw GbResponse from the query with no typed
     * payload and no local state change.
     */
    public ConcurrentManager.IJob cancelPhysicalGoldOrder(final Context context, final String orderNo,
                                                          ConcurrentManager
                                                                  .IUiCallback<GbResponse> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse> bizConcurrentCallback = new ConcurrentManager.IBizCallback
                <GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob job, Object... parament) {
                CancelPhysicalGoldOrderQuery queryer = new CancelPhysicalGoldOrderQuery(orderNo);
                return queryer.makeRequest(context);
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Sends the order number to ConfirmFetchBullionQuery and returns its response as-is, the same
     * shape as cancelPhysicalGoldOrder above.
     */
    public ConcurrentManager.IJob confirmFetchBullionQuery(final Context context, final String orderNo,
                                                           ConcurrentManager.IUiCallback<GbResponse>
                                                                   uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse> bizConcurrentCallback = new ConcurrentManager.IBizCallback
                <GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob job, Object... parament) {
                ConfirmFetchBullionQuery queryer = new ConfirmFetchBullionQuery(orderNo);
                return queryer.makeRequest(context);
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * The override returns the query's response as raw GbResponse; the Integer status reaches the
     * UI callback typed only through the callback's generic parameter.
     */
    public ConcurrentManager.IJob getUserExtractGoldStatus(final Context context,
                                                           ConcurrentManager.IUiCallback<GbResponse<Integer>>
                                                                   uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<Integer>> bizConcurrentCallback = new ConcurrentManager
                .IBizCallback<GbResponse<Integer>>() {
            @Override
            public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob job, Object... parament) {
                GetUserExtractGoldStatusQuery queryer = new GetUserExtractGoldStatusQuery();
                return queryer.makeRequest(context);
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * goldImg is handed to UserCetificationQuery unchanged; no null or empty check is made before
     * the request.
     */
    public ConcurrentManager.IJob userCetification(final Context context, final String goldImg,
                                                   ConcurrentManager.IUiCallback<GbResponse> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse> bizConcurrentCallback = new ConcurrentManager.IBizCallback
                <GbResponse>() {
            @Override
            public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob job, Object... parament) {
                UserCetificationQuery queryer = new UserCetificationQuery(goldImg);
                return queryer.makeRequest(context);
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Takes no filter arguments; the rules come back as List<TransTypeRule> from
     * GetStoreRegionRuleListQuery and are returned without change.
     */
    public ConcurrentManager.IJob getStoreRegionRuleList(final Context context,
                                                         ConcurrentManager.IUiCallback<GbResponse<List<TransTypeRule>>> uiCallback){
        ConcurrentManager.IBizCallback<GbResponse<List<TransTypeRule>>> bizConcurrentCallback = new ConcurrentManager
                .IBizCallback<GbResponse<List<TransTypeRule>>> (){
            @Override
            public GbResponse<List<TransTypeRule>> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... parament) {
                GetStoreRegionRuleListQuery query = new GetStoreRegionRuleListQuery();
                GbResponse<List<TransTypeRule>> response =query.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback,uiCallback);
    }

    /**
     * The holder's field is final, so the single instance cannot be replaced once class
     * initialization has run.
     */
    private static class InstanceHolder {
        public final static BullionWithdrawManager sInstance = new BullionWithdrawManager();
    }
}
