/*
 * Gathers the app's wallet reads behind one lazily created singleton: gold, cash and account
 * summaries, transaction, profit and interest histories, freeze records, rule lists and bank
 * branches. Each query method follows one pattern. It builds a fresh query object inside an
 * IBizCallback, passes that callback and the caller's IUiCallback to ConcurrentManager.submitJob,
 * and returns the IJob it gets back, so no method makes the network request in its own body. The
 * manager keeps no fields, and arguments reach each query through captured locals. The only
 * outside state read here is LoginManager's stored user, which the phone-keyed queries read when
 * their callback runs. Six paged histories fix their count at 15, while the interest list and the
 * profit and rate histories take it from the caller.
 */
package com.galsalor.gbankerandroid.biz.wallet;

import android.content.Context;

import com.galsalor.gbankerandroid.biz.login.LoginManager;

import com.galsalor.gbankerandroid.model.DayInterest;
import com.galsalor.gbankerandroid.model.DepositInfoViewList;
import com.galsalor.gbankerandroid.model.MoneyInfo;
import com.galsalor.gbankerandroid.model.MyAccountInfo;
import com.galsalor.gbankerandroid.model.MyCashInfo;
import com.galsalor.gbankerandroid.model.MyExpeGoldInfo;
import com.galsalor.gbankerandroid.model.MyGold;
import com.galsalor.gbankerandroid.model.MyGoldInfo;
import com.galsalor.gbankerandroid.model.MyProperty;
import com.galsalor.gbankerandroid.model.MyUsableMoneyAndWeight;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.model.SimplifyGoldInfo;
import com.galsalor.gbankerandroid.model.TotalInterest;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.model.UserRealInfo;
import com.galsalor.gbankerandroid.model.bank.BankBranch;
import com.galsalor.gbankerandroid.model.freeze.FreezeBean;
import com.galsalor.gbankerandroid.model.history.CashWater;
import com.galsalor.gbankerandroid.model.history.DemandGoldWater;
import com.galsalor.gbankerandroid.model.history.FinanceWater;
import com.galsalor.gbankerandroid.model.history.GoldWater;
import com.galsalor.gbankerandroid.model.history.MoneyWater;
import com.galsalor.gbankerandroid.model.history.ProfitHistoryWrapper;
import com.galsalor.gbankerandroid.model.history.ShortGoldWater;
import com.galsalor.gbankerandroid.model.history.TransType;
import com.galsalor.gbankerandroid.model.history.TransTypeRule;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.ExpeGoldInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.GetDepositInfoViewListQuery;
import com.galsalor.gbankerandroid.network.queryer.GetMoneyInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.GetSimplifyGoldInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.GetTotalInterestQuery;
import com.galsalor.gbankerandroid.network.queryer.MyAccountInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.MyCashInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.MyGoldInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.MyGoldQueryer;
import com.galsalor.gbankerandroid.network.queryer.MyPropertyQueryer;
import com.galsalor.gbankerandroid.network.queryer.MyUsableMoneyAndWeightQuery;
import com.galsalor.gbankerandroid.network.queryer.PriceFeeQuery;
import com.galsalor.gbankerandroid.network.queryer.bank.BankBranchQueryer;
import com.galsalor.gbankerandroid.network.queryer.bank.UserRealInfoQuery;
import com.galsalor.gbankerandroid.network.queryer.freeze.FreezeDemandHistoryQuery;
import com.galsalor.gbankerandroid.network.queryer.freeze.FreezeHistoryQuery;
import com.galsalor.gbankerandroid.network.queryer.history.CashFlowHistoryQuery;
import com.galsalor.gbankerandroid.network.queryer.history.GetDemandGoldWaterQuery;
import com.galsalor.gbankerandroid.network.queryer.history.GetFinanceWaterQuery;
import com.galsalor.gbankerandroid.network.queryer.history.GetTotalInterestListQuery;
import com.galsalor.gbankerandroid.network.queryer.history.GetTransTypeRuleListQuery;
import com.galsalor.gbankerandroid.network.queryer.history.GoldWaterQuery;
import com.galsalor.gbankerandroid.network.queryer.history.MoneyWaterQuery;
import com.galsalor.gbankerandroid.network.queryer.history.ProfitHistoryQuery;
import com.galsalor.gbankerandroid.network.queryer.history.RateHistoryQueryer;
import com.galsalor.gbankerandroid.network.queryer.history.ShortGoldWaterQuery;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IBizCallback;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IJob;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

import java.util.List;

/**
 * Holds no instance fields, so one instance can serve every caller, and concurrent calls share
 * nothing here beyond what the query objects and LoginManager hold.
 */
public class WalletManager {
	/**
	 * Holder idiom: the JVM initializes InstanceHolder only when getInstance first touches it, and
	 * class initialization runs once, so sInstance is built lazily and exactly once without
	 * explicit locking.
	 */
	private static class InstanceHolder {
		static WalletManager sInstance = new WalletManager();
	}

	// thread safe
	public static WalletManager getInstance() {
		// The first call triggers InstanceHolder's class initialization; later calls only read the
		// static field that initialization already set.
		return InstanceHolder.sInstance;
	}

	/**
	 * Passes no phone to its query, unlike queryMyGoldQueryer, so nothing is read from
	 * LoginManager for this request.
	 */
	public IJob queryMyGold(
			final Context context,
			IUiCallback<GbResponse<MyGoldInfo>> uiCallback) {

		// The request is made inside this callback rather than in queryMyGold itself, so context
		// is used when the callback runs, after this method may already have returned.
		ConcurrentManager.IBizCallback<GbResponse<MyGoldInfo>> bizCallback = new ConcurrentManager.IBizCallback<GbResponse<MyGoldInfo>>() {
			@Override
			public GbResponse<MyGoldInfo> onBusinessLogicAsync(IJob job,
					Object... params) {

				MyGoldInfoQuery queryer = new MyGoldInfoQuery();
				GbResponse<MyGoldInfo> response = queryer.makeRequest(context);
				return response;
			}
		};

		// The IJob is not stored by this class, so the caller holds the only reference to it that
		// this method hands out.
		return ConcurrentManager.submitJob(bizCallback, uiCallback);
	}

	/**
	 * The older gold summary (weight, yesterday's profit, notice) for the logged-in user's phone.
	 * It cannot overload queryMyGold, since both callbacks erase to the same IUiCallback.
	 */
	public IJob queryMyGoldQueryer(final Context context,
			IUiCallback<GbResponse<MyGold>> uiCallback) {
		IBizCallback<GbResponse<MyGold>> bizCallback = new IBizCallback<GbResponse<MyGold>>() {
			@Override
			public GbResponse<MyGold> onBusinessLogicAsync(IJob job, Object... params) {
				// User info is read when the callback runs, not when the job is submitted, so a
				// login or logout in between changes which phone is sent.
				UserInfo userInfo = LoginManager.getInstance().getUserInfo(context);
				// With no stored user the queryer receives a null phone and the request is still
				// made; nothing here skips or fails the job for that case.
				MyGoldQueryer queryer = new MyGoldQueryer(
						userInfo != null ? userInfo.getPhone() : null);
				GbResponse<MyGold> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizCallback, uiCallback);
	}

	/**
	 * The account summary (balances, frozen amounts, demand/deposit split) for the logged-in
	 * user's phone.
	 */
	public IJob queryMyProperty(final Context context,
			IUiCallback<GbResponse<MyProperty>> uiCallback) {
		IBizCallback<GbResponse<MyProperty>> bizCallback = new IBizCallback<GbResponse<MyProperty>>() {
			@Override
			public GbResponse<MyProperty> onBusinessLogicAsync(IJob job, Object... params) {
				// Same rule as queryMyGoldQueryer: the phone is read at run time, and a missing
				// user gives a null phone rather than a skipped request.
				UserInfo userInfo = LoginManager.getInstance().getUserInfo(context);
				MyPropertyQueryer queryer = new MyPropertyQueryer(
						userInfo != null ? userInfo.getPhone() : null);
				GbResponse<MyProperty> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizCallback, uiCallback);
	}

	/**
	 * Unlike most methods here, context is not declared final. The anonymous class may capture it
	 * only while it stays effectively final, so assigning to it anywhere in this method stops
	 * compilation.
	 */
	public IJob queryGetSimplifyGoldInfoQueryer(Context context,
			IUiCallback<GbResponse<SimplifyGoldInfo>> uiCallback) {
		IBizCallback<GbResponse<SimplifyGoldInfo>> bizCallback = new IBizCallback<GbResponse<SimplifyGoldInfo>>() {

			@Override
			public GbResponse<SimplifyGoldInfo> onBusinessLogicAsync(
					IJob job, Object... params) {
				GetSimplifyGoldInfoQuery queryer = new GetSimplifyGoldInfoQuery();
				GbResponse<SimplifyGoldInfo> response = queryer
						.makeRequest(context);
				return response;
			}
		};

		return ConcurrentManager.submitJob(bizCallback, uiCallback);
	}

	public IJob queryPriceFee(Context context,
			IUiCallback<GbResponse<String>> uiCallback) {
		// IBizCallback is used raw here, so the compiler does not match the returned value's type
		// to uiCallback's GbResponse<String>. Keep PriceFeeQuery's response type in step by hand
		// when changing either.
		IBizCallback bizConcurrentCallback = new IBizCallback() {
			public Object onBusinessLogicAsync(IJob job, Object... params) {
				PriceFeeQuery queryer = new PriceFeeQuery();
				GbResponse<String> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
	}

	/**
	 * startIndex and operationTypeCode go unchecked to GoldWaterQuery; no range check on the index
	 * or null check on the code happens in this method.
	 */
	public IJob queryGoldHistory(final Context context, final int startIndex,
			final String operationTypeCode,
			IUiCallback<GbResponse<GoldWater>> uiConcurrentCallback) {
		IBizCallback<GbResponse<GoldWater>> bizConcurrentCallback = new IBizCallback<GbResponse<GoldWater>>() {
			public GbResponse<GoldWater> onBusinessLogicAsync(IJob job,
					Object... params) {
				// The 15 is fixed for this history and for the short gold, cash, money, demand
				// gold and finance histories below. A screen wanting a different count must change
				// each constructor call here, not the call site.
				final GoldWaterQuery queryer = new GoldWaterQuery(startIndex,
						15, operationTypeCode);
				GbResponse<GoldWater> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback,
				uiConcurrentCallback);
	}

	/**
	 * Has the same shape as queryGoldHistory but is built on ShortGoldWaterQuery and typed
	 * ShortGoldWater, so the two result types cannot be mixed up at the call site.
	 */
	public IJob queryShortGoldHistory(
			final Context context,
			final int startIndex,
			final String operationTypeCode,
			IUiCallback<GbResponse<ShortGoldWater>> uiConcurrentCallback) {
		IBizCallback<GbResponse<ShortGoldWater>> bizConcurrentCallback = new IBizCallback<GbResponse<ShortGoldWater>>() {
			public GbResponse<ShortGoldWater> onBusinessLogicAsync(
					IJob job, Object... params) {
				final ShortGoldWaterQuery queryer = new ShortGoldWaterQuery(
						startIndex, 15, operationTypeCode);
				GbResponse<ShortGoldWater> response = queryer
						.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback,
				uiConcurrentCallback);
	}

	/**
	 * Takes no type code: CashFlowHistoryQuery gets only startIndex and the fixed 15.
	 */
	public IJob queryCashFlowHistroy(final Context context,
			final int startIndex,
			IUiCallback<GbResponse<CashWater>> uiCallback) {
		// This raw IBizCallback's method narrows its return type to GbResponse<CashWater>. The
		// override is legal because the raw method returns Object, but submitJob sees no type link
		// between this result and uiCallback.
		IBizCallback bizConcurrentCallback = new IBizCallback() {
			public GbResponse<CashWater> onBusinessLogicAsync(IJob job,
					Object... params) {
				CashFlowHistoryQuery queryer = new CashFlowHistoryQuery(
						startIndex, 15);
				GbResponse<CashWater> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
	}

	public IJob queryMoneyFlowHistroy(final Context context,
			final int startIndex, final String operationTypeCode,
			IUiCallback<GbResponse<MoneyWater>> uiCallback) {
		// Also raw, with the same missing compile-time link between the GbResponse<MoneyWater>
		// result and uiCallback.
		IBizCallback bizConcurrentCallback = new IBizCallback() {
			public GbResponse<MoneyWater> onBusinessLogicAsync(IJob job,
					Object... params) {
				MoneyWaterQuery queryer = new MoneyWaterQuery(startIndex, 15,
						operationTypeCode);
				GbResponse<MoneyWater> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
	}

	public IJob queryDemandGoldWater(final Context context,
			final int startIndex, final String operationTypeCode,
			IUiCallback<GbResponse<DemandGoldWater>> uiCallback) {
		// Also raw, so the compiler does not check that uiCallback expects
		// GbResponse<DemandGoldWater>.
		IBizCallback bizConcurrentCallback = new IBizCallback() {
			public GbResponse<DemandGoldWater> onBusinessLogicAsync(
					IJob job, Object... params) {
				GetDemandGoldWaterQuery queryer = new GetDemandGoldWaterQuery(
						startIndex, 15, operationTypeCode);
				GbResponse<DemandGoldWater> response = queryer
						.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
	}

	/**
	 * accountType comes before startIndex both in this signature and in GetFinanceWaterQuery's
	 * constructor. Because both are ints, swapping them would compile without warning.
	 */
	public IJob queryFinanceHistroy(final Context context,
			final int accountType, final int startIndex,
			final String operationTypeCode,
			IUiCallback<GbResponse<FinanceWater>> uiCallback) {
		// Also raw, so the GbResponse<FinanceWater> result is not type-checked against uiCallback.
		IBizCallback bizConcurrentCallback = new IBizCallback() {
			public GbResponse<FinanceWater> onBusinessLogicAsync(
					IJob job, Object... params) {
				GetFinanceWaterQuery queryer = new GetFinanceWaterQuery(
						accountType, startIndex, 15, operationTypeCode);
				GbResponse<FinanceWater> response = queryer
						.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
	}

	/**
	 * Has no paging argument. The 0 passed to ProfitHistoryQuery beside itemSize is fixed, so
	 * callers vary only profitType, itemSize and depositType.
	 */
	public IJob queryProfitHistory(final Context context,
			final ProfitType profitType, final int itemSize,
			final int depositType,
			IUiCallback<GbResponse<ProfitHistoryWrapper>> uiCallback) {
		IBizCallback<GbResponse<ProfitHistoryWrapper>> bizConcurrentCallback = new IBizCallback<GbResponse<ProfitHistoryWrapper>>() {

			@Override
			public GbResponse<ProfitHistoryWrapper> onBusinessLogicAsync(
					IJob job, Object... params) {
				// The argument order is profitType, the fixed 0, itemSize, then depositType.
				// itemSize and depositType are both ints, so swapping them would still compile.
				ProfitHistoryQuery queryer = new ProfitHistoryQuery(
						profitType, 0, itemSize, depositType);
				GbResponse<ProfitHistoryWrapper> response = queryer
						.makeRequest(context);
				return response;
			}
		};

		return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
	}

	/**
	 * The daily rate history of the logged-in user's phone, with yesterday's rate in the total.
	 */
	public IJob queryRateHistory(final Context context, final int itemSize,
			IUiCallback<GbResponse<ProfitHistoryWrapper>> uiCallback) {
		IBizCallback<GbResponse<ProfitHistoryWrapper>> bizCallback = new IBizCallback<GbResponse<ProfitHistoryWrapper>>() {
			@Override
			public GbResponse<ProfitHistoryWrapper> onBusinessLogicAsync(IJob job, Object... params) {
				UserInfo userInfo = LoginManager.getInstance().getUserInfo(context);
				// The 0 is fixed as in queryProfitHistory. The phone is read at run time, and a
				// missing user gives null, as in queryMyGoldQueryer.
				RateHistoryQueryer queryer = new RateHistoryQueryer(
						userInfo != null ? userInfo.getPhone() : null, 0, itemSize);
				return queryer.makeRequest(context);
			}
		};
		return ConcurrentManager.submitJob(bizCallback, uiCallback);
	}

	/**
	 * Unlike the fixed-15 histories, start and size come from the caller. searchCount is passed to
	 * GetTotalInterestListQuery as given.
	 */
	public IJob queryTotalInterestList(final Context context,
			final int interestType, final int start,
			final int size, final boolean searchCount,
			IUiCallback<GbResponse<List<DayInterest>>> uiCallback) {
		IBizCallback<GbResponse<List<DayInterest>>> bizConcurrentCallback = new IBizCallback<GbResponse<List<DayInterest>>>() {
			public GbResponse<List<DayInterest>> onBusinessLogicAsync(
					IJob job, Object... params) {
				// interestType, start and size are all ints passed in this order, so a caller that
				// swaps two of them is not caught by the compiler.
				GetTotalInterestListQuery queryer = new GetTotalInterestListQuery(interestType, start,
						size, searchCount);
				GbResponse<List<DayInterest>> response = queryer
						.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
	}

	/**
	 * Needs nothing but context: MyUsableMoneyAndWeightQuery is built with no arguments.
	 */
	public IJob queryMyUsableMoneyAndWeight(
			final Context context,
			IUiCallback<GbResponse<MyUsableMoneyAndWeight>> uiCallback) {
		IBizCallback<GbResponse<MyUsableMoneyAndWeight>> bizCallback = new IBizCallback<GbResponse<MyUsableMoneyAndWeight>>() {
			@Override
			public GbResponse<MyUsableMoneyAndWeight> onBusinessLogicAsync(
					IJob job, Object... params) {
				MyUsableMoneyAndWeightQuery queryer = new MyUsableMoneyAndWeightQuery();
				GbResponse<MyUsableMoneyAndWeight> response = queryer
						.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizCallback, uiCallback);
	}

	/**
	 * context is captured without final here too, so it must stay effectively final, as in
	 * queryGetSimplifyGoldInfoQueryer.
	 */
	public IJob queryTotalInterest(Context context, IUiCallback<GbResponse<TotalInterest>> uiCallback) {
		IBizCallback<GbResponse<TotalInterest>> bizCallback = new IBizCallback<GbResponse<TotalInterest>>() {
			@Override
			public GbResponse<TotalInterest> onBusinessLogicAsync(IJob job,
					Object... params) {
				GetTotalInterestQuery queryer = new GetTotalInterestQuery();
				GbResponse<TotalInterest> response = queryer
						.makeRequest(context);
				return response;
			}
		};

		return ConcurrentManager.submitJob(bizCallback, uiCallback);
	}

	/**
	 * No user lookup happens here, unlike the phone-keyed methods. UserRealInfoQuery is built with
	 * no arguments.
	 */
	public IJob queryUserRealInfo(
			final Context context,
			IUiCallback<GbResponse<UserRealInfo>> uiConcurrentCallback) {
		IBizCallback<GbResponse<UserRealInfo>> bizConcurrentCallback = new IBizCallback<GbResponse<UserRealInfo>>() {
			@Override
			public GbResponse<UserRealInfo> onBusinessLogicAsync(IJob job,
					Object... params) {

				final UserRealInfoQuery userRealInfoQueryer = new UserRealInfoQuery();
				GbResponse<UserRealInfo> response = userRealInfoQueryer
						.makeRequest(context);

				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback,
				uiConcurrentCallback);
	}

	/**
	 * queryFlag is passed unchanged to FreezeHistoryQuery. A null flag is not rejected here and
	 * reaches the query as is.
	 */
	public IJob queryFreezeHistory(
			final Context context,
			final FreezeHistoryQuery.FreezeQueryFlag queryFlag,
			IUiCallback<GbResponse<List<FreezeBean>>> uiCallback) {
		IBizCallback<GbResponse<List<FreezeBean>>> bizConcurrentCallback = new IBizCallback<GbResponse<List<FreezeBean>>>() {
			public GbResponse<List<FreezeBean>> onBusinessLogicAsync(IJob job, Object... params) {
				FreezeHistoryQuery queryer = new FreezeHistoryQuery(queryFlag);
				GbResponse<List<FreezeBean>> response = queryer
						.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback,
				uiCallback);
	}

	/**
	 * Demand freezes are chosen by an int accountType instead of the flag type used by
	 * queryFreezeHistory, yet both return GbResponse<List<FreezeBean>>.
	 */
	public IJob queryFreezeDemandHistory(
			final Context context,
			final int accountType,
			IUiCallback<GbResponse<List<FreezeBean>>> uiCallback) {
		IBizCallback<GbResponse<List<FreezeBean>>> bizConcurrentCallback = new IBizCallback<GbResponse<List<FreezeBean>>>() {
			public GbResponse<List<FreezeBean>> onBusinessLogicAsync(IJob job, Object... params) {
				FreezeDemandHistoryQuery queryer = new FreezeDemandHistoryQuery(accountType);
				GbResponse<List<FreezeBean>> response = queryer
						.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback,
				uiCallback);
	}

	/**
	 * A new MyCashInfoQuery is made per call, so two overlapping jobs never share a queryer.
	 */
	public IJob queryMyCashInfo(final Context context, IUiCallback<GbResponse<MyCashInfo>> uiCallback) {
		IBizCallback<GbResponse<MyCashInfo>> bizConcurrentCallback = new IBizCallback<GbResponse<MyCashInfo>>() {

			@Override
			public GbResponse<MyCashInfo> onBusinessLogicAsync(IJob job,
					Object... params) {
				final MyCashInfoQuery queryer = new MyCashInfoQuery();
				GbResponse<MyCashInfo> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
	}

	/**
	 * Despite the get prefix, this submits a job like the query methods and returns the IJob; the
	 * MoneyInfo reaches the caller only through uiCallback.
	 */
	public IJob getMoneyInfoQueryer(Context context,
			IUiCallback<GbResponse<MoneyInfo>> uiCallback) {
		// context is not final here either, so it must stay effectively final for this capture to
		// compile.
		IBizCallback<GbResponse<MoneyInfo>> bizConcurrentCallback = new IBizCallback<GbResponse<MoneyInfo>>() {

			@Override
			public GbResponse<MoneyInfo> onBusinessLogicAsync(IJob job,
					Object... params) {
				final GetMoneyInfoQuery queryer = new GetMoneyInfoQuery();
				GbResponse<MoneyInfo> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
	}

	/**
	 * Built the same way as queryMyCashInfo: a no-argument MyAccountInfoQuery created inside the
	 * callback each time.
	 */
	public IJob queryMyAccountInfo(
			final Context context,
			IUiCallback<GbResponse<MyAccountInfo>> uiCallback) {
		IBizCallback<GbResponse<MyAccountInfo>> bizConcurrentCallback = new IBizCallback<GbResponse<MyAccountInfo>>() {

			@Override
			public GbResponse<MyAccountInfo> onBusinessLogicAsync(IJob job,
					Object... params) {
				final MyAccountInfoQuery queryer = new MyAccountInfoQuery();
				GbResponse<MyAccountInfo> response = queryer
						.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
	}

	/**
	 * The result type is MyExpeGoldInfo, while the query class is ExpeGoldInfoQuery; keep the two
	 * in step when renaming either.
	 */
	public IJob queryMyExpeGoldInfo(Context context,
			IUiCallback<GbResponse<MyExpeGoldInfo>> uiCallback) {
		IBizCallback<GbResponse<MyExpeGoldInfo>> bizConcurrentCallback = new IBizCallback<GbResponse<MyExpeGoldInfo>>() {

			@Override
			public GbResponse<MyExpeGoldInfo> onBusinessLogicAsync(
					IJob job, Object... params) {
				final ExpeGoldInfoQuery queryer = new ExpeGoldInfoQuery();
				GbResponse<MyExpeGoldInfo> response = queryer
						.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
	}
	
	/**
	 * filtrateRuleType is passed unchanged to GetTransTypeRuleListQuery. The method returns the
	 * IJob, and the rule list arrives only through uiCallback.
	 */
	public IJob getTransTypeRuleList(final Context context, final TransType filtrateRuleType, final IUiCallback< GbResponse <List<TransTypeRule>>> uiCallback)
	{
		IBizCallback<GbResponse<List<TransTypeRule>>> bizConcurrentCallback = new IBizCallback<GbResponse<List<TransTypeRule>>>() {

			@Override
			public GbResponse<List<TransTypeRule>> onBusinessLogicAsync(	IJob job, Object... params) 
			{
				final GetTransTypeRuleListQuery queryer = new GetTransTypeRuleListQuery(filtrateRuleType);
				GbResponse<List<TransTypeRule>> response = queryer.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
	}

	/**
	 * Like getMoneyInfoQueryer, this get-named method returns the IJob; the DepositInfoViewList
	 * arrives only through uiCallback.
	 */
	public IJob getDepositInfoViewList(Context context, IUiCallback<GbResponse<DepositInfoViewList>> uiCallback) {
		IBizCallback<GbResponse<DepositInfoViewList>> bizConcurrentCallback = new IBizCallback<GbResponse<DepositInfoViewList>>() {

			@Override
			public GbResponse<DepositInfoViewList> onBusinessLogicAsync(
					IJob job, Object... params) {
				final GetDepositInfoViewListQuery query = new GetDepositInfoViewListQuery();
				GbResponse<DepositInfoViewList> response = query.makeRequest(context);
				return response;
			}
		};
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
	}

	/**
	 * Lists the branches of a bank in a province and city whose names match branchName.
	 */
	public IJob queryBankBranch(final Context context, final String bankId, final String provinceId,
			final String cityId, final String branchName,
			IUiCallback<GbResponse<BankBranch[]>> uiCallback) {
		// The result is an array, BankBranch[], not a List like the freeze and rule queries, so
		// callers handle it by length and index.
		IBizCallback<GbResponse<BankBranch[]>> bizConcurrentCallback = new IBizCallback<GbResponse<BankBranch[]>>() {

			@Override
			public GbResponse<BankBranch[]> onBusinessLogicAsync(
					IJob job, Object... params) {
				// All four strings go unchanged to BankBranchQueryer, and this method neither
				// trims them nor checks them for null or emptiness.
				final BankBranchQueryer queryer = new BankBranchQueryer(bankId, provinceId, cityId, branchName);
				GbResponse<BankBranch[]> response = queryer.makeRequest(context);
				return response;
			}
		};
		// As in every method here, the IJob from submitJob is returned directly and not kept, so
		// this class cannot later find or cancel it.
		return ConcurrentManager.submitJob(bizConcurrentCallback, uiCallback);
	}
}
