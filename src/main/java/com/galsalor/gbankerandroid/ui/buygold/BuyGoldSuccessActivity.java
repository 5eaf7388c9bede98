/*
 * Shows the receipt for a finished gold purchase order and decides where the user goes next.
 * startActivity wraps a BuyOrderStatusDetail with Parceler into the intent, getBundleData unwraps
 * it into buyGoldOrder, and initView fills the injected views in one of four layouts chosen by the
 * order's sub type. initData fetches promotion info and shows the first entry as a clickable ad
 * image. When the order carries reward data, a share dialog is fetched and shown. Any options-menu
 * item queries real-name info, and the answer either shows a contract notice dialog or closes this
 * screen and opens the freeze history or the gold history.
 */
package com.galsalor.gbankerandroid.ui.buygold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.gifts.GiftsManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.myusercode.MyUserCodeManager;
import com.galsalor.gbankerandroid.biz.notice.NoticeManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.gift.GiftShareResult;
import com.galsalor.gbankerandroid.model.myusercode.MyUserCode;
import com.galsalor.gbankerandroid.model.myusercode.ShareData;
import com.galsalor.gbankerandroid.model.notice.PromotionInfo;
import com.galsalor.gbankerandroid.model.order.BuyOrderStatusDetail;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.queryer.freeze.FreezeHistoryQuery;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.freeze.FreezeActivity;
import com.galsalor.gbankerandroid.ui.history.GoldWaterActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.ui.view.SucRowView;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.galsalor.gbankerandroid.util.ShareHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.parceler.Parcels;

public class BuyGoldSuccessActivity extends BaseActivity {

    /**
     * Intent extra key that is shared by startActivity, which writes it, and getBundleData, which
     * reads it.
     */
    private static final String BUNDLE_ARG_KEY_BUY_GOLD_ORDER = "buyGoldOrder";
    /**
     * Null until reward share info arrives in GetMyUserGetUserCodeUICallback. It is dismissed on
     * back press and on any options-menu item, which is why both places check for null first.
     */
    ShareHelper mShareHelper;

    /**
     * Handles the promotion list from initData. On success, only the first entry is used, and only
     * if its image URL is non-empty. A null response toasts the no-network message, and a failed
     * one toasts the server's message.
     */
    private final ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>> mUpdateMyDeductiblesCallback =
            new ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>>(this) {
                @Override
                protected void processResult(GbResponse<List<PromotionInfo>> gbResponse) {
                    if (gbResponse != null) {
                        if (gbResponse.isSucc()) {
                            List<PromotionInfo> myDeductibleSummary = gbResponse.getParsedResult();
                            if (myDeductibleSummary != null) {
                                if (myDeductibleSummary.size() > 0) {
                                    final List<PromotionInfo> infos = myDeductibleSummary;
                                    // Example: a list of three promotions still shows only the
                                    // first one's image, and an empty list leaves the ad view
                                    // untouched.
                                    String url = infos.get(0).getImgUrl();
                                    if (!TextUtils.isEmpty(url)) {
                                        ImageLoader.getInstance().displayImage(url, mIvBuyGoldSucc, ImageUtils.getDisplayImageOptions());

                                        // The click listener is attached only when a link exists,
                                        // so an image without a link is shown but does nothing
                                        // when tapped.
                                        if (!TextUtils.isEmpty(infos.get(0).getLink())) {
                                            mIvBuyGoldSucc.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    UmsAgent.onEvent(BuyGoldSuccessActivity.this, getPageName(), "clk_ad");
                                                    GalsalorWapActivity.startActivity(BuyGoldSuccessActivity.this, infos.get(0).getLink());
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        } else {
                            ToastHelper.showToast(BuyGoldSuccessActivity.this, gbResponse);
                        }
                    } else {
                        ToastHelper.showToast(BuyGoldSuccessActivity.this, R.string.no_network);
                    }
                }
            };


    /**
     * Answers the real-name query made in onOptionsItemSelected. Only onPostExecute has a body. A
     * null or failed response does nothing, so the screen stays open.
     */
    protected ConcurrentManager.IUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback = new ConcurrentManager.IUiCallback<GbResponse<RealInfo>>() {
        @Override
        public final void onPreExecute() {
        }

        @Override
        public final void onProgressUpdate(int progress) {
        }

        @Override
        public final void onCancelled() {
        }

        @Override
        public final void onPostExecute(GbResponse<RealInfo> gbResponse) {
            if (gbResponse != null && gbResponse.isSucc()) {
                RealInfo mRealInfo = gbResponse.getParsedResult();
                // When a contract reminder is due, a dialog that cannot be cancelled blocks the
                // flow. "不再提醒" sends a cancel request whose answer is handled by
                // mVerifyCAQueryUICallback. "我知道了" closes the screen and opens the gold history
                // for every sub type, without the freeze-history branch used below.
                if (mRealInfo.isElectronicVisaRemind()) {
                    IOSAlertDialog mWechatDialog = new IOSAlertDialog(BuyGoldSuccessActivity.this).builder().setCancelable(false).setTitle("签署协议通知")
                            .setMessage("为了让您的投资更有法律保障，黄金钱包已接入电子合同系统，您稍后可以在我的账户－订单详情中查看您的投资协议。")
                            .setNegativeButton("不再提醒", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    VerifyManager.getInstance().cancelCARemindQuery(BuyGoldSuccessActivity.this, mVerifyCAQueryUICallback);
                                }
                            })
                            .setPositiveButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // finish() only schedules this activity to close, so starting
                                    // the next screen from this context on the following line
                                    // still works.
                                    BuyGoldSuccessActivity.this.finish();
                                    GoldWaterActivity.startActivity(BuyGoldSuccessActivity.this, GoldWaterActivity.START_TYPE_BUY_GOLD);
                                }
                            });
                    mWechatDialog.show();
                } else {
                    BuyGoldSuccessActivity.this.finish();

                    // Example: sub type 11 opens FreezeActivity with the money query flag, while
                    // sub type 1 or 2 opens GoldWaterActivity.
                    int orderType = buyGoldOrder.getSubType();

                    // Sub types 3 and 11 are shown in the freeze history, everything else in the gold history
                    if(orderType == 3 || orderType == 11) {
                        FreezeActivity.startActivity(BuyGoldSuccessActivity.this, FreezeHistoryQuery.FreezeQueryFlag.FREEZE_QUERY_MONEY);
                    } else {
                        GoldWaterActivity.startActivity(BuyGoldSuccessActivity.this, GoldWaterActivity.START_TYPE_BUY_GOLD);
                    }

                }
            }
        }
    };

    /**
     * Runs after the user picks "不再提醒" (the "don't remind again" button). Sub types 3 and 11
     * route to the freeze history here, as in the callback above.
     */
    private ProgressDlgUiCallback<GbResponse> mVerifyCAQueryUICallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse gbResponse) {
            // A null response toasts no-network and a failed one toasts the server message. In
            // both cases the screen stays open and the dialog has already closed.
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    BuyGoldSuccessActivity.this.finish();
                    int orderType = buyGoldOrder.getSubType();

                    if (orderType == 3 || orderType == 11) {
                        FreezeActivity.startActivity(BuyGoldSuccessActivity.this, FreezeHistoryQuery.FreezeQueryFlag.FREEZE_QUERY_MONEY);
                    } else {
                        GoldWaterActivity.startActivity(BuyGoldSuccessActivity.this, GoldWaterActivity.START_TYPE_BUY_GOLD);
                    }
                } else {
                    ToastHelper.showToast(BuyGoldSuccessActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(BuyGoldSuccessActivity.this, R.string.no_network);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the view injector looks up, or injection fails.
        return R.layout.activity_buygold_succ;
    }

    /**
     * Stays null if the intent lacks the extra. initView then fills nothing, and the routing
     * callbacks read its sub type.
     */
    private BuyOrderStatusDetail buyGoldOrder;

    @InjectView(R.id.iv_buy_gold_succ_ad)
    ImageView mIvBuyGoldSucc;

    @InjectView(R.id.tv_buy_title)
    TextView mTvBuyTitle;

    @InjectView(R.id.tv_deposit_name)
    TextView mTvDepositName;

    @InjectView(R.id.tv_deposit_rate)
    TextView mTvDepositRate;

    @InjectView(R.id.tv_deal_price)
    TextView mTvDealPrice;

    @InjectView(R.id.tv_pay_online)
    TextView mTvPayOnlien;

    @InjectView(R.id.tv_pay_balance)
    TextView mTvPayBalance;

    @InjectView(R.id.tv_pay_discount_money)
    TextView mTvPayDiscount;

    @InjectView(R.id.tv_total_money)
    TextView mTvTotalMoney;

    @InjectView(R.id.tv_order_money_diff)
    TextView mTvOrderMoneyDiff;

    @InjectView(R.id.bga_rv_start_time)
    SucRowView mRvStartTime;

    @InjectView(R.id.bga_rv_end_time)
    SucRowView mRvEndTime;

    /**
     * The extra is stored under the same key that getBundleData reads, so this is the entry point
     * that makes initView show data.
     */
    public static void startActivity(Context context, BuyOrderStatusDetail buyGoldOrder) {
        Intent tmp = new Intent(context, BuyGoldSuccessActivity.class);
        tmp.putExtra(BUNDLE_ARG_KEY_BUY_GOLD_ORDER, Parcels.wrap(buyGoldOrder));
        context.startActivity(tmp);
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_buy_gold_success;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    /**
     * Every menu item is handled the same way, whatever its id. When nobody is logged in, no query
     * is made and only the base handling runs, so the screen stays open.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mShareHelper != null) {
            mShareHelper.dismiss();
        }
        if (LoginManager.getInstance().isLoggedIn(this)) {
            VerifyManager.getInstance().queryUserHasRealInfo(this, LoginManager.getInstance().getUserInfo(this).getPhone(), queryUserHasRealInfoUiCallback);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * If the bundle or the extra is missing, buyGoldOrder keeps its current value, which is null
     * on a fresh launch.
     */
    @Override
    protected void getBundleData(Bundle data) {
        super.getBundleData(data);
        if (data != null) {
            Parcelable parcelable = data.getParcelable(BUNDLE_ARG_KEY_BUY_GOLD_ORDER);
            if (parcelable != null) {
                buyGoldOrder = Parcels.unwrap(parcelable);
            }
        }
    }

    /**
     * The sub type decides which rows show. 1 shows weight, price per gram and start date, and
     * hides the end row. 2 adds the end date and a combined rate. 3 and 11 show a money amount,
     * hide the price and retitle the start row. Any other sub type fills only the common fields.
     */
    @Override
    public void initView() {
        if (buyGoldOrder != null) {
            mTvDepositName.setText(buyGoldOrder.getOrderDescription());
            mTvTotalMoney.setText(StringHelper.toRmb(buyGoldOrder.getPayMoney()));
            mTvPayBalance.setText(StringHelper.toRmb(buyGoldOrder.getBalanceMoney()));
            mTvPayOnlien.setText(StringHelper.toRmb(buyGoldOrder.getThirdPayMoney()));
            mTvOrderMoneyDiff.setText(StringHelper.toRmb(buyGoldOrder.getOrderMoneyDiff()));


            // The discount row shows either a rate boost or a coupon amount, never both. Example:
            // a change rate of 0 gives "- " followed by the coupon money in RMB.
            if (buyGoldOrder.getChangeRate() > 0) {
                mTvPayDiscount.setText("加息" + StringHelper.toPercent(buyGoldOrder.getChangeRate()));
            } else {
                mTvPayDiscount.setText("- " + StringHelper.toRmb(buyGoldOrder.getCouponMoney()));
            }

            if (buyGoldOrder.getSubType() == 1) {
                mTvBuyTitle.setText(StringHelper.toG(buyGoldOrder.getOrderGoldWeight()));
                mTvDealPrice.setText(StringHelper.yuanPerG("", buyGoldOrder.getOrderGoldPrice(), "元/克"));
                mRvStartTime.setSummary(DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", buyGoldOrder.getStartTime()));
                mRvEndTime.setVisibility(View.GONE);
            } else if(buyGoldOrder.getSubType() == 2) {
                mTvDealPrice.setText(StringHelper.yuanPerG("", buyGoldOrder.getOrderGoldPrice(), "元/克"));
                mTvBuyTitle.setText(StringHelper.toG(buyGoldOrder.getOrderGoldWeight()));
                if (buyGoldOrder.getRate() > 0) {
                    // The shown rate is the base rate plus the change rate, and it is shown only
                    // when the base rate is positive. Otherwise the rate view keeps its layout
                    // text.
                    mTvDepositRate.setText("(" + StringHelper.toPercent(buyGoldOrder.getRate() + buyGoldOrder.getChangeRate()) + ")");
                }
                mRvStartTime.setSummary(DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", buyGoldOrder.getStartTime()));
                mRvEndTime.setSummary(DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", buyGoldOrder.getEndTime()));
            } else if(buyGoldOrder.getSubType() == 3) {
                mTvDealPrice.setVisibility(View.GONE);
                mTvBuyTitle.setText(StringHelper.toRmb(buyGoldOrder.getOrderMoney()));
                mRvStartTime.setTitle("正式购买日");
                mRvStartTime.setSummary(DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", buyGoldOrder.getStartTime()));
                // Sub type 3 takes its end date from getDueTime, while 2 and 11 use getEndTime.
                mRvEndTime.setSummary(DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", buyGoldOrder.getDueTime()));
            } else if(buyGoldOrder.getSubType() == 11) {
                mTvDealPrice.setVisibility(View.GONE);
                mTvBuyTitle.setText(StringHelper.toRmb(buyGoldOrder.getOrderMoney()));
                mRvStartTime.setTitle("正式购买日");
                mRvStartTime.setSummary(DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", buyGoldOrder.getStartTime()));
                mRvEndTime.setSummary(DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", buyGoldOrder.getEndTime()));
            }

            // The share dialog is requested only when all three reward fields are non-empty. Any
            // empty one skips it silently.
            if (!TextUtils.isEmpty(buyGoldOrder.getRewardShareUrl()) && !TextUtils.isEmpty(buyGoldOrder.getRewardDescription()) && !TextUtils.isEmpty(buyGoldOrder.getRewardActCode())) {
                showHongbao(buyGoldOrder.getRewardActCode(), buyGoldOrder.getRewardShareUrl(), buyGoldOrder.getRewardDescription());
            }

        }
    }

    @Override
    public void initData() {
        // The answer is handled by mUpdateMyDeductiblesCallback, which fills the ad image.
        NoticeManager.getInstance().getPromotionInfoListQueryer(BuyGoldSuccessActivity.this, 1, mUpdateMyDeductiblesCallback);
    }

    /**
     * The reward values are handed to the callback so they are still available when the share info
     * response arrives.
     */
    private void showHongbao(String confirmCode, String wapUrl, String description) {
        MyUserCodeManager.getInstance().getWapShareInfo(this, confirmCode, new GetMyUserGetUserCodeUICallback(this, confirmCode, wapUrl, description));
    }

    /**
     * Reports the outcome of confirming a gift share. A toast appears only when the call succeeds
     * but the parsed result has a non-zero response code. Every other outcome is silent.
     */
    private final ProgressDlgUiCallback<GbResponse<GiftShareResult>> mQueryConfirmOrderGiftShareUiCallback = new ProgressDlgUiCallback<GbResponse<GiftShareResult>>(this, false) {
        @Override
        protected void processResult(GbResponse<GiftShareResult> gbResponse) {
            if (gbResponse != null && gbResponse.isSucc()) {
                GiftShareResult mGiftShareResult = gbResponse.getParsedResult();
                if (mGiftShareResult != null && mGiftShareResult.getResponseCode() != 0) {
                    ToastHelper.showToast(BuyGoldSuccessActivity.this, mGiftShareResult.getMessage());
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The base handling runs before the share dialog is dismissed.
        super.onBackPressed();
        if (mShareHelper != null) {
            mShareHelper.dismiss();
        }
    }

    /**
     * Keeps the reward values from showHongbao. As an inner class, it also reads buyGoldOrder and
     * sets mShareHelper on the activity.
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
            // Only a null response shows a toast. A failed response, or a missing user code or
            // share data, shows nothing and opens no dialog.
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    MyUserCode myUserCode = gbResponse.getParsedResult();
                    if (myUserCode != null) {
                        ShareData shareData = myUserCode.getShareData();
                        if (shareData != null) {
                            ShareHelper.OnSharePlatformClickListener listener = new ShareHelper.OnSharePlatformClickListener() {
                                @Override
                                public void onPlatformClick(int index) {
                                    // Both reports are sent only when an action code exists. The
                                    // gift confirmation uses the order's reward code, and the
                                    // share report uses the action code, with the chosen platform
                                    // index sent as a string and no callback.
                                    if (!TextUtils.isEmpty(rewardActCode)) {
                                        GiftsManager.getInstance().confirmOrderGiftShare(BuyGoldSuccessActivity.this, buyGoldOrder.getRewardCode(), mQueryConfirmOrderGiftShareUiCallback);
                                        MyUserCodeManager.getInstance().shareInSuccessQueryer(BuyGoldSuccessActivity.this, rewardActCode, index + "", null);
                                    }
                                }
                            };
                            // Any earlier helper is replaced. The link comes from the order, while
                            // the title, description and image come from the server's share data.
                            mShareHelper = new ShareHelper(BuyGoldSuccessActivity.this, shareData.getTitle(), shareData.getDescription(), rewardShareUrl, shareData.getImageUrl());
                            mShareHelper.showShareGiftDialogCenter(rewardDescription, listener, true);
                        }
                    }
                }
            } else {
                ToastHelper.showToast(BuyGoldSuccessActivity.this, R.string.no_network);
            }
        }
    }
}
