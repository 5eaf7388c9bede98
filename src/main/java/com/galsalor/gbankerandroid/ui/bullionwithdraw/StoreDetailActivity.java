/*
 * Shows one store's name, address and phone with two policy tabs, and routes a withdraw tap
 * through bank-card and withdraw-status checks to the next screen. The store ID arrives as an
 * intent extra, and initView reads it and starts getStoreDetail. That callback stores
 * currentStore, fills the text views and only then adds the tabs, because the tabs need the
 * store's policies. While the activity is started, a handler runnable polls listReceiptWithCache
 * every 3000 ms, and a non-empty order number from it opens the confirm screen and finishes this
 * one. onStop cancels the detail job and the polling, and onStart requests the detail again if no
 * store has loaded yet.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.app.ctrl.LoginStateAwareOnClickListener;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.bank.BankManager;
import com.galsalor.gbankerandroid.biz.bullionwithdraw.BullionWithdrawManager;
import com.galsalor.gbankerandroid.biz.storegold.StoreGoldManager;
import com.galsalor.gbankerandroid.model.bank.BankCard;
import com.galsalor.gbankerandroid.model.bullionwithdraw.Store;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.bank.AddBankCardActivity;
import com.galsalor.gbankerandroid.ui.main.ViewPageFragmentAdapter;
import com.galsalor.gbankerandroid.ui.storegold.StoreGoldActivity;
import com.galsalor.gbankerandroid.ui.storegold.StoreGoldConfirmActivity;
import com.galsalor.gbankerandroid.ui.storegold.StoreGoldStoreMapActivity;
import com.galsalor.gbankerandroid.ui.verify.VerifyRealNameActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.BigNumber;
import com.galsalor.gbankerandroid.util.MapHelper;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Locale;

public class StoreDetailActivity extends BaseActivity {
    /**
     * These two values are passed as mType into the inner status callbacks, where they choose
     * between the deposit screen and the withdraw path.
     */
    private static final int TYPE_DEPOSIT_GOLD = 0;
    private static final int TYPE_BULLION_WITHDRAW_GOLD = 1;

    /**
     * Intent extra key: startActivity stores the store ID under it and parseIntent reads it back.
     */
    private static final String BUNDLE_KEY_ARG_STORE = "store";
    /**
     * Shared by hide and show, so the footer slides with the same easing in both directions.
     */
    private static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    @InjectView(R.id.store_detail_name_tv)
    TextView mTvStoreName;

    @InjectView(R.id.store_detail_address_container)
    ViewGroup mVgStoreAddressContainer;

    @InjectView(R.id.store_detail_address_tv)
    TextView mTvStoreAddress;

    @InjectView(R.id.store_detail_phone_number_container)
    ViewGroup mVgStorePhoneNumberContainer;

    @InjectView(R.id.store_detail_phone_number_tv)
    TextView mTvStorePhoneNumber;

    @InjectView(R.id.store_withdraw_gold)
    TextView mTvWithdrawGold;

    /**
     * Footer bar that hide and show slide out and back in as the user switches between the policy
     * tabs.
     */
    @InjectView(R.id.store_detail_footer_view_group)
    View mFooterView;

    @InjectView(R.id.tabs)
    PagerSlidingTabStrip mTabStrip;

    @InjectView(R.id.pager)
    ViewPager mViewPager;

    /**
     * Read from the intent in parseIntent; if it is null or empty, no detail request is ever made
     * and the tabs are never added.
     */
    private String storeId;
    /**
     * Set only by the detail callback; onStart treats null here as no store loaded yet.
     */
    private Store currentStore;
    protected ViewPageFragmentAdapter mTabsAdapter;
    /**
     * Handle of the running detail request; cancelJob clears it, which lets onStart issue a new
     * request.
     */
    private ConcurrentManager.IJob mJob;
    /**
     * Handle of the latest receipt poll; each run of mListReceiptWithCacheRunnable cancels the old
     * one and replaces it.
     */
    private ConcurrentManager.IJob mListReceiptWithCacheJob;

    /**
     * start detail activity with the store id
     * @param context the context to start Intent
     * @param storeId the store id
     */
    public static void startActivity(Context context, @NonNull String storeId) {
        Intent intent = new Intent(context, StoreDetailActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_STORE, storeId);
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        // Page name sent with every UmsAgent event this screen logs.
        return "page_poi";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_detail;
    }

    @Override
    public void initView() {

        // setup toolbar
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationIcon(R.drawable.ic_btn_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });


        CollapsingToolbarLayout mCollapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        mCollapsingToolbarLayout.setTitle("金店详情           ");
        mCollapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.ToolbarTitleAppearance);
        // A transparent expanded title means the title text appears only once the toolbar has
        // collapsed.
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.toolbar_title));

        // Both containers and the withdraw button share one listener, which branches on the
        // clicked view's ID.
        mVgStoreAddressContainer.setOnClickListener(mOnViewGroupClickedListener);
        mVgStorePhoneNumberContainer.setOnClickListener(mOnViewGroupClickedListener);

        // storeId must be parsed before the detail request below, and that request is the only
        // path that later fills the tabs.
        parseIntent();
        if (!TextUtils.isEmpty(storeId)) {
            mJob = BullionWithdrawManager.getInstance().getStoreDetail(this, storeId, mGetStoreDetailUICallback);
        }

        // The adapter starts with no tabs; the detail callback adds them once currentStore is
        // known.
        mTabsAdapter = new ViewPageFragmentAdapter(getSupportFragmentManager(), mTabStrip, mViewPager);
        mTabsAdapter.setTabItemLayout(R.layout.view_my_deductible_viewpage_fragment_tab_item_new);

        mTvWithdrawGold.setOnClickListener(mOnViewGroupClickedListener);
        mTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the extract-policy tab and keeps the withdraw footer in view;
                // position 1 is the deposit-policy tab and slides the footer away.
                if (position == 0) {
                    show(mFooterView);
                    UmsAgent.onEvent(StoreDetailActivity.this, getPageName(), "clk_extractioninfo");
                } else if (position == 1) {
                    UmsAgent.onEvent(StoreDetailActivity.this, getPageName(), "clk_entryinfo");
                    hide(mFooterView);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1281 is handled. On RESULT_OK the user moves on to the withdraw
        // authentication screen; other codes and results do nothing here.
        switch (requestCode) {
            case 1281:
                if (resultCode == RESULT_OK) {
                    startActivity(new Intent(this, BullionWithdrawAuthenticationActivity.class));
                }
                break;
        }
    }

    /**
     * Shown when the withdraw status is 1. The positive button opens the dialer with the service
     * number filled in through ACTION_DIAL, which only shows the number and does not place the
     * call.
     */
    private void showUserCetificationDoingDialog() {
        new IOSAlertDialog(this)
                .builder()
                .setCancelable(false)
                .setMessage("认证完成才可提金哦，我们会在1工作日内短信反馈结果，请注意查收，如有问题请致电：" + PromptInfoHelper.getServiceNumberPrompt(this))
                .setPositiveButton(R.string.about_us_app_call, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + PromptInfoHelper.getServiceNumberPrompt(StoreDetailActivity.this)));
                        StoreDetailActivity.this.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                    }
                })
                .show();
    }
    /**
     * 通话
     * @param phoneNumber the phoneNumber to call
     */
    private void call(final String phoneNumber) {
        // Unlike the service dialog, the confirm button uses ACTION_CALL, which places the call
        // directly and so depends on the app holding the call-phone permission.
        new IOSAlertDialog(this)
                .builder()
                .setCancelable(false)
                .setTitle(String.format(Locale.CHINA, getString(R.string.store_gold_succ_call_msg), phoneNumber))
                .setPositiveButton(R.string.store_gold_succ_call, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                        StoreDetailActivity.this.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                    }
                })
                .show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks for the detail again only when no store is loaded and no request is in flight, as
        // after onStop cancelled a request that had not yet returned.
        if (currentStore == null && mJob == null && !TextUtils.isEmpty(storeId)) {
            mJob = BullionWithdrawManager.getInstance().getStoreDetail(this, storeId, mGetStoreDetailUICallback);
        }
        // Starts receipt polling on every start; onStop removes it again, so polling only runs
        // between onStart and onStop.
        myHandler.post(mListReceiptWithCacheRunnable);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the detail request and the receipt polling; onStart restarts them as needed.
        cancelJob();
    }

    private void cancelJob() {
        if (mJob != null) {
            // An exception from cancelJob is ignored, and mJob is cleared only when cancelling
            // succeeds.
            try {
                mJob.cancelJob();
                mJob = null;
            } catch (Exception e) {

            }
        }
        if (myHandler != null) {
            // Removing the pending runnable stops the poll loop from posting itself again; the
            // in-flight poll job is then cancelled as well.
            myHandler.removeCallbacks(mListReceiptWithCacheRunnable);
        }
        if (mListReceiptWithCacheJob != null) {
            mListReceiptWithCacheJob.cancelJob();
            mListReceiptWithCacheJob = null;
        }
    }

    private void updateUI(Store store) {
        // A null store leaves the views unchanged.
        if (store != null) {
            mTvStoreName.setText(store.getStoreName());
            mTvStoreAddress.setText(store.getStoreAddress());
            mTvStorePhoneNumber.setText(store.getStorePhone());
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            storeId = intent.getStringExtra(BUNDLE_KEY_ARG_STORE);
        }
    }

    /**
     * Each policy fragment receives its text under the same key, store_detail_extract, whichever
     * policy it holds.
     */
    private Bundle getBundle(String store_detail_extract) {
        Bundle bundle = new Bundle();
        bundle.putString("store_detail_extract", store_detail_extract);
        return bundle;
    }

    protected void setScreenPageLimit() {
        // A limit of 2 keeps the fragments of both policy tabs alive while the user switches
        // between them.
        mViewPager.setOffscreenPageLimit(2);
    }

    /**
     * Must run only after currentStore is set, because both tabs read its policies. Adding extract
     * first and deposit second makes position 0 extract and position 1 deposit, which matches
     * onPageSelected.
     */
    protected void onSetupTabAdapter(ViewPageFragmentAdapter adapter) {

        adapter.addTab("提金细则", "StoreDetailFragment1", StoreDetailFragment.class, getBundle(currentStore.getExtractPolicy()));
        adapter.addTab("存金细则", "StoreDetailFragment2", StoreDetailFragment.class, getBundle(currentStore.getDepositPolicy()));
    }

    /**
     * Handles the real-name check result. For deposit it opens the deposit screen and passes the
     * verified flag. For withdraw, a verified user goes on to the withdraw-status query and anyone
     * else is sent to real-name verification.
     */
    class UserHasRealInfoUiCallback extends ProgressDlgUiCallback<GbResponse<Boolean>> {

        private Context mContext;
        private int mType;

        public UserHasRealInfoUiCallback(Context context, int type) {
            super(context);
            this.mContext = context;
            this.mType = type;
        }

        @Override
        protected void processResult(GbResponse<Boolean> result) {
            // A null result is shown as a no-network toast; an unsuccessful response is shown as a
            // toast built from the response itself.
            if (result != null) {//检查是否实名成功
                if (result.isSucc()) {
                    boolean hasRealInfo = result.getParsedResult();
                    switch (mType) {
                        case TYPE_DEPOSIT_GOLD:
                            StoreGoldActivity.startActivity(StoreDetailActivity.this, hasRealInfo, currentStore);
                            break;
                        case TYPE_BULLION_WITHDRAW_GOLD: {
                            if (hasRealInfo) {
                                BullionWithdrawManager.getInstance().getUserExtractGoldStatus(StoreDetailActivity.this, new UserExtractGoldStatusUiCallback(StoreDetailActivity.this, mType));
                            } else {
                                VerifyRealNameActivity.startActivityForResult(StoreDetailActivity.this, true);
                            }
                            break;
                        }
                    }
                } else {
                    ToastHelper.showToast(StoreDetailActivity.this, result);
                }
            } else {
                ToastHelper.showToast(StoreDetailActivity.this, R.string.no_network);
            }
        }
    }

    /**
     * Acts on the server's withdraw status code, where 0 leads to authentication, 1 to the
     * pending-review dialog and 2 to the screen chosen by mType. Any other code does nothing.
     */
    class UserExtractGoldStatusUiCallback extends ProgressDlgUiCallback<GbResponse<Integer>> {

        private Context mContext;
        private int mType;

        public UserExtractGoldStatusUiCallback(Context context, int type) {
            super(context);
            this.mContext = context;
            this.mType = type;
        }

        /**
         * @param result
         * 	         1	 => 提交申请，申请了，但还没受理
         0	 => 未申请，需要用户申请才能提金发验证码
         2   => 可以提金，不需要申请
         */
        @Override
        protected void processResult(GbResponse<Integer> result) {
            if (result != null) {//检查返回状态
                if (result.isSucc()) {
                    switch (result.getParsedResult()) {
                        // Trace: status 2 with mType TYPE_BULLION_WITHDRAW_GOLD opens the withdraw
                        // screen for currentStore. Status 0 opens authentication whatever mType
                        // is.
                        case 0:
                            startActivity(new Intent(StoreDetailActivity.this, BullionWithdrawAuthenticationActivity.class));
                            break;
                        case 1:
                            showUserCetificationDoingDialog();
                            break;
                        case 2:
                            switch (mType) {
                                case TYPE_DEPOSIT_GOLD:
                                    StoreGoldActivity.startActivity(StoreDetailActivity.this, true, currentStore);
                                    break;
                                case TYPE_BULLION_WITHDRAW_GOLD:
                                    StoreWithdrawActivity.startActivity(StoreDetailActivity.this, currentStore);
                                    break;
                            }
                            break;

                    }
                } else {
                    ToastHelper.showToast(StoreDetailActivity.this, result);
                }
            } else {
                ToastHelper.showToast(StoreDetailActivity.this, R.string.no_network);
            }
        }
    }

    /**
     * First step of a withdraw tap. With at least one card, the withdraw-status check follows; an
     * empty card array sends the user to add a card, and a null array does nothing.
     */
    private final ProgressDlgUiCallback<GbResponse<BankCard[]>> mUpdateBankCardsCallback = new ProgressDlgUiCallback<GbResponse<BankCard[]>>(StoreDetailActivity.this) {
        @Override
        protected void processResult(GbResponse<BankCard[]> result) {
            if (result != null) {//检查状态
                if (result.isSucc()) {
                    BankCard[] bankCards = result.getParsedResult();
                    if (bankCards != null) {//有卡，查询提金状态
                        if (bankCards.length > 0) {
                            BullionWithdrawManager.getInstance().getUserExtractGoldStatus(StoreDetailActivity.this, new UserExtractGoldStatusUiCallback(StoreDetailActivity.this, TYPE_BULLION_WITHDRAW_GOLD));
                        } else {
                            startActivity(new Intent(StoreDetailActivity.this, AddBankCardActivity.class));
                        }
                    }
                } else {
                    ToastHelper.showToast(StoreDetailActivity.this, result);
                }
            } else {
                ToastHelper.showToast(StoreDetailActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Dispatches on the clicked view's ID; each branch logs its own UmsAgent event before acting.
     */
    private final LoginStateAwareOnClickListener mOnViewGroupClickedListener = new LoginStateAwareOnClickListener() {
        @Override
        protected void clickLogic(View v) {
            int id = v.getId();
            if (id == R.id.store_detail_phone_number_container) {
                UmsAgent.onEvent(StoreDetailActivity.this, getPageName(), "clk_telephone");
                // If no store is loaded or its phone number is empty, the tap only logs the event.
                if (currentStore != null) {
                    if (!TextUtils.isEmpty(currentStore.getStorePhone())) {
                        call(currentStore.getStorePhone());
                    }
                }
            } else if (id == R.id.store_detail_address_container) {
                UmsAgent.onEvent(StoreDetailActivity.this, getPageName(), "clk_address");
                // The map chooser needs the loaded store's location, name and address, so the tap
                // is ignored until the detail has arrived.
                if (currentStore != null) {
                    try {
                        MapHelper.showChooseMappAppDialog(StoreDetailActivity.this, currentStore.getStoreLoc(), currentStore.getStoreName(), currentStore.getStoreAddress());
                    } catch (Exception e) {
                        //打开地图应用失败时使用内置地图
                        StoreGoldStoreMapActivity.startActivity(StoreDetailActivity.this, currentStore.getStoreLoc(), currentStore.getStoreName(), currentStore.getStoreAddress());
                    }
                }
            } else if (id == R.id.store_withdraw_gold) {
                UmsAgent.onEvent(StoreDetailActivity.this, getPageName(), "clk_extraction");
                // Withdraw starts with the bank-card query, and its callback continues to the
                // status check.
                BankManager.getInstance().queryMybankCards(StoreDetailActivity.this, mUpdateBankCardsCallback);
            }
        }

    };
    /**
     * Deposit variant of the real-name check: it opens the deposit screen with the verified flag,
     * whatever its value.
     */
    protected ProgressDlgUiCallback<GbResponse<Boolean>> queryUserHasRealInfoUiCallback = new ProgressDlgUiCallback<GbResponse<Boolean>>(this) {

        @Override
        protected void processResult(GbResponse<Boolean> result) {
            if (result != null) {//检查是否实名成功
                if (result.isSucc()) {
                    boolean hasRealInfo = result.getParsedResult();
                    StoreGoldActivity.startActivity(StoreDetailActivity.this, hasRealInfo, currentStore);
                } else {
                    ToastHelper.showToast(StoreDetailActivity.this, result);
                }
            } else {
                ToastHelper.showToast(StoreDetailActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Withdraw variant of the real-name check: a verified user goes straight to the withdraw
     * screen, and anyone else is sent to real-name verification.
     */
    protected ProgressDlgUiCallback<GbResponse<Boolean>> queryUserHasRealInfoUiCallback2 = new ProgressDlgUiCallback<GbResponse<Boolean>>(this) {
        @Override
        protected void processResult(GbResponse<Boolean> result) {
            if (result != null) {//检查是否实名成功
                if (result.isSucc()) {
                    boolean hasRealInfo = result.getParsedResult();
                    if (hasRealInfo) {
                        StoreWithdrawActivity.startActivity(StoreDetailActivity.this, currentStore);
                    } else {
                        VerifyRealNameActivity.startActivityForResult(StoreDetailActivity.this, true);
                    }
                } else {
                    ToastHelper.showToast(StoreDetailActivity.this, result);
                }
            } else {
                ToastHelper.showToast(StoreDetailActivity.this, R.string.no_network);
            }
        }
    };

    private final ProgressDlgUiCallback<GbResponse<Store>> mGetStoreDetailUICallback = new ProgressDlgUiCallback<GbResponse<Store>>(this) {
        @Override
        protected void processResult(GbResponse<Store> result) {

            if (result != null) {//检查返回状态
                if (result.isSucc()) {
                    Store store = result.getParsedResult();
                    if (store != null) {
                        currentStore = store;
                        // Order matters here. The store must be set before onSetupTabAdapter reads
                        // its policies, and the tabs must exist before setCurrentItem can select
                        // one.
                        updateUI(currentStore);
                        setScreenPageLimit();
                        onSetupTabAdapter(mTabsAdapter);

                        // An all-digit app value under offline_mode picks the starting tab: "1"
                        // opens the deposit-policy tab and "0" opens the extract tab.
                        String mode = (String) AppManager.getAppManager().getVal("offline_mode");
                        if (BigNumber.isDigits(mode)) {
                            mViewPager.setCurrentItem(Integer.parseInt(mode));
                        }
                    }
                } else {
                    ToastHelper.showToast(StoreDetailActivity.this, result);
                }
            } else {
                ToastHelper.showToast(StoreDetailActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Created while the activity is built, so it is bound to that thread's looper and the poll
     * runnable runs on the same thread.
     */
    private Handler myHandler = new Handler();

    private Runnable mListReceiptWithCacheRunnable = new Runnable() {
        @Override
        public void run() {

            // Cancelling the earlier poll first keeps at most one receipt request running.
            try {
                if (mListReceiptWithCacheJob != null) {
                    mListReceiptWithCacheJob.cancelJob();
                    mListReceiptWithCacheJob = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mListReceiptWithCacheJob = StoreGoldManager.getInstance().listReceiptWithCache(StoreDetailActivity.this, mListReceiptWithCacheUiCallback);
            // Calling removeCallbacks before postDelayed leaves a single pending run. The loop
            // therefore repeats every 3000 ms instead of multiplying when the runnable has been
            // posted more than once.
            myHandler.removeCallbacks(mListReceiptWithCacheRunnable);
            myHandler.postDelayed(mListReceiptWithCacheRunnable, 3000);
        }
    };
    private ConcurrentManager.IUiCallback<GbResponse<String>> mListReceiptWithCacheUiCallback = new ConcurrentManager.IUiCallback<GbResponse<String>>() {
        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<String> response) {

            // Polling ends only on a successful response with a non-empty order number. The job is
            // cancelled, the confirm screen opens for that order and this activity finishes.
            if (response != null && response.isSucc()) {
                String orderNo = response.getParsedResult();
                if (!TextUtils.isEmpty(orderNo)) {
                    try {
                        if (mListReceiptWithCacheJob != null) {
                            mListReceiptWithCacheJob.cancelJob();
                            mListReceiptWithCacheJob = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    StoreGoldConfirmActivity.startActivity(StoreDetailActivity.this, orderNo);
                    finish();
                }
            }
        }

        @Override
        public void onProgressUpdate(int percent) {

        }

        @Override
        public void onCancelled() {

        }
    };


    /**
     * Slides the view down by its own height, then sets it GONE. If the slide is cancelled, the
     * view is left to the animation that replaced it.
     */
    private void hide(final View view) {
        // The slide distance is the view's current measured height, so a view that has not been
        // laid out yet (height 0) does not move before it is hidden.
        final ViewPropertyAnimator animator = view.animate()
                .translationY(view.getHeight())
                .setInterpolator(INTERPOLATOR)
                .setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animator) {}
            private boolean mCancelled;
            @Override public void onAnimationCancel(Animator animator) { mCancelled = true; }
            @Override public void onAnimationRepeat(Animator animator) {}
            @Override public void onAnimationEnd(Animator animator) { if (!mCancelled) view.setVisibility(View.GONE); }
        });
        animator.start();
    }

    /**
     * Mirror of hide: it slides the view back to translation 0 and sets it VISIBLE only when the
     * slide ends, unless another animation cancelled this one.
     */
    private void show(final View view) {
        final ViewPropertyAnimator animator = view.animate()
                .translationY(0)
                .setInterpolator(INTERPOLATOR)
                .setDuration(200);
        animator.setListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animator) {}
            private boolean mCancelled;
            @Override public void onAnimationCancel(Animator animator) { mCancelled = true; }
            @Override public void onAnimationRepeat(Animator animator) {}
            @Override public void onAnimationEnd(Animator animator) { if (!mCancelled) view.setVisibility(View.VISIBLE); }
        });
        animator.start();
    }
}
