/*
 * Builds the account page of the main screen. When the user is logged in, it fills the totals,
 * gold weight, balance and profit figures from a wallet query, shows or hides a loan row from a
 * loan query, and marks unread notices on the toolbar icon; when logged out, it shows a login
 * prompt instead. onStart runs these queries each time the page starts, and pull-to-refresh
 * repeats the account and loan queries. Results arrive in callback fields that write to the
 * injected views and to mMyAccountInfo, and setSensitiveInfo reads that snapshot together with the
 * stored "open_eye" preference to either show the amounts or mask them as "****". When the server
 * offers a shareable order red packet, an animated icon appears, and tapping it confirms the share
 * and opens a share dialog.
 */
package com.galsalor.gbankerandroid.ui.main.mine;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.app.GalsalorApplication;
import com.galsalor.gbankerandroid.biz.borrowmoney.BorrowMoneyManager;
import com.galsalor.gbankerandroid.biz.gifts.GiftsManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.myusercode.MyUserCodeManager;
import com.galsalor.gbankerandroid.biz.notice.NoticeManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.MyAccountInfo;
import com.galsalor.gbankerandroid.model.borrowmoney.MyLoanMoneyInfo;
import com.galsalor.gbankerandroid.model.gift.GiftForShare;
import com.galsalor.gbankerandroid.model.gift.GiftShareResult;
import com.galsalor.gbankerandroid.model.myusercode.MyUserCode;
import com.galsalor.gbankerandroid.model.myusercode.ShareData;
import com.galsalor.gbankerandroid.model.notice.UnReadNoticeCountInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.BaseFragment;
import com.galsalor.gbankerandroid.ui.LoginActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.BorrowMoneyWapActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.MyBorrowMoneyActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawActivity;
import com.galsalor.gbankerandroid.ui.deductible.MyDeductibleActivity;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.financial.MyFinancialPlanningActivity;
import com.galsalor.gbankerandroid.ui.history.TotalMoneyInterestListActivity;
import com.galsalor.gbankerandroid.ui.mygift.MyGiftActivity;
import com.galsalor.gbankerandroid.ui.notice.NoticeListActivity;
import com.galsalor.gbankerandroid.ui.order.MyOrderCenterActivity;
import com.galsalor.gbankerandroid.ui.storegold.StoreGoldActivity;
import com.galsalor.gbankerandroid.ui.verify.VerifyRealNameActivity;
import com.galsalor.gbankerandroid.ui.view.ImagePromptView;
import com.galsalor.gbankerandroid.ui.view.ProgressDlgView;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyQuestionView;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.PullRefreshHelper;
import com.galsalor.gbankerandroid.util.ShareHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.json.JSONObject;

public class MineFragment extends BaseFragment {

    @InjectView(R.id.my_toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.my_toolbar_title)
    TextView mTvToolbarTitle;    //手机号
    @InjectView(R.id.mine_user_authentication_tv)
    TextView mTvUserAuthentication;  //认证状态

    /**
     * Refresh starts only from the top. Every refresh path must end in setSwipeRefreshLoadedState,
     * or the spinner keeps showing.
     */
    @InjectView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;

    @InjectView(R.id.mine_login_register_container)
    RelativeLayout mLoginRegister;

    @InjectView(R.id.mine_my_account_info_container)
    ViewGroup mAccountInfoContainer;

    @InjectView(R.id.mine_total_value_tv)
    TextView myTotalValue;                         //我的金额
    @InjectView(R.id.mine_total_value_count_tv)
    TextView mTotalValueCount;                     //金额数值

    @InjectView(R.id.mine_eye_rl)
    RelativeLayout mEyeRl;
    @InjectView(R.id.mine_eye_iv)
    ImageView mEyeIv;

    @InjectView(R.id.mine_goldweight_container)
    ViewGroup mGoldWeightContainer;                                //黄金重量
    @InjectView(R.id.mine_goldweight_num)
    TextView mGoldWeightNum;                       //黄金重量数值

    @InjectView(R.id.mine_financial_container)
    ViewGroup mFinancialContainer;                                    //活期理财
    @InjectView(R.id.mine_financial_num)
    TextView mFinancialNum;

    @InjectView(R.id.mine_cash_container)
    ViewGroup mCashContainer;                                     //余额
    @InjectView(R.id.mine_cash_num)
    TextView mCashNum;

    @InjectView(R.id.mine_yesterday_profit_container)
    ViewGroup mYesterdayProfitContainer;                                    //昨日收益
    @InjectView(R.id.mine_yesterday_profit_question)
    TextView mYesterdayProfitQuestion;                                    //昨日收益
    @InjectView(R.id.mine_yesterday_profit_num)
    TextView mYesterdayProfitNum;

    @InjectView(R.id.mine_account_profit_container)
    ViewGroup mAccountProfitTips;                                //累计收益
    @InjectView(R.id.mine_account_profit_num)
    TextView mProfitNum;

    @InjectView(R.id.mine_borrow_money)
    ImageView mBorrowMoney;                                        //我要借款

    @InjectView(R.id.mine_orders)
    SettingRowView mMineOrders;                                 //我的订单
    @InjectView(R.id.mine_save_gold)
    SettingRowView mSaveGold;                                   //寄存黄金
    @InjectView(R.id.mine_take_gold)                            //取出黄金
            SettingRowView mTakeGold;
    @InjectView(R.id.mine_gift)
    SettingRowView mGift;                                             //我的礼品
    @InjectView(R.id.mine_deductible)
    SettingRowView mDeductible;                                     //我的抵扣
    @InjectView(R.id.mine_invite_friends)
    SettingRowView mInviteFriends;                                 //邀请赚红包
    @InjectView(R.id.mine_feedback)
    SettingRowView mFeedback;                                        //意见反馈

    @InjectView(R.id.mine_borrow_money_container)
    LinearLayout mBorrowMoneyContainer;


    @InjectView(R.id.send_hongbao_iv)
    ImageView mSendHongbaoIv;
    /**
     * Holds the last offer that had a non-empty reward code. Only
     * mQueryOrderGiftForShareUiCallback sets it, and the red packet icon's tap reads it. Nothing
     * here sets it back to null, so a later response without a code hides the icon but keeps this
     * offer.
     */
    private GiftForShare mGiftForShare;

    /**
     * Owned by newProgressDlg and ensureProgressDlgClosed. At most one dialog is held at a time,
     * and null means none is showing.
     */
    protected ProgressDlgView mProgressDlg;

    @InjectView(R.id.mine_gold_guarantee_prompt)
    TextView mTvGoldGuarantee;

    /**
     * Latest account snapshot from the wallet query. It is null until a response arrives, and
     * setSensitiveInfo and initAccountInfo do nothing while it is null.
     */
    private MyAccountInfo mMyAccountInfo;

    /** 获取借款信息回调 */
    private final ProgressDlgUiCallback<GbResponse<MyLoanMoneyInfo>> mMyLoanInfoUiCallback =
            new ProgressDlgUiCallback<GbResponse<MyLoanMoneyInfo>>(getActivity(), false) {
        // This field is built before the fragment is attached, when getActivity() still returns
        // null, so requestLoanInfo sets its context before every query. A null response is
        // dropped, and the loan row stays as it was.
        @Override
        protected void processResult(GbResponse<MyLoanMoneyInfo> response) {
            if (response != null) {
                parseMyLoanInfo(response);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes this fragment take part in options menu dispatch. The toolbar's own menu clicks
        // are also routed to onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Assigns the @InjectView fields and the @OnClick listeners through
        // MineFragment$$ViewInjector. It must run before initView, which reads those fields.
        ButterKnife.inject(this, view);
        initView();
        return view;
    }

    private void initView() {
        //titles
        initToolbar();

        //pull to refresh
        initPull2Refresh();

        //login or register
        mLoginRegister.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });

        mTvGoldGuarantee.setText(PromptInfoHelper.getGoldGuaranteePrompt(getActivity()));
    }

    private void initToolbar(){
        // The menu is inflated on the toolbar itself, so its item clicks must be forwarded by hand
        // to onOptionsItemSelected.
        mToolbar.inflateMenu(R.menu.menu_tab_mine);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            @Instrumented
            public boolean onMenuItemClick(MenuItem item) {
                VdsAgent.onMenuItemClick(this, item);
                boolean handled = onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                return handled;
            }
        });
        // This is the plain message icon; setUnReadMsgResult swaps it for the red variant when
        // there are unread notices.
        mToolbar.setNavigationIcon(R.drawable.icon_mine_message);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Only a logged-in user reaches the notice list; everyone else is sent to the
                // login screen.
                if (LoginManager.getInstance().isLoggedIn(getActivity())) {
                    startActivity(new Intent(getActivity(), NoticeListActivity.class));
                } else {
                    // getActivity() is null once the fragment is detached, so the login screen is
                    // only started while an activity exists.
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    }
                }
            }
        });
    }

    private void initPull2Refresh() {
        PullRefreshHelper.initRefreshingLabel(mPullRefreshScrollView);
        mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<NestedScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<NestedScrollView> refreshView) {
                // When no request is sent, the branch must complete the refresh itself. When
                // requests are sent, only the account callback ends the spinner, on both
                // completion and cancel; the loan callback never touches it.
                if (!NetworkHelper.networkAvailable(getActivity())) {
                    ToastHelper.showToast(getActivity() ,R.string.no_network);
                    setSwipeRefreshLoadedState();
                } else if (LoginManager.getInstance().isLoggedIn(getActivity())) {
                    requestAccountInfo();
                    requestLoanInfo();
                } else {
                    ToastHelper.showToast(getActivity(), R.string.not_login);
                    setSwipeRefreshLoadedState();
                }
            }
        });
    }

    /**
     * Single handler for every bound click. The feedback row opens a web FAQ page for anyone.
     * Every other id first requires a logged-in user, and otherwise opens the login screen and
     * returns without acting.
     */
    @OnClick({R.id.mine_total_value_tv, R.id.mine_eye_rl, R.id.mine_goldweight_container,
            R.id.mine_financial_container, R.id.mine_yesterday_profit_question, R.id.mine_yesterday_profit_num,
            R.id.mine_cash_container, R.id.mine_account_profit_container,
            R.id.mine_borrow_money,
            R.id.mine_gift, R.id.mine_deductible, R.id.mine_feedback, R.id.mine_orders, R.id.mine_invite_friends,
            R.id.mine_user_authentication_tv, R.id.mine_save_gold, R.id.mine_take_gold, R.id.send_hongbao_iv})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        // Checked before the login gate so that logged-out users can also open the FAQ page.
        if (v.getId() == R.id.mine_feedback){
            GalsalorWapActivity.startActivity(getActivity(),
                    System.getProperty("gbanker.baseUrl", "https://static.app-vendor.example") + "/static/html/app/faq/index.html");
        } else {
            if (!LoginManager.getInstance().isLoggedIn(getActivity())) {
                LoginActivity.startActivity(getActivity());
                return;
            }
            switch (v.getId()) {
                case R.id.mine_invite_friends:
                    String url = PromptInfoHelper.getOldPullNewUrl(getActivity());
                    GalsalorWapActivity.startActivity(getActivity(), url);
                    break;
                // setAuthenticationView makes this label unclickable once the account is verified,
                // so only unverified users reach this case.
                case R.id.mine_user_authentication_tv:
                    VerifyRealNameActivity.startActivity(getActivity(), true);
                    break;
                case R.id.mine_total_value_tv:
                    showImageTips(PromptInfoHelper.getIcAccountTotalValueTipsPrompt(getActivity()));
                    break;
                case R.id.mine_eye_rl:
                    switchEyes();
                    break;
                case R.id.mine_goldweight_container:
                    MyGoldActivity.startActivity(getActivity());
                    break;
                case R.id.mine_financial_container:
                    MyFinancialPlanningActivity.startActivity(getActivity());
                    break;
                case R.id.mine_cash_container:
                    MyMoneyActivity.startActivity(getActivity());
                    break;
                case R.id.mine_yesterday_profit_question:
                    showImageTips(PromptInfoHelper.getIcYesterdayProfitPrompt(getActivity()));
                    break;
                case R.id.mine_yesterday_profit_num:
                    TotalMoneyInterestListActivity.startActivity(getContext());
                    break;
                case R.id.mine_account_profit_container:
                    showImageTips(PromptInfoHelper.getIcAccountProfitTipsPrompt(getActivity()));
                    break;
                case R.id.mine_borrow_money:
                    goToBorrowMoney();
                    break;
                case R.id.mine_orders:
                    MyOrderCenterActivity.startActivity(getActivity());
                    break;
                case R.id.mine_save_gold:
                    saveGold();
                    break;
                case R.id.mine_take_gold:
                    takeGold();
                    break;
                case R.id.mine_gift:
                    startActivity(new Intent(getActivity(), MyGiftActivity.class));
                    break;
                case R.id.mine_deductible:
                    MyDeductibleActivity.startActivity(getActivity());
                    break;
                case R.id.mine_feedback:
                    GalsalorWapActivity.startActivity(getActivity(),
                            System.getProperty("gbanker.baseUrl", "https://static.app-vendor.example") + "/static/html/app/faq/index.html");
                    break;
                // The icon is hidden and the share flow starts only when an offer was stored; with
                // no offer, the tap does nothing.
                case R.id.send_hongbao_iv:
                    if (mGiftForShare != null) {
                        mSendHongbaoIv.setVisibility(View.GONE);
                        showHongbaoDialog(mGiftForShare);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //借款
    private void goToBorrowMoney() {
        // The callback field was created before the fragment was attached, so it receives the
        // current activity before each query.
        mHasLoanUiCallback.setContext(getActivity());
        BorrowMoneyManager.getInstance().getHasLoanQueryer(getActivity(), mHasLoanUiCallback);
    }

    /** 查询是否借用回调 */
    private final ProgressDlgUiCallback<GbResponse<Object>> mHasLoanUiCallback =
            new ProgressDlgUiCallback<GbResponse<Object>>(getActivity(), true) {
        @Override
        protected void processResult(GbResponse<Object> response) {
            // A null response is treated as a network failure. Otherwise parseHasLoanResult
            // chooses between the loan list and the loan web page.
            if (response != null) {
                parseHasLoanResult(response);
            } else {
                ToastHelper.showToast(MineFragment.this.getContext(), R.string.no_network);
            }
        }
    };

    private void saveGold() {
        // Writes "offline_mode" as "1" to the AppManager value store before opening
        // BullionWithdrawActivity. takeGold writes "0", so the stored value reflects whichever of
        // the two entries was used last.
        AppManager.getAppManager().putVal("offline_mode", "1");
        Intent intent = new Intent(getActivity(), BullionWithdrawActivity.class);
        startActivity(intent);
    }

    private void takeGold() {
        AppManager.getAppManager().putVal("offline_mode", "0");
        BullionWithdrawIndexActivity.startActivity(getActivity(), false);
    }

    private void switchEyes() {
        // The preference defaults to true, meaning amounts are shown. For example, the first tap
        // with nothing stored reads true, stores false, and the redraw masks every amount.
        boolean isOpenEyes = PreferenceHelper.getUserPref(getActivity(), "open_eye", true);
        PreferenceHelper.setUserPref(getActivity(), "open_eye", !isOpenEyes);
        setSensitiveInfo();
    }

    private void showImageTips(String src) {
        // A new ImagePromptView is created on every tap, and src is passed through unchanged as
        // the image to show.
        ImagePromptView hintView = new ImagePromptView(getActivity());
        hintView.setImage(src);
        hintView.show();
    }

    /** 显示图片弹出框 */
    private void showTips(int src) {
        MyPropertyQuestionView accountTotalProfitView = new MyPropertyQuestionView(getContext());
        accountTotalProfitView.setImageViewSrc(src);
        accountTotalProfitView.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A logged-out start hides the loan row and the account block and clears the summaries. A
        // logged-in start shows the masked phone number and re-queries the account and loan data
        // every time.
        if (!LoginManager.getInstance().isLoggedIn(getActivity())) {
            mBorrowMoneyContainer.setVisibility(View.GONE);
            mTvToolbarTitle.setText("我的");
            showAccountInfoContainer(false);
            mTvUserAuthentication.setVisibility(View.GONE);
            setAccountInfoDefault();
        } else {
            String phoneStr = LoginManager.getInstance().getUserInfo(getActivity()).getPhone();
            mTvToolbarTitle.setText(StringHelper.formatPhoneWithStars(phoneStr));
            showAccountInfoContainer(true);
            requestAccountInfo();
            requestLoanInfo();
        }
        // These two calls run after either branch and check the login state themselves.
        refreshUnReadMsgCount();
        getHongbaoLink();
    }

    private void showHongbaoAnim() {
        // Handler() binds to the calling thread's looper. After 1000 ms the icon becomes visible
        // and plays the fade-in rotation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSendHongbaoIv.setVisibility(View.VISIBLE);
                startPropertyAnim(mSendHongbaoIv);
            }
        }, 1000);
    }

    /**
     * 查询可分享的订单红包
     */
    private void getHongbaoLink(){
        // Logged-out users never query for an offer, so the icon stays in whatever state onStop
        // left it, which is hidden.
        if(LoginManager.getInstance().isLoggedIn(getActivity())) {
            mQueryOrderGiftForShareUiCallback.setContext(getActivity());
            GiftsManager.getInstance().getOrderGiftForShare(getActivity(),mQueryOrderGiftForShareUiCallback);
        }

    }

    private void requestAccountInfo() {
        // This callback is a plain IUiCallback with no context to reset, unlike the
        // ProgressDlgUiCallback fields.
        WalletManager.getInstance().queryMyAccountInfo(getActivity(), mQueryMyAccountInfoIUiCallback);
    }

    private void requestLoanInfo() {
        mMyLoanInfoUiCallback.setContext(getActivity());
        BorrowMoneyManager.getInstance()
                .getMyLoanInfoQueryer(getActivity(), mMyLoanInfoUiCallback);
    }

    /**
     * The row is visible only when the total debt is above zero; for example, a debt of 0 hides it
     * and a debt of 1500 shows it. A failed response or a null result leaves the row unchanged.
     */
    private void parseMyLoanInfo(GbResponse<MyLoanMoneyInfo> response) {
        if (response.isSucc()) {
            MyLoanMoneyInfo info = response.getParsedResult();
            if (info != null) {
                long debt = info.getTotalDebtAmount();
                if (debt > 0) {
                    mBorrowMoneyContainer.setVisibility(View.VISIBLE);
                } else {
                    mBorrowMoneyContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    private void showAccountInfoContainer(boolean doShow) {
        // The account block and the login prompt are mutually exclusive; exactly one of them is
        // visible.
        mAccountInfoContainer.setVisibility(doShow ? View.VISIBLE : View.GONE);
        mLoginRegister.setVisibility(doShow ? View.GONE : View.VISIBLE);
    }

    private void setAccountInfoDefault() {
        // Clears the gift and coupon counts so that a previous login's numbers do not stay visible
        // after logout.
        mDeductible.setSummary("");
        mGift.setSummary("");
    }

    /**
     * When masked, every amount reads "****" and the total and profit are drawn in black_font.
     * When shown, profit is colored by sign: -3 gives green_price, 5 gives red_price, and 0 gives
     * black_font.
     */
    private void setSensitiveInfo() {
        if (mMyAccountInfo != null) {
            boolean isOpenEyes = PreferenceHelper.getUserPref(getActivity(), "open_eye", true);
            mEyeIv.setImageResource(isOpenEyes ? R.drawable.ic_open_eye : R.drawable.ic_close_eye);
            mTotalValueCount.setText(isOpenEyes ? StringHelper.toRmb(mMyAccountInfo.getAccountTotalValue(), false) : "****");
            mTotalValueCount.setTextColor(!isOpenEyes ? getResources().getColor(R.color.black_font) : getResources().getColor(R.color.order_status_todo));
            mGoldWeightNum.setText(isOpenEyes ? StringHelper.toG(mMyAccountInfo.getTotalGoldWeight(), true) : "****");
            mFinancialNum.setText(isOpenEyes ? StringHelper.toRmb(mMyAccountInfo.getTotalFinanceMoney(), true) : "****");
            mCashNum.setText(isOpenEyes ? StringHelper.toRmb(mMyAccountInfo.getAccountMoney(), true) : "****");
            mYesterdayProfitNum.setText(isOpenEyes ? StringHelper.toRmb(mMyAccountInfo.getYesterdayMoneyInterest(), true) :"****");
            mProfitNum.setText(isOpenEyes ? StringHelper.toRmb(mMyAccountInfo.getProfit(), true, true) : "****");
            if (!isOpenEyes) {
                mProfitNum.setTextColor(getResources().getColor(R.color.black_font));
            } else {
                if (mMyAccountInfo.getProfit() < 0) {
                    mProfitNum.setTextColor(getResources().getColor(R.color.green_price));
                } else if (mMyAccountInfo.getProfit() > 0) {
                    mProfitNum.setTextColor(getResources().getColor(R.color.red_price));
                } else if (mMyAccountInfo.getProfit() == 0) {
                    mProfitNum.setTextColor(getResources().getColor(R.color.black_font));
                }
            }
        }
    }

    /**
     * setSensitiveInfo runs first so the amounts follow the current eye preference, and then the
     * label and the two row summaries are updated.
     */
    private void initAccountInfo() {
        if (mMyAccountInfo != null) {
            // 添加敏感数据设置
            setSensitiveInfo();
            setAuthenticationView();
            setGiftView();
            setDeductibleView();
        }
    }

    private void setDeductibleView() {
        // The count is shown only when it is above zero; 0 clears the summary, just as
        // setAccountInfoDefault does.
        if (mMyAccountInfo.getCouponCount() > 0) {
            mDeductible.setSummary(String.valueOf(mMyAccountInfo.getCouponCount()));
        } else  {
            mDeductible.setSummary("");
        }
    }

    private void setGiftView() {
        if (mMyAccountInfo.getGiftCount() > 0) {
            mGift.setSummary(String.valueOf(mMyAccountInfo.getGiftCount()));
        } else {
            mGift.setSummary("");
        }
    }

    private void setAuthenticationView() {
        // The label uses one color and text when verified and another when not. It is clickable
        // only while unverified. The flag is also saved as the user preference "user_is_verified";
        // a failure while saving is printed and ignored, so the label update still stands.
        final boolean isVerified = mMyAccountInfo.isVerified();
        mTvUserAuthentication.setTextColor(isVerified ? Color.parseColor("#D59A3D") : Color.parseColor("#FF8041"));
        mTvUserAuthentication.setText(isVerified ? "已认证" : "未认证");
        mTvUserAuthentication.setClickable(!isVerified);
        mTvUserAuthentication.setVisibility(View.VISIBLE);
        try {
            PreferenceHelper.setUserPref(getContext(), "user_is_verified", isVerified);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置list的加载状态
     */
    void setSwipeRefreshLoadedState() {
        // Ends the pull-to-refresh animation; every refresh path must reach this.
        mPullRefreshScrollView.onRefreshComplete();
    }

    /** 关闭进度框 */
    private void ensureProgressDlgClosed() {
        // Closes the dialog and drops the reference, so calling this twice is harmless.
        if (mProgressDlg != null) {
            mProgressDlg.close();
            mProgressDlg = null;
        }
    }

    /** 显示进度框 */
    private void newProgressDlg() {
        // Any earlier dialog is closed first, so repeated calls never stack dialogs.
        ensureProgressDlgClosed();
        mProgressDlg = new ProgressDlgView(getContext());
        mProgressDlg.show();
    }

    /** 查询是否已实名认证，再进入存金页面 */
    protected ConcurrentManager.IUiCallback<GbResponse<Boolean>> queryUserHasRealInfoUiCallback =
            new ConcurrentManager.IUiCallback<GbResponse<Boolean>>() {
                // A progress dialog opens before the real-name query. Both onPostExecute and
                // onCancelled close it, so it does not outlive the request.
                @Override
                public final void onPreExecute() {
                    newProgressDlg();
                }

                @Override
                public final void onPostExecute(GbResponse<Boolean> response) {
                    if (response != null) {
                        if (response.isSucc()) {
                            // On success, StoreGoldActivity opens whether the result is true or
                            // false and receives the flag. A failure shows the server message, and
                            // a null response shows the no-network toast.
                            boolean hasRealInfo = response.getParsedResult().booleanValue();
                            StoreGoldActivity.startActivity(getContext(), hasRealInfo, null);
                        } else {
                            ToastHelper.showToast(getContext(), response);
                        }
                    } else {
                        ToastHelper.showToast(getContext(), R.string.no_network);
                    }
                    ensureProgressDlgClosed();
                }

                @Override
                public final void onProgressUpdate(int progress) { }

                @Override
                public final void onCancelled() {
                    ensureProgressDlgClosed();
                }
            };

    private ConcurrentManager.IUiCallback<GbResponse<MyAccountInfo>> mQueryMyAccountInfoIUiCallback =
            new ConcurrentManager.IUiCallback<GbResponse<MyAccountInfo>>() {
                // Stores the account snapshot and redraws the page. A success with a null result
                // replaces the old snapshot with null and redraws nothing. A failure shows the
                // server message.
                @Override
                public void onPreExecute() {
                }

                @Override
                public void onPostExecute(GbResponse<MyAccountInfo> response) {
                    if (response == null) {
                        ToastHelper.showToast(getActivity(), R.string.no_network);
                    } else if (response.isSucc()) {
                        mMyAccountInfo = response.getParsedResult();
                        if (mMyAccountInfo != null) {
                            initAccountInfo();
                        }
                    } else {
                        ToastHelper.showToast(getActivity(), response);
                    }
                    // Runs after success and failure alike, so a pull-to-refresh always ends here.
                    setSwipeRefreshLoadedState();
                }

                @Override
                public void onCancelled() {
                    setSwipeRefreshLoadedState();
                }

                @Override
                public void onProgressUpdate(int progress) { }
            };

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Only the settings item is handled here; every item, including settings, is still passed
        // to super for the returned result.
        switch (item.getItemId()) {
            case R.id.action_settings:
                getActivity().startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    private final ProgressDlgUiCallback<GbResponse<UnReadNoticeCountInfo>> mQueryUnReadMsgCountUiCallback = new ProgressDlgUiCallback<GbResponse<UnReadNoticeCountInfo>>(getActivity(), false) {
        // The count arrives as a string and is parsed before use. For example, "3" stores 3 and
        // shows the red icon. A null result, "0", a failed response or a null response all clear
        // the count to 0.
        @Override
        protected void processResult(GbResponse<UnReadNoticeCountInfo> response) {
            if (response != null) {
                if (response.isSucc()) {
                    UnReadNoticeCountInfo unReadNoticeCountInfo = response.getParsedResult();
                    if (unReadNoticeCountInfo != null && Integer.parseInt(unReadNoticeCountInfo.number) > 0) {
                        setUnReadMsgResult(Integer.parseInt(unReadNoticeCountInfo.number));
                    } else {
                        setUnReadMsgResult(0);
                    }
                } else {
                    setUnReadMsgResult(0);
                }
            } else {
                setUnReadMsgResult(0);
            }
        }
    };

    private final ProgressDlgUiCallback<GbResponse<GiftForShare>> mQueryOrderGiftForShareUiCallback = new ProgressDlgUiCallback<GbResponse<GiftForShare>>(getActivity(), false) {

        // An offer is kept only when its reward code is non-empty. The animation starts only while
        // the icon is GONE, so a repeat query while it is visible does not replay it. A success
        // without a code hides the icon, and a failed or null response leaves it as it is.
        @Override
        protected void processResult(GbResponse<GiftForShare> objectGbResponse) {
            if (objectGbResponse != null) {
                if (objectGbResponse.isSucc()) {
                    GiftForShare giftForShare = objectGbResponse.getParsedResult();
                    if (giftForShare != null && !TextUtils.isEmpty(giftForShare.getRewardCode())) {
                        mGiftForShare = giftForShare;
                        if (mSendHongbaoIv.getVisibility() == View.GONE) {
                            showHongbaoAnim();
                        }
                    } else {
                        mSendHongbaoIv.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    private final ProgressDlgUiCallback<GbResponse<GiftShareResult>> mQueryConfirmOrderGiftShareUiCallback =new ProgressDlgUiCallback<GbResponse<GiftShareResult>>(getActivity(),false) {
        // Shows the server message only when the share result has a non-zero response code; a zero
        // code stays silent.
        @Override
        protected void processResult(GbResponse<GiftShareResult> giftShareResultGbResponse) {
            if (giftShareResultGbResponse != null) {
                if (giftShareResultGbResponse.isSucc()) {
                    GiftShareResult mGiftShareResult = giftShareResultGbResponse.getParsedResult();
                    if (mGiftShareResult != null && mGiftShareResult.getResponseCode() != 0) {
                        ToastHelper.showToast(MineFragment.this.getActivity(), mGiftShareResult.getMessage());
                    }
                }
            }
        }
    };

    /**
     * Logged-out users get a cleared count and the plain icon without any request.
     */
    private void refreshUnReadMsgCount() {
        if (LoginManager.getInstance().isLoggedIn(getActivity())) {
            mQueryUnReadMsgCountUiCallback.setContext(getActivity());
            NoticeManager.getInstance().getUnReadInformationCount(getActivity(), mQueryUnReadMsgCountUiCallback);
        } else {
            setUnReadMsgResult(0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it re-queries only if the stored app-wide count is 0;
        // a non-zero count skips the request.
        if (!hidden) {
            if (GalsalorApplication.getInstance().getUnReadNoticeNum() == 0) {
                refreshUnReadMsgCount();
            }
        }
    }

    private void startPropertyAnim(View view) {
        // The rotation goes from 0 to -40 and settles at -30 degrees while the alpha fades in from
        // 0 to 1; both run together over 400 ms.
        ObjectAnimator a1 = ObjectAnimator.ofFloat(view, "rotation", 0.0F, -40F, -30F);
        ObjectAnimator a2 = ObjectAnimator.ofFloat(view, "alpha",0f,1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(a1,a2);
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    private void showHongbaoDialog(GiftForShare mGiftForShare){
        // Sends two requests: one confirms the share using the reward code, and the other fetches
        // share data for the act code. The dialog opens from the second request's callback.
        mQueryConfirmOrderGiftShareUiCallback.setContext(getActivity());
        GiftsManager.getInstance().confirmOrderGiftShare(getActivity(),mGiftForShare.getRewardCode(),mQueryConfirmOrderGiftShareUiCallback);
        MyUserCodeManager.getInstance().getWapShareInfo(getActivity(),
                mGiftForShare.getRewardActCode(),
                new GetMyUserGetUserCodeUICallback(getActivity(),mGiftForShare.getRewardActCode(),
                        mGiftForShare.getRewardShareUrl(),mGiftForShare.getRewardDescription()));
    }

    private void setUnReadMsgResult(int num) {
        // The count is stored in the GalsalorApplication instance, where onHiddenChanged reads it
        // to decide whether to re-query.
        if (num > 0) {
            GalsalorApplication.getInstance().setUnReadNoticeNum(num);
            mToolbar.setNavigationIcon(R.drawable.icon_mine_message_red);
        } else {
            GalsalorApplication.getInstance().setUnReadNoticeNum(0);
            mToolbar.setNavigationIcon(R.drawable.icon_mine_message);
        }
    }

    private void parseHasLoanResult(GbResponse<Object> response) {
        if (response.isSucc()) {
            try {
             // The response data is parsed as JSON. A missing "isLoaned" defaults to false and
             // opens the web page, while true opens the user's loan list. Any parse error shows
             // the no-network toast.
             JSONObject jsonObject = new JSONObject(response.getData());
                boolean isLoaned = jsonObject.optBoolean("isLoaned", false);
                if (isLoaned) {
                    MyBorrowMoneyActivity.startActivity(getActivity());
                } else {
                    BorrowMoneyWapActivity.startActivity(getContext(), "https://static.app-vendor.example/static/html/app/financing/middle.html");
                }
            } catch (Exception e) {
                ToastHelper.showToast(getContext(), R.string.no_network);
            }
        } else {
            ToastHelper.showToast(getContext(), response);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hiding the icon here means the offer callback sees GONE on the next start and replays
        // the animation.
        mSendHongbaoIv.setVisibility(View.GONE);
    }

    /**
     * Carries the offer's act code, share link and description into the share dialog. The title,
     * description and image come from the server's ShareData, while the link comes from the offer.
     */
    class GetMyUserGetUserCodeUICallback extends ProgressDlgUiCallback<GbResponse<MyUserCode>> {
        String rewardActCode;
        String rewardShareUrl;
        String rewardDescription;

        public GetMyUserGetUserCodeUICallback(Context context, String actCode,String shareUrl,String description) {
            super(context, false);
            this.rewardActCode = actCode;
            this.rewardShareUrl = shareUrl;
            this.rewardDescription = description;
        }

        @Override
        protected void processResult(GbResponse<MyUserCode> response) {
            // A failed response shows nothing, and a null response shows the no-network toast;
            // only success with both a user code and share data opens the dialog.
            if (response != null) {
                if (response.isSucc()) {
                    MyUserCode myUserCode = response.getParsedResult();
                    if (myUserCode != null) {
                        ShareData shareData = myUserCode.getShareData();
                        if (shareData != null) {
                            ShareHelper.OnSharePlatformClickListener mSharePlatformClickListener = new ShareHelper.OnSharePlatformClickListener() {
                                @Override
                                public void onPlatformClick(int platform) {
                                    // Reports each chosen platform with its number sent as a
                                    // string. The report is skipped when the act code is empty,
                                    // and because the callback is null, its result is ignored.
                                    if (!TextUtils.isEmpty(rewardActCode)) {
                                        MyUserCodeManager.getInstance().shareInSuccessQueryer(MineFragment.this.getActivity(), rewardActCode, platform + "", null);
                                    }
                                }
                            };
                            ShareHelper mShareHelper = new ShareHelper(MineFragment.this.getActivity(), shareData.getTitle(), shareData.getDescription(),
                                    rewardShareUrl, shareData.getImageUrl());
                            mShareHelper.showHongbaoGiftDialog(rewardDescription,mSharePlatformClickListener);
                        }
                    }
                }
            } else {
                ToastHelper.showToast(MineFragment.this.getActivity(), R.string.no_network);
            }
        }
    }

}
