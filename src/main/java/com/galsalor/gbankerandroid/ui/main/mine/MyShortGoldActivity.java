/*
 * Shows the user's short-term gold holdings (weight, current value, accumulated history profit,
 * average buy price and floating profit), fetched through WalletManager.queryMyGold. initData, a
 * tap on the error tip and a pull-down all issue that query with mQueryMyGoldInfoUiCallback, which
 * stores the MyGoldInfo, fills the text views through initMyGoldInfo and ends the refresh
 * indicator. The same initData call also asks PromptInfoManager for image settings and saves them
 * into preferences. Clicks arrive through onClick, which either opens the sell or trade record
 * screen or shows an explanatory image popup.
 */
package com.galsalor.gbankerandroid.ui.main.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.GalsalorApplication;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.promptinfo.PromptInfoManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.MyGoldInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.depositgold.InvestRankWapShareActivity;
import com.galsalor.gbankerandroid.ui.history.ShortGoldWaterActivity;
import com.galsalor.gbankerandroid.ui.sellgold.SellGoldActivity;
import com.galsalor.gbankerandroid.ui.storegold.StoreGoldActivity;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.ui.view.TipInfoLayout;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyQuestionView;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PullRefreshHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.Locale;
import java.util.Map;

/**
 * 我的短期用金属性
 */

public class MyShortGoldActivity extends BaseActivity {

	@InjectView(R.id.pull_refresh_scrollview)
	PullToRefreshScrollView mPullRefreshScrollView;
	//交易记录
	@InjectView(R.id.trading_record)
	ViewGroup		mTradeRecord;
	//黄金克重
	@InjectView(R.id.goldWeight)
	TextView		mShortGoldWeight;
	//黄金价值
	@InjectView(R.id.goldValue)
	TextView		mShortGoldValue;
	//黄金价值描述
	@InjectView(R.id.goldValueContainer)
	ViewGroup		mGoldValueContainer;
	//历史累计盈亏
	@InjectView(R.id.history_profit_and_loss_tv)
	TextView		mHistoryProfit;
	//历史累计盈亏描述
	@InjectView(R.id.history_profit_and_loss_container_gv)
	ViewGroup		mHistoryProfitContainer;
	//买入平均价
	@InjectView(R.id.buy_eve_price_container)
	ViewGroup		mBuyAvgPriceContainer;

	@InjectView(R.id.buy_eve_price)
	TextView		mBuyAvgPrice;
	//浮动盈亏
	@InjectView(R.id.float_profit)
	TextView		mFloatProfit;
	//浮动盈亏描述
	@InjectView(R.id.float_profit_container)
	ViewGroup		mFloatProfitContainer;
	//卖出黄金按钮
	@InjectView(R.id.mine_sell_gold)
	TextView		mSellGold;
	@InjectView(R.id.tip_info)
	TipInfoLayout mTipInfo;

	/**
	 * Holds the single open progress dialog, or null; only newProgressDlg creates it and only
	 * ensureProgressDlgClosed clears it.
	 */
	protected ProgressDlgView mProgressDlg;
	/**
	 * Stays null until the first successful queryMyGold response and is replaced by each later
	 * success; gotoRankDetail reads its rank link.
	 */
	private MyGoldInfo myGoldInfo;

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, MyShortGoldActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_short_gold;
	}

	/**
	 * Only the pull-to-refresh setup happens here; the first query is issued from initData.
	 */
	@Override
	public void initView() {
		initPull2Refresh();
	}

	/**
	 * The seven ids here are the same ones the injector attaches listeners to, so every one of
	 * those listeners ends in this switch.
	 */
	@OnClick({
			R.id.tip_info, R.id.mine_sell_gold, R.id.trading_record,
			R.id.goldValueContainer, R.id.history_profit_and_loss_container_gv,
			R.id.buy_eve_price_container, R.id.float_profit_container
	})
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		switch (v.getId()) {
			//页面加载出错时重新加载数据
			case R.id.tip_info:
				// The tip layout doubles as a retry button after a failed load.
				refreshBadNetwork();
				break;
			case R.id.mine_sell_gold:
				SellGoldActivity.startActivity(this);
				break;
			case R.id.trading_record:
				ShortGoldWaterActivity.startActivity(this, ShortGoldWaterActivity.START_TYPE_OTHER);
				break;
			case R.id.goldValueContainer:
				// Each explanation container opens the same kind of popup with its own drawable.
				showTips( R.drawable.ic_short_current_value);
				break;
			case R.id.history_profit_and_loss_container_gv:
				showTips(R.drawable.ic_short_history_profit);
				break;
			case R.id.buy_eve_price_container:
				showTips(R.drawable.ic_short_avg_price);
				break;
			case R.id.float_profit_container:
				showTips(R.drawable.ic_short_float_profit);
				break;
			default:
				break;
		}
	}

	/**
	 * 加载失败时重新加载数据
	 */
	private void refreshBadNetwork() {
		// Without a network only a toast is shown and the tip keeps its error state. Otherwise the
		// tip switches to loading and the result arrives in mQueryMyGoldInfoUiCallback, which
		// hides the tip or shows the new error.
		if (!NetworkHelper.networkAvailable(this)) {
			showToastShort(R.string.no_network);
		} else {
			mTipInfo.setLoading();
			WalletManager.getInstance().queryMyGold(this, mQueryMyGoldInfoUiCallback);
		}
	}

	/**
	 * Appends platform, version and telephone parameters to the rank link, starting with '&' when
	 * the link already has a '?' and with '?' otherwise. For example, /rank becomes
	 * /rank?platform=ANDROID&version=...&telephone=..., while /rank?a=1 becomes
	 * /rank?a=1&platform=ANDROID&.... If reading the version or phone throws, the parameters
	 * gathered so far are kept and the page still opens.
	 */
	private void gotoRankDetail() {
		final String url = myGoldInfo.getInvestRankLink();
		String params = "";
		if (url.contains("?")) {
			params += "&platform=ANDROID";
			try {
				params += "&version=" + GalsalorApplication.getAppVersionName(this);
				params += "&telephone=" + LoginManager.getInstance().getUserInfo(this).getPhone();
			} catch (Exception e) {
				e.printStackTrace();
			}
			InvestRankWapShareActivity.startActivity(this, url + params, true);
		} else {
			params += "?platform=ANDROID";
			try {
				params += "&version=" + GalsalorApplication.getAppVersionName(this);
				params += "&telephone=" + LoginManager.getInstance().getUserInfo(this).getPhone();
			} catch (Exception e) {
				e.printStackTrace();
			}
			InvestRankWapShareActivity.startActivity(this, url + params, true);
		}
	}

	/** 提示说明
	 *
	 * @param resId : 要显示的图片
	 */
	private void showTips(int resId) {
		// A new popup is built on each tap and no reference to it is kept.
		MyPropertyQuestionView accountTotalProfitView = new MyPropertyQuestionView(this);
		accountTotalProfitView.setImageViewSrc(resId);
		accountTotalProfitView.show();
	}

	/**
	 * 初始化拉动刷新
	 */
	private void initPull2Refresh() {
		PullRefreshHelper.initRefreshingLabel(mPullRefreshScrollView);
		// PULL_FROM_START lets only a pull from the top trigger a refresh.
		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
				// Every branch that skips the query must call setSwipeRefreshLoadedState itself,
				// or the refresh indicator keeps spinning. The query branch leaves that to the
				// callback's onPostExecute or onCancelled.
				if (!NetworkHelper.networkAvailable(MyShortGoldActivity.this)) {
					ToastHelper.showToast(MyShortGoldActivity.this, R.string.no_network);
					setSwipeRefreshLoadedState();
				} else if (LoginManager.getInstance().isLoggedIn(MyShortGoldActivity
						.this)) {
					WalletManager.getInstance().queryMyGold(MyShortGoldActivity
							.this, mQueryMyGoldInfoUiCallback);
				} else {
					ToastHelper.showToast(MyShortGoldActivity.this, R.string.not_login);
					setSwipeRefreshLoadedState();
				}
			}
		});
	}

	@Override
	public void initData() {
		// With no network nothing is requested and the tip shows the error; a later tap on the tip
		// retries.
		if (!NetworkHelper.networkAvailable(this)) {
			mTipInfo.setLoadError(getString(R.string.no_network));
		} else {
			// 获取用金属性信息
			mTipInfo.setLoading();
			WalletManager.getInstance().queryMyGold(this, mQueryMyGoldInfoUiCallback);

			//查询图片配置信息，并存储在本地Preference
			PromptInfoManager.getInstance()
					.queryImgUrlPromptInfo(this, mQueryImgUrlPromptInfoIUiCallback);
		}
	}

	@Override
	protected String getPageName() {
		return "page_goldaccount";
	}


	/**
	 * 获取用户黄金信息，初始化页面
	 */
	private ConcurrentManager.IUiCallback<GbResponse<MyGoldInfo>>
			mQueryMyGoldInfoUiCallback = new ConcurrentManager.IUiCallback<GbResponse<MyGoldInfo>>() {
		@Override
		public void onPreExecute() {

		}

		@Override
		public void onProgressUpdate(int progress) {

		}

		@Override
		public void onPostExecute(GbResponse<MyGoldInfo> response) {
			// On success the info is kept and shown, the tip hidden and the scroll view made
			// visible. On failure the server message goes into the tip, whose tap retries.
			if (response.isSucc()) {
				myGoldInfo = response.getParsedResult();
				// 设置用户信息
				initMyGoldInfo(myGoldInfo);
				mTipInfo.setHiden();
				mPullRefreshScrollView.setVisibility(View.VISIBLE);
			} else {
				mTipInfo.setLoadError(response.getMsg());
			}
			// Runs on both outcomes, so a pull-to-refresh that started this request always ends.
			setSwipeRefreshLoadedState();
		}

		@Override
		public void onCancelled() {
			setSwipeRefreshLoadedState();
		}
	};

	/**
	 * 术语说明等说明性图片url
	 */
	private ConcurrentManager.IUiCallback<GbResponse<Map<String, String>>> mQueryImgUrlPromptInfoIUiCallback =
			new ConcurrentManager.IUiCallback<GbResponse<Map<String, String>>>() {
		@Override
		public void onPreExecute() {

		}

		@Override
		public void onProgressUpdate(int progress) {

		}

		@Override
		public void onPostExecute(GbResponse<Map<String, String>> response) {
			// Each entry is stored under its own key. An exception while saving stops the
			// remaining entries and is only printed.
			if (response != null && response.isSucc()) {
				final Map<String, String> parsedResult = response.getParsedResult();
				if (MyShortGoldActivity.this != null && parsedResult != null) {
					try {
						//保存图片配置
						for (Map.Entry<String, String> entry : parsedResult.entrySet()){
							PreferenceHelper.setDefautPref(MyShortGoldActivity.this, entry.getKey(), entry.getValue());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		@Override
		public void onCancelled() {

		}
	};

	/**
	 * 结束刷新
	 */
	void setSwipeRefreshLoadedState() {
		mPullRefreshScrollView.onRefreshComplete();
	}

	/**
	 * 设置用户黄金信息
	 */
	private void initMyGoldInfo(MyGoldInfo itemInfo) {
		// A null result leaves the views showing their previous values.
		if (null == itemInfo) {
			return;
		}
		// 黄金克重
		mShortGoldWeight.setText(StringHelper.toG(itemInfo.getTotalGoldWeight(), false));
		// 当前价值
		mShortGoldValue.setText(StringHelper.toRmb(itemInfo.getTotalGoldValue(),false));
		// 历史累计盈亏
		long accountProfit = itemInfo.getAccountHistoryProfit();
		// Negative history profit is drawn with the green color resource. Zero and positive values
		// share the fixed hex color and, unlike floating profit, get no plus sign.
		if (accountProfit < 0) {
			mHistoryProfit.setText(StringHelper.toRmb(accountProfit, false));
			mHistoryProfit.setTextColor(getResources().getColor(R.color.green));
		} else {
			mHistoryProfit.setText(StringHelper.toRmb(accountProfit, false));
			mHistoryProfit.setTextColor(Color.parseColor("#FF8041"));
		}

		// 买入平均价
		mBuyAvgPrice.setText(StringHelper.toRmb(itemInfo.getDemandAvgPrice()));
		// 浮动盈亏
		long profitAndLoss = itemInfo.getDemandProfitAndLoss();
		// Floating profit takes one of three styles: positive gets a '+' before the toRmb text and
		// the fixed hex color, negative keeps toRmb's own text in green, and exactly zero is shown
		// in black.
		if (profitAndLoss > 0) {
			mFloatProfit.setText(String.format(Locale.CHINA, "+%s", StringHelper
					.toRmb(profitAndLoss,
							false)
			));
			mFloatProfit.setTextColor(Color.parseColor("#FF8041"));
		} else if (profitAndLoss < 0) {
			mFloatProfit.setText(StringHelper.toRmb(profitAndLoss, false));
			mFloatProfit.setTextColor(getResources().getColor(R.color.green));
		} else {
			mFloatProfit.setText(StringHelper.toRmb(profitAndLoss, false));
			mFloatProfit.setTextColor(getResources().getColor(R.color.black));
		}
	}

	/**
	 * 查询用户是否已有实名信息
	 */
	protected ConcurrentManager.IUiCallback<GbResponse<Boolean>> queryUserHasRealInfoUiCallback =
			new ConcurrentManager.IUiCallback<GbResponse<Boolean>>() {

				@Override
				public final void onPreExecute() {
					// Opens a fresh progress dialog before the request runs; onPostExecute and
					// onCancelled both close it.
					newProgressDlg();
				}

				@Override
				public final void onPostExecute(GbResponse<Boolean> response) {
					// A null response is reported as no network. A successful one opens
					// StoreGoldActivity with the returned flag for whether real-name info exists.
					if (response != null) {
						if (response.isSucc()) {
							boolean hasRealInfo = response.getParsedResult();
							StoreGoldActivity.startActivity(
									MyShortGoldActivity.this, hasRealInfo, null);
						} else {
							ToastHelper.showToast(MyShortGoldActivity.this, response);
						}
					} else {
						ToastHelper.showToast(MyShortGoldActivity.this, R.string.no_network);
					}
					ensureProgressDlgClosed();
				}

				@Override
				public final void onProgressUpdate(int progress) {

				}

				@Override
				public final void onCancelled() {
					ensureProgressDlgClosed();
				}
			};

	/**
	 * 关闭进度框
	 */
	private void ensureProgressDlgClosed() {
		// Clearing the field after close makes repeated calls harmless.
		if (mProgressDlg != null) {
			mProgressDlg.close();
			mProgressDlg = null;
		}
	}

	private void newProgressDlg() {
		// Closing first keeps at most one dialog referenced at a time.
		ensureProgressDlgClosed();
		mProgressDlg = new ProgressDlgView(this);
		mProgressDlg.show();
	}
}
