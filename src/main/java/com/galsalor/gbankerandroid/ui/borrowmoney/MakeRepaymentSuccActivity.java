/*
 * Shows the outcome of a completed repayment together with a promotional banner. It is opened with
 * a UserPrizeInfoOrderDetail wrapped by Parceler; initData unwraps it through parseIntent and
 * fills the amount and order date. It then requests the promotion list, loads the first entry's
 * image into mIvBuyGoldSucc, and makes that image open its link in GalsalorWapActivity when one
 * exists. The done menu item and the back key both leave through NavUtils.navigateUpFromSameTask,
 * returning to the parent activity declared for this screen instead of to the order screen
 * beneath.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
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
import com.galsalor.gbankerandroid.model.order.UserPrizeInfoOrderDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

public class MakeRepaymentSuccActivity extends BaseActivity {

    @InjectView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @InjectView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @InjectView(R.id.tv_arrive_time)
    TextView mArriveTime;
    @InjectView(R.id.iv_buy_succ_ad)
    ImageView mIvBuyGoldSucc;


    private UserPrizeInfoOrderDetail detail;
    /**
     * Key written by startActivity and read back by parseIntent.
     */
    public static final String BUNDLE_KEY_ARG_MAKE_REPAYMENT_DETAIL = "MakeRepaymentDetail";

    public static void startActivity(Context context, @Nullable UserPrizeInfoOrderDetail userPrizeInfoOrderDetail) {
        Intent intent = new Intent(context, MakeRepaymentSuccActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_MAKE_REPAYMENT_DETAIL, Parcels.wrap(userPrizeInfoOrderDetail));
        context.startActivity(intent);
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_repayment_succ;
    }

    /**
     * Reads nothing itself; the order detail is taken from the intent in parseIntent.
     */
    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Must run before the views are filled; with no extra, detail stays null and the text
        // views keep their layout defaults.
        parseIntent();
        if (detail != null) {
            tvOrderMoney.setText(StringHelper.toRmb(detail.getOrderMoney(), true, false));
            // Shows the same order money as the line above, here behind a text prefix.
            tvTotalMoney.setText("还款"+StringHelper.toRmb(detail.getOrderMoney(), true, false));
            // Source and target patterns are identical, and the "%s" wrapper adds nothing to the
            // formatted date.
            mArriveTime.setText(String.format(Locale.CHINA, "%s",
                    DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", detail.getOrderTime())));
        }

        // The promotion query runs even when detail is null.
        NoticeManager.getInstance().getPromotionInfoListQueryer(this, 1, mUpdateMyDeductiblesCallback);
    }

    private void parseIntent() {
        final Intent intent = getIntent();
        if (intent != null) {
            final Parcelable parcelable = intent.getParcelableExtra(BUNDLE_KEY_ARG_MAKE_REPAYMENT_DETAIL);
            if (parcelable != null) {
                detail = (UserPrizeInfoOrderDetail) Parcels.unwrap(parcelable);
            }
        }
    }

    /**
     * Only the first promotion is used; an empty list or blank image URL leaves the banner
     * unchanged, and a click handler is attached only when a link is present.
     */
    private final ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>> mUpdateMyDeductiblesCallback = new ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>>(this) {

        @Override
        protected void processResult(GbResponse<List<PromotionInfo>> gbResponse) {
            if (null != gbResponse) {
                if (gbResponse.isSucc()) {
                    final List<PromotionInfo> infos = gbResponse.getParsedResult();
                    if (infos != null && infos.size() > 0) {
                        final String url = infos.get(0).getImgUrl();
                        if (!TextUtils.isEmpty(url)) {
                            ImageLoader.getInstance().displayImage(url, mIvBuyGoldSucc, ImageUtils.getDisplayImageOptions());
                            if (!TextUtils.isEmpty(infos.get(0).getLink())) {
                                mIvBuyGoldSucc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        // Reads the link from the captured list when the image is
                                        // clicked.
                                        GalsalorWapActivity.startActivity(MakeRepaymentSuccActivity.this, infos.get(0).getLink());
                                    }
                                });
                            }
                        }
                    }
                } else {
                    ToastHelper.showToast(MakeRepaymentSuccActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(MakeRepaymentSuccActivity.this, R.string.no_network);
            }

        }
    };


    @Override
    protected int getMenuId() {
        return R.menu.menu_buy_gold_success;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            // Finishes this screen and moves up to the parent, so the order screen is not what the
            // user returns to.
            case R.id.menu_done:
                finish();
                NavUtils.navigateUpFromSameTask(this);
                break;
        }
        // The base class still handles every item, including menu_done, and its result is reported
        // to VdsAgent before returning.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void onBackPressed() {
        // The base call finishes the activity; navigating up then brings the parent screen to the
        // front, matching the done menu item.
        super.onBackPressed();
        NavUtils.navigateUpFromSameTask(this);
    }
}
