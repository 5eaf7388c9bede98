/*
 * Shows the confirmation screen after a short-gold sell order. startActivity wraps a
 * SellOrderStatusDetail with Parceler into the Intent. getBundleData unwraps it from the bundle
 * that BaseActivity hands over, and initView copies weight, price, income and fee into the bound
 * TextViews through setData. initData loads promotions, and the callback shows the first one's
 * image with an optional link. The "done" menu item closes the screen and opens
 * MoneyWaterActivity.
 */
package com.galsalor.gbankerandroid.ui.shortgold;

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
import com.galsalor.gbankerandroid.model.order.SellOrderStatusDetail;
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

public class SellShortgoldSuccActivity extends BaseActivity {

    @InjectView(R.id.tv_sell_gold_sum) TextView mTvSellGoldSum;

    @InjectView(R.id.tv_sell_gold_price) TextView mTvSellGoldPrice;

    @InjectView(R.id.tv_sell_gold_money) TextView mTvSellGoldMoney;

    @InjectView(R.id.tv_sell_gold_summary) TextView mTvSellGoldSummary;

    @InjectView(R.id.tv_sell_gold_price_list) TextView getmTvSellGoldPriceList;

    @InjectView(R.id.tv_sell_gold_fee) TextView getmTvSellGoldFee;

    @InjectView(R.id.iv_buy_gold_succ_ad)
    ImageView mIvBuyGoldSucc;

    /**
     * Key written by startActivity and read in getBundleData; both sides must agree on it.
     */
    private static final String BUNDLE_ARG_KEY_SELL_GOLD_ORDER = "sellGoldOrder";

    /**
     * Set only in getBundleData; while it is null, initView leaves the order fields empty.
     */
    private SellOrderStatusDetail sellGoldOrder;

    public static void startActivity(Context context, SellOrderStatusDetail orderDetail) {
        Intent intent = new Intent(context, SellShortgoldSuccActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_SELL_GOLD_ORDER, Parcels.wrap(orderDetail));
        context.startActivity(intent);
    }
    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_shortgold_succ;
    }

    @Override
    protected void getBundleData(Bundle savedInstanceState) {
        super.getBundleData(savedInstanceState);
        // Works only when BaseActivity passes a bundle that holds the extra; a null bundle or a
        // missing key leaves sellGoldOrder null.
        if(savedInstanceState != null){
            Parcelable parcelable = savedInstanceState.getParcelable(BUNDLE_ARG_KEY_SELL_GOLD_ORDER);
            if(parcelable != null){
                sellGoldOrder = (SellOrderStatusDetail) Parcels.unwrap(parcelable);
            }
        }
    }
    @Override
    public void initView() {
        // Relies on getBundleData having run before initView, since that is where sellGoldOrder is
        // assigned.
        if (sellGoldOrder != null) {
            setData(sellGoldOrder);
        }
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_buy_gold_success;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_done:
                finish();
                // This screen is finished first, then MoneyWaterActivity is opened with no
                // argument.
                MoneyWaterActivity.startActivity(this);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected String getPageName() {
        // Used as the page name in the UmsAgent ad-click event below.
        return "page_salefinish";
    }

    private void setData(SellOrderStatusDetail orderStatusDetail) {
        // Weight is shown twice, here and in mTvSellGoldSummary, and both use the same toG
        // formatting.
        mTvSellGoldSum.setText(StringHelper.toG(orderStatusDetail.getOrderGoldWeight()));
        mTvSellGoldPrice.setText(
                StringHelper.yuanPerG("", orderStatusDetail.getOrderGoldPrice(), "元/克"));
        // Uses the same unit price as mTvSellGoldPrice, built by yuanPerG with an empty prefix and
        // a yuan-per-gram suffix.
        getmTvSellGoldPriceList.setText(
                StringHelper.yuanPerG("", orderStatusDetail.getOrderGoldPrice(), "元/克"));
        // Income and fee are both formatted as RMB through toRmb.
        mTvSellGoldMoney.setText(StringHelper.toRmb(orderStatusDetail.getIncomeMoney()));
        mTvSellGoldSummary.setText(StringHelper.toG(orderStatusDetail.getOrderGoldWeight()));
        getmTvSellGoldFee.setText(StringHelper.toRmb(orderStatusDetail.getFeeMoney()));
    }

    @Override
    public void initData() {
        // Only the promotion request happens here; the order fields are filled earlier, in
        // initView.
        NoticeManager.getInstance().getPromotionInfoListQueryer(this, 1, mUpdateMyDeductiblesCallback);
    }

    /**
     * A field initialiser, so it exists from construction and is ready when initData passes it to
     * NoticeManager.
     */
    private final ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>> mUpdateMyDeductiblesCallback
            = new ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>>(this) {

        @Override
        protected void processResult(GbResponse<List<PromotionInfo>> response) {
            if (response != null) {
                if (response.isSucc()) {
                    final List<PromotionInfo> promotionInfoList = response.getParsedResult();
                    // Only element 0 is read; a null or empty list leaves the ad view unchanged.
                    if (promotionInfoList != null && promotionInfoList.size() > 0) {

                        String url = promotionInfoList.get(0).getImgUrl();
                        if (!TextUtils.isEmpty(url)) {

                            ImageLoader.getInstance().displayImage(url, mIvBuyGoldSucc,
                                    ImageUtils.getDisplayImageOptions());
                            // Without a non-empty link, the image is shown but is not clickable.
                            if (!TextUtils.isEmpty(promotionInfoList.get(0).getLink())) {
                                mIvBuyGoldSucc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The event is tagged with page_salefinish, from
                                        // getPageName, and "clk_ad" before the link opens in
                                        // GalsalorWapActivity.
                                        UmsAgent.onEvent(SellShortgoldSuccActivity.this, SellShortgoldSuccActivity.this.getPageName(), "clk_ad");
                                        GalsalorWapActivity.startActivity(SellShortgoldSuccActivity.this,
                                                promotionInfoList.get(0).getLink());
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // A non-success response is shown through the response-based toast.
                    ToastHelper.showToast(SellShortgoldSuccActivity.this, response);
                }
            } else {
                // A null response falls back to the no-network message.
                ToastHelper.showToast(SellShortgoldSuccActivity.this, R.string.no_network);
            }
        }
    };
}
