/*
 * Shows the confirmation screen after a short-gold purchase order. startActivity wraps the order
 * details with Parceler into the launching Intent. parseIntent, called at the start of initData,
 * unwraps them so the amount fields can be filled. initData then asks NoticeManager for
 * promotions, and the callback puts the first one's image into the ad ImageView. The "done" menu
 * item leaves for MoneyWaterActivity, and Back navigates up to the parent screen.
 */
package com.galsalor.gbankerandroid.ui.shortgold;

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
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.parceler.Parcels;

public class GoingShortgoldSuccActivity extends BaseActivity {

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

    @InjectView(R.id.iv_buy_succ_ad)
    ImageView mIvBuyGoldSucc;


    /**
     * Intent extra key shared by startActivity (writer) and parseIntent (reader); both must use
     * this exact string or the order is never found.
     */
    public static final String BUNDLE_KEY_ARG_FINANCE_ORDER_STATUS_DETAIL = "FinanceOrderStatusDetail";

    /**
     * Stays null unless parseIntent finds the extra; initData then skips all amount fields but
     * still loads the promotion.
     */
    private ActOrderStatusDetail mFinanceOrderStatusDetail;

    public static void startActivity(@Nullable Context context,
                                     @Nullable ActOrderStatusDetail financeOrderStatusDetail) {
        Intent intent = new Intent(context, GoingShortgoldSuccActivity.class);
        // The order is wrapped with Parcels.wrap because ActOrderStatusDetail travels as a
        // Parceler Parcelable, and parseIntent reverses this with Parcels.unwrap.
        intent.putExtra(BUNDLE_KEY_ARG_FINANCE_ORDER_STATUS_DETAIL,
                Parcels.wrap(financeOrderStatusDetail));
        context.startActivity(intent);
    }


    @Override
    protected boolean hasBackButton() {
        // Returning false keeps BaseActivity from showing an up button; the user leaves through
        // the "done" menu item or the Back key.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_shortgold_succ;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // Adds nothing to the base handling; the order is read from the launching Intent in
        // parseIntent instead.
        super.getBundleData(bundle);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // Must run before the views are filled, since it is the only place
        // mFinanceOrderStatusDetail is assigned.
        parseIntent();
        if (mFinanceOrderStatusDetail != null) {
            tvOrderMoney.setText(StringHelper.toRmb(mFinanceOrderStatusDetail.getOrderMoney()));
            tvDepositNameAndRate.setText(mFinanceOrderStatusDetail.getOrderDescription());
            tvTotalMoney.setText(
                    StringHelper.toRmb(mFinanceOrderStatusDetail.getPayMoney()));
            tvBalancePayMoney.setText(
                    StringHelper.toRmb(mFinanceOrderStatusDetail.getBalanceMoney()));
            tvPayOnlineMoney.setText(StringHelper.toRmb(mFinanceOrderStatusDetail.getThirdPayMoney()));
        }

        // Issued even when no order was passed; the result arrives later in
        // mUpdateMyDeductiblesCallback.processResult.
        NoticeManager.getInstance()
                .getPromotionInfoListQueryer(this, 1, mUpdateMyDeductiblesCallback);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            Parcelable p = intent.getParcelableExtra(BUNDLE_KEY_ARG_FINANCE_ORDER_STATUS_DETAIL);
            if (p != null) {
                // The cast must match the type wrapped in startActivity, or a ClassCastException
                // follows.
                mFinanceOrderStatusDetail = (ActOrderStatusDetail) Parcels.unwrap(p);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Binds the @InjectView fields through GoingShortgoldSuccActivity$$ViewInjector after the
        // base onCreate has run.
        ButterKnife.inject(this);
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_buy_gold_success;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_done:
                // Opens MoneyWaterActivity with the argument 12, then finishes so this screen is
                // not left on the back stack.
                MoneyWaterActivity.startActivity(this, MoneyWaterActivity.START_TYPE_OTHER);
                finish();
                break;
        }
        // Every item, "done" included, still goes on to the base handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default Back handling, moves to the parent activity declared for this screen
        // in the same task.
        NavUtils.navigateUpFromSameTask(this);
    }

    /**
     * An instance field is initialised at construction, so it is already non-null when initData
     * passes it to NoticeManager, even though it is declared further down.
     */
    private final ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>> mUpdateMyDeductiblesCallback
            = new ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>>(this) {

        @Override
        protected void processResult(GbResponse<List<PromotionInfo>> response) {
            if (response != null) {
                if (response.isSucc()) {
                    final List<PromotionInfo> promotionInfoList = response.getParsedResult();
                    // Only the first promotion is used; a null or empty list leaves the ad image
                    // as the layout defines it.
                    if (promotionInfoList != null && promotionInfoList.size() > 0) {

                        String url = promotionInfoList.get(0).getImgUrl();
                        if (!TextUtils.isEmpty(url)) {

                            ImageLoader.getInstance()
                                    .displayImage(url, mIvBuyGoldSucc,
                                            ImageUtils.getDisplayImageOptions());
                            // Adds a click handler only when the first promotion has a link, so
                            // without one the image is display-only.
                            if (!TextUtils.isEmpty(promotionInfoList.get(0).getLink())) {
                                mIvBuyGoldSucc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Records the ad click under this screen's page name
                                        // before opening the link in GalsalorWapActivity.
                                        UmsAgent.onEvent(GoingShortgoldSuccActivity.this,
                                                GoingShortgoldSuccActivity.this.getPageName(), "clk_ad");
                                        GalsalorWapActivity.startActivity(
                                                GoingShortgoldSuccActivity.this,
                                                promotionInfoList.get(0).getLink());
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // The server answered but reported failure; the toast text comes from the
                    // response itself.
                    ToastHelper.showToast(GoingShortgoldSuccActivity.this, response);
                }
            } else {
                // A null response is treated as a network failure.
                ToastHelper.showToast(GoingShortgoldSuccActivity.this, R.string.no_network);
            }
        }
    };
}
