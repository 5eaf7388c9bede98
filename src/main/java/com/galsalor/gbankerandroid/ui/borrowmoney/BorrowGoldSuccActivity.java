/*
 * Shows a confirmation screen after a loan order succeeds: the order info arrives through the
 * launch Intent, is read in initData via parseIntent, and fills the amount, total, due date and
 * notice views. initData also requests the promotion list, whose response goes to
 * mUpdateMyDeductiblesCallback. That callback may load the first promotion image into the ad view
 * and make it open the promotion link. Leaving by the menu or by back always navigates up to the
 * parent screen.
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
import com.galsalor.gbankerandroid.util.PromptInfoHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Locale;

/**
 * 借金币下单成功页面
 */
public class BorrowGoldSuccActivity extends BaseActivity {

    /**
     * Intent extra key, shared by startActivity when writing and parseIntent when reading.
     */
    public static final String BUNDLE_KEY_ARG_LOAN_MONEY_DETAIL = "MakeLoanOrderInfo";

    @InjectView(R.id.tv_order_gold_weight)
    TextView tvOrderGoldWeight;       // 融金克重
    @InjectView(R.id.tv_total_gold)
    TextView tvTotalGold;   // 融金总额
    @InjectView(R.id.tv_last_repayment_time)
    TextView mRepaymentTime;             // 到期还款时间
    @InjectView(R.id.tv_last_repayment_desc)
    TextView mRepaymentDesc;     // 到期还款描述
    @InjectView(R.id.iv_buy_succ_ad)
    ImageView mIvBuyGoldSucc; // 购买成功后广告图片

    private MakeLoanOrderInfo makeLoanOrderInfo;

    /**
     * Does nothing when either argument is null, so the screen never opens without order info from
     * this entry point.
     */
    public static void startActivity(Context context, MakeLoanOrderInfo makeLoanOrderInfo) {
        if (makeLoanOrderInfo != null && context != null) {
            Intent intent = new Intent(context, BorrowGoldSuccActivity.class);
            intent.putExtra(BUNDLE_KEY_ARG_LOAN_MONEY_DETAIL, makeLoanOrderInfo);
            context.startActivity(intent);
        }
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
    protected void getBundleData(Bundle savedInstanceStane) {
        super.getBundleData(savedInstanceStane);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        parseIntent();
        if (makeLoanOrderInfo != null) {
            // Both this view and the total view show getLoanAmount formatted by
            // StringHelper.toRmb; the total only adds a text prefix.
            tvOrderGoldWeight.setText(StringHelper.toRmb(makeLoanOrderInfo.getLoanAmount(), true, false));
            tvTotalGold.setText("融金" + StringHelper.toRmb(makeLoanOrderInfo.getLoanAmount(), true, false));
            // The last repayment date is passed through DateHelper.format with the yyyy-MM-dd
            // pattern and placed in a "%s" format using Locale.CHINA.
            mRepaymentTime.setText(String.format(Locale.CHINA, "%s", DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", makeLoanOrderInfo.getLastRepaymentDate())));
            mRepaymentDesc.setText(PromptInfoHelper.getLoanMoneyOrderFinishPrompt(this));
        }
        // Runs even when no order info was found, so the promotion image can still appear on an
        // otherwise empty screen. The callback field is set during construction, so it is non-null
        // here.
        NoticeManager.getInstance().getPromotionInfoListQueryer(this, 1, mUpdateMyDeductiblesCallback);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra or an Intent without it leaves makeLoanOrderInfo null, and initData
            // then skips filling the text views.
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
                // Finishes this screen and then navigates up, then still falls through to the
                // superclass handler, whose result is returned.
                finish();
                NavUtils.navigateUpFromSameTask(this);
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Default back handling runs first, then the screen also navigates up to its parent.
        NavUtils.navigateUpFromSameTask(this);
    }

    /**
     * 查询推广信息并显示推广图片
     */
    private final ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>> mUpdateMyDeductiblesCallback = new ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>>(this) {
        @Override
        protected void processResult(GbResponse<List<PromotionInfo>> result) {
            // A null result is reported as a network failure; a non-success result is passed whole
            // to the toast helper.
            if (result != null) {
                if (result.isSucc()) {
                    final List<PromotionInfo> infos = result.getParsedResult();
                    if (infos != null && infos.size() > 0) {
                        // Only the first promotion is used; an empty image URL leaves the ad view
                        // untouched.
                        String url = infos.get(0).getImgUrl();
                        if (!TextUtils.isEmpty(url)) {
                            //借金币成功后 在图片下方放入一块图片.
                            ImageLoader.getInstance().displayImage(url, mIvBuyGoldSucc, ImageUtils.getDisplayImageOptions());
                            // The click listener is attached only when the first promotion has a
                            // non-empty link, so an image without a link does nothing when tapped.
                            if(!TextUtils.isEmpty(infos.get(0).getLink())){
                                mIvBuyGoldSucc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(View view) {
                                        VdsAgent.onClick(this, view);
                                        GalsalorWapActivity.startActivity(BorrowGoldSuccActivity.this, infos.get(0).getLink());
                                    }
                                });
                            }
                        }
                    }
                } else {
                    ToastHelper.showToast(BorrowGoldSuccActivity.this, result);
                }
            } else {
                ToastHelper.showToast(BorrowGoldSuccActivity.this, R.string.no_network);
            }
        }
    };
}
