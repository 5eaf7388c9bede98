/*
 * Turns order lookups and order actions into background jobs. Each public method wraps one network
 * query in a ConcurrentManager.IBizCallback. That callback's onBusinessLogicAsync builds the query
 * from the captured arguments, calls makeRequest(context) and returns the GbResponse. The method
 * then passes the callback and the caller's IUiCallback to ConcurrentManager.submitJob and returns
 * the IJob it gets back. The manager has no fields, so calls share no state and need no order
 * between them. Callers reach the one instance through getInstance.
 */
package com.galsalor.gbankerandroid.biz.order;

import android.content.Context;

import com.galsalor.gbankerandroid.model.order.ActOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.BuyOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.ComfirmBuyOrderBean;
import com.galsalor.gbankerandroid.model.order.FinanceCurrentApplyDetail;
import com.galsalor.gbankerandroid.model.order.FinanceCurrentRedeemDetail;
import com.galsalor.gbankerandroid.model.order.FinanceOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.LoanOrderDetail;
import com.galsalor.gbankerandroid.model.order.OrderList;
import com.galsalor.gbankerandroid.model.order.PayAlreadyPaymentBean;
import com.galsalor.gbankerandroid.model.order.PayThirdOrderBean;
import com.galsalor.gbankerandroid.model.order.RechargeOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.RedeemDepositFinanceDetail;
import com.galsalor.gbankerandroid.model.order.RedeemDepositGoldDetail;
import com.galsalor.gbankerandroid.model.order.RedeemPromptInfo;
import com.galsalor.gbankerandroid.model.order.SellOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.StoreGoldOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.Trans2DepositOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail;
import com.galsalor.gbankerandroid.model.order.WithDrawGoldOnLineOrderStatusDetail;
import com.galsalor.gbankerandroid.model.order.WithDrawMoneyOrderStatusDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.order.CancelGoldOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.order.CancelOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.order.ComfirmBuyGoldOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.order.ComfirmBuyOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.order.ConfirmBullionQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GetActOrderDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GetBuyGoldOrderDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GetFinanceCurrentApplyDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GetFinanceCurrentRedeemDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GetInvestOrderDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GetLoanOrderDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GetRechargeDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GetRedeemDepositFinanceDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GetRedeemDepositGoldDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GetRedeemPromptInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GetSellGoldOrderDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GetStoreGoldOrderDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GetTrans2DepositGoldOrderDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GetUserPrizeInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GetWithDrawGoldOrderDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GetWithDrawMoneyOrderDetailQuery;
import com.galsalor.gbankerandroid.network.queryer.order.GoldValidMsgPayQuery;
import com.galsalor.gbankerandroid.network.queryer.order.IsAlreadyPaymentQuery;
import com.galsalor.gbankerandroid.network.queryer.order.ListOrderStatusQuery;
import com.galsalor.gbankerandroid.network.queryer.order.PayThirdOrderQuery;
import com.galsalor.gbankerandroid.network.queryer.order.PayThirdWayQuery;
import com.galsalor.gbankerandroid.network.queryer.order.ValidMsgPayQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

/**
 * Stateless singleton facade over the order query classes. Every method returns the IJob from
 * submitJob, and the response type is set by the generic parameter of the caller's IUiCallback.
 * Adding a new order call means copying one method and swapping the query class and the detail
 * model type so that both generic sides match.
 */
public class OrderStatusManager {
	/**
	 * Returns the one shared manager. The instance is created only when InstanceHolder is first
	 * touched here, so loading this class does not build it.
	 */
	public static OrderStatusManager getInstance() {
		return InstanceHolder.sInstance;
	}

	/**
	 * Private so that the holder's static field is the only place an instance is created. Without
	 * it, callers could build extra managers, though with no fields those would behave the same.
	 */
	private OrderStatusManager() {
	}


	/**
	 * Requests one page of the order list filtered by tag. The page number is fixed when this
	 * method is called, not when the job runs. The network call happens inside the business
	 * callback, and the parsed OrderList reaches uiConcurrentCallback by way of submitJob.
	 */
	public ConcurrentManager.IJob listOrders(final Context context, int targetPageIndex, final String tag, final ConcurrentManager.IUiCallback<GbResponse<OrderList>> uiConcurrentCallback) {

		// The targetPageIndex parameter is not declared final, so it is copied into a final local
		// that the anonymous callback below can capture. Without this copy the inner class could
		// not read the value.
		final int startNo = targetPageIndex;

		// The anonymous callback captures context, tag and startNo. The iJob and objects arguments
		// that onBusinessLogicAsync receives are ignored, so everything the query needs comes from
		// these captured values.
		final ConcurrentManager.IBizCallback<GbResponse<OrderList>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<OrderList>>() {
			@Override
			public GbResponse<OrderList> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				// The page size is hard-coded to 15 and the last argument is always -1, so callers
				// cannot change either. For example, listOrders(ctx, 2, tag, cb) builds
				// ListOrderStatusQuery(2, 15, tag, -1). The first value is passed through
				// unchanged, so it is up to the query how it turns into an offset.
				ListOrderStatusQuery queryer = new ListOrderStatusQuery(startNo, 15, tag, -1);
				GbResponse<OrderList> response = queryer.makeRequest(context);
				return response;
			}
		};
		// The caller gets the IJob handle; the OrderList response is delivered only through
		// uiConcurrentCallback, never returned from this method.
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Fetches the detail of one buy order by order number through GetBuyGoldOrderDetailQuery. The
	 * result is typed as BuyOrderStatusDetail, so the UI callback must be declared with that same
	 * type.
	 */
	public ConcurrentManager.IJob getBuyOrderDetail(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse<BuyOrderStatusDetail>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<BuyOrderStatusDetail>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<BuyOrderStatusDetail>>() {
			@Override
			public GbResponse<BuyOrderStatusDetail> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				// A new query object is built on every run, so two jobs for the same order number
				// never share request state.
				GetBuyGoldOrderDetailQuery queryer = new GetBuyGoldOrderDetailQuery(orderNo);
				GbResponse<BuyOrderStatusDetail> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Fetches one sell order's detail by order number. It follows the same pattern as
	 * getBuyOrderDetail and differs only in the query class and the SellOrderStatusDetail result
	 * type.
	 */
	public ConcurrentManager.IJob getSellOrderDetail(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse<SellOrderStatusDetail>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<SellOrderStatusDetail>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<SellOrderStatusDetail>>() {
			@Override
			public GbResponse<SellOrderStatusDetail> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				GetSellGoldOrderDetailQuery queryer = new GetSellGoldOrderDetailQuery(orderNo);
				GbResponse<SellOrderStatusDetail> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Fetches the detail of a store-gold order by order number, returning a
	 * StoreGoldOrderStatusDetail to the UI callback.
	 */
	public ConcurrentManager.IJob getStoreOrderDetail(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse<StoreGoldOrderStatusDetail>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<StoreGoldOrderStatusDetail>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<StoreGoldOrderStatusDetail>>() {
			@Override
			public GbResponse<StoreGoldOrderStatusDetail> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				GetStoreGoldOrderDetailQuery queryer = new GetStoreGoldOrderDetailQuery(orderNo);
				GbResponse<StoreGoldOrderStatusDetail> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Fetches the detail of a gold withdrawal order. The query class is
	 * GetWithDrawGoldOrderDetailQuery, and the model it fills is
	 * WithDrawGoldOnLineOrderStatusDetail.
	 */
	public ConcurrentManager.IJob getWithDrawGoldOrderDetail(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<WithDrawGoldOnLineOrderStatusDetail>>() {
			@Override
			public GbResponse<WithDrawGoldOnLineOrderStatusDetail> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				GetWithDrawGoldOrderDetailQuery queryer = new GetWithDrawGoldOrderDetailQuery(orderNo);
				GbResponse<WithDrawGoldOnLineOrderStatusDetail> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Fetches an invest order's detail. The query is GetInvestOrderDetailQuery, but the response
	 * model is FinanceOrderStatusDetail, so callers look for it under the finance model name.
	 */
	public ConcurrentManager.IJob getInvestOrderDetail(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse<FinanceOrderStatusDetail>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<FinanceOrderStatusDetail>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<FinanceOrderStatusDetail>>() {
			@Override
			public GbResponse<FinanceOrderStatusDetail> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				GetInvestOrderDetailQuery queryer = new GetInvestOrderDetailQuery(orderNo);
				GbResponse<FinanceOrderStatusDetail> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Fetches the detail of a current finance apply order by order number. Despite the Query
	 * suffix, it returns an IJob like the other methods rather than a query object.
	 */
	public ConcurrentManager.IJob getFinanceCurrentApplyDetailQuery(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse<FinanceCurrentApplyDetail>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<FinanceCurrentApplyDetail>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<FinanceCurrentApplyDetail>>() {
			@Override
			public GbResponse<FinanceCurrentApplyDetail> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				GetFinanceCurrentApplyDetailQuery queryer = new GetFinanceCurrentApplyDetailQuery(orderNo);
				GbResponse<FinanceCurrentApplyDetail> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Fetches the detail of a current finance redeem order. This pairs with
	 * getFinanceCurrentApplyDetailQuery and uses the same orderNo-only signature.
	 */
	public ConcurrentManager.IJob getFinanceCurrentRedeemDetailQuery(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse<FinanceCurrentRedeemDetail>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<FinanceCurrentRedeemDetail>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<FinanceCurrentRedeemDetail>>() {
			@Override
			public GbResponse<FinanceCurrentRedeemDetail> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				GetFinanceCurrentRedeemDetailQuery queryer = new GetFinanceCurrentRedeemDetailQuery(orderNo);
				GbResponse<FinanceCurrentRedeemDetail> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Fetches a recharge order's detail through GetRechargeDetailQuery, delivering a
	 * RechargeOrderStatusDetail.
	 */
	public ConcurrentManager.IJob getRechargeOrderDetail(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse<RechargeOrderStatusDetail>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<RechargeOrderStatusDetail>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<RechargeOrderStatusDetail>>() {
			@Override
			public GbResponse<RechargeOrderStatusDetail> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				GetRechargeDetailQuery queryer = new GetRechargeDetailQuery(orderNo);
				GbResponse<RechargeOrderStatusDetail> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Fetches the detail of a money withdrawal order, as opposed to the gold withdrawal handled by
	 * getWithDrawGoldOrderDetail.
	 */
	public ConcurrentManager.IJob getWithdrawMoneyOrderDetail(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse<WithDrawMoneyOrderStatusDetail>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<WithDrawMoneyOrderStatusDetail>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<WithDrawMoneyOrderStatusDetail>>() {
			@Override
			public GbResponse<WithDrawMoneyOrderStatusDetail> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				GetWithDrawMoneyOrderDetailQuery queryer = new GetWithDrawMoneyOrderDetailQuery(orderNo);
				GbResponse<WithDrawMoneyOrderStatusDetail> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Fetches the detail of a Trans2Deposit gold order by order number, typed as
	 * Trans2DepositOrderStatusDetail.
	 */
	public ConcurrentManager.IJob getTrans2DepositGoldOrderDetail(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse<Trans2DepositOrderStatusDetail>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<Trans2DepositOrderStatusDetail>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<Trans2DepositOrderStatusDetail>>() {
			@Override
			public GbResponse<Trans2DepositOrderStatusDetail> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				GetTrans2DepositGoldOrderDetailQuery queryer = new GetTrans2DepositGoldOrderDetailQuery(orderNo);
				GbResponse<Trans2DepositOrderStatusDetail> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Fetches an Act order's detail by order number, returning ActOrderStatusDetail through the UI
	 * callback.
	 */
	public ConcurrentManager.IJob getActOrderDetailQuery(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse<ActOrderStatusDetail>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<ActOrderStatusDetail>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<ActOrderStatusDetail>>() {
			@Override
			public GbResponse<ActOrderStatusDetail> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				GetActOrderDetailQuery queryer = new GetActOrderDetailQuery(orderNo);
				GbResponse<ActOrderStatusDetail> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Submits confirmation of a buy order. It passes the coupon id, the balance flag and the
	 * password straight to ComfirmBuyOrderQuery in the same order as the parameters. Nothing here
	 * checks them, so empty or null values reach the query unchanged.
	 */
	public ConcurrentManager.IJob comfirmBuyOrderQuery(final Context context, final String orderNo, final String couponId, final boolean useBalance, final String password, final ConcurrentManager.IUiCallback<GbResponse<ComfirmBuyOrderBean>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<ComfirmBuyOrderBean>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<ComfirmBuyOrderBean>>() {
			@Override
			public GbResponse<ComfirmBuyOrderBean> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				// The four captured values go to the constructor positionally, so reordering the
				// method's parameters would need the same change here.
				ComfirmBuyOrderQuery queryer = new ComfirmBuyOrderQuery(orderNo, couponId, useBalance, password);
				GbResponse<ComfirmBuyOrderBean> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Same signature and result type as comfirmBuyOrderQuery, but it sends
	 * ComfirmBuyGoldOrderQuery instead. Choosing between the two methods is the only thing that
	 * decides which confirm request runs.
	 */
	public ConcurrentManager.IJob comfirmBuyGoldOrderQuery(final Context context, final String orderNo, final String couponId, final boolean useBalance, final String password, final ConcurrentManager.IUiCallback<GbResponse<ComfirmBuyOrderBean>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<ComfirmBuyOrderBean>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<ComfirmBuyOrderBean>>() {
			@Override
			public GbResponse<ComfirmBuyOrderBean> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				ComfirmBuyGoldOrderQuery queryer = new ComfirmBuyGoldOrderQuery(orderNo, couponId, useBalance, password);
				GbResponse<ComfirmBuyOrderBean> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}


	/**
	 * Confirms a bullion order. It takes the same arguments as the buy confirmations plus
	 * addressId, and reuses ComfirmBuyOrderBean as the response model.
	 */
	public ConcurrentManager.IJob confirmBullionQuery(final Context context, final String orderNo, final String couponId, final boolean useBalance, final String password, final String addressId, final ConcurrentManager.IUiCallback<GbResponse<ComfirmBuyOrderBean>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<ComfirmBuyOrderBean>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<ComfirmBuyOrderBean>>() {
			@Override
			public GbResponse<ComfirmBuyOrderBean> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				// addressId is passed as the fifth constructor argument, after the password,
				// matching the order of the method's parameters.
				ConfirmBullionQuery queryer = new ConfirmBullionQuery(orderNo, couponId, useBalance, password, addressId);
				GbResponse<ComfirmBuyOrderBean> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Submits an SMS verification code for an order's payment. The callback uses the raw
	 * GbResponse type, so the UI side receives an untyped response and must not assume any
	 * particular payload class.
	 */
	public ConcurrentManager.IJob validMsgPayQuery(final Context context, final String orderNo, final String msgValidCode, final ConcurrentManager.IUiCallback<GbResponse> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse>() {
			@Override
			public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				// The query constructor takes the code first and the order number second, which is
				// the reverse of this method's parameter order. Swapping them here would send the
				// order number as the code.
				ValidMsgPayQuery queryer = new ValidMsgPayQuery(msgValidCode, orderNo);
				// The value returned by makeRequest is typed GbResponse<GbResponse>, and because
				// the callback is declared with the raw GbResponse, it can be returned without a
				// cast.
				GbResponse<GbResponse> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Gold-order counterpart of validMsgPayQuery. It has the same raw response type and sends
	 * GoldValidMsgPayQuery instead.
	 */
	public ConcurrentManager.IJob goldValidMsgPayQuery(final Context context, final String orderNo, final String msgValidCode, final ConcurrentManager.IUiCallback<GbResponse> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse>() {
			@Override
			public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				// As in validMsgPayQuery, msgValidCode comes before orderNo in the constructor
				// even though the method lists orderNo first.
				GoldValidMsgPayQuery queryer = new GoldValidMsgPayQuery(msgValidCode, orderNo);
				GbResponse<GbResponse> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}


	/**
	 * Pays an order with a card and password through PayThirdOrderQuery, returning a
	 * PayThirdOrderBean. Here the constructor order matches the method's own order: card number,
	 * order number, password.
	 */
	public ConcurrentManager.IJob payThirdOrderQuery(final Context context, final String cardNo, final String orderNo, final String password, final ConcurrentManager.IUiCallback<GbResponse<PayThirdOrderBean>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<PayThirdOrderBean>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<PayThirdOrderBean>>() {
			@Override
			public GbResponse<PayThirdOrderBean> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				PayThirdOrderQuery queryer = new PayThirdOrderQuery(cardNo, orderNo, password);
				GbResponse<PayThirdOrderBean> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Shares the signature and PayThirdOrderBean result of payThirdOrderQuery but sends
	 * PayThirdWayQuery. Which request is issued depends only on which of the two methods the
	 * caller picks.
	 */
	public ConcurrentManager.IJob payThirdWayQuery(final Context context, final String cardNo, final String orderNo, final String password, final ConcurrentManager.IUiCallback<GbResponse<PayThirdOrderBean>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<PayThirdOrderBean>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<PayThirdOrderBean>>() {
			@Override
			public GbResponse<PayThirdOrderBean> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				PayThirdWayQuery queryer = new PayThirdWayQuery(cardNo, orderNo, password);
				GbResponse<PayThirdOrderBean> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Asks whether an order has already been paid, delivering a PayAlreadyPaymentBean. The answer
	 * is fetched fresh from the server on each call, with nothing cached here.
	 */
	public ConcurrentManager.IJob isAlreadyPaymentQuery(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse<PayAlreadyPaymentBean>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<PayAlreadyPaymentBean>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<PayAlreadyPaymentBean>>() {
			@Override
			public GbResponse<PayAlreadyPaymentBean> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				IsAlreadyPaymentQuery queryer = new IsAlreadyPaymentQuery(orderNo);
				GbResponse<PayAlreadyPaymentBean> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Requests cancellation of an order by number. The UI callback gets a raw GbResponse, so
	 * callers usually look only at its outcome and not at a typed payload.
	 */
	public ConcurrentManager.IJob cancelOrderQuery(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse>() {
			@Override
			public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				CancelOrderQuery queryer = new CancelOrderQuery(orderNo);
				GbResponse<GbResponse> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Gold-order version of cancelOrderQuery. It has the same raw response handling and differs
	 * only in sending CancelGoldOrderQuery.
	 */
	public ConcurrentManager.IJob cancelGoldOrderQuery(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse>() {
			@Override
			public GbResponse onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				CancelGoldOrderQuery queryer = new CancelGoldOrderQuery(orderNo);
				GbResponse<GbResponse> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}
	/**
	 * Fetches a loan order's detail by order number, typed as LoanOrderDetail.
	 */
	public ConcurrentManager.IJob getLoanOrderDetailQuery(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse<LoanOrderDetail>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<LoanOrderDetail>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<LoanOrderDetail>>() {
			@Override
			public GbResponse<LoanOrderDetail> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				GetLoanOrderDetailQuery queryer = new GetLoanOrderDetailQuery(orderNo);
				GbResponse<LoanOrderDetail> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}


	/**
	 * Fetches a user's prize info for an order. The order number is the only input, and the result
	 * is a UserPrizeInfoOrderDetail.
	 */
	public ConcurrentManager.IJob getUserPrizeInfoQuery(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse<UserPrizeInfoOrderDetail>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<UserPrizeInfoOrderDetail>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<UserPrizeInfoOrderDetail>>() {
			@Override
			public GbResponse<UserPrizeInfoOrderDetail> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				GetUserPrizeInfoQuery queryer = new GetUserPrizeInfoQuery(orderNo);
				GbResponse<UserPrizeInfoOrderDetail> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}


	/**
	 * Fetches the detail of a deposit-finance redeem order by order number.
	 */
	public ConcurrentManager.IJob getRedeemDepositFinanceDetailQuery(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse<RedeemDepositFinanceDetail>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<RedeemDepositFinanceDetail>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<RedeemDepositFinanceDetail>>() {
			@Override
			public GbResponse<RedeemDepositFinanceDetail> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				GetRedeemDepositFinanceDetailQuery queryer = new GetRedeemDepositFinanceDetailQuery(orderNo);
				GbResponse<RedeemDepositFinanceDetail> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Fetches the detail of a deposit-gold redeem order. It is the gold counterpart of
	 * getRedeemDepositFinanceDetailQuery and has the same orderNo-only signature.
	 */
	public ConcurrentManager.IJob getRedeemDepositGoldDetailQuery(final Context context, final String orderNo, final ConcurrentManager.IUiCallback<GbResponse<RedeemDepositGoldDetail>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<RedeemDepositGoldDetail>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<RedeemDepositGoldDetail>>() {
			@Override
			public GbResponse<RedeemDepositGoldDetail> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				GetRedeemDepositGoldDetailQuery queryer = new GetRedeemDepositGoldDetailQuery(orderNo);
				GbResponse<RedeemDepositGoldDetail> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Fetches the redeem prompt info. It is the only call here that takes no order number, so the
	 * query carries nothing from the caller except the context used for the request.
	 */
	public ConcurrentManager.IJob getRedeemPromptInfoQuery(final Context context,final ConcurrentManager.IUiCallback<GbResponse<RedeemPromptInfo>> uiConcurrentCallback) {

		final ConcurrentManager.IBizCallback<GbResponse<RedeemPromptInfo>> bizConcurrentCallback = new ConcurrentManager.IBizCallback<GbResponse<RedeemPromptInfo>>() {
			@Override
			public GbResponse<RedeemPromptInfo> onBusinessLogicAsync(ConcurrentManager.IJob iJob, Object... objects) {
				// GetRedeemPromptInfoQuery is built with no arguments, so every call sends the
				// same request.
				GetRedeemPromptInfoQuery queryer = new GetRedeemPromptInfoQuery();
				GbResponse<RedeemPromptInfo> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiConcurrentCallback);
	}

	/**
	 * Holder class for the instance. Its static field is set when the class is first used, which
	 * happens only inside getInstance. The JVM initializes a class once, so concurrent first calls
	 * all get the same object without any explicit locking.
	 */
	private static class InstanceHolder {
		/**
		 * Created exactly once and never reassigned. Every caller of getInstance shares this
		 * instance for the life of the process.
		 */
		public static final OrderStatusManager sInstance = new OrderStatusManager();
	}
}
