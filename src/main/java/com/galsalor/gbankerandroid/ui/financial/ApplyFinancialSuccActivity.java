/*
 * Shows the details of a finance order after it is applied for. The detail arrives as a
 * Parceler-wrapped extra, which initData unwraps through parseIntent and writes into the bound
 * text views. initData then requests promotions, and the first one becomes a clickable ad image.
 * If the detail carries a reward share URL, act code and description, share info is fetched and a
 * share-gift dialog opens; its platform clicks confirm the gift share and report the share. The
 * done menu item checks real-name info and then either shows an e-contract notice or opens the
 * finance history and finishes.
 */
package com.galsalor.gbankerandroid.ui.financial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.NavUtils;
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
import com.galsalor.gbankerandroid.model.order.FinanceCurrentApplyDetail;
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

public class ApplyFinancialSuccActivity extends BaseActivity {

    /**
     * Extra key that startActivity writes and parseIntent reads; both must use this same key.
     */
    public static final String BUNDLE_KEY_ARG_FINANCE_ORDER_STATUS_DETAIL = "FinanceOrderStatusDetail";

    /**
     * These fields are bound through the generated injector when ButterKnife.inject runs in
     * onCreate. They are null before that call and after a reset.
     */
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
    @InjectView(R.id.tv_start_time_title)
    TextView tvStartTimeTitle;
    @InjectView(R.id.iv_buy_succ_ad)
    ImageView mIvBuyGoldSucc;

    /**
     * Set only once share info arrives, so it is null before then; onOptionsItemSelected checks it
     * before dismissing.
     */
    ShareHelper mShareHelper;

    /**
     * Handles the promotion request made at the end of initData. Only the first entry is used, so
     * with three promotions, entries 1 and 2 are ignored.
     */
    private final ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>> mUpdateMyDeductiblesCallback = new ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>>(this) {
        @Override
        protected void processResult(GbResponse<List<PromotionInfo>> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    final List<PromotionInfo> infos = gbResponse.getParsedResult();
                    if (infos != null && infos.size() > 0) {
                        final String url = infos.get(0).getImgUrl();
                        // With no image URL, nothing is displayed and no click listener is set.
                        if (!TextUtils.isEmpty(url)) {
                            ImageLoader.getInstance().displayImage(url, mIvBuyGoldSucc, ImageUtils.getDisplayImageOptions());
                            // The image becomes clickable only when the first promotion also has a
                            // link; otherwise it is just shown.
                            if (!TextUtils.isEmpty(infos.get(0).getLink())) {
                                mIvBuyGoldSucc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View view) {
                                        VdsAgent.onClick(this, view);
                                        // Logs the ad click under this page's name before opening
                                        // the promotion link with GalsalorWapActivity.
                                        UmsAgent.onEvent(ApplyFinancialSuccActivity.this, getPageName(), "clk_ad");
                                        GalsalorWapActivity.startActivity(ApplyFinancialSuccActivity.this, infos.get(0).getLink());
                                    }
                                });
                            }
                        }

                    }
                } else {
                    //异常情况
                    ToastHelper.showToast(ApplyFinancialSuccActivity.this, gbResponse);
                }
            } else {
                //网络错误
                ToastHelper.showToast(ApplyFinancialSuccActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Unwrapped from the intent and stays null if the extra is missing. In that case initData
     * leaves the text views untouched but still requests promotions.
     */
    private FinanceCurrentApplyDetail mFinanceOrderStatusDetail;

    /**
     * Returns silently when either argument is null. The detail is wrapped with Parcels so it can
     * travel as a Parcelable extra.
     */
    public static void startActivity(Context context, FinanceCurrentApplyDetail financeOrderStatusDetail) {
        if (financeOrderStatusDetail == null || context == null) {
            return;
        }
        final Intent intent = new Intent(context, ApplyFinancialSuccActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_FINANCE_ORDER_STATUS_DETAIL, Parcels.wrap(financeOrderStatusDetail));
        context.startActivity(intent);
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_financial_succ;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Must run first, because every value written below comes from the detail it sets.
        parseIntent();
        if (mFinanceOrderStatusDetail != null) {
            // The order money fills both the order amount and the total amount fields.
            tvOrderMoney.setText(StringHelper.toRmb(mFinanceOrderStatusDetail.getOrderMoney()));
            tvDepositNameAndRate.setText(mFinanceOrderStatusDetail.getOrderDescription());
            tvTotalMoney.setText(StringHelper.toRmb(mFinanceOrderStatusDetail.getOrderMoney()));
            tvBalancePayMoney.setText(StringHelper.toRmb(mFinanceOrderStatusDetail.getBalanceMoney()));
            tvPayOnlineMoney.setText(StringHelper.toRmb(mFinanceOrderStatusDetail.getThirdPayMoney()));
            // Formatting with "%s" returns the DateHelper result unchanged, or the text "null" if
            // that result is null.
            tvStartTime.setText(String.format(
                    Locale.CHINA,
                    "%s",
                    DateHelper.format("yyyy-MM-dd",
                            "yyyy-MM-dd",
                            mFinanceOrderStatusDetail.getStartTime())
                    ));

            tvDepositRate.setText(StringHelper.toPercent(mFinanceOrderStatusDetail.getRealRate()));

            // The share-gift flow starts only when all three reward fields are non-empty; if any
            // one is empty, no share info is fetched.
            if (!TextUtils.isEmpty(mFinanceOrderStatusDetail.getRewardShareUrl()) && !TextUtils.isEmpty(mFinanceOrderStatusDetail.getRewardActCode()) && !TextUtils.isEmpty(mFinanceOrderStatusDetail.getRewardDescription())) {
                showHongbao(mFinanceOrderStatusDetail.getRewardActCode(), mFinanceOrderStatusDetail.getRewardShareUrl(), mFinanceOrderStatusDetail.getRewardDescription());
            }
        }
        // Runs whether or not a detail was found, and the result is handled by
        // mUpdateMyDeductiblesCallback.
        NoticeManager.getInstance().getPromotionInfoListQueryer(
                this,
                1,
                mUpdateMyDeductiblesCallback
        );
    }

    /**
     * Leaves the detail unchanged when there is no intent or no extra under the key, so it stays
     * null on a launch without the extra.
     */
    private void parseIntent() {
        final Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        final Parcelable detailParcelable = intent.getParcelableExtra(BUNDLE_KEY_ARG_FINANCE_ORDER_STATUS_DETAIL);
        if (detailParcelable != null) {
            mFinanceOrderStatusDetail = (FinanceCurrentApplyDetail) Parcels.unwrap(detailParcelable);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields once super.onCreate returns; they are null until this line.
        ButterKnife.inject(this);
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_buy_gold_success;
    }

    /**
     * Any menu click first dismisses an open share dialog, and the done item then starts the
     * real-info check. The click is passed on to the superclass on every path, and its handled
     * result is reported to VdsAgent.
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (mShareHelper != null) {
            mShareHelper.dismiss();
        }
        switch (item.getItemId()) {
            case R.id.menu_done:
                // For a user who is not logged in, the done item does nothing here beyond the
                // superclass handling. Otherwise the stored user's phone is the query key.
                if (LoginManager.getInstance().isLoggedIn(this)) {
                    VerifyManager.getInstance().queryUserHasRealInfo(this, LoginManager.getInstance().getUserInfo(this).getPhone(), queryUserHasRealInfoUiCallback);
                }
                break;
            default:
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Only onPostExecute acts. A null or failed result leaves the screen open with no message.
     */
    protected ConcurrentManager.IUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback = new ConcurrentManager.IUiCallback<GbResponse<RealInfo>>() {
        public final void onPreExecute() {
        }

        public final void onProgressUpdate(int percent) {
        }

        public final void onPostExecute(GbResponse<RealInfo> result) {
            if (result != null && result.isSucc()) {
                if (result.getParsedResult() != null && result.getParsedResult().isElectronicVisaRemind()) {
                    IOSAlertDialog mWechatDialog = new IOSAlertDialog(ApplyFinancialSuccActivity.this)
                            .builder()
                            .setCancelable(false)
                            .setTitle("签署协议通知")
                            .setMessage("为了让您的投资更有法律保障，黄金钱包已接入电子合同系统，您稍后可以在我的账户－订单详情中查看您的投资协议。")
                            .setNegativeButton("不再提醒", new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    // "Do not remind again" sends the cancel request, and the
                                    // screen is left only after mVerifyCAQueryUICallback sees
                                    // success.
                                    VerifyManager.getInstance().cancelCARemindQuery(ApplyFinancialSuccActivity.this, mVerifyCAQueryUICallback);
                                }
                            })
                            .setPositiveButton("我知道了", new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    FinanceWaterActivity.startActivity(ApplyFinancialSuccActivity.this, -1);
                                    finish();
                                }
                            });
                    mWechatDialog.show();
                } else {
                    // Without the reminder, the history screen is opened with an extra argument of
                    // 1, unlike the dialog paths, which pass only -1.
                    FinanceWaterActivity.startActivity(ApplyFinancialSuccActivity.this, -1, 1);
                    finish();
                }
            }
        }

        public final void onCancelled() {
        }
    };

    @Override
    public void onBackPressed() {
        // After the default back handling, navigates up to the parent activity within the same
        // task.
        super.onBackPressed();
        NavUtils.navigateUpFromSameTask(this);
    }

    /**
     * Called only from initData, after all three reward fields were found non-empty. The act code
     * keys the share-info request, and all three values are carried into the callback.
     */
    private void showHongbao(String rewardActCode, String rewardShareUrl, String rewardDescription) {
        MyUserCodeManager.getInstance().getWapShareInfo(this, rewardActCode, new GetMyUserGetUserCodeUICallback(this, rewardActCode, rewardShareUrl, rewardDescription));
    }

    /**
     * Keeps the reward values passed to showHongbao, because the share listener and dialog need
     * them after the request returns.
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
        protected void processResult(GbResponse<MyUserCode> gbResponse) {
            // A null response shows the no-network toast. An unsuccessful response, or one without
            // a user code or share data, shows nothing.
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    MyUserCode myUserCode = gbResponse.getParsedResult();
                    if (myUserCode != null) {
                        final ShareData shareData = myUserCode.getShareData();
                        if (shareData != null) {
                            ShareHelper.OnSharePlatformClickListener listener = new ShareHelper.OnSharePlatformClickListener() {
                                @Override
                                public void onPlatformClick(int id) {
                                    // The act code is non-empty whenever this callback was created
                                    // by showHongbao.
                                    if(!TextUtils.isEmpty(rewardActCode)) {
                                        // Confirms the gift share with the reward code from the
                                        // order detail, then reports the share without a callback.
                                        // The platform id becomes a string, so platform 3 is sent
                                        // as "3".
                                        GiftsManager.getInstance().confirmOrderGiftShare(ApplyFinancialSuccActivity.this, mFinanceOrderStatusDetail.getRewardCode(), mQueryConfirmOrderGiftShareUiCallback);
                                        MyUserCodeManager.getInstance().shareInSuccessQueryer(ApplyFinancialSuccActivity.this, rewardActCode, id + "", null);
                                    }
                                }
                            };
                            // Title, description and image come from the share data, but the link
                            // is the reward share URL from the order detail.
                            mShareHelper = new ShareHelper(
                                    ApplyFinancialSuccActivity.this,
                                    shareData.getTitle(),
                                    shareData.getDescription(),
                                    rewardShareUrl,
                                    shareData.getImageUrl()
                            );
                            // Replaces any earlier helper reference. The dialog shows the reward
                            // description and sends platform clicks to the listener above.
                            mShareHelper.showShareGiftDialogCenter(rewardDescription, listener, true);

                        }
                    }
                }
            } else {
                ToastHelper.showToast(ApplyFinancialSuccActivity.this, R.string.no_network);
            }
        }

    }

    /**
     * Writes the account cash amount into the given text view when the response succeeds, and
     * shows the response as a toast when it fails.
     */
    private class LoadAccountCashCallback extends ProgressDlgUiCallback<GbResponse<MyCashInfo>> {
        private Context mContext;
        private TextView mRefCashAmount;

        public LoadAccountCashCallback(Context context, TextView tvCashAmount) {
            super(context);
            mContext = context;
            mRefCashAmount = tvCashAmount;
        }

        @Override
        protected void processResult(GbResponse<MyCashInfo> gbResponse) {
            if (gbResponse.isSucc()) {
                MyCashInfo myCashInfo = gbResponse.getParsedResult();
                if (myCashInfo != null && mRefCashAmount != null) {
                    long deductible = myCashInfo.getAccountMoney();
                    // Zero is still shown; only negative amounts leave the view unchanged.
                    if (deductible >= 0) {
                        mRefCashAmount.setText(StringHelper.toRmb(deductible, true));
                    }
                }
            } else {
                //异常情况
                ToastHelper.showToast(ApplyFinancialSuccActivity.this, gbResponse);
            }
        }
    }

    private ProgressDlgUiCallback<GbResponse> mVerifyCAQueryUICallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse result) {
            if (result != null) {
                if (result.isSucc()) {
                    FinanceWaterActivity.startActivity(ApplyFinancialSuccActivity.this, -1);
                    finish();
                } else {
                    //异常情况
                    ToastHelper.showToast(ApplyFinancialSuccActivity.this, result);
                }
            } else {
                //网络错误
                ToastHelper.showToast(ApplyFinancialSuccActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Handles the gift share confirmation. A non-zero response code shows the returned message,
     * while code 0, failed responses and null responses show nothing.
     */
    private final ProgressDlgUiCallback<GbResponse<GiftShareResult>> mQueryConfirmOrderGiftShareUiCallback = new ProgressDlgUiCallback<GbResponse<GiftShareResult>>(this, false) {
        @Override
        protected void processResult(GbResponse<GiftShareResult> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    final GiftShareResult giftShareResult = gbResponse.getParsedResult();
                    if (giftShareResult != null && giftShareResult.getResponseCode() != 0) {
                        ToastHelper.showToast(ApplyFinancialSuccActivity.this, giftShareResult.getMessage());
                    }
                }
            }
        }
    };

}
