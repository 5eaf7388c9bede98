/*
 * Shows the result screen after a successful deposit. The caller passes a
 * RechargeOrderStatusDetail through startActivity, getBundleData unwraps it from the intent
 * bundle, and initView copies its order and pay amounts into the text views. initData then starts
 * two independent requests: one for the wallet cash balance, which fills the balance view, and one
 * for promotions, whose first entry becomes a clickable ad image. The menu's done item behaves
 * like pressing back.
 */
package com.galsalor.gbankerandroid.ui.deposit;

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
import com.galsalor.gbankerandroid.biz.notice.NoticeManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.MyCashInfo;
import com.galsalor.gbankerandroid.model.notice.PromotionInfo;
import com.galsalor.gbankerandroid.model.order.RechargeOrderStatusDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.parceler.Parcels;

public class DepositSuccActivity extends BaseActivity {

    private static final String BUNDLE_ARG_KEY_DEPOSIT = "bundle_arg_key_deposit";

    @InjectView(R.id.tv_deposit_sum)TextView mTvDepositSum;
    @InjectView(R.id.total_money)TextView mTvTotalMoney;
    @InjectView(R.id.tv_deposit_summary)TextView mTvRow1Summary;
    @InjectView(R.id.tv_deposit_balance)TextView mTvRo2sTitle;
    @InjectView(R.id.iv_buy_gold_succ_ad)ImageView mIvBuyGoldSucc;

    RechargeOrderStatusDetail rechargeOrderStatusDetail;

    /**
     * Wraps the detail with Parceler so the model object can travel as a Parcelable extra under
     * BUNDLE_ARG_KEY_DEPOSIT; getBundleData must read it back under the same key.
     */
    public static void startActivity(Context context,RechargeOrderStatusDetail rechargeOrderStatusDetail){
        Intent intent=new Intent(context, DepositSuccActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_DEPOSIT, Parcels.wrap(rechargeOrderStatusDetail));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit_succ;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // A missing bundle or extra leaves rechargeOrderStatusDetail null, which initView
        // tolerates by leaving the amount views as the layout sets them.
        if (bundle != null) {
            Parcelable parcelRechargeOrderStatusDetail = bundle.getParcelable(BUNDLE_ARG_KEY_DEPOSIT);
            if (parcelRechargeOrderStatusDetail != null) {
                rechargeOrderStatusDetail = Parcels.unwrap(parcelRechargeOrderStatusDetail);
            }
        }
    }

    @Override
    public void initView() {
        if (rechargeOrderStatusDetail!=null){
            // The sum and total views both show the order money, while the summary row shows the
            // amount actually paid, each formatted by StringHelper.toRmb.
            mTvTotalMoney.setText(StringHelper.toRmb(rechargeOrderStatusDetail.getOrderMoney()));
            mTvDepositSum.setText(StringHelper.toRmb(rechargeOrderStatusDetail.getOrderMoney()));
            mTvRow1Summary.setText(StringHelper.toRmb(rechargeOrderStatusDetail.getPayMoney()));
        }

    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_buy_gold_success;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // VdsAgent records the selection for analytics first. The done item triggers
        // onBackPressed, and the call still falls through to super so the base class can handle
        // its own items.
        VdsAgent.onOptionsItemSelected(this, menuItem);
        switch (menuItem.getItemId()) {
            case R.id.menu_done:
                onBackPressed();
                break;
        }
        boolean result = super.onOptionsItemSelected(menuItem);
        VdsAgent.handleClickResult(Boolean.valueOf(result));
        return result;
    }

    @Override
    public void initData() {
        // The two queries run independently and may complete in either order. The cash callback
        // writes only to mTvRo2sTitle and the promotion callback only to mIvBuyGoldSucc.
        WalletManager.getInstance().queryMyCashInfo(this,new LoadAccountCashCallback(this,mTvRo2sTitle));
        NoticeManager.getInstance().getPromotionInfoListQueryer(this,1,mUpdateMyDeductiblesCallback);
    }



    /**
     * Fills the given TextView with the account balance from a MyCashInfo response; a failed
     * response is reported by a toast on the activity.
     */
    private class LoadAccountCashCallback extends ProgressDlgUiCallback<GbResponse<MyCashInfo>> {

        private Context mContext;

        private TextView mRefCashAmount;

        public LoadAccountCashCallback(Context context, TextView cashAmount) {
            super(context);
            mContext = context;
            this.mRefCashAmount = cashAmount;
        }

        @Override
        protected void processResult(GbResponse<MyCashInfo> gbResponse) {

            if (gbResponse.isSucc()) {
                MyCashInfo accountCash = gbResponse.getParsedResult();
                if ((null != accountCash) && (null != mRefCashAmount)) {
                    long accountCashCents = accountCash.getAccountMoney();
                    // A negative balance is skipped, so the view keeps its previous text; zero is
                    // still shown.
                    if (accountCashCents >= 0) {
                        mRefCashAmount.setText(StringHelper.toRmb(accountCashCents, true));
                    }
                }
            } else {
                ToastHelper.showToast(DepositSuccActivity.this,gbResponse);
            }
        }
    }

    private final ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>> mUpdateMyDeductiblesCallback
            = new ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>>(this) {
        @Override
        protected void processResult(GbResponse<List<PromotionInfo>> gbResponse) {
            // A null response is treated as no network and a failed one shows its own message. On
            // success only the first promotion is used, and an empty list or a blank image URL
            // leaves the ad view untouched.
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    List<PromotionInfo> promotionInfoList = gbResponse.getParsedResult();
                    if ((promotionInfoList != null) && (promotionInfoList.size() > 0)){
                        String adUrl = promotionInfoList.get(0).getImgUrl();
                        if (!TextUtils.isEmpty(adUrl)){
                            ImageLoader.getInstance().displayImage(adUrl, mIvBuyGoldSucc, ImageUtils.getDisplayImageOptions());
                            // The click handler is attached only when the first promotion has a
                            // link. It logs a "clk_ad" event under this page's name and opens the
                            // link in GalsalorWapActivity.
                            if (!TextUtils.isEmpty(promotionInfoList.get(0).getLink())){
                                mIvBuyGoldSucc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        UmsAgent.onEvent(DepositSuccActivity.this,getPageName(),"clk_ad");
                                        GalsalorWapActivity.startActivity(DepositSuccActivity.this,promotionInfoList.get(0).getLink());
                                    }
                                });
                            }
                        }
                    }
                } else {
                    ToastHelper.showToast(DepositSuccActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(DepositSuccActivity.this, R.string.no_network);
            }
        }
    };
}
