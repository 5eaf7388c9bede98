/*
 * Issues loan and repayment requests, each as a ConcurrentManager job. Every public method wraps
 * the creation of one query object and its makeRequest call in an IBizCallback, submits it with
 * the caller's IUiCallback, and returns the job handle. The loan-status, loan-info and financing
 * queries take only a Context; loan orders, repayment orders and repayment listing carry amounts,
 * a password or paging values captured from final parameters. Beyond its lazily created singleton
 * the class keeps no state, so calls are independent and can be issued in any order.
 */
package com.galsalor.gbankerandroid.biz.borrowmoney;

import android.content.Context;

import com.galsalor.gbankerandroid.model.borrowmoney.MakeLoanOrderInfo;
import com.galsalor.gbankerandroid.model.borrowmoney.MakeRepaymentOrderInfo;
import com.galsalor.gbankerandroid.model.borrowmoney.MyLoanMoneyInfo;
import com.galsalor.gbankerandroid.model.borrowmoney.RepaymentListInfo;
import com.galsalor.gbankerandroid.model.borrowmoney.UserCanFinancingInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.borrowmoney.GetHasLoanQuery;
import com.galsalor.gbankerandroid.network.queryer.borrowmoney.GetMyLoanInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.borrowmoney.GetRepaymentInfoListQuery;
import com.galsalor.gbankerandroid.network.queryer.borrowmoney.GetUserCanFinancingQuery;
import com.galsalor.gbankerandroid.network.queryer.borrowmoney.MakeLoanOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.borrowmoney.MakeRepaymentOrderQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

public class BorrowMoneyManager {

    private BorrowMoneyManager() {

    }

    public static BorrowMoneyManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * The payload is typed Object, so the UI callback must inspect whatever makeRequest parsed.
     * The query is built with the Context and is also given it for the request.
     */
    public ConcurrentManager.IJob getHasLoanQueryer(
            final Context context,
            ConcurrentManager.IUiCallback<GbResponse<Object>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<Object>> bizConcurrentCallback =
                new ConcurrentManager.IBizCallback<GbResponse<Object>>() {
                    @Override
                    public GbResponse<Object> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... extra) {
                        GetHasLoanQuery queryer = new GetHasLoanQuery(context);
                        GbResponse<Object> response = queryer.makeRequest(context);
                        return response;
                    }
                };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * No identifier is passed, so what selects the loan data is decided inside GetMyLoanInfoQuery
     * or on the server.
     */
    public ConcurrentManager.IJob getMyLoanInfoQueryer(
            final Context context,
            ConcurrentManager.IUiCallback<GbResponse<MyLoanMoneyInfo>> uiConcurrentCallback) {

        ConcurrentManager.IBizCallback<GbResponse<MyLoanMoneyInfo>> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse<MyLoanMoneyInfo>> () {

            @Override
            public GbResponse<MyLoanMoneyInfo>  onBusinessLogicAsync(ConcurrentManager.IJob job, Object... extra) {
                GetMyLoanInfoQuery queryer = new GetMyLoanInfoQuery(context);
                GbResponse<MyLoanMoneyInfo> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * loanMoney and password are forwarded as given, so any unit or scale of the amount and any
     * encoding of the password are the query's concern, not this method's.
     */
    public ConcurrentManager.IJob makeLoanOrderQueryer(
            final Context context,
            final long loanMoney,
            final String password,
            ConcurrentManager.IUiCallback<GbResponse<MakeLoanOrderInfo>> uiConcurrentCallback) {

        // The anonymous callback holds the password for as long as the submitted job keeps the
        // callback.
        ConcurrentManager.IBizCallback<GbResponse<MakeLoanOrderInfo>> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse<MakeLoanOrderInfo>>() {
            @Override
            public GbResponse<MakeLoanOrderInfo> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... extra) {
                MakeLoanOrderQuery queryer = new MakeLoanOrderQuery(context, loanMoney, password);
                GbResponse<MakeLoanOrderInfo> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * start and status are forwarded unchanged. This method keeps no paging position, so callers
     * choose the next start value themselves.
     */
    public ConcurrentManager.IJob getRepaymentInfoListQueryer(
            final Context context,
            final int start,
            final int status,
            ConcurrentManager.IUiCallback<GbResponse<RepaymentListInfo>> uiConcurrentCallback) {

        ConcurrentManager.IBizCallback<GbResponse<RepaymentListInfo>> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse<RepaymentListInfo>>() {
            @Override
            public GbResponse<RepaymentListInfo> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... extra) {
                // Page size is fixed at 15
                GetRepaymentInfoListQuery queryer =
                        new GetRepaymentInfoListQuery(start, 15, status);
                // Nothing is accumulated across calls, so merging pages into one list is up to the
                // caller.
                GbResponse<RepaymentListInfo> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * orderNoList is a single String, so several order numbers must already be joined into
     * whatever form MakeRepaymentOrderQuery expects. totalAmount is passed separately and is not
     * recomputed from the orders here.
     */
    public ConcurrentManager.IJob makeRepaymentOrderQueryer(
            final Context context,
            final String orderNoList,
            final long totalAmount,
            final String password,
            ConcurrentManager.IUiCallback<GbResponse<MakeRepaymentOrderInfo>> uiConcurrentCallback){

        ConcurrentManager.IBizCallback<GbResponse<MakeRepaymentOrderInfo>> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse<MakeRepaymentOrderInfo>>() {
            @Override
            public GbResponse<MakeRepaymentOrderInfo> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... extra) {
                MakeRepaymentOrderQuery queryer = new MakeRepaymentOrderQuery(context, orderNoList,totalAmount,password);
                GbResponse<MakeRepaymentOrderInfo> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Needs only the Context, like getHasLoanQueryer, but the result is typed as
     * UserCanFinancingInfo.
     */
    public ConcurrentManager.IJob getUserCanFinancingQueryer(
            final Context context,
            ConcurrentManager.IUiCallback<GbResponse<UserCanFinancingInfo>> uiConcurrentCallback) {
        ConcurrentManager.IBizCallback<GbResponse<UserCanFinancingInfo>> bizConcurrentCallback
                = new ConcurrentManager.IBizCallback<GbResponse<UserCanFinancingInfo>>() {
            @Override
            public GbResponse<UserCanFinancingInfo> onBusinessLogicAsync(ConcurrentManager.IJob job, Object... extra) {
                GetUserCanFinancingQuery queryer = new GetUserCanFinancingQuery(context);
                GbResponse<UserCanFinancingInfo> response = queryer.makeRequest(context);
                return response;
            }
        };
        return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
    }

    /**
     * Holds the single BorrowMoneyManager, created under class-initialization locking on the first
     * getInstance call.
     */
    private static class InstanceHolder {
        public static final BorrowMoneyManager sInstance = new BorrowMoneyManager();
    }
}
