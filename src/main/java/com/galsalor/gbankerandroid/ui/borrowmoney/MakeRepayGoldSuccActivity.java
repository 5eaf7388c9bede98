/*
 * Shows a completed repayment order from a UserPrizeInfoOrderDetail parceled into the intent, then
 * requests promotion info and shows the first entry's image as an ad. The ad opens its link in
 * GalsalorWapActivity when tapped, but only if a link is present. The done menu item and the back
 * key both finish the screen and then navigate up to the parent activity in the same task.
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

/**
 * <pre>
 *     Description:还金下单成功
 * </pre>
 */
public class MakeRepayGoldSuccActivity extends BaseActivity {

    /**
     * startActivity stores the detail under this key with Parcels.wrap, and parseIntent reads it
     * back with getParcelableExtra and Parcels.unwrap.
     */
    public static final String BUNDLE_KEY_ARG_MAKE_REPAYMENT_DETAIL = "MakeRepaymentDetail";


    @InjectView(R.id.tv_order_money)
    TextView tvOrderMoney;

    @InjectView(R.id.tv_total_money)
    TextView tvTotalMoney;

    @InjectView(R.id.tv_arrive_time)
    TextView mArriveTime;

    @InjectView(R.id.iv_buy_succ_ad)
    ImageView mIvBuyGoldSucc;

    /**
     * Stays null when the intent lacks the extra, in which case initData leaves the amount and
     * time fields untouched.
     */
    private UserPrizeInfoOrderDetail detail;

    /**
     * Only the first promotion is used: its image is loaded when its URL is non-empty, and the
     * image becomes clickable only when its link is also non-empty.
     */
    private final ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>> mUpdateMyDeductiblesCallback = new ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>>(this) {
        @Override
        protected void processResult(GbResponse<List<PromotionInfo>> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    final List<PromotionInfo> infos = gbResponse.getParsedResult();
                    if (infos != null && infos.size() > 0) {
                        String url = infos.get(0).getImgUrl();
                        if (!TextUtils.isEmpty(url)) {
                            ImageLoader.getInstance().displayImage(url, mIvBuyGoldSucc, ImageUtils.getDisplayImageOptions());
                            if(!TextUtils.isEmpty(infos.get(0).getLink())){
                                // infos is final so the listener can read the first entry's link
                                // at click time.
                                mIvBuyGoldSucc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View view) {
                                        VdsAgent.onClick(this, view);
                                        GalsalorWapActivity.startActivity(MakeRepayGoldSuccActivity.this, infos.get(0).getLink());
                                    }
                                });
                            }

                        }
                    }

                } else {
                    ToastHelper.showToast(MakeRepayGoldSuccActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(MakeRepayGoldSuccActivity.this, R.string.no_network);
            }
        }
    };


    /**
     * The detail is wrapped with Parceler, so its type must be handled by Parcels.wrap and
     * Parcels.unwrap.
     */
    public static void startActivity(Context context, @Nullable UserPrizeInfoOrderDetail orderDetail) {
        Intent intent = new Intent(context, MakeRepayGoldSuccActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_MAKE_REPAYMENT_DETAIL, Parcels.wrap(orderDetail));
        context.startActivity(intent);
    }


    /**
     * No action-bar back button; the user leaves through the done menu item or the back key.
     */
    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_make_repaygold_succ;
    }

    @Override
    protected void getBundleData(Bundle data) {
        // Nothing is read here; the order detail comes from the intent in parseIntent instead.
        super.getBundleData(data);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        parseIntent();
        if (detail != null) {
            tvOrderMoney.setText(StringHelper.toRmb(detail.getOrderMoney(), true, false));
            // Both amount fields show orderMoney; the second just adds the "还金" prefix.
            tvTotalMoney.setText("还金" + StringHelper.toRmb(detail.getOrderMoney(), true, false));
            // DateHelper.format gets the same input and output pattern, and the "%s" format only
            // inserts the resulting string.
            mArriveTime.setText(String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", detail.getOrderTime())));
        }
        // The promotion request runs whether or not detail was found.
        NoticeManager.getInstance().getPromotionInfoListQueryer(MakeRepayGoldSuccActivity.this, 1, mUpdateMyDeductiblesCallback);

    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Parcelable parcelable = intent.getParcelableExtra(BUNDLE_KEY_ARG_MAKE_REPAYMENT_DETAIL);
            if (parcelable != null) {
                detail = Parcels.unwrap(parcelable);

            }

        }
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_buy_gold_success;
    }


    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_done:
                // The screen finishes, then navigateUpFromSameTask returns to the declared parent
                // activity in this task.
                finish();
                NavUtils.navigateUpFromSameTask(this);
                break;
        }

        // super is still called after handling menu_done, and its result is reported to VdsAgent
        // before being returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the normal back handling finishes the activity, navigating up returns to the
        // declared parent rather than simply to whatever screen lies below.
        NavUtils.navigateUpFromSameTask(this);
    }

}
