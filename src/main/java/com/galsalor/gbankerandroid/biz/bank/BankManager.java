/*
 * Wraps each bank-card server request in a background job. Every public method builds an
 * IBizCallback whose onBusinessLogicAsync constructs one query object from the method's arguments
 * and returns the GbResponse from its makeRequest call. It then passes that callback, with the
 * caller's IUiCallback, to ConcurrentManager.submitJob and returns the IJob it gets back. The
 * manager keeps no state of its own; each input reaches the job by being captured as a final
 * parameter in the anonymous callback.
 */
package com.galsalor.gbankerandroid.biz.bank;

import android.content.Context;

import com.galsalor.gbankerandroid.model.bank.Bank;
import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.bank.AddBankCardQuery;
import com.galsalor.gbankerandroid.network.queryer.bank.BanksQuery;
import com.galsalor.gbankerandroid.network.queryer.bank.DeleteBankCardQuery;
import com.galsalor.gbankerandroid.network.queryer.bank.ListBankQueryByCardNoQuery;
import com.galsalor.gbankerandroid.network.queryer.bank.MyBankCardsQuery;
import com.galsalor.gbankerandroid.network.queryer.bank.UpdateAccountBankCardQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

public class BankManager {

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private BankManager() {

    }

    /**
     * The first call touches InstanceHolder and so triggers its class initialization, which
     * creates the single BankManager. JVM class-initialization locking makes that creation happen
     * once even when first calls race.
     */
    public static BankManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * The query is given the Context both at construction and at makeRequest, unlike the
     * card-specific queries below, which are built from their string arguments only.
     */
    public ConcurrentManager.IJob queryMybankCards(
            final Context context,
            ConcurrentManager.IUiCallback<GbResponse<BankCard[]>> uiConcurrentCallback) {
        // Parameters are final so the anonymous callback can capture them; the callback keeps the
        // Context reachable for as long as the submitted job holds it.
        ConcurrentManager.IBizCallback<GbResponse<BankCard[]>> bizConcurrentCallback =
                new ConcurrentManager.IBizCallback<GbResponse<BankCard[]>>() {
                    @Override
                    public GbResponse<BankCard[]> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... extra) {
                        MyBankCardsQuery q = new MyBankCardsQuery(context);
                        GbResponse<BankCard[]> r = q.makeRequest(context);
                        return r;
                    }
                };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * The four strings go to AddBankCardQuery unchanged, and nothing here checks them for null or
     * empty. The response type is raw GbResponse, so the UI callback gets no typed payload.
     */
    public ConcurrentManager.IJob addBankCard(
            final Context context,
            final String bankTelephone,
            final String idNumber,
            final String realName,
            final String bankCardNo,
            ConcurrentManager.IUiCallback<GbResponse> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse> bizConcurrentCallback =
                new ConcurrentManager.IBizCallback<GbResponse>() {
                    @Override
                    public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob job, Object... extra) {
                        AddBankCardQuery q = new AddBankCardQuery(bankTelephone, idNumber, realName, bankCardNo);
                        GbResponse r = q.makeRequest(context);
                        return r;
                    }
                };

        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * The three Strings are passed positionally to UpdateAccountBankCardQuery, so their order must
     * match that constructor; a swap would still compile.
     */
    public ConcurrentManager.IJob updateAccountBankCard(
            final Context context,
            final String bankCardNo,
            final String authCode,
            final String bindWaterNo,
            ConcurrentManager.IUiCallback<GbResponse> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse> bizConcurrentCallback =
                new ConcurrentManager.IBizCallback<GbResponse>() {
                    @Override
                    public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob job, Object... extra) {
                        UpdateAccountBankCardQuery q = new UpdateAccountBankCardQuery(bankCardNo, authCode, bindWaterNo);
                        GbResponse r = q.makeRequest(context);
                        return r;
                    }
                };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    public ConcurrentManager.IJob queryBanks(
            final Context context,
            ConcurrentManager.IUiCallback<GbResponse<Bank[]>> uiCallback) {
        ConcurrentManager.IBizCallback<GbResponse<Bank[]>> bizCallback =
                new ConcurrentManager.IBizCallback<GbResponse<Bank[]>>() {
                    @Override
                    public GbResponse<Bank[]> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... extra) {
                        // BanksQuery takes no arguments, so the list it requests does not depend
                        // on any input of this method; the Context is used only at request time.
                        BanksQuery q = new BanksQuery();
                        GbResponse<Bank[]> response = q.makeRequest(context);
                        return response;
                    }
                };
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }

    /**
     * Only the card number is sent; the response is raw GbResponse, so success or failure has to
     * be read from it by the UI callback.
     */
    public ConcurrentManager.IJob deleteBankCard(
            final Context context,
            final String bankCardNo,
            ConcurrentManager.IUiCallback<GbResponse> uiCallback) {
        ConcurrentManager.IBizCallback<GbResponse> bizCallback =
                new ConcurrentManager.IBizCallback<GbResponse>() {
                    @Override
                    public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob job, Object... extra) {
                        DeleteBankCardQuery q = new DeleteBankCardQuery(bankCardNo);
                        GbResponse response = q.makeRequest(context);
                        return response;
                    }
                };
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }

    /**
     * Unlike queryBanks, this yields a single Bank, not an array, for the given card number.
     */
    public ConcurrentManager.IJob listBankQueryByCardNo(
            final Context context,
            final String bankCardNo,
            ConcurrentManager.IUiCallback<GbResponse<Bank>> uiCallback) {
        ConcurrentManager.IBizCallback<GbResponse<Bank>> bizCallback =
                new ConcurrentManager.IBizCallback<GbResponse<Bank>>() {
                    @Override
                    public GbResponse<Bank> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... extra) {
                        ListBankQueryByCardNoQuery query = new ListBankQueryByCardNoQuery(bankCardNo);
                        GbResponse<Bank> response = query.makeRequest(context);
                        return response;
                    }
                };
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }

    /**
     * Holder class for the lazily created singleton; it is loaded only when getInstance first
     * reads sInstance.
     */
    private static class InstanceHolder {
        public static final BankManager sInstance = new BankManager();
    }
}
