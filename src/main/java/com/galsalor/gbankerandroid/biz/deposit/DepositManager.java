/*
 * Submits recharge-order, gold-order and deposit-eligibility requests as ConcurrentManager jobs.
 * Each method wraps one query in an anonymous IBizCallback that builds the query from captured
 * final arguments and returns makeRequest(context), then submits that callback with the caller's
 * UI callback and returns the IJob. The two order methods use typed responses, while the two
 * deposit-related methods use the raw GbResponse. The singleton has no fields, so concurrent calls
 * share nothing through it.
 */
package com.galsalor.gbankerandroid.biz.deposit;

import android.content.Context;

import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.model.deposit.RechargeOrderInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.deposit.CreateRechargeOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.deposit.MakeBuyGoldOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.promotion.CheckUserCanInvestFinanceQuery;
import com.galsalor.gbankerandroid.network.queryer.promotion.ListUserCanBuyDepositGoldQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

public class DepositManager {

    public static DepositManager getInstance() {
        return InstanceHolder.sInstance;
    }
    /**
     * Private so that getInstance is the only way to reach the instance.
     */
    private DepositManager() {}


    /**
     * rechargeMoney is a String and is passed through unparsed, unlike totalMoney in
     * buyStopProfitGoldOrderByMoneyQuery, which is a long.
     */
    public ConcurrentManager.IJob createRechargeOrderQuery(final Context context,
                                                           final String rechargeMoney,
                                                           ConcurrentManager.IUiCallback<GbResponse<RechargeOrderInfo>> uiCallback) {
        ConcurrentManager.IBizCallback<GbResponse<RechargeOrderInfo>> bizCallback
                = new ConcurrentManager.IBizCallback<GbResponse<RechargeOrderInfo>>() {
            @Override
            public GbResponse<RechargeOrderInfo> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... params) {
                CreateRechargeOrderQuery depositQuery = new CreateRechargeOrderQuery(rechargeMoney);
                // The raw GbResponse is returned as GbResponse<RechargeOrderInfo> through an
                // unchecked conversion, so the payload type is not checked at this point.
                GbResponse response = depositQuery.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizCallback, uiCallback);
    }
    /***
     * 按金额创建买金订单
     * @param context --上下文
     * @param totalMoney --购买黄金的总金额
     * @param depositType
     * @param uiCallback
     * @return
     */
    public ConcurrentManager.IJob buyStopProfitGoldOrderByMoneyQuery(final Context context,
                                                                     final long totalMoney,
                                                                     final int depositType,
                                                                     ConcurrentManager.IUiCallback<GbResponse<BuyGoldOrder>> uiCallback){
        ConcurrentManager.IBizCallback<GbResponse<BuyGoldOrder >> bizCallback = new ConcurrentManager.IBizCallback<GbResponse<BuyGoldOrder>>() {
            @Override
            public GbResponse<BuyGoldOrder> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
                // The second argument is always the literal 1 whatever the caller passes; only
                // totalMoney and depositType vary per call.
                MakeBuyGoldOrderQuery orderQueryer = new MakeBuyGoldOrderQuery(totalMoney, 1, depositType);
                GbResponse<BuyGoldOrder> gbResponse = orderQueryer.makeRequest(context);
                return gbResponse;
            }
        };
        return ConcurrentManager.submitJob(bizCallback,uiCallback);
    }

    /***
     * 用户可以购买的保证金
     * @param context
     * @param type --保证金类型
     * @param tradeType
     * @param uiCallback
     * @return
     */
    public ConcurrentManager.IJob listUserCanBuyDepositGold(final Context context, final int type
            ,final int tradeType
    ,ConcurrentManager.IUiCallback<GbResponse> uiCallback){
        // The interface is used raw while the override returns GbResponse<Object>, which Java
        // accepts because GbResponse<Object> is a GbResponse.
        ConcurrentManager.IBizCallback<GbResponse> bizCallback = new ConcurrentManager.IBizCallback<GbResponse>() {
            @Override
            public GbResponse<Object> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
                // type and tradeType reach the query in that order, with no validation here.
                ListUserCanBuyDepositGoldQuery queryer = new ListUserCanBuyDepositGoldQuery(type,tradeType);
                GbResponse<Object> gbResponse = queryer.makeRequest(context);
                return gbResponse ;
            }
        };
        return ConcurrentManager.submitJob(bizCallback,uiCallback);
    }

    /***
     * 判断用户是否能够购买保证金
     * @param context
     * @param depositType --保证金类型
     * @param tradeType
     * @param uiCallback
     * @return
     */
    public ConcurrentManager.IJob checkUserCanInvestFinanceQuery(final Context context, final int depositType
            ,final int tradeType
            , ConcurrentManager.IUiCallback<GbResponse> uiCallback){
        ConcurrentManager.IBizCallback<GbResponse> bizCallback = new ConcurrentManager.IBizCallback<GbResponse>() {
            @Override
            public GbResponse<Object> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
                // Takes the same pair of ints as listUserCanBuyDepositGold, in the same order, so
                // both queries can be fed identical values.
                CheckUserCanInvestFinanceQuery queryer = new CheckUserCanInvestFinanceQuery(depositType,tradeType);
                GbResponse<Object> gbResponse = queryer.makeRequest(context);
                return gbResponse;
            }
        };
        return ConcurrentManager.submitJob(bizCallback ,uiCallback);
    }

    /**
     * Holder class; its final field is created once, on first use from getInstance.
     */
    private static class InstanceHolder{
        public static final DepositManager sInstance = new DepositManager();
    }

}
