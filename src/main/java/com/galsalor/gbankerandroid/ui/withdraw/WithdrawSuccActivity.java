/*
 * Shows the result of a withdrawal. The order detail passed in the intent fills the summary text
 * views, and a promotion banner is fetched and shown below them. startActivity wraps the detail
 * with Parceler, getBundleData unwraps it into withDrawMoneyOrderStatusDetail, and initView copies
 * its amounts into the views, so the detail must be unwrapped before initView runs. initData
 * starts the promotion query on its own, and its callback changes the banner only on success.
 */
package com.galsalor.gbankerandroid.ui.withdraw;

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
import com.galsalor.gbankerandroid.model.order.WithDrawMoneyOrderStatusDetail;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ProgressDlgUiCallback;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.parceler.Parcels;

/**
 * 提现成功界面
 */
public class WithdrawSuccActivity extends BaseActivity {
    /**
     * WithdrawSuccActivity$$ViewInjector binds these views from the ids in their annotations; they
     * stay null before binding and after reset.
     */
    @InjectView(R.id.tv_withdraw_sum)
    TextView mTvWithdrawSum;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_withdraw_money)
    TextView mTvWithdrawMoney;
    @InjectView(R.id.tv_withdraw_summary)
    TextView mTvWithdrawSummary;
    @InjectView(R.id.tv_withdraw_fee)
    TextView mTvWithdrawFee;
    @InjectView(R.id.tv_withdraw_account_sum)
    TextView mTvWithdrawAccountSum;
    @InjectView(R.id.tv_withdraw_account_time)
    TextView mTvWithdrawAccountTime;
    @InjectView(R.id.iv_buy_gold_succ_ad)
    ImageView mIvBuyGoldSucc;
    /**
     * A null response is treated as no network and a failed one is toasted; on success only the
     * first promotion in the list is used.
     */
    private final ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>> mUpdateMyDeductiblesCallback =
            new ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>>(this) {
        @Override
        protected void processResult(final GbResponse<List<PromotionInfo>> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    final List<PromotionInfo> infos = gbResponse.getParsedResult();
                    // An empty list or an empty image URL leaves the banner as laid out, and the
                    // click handler is added only when that first entry also has a link.
                    if (null != infos && infos.size() > 0) {
                        String url = infos.get(0).getImgUrl();
                        if (!TextUtils.isEmpty(url)) {
                            //显示图片
                            ImageLoader.getInstance().displayImage(url, mIvBuyGoldSucc, ImageUtils.getDisplayImageOptions());
                            if (!TextUtils.isEmpty(infos.get(0).getLink())) {
                                mIvBuyGoldSucc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(final View v) {
                                        VdsAgent.onClick(this, v);
                                        // Logs the clk_ad event under this page's name, then opens
                                        // the promotion link in GalsalorWapActivity.
                                        UmsAgent.onEvent(WithdrawSuccActivity.this, getPageName(), "clk_ad");
                                        GalsalorWapActivity.startActivity(WithdrawSuccActivity.this, infos.get(0).getLink());
                                    }
                                });
                            }
                        }
                    }
                } else {
                    ToastHelper.showToast(WithdrawSuccActivity.this, gbResponse);
                }
            } else {
                ToastHelper.showToast(WithdrawSuccActivity.this, R.string.no_network);
            }
        }
    };
    /**
     * Null when the intent carried no detail under KEY_DATE; initView then leaves every summary
     * view as laid out.
     */
    WithDrawMoneyOrderStatusDetail withDrawMoneyOrderStatusDetail;

    /**
     * Extra key shared by startActivity and getBundleData; both must use it for the detail to
     * arrive.
     */
    private static final String KEY_DATE = "date";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_succ;
    }

    @Override
    protected void getBundleData(final Bundle bundle) {
        super.getBundleData(bundle);

        // A missing extra keeps the field null here instead of failing.
        final Parcelable parcelable = bundle.getParcelable(KEY_DATE);
        if (parcelable != null) {
            withDrawMoneyOrderStatusDetail = (WithDrawMoneyOrderStatusDetail) Parcels.unwrap(parcelable);
        }
    }

    @Override
    public void initView() {
        if (withDrawMoneyOrderStatusDetail != null) {
            mTvTitle.setText(withDrawMoneyOrderStatusDetail.getOrderDescription());
            mTvWithdrawSum.setText(StringHelper.toRmb(withDrawMoneyOrderStatusDetail.getOrderMoney()));
            // The money and summary rows both show getPayMoney, while the order, fee and receive
            // amounts each go to their own view, all formatted by StringHelper.toRmb.
            mTvWithdrawMoney.setText(StringHelper.toRmb(withDrawMoneyOrderStatusDetail.getPayMoney()));
            mTvWithdrawSummary.setText(StringHelper.toRmb(withDrawMoneyOrderStatusDetail.getPayMoney()));
            mTvWithdrawFee.setText(StringHelper.toRmb(withDrawMoneyOrderStatusDetail.getFeeMoney()));
            mTvWithdrawAccountSum.setText(StringHelper.toRmb(withDrawMoneyOrderStatusDetail.getReceiveMoney()));
            // The receive time goes through DateHelper with the same pattern for input and output.
            mTvWithdrawAccountTime.setText(DateHelper.format("yyyy-MM-dd", "yyyy-MM-dd", withDrawMoneyOrderStatusDetail.getReceiveTime()));

        }
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_buy_gold_success;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(final MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The done item closes the screen through onBackPressed, but control still reaches super,
        // and super's result is what gets reported and returned.
        switch (item.getItemId()) {
            case R.id.menu_done:
                onBackPressed();
                break;
            default:
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        // Reports the handled flag to the GrowingIO agent, pairing with the
        // VdsAgent.onOptionsItemSelected call above.
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected boolean hasBackButton() {
        // Returns false to BaseActivity; the done menu item handled above is the exit this screen
        // offers.
        return false;
    }


    @Override
    public void initData() {
        // The promotion answer only affects the banner, so the summary filled in initView does not
        // wait for it.
        NoticeManager.getInstance().getPromotionInfoListQueryer(WithdrawSuccActivity.this, 1, mUpdateMyDeductiblesCallback);
    }

    /**
     * Callers use this to open the screen; the detail is wrapped under KEY_DATE so getBundleData
     * can restore it.
     */
    public static void startActivity(final Context context,
                                     final WithDrawMoneyOrderStatusDetail detail) {
        final Intent intent = new Intent(context, WithdrawSuccActivity.class);
        intent.putExtra(KEY_DATE, Parcels.wrap(detail));
        context.startActivity(intent);
    }
}
