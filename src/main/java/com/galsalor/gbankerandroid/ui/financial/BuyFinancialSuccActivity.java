/*
 * Shows the result screen after a financial order is bought. startActivity packs the order detail
 * into the intent with Parceler; initData unpacks it, fills the amount, rate and date views by the
 * order's sub-type, and starts a promotion-image query. When the order carries reward-share data,
 * a share dialog is also offered. The Done menu item checks whether the user must be told about
 * electronic contracts, then opens the order history screen and closes this one. mShareHelper is
 * shared state: the share callback creates it, and both the menu handler and the back handler
 * dismiss it.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.gifts.GiftsManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.myusercode.MyUserCodeManager;
import com.galsalor.gbankerandroid.biz.notice.NoticeManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.MyCashInfo;
import com.galsalor.gbankerandroid.model.gift.GiftShareResult;
import com.galsalor.gbankerandroid.model.myusercode.MyUserCode;
import com.galsalor.gbankerandroid.model.myusercode.ShareData;
import com.galsalor.gbankerandroid.model.notice.PromotionInfo;
import com.galsalor.gbankerandroid.model.order.FinanceOrderStatusDetail;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.history.FinanceWaterActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.galsalor.gbankerandroid.util.ShareHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

public class BuyFinancialSuccActivity extends BaseActivity {

    /**
     * Intent extra key: startActivity writes the order detail under this key and parseIntent reads
     * it back.
     */
    public static final String BUNDLE_KEY_ARG_FINANCE_ORDER_STATUS_DETAIL = "FinanceOrderStatusDetail";

    @InjectView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @InjectView(R.id.tv_deposit_name_and_rate)
    TextView tvDepositNameAndRate;
    @InjectView(R.id.tv_deposit_rate)
    TextView tvDepositRate;
    @InjectView(R.id.pay_cash_deposit_name_ll)
    LinearLayout payCashDepositNameLl;
    @InjectView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @InjectView(R.id.pay_cash_balance_title)
    TextView payCashBalanceTitle;
    @InjectView(R.id.tv_balance_pay_money)
    TextView tvBalancePayMoney;
    @InjectView(R.id.pay_online_money_title)
    TextView payOnlineMoneyTitle;
    @InjectView(R.id.tv_pay_online_money)
    TextView tvPayOnlineMoney;
    @InjectView(R.id.tv_start_time)
    TextView tvStartTime;
    @InjectView(R.id.tv_end_time)
    TextView tvEndTime;
    @InjectView(R.id.tv_principal_and_interest_time)
    TextView mTvPrincipalAndInterest;
    @InjectView(R.id.tv_start_time_title)
    TextView tvStartTimeTitle;
    @InjectView(R.id.tv_end_time_title)
    TextView tvEndTimeTitle;
    @InjectView(R.id.pay_cash_interest_date_end_container)
    LinearLayout payCashInterestDateEndContainer;
    @InjectView(R.id.buy_financial_suss_discount_ll)
    LinearLayout mLlBuyFinancialSussDiscount;
    @InjectView(R.id.tv_pay_discount_money)
    TextView mTvPayDiscount;
    @InjectView(R.id.iv_buy_succ_ad)
    ImageView mIvBuyGoldSucc;//广告图片

    /**
     * Stays null when the intent has no extra under the key. initData then skips every order-based
     * field and the reward share.
     */
    private FinanceOrderStatusDetail mFinanceOrderStatusDetail;
    /**
     * Null until a share dialog has been built. It is checked for null before each dismiss.
     */
    ShareHelper mShareHelper;

    /**
     * Does nothing when either argument is null, so callers get no error and no screen.
     */
    public static void startActivity(final Context context, final FinanceOrderStatusDetail financeOrderStatusDetail) {
        if (financeOrderStatusDetail != null && context != null) {
            Intent intent = new Intent(context, BuyFinancialSuccActivity.class);
            intent.putExtra(BUNDLE_KEY_ARG_FINANCE_ORDER_STATUS_DETAIL, Parcels.wrap(financeOrderStatusDetail));
            context.startActivity(intent);
        }
    }


    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_financial_succ;
    }

    @Override
    protected void getBundleData(Bundle data) {
        super.getBundleData(data);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Must run first, because everything below reads mFinanceOrderStatusDetail.
        parseIntent();
        if (mFinanceOrderStatusDetail != null) {
            tvOrderMoney.setText(StringHelper.toRmb(mFinanceOrderStatusDetail.getOrderMoney()));
            tvDepositNameAndRate.setText(mFinanceOrderStatusDetail.getOrderDescription());
            tvTotalMoney.setText(StringHelper.toRmb(mFinanceOrderStatusDetail.getPayMoney()));
            tvBalancePayMoney.setText(StringHelper.toRmb(mFinanceOrderStatusDetail.getBalanceMoney()));
            tvPayOnlineMoney.setText(StringHelper.toRmb(mFinanceOrderStatusDetail.getThirdPayMoney()));
            // Only a strictly positive change rate counts as a rate boost. Zero or negative falls
            // to the coupon branch, which shows the coupon money after a "-¥" prefix.
            if (mFinanceOrderStatusDetail.getChangeRate() > 0) {
                mTvPayDiscount.setText("加息" + StringHelper.toPercent(mFinanceOrderStatusDetail.getChangeRate()));
            }
            else {
                mTvPayDiscount.setText("-¥" + StringHelper.toRmb(mFinanceOrderStatusDetail.getCouponMoney()));
            }

            // Only sub-types 5 and 6 set the rate and date views. Any other sub-type leaves them
            // as the layout defines them.
            if (mFinanceOrderStatusDetail.getSubType() == 5) {
                // The rate shown is the real rate plus the change rate, summed before formatting.
                // So a boost from the discount row is already included here.
                tvDepositRate.setText(StringHelper.toPercent((mFinanceOrderStatusDetail.getRealRate() + mFinanceOrderStatusDetail.getChangeRate())));
                tvStartTimeTitle.setText("计息日");
                tvEndTimeTitle.setText("到期日");
                // Dates for this sub-type are passed to DateHelper with "yyyy-MM-dd" for both
                // patterns. The "%s" format adds nothing beyond the string itself.
                tvStartTime.setText(String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mFinanceOrderStatusDetail.getStartTime())));
                tvEndTime.setText(String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mFinanceOrderStatusDetail.getEndTime())));
            }
            else if (mFinanceOrderStatusDetail.getSubType() == 6) {
                // This sub-type hides the discount row entirely, so the text set above is never
                // seen.
                mLlBuyFinancialSussDiscount.setVisibility(View.GONE);
                mTvPrincipalAndInterest.setText(String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mFinanceOrderStatusDetail.getEndTime())));
                // Equal bounds show a single rate; otherwise a range is shown, such as
                // toPercent(min) + "~" + toPercent(max).
                if (mFinanceOrderStatusDetail.getMinRate() == mFinanceOrderStatusDetail.getMaxRate()) {
                    tvDepositRate.setText(StringHelper.toPercent(mFinanceOrderStatusDetail.getMinRate()));
                }
                else {
                    tvDepositRate.setText(StringHelper.toPercent(mFinanceOrderStatusDetail.getMinRate()) + "~" + StringHelper.toPercent(mFinanceOrderStatusDetail.getMaxRate()));
                }
                tvStartTimeTitle.setText("计息日");
                tvEndTimeTitle.setText("到期日");
                // Unlike sub-type 5, the pattern given for these dates includes a time of day,
                // with "yyyy-MM-dd" as the other pattern.
                tvStartTime.setText(String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", mFinanceOrderStatusDetail.getStartTime())));
                tvEndTime.setText(String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", mFinanceOrderStatusDetail.getEndTime())));
            }
            // The reward share is offered only when the share URL, activity code and description
            // are all non-empty.
            if(!TextUtils.isEmpty(mFinanceOrderStatusDetail.getRewardShareUrl()) && !TextUtils.isEmpty(mFinanceOrderStatusDetail.getRewardActCode()) && !TextUtils.isEmpty(mFinanceOrderStatusDetail.getRewardDescription())) {
                showHongbao(mFinanceOrderStatusDetail.getRewardActCode(), mFinanceOrderStatusDetail.getRewardShareUrl(), mFinanceOrderStatusDetail.getRewardDescription());
            }
        }

        // Runs whether or not an order detail was parsed. The result lands in
        // mUpdateMyDeductiblesCallback.
        NoticeManager.getInstance().getPromotionInfoListQueryer(this, 1, mUpdateMyDeductiblesCallback);

    }

    /**
     * A missing intent or a missing extra leaves the field unchanged, which is null on first use.
     */
    private void parseIntent() {
        final Intent intent = getIntent();
        if (intent != null) {
            final Parcelable parcelable = intent.getParcelableExtra(BUNDLE_KEY_ARG_FINANCE_ORDER_STATUS_DETAIL);
            if (parcelable != null) {
                mFinanceOrderStatusDetail = Parcels.unwrap(parcelable);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns. Code that reads the @InjectView
        // fields before this point sees null.
        ButterKnife.inject(this);
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_buy_gold_success;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The VdsAgent calls bracket the handler: this one reports the selection, and the one at
        // the end reports whether it was handled.
        VdsAgent.onOptionsItemSelected(this, item);
        // Any open share dialog is closed before any menu item is handled.
        if (mShareHelper != null) {
            mShareHelper.dismiss();
        }
        switch (item.getItemId()) {
            case R.id.menu_done:
                // A logged-out user pressing Done gets no navigation from this branch. The phone
                // number comes from the stored user info.
                if (LoginManager.getInstance().isLoggedIn(this)) {
                    VerifyManager.getInstance().queryUserHasRealInfo(this, LoginManager.getInstance().getUserInfo(this).getPhone(), queryUserHasRealInfoUiCallback);
                }
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void onBackPressed() {
        // Dismisses the share dialog after the default back handling.
        super.onBackPressed();
        if (mShareHelper != null) {
            mShareHelper.dismiss();
        }
    }

    private void gotoFinanceWater() {
        FinanceWaterActivity.startActivity(this, -1, 1);
    }

    /**
     * Handles the real-info check started by Done. A failed response does nothing, so the screen
     * stays open. A null result is treated as no network.
     */
    protected ConcurrentManager.IUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback = new ConcurrentManager.IUiCallback<GbResponse<RealInfo>>() {
        @Override
        public final void onPreExecute() {

        }

        @Override
        public final void onProgressUpdate(final int percent) {

        }

        @Override
        public final void onPostExecute(final GbResponse<RealInfo> result) {
            if (result == null) {
                ToastHelper.showToast(BuyFinancialSuccActivity.this, R.string.no_network);
                return;
            }
            if (result.isSucc()) {
                if (result.getParsedResult().isElectronicVisaRemind()) {
                    // The dialog cannot be cancelled, so the user must choose a button. Only these
                    // two buttons lead on.
                    IOSAlertDialog mWechatDialog = new IOSAlertDialog(BuyFinancialSuccActivity.this).builder().setCancelable(false).setTitle("签署协议通知").setMessage("为了让您的投资更有法律保障，黄金钱包已接入电子合同系统，您稍后可以在我的账户－订单详情中查看您的投资协议。").setNegativeButton("不再提醒", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Turning the reminder off first calls the server; navigation happens
                            // only once mVerifyCAQueryUICallback sees success.
                            VerifyManager.getInstance().cancelCARemindQuery(BuyFinancialSuccActivity.this, mVerifyCAQueryUICallback);
                        }
                    }).setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Opens the order history and then closes this screen, so back does
                            // not return here.
                            gotoFinanceWater();
                            finish();
                        }
                    });
                    mWechatDialog.show();
                }
                else{
                    gotoFinanceWater();
                    finish();
                }
            }

        }

        @Override
        public final void onCancelled() {

        }
    };


    /**
     * Result of turning off the contract reminder: on success it goes on to the order history;
     * otherwise it shows the server's error or a no-network toast and stays here.
     */
    private ProgressDlgUiCallback<GbResponse> mVerifyCAQueryUICallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(final GbResponse result) {
            if (result != null) {
                if (result.isSucc()) {
                    gotoFinanceWater();
                    finish();
                }
                else {
                    ToastHelper.showToast(BuyFinancialSuccActivity.this, result);
                }
            } else {
                ToastHelper.showToast(BuyFinancialSuccActivity.this, R.string.no_network);
            }
        }
    };

    // 展示推广广告图片
    private final ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>> mUpdateMyDeductiblesCallback = new ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>>(this) {
        @Override
        protected void processResult(final GbResponse<List<PromotionInfo>> result) {
            if (result != null) {
                if (result.isSucc()) {
                    final List<PromotionInfo> promotionInfoList = result.getParsedResult();
                    // Only the first promotion is used; an empty or null list leaves the image
                    // view untouched.
                    if (promotionInfoList != null && promotionInfoList.size() > 0) {
                        String imgUrl = promotionInfoList.get(0).getImgUrl();
                        if (!TextUtils.isEmpty(imgUrl)) {
                            ImageLoader.getInstance().displayImage(imgUrl, mIvBuyGoldSucc, ImageUtils.getDisplayImageOptions());
                            // The click listener is attached only when the first promotion has a
                            // link; without one the image shows but does nothing. A click logs the
                            // "clk_ad" event before opening the link in the web activity.
                            if (!TextUtils.isEmpty(promotionInfoList.get(0).getLink())) {
                                mIvBuyGoldSucc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        UmsAgent.onEvent(BuyFinancialSuccActivity.this, getPageName(), "clk_ad");
                                        GalsalorWapActivity.startActivity(BuyFinancialSuccActivity.this, promotionInfoList.get(0).getLink());
                                    }
                                });
                            }
                        }
                    }

                }
                else {
                    ToastHelper.showToast(BuyFinancialSuccActivity.this, result);
                }
            } else {
                ToastHelper.showToast(BuyFinancialSuccActivity.this, R.string.no_network);
            }
        }
    };


    /**
     * Fetches the share content for the reward activity. The callback keeps the code, URL and
     * description so it can build the dialog once the response arrives.
     */
    private void showHongbao(String rewardActCode, String rewardShareUrl, String rewardDescription) {
        MyUserCodeManager.getInstance()
                .getWapShareInfo(this, rewardActCode,
                        new GetMyUserGetUserCodeUICallback(
                                this, rewardActCode, rewardShareUrl, rewardDescription));
    }

    /**
     * Builds and shows the reward share dialog from the share-info response. A failed response, a
     * missing user code or missing share data shows nothing, and only a null response gives a
     * toast.
     */
    class GetMyUserGetUserCodeUICallback extends ProgressDlgUiCallback<GbResponse<MyUserCode>> {
        String rewardActCode;
        String rewardShareUrl;
        String rewardDescription;
        public GetMyUserGetUserCodeUICallback(Context context, String rewardActCode, String rewardShareUrl, String rewardDescription) {
            super(context, true);
            this.rewardActCode = rewardActCode;
            this.rewardShareUrl = rewardShareUrl;
            this.rewardDescription = rewardDescription;
        }

        @Override
        protected void processResult(GbResponse<MyUserCode> result) {
            if (null == result) {
                ToastHelper.showToast(BuyFinancialSuccActivity.this, R.string.no_network);
                return;
            }

            if (result.isSucc()) {
                final MyUserCode myUserCode = result.getParsedResult();
                if (null != myUserCode) {
                    final ShareData shareData = myUserCode.getShareData();
                    if (null != shareData) {
                        // Runs when the user picks a platform. It confirms the gift share using
                        // the order's reward code, then reports the share with the platform id
                        // turned into a string.
                        final ShareHelper.OnSharePlatformClickListener onSharePlatformClickListener = new ShareHelper.OnSharePlatformClickListener() {
                            @Override
                            public void onPlatformClick(int platformId) {
                                // 调用分享接口
                                if (!TextUtils.isEmpty(rewardActCode)) {
                                    GiftsManager.getInstance().confirmOrderGiftShare(BuyFinancialSuccActivity. this, mFinanceOrderStatusDetail.getRewardCode(), mQueryConfirmOrderGiftShareUiCallback);
                                    MyUserCodeManager.getInstance().shareInSuccessQueryer(BuyFinancialSuccActivity.this, rewardActCode, platformId + "", null);
                                }
                            }
                        };

                        // Title, description and image come from the server's share data, but the
                        // link is always the order's reward share URL.
                        mShareHelper = new ShareHelper(BuyFinancialSuccActivity.this, shareData.getTitle(), shareData.getDescription(), rewardShareUrl, shareData.getImageUrl());
                        mShareHelper.showShareGiftDialogCenter(rewardDescription, onSharePlatformClickListener, true);
                    }
                }
            }
        }
    }


    /**
     * Result of confirming the gift share: any non-zero response code shows the server's message.
     * A null or failed response is ignored without a message.
     */
    private final ProgressDlgUiCallback<GbResponse<GiftShareResult>> mQueryConfirmOrderGiftShareUiCallback = new ProgressDlgUiCallback<GbResponse<GiftShareResult>>(this, false) {
        @Override
        protected void processResult(GbResponse<GiftShareResult> result) {
            if (result != null && result.isSucc()) {
                final GiftShareResult giftShareResult = result.getParsedResult();
                if (giftShareResult != null) {
                    if (giftShareResult.getResponseCode() != 0) {
                        ToastHelper.showToast(BuyFinancialSuccActivity.this, giftShareResult.getMessage());
                    }
                }
            }
        }
    };

    /**
     * 加载账户资金表信息(余额）
     */
    private class LoadAccountCashCallback extends ProgressDlgUiCallback<GbResponse<MyCashInfo>>{

        /**
         * The view to update is passed in, so the callback can fill any text view, not one field
         * of this activity.
         */
        private Context mContext;
        private TextView mRefCashAmount;
        public LoadAccountCashCallback(Context context, TextView tvCashAmount) {
            super(context);
            mContext = context;
            mRefCashAmount = tvCashAmount;
        }

        @Override
        protected void processResult(GbResponse<MyCashInfo> result) {
            if (result.isSucc()) {
                final MyCashInfo myCashInfo = result.getParsedResult();
                if (null != myCashInfo && null != mRefCashAmount) {
                    final long rpFen = myCashInfo.getAccountMoney();
                    // Negative amounts are skipped, so the view keeps its text. Zero is still
                    // shown.
                    if (rpFen >= 0) {
                        mRefCashAmount.setText(StringHelper.toRmb(rpFen, true));
                    }
                }
            } else {
                ToastHelper.showToast(BuyFinancialSuccActivity.this, result);
            }
        }
    }
}
