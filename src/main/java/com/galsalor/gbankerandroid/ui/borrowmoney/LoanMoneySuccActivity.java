/*
 * Shows the confirmation screen after a loan order. startActivity puts the order into the intent,
 * and initData takes it back out, fills the amount and last-repayment-date views, then asks the
 * notice manager for promotions. The promotion callback loads the first promotion's image into the
 * ad view, and if that promotion has a link, tapping the image opens the link in the web activity.
 * Both the done menu item and the back key leave by navigating up within the same task.
 */
package com.galsalor.gbankerandroid.ui.borrowmoney;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.galsalor.gbankerandroid.model.borrowmoney.MakeLoanOrderInfo;
import com.galsalor.gbankerandroid.model.notice.PromotionInfo;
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

/**
 * A class represents loan money success.
 */
public class LoanMoneySuccActivity extends BaseActivity {

    @InjectView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @InjectView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @InjectView(R.id.tv_last_repayment_time)
    TextView mRepaymentTime;
    @InjectView(R.id.iv_buy_succ_ad)
    ImageView mIvBuyGoldSucc;
    public static final String BUNDLE_KEY_ARG_LOAN_MONEY_DETAIL = "MakeLoanOrderInfo";

    private MakeLoanOrderInfo makeLoanOrderInfo;

    public static void startActivity(Context ctx,
                                     MakeLoanOrderInfo makeLoanOrderInfo) {
        // A null order or context starts nothing, so this path never opens the screen without
        // order data.
        if (makeLoanOrderInfo == null
                || ctx == null) {
            return;
        }
        Intent intent = new Intent(ctx,
                LoanMoneySuccActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_LOAN_MONEY_DETAIL, makeLoanOrderInfo);
        ctx.startActivity(intent);
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_money_succ;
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
        // This must run first, because the views below read makeLoanOrderInfo. If the intent lacks
        // the extra, the field stays null and the text views are left untouched.
        parseIntent();
        if (makeLoanOrderInfo != null) {
            tvOrderMoney.setText(StringHelper.toRmb(makeLoanOrderInfo.getLoanAmount(), true, false));
            tvTotalMoney.setText("融资" + StringHelper.toRmb(makeLoanOrderInfo.getLoanAmount(), true, false));
            // The date is reformatted from yyyy-MM-dd to the same pattern, and the %s format
            // passes that result through unchanged.
            mRepaymentTime.setText(String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", makeLoanOrderInfo.getLastRepaymentDate())));
        }
        // The promotion request runs even without order data, so the ad image can still load.
        NoticeManager.getInstance().getPromotionInfoListQueryer(this, 1, mUpdateMyDeductiblesCallback);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            makeLoanOrderInfo = (MakeLoanOrderInfo) intent.getSerializableExtra(BUNDLE_KEY_ARG_LOAN_MONEY_DETAIL);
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
        switch (item.getItemId()) {
            case R.id.menu_done:
                // finish removes this screen, and navigateUpFromSameTask then goes to the parent
                // activity in this task.
                finish();
                NavUtils.navigateUpFromSameTask(this);
                break;

            default:
                break;
        }
        // The superclass still sees every item, including menu_done, and its result is both
        // reported to VdsAgent and returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * 按返回键时回到主界面
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, navigating up sends the user to this activity's parent
        // in the same task.
        NavUtils.navigateUpFromSameTask(this);
    }

    private final ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>> mUpdateMyDeductiblesCallback = new ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>>(this) {
        @Override
        protected void processResult(GbResponse<List<PromotionInfo>> gbResponse) {
            // A null response is reported as no network, and a response that did not succeed is
            // shown as a toast built from the response.
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    final List<PromotionInfo> infos = gbResponse.getParsedResult();
                    if (infos != null
                            && infos.size() > 0) {
                        // Only the first promotion is used. An empty image URL leaves the ad view
                        // unchanged and sets no click listener.
                        final String url = infos.get(0).getImgUrl();
                        if (!TextUtils.isEmpty(url)) {
                            ImageLoader.getInstance().displayImage(url, mIvBuyGoldSucc, ImageUtils.getDisplayImageOptions());
                            if (!TextUtils.isEmpty(infos.get(0).getLink())) {
                                mIvBuyGoldSucc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View v) {
                                        VdsAgent.onClick(this, v);
                                        GalsalorWapActivity.startActivity(LoanMoneySuccActivity.this, infos.get(0).getLink());
                                    }
                                });
                            }
                        }
                    }
                } else {
                    ToastHelper.showToast(LoanMoneySuccActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(LoanMoneySuccActivity.this, R.string.no_network);
            }
        }
    };
}
