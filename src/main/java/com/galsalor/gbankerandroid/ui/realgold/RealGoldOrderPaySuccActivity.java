/*
 * Shows the result screen for a paid physical-gold order: the ordered gold weight, one row per
 * fee, a promotion image and a button that opens the order's bill. A caller starts it through
 * startActivity, which wraps the order detail into the intent with Parceler. getBundleData unwraps
 * that detail and fills the weight labels and fee rows. initView wires the bill button to the same
 * detail. initData requests promotion info, and the callback shows the first entry's image and, if
 * it has a link, makes the image open it.
 */
package com.galsalor.gbankerandroid.ui.realgold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.galsalor.gbankerandroid.ui.view.SucRowView;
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

public class RealGoldOrderPaySuccActivity extends BaseActivity {
    /**
     * One key is used both to put the wrapped detail into the intent and to read it back in
     * getBundleData, so the two must stay in step.
     */
    private final static String KEY_REAL_ORDER_DETAIL = "mOrderDetail";
    /**
     * Stays null if the bundle is missing or lacks the key; getBundleData then leaves every label
     * and the fee list unfilled.
     */
    private WithDrawGoldOnLineOrderStatusDetail mOrderDetail;
    /**
     * Cleared by cancelJob whenever the screen stops.
     */
    private ConcurrentManager.IJob mJob;
    private boolean mReloadPromotion;

    @InjectView(R.id.iv_buy_gold_succ_ad)
    ImageView mIvBuyGoldSucc;

    @InjectView(R.id.buy_weight)
    TextView mTvBuyWeight;
    @InjectView(R.id.buy_weight2)
    TextView mTvBuyWeight2;
    @InjectView(R.id.pay_account_weight)
    TextView mTvPayAccountWeight;
    @InjectView(R.id.action_get_bill)
    TextView mTvGetBill;
    @InjectView(R.id.feeListContainer)
    ViewGroup mVgFeeListContainer;

    /**
     * Parcels.wrap turns the detail into a Parcelable so it can travel as an intent extra; the
     * receiving side must reverse it with Parcels.unwrap.
     */
    public static void startActivity(Context context, WithDrawGoldOnLineOrderStatusDetail orderDetail) {
        Intent intent = new Intent(context, RealGoldOrderPaySuccActivity.class);
        intent.putExtra(KEY_REAL_ORDER_DETAIL, Parcels.wrap(orderDetail));
        context.startActivity(intent);
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_gold_order_pay_succ_new;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_realgold_order_pay_succ;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The done action closes the screen but still falls through to the base handler, whose
        // return value becomes the result.
        switch (item.getItemId()) {
            case R.id.action_done:
                finish();
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        // Hands the handled flag to the analytics agent before returning it unchanged.
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        // Both the bundle and the parcelable are checked, so a missing extra leaves mOrderDetail
        // as it was rather than throwing.
        if (bundle != null) {
            Parcelable parcelable = bundle.getParcelable(KEY_REAL_ORDER_DETAIL);
            if (parcelable != null) {
                mOrderDetail = Parcels.unwrap(parcelable);
            }
        }

        // Needs the injected views to be set already, since each label and the fee container are
        // used directly.
        if (mOrderDetail != null) {
            // All three labels show the same order gold weight, each formatted through
            // StringHelper.toG.
            mTvBuyWeight.setText(StringHelper.toG(mOrderDetail.getOrderGoldWeight()));
            mTvBuyWeight2.setText(StringHelper.toG(mOrderDetail.getOrderGoldWeight()));
            mTvPayAccountWeight.setText(StringHelper.toG(mOrderDetail.getOrderGoldWeight()));
            List<WithDrawGoldOnLineOrderStatusDetail.FeeListBean> feeListBeanList = mOrderDetail.getFeeList();
            // An empty or null fee list adds no rows, so the container keeps only what the layout
            // holds.
            if (feeListBeanList != null && feeListBeanList.size() > 0) {
                for (WithDrawGoldOnLineOrderStatusDetail.FeeListBean feeListBean : feeListBeanList) {
                    // Each fee gets a new row whose title is the fee name and whose summary is the
                    // amount formatted as RMB. Rows are appended in list order.
                    SucRowView sucRowView = new SucRowView(this);
                    sucRowView.setTextColor(R.color.gray_font);
                    sucRowView.setTitle(feeListBean.getFeeName());
                    sucRowView.setSummary(StringHelper.toRmb(feeListBean.getFeeMoney()));
                    mVgFeeListContainer.addView(sucRowView);
                }
            }
        }
    }

    @Override
    public void initView() {
        mTvGetBill.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The bill opens only when an order number is present. The screen then finishes,
                // so going back from the bill skips this screen.
                if (!TextUtils.isEmpty(mOrderDetail.getOrderNo())) {
                    BillActivity.startActivity(RealGoldOrderPaySuccActivity.this, mOrderDetail.getOrderNo());
                    finish();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The callback below receives the result of this query.
        mJob = NoticeManager.getInstance().getPromotionInfoListQueryer(this, 1, mUpdateMyDeductiblesCallback);
    }

    /**
     * Built with this activity, and it shows a progress dialog while the promotion query runs.
     */
    private final ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>> mUpdateMyDeductiblesCallback = new ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>>(this) {
        @Override
        protected void processResult(GbResponse<List<PromotionInfo>> result) {
            mJob = null;
            // A null result is reported as no network. A failed response shows the response's own
            // toast. Only a successful response can change the ad image.
            if (result != null) {
                if (result.isSucc()) {
                    final List<PromotionInfo> infoList = result.getParsedResult();
                    if (infoList != null && infoList.size() > 0) {
                        // Only the first promotion is used, and any others are ignored. With no
                        // image URL, the ad view is left as the layout set it.
                        String adUrl = infoList.get(0).getImgUrl();
                        if (!TextUtils.isEmpty(adUrl)) {
                            ImageLoader.getInstance().displayImage(adUrl, mIvBuyGoldSucc, ImageUtils.getDisplayImageOptions());
                            // The click handler is attached only when the first promotion has a
                            // link, so an image without a link cannot be clicked through.
                            if (!TextUtils.isEmpty(infoList.get(0).getLink())) {
                                mIvBuyGoldSucc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View view) {
                                        VdsAgent.onClick(this, view);
                                        // Records a "clk_ad" event under this page's name before
                                        // opening the link in the in-app web screen.
                                        UmsAgent.onEvent(RealGoldOrderPaySuccActivity.this, getPageName(), "clk_ad");
                                        GalsalorWapActivity.startActivity(RealGoldOrderPaySuccActivity.this, infoList.get(0).getLink());
                                    }
                                });
                            }
                        }
                    }
                } else {
                    ToastHelper.showToast(RealGoldOrderPaySuccActivity.this, result);
                }
            } else {
                ToastHelper.showToast(RealGoldOrderPaySuccActivity.this, R.string.no_network);
            }
        }
    };

    /**
     * Cancels the pending job and clears the reference, so repeated calls, as from several onStop
     * passes, do nothing after the first.
     */
    private void cancelJob() {
        if (mJob != null) {
            mJob.cancelJob();
            mJob = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mReloadPromotion = mJob != null;
        cancelJob();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mReloadPromotion) {
            mReloadPromotion = false;
            initData();
        }
    }
}
