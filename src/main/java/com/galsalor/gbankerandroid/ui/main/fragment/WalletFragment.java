/*
 * Shows the user's gold weight, yesterday's profit, two deposit products and a platform notice on
 * the wallet screen, and refreshes them on start and on pull-down. onCreateView binds the views
 * and fills them from the activity's cached MyGold and from rates stored in user preferences. It
 * also registers a weight-unit handler and a logout receiver, which onDestroyView unregisters.
 * onStart queries the wallet when logged in and always lists deposits; the callbacks write results
 * into views, cache the gold on MainActivity and store rates for the next onCreateView. A notice
 * in the wallet response slides in over the profit row, and a delayed Handler message slides it
 * back out.
 */
package com.galsalor.gbankerandroid.ui.main.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.ctrl.LoginStateAwareOnClickListener;
import com.galsalor.gbankerandroid.app.ctrl.WeightUnitChangedEventBus;
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;
import com.galsalor.gbankerandroid.biz.unit.WeightUnitBizHelper;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.MyGold;
import com.galsalor.gbankerandroid.model.PostMessage;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.LoginActivity;
import com.galsalor.gbankerandroid.ui.history.ProfitDetailNewActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.myproperty.MyPropertyActivity;
import com.galsalor.gbankerandroid.ui.postmessage.PostMessageWebActivity;
import com.galsalor.gbankerandroid.ui.view.NumTextViewWeightUnitAware;
import com.galsalor.gbankerandroid.ui.view.depositgold.DepositGoldProductView;
import com.galsalor.gbankerandroid.util.PostMessageHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.Locale;

public class WalletFragment extends BaseFragment {

    /**
     * Message code for mHandler. Both the wallet callback and the notice click listener remove any
     * pending copy before posting a new one, so at most one hide is queued from those paths.
     */
    private static final int WHAT_INVISIBLE_POST_MESSAGE_VIEW = 100;

    /**
     * These fields are assigned by ButterKnife.inject in onCreateView and are unusable before that
     * call.
     */
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;

    @InjectView(R.id.deman_gold)
    DepositGoldProductView mDemanGold;

    @InjectView(R.id.deposit_gold)
    DepositGoldProductView mDepositGold;

    @InjectView(R.id.frag_wallet_mygold_unit)
    TextView frag_wallet_mygold_unit;

    @InjectView(R.id.frag_wallet_mygold_num)
    NumTextViewWeightUnitAware mTvMyGoldNum;

    @InjectView(R.id.frag_wallet_yest_profit_tv)
    TextView mTvYesterdayProfit;

    @InjectView(R.id.frag_wallet_yest_profit_title)
    TextView mTvYesterdayProfitTitle;

    @InjectView(R.id.frag_wallet_expe_gold)
    ImageView mIvExpeGold;

    @InjectView(R.id.frag_wallet_vg_mygold)
    ViewGroup mLayoutMyGold;

    @InjectView(R.id.frag_wallet_vg_yesterday_profit)
    ViewGroup mLayoutYesterdayProfit;

    @InjectView(R.id.frag_post_message_tv)
    TextView mTvPostMessage;

    @InjectView(R.id.tv_estimate_interest)
    TextView mTvEstimateInterest;
    /**
     * Notice from the latest successful wallet response. It stays null until then, and the notice
     * click listener reads it to decide where to navigate.
     */
    private PostMessage postMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false for attachToRoot leaves attaching the view to the fragment manager, which
        // adds the returned view itself.
        View v = inflater.inflate(R.layout.fragment_wallet_new, container, false);

        // Must run before any view field is touched below, since it is what fills the annotated
        // fields.
        ButterKnife.inject(this, v);
        Log.i(TAG, "onCreateView");

        // These rates were saved by getDemanGold and getHighestRateDepositGold from an earlier
        // deposit listing. They let the product views show a value before onStart's listing
        // returns, and read as 0 when nothing was stored yet.
        mDemanGold.setRate(PreferenceHelper.getUserPref(getActivity(), "deman_gold_rate", 0));
        mDepositGold.setRate(PreferenceHelper.getUserPref(getActivity(), "deposit_gold_highest_rate", 0));

        mTvEstimateInterest.setText(PromptInfoHelper.getAcceptInsurancePrompt(getActivity()));

        // The cast assumes the host is MainActivity. A null cache passes through initMyGoldView
        // without changing any view.
        initMyGoldView(((MainActivity) getActivity()).getCachedMyGold());

        // Paired with the unregister and stopListening calls in onDestroyView, so each view
        // lifetime registers exactly once.
        WeightUnitChangedEventBus.getInstance().register(mWeightUnitChangedHandler);
        mTvMyGoldNum.startListeningUnitChangeEvent();

        mTvMyGoldNum.setOnClickListener(mMyPropertyOnClickListener);
        mLayoutMyGold.setOnClickListener(mMyPropertyOnClickListener);

        mLayoutYesterdayProfit.setOnClickListener(mOnProfitDetailClickListener);
        mTvPostMessage.setOnClickListener(mPostMessageClickListener);


        /**
         * 设置 下拉刷新 相关参数 begin
         */
        mPullRefreshScrollView.getLoadingLayoutProxy().setLastUpdatedLabel("让你的黄金流动起来");
        mPullRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新...");
        mPullRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新...");
        mPullRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel("松开刷新...");        // 只允许向下拉
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
                                                        public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                                                            // The gold price is forced to refresh on every pull.
                                                            // For logged-in users the refresh indicator is ended
                                                            // later by mGoldIUiCallback; logged-out users have
                                                            // no query, so the refresh is ended here at once.
                                                            try {
                                                                //同步金价
                                                                GoldPriceManager.getInstance().forceRefreshPriceNow(getActivity());

                                                                // 同步我的黄金
                                                                if (LoginManager.getInstance().isLoggedIn(getActivity())) {
                                                                    WalletManager.getInstance().queryMyGoldQueryer(getActivity(), mGoldIUiCallback);
                                                                } else {
                                                                    mPullRefreshScrollView.onRefreshComplete();
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
        );
        /** 设置 下拉刷新 相关参数 end */

        mIvExpeGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MyPropertyActivity with 0, whereas the gold number and its layout open it
                // with 1 through mMyPropertyOnClickListener.
                MyPropertyActivity.startActivity(getActivity(), 0);
            }
        });

        // A local broadcast with this action blanks the gold and profit values through
        // mUserStatusReceiver. It is unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(mUserStatusReceiver, new IntentFilter("com.galsalor.gbankerandroid.USER_LOGOUT"));

        return v;
    }

    /**
     * Null input leaves the views untouched, and negative weight or profit values are skipped
     * individually. For example, a weight of 1500 is handed to the number view as milligrams and
     * the unit label is refreshed, while a profit of -1 leaves the profit text as it was.
     */
    private void initMyGoldView(MyGold myGold) {
        if (myGold != null) {
            long goldWeightInMg = myGold.getGoldWeight();
            if (goldWeightInMg >= 0) {
                mTvMyGoldNum.setWeightInMg(goldWeightInMg);
                updateMyGoldTitleTextWithUnit();
            }

            long yesterdayProfitCents = myGold.getYesterdayProfitCents();
            if (yesterdayProfitCents >= 0) {
                // Profit arrives in cents and is formatted for display by StringHelper.toRmb.
                mTvYesterdayProfit.setText(StringHelper.toRmb(yesterdayProfitCents, false));
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.i(TAG, "onAttach");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i(TAG, "onDestroyView");

        // Reverses the registrations from onCreateView. This keeps a recreated view from getting
        // unit events twice and keeps the bus and broadcast manager from holding this destroyed
        // view's handlers.
        mTvMyGoldNum.stopListeningUnitChangeEvent();
        WeightUnitChangedEventBus.getInstance().unregister(mWeightUnitChangedHandler);

        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(mUserStatusReceiver);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(TAG, "onDetach");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG, "onStart");

        // Runs on every start, so returning to the screen re-queries the wallet. Logged-out users
        // get dash placeholders instead.
        if (LoginManager.getInstance().isLoggedIn(getActivity())) {
            WalletManager.getInstance().queryMyGoldQueryer(getActivity(), mGoldIUiCallback);
        } else {
            showInvalidNum();
        }

        // Deposit products are listed whether or not the user is logged in.
        DepositGoldManager.getInstance().listDeposit(getActivity(), false, mListDepositIUiCallback);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");

        // The notice is hidden on every resume. It is shown again only when a wallet response
        // carries a non-empty message.
        mTvPostMessage.setVisibility(View.INVISIBLE);

        // Logged-in users see a placeholder profit until the wallet query fills it. Logged-out
        // users see a login/register prompt in the profit field, and the profit title and
        // mIvExpeGold are hidden.
        if (LoginManager.getInstance().isLoggedIn(getActivity())) {
            mIvExpeGold.setVisibility(View.VISIBLE);
            mTvYesterdayProfitTitle.setVisibility(View.VISIBLE);
            mTvYesterdayProfit.setText(R.string.invalid_num);
        } else {
            mIvExpeGold.setVisibility(View.INVISIBLE);
            mTvYesterdayProfitTitle.setVisibility(View.INVISIBLE);
            mTvYesterdayProfit.setText("登录/注册");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
    }

    /**
     * Returns the first non-null deposit whose type is 0 and stores its rate under deman_gold_rate
     * for the next onCreateView; a failure to store is printed and ignored. A null array, or no
     * type-0 entry, gives null, and setDeposit then receives null.
     */
    private Deposit getDemanGold(Deposit[] lists) {
        if (lists != null) {
            for (int i = 0; i < lists.length; i++) {
                Deposit deposit = lists[i];
                if (deposit != null && deposit.getDepositType() == 0) {
                    try {
                        PreferenceHelper.setUserPref(getActivity(), "deman_gold_rate", deposit.getRate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return deposit;
                }
            }
        }
        return null;
    }

    /**
     * Picks, among entries with type above 0, the one with the strictly greatest rate; on a tie
     * the earliest entry is kept. Because maxRate starts at 0, a rate of 0 or below is never
     * picked. For example, rates {0, 3, 5, 5} with types {1, 1, 1, 2} select the third entry.
     */
    private Deposit getHighestRateDepositGold(Deposit[] lists) {
        int maxRate = 0;
        Deposit ret = null;
        if (lists != null) {
            for (int i = 0; i < lists.length; i++) {
                Deposit deposit = lists[i];
                if (deposit != null) {
                    if (deposit.getDepositType() > 0) {
                        if (deposit.getRate() > maxRate) {
                            maxRate = deposit.getRate();
                            ret = deposit;
                        }
                    }
                }
            }
        }

        // The preference is written only when a product was found, so a listing without one keeps
        // the previously stored rate.
        if (ret != null) {
            try {
                PreferenceHelper.setUserPref(getActivity(), "deposit_gold_highest_rate", ret.getRate());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Only the bracketed unit label next to the number is set here. The number view follows unit
     * changes itself through startListeningUnitChangeEvent.
     */
    private void updateMyGoldTitleTextWithUnit() {
        String unitText = null;
        switch (WeightUnitBizHelper.getWeightUnit(getActivity())) {
            case MG:
                unitText = getString(R.string.mg);
                break;
            case G:
                unitText = getString(R.string.g);
                break;
        }
        frag_wallet_mygold_unit.setText(String.format(Locale.CHINA, "(%s)", unitText));
    }

    /**
     * 定时器 用于 自动 隐藏 公告
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only WHAT_INVISIBLE_POST_MESSAGE_VIEW is handled; any other message code is ignored.
            switch (msg.what) {
                case WHAT_INVISIBLE_POST_MESSAGE_VIEW:
                    try {
                        // Reverses the show animation in mGoldIUiCallback over 500 ms. The profit
                        // row returns from one row-height above to its place while the notice
                        // drops by the row's height. For example, with a 120 px row and a 40 px
                        // notice, the row goes from -120 to 0 and the notice from -40 to 120.
                        ObjectAnimator dealAnim = ObjectAnimator.ofFloat(mLayoutYesterdayProfit,
                                "translationY", -mLayoutYesterdayProfit.getHeight(), 0);
                        ObjectAnimator messageAnim = ObjectAnimator.ofFloat(mTvPostMessage, "translationY", -(mLayoutYesterdayProfit.getHeight() / 2 - mTvPostMessage.getHeight() / 2), mLayoutYesterdayProfit.getHeight());

                        AnimatorSet set = new AnimatorSet();
                        set.setDuration(500).play(dealAnim).with(messageAnim);
                        set.start();
                    } catch (Exception e) {
                        mTvPostMessage.setVisibility(View.INVISIBLE);
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Fills the two product views from the listing requested in onStart. A null response is
     * reported as no network, and a failed one shows its own message. A null list leaves both
     * views as they were.
     */
    private ConcurrentManager.IUiCallback<GbResponse<Deposit[]>> mListDepositIUiCallback = new ConcurrentManager.IUiCallback<GbResponse<Deposit[]>>() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPregressUpdate(int percent) {

        }

        @Override
        public void onPostExecute(GbResponse<Deposit[]> result) {
            if (result != null) {
                if (result.isSucc()) {
                    Deposit[] lists = result.getParsedResult();
                    if (lists != null) {
                        // Both selectors scan the same array, and each also stores the rate it
                        // found in preferences.
                        mDemanGold.setDeposit(getDemanGold(lists));
                        mDepositGold.setDeposit(getHighestRateDepositGold(lists));
                    }
                } else {
                    ToastHelper.showToast(getActivity(), result);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }
        }

        @Override
        public void onCancelled() {
        }
    };

    /**
     * Opens the notice natively or as a web page, depending on its target type; any other type
     * only reschedules the hide. Because the pending hide is cancelled first and re-queued at 200
     * ms, tapping shortens the 6 s display instead of adding a second hide. Exceptions are
     * swallowed.
     */
    private final View.OnClickListener mPostMessageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {

                /**
                 * 移除 自动隐藏 公告栏
                 */
                mHandler.removeMessages(WHAT_INVISIBLE_POST_MESSAGE_VIEW);
                /**
                 * 跳转到 平台公告 页面
                 */
                if (postMessage != null && postMessage.getMessage() != null && !"".equals(postMessage.getMessage())) {
                    if ("NATIVE".equals(postMessage.getTargetType())) {
                        PostMessageHelper.parseNativePostMessage(getActivity(), postMessage);
                    } else if ("WEB".equals(postMessage.getTargetType())) {
                        PostMessageWebActivity.startActivity(getActivity(), postMessage);
                    }
                }

                /**
                 * 重置 自动隐藏 时间
                 */
                Message msg = mHandler.obtainMessage();
                msg.what = WHAT_INVISIBLE_POST_MESSAGE_VIEW;
                mHandler.sendMessageDelayed(msg, 200);
            } catch (Exception e) {

            }

        }
    };

    /**
     * Shared by the gold number and its layout. Its clickLogic opens MyPropertyActivity with 1.
     */
    private final LoginStateAwareOnClickListener mMyPropertyOnClickListener = new LoginStateAwareOnClickListener() {
        @Override
        protected void clickLogic(View view) {
            MyPropertyActivity.startActivity(getActivity(), 1);
        }
    };

    private final View.OnClickListener mOnLoginBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }
    };

    private final LoginStateAwareOnClickListener mOnProfitDetailClickListener
            = new LoginStateAwareOnClickListener() {

        // Only the yesterday-profit layout is given this listener, and the id check confines it to
        // that view. It opens the accumulated-profit detail with -1 and an empty string, and does
        // nothing once the fragment is detached.
        @Override
        protected void clickLogic(View view) {
            Activity activity = getActivity();
            if (activity != null) {
                if (view.getId() == R.id.frag_wallet_vg_yesterday_profit) {
                    ProfitDetailNewActivity.startActivity(activity, ProfitType.ACCUMULATED_PROFIT, -1, "");
                }
            }
        }
    };

    /**
     * Serves both the onStart query and the pull-to-refresh query. onPostExecute ends the refresh
     * indicator after every branch and onCancelled ends it too, so a pull never stays in its
     * refreshing state when the query finishes.
     */
    private ConcurrentManager.IUiCallback<GbResponse<MyGold>> mGoldIUiCallback = new ConcurrentManager.IUiCallback<GbResponse<MyGold>>() {

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPregressUpdate(int percent) {
        }

        @Override
        public void onPostExecute(GbResponse<MyGold> result) {

            if (result != null) {
                if (result.isSucc()) {
                    MyGold myGold = result.getParsedResult();
                    // Views are updated only while attached. The copy cached on MainActivity is
                    // what the next onCreateView shows.
                    if (getActivity() != null) {
                        if (myGold != null) {
                            ((MainActivity) getActivity()).setCachedMyGold(myGold);
                            initMyGoldView(myGold);

                            /**
                             * 获取 平台信息
                             *
                             */
                            postMessage = myGold.getMessage();
                            if (postMessage != null && postMessage.getMessage() != null && !"".equals(postMessage.getMessage())) {
                                mTvPostMessage.setText(postMessage.getMessage());
                                /**
                                 * 自动隐藏通知
                                 *
                                 */
                                mHandler.removeMessages(WHAT_INVISIBLE_POST_MESSAGE_VIEW);
                                Message msg = mHandler.obtainMessage();
                                msg.what = WHAT_INVISIBLE_POST_MESSAGE_VIEW;
                                mHandler.sendMessageDelayed(msg, 6000);

                                try {
                                    mTvPostMessage.setVisibility(View.VISIBLE);
                                    // Raises the profit row by its own height while the notice
                                    // moves up from below the row's centre, both over 500 ms. With
                                    // a 120 px row and a 40 px single-line notice, the row goes
                                    // from 0 to -120 and the notice from 40 to -40. With two lines
                                    // the notice ends at -(60 - 40) = -20.
                                    ObjectAnimator dealAnim = ObjectAnimator.ofFloat(mLayoutYesterdayProfit,
                                            "translationY", 0, -mLayoutYesterdayProfit.getHeight());
                                    ObjectAnimator messageAnim = ObjectAnimator.ofFloat(mTvPostMessage, "translationY",
                                            (mLayoutYesterdayProfit.getHeight() / 2 - mTvPostMessage.getHeight() / 2),
                                            -(mLayoutYesterdayProfit.getHeight() / 2 - mTvPostMessage.getHeight() * mTvPostMessage.getLineCount() / 2));

                                    AnimatorSet set = new AnimatorSet();
                                    set.setDuration(500).play(dealAnim).with(messageAnim);
                                    set.start();
                                } catch (Exception e) {
                                    mTvPostMessage.setVisibility(View.INVISIBLE);
                                    e.printStackTrace();
                                }
                            }


                        } else {
                            // A successful response without a MyGold body is reported as a failed
                            // sync, and the views keep their values.
                            ToastHelper.showToast(getActivity(), R.string.frag_wallet_err_sync_failed);
                        }
                    }
                } else {
                    ToastHelper.showToast(getActivity(), result);
                }
            } else {
                ToastHelper.showToast(getActivity(), R.string.no_network);
            }

            mPullRefreshScrollView.onRefreshComplete();
        }

        @Override
        public void onCancelled() {
            mPullRefreshScrollView.onRefreshComplete();
        }
    };

    /**
     * Only the unit label needs updating here, because mTvMyGoldNum reformats its own number on
     * unit changes.
     */
    private final WeightUnitChangedEventBus.WeightUnitChangedHandler mWeightUnitChangedHandler = new WeightUnitChangedEventBus.WeightUnitChangedHandler() {
        @Override
        public void onEvent(WeightUnitChangedEventBus.WeightUnitChangedEvent event) {
            updateMyGoldTitleTextWithUnit();
        }
    };

    private final BroadcastReceiver mUserStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showInvalidNum();
        }
    };

    /**
     * Called for logged-out starts and on the logout broadcast. The next successful wallet query
     * overwrites both dashes through initMyGoldView.
     */
    private void showInvalidNum() {
        mTvMyGoldNum.setText("---");
        mTvYesterdayProfit.setText("---");
    }
}
