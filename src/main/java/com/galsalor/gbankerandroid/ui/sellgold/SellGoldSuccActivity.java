/*
 * Shows the confirmation screen after a gold sale. The order detail arrives as a Parcels-wrapped
 * intent extra, getBundleData unwraps it into sellGoldOrder, and initView renders it into the
 * injected text views, so rendering depends on the bundle having been read first. Separately,
 * initData starts a promotion query whose callback fills and may link the ad image. The done menu
 * item closes this screen and opens MoneyWaterActivity.
 */
package com.galsalor.gbankerandroid.ui.sellgold;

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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.parceler.Parcels;

public class SellGoldSuccActivity extends BaseActivity {
  /**
   * Extra key shared by startActivity and getBundleData; both must use the same string or the
   * order is never found.
   */
  private static final String BUNDLE_ARG_KEY_SELL_GOLD_ORDER = "sellGoldOrder";

  @InjectView(R.id.tv_sell_gold_sum) TextView mTvSellGoldSum;
  @InjectView(R.id.tv_sell_gold_price) TextView mTvSellGoldPrice;
  @InjectView(R.id.tv_sell_gold_money) TextView mTvSellGoldMoney;
  @InjectView(R.id.tv_sell_gold_summary) TextView mTvSellGoldSummary;
  /**
   * Despite the get prefix this is a view field; it repeats the per-gram price also shown in
   * mTvSellGoldPrice.
   */
  @InjectView(R.id.tv_sell_gold_price_list) TextView getmTvSellGoldPriceList;
  @InjectView(R.id.tv_sell_gold_fee) TextView getmTvSellGoldFee;
  @InjectView(R.id.iv_buy_gold_succ_ad) ImageView mIvBuyGoldSucc;

  /**
   * Null until getBundleData finds the extra; it stays null for a launch without it, and then
   * setData is never called.
   */
  private SellOrderStatusDetail sellGoldOrder;


  public static void startActivity(Context context, SellOrderStatusDetail sellGoldOrder) {
    Intent intent = new Intent(context, SellGoldSuccActivity.class);
    // The order is wrapped with Parcels so it can travel in the intent; getBundleData reverses
    // this with Parcels.unwrap.
    intent.putExtra(BUNDLE_ARG_KEY_SELL_GOLD_ORDER, Parcels.wrap(sellGoldOrder));
    context.startActivity(intent);
  }


  @Override
  protected boolean hasBackButton() {
    return false;
  }


  @Override
  protected int getLayoutId() {
    return R.layout.activity_buysell_succ;
  }


  @Override
  protected void getBundleData(Bundle extras) {
    super.getBundleData(extras);

    // A launch with no extras leaves sellGoldOrder null, so initView shows nothing from an order.
    if (extras == null) {
      return;
    }

    Parcelable sellGoldOrderParcel = extras.getParcelable(BUNDLE_ARG_KEY_SELL_GOLD_ORDER);
    if (sellGoldOrderParcel != null) {
      sellGoldOrder = Parcels.unwrap(sellGoldOrderParcel);
    }
  }


  @Override
  public void initView() {
    if (sellGoldOrder != null) {
      setData(sellGoldOrder);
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
    // Only menu_done is handled here, and other items go only to the base class. finish() runs
    // before MoneyWaterActivity starts, so this screen is removed rather than left behind it.
    switch (item.getItemId()) {
      case R.id.menu_done:
        finish();
        MoneyWaterActivity.startActivity(this);
        break;
    }

    // The base handler still runs for every item, including menu_done, and its result is both
    // reported to the agent and returned.
    boolean handled = super.onOptionsItemSelected(item);
    VdsAgent.handleClickResult(new Boolean(handled));
    return handled;
  }


  @Override
  protected String getPageName() {
    return "page_salefinish";
  }

  private void setData(SellOrderStatusDetail sellGoldOrder) {
    mTvSellGoldSum.setText(StringHelper.toG(sellGoldOrder.getOrderGoldWeight()));
    // Price and weight are each written to two views: the price here and in
    // getmTvSellGoldPriceList, the weight in mTvSellGoldSum and mTvSellGoldSummary.
    mTvSellGoldPrice.setText(StringHelper.yuanPerG("", sellGoldOrder.getOrderGoldPrice(), "元/克"));
    getmTvSellGoldPriceList.setText(StringHelper.yuanPerG("", sellGoldOrder.getOrderGoldPrice(), "元/克"));
    mTvSellGoldMoney.setText(StringHelper.toRmb(sellGoldOrder.getIncomeMoney()));
    mTvSellGoldSummary.setText(StringHelper.toG(sellGoldOrder.getOrderGoldWeight()));
    getmTvSellGoldFee.setText(StringHelper.toRmb(sellGoldOrder.getFeeMoney()));
  }

  /**
   * Handles the promotion query result: a null response is shown as a no-network toast, a failed
   * response is shown as its own toast, and an empty or null list leaves the ad image untouched.
   */
  private final ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>> mUpdateMyDeductiblesCallback =
      new ProgressDlgUiCallback<GbResponse<List<PromotionInfo>>>(this) {
        @Override
        protected void processResult(GbResponse<List<PromotionInfo>> response) {

          if (response == null) {
            ToastHelper.showToast(SellGoldSuccActivity.this, R.string.no_network);
            return;
          }

          if (!response.isSucc()) {
            ToastHelper.showToast(SellGoldSuccActivity.this, response);
            return;
          }

          final List<PromotionInfo> result = response.getParsedResult();
          if (null == result || result.size() <= 0) {
            return;
          }
          // Only the first promotion is used; with a blank image URL nothing is displayed and no
          // click listener is set.
          String imgUrl = result.get(0).getImgUrl();
          if (!TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance().displayImage(
                imgUrl, mIvBuyGoldSucc, ImageUtils.getDisplayImageOptions());
            // The ad is clickable only when the first promotion also has a link; a click logs
            // clk_ad under this page name and opens that link in GalsalorWapActivity.
            if (!TextUtils.isEmpty(result.get(0).getLink())) {
              mIvBuyGoldSucc.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                  VdsAgent.onClick(this, v);
                  UmsAgent.onEvent(SellGoldSuccActivity.this, getPageName(), "clk_ad");
                  GalsalorWapActivity.startActivity(SellGoldSuccActivity.this, result.get(0).getLink());
                }
              });
            }
          }

        }
      };

  @Override
  public void initData() {
    // The query starts here and reports to mUpdateMyDeductiblesCallback, which fills
    // mIvBuyGoldSucc when results arrive.
    NoticeManager.getInstance().getPromotionInfoListQueryer(this, 1,
                                                            mUpdateMyDeductiblesCallback);
  }
}
