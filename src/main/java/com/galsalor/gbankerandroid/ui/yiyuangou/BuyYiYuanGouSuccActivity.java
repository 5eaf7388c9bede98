/*
 * Shows the result of a completed order. An ActOrderStatusDetail, wrapped with Parceler, arrives
 * through the intent; when present, its order, total, balance and online-pay amounts and its
 * description fill five text views. initData also asks NoticeManager for promotions, and the
 * callback shows the first one's image in the ad view, making it open its link in a web screen
 * when a link exists. The Done menu item opens the money history screen and finishes. Back also
 * navigates up after the default handling.
 */
package com.galsalor.gbankerandroid.ui.yiyuangou;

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

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.notice.NoticeManager;
import com.galsalor.gbankerandroid.model.notice.PromotionInfo;
import com.galsalor.gbankerandroid.model.order.ActOrderStatusDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.history.MoneyWaterActivity;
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

public class BuyYiYuanGouSuccActivity extends BaseActivity {

    /**
     * Key shared by startActivity, which writes the wrapped detail, and parseIntent, which reads
     * it.
     */
    public static final String BUNDLE_KEY_ARG_FINANCE_ORDER_STATUS_DETAIL = "FinanceOrderStatusDetail";

    @InjectView(R.id.tv_order_money)
    TextView tvOrderMoney;

    @InjectView(R.id.tv_deposit_name_and_rate)
    TextView tvDepositNameAndRate;

    @InjectView(R.id.tv_total_money)
    TextView tvTotalMoney;

    @InjectView(R.id.tv_balance_pay_money)
    TextView tvBalancePayMoney;

    @InjectView(R.id.tv_pay_online_money)
    TextView tvPayOnlineMoney;

    /**
     * 活动广告
     */
    @InjectView(R.id.iv_buy_succ_ad)
    ImageView mIvBuyGoldSucc;

    /**
     * Null when the extra is missing. initData then leaves the text views as laid out but still
     * runs the promotion query.
     */
    private ActOrderStatusDetail mFinanceOrderStatusDetail;

    /**
     * Wraps the detail with Parceler under the key that parseIntent reads back.
     */
    public static void startActivity(@Nullable Context context, @Nullable ActOrderStatusDetail financeOrderStatusDetail) {
        Intent intent = new Intent(context, BuyYiYuanGouSuccActivity.class);
        intent.putExtra(BUNDLE_KEY_ARG_FINANCE_ORDER_STATUS_DETAIL, Parcels.wrap(financeOrderStatusDetail));

        context.startActivity(intent);
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_yi_yuan_gou_succ;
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
        parseIntent();
        if (mFinanceOrderStatusDetail != null) {

            // Amounts go through StringHelper.toRmb; the description is shown as it comes.
            tvOrderMoney.setText(StringHelper.toRmb(mFinanceOrderStatusDetail.getOrderMoney()));
            tvDepositNameAndRate.setText(mFinanceOrderStatusDetail.getOrderDescription());

            tvTotalMoney.setText(StringHelper.toRmb(mFinanceOrderStatusDetail.getPayMoney()));
            tvBalancePayMoney.setText(StringHelper.toRmb(mFinanceOrderStatusDetail.getBalanceMoney()));
            tvPayOnlineMoney.setText(StringHelper.toRmb(mFinanceOrderStatusDetail.getThirdPayMoney()));
        }
        // Runs whether or not the detail was found; the callback below fills the ad image.
        NoticeManager.getInstance().getPromotionInfoListQueryer(this, 1, mUpdateMyDeductiblesCallback);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            Parcelable parcelable = intent.getParcelableExtra(BUNDLE_KEY_ARG_FINANCE_ORDER_STATUS_DETAIL);
            if (parcelable != null) {
                // Parcels.unwrap is generic, so the result is cast to the expected detail type.
                mFinanceOrderStatusDetail = (ActOrderStatusDetail) Parcels.unwrap(parcelable);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields to views once the base onCreate has run.
        ButterKnife.inject(this);
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_buy_gold_success;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.menu_done:
                // Done opens the money history screen with the value 12 and closes this one.
                MoneyWaterActivity.startActivity(this, MoneyWaterActivity.START_TYPE_OTHER);
                finish();
                break;
            default:
                break;
        }
        // Every item, Done included, still goes to the base handler; its result is reported to
        // VdsAgent and returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(Boolean.valueOf(handled));
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and starts this activity's declared parent.
        NavUtils.navigateUpFromSameTask(this);
    }

    /**
     * 活动广告查询
     */
    private final ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>> mUpdateMyDeductiblesCallback =
            new ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>>(BuyYiYuanGouSuccActivity.this) {

                @Override
                protected void processResult(GbResponse<List<PromotionInfo>> gbResponse) {
                    // Only the first promotion is used. Its image loads only if its URL is
                    // non-empty, and a click handler is attached only when it also has a link. An
                    // empty list leaves the ad view untouched, a null response shows the
                    // no-network toast, and a failed reply is toasted.
                    if (gbResponse != null) {
                        if (gbResponse.isSucc()) {
                            final List<PromotionInfo> infos = gbResponse.getParsedResult();
                            if (infos != null && infos.size() > 0) {
                                String url = infos.get(0).getImgUrl();
                                if (!TextUtils.isEmpty(url)) {
                                    ImageLoader.getInstance().displayImage(url, mIvBuyGoldSucc, ImageUtils.getDisplayImageOptions());
                                    if (!TextUtils.isEmpty(infos.get(0).getLink())) {
                                        mIvBuyGoldSucc.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(View v) {
                                                VdsAgent.onClick(this, v);
                                                // Logs a clk_ad event under this page's name before
                                                // opening the promotion link.
                                                UmsAgent.onEvent(BuyYiYuanGouSuccActivity.this, BuyYiYuanGouSuccActivity.this.getPageName(), "clk_ad");
                                                GalsalorWapActivity.startActivity(BuyYiYuanGouSuccActivity.this, infos.get(0).getLink());
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            ToastHelper.showToast(BuyYiYuanGouSuccActivity.this, gbResponse);
                        }
                    } else {
                        ToastHelper.showToast(BuyYiYuanGouSuccActivity.this, R.string.no_network);
                    }
                }
            };
}
