/*
 * Drives the gold price screen: a chart web view inside a NestedScrollView, a large price title
 * and buy and sell buttons. initView wires the toolbar, the click and scroll listeners and the web
 * bridge handlers, starts price monitoring in GoldPriceManager and the title view, and seeds the
 * title from the cached price. A refresh click spins the icon, queries the per-gram price two
 * seconds later and publishes it as a local GOLD_PRICE_CHANGED broadcast instead of writing views
 * directly. Scrolling collapses the header by interpolating a margin, an alpha and a text size
 * from a scroll offset clamped between -100 and 0. onDestroy stops the title's monitoring.
 */
package com.galsalor.gbankerandroid.ui.goldpriceinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.ctrl.LoginStateAwareOnClickListener;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;
import com.galsalor.gbankerandroid.biz.unit.WeightUnitBizHelper;
import com.galsalor.gbankerandroid.jsbridge.BridgeHandler;
import com.galsalor.gbankerandroid.jsbridge.CallBackFunction;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.jsbridge.OpenUrlBean;
import com.galsalor.gbankerandroid.model.jsbridge.Order;
import com.galsalor.gbankerandroid.model.jsbridge.StartAppBean;
import com.galsalor.gbankerandroid.model.price.GoldPriceBean;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.LoginActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldActivity;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.priceremind.PriceRemindActivity;
import com.galsalor.gbankerandroid.ui.sellgold.SellGoldActivity;
import com.galsalor.gbankerandroid.ui.view.GoldPriceBigTextView;
import com.galsalor.gbankerandroid.ui.view.pricechart.PriceWebView;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Iterator;

public class GoldPriceActivity extends BaseActivity {

    @InjectView(R.id.frag_price_webview)
    PriceWebView priceWebView;
    @InjectView(R.id.frag_price_scroll_view)
    NestedScrollView priceScrollView;
    @InjectView(R.id.price_buy_gold)
    TextView mTvPriceBuyGold;
    @InjectView(R.id.price_sell_gold)
    TextView mTvPriceSellGold;
    @InjectView(R.id.gold_price_hint)
    TextView mTvGoldPriceHint;
    @InjectView(R.id.gold_price_title)
    GoldPriceBigTextView mTvGoldPriceTitle;
    @InjectView(R.id.gold_price_unit)
    TextView mTvGoldPriceUnit;
    @InjectView(R.id.gold_price_refresh)
    ImageView mIvGoldPriceRefresh;
    @InjectView(R.id.gold_price_toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.gold_price_title_container)
    LinearLayout mLlTitleContainer;
    /**
     * This URL is loaded into the chart web view. Its host is also compared by the startApp bridge
     * handler against the page the web view currently shows.
     */
    private static final String PRICE_URL = "https://m.pricesite.example/static-nocache/html/app/price/index.html";
    /**
     * A new animation is stored here on every refresh click. The callbacks stop the spin by
     * calling clearAnimation on the icon, not through this field.
     */
    private Animation operatingAnim;

    /**
     * The same listener is set on both the price title and the refresh icon. Each click logs an
     * event, starts the linear rotation and schedules its own price query 2000 ms later on the
     * current thread. Several quick clicks therefore each trigger a separate query.
     */
    View.OnClickListener mRefreshPriceListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            UmsAgent.onEvent(GoldPriceActivity.this, "page_price", "clk_refresh");
            operatingAnim = AnimationUtils.loadAnimation(GoldPriceActivity.this, R.anim.gold_price_refresh);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            mIvGoldPriceRefresh.startAnimation(operatingAnim);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GoldPriceManager.getInstance().queryPricePerG(GoldPriceActivity.this, mRefreshGoldPriceUICallback);
                }
            }, 2000L);
        }
    };

    private ConcurrentManager.IUiCallback<GoldPriceBean> mRefreshGoldPriceUICallback = new ConcurrentManager.IUiCallback<GoldPriceBean>() {
        @Override
        public void onProgressUpdate(int percentDone) {
        }

        @Override
        public void onPreExecute() {
        }

        // A price counts only when the cents-per-gram value is above zero. It is then broadcast
        // locally as a long under "keyPrice" for listeners to redraw. A null result or a price of
        // zero or less shows the no-network toast instead.
        @Override
        public void onPostExecute(GoldPriceBean result) {
            try {
                if (result != null && (result.getCentsPerG() > 0)) {
                    long price = result.getCentsPerG();
                    Intent intent = new Intent("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED");
                    intent.putExtra("keyPrice", price);
                    LocalBroadcastManager.getInstance(GoldPriceActivity.this).sendBroadcast(intent);
                } else {
                    ToastHelper.showToast(GoldPriceActivity.this,R.string.no_network);
                }
            }finally {
                mIvGoldPriceRefresh.clearAnimation();
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation also stops the spin. Any exception raised while doing so is printed and
            // not rethrown.
            try {
                mIvGoldPriceRefresh.clearAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Sell opens SellGoldActivity at once. Buy first runs a deposit-info query, and only that
     * query's callback opens BuyGoldActivity. Clicks on any other id do nothing.
     */
    private final LoginStateAwareOnClickListener mLoginStatusAwaredOnClick = new LoginStateAwareOnClickListener() {
        @Override
        protected void clickLogic(View v) {
            switch (v.getId()) {
                case R.id.price_sell_gold:
                    SellGoldActivity.startActivity(GoldPriceActivity.this);
                    break;
                case R.id.price_buy_gold:
                    DepositGoldManager.getInstance().getDepositInfoQuery(GoldPriceActivity.this,
                            0,
                            mGetHomePromotionUiCallback);
                    break;
                default:
                    break;
            }
        }
    };

    private ConcurrentManager.IUiCallback<GbResponse<Deposit>> mGetHomePromotionUiCallback = new ConcurrentManager.IUiCallback<GbResponse<Deposit>>() {
        @Override
        public void onProgressUpdate(int percentDone) {
        }

        @Override
        public void onPreExecute() {
        }

        // There are four outcomes. A null response shows the no-network toast. An unsuccessful
        // response shows a toast built from the response. A successful response with a parsed
        // Deposit opens BuyGoldActivity. A successful response whose parsed result is null does
        // nothing.
        @Override
        public void onPostExecute(GbResponse<Deposit> response) {
            if (response != null) {
                if (response.isSucc()) {
                    Deposit depositGold = response.getParsedResult();
                    if (depositGold != null) {
                        BuyGoldActivity.startActivity(GoldPriceActivity.this, depositGold);
                    }
                } else {
                    ToastHelper.showToast(GoldPriceActivity.this, response);
                }
            } else {
                ToastHelper.showToast(GoldPriceActivity.this,R.string.no_network);
            }
        }

        @Override
        public void onCancelled() {
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_price;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_price_trend;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The price-remind item opens PriceRemindActivity for a logged-in user and LoginActivity
        // otherwise. It does not return early.
        switch (item.getItemId()) {
            case R.id.action_gold_price_remind:
                if(LoginManager.getInstance().isLoggedIn(this)){
                    startActivity(new Intent(this,PriceRemindActivity.class));
                }else{
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
        // Every item, including the one handled above, still reaches super, so the value returned
        // and reported to VdsAgent is whatever super decides.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void initView() {
        priceWebView = (PriceWebView) findViewById(R.id.frag_price_webview);
        priceWebView.setUrl(PRICE_URL);
        // The bridge handlers are registered right after the page URL is set, and they use
        // priceWebView, so the field must be assigned before this call.
        registerHandler();
        mToolbar.setNavigationIcon(R.drawable.ic_white_back_arrow);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });
        // The toolbar inflates the menu itself and sends item clicks through
        // onOptionsItemSelected, so toolbar clicks and options-menu clicks follow one path.
        mToolbar.inflateMenu(getMenuId());
        setOverflowIconVisible(mToolbar.getMenu());
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            @Instrumented
            public boolean onMenuItemClick(MenuItem item) {
                VdsAgent.onMenuItemClick(this, item);
                boolean handled = onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                return handled;
            }
        });
        priceScrollView.setOnScrollChangeListener(mOnScrollChangedListener);

        mTvPriceBuyGold.setOnClickListener(mLoginStatusAwaredOnClick);
        mTvPriceSellGold.setOnClickListener(mLoginStatusAwaredOnClick);
        // The title starts listening for weight-unit changes, then the manager and the title start
        // price monitoring. onDestroy stops only the title's monitoring.
        mTvGoldPriceTitle.startListeningUnitChange();
        GoldPriceManager.getInstance().startPriceMonitoring(this);
        mTvGoldPriceTitle.startPriceMonitoring();
        // The cached value is in cents per gram. Only a positive value is shown, so with nothing
        // usable cached the title keeps its layout text.
        long centsPerG = GoldPriceManager.getInstance().getGoldPriceFromCache(this);
        if (centsPerG > 0) {
            mTvGoldPriceTitle.setGoldPrice(centsPerG, WeightUnitBizHelper.getWeightUnit(this));
        }
        mTvGoldPriceTitle.setOnClickListener(mRefreshPriceListener);
        mIvGoldPriceRefresh.setOnClickListener(mRefreshPriceListener);
        // Without a network, a toast is shown but setup has already finished, so the screen still
        // opens.
        if(!NetworkHelper.networkAvailable(this)){
            ToastHelper.showToast(this,R.string.no_network);
        }
    }

    /**
     * Two handlers are registered. startApp acts only when the web view's current host equals the
     * host of PRICE_URL. String.valueOf turns a null current URL into the text "null", which has
     * no host, so that comparison fails and the message is dropped. openUrl forwards the parsed
     * bean to openUrl without a host comparison.
     */
    private void registerHandler() {
        priceWebView.registerHandler("startApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                if (!Uri.parse(PRICE_URL).getHost().equals(Uri.parse(String.valueOf(priceWebView.getUrl())).getHost())) {
                    return;
                }
                // The bridge data is JSON that maps onto StartAppBean. Its package, page, params
                // and fallback url become the arguments of startApp.
                StartAppBean startAppBean = JSON.parseObject(data, StartAppBean.class);
                GoldPriceActivity.this.startApp(startAppBean.getPackageName(), startAppBean.getPageName(),
                        startAppBean.getParams(), startAppBean.getUrl());
            }
        });
        priceWebView.registerHandler("openUrl", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Log.i(TAG, "handler = submitFromWeb, data from web = " + data);
                OpenUrlBean openUrlBean = JSON.parseObject(data, OpenUrlBean.class);
                GoldPriceActivity.this.openUrl(openUrlBean);
            }
        });
    }

    public void openUrl(OpenUrlBean openUrlBean) {
        try {
            if (openUrlBean.getUrl().startsWith("galsalor://")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(openUrlBean.getUrl()));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.addCategory(Intent.CATEGORY_DEFAULT);
                if (!TextUtils.isEmpty(openUrlBean.getParams())) {
                    Order order = JSON.parseObject(openUrlBean.getParams(), Order.class);
                    if (!TextUtils.isEmpty(order.getOrderID())) {
                        i.putExtra("orderNo", order.getOrderID());
                    }
                }
                startActivity(i);
            } else {
                GalsalorWapActivity.startActivity(this, openUrlBean.getUrl());
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initData() {
        // The toolbar's default height is stored for the scroll listener, which uses it to compute
        // the unit's vertical offset.
        mToolDefaultHight=getActionBarHeight();
    }

    /**
     * Resolves the theme's actionBarSize attribute to pixels for the current display metrics. The
     * result is 0 when the attribute does not resolve.
     */
    public int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
        } else {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    @JavascriptInterface
    public void startApp(String packageName, String activity, String params, String url) {
        try {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClassName(packageName, activity);

            HashMap<String, String> args = new HashMap<String, String>();
            if (!TextUtils.isEmpty(params)) {
                String[] strArray = params.split("&");
                if (strArray != null) {
                    for (String str : strArray) {
                        String temp[] = str.split("=");
                        if (temp != null && temp.length == 2) {
                            args.put(temp[0], temp[1]);
                        }
                    }
                }
                Iterator<String> iter = args.keySet().iterator();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String val = args.get(key);
                    try {
                        int valInt = Integer.parseInt(val);
                        bundle.putInt(key, valInt);
                    } catch (Exception e) {
                        bundle.putString(key, val);
                    }
                }
            }
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }
    }

    /**
     * mHeaderDiffTotal is the accumulated header offset, kept between mMinHeaderTranslation (fully
     * collapsed) and 0 (fully expanded).
     */
    private float mHeaderDiffTotal = 0.0f;
    private float mMinHeaderTranslation = -100.0f;
    /**
     * These geometry values are measured lazily on the first scroll event and then cached. A value
     * still at 0 or below is measured again on the next event.
     */
    private float mToolbarHight = 0.0f;
    private float mTitleTopMargin = 0.0f;
    private float mHintTopMargin = 0.0f;
    private float mHintLeftMargin = 0.0f;
    private float mToolDefaultHight = 0.0f;
    private float mdistanceTitleOffset = 0.0f;
    private float mdistanceUnitOffsetY = 0.0f;
    private float mdistanceUnitOffsetX = 0.0f;

    // Collapses the price header in step with the scroll offset.
    NestedScrollView.OnScrollChangeListener mOnScrollChangedListener = new NestedScrollView.OnScrollChangeListener() {

        @Override
        public void onScrollChange(NestedScrollView who, int l, int t, int oldl, int oldt) {
            // When scrolling down, t grows and diff is negative, which moves the total toward -100
            // (collapsed). Scrolling up moves it back toward 0.
            float diff = oldt - t;
            // The header updates only while scrollY is at most 200, twice |-100|. Deltas past that
            // point are not accumulated, and the header keeps its last state.
            if (!(who.getScrollY() > Math.abs(mMinHeaderTranslation * 2.0f))) {
                if (mToolbarHight <= 0.0f) {
                    mToolbarHight = mToolbar.getHeight();
                }
                if (mdistanceTitleOffset <= 0.0f) {
                    mdistanceTitleOffset = mTvGoldPriceHint.getTop();
                }
                if (mdistanceUnitOffsetY <= 0.0f) {
                    mdistanceUnitOffsetY = Math.abs(Math.abs(mTvGoldPriceUnit.getTop() - (mToolDefaultHight / 2)) - (mTvGoldPriceUnit.getHeight() / 2));
                }
                if (mdistanceUnitOffsetX <= 0.0f) {
                    mdistanceUnitOffsetX = Math.abs(mIvGoldPriceRefresh.getLeft() - mTvGoldPriceUnit.getLeft());
                }

                mHeaderDiffTotal += diff;

                // Clamping example: a total of -90 scrolled down by 30 reaches -120 and becomes
                // -100. Scrolling up 150 from there reaches 50 and becomes 0.
                if (mHeaderDiffTotal < mMinHeaderTranslation) {
                    mHeaderDiffTotal = mMinHeaderTranslation;
                } else if (mHeaderDiffTotal > 0.0f) {
                    mHeaderDiffTotal = 0.0f;
                }

                FrameLayout.LayoutParams toolbarLp = (FrameLayout.LayoutParams) mLlTitleContainer.getLayoutParams();
                if (mTitleTopMargin <= 0.0f) {
                    mTitleTopMargin = toolbarLp.topMargin;
                }
                // The top margin moves linearly from the original margin at fraction 0 to the
                // hint's top at fraction 1. For example, a margin of 120, a hint top of 40 and a
                // total of -50 give 120 - 80 × 0.5 = 80.
                toolbarLp.topMargin = (int) (mTitleTopMargin - ((mTitleTopMargin - mdistanceTitleOffset) * (Math.abs(mHeaderDiffTotal) / Math.abs(mMinHeaderTranslation))));
                mLlTitleContainer.setLayoutParams(toolbarLp);
                // The hint's alpha is 1 minus the collapse fraction, so the hint is fully
                // transparent once the header is fully collapsed.
                mTvGoldPriceHint.setAlpha(1.0f - (Math.abs(mHeaderDiffTotal) / Math.abs(mMinHeaderTranslation)));
                float size = Math.abs(mHeaderDiffTotal) / Math.abs(mMinHeaderTranslation);
                // The title receives the collapse fraction itself as its argument, running from 0
                // when expanded to 1 when collapsed.
                mTvGoldPriceTitle.setTextSize(size);
                mTvGoldPriceUnit.invalidate();
                mToolbar.requestLayout();
            }
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the views were never bound or have already been
        // reset by the time the activity is destroyed.
        if (mTvGoldPriceTitle != null) {
            mTvGoldPriceTitle.stopPriceMonitoring();
        }
    }
}
