/*
 * Shows the result screen after a current financial product redeem. The static startActivity wraps
 * a FinanceCurrentRedeemDetail into the launching intent. initData then unwraps it into four text
 * views and asks NoticeManager for promotions, whose first image and link fill the ad banner. The
 * done menu item and the back key both close the screen and navigate up. The two nested callbacks
 * for real-info and CA-remind queries both end by opening FinanceWaterActivity and finishing this
 * one.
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
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.notice.NoticeManager;
import com.galsalor.gbankerandroid.biz.verify.VerifyManager;
import com.galsalor.gbankerandroid.model.MyCashInfo;
import com.galsalor.gbankerandroid.model.notice.PromotionInfo;
import com.galsalor.gbankerandroid.model.order.FinanceCurrentRedeemDetail;
import com.galsalor.gbankerandroid.model.verify.RealInfo;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.history.FinanceWaterActivity;
import com.galsalor.gbankerandroid.ui.view.IOSAlertDialog;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.ImageUtils;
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

public class RedeemFinancialSuccActivity extends BaseActivity {
    @InjectView(R.id.tv_order_money) TextView tvOrderMoney;
    @InjectView(R.id.tv_deposit_name) TextView tvDepositName;
    @InjectView(R.id.tv_total_money) TextView tvTotalMoney;
    @InjectView(R.id.tv_start_time) TextView tvStartTime;
    /**
     * startActivity writes the Parceler-wrapped detail under this key and parseIntent reads it
     * back, so both must keep using the same constant.
     */
    public final static String BUNDLE_KEY_ARG_FINANCE_ORDER_STATUS_DETAIL = "FinanceOrderStatusDetail";
    @InjectView(R.id.iv_buy_succ_ad)
    ImageView mIvBuyGoldSucc;
    /**
     * Only parseIntent sets this. It stays null when the intent carries no detail, and initData
     * then leaves the four text views as the layout defines them.
     */
    private FinanceCurrentRedeemDetail mFinanceOrderStatusDetail;
    /**
     * Handles the promotion query result. A null response shows the no-network toast, and a failed
     * one is toasted as is. On success only the first promotion is used: its image goes into the
     * banner and its link, if any, becomes the banner's click target.
     */
    private final ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>> mUpdateMyDeductiblesCallback = new ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>>(this) {
        @Override
        protected void processResult(GbResponse<List<PromotionInfo>> data) {
            if (data == null) {
                ToastHelper.showToast(RedeemFinancialSuccActivity.this, R.string.no_network);
                return;
            }
            if (data.isSucc()) {
                final List<PromotionInfo> infos = data.getParsedResult();
                if (null != infos && infos.size() > 0) {
                    String urlString = infos.get(0).getImgUrl();
                    // An empty image URL returns here, so no click listener is ever attached to a
                    // banner that got no image.
                    if (TextUtils.isEmpty(urlString)) {
                        return;
                    }
                    ImageLoader.getInstance().displayImage(urlString, mIvBuyGoldSucc, ImageUtils.getDisplayImageOptions());
                    // When the first promotion has no link, the banner still shows the image but
                    // gets no listener and does nothing when tapped.
                    if (!TextUtils.isEmpty(infos.get(0).getLink())) {
                        mIvBuyGoldSucc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View view) {
                                VdsAgent.onClick(this, view);
                                // The captured final list is read again at click time, so the link
                                // opened is the one from the response that set up this listener.
                                GalsalorWapActivity.startActivity(RedeemFinancialSuccActivity.this, infos.get(0).getLink());
                            }
                        });
                    }
                }

            } else {
                ToastHelper.showToast(RedeemFinancialSuccActivity.this, data);
            }
        }
    };
    /**
     * Does nothing when either argument is null. Parcels.wrap turns the detail into a Parcelable
     * so it can travel as an intent extra.
     */
    public static void startActivity(Context context, FinanceCurrentRedeemDetail orderInfo) {
        if (orderInfo != null && context != null) {
            final Intent intent = new Intent(context, RedeemFinancialSuccActivity.class);
            intent.putExtra(BUNDLE_KEY_ARG_FINANCE_ORDER_STATUS_DETAIL, Parcels.wrap(orderInfo));
            context.startActivity(intent);
        }
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redeem_financial_succ;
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
        // Must run first, because the branch below reads the field that parseIntent fills.
        parseIntent();
        if (null != mFinanceOrderStatusDetail) {
            // Order money and total money both come from getOrderMoney, so the two views always
            // show the same formatted amount.
            tvOrderMoney.setText(StringHelper.toRmb(mFinanceOrderStatusDetail.getOrderMoney()));
            tvDepositName.setText(mFinanceOrderStatusDetail.getOrderDescription());
            tvTotalMoney.setText(StringHelper.toRmb(mFinanceOrderStatusDetail.getOrderMoney()));
            // DateHelper.format gets the same pattern for input and output. The lone %s passes its
            // result through unchanged, except that a null would print as the text null.
            tvStartTime.setText(String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", mFinanceOrderStatusDetail.getArriveTime())));
        }
        // This runs whether or not a detail was found, so the banner can load even when the text
        // views stay blank.
        NoticeManager.getInstance().getPromotionInfoListQueryer(this,1, this.mUpdateMyDeductiblesCallback);
    }

    private void parseIntent() {
        final Intent intent = getIntent();
        if (intent != null) {
            Parcelable orderStatusDetailParcelable = intent.getParcelableExtra(RedeemFinancialSuccActivity.BUNDLE_KEY_ARG_FINANCE_ORDER_STATUS_DETAIL);
            if (orderStatusDetailParcelable != null) {
                mFinanceOrderStatusDetail = Parcels.unwrap(orderStatusDetailParcelable);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields through the generated injector. Each lookup fails if its id
        // is missing from the current view hierarchy, so the layout must already be set when this
        // runs.
        ButterKnife.inject(this);
    }

    @Override
    protected int getMenuId() {
        // This menu supplies the menu_done item handled in onOptionsItemSelected.
        return R.menu.menu_buy_gold_success;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the selection to the VdsAgent hook before any handling takes place.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.menu_done:
                // The activity finishes first and then navigates up. Afterwards the item still
                // falls through to super, and whatever super returns is what this method returns.
                finish();
                NavUtils.navigateUpFromSameTask(this);
                break;
            default:
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        // VdsAgent.handleClickResult takes the result as a boxed Boolean.
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling has already begun finishing this activity.
        NavUtils.navigateUpFromSameTask(this);
    }

    /**
     * Shows the account cash amount in the given TextView. The reference is held here and checked
     * for null before it is written to.
     */
    private class LoadAccountCashCallback extends ProgressDlgUiCallback<GbResponse<MyCashInfo>> {
        public LoadAccountCashCallback(final Context context, final TextView tvCashAmount) {
            super(context);
            mContext = context;
            mRefCashAmount = tvCashAmount;
        }

        private Context mContext;
        private TextView mRefCashAmount;

        @Override
        protected void processResult(GbResponse<MyCashInfo> result) {
            if (result.isSucc()) {
                final MyCashInfo refMyCashInfo = result.getParsedResult();
                if (refMyCashInfo != null && mRefCashAmount != null) {
                    final long cash = refMyCashInfo.getAccountMoney();

                    // A negative balance leaves the TextView unchanged. Zero and above are
                    // formatted by StringHelper.toRmb.
                    if (cash >= 0) {
                        mRefCashAmount.setText(StringHelper.toRmb(cash, true));
                    }
                }
            } else {
                ToastHelper.showToast(RedeemFinancialSuccActivity.this, result);
            }
        }
    }

    /**
     * On success, a response that needs no electronic-signature reminder goes straight to
     * FinanceWaterActivity with -1 and finishes this screen. Otherwise a dialog is shown first. A
     * failed response does nothing at all.
     */
    protected ConcurrentManager.IUiCallback<GbResponse<RealInfo>> queryUserHasRealInfoUiCallback = new ConcurrentManager.IUiCallback<GbResponse<RealInfo>>() {
        @Override
        public final void onPreExecute() {

        }

        @Override
        public final void onPostExecute(final GbResponse<RealInfo> response) {
            if (response.isSucc()) {
                if (!response.getParsedResult().isElectronicVisaRemind()) {
                    FinanceWaterActivity.startActivity(RedeemFinancialSuccActivity.this, -1);
                    RedeemFinancialSuccActivity.this.finish();
                    return;
                }
                IOSAlertDialog mWechatDialog = new IOSAlertDialog(RedeemFinancialSuccActivity.this).builder();
                // The dialog cannot be dismissed with back or an outside tap, so the user has to
                // press one of its two buttons.
                mWechatDialog.setCancelable(false);
                mWechatDialog.setTitle("签署协议通知");
                String message = "为了让您的投资更有法律保障，黄金钱包已接入电子合同系统，您稍后可以在我的账户－订单详情中查看您的投资协议。";
                mWechatDialog.setMessage(message);
                mWechatDialog.setNegativeButton("不再提醒", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(final View v) {
                        VdsAgent.onClick(this, v);
                        // Sends the cancel-remind request. mVerifyCAQueryUICallback is read here
                        // at click time, after all field initializers have run, even though it is
                        // declared below.
                        VerifyManager.getInstance().cancelCARemindQuery(RedeemFinancialSuccActivity.this, mVerifyCAQueryUICallback);
                    }
                });

                mWechatDialog.setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Takes the same path as the no-reminder case: open the finance history
                        // screen, then finish.
                        FinanceWaterActivity.startActivity(RedeemFinancialSuccActivity.this, -1);
                        RedeemFinancialSuccActivity.this.finish();
                    }
                });
                mWechatDialog.show();
            }
        }

        @Override
        public final void onProgressUpdate(final int percent) {
        }

        @Override
        public final void onCancelled() {
        }
    };
    /**
     * Handles the cancel-remind response. A null response shows the no-network toast, and a failed
     * one is toasted. Only a success opens FinanceWaterActivity with -1 and finishes this screen.
     */
    private ProgressDlgUiCallback<GbResponse> mVerifyCAQueryUICallback = new ProgressDlgUiCallback<GbResponse>(this) {
        @Override
        protected void processResult(GbResponse refResponse) {
            if (refResponse != null) {
                if (refResponse.isSucc()) {
                    FinanceWaterActivity.startActivity(RedeemFinancialSuccActivity.this, -1);
                    RedeemFinancialSuccActivity.this.finish();
                } else {
                    ToastHelper.showToast(RedeemFinancialSuccActivity.this, refResponse);
                }
            } else {
                ToastHelper.showToast(RedeemFinancialSuccActivity.this, R.string.no_network);
            }
        }
    };
}
