/*
 * Confirmation screen shown after a bullion withdrawal order is paid. startActivity wraps the
 * WithDrawGoldOnLineOrderStatusDetail with Parceler into the Intent, and getBundleData unwraps it
 * and writes its weight into the injected text views. initData requests a promotion list, and the
 * first entry's image and link become a tappable ad. The done menu item opens the order detail
 * screen and finishes, and the bill button opens BillActivity; both use the order number from the
 * unwrapped detail.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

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
import com.galsalor.gbankerandroid.model.notice.PromotionInfo;
import com.galsalor.gbankerandroid.model.order.WithDrawGoldOnLineOrderStatusDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.bill.BillActivity;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.parceler.Parcels;

public class BullionWithdrawOrderPaySuccActivity extends BaseActivity{

    private static final String BUNDLE_ARG_KEY_PAY_GOLD_ORDER_RESPONSE = "payGoldOrderResponse";

    @InjectView(R.id.ads_tv_pay_account_weight) TextView mTvPayAccountWeight;       //现行支付(克)
    @InjectView(R.id.ads_tv_pay_discount_weight) TextView mTvPayDiscountWeight;     // V币抵扣(克)
    @InjectView(R.id.action_get_bill) TextView mTvActionGetBill;                    //申请提货单
    @InjectView(R.id.buy_weight) TextView mTvBuyWeight;                             //提货重量
    @InjectView(R.id.iv_buy_gold_succ_ad) ImageView mIvBuyGoldSucc;

    private WithDrawGoldOnLineOrderStatusDetail orderStatusDetail;
    private ConcurrentManager.IJob mJob;

    /**
     * Only the first promotion is used. Its image is shown when its URL is non-empty, and the
     * click handler is attached only if it also has a non-empty link. An empty list or blank URL
     * leaves the image view untouched, and failures and null responses show toasts.
     */
    private final ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>> mUpdateMyDeductiblesCallback =
            new ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>>(BullionWithdrawOrderPaySuccActivity.this) {
                @Override
                protected void processResult(GbResponse<List<PromotionInfo>> response) {
                    if(response != null) {
                        if (response.isSucc()) {
                            final List<PromotionInfo> promotionInfoList = response.getParsedResult();
                            if(promotionInfoList != null && promotionInfoList.size() > 0){
                                String imgUrl = promotionInfoList.get(0).getImgUrl();
                                if(!TextUtils.isEmpty(imgUrl)){
                                    ImageLoader.getInstance().displayImage(imgUrl, mIvBuyGoldSucc, ImageUtils.getDisplayImageOptions());
                                    if(!TextUtils.isEmpty(promotionInfoList.get(0).getLink())){
                                        mIvBuyGoldSucc.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                UmsAgent.onEvent(BullionWithdrawOrderPaySuccActivity.this, getPageName(), "clk_ad");
                                                GalsalorWapActivity.startActivity(BullionWithdrawOrderPaySuccActivity.this, promotionInfoList.get(0).getLink());
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            ToastHelper.showToast(BullionWithdrawOrderPaySuccActivity.this, response);
                        }
                    }else{
                        ToastHelper.showToast(BullionWithdrawOrderPaySuccActivity.this, R.string.no_network);
                    }
                }
            };

    /**
     * The detail crosses the Intent as a Parceler wrapper, so its type must be one Parceler can
     * wrap.
     */
    public static void startActivity(Context ctx, final WithDrawGoldOnLineOrderStatusDetail payGoldResult){
        Intent intent = new Intent(ctx, BullionWithdrawOrderPaySuccActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_PAY_GOLD_ORDER_RESPONSE, Parcels.wrap(payGoldResult));
        ctx.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bullion_withdraw_order_pay_succ;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);

        if (bundle != null) {
            // A missing extra leaves orderStatusDetail null, and the menu and bill handlers check
            // for that before reading the order number.
            Parcelable detail = bundle.getParcelable(BUNDLE_ARG_KEY_PAY_GOLD_ORDER_RESPONSE);
            if(detail != null){
                this.orderStatusDetail = Parcels.unwrap(detail);
            }
        }

        // Setting text here needs the injected views to be bound already when getBundleData runs.
        if (orderStatusDetail != null) {
            mTvBuyWeight.setText(StringHelper.toG(orderStatusDetail.getOrderGoldWeight()));
            mTvPayDiscountWeight.setText(StringHelper.toG(orderStatusDetail.getOrderGoldWeight()));
            mTvPayAccountWeight.setText(StringHelper.toG(orderStatusDetail.getOrderGoldWeight()));
        }
    }

    /**
     * Hides the back arrow in the action bar, leaving the done item as the bar's way out.
     */
    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_bullion_withdraw_order_pay_success;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            // Finishes whether or not a detail exists, so done always closes the screen. The
            // detail screen opens only when an order was passed in.
            case R.id.menu_done:
                if(null != orderStatusDetail){
                    BullionWithdrawOrderDetailActivity.startActivity(this, orderStatusDetail.getOrderNo());
                }
                this.finish();
                break;
            default:
                break;
        }
        // The base class still sees every item, including done, and its result is reported to
        // VdsAgent before returning.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void initView() {
        // Unlike done, this keeps the screen open and also requires a non-empty order number.
        mTvActionGetBill.setOnClickListener(new View.OnClickListener() {// 申请提货单
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (orderStatusDetail != null && !TextUtils.isEmpty(orderStatusDetail.getOrderNo())) {
                    BillActivity.startActivity(BullionWithdrawOrderPaySuccActivity.this, orderStatusDetail.getOrderNo());
                }
            }
        });
    }

    @Override
    public void initData() {
        // The callback fills the ad image when the promotion list returns, and the literal 1 is
        // passed through unchanged.
        NoticeManager.getInstance().getPromotionInfoListQueryer(this, 1, mUpdateMyDeductiblesCallback);
    }

    private void cancelJob() {
        if (mJob != null) {
            mJob.cancelJob();
            mJob = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        cancelJob();
    }
}
