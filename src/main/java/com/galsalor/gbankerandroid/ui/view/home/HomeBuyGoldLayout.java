/*
 * A home-screen compound view that shows the gold price, market price, price hint and a news row,
 * and routes taps to price refresh, a price web page or the buy flow. Tapping the refresh icon or
 * the hint spins the icon and queries the per-gram price; a positive result goes out as a local
 * broadcast. Tapping buy gold queries deposit info when logged in and opens the buy screen with
 * the result, otherwise it opens login. The host must call onStart to begin price monitoring and
 * seed the cached price, and onDestroy to stop the switcher's monitoring.
 */
package com.galsalor.gbankerandroid.ui.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.price.GoldPriceCache;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;
import com.galsalor.gbankerandroid.biz.unit.WeightUnitBizHelper;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.price.GoldPriceBean;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.LoginActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldActivity;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.view.HomeGoldPriceTextSwitcher;
import com.galsalor.gbankerandroid.ui.view.StrikeThroughTextView;
import com.galsalor.gbankerandroid.ums.UmsAgent;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 首页最上部分，购买黄金
 * 定价、市价、资讯等
 */
public class HomeBuyGoldLayout extends LinearLayout implements View.OnClickListener {
    /**
     * The constructor's context, reused for starting activities, toasts, the local broadcast and
     * the price queries.
     */
    private Context mContext;

    /**
     * Loaded once in init and restarted by every startAnimationPriceRefesh call.
     */
    private Animation operatingAnim;

    @InjectView(R.id.home_buy_gold)
    TextView mTvHomeBuyGold;//买黄金
    /**
     * Handles the deposit query started by the buy-gold tap. A successful response with a parsed
     * Deposit opens BuyGoldActivity with it; success with no parsed result does nothing. A failed
     * response shows the response's own toast, and a null response is reported as no network.
     */
    private ConcurrentManager.IUiCallback<GbResponse<Deposit>> mGetHomePromotionUiCallback
            = new ConcurrentManager.IUiCallback<GbResponse<Deposit>>() {

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onPostExecute(GbResponse<Deposit> gbResponse) {
            if (gbResponse != null) {
                if (gbResponse.isSucc()) {
                    Deposit depositGold = gbResponse.getParsedResult();
                    if (depositGold != null) {
                        BuyGoldActivity.startActivity(mContext, depositGold);
                    }
                } else {
                    ToastHelper.showToast(mContext, gbResponse);
                }
            } else {
                ToastHelper.showToast(mContext, R.string.no_network);
            }
        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onProgressUpdate(int value) {

        }
    };
    @InjectView(R.id.home_gold_price)
    TextView mTvHomeBuyPrice;//黄金定价

    @InjectView(R.id.home_bug_gold_my_price_tv)//我的定价
            HomeGoldPriceTextSwitcher mTvHomeBugGoldMyPriceTv;

    @InjectView(R.id.home_bug_gold_price_refresh)//刷新定价
            ImageView mIvHomeBugGoldPriceRefresh;


    @InjectView(R.id.home_bug_gold_bazaar_price_tv)//集市价
            StrikeThroughTextView mTvMarketPrice;

    @InjectView(R.id.home_bug_gold_price_info)//价格提示
            TextView mTvGoldPriceInfo;

    @InjectView(R.id.home_news_content)//文案
            TextView mTvNewsContent;
    @InjectView(R.id.home_news_content_ll)//文案
            LinearLayout mLlNewsContent;
    @InjectView(R.id.home_bug_gold_my_price_ll)//我的定价
            View mLlHomeBugGoldMyPrice;
    /**
     * Shared by the refresh icon and the price-info text, so tapping either logs the same
     * "clk_refresh" event, spins the icon and asks for the price again.
     */
    OnClickListener mRefreshPriceListener = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            //统计 刷新
            UmsAgent.onEvent(getContext(), "page_financing", "clk_refresh");
            // The spin stops either after the one-second timer in startAnimationPriceRefesh or
            // when the refresh callback clears it, whichever comes first.
            startAnimationPriceRefesh();
            GoldPriceManager.getInstance().queryPricePerG(mContext, mRefreshGoldPriceUICallback);
        }
    };
    /**
     * Only a price above zero is broadcast. A null bean or a price of 0 or below shows the
     * no-network toast instead.
     */
    private ConcurrentManager.IUiCallback<GoldPriceBean> mRefreshGoldPriceUICallback = new ConcurrentManager.IUiCallback<GoldPriceBean>() {
        @Override
        public void onPreExecute() {
        }

        @Override
        public void onPostExecute(GoldPriceBean goldPriceBean) {
            try {
                if (goldPriceBean != null && goldPriceBean.getCentsPerG() > 0) {
                    long mPrice = goldPriceBean.getCentsPerG();
                    // Receivers must register for this exact action string and read "keyPrice" as
                    // a long; the value is the cents-per-gram price.
                    Intent intent = new Intent("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED");
                    intent.putExtra("keyPrice", mPrice);
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                } else {
                    ToastHelper.showToast(getContext(), R.string.no_network);
                }
            } finally {
                // In finally so the icon stops spinning even if sending the broadcast or showing
                // the toast throws.
                mIvHomeBugGoldPriceRefresh.clearAnimation();
            }
        }

        @Override
        public void onCancelled() {
            // Cancellation also stops the spin; any exception from clearing is printed and
            // swallowed.
            try {
                mIvHomeBugGoldPriceRefresh.clearAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onProgressUpdate(int value) {
        }
    };

    public HomeBuyGoldLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeBuyGoldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeBuyGoldLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this LinearLayout.
     * Injection must come after inflation, and every listener below must come after injection,
     * because the fields are null until then.
     */
    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_home_buy_gold, this, true);
        ButterKnife.inject(this, view);
        operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.gold_price_refresh);
        mTvHomeBuyGold.setOnClickListener(this);
        mTvHomeBuyPrice.setOnClickListener(this);
        mTvHomeBugGoldMyPriceTv.setOnClickListener(this);
        // When the switcher reports a price change, the icon spins and the hint text is reloaded
        // from the cached price bean.
        mTvHomeBugGoldMyPriceTv.setOnPriceInfoChangedListener(new HomeGoldPriceTextSwitcher.PriceInfoChangedListener() {
            @Override
            public void onPriceChanged() {
                startAnimationPriceRefesh();
                setPriceInfo(GoldPriceCache.getGoldPriceBean(mContext));
            }
        });
        mIvHomeBugGoldPriceRefresh.setOnClickListener(mRefreshPriceListener);
        mTvGoldPriceInfo.setOnClickListener(mRefreshPriceListener);
    }


    /**
     * Starts unit-change listening and both monitors, then seeds the switcher from the cache so a
     * price shows at once in the current weight unit. A cached value of 0 or below leaves the
     * switcher untouched.
     */
    public void onStart() {
        mTvHomeBugGoldMyPriceTv.startListeningUnitChange();
        GoldPriceManager.getInstance().startPriceMonitoring(mContext);
        mTvHomeBugGoldMyPriceTv.startPriceMonitoring();
        long centsPerG = GoldPriceManager.getInstance().getGoldPriceFromCache(mContext);
        if (centsPerG > 0) {
            mTvHomeBugGoldMyPriceTv.setGoldPrice(centsPerG, WeightUnitBizHelper.getWeightUnit(mContext));
        }
    }


    public void onDestroy() {
        mTvHomeBugGoldMyPriceTv.stopPriceMonitoring();
    }


    /**
     * The two price views open the same web page. Buy gold branches on login state, and the login
     * intent is sent only when a context exists.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.home_bug_gold_my_price_tv://我的定价
                GalsalorWapActivity.startActivity(mContext, "https://m.goldapp.example/static-nocache/html/app/price/index.html");
                break;
            case R.id.home_gold_price://黄金定价
                GalsalorWapActivity.startActivity(mContext, "https://m.goldapp.example/static-nocache/html/app/price/index.html");
                break;
            case R.id.home_buy_gold://买黄金
                if (LoginManager.getInstance().isLoggedIn(mContext)) {
                    DepositGoldManager.getInstance().getDepositInfoQuery(mContext, 0, mGetHomePromotionUiCallback);
                } else {
                    if (mContext != null) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
                break;
        }
    }


    /**
     * 集市价格
     *
     * @param price
     */
    public void setMarketPrice(Long price) {
        // Formats the price through StringHelper.yuanPerG with an empty prefix and a unit suffix
        // built by joining the yuan-per string and the gram string.
        mTvMarketPrice.setText(StringHelper.yuanPerG("", price, getResources().getString(R.string.gpv_yuan_per)
                + getResources().getString(R.string.g)));
    }

    /**
     * 产品资讯
     *
     * @param newsContent
     */
    public void setNewsContent(String newsContent,final String newsLink) {
        // A null or empty text hides the whole row. Otherwise the row is shown and its click
        // listener is replaced by one that opens the newsLink passed in this call.
        if (!TextUtils.isEmpty(newsContent)) {
            mLlNewsContent.setVisibility(View.VISIBLE);
            mTvNewsContent.setText(newsContent);
            mLlNewsContent.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    GalsalorWapActivity.startActivity(mContext, newsLink);
                }
            });
        } else {
            mLlNewsContent.setVisibility(View.GONE);
        }
    }


    /**
     * 设置价格提示信息
     */
    public void setPriceInfo(GoldPriceBean mGoldPriceBean) {
        // A null bean leaves the hint as it was. A bean with empty info hides the hint, and any
        // other info is shown.
        if (mGoldPriceBean != null) {

            if (TextUtils.isEmpty(mGoldPriceBean.getPriceInfo())) {
                mTvGoldPriceInfo.setVisibility(View.GONE);
            } else {
                mTvGoldPriceInfo.setVisibility(View.VISIBLE);
                mTvGoldPriceInfo.setText(mGoldPriceBean.getPriceInfo());
            }
        }
    }

    /**
     * The linear interpolator keeps the rotation speed constant. new Handler() binds to the
     * calling thread's looper, so this must run on a looper thread such as the main thread. The
     * delayed clear fires after 1000 ms whether or not a query has returned.
     */
    private void startAnimationPriceRefesh() {
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mIvHomeBugGoldPriceRefresh.startAnimation(operatingAnim);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mIvHomeBugGoldPriceRefresh.clearAnimation();
            }
        }, 1000);
    }
}
