/*
 * Runs a home-screen strip of four promotion slots, each an icon with a label, and handles the
 * clicks that buy gold or open the price page. init inflates the layout into this view and binds
 * the slot views. Callers fill slots through setPromotionItem, which passes the matching icon and
 * label to setPromotion. setPromotion stores the Promotion as the icon's tag, and the shared click
 * listener reads that tag back to choose where to go. The buy-gold click starts an asynchronous
 * deposit query whose callback either opens the purchase screen or shows a toast.
 */
package com.galsalor.gbankerandroid.ui.view.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.depositgold.DepositGoldManager;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.model.promotion.Promotion;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldActivity;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.ToastHelper;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HomeTopLayout extends LinearLayout implements View.OnClickListener {


    @InjectView(R.id.home_top_iv1)
    ImageView mHomeTopIv1;
    @InjectView(R.id.home_top_name_tv1)
    TextView mHomeTopNameTv1;
    @InjectView(R.id.home_top_iv2)
    ImageView mHomeTopIv2;
    @InjectView(R.id.home_top_name_tv2)
    TextView mHomeTopNameTv2;
    @InjectView(R.id.home_top_iv3)
    ImageView mHomeTopIv3;
    @InjectView(R.id.home_top_name_tv3)
    TextView mHomeTopNameTv3;
    @InjectView(R.id.home_top_iv4)
    ImageView mHomeTopIv4;
    @InjectView(R.id.home_top_name_tv4)
    TextView mHomeTopNameTv4;

    /**
     * Context from construction, used to start activities and passed to the deposit query.
     */
    private Context mContext;

    public HomeTopLayout(Context context) {
        super(context);
        init(context);
    }

    public HomeTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTopLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Because attachToRoot is true, the inflated children join this layout and the returned
        // view is this layout itself, which ButterKnife then searches for the ids.
        View inflate = LayoutInflater.from(context).inflate(R.layout.fragment_home_top, this, true);
        ButterKnife.inject(this, inflate);
    }

    /**
     * All four icons share this one listener and it tells them apart only by the Promotion in each
     * icon's tag, so an icon clicked before setPromotion tags it does nothing.
     */
    private final View.OnClickListener mOnClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (NetworkHelper.networkAvailable(getContext())) {
                Promotion mPromotion = (Promotion) v.getTag();
                // A missing tag or an empty URL makes the click do nothing. URLs that match
                // neither prefix below are also ignored.
                if (mPromotion != null && !TextUtils.isEmpty(mPromotion.getUrl())) {
                    // URLs starting with "galsalor" go to whichever activity handles them through
                    // ACTION_VIEW. If no activity handles one, the exception is caught so the
                    // click does nothing instead of crashing.
                    if (mPromotion.getUrl().startsWith("galsalor")) {
                        Uri uri = Uri.parse(mPromotion.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (mPromotion.getUrl().startsWith("http")) {
                        if ("release".equals("release")) {
                            GalsalorWapActivity.startActivity(mContext, mPromotion.getUrl());
                        } else if ("release".equals("devOnline")) {
                            GalsalorWapActivity.startActivity(mContext, mPromotion.getUrl());
                        } else {
                            GalsalorWapActivity.startActivity(mContext, "file:///android_asset/demo.html");
                        }
                    }

                }
            } else {
                // Without a network connection no screen opens; the user only sees this toast.
                ToastHelper.showToast(getContext(), R.string.no_network);
            }
        }
    };

    /**
     * The two views must not be null, and a null promotion leaves the slot as it was. The icon is
     * reloaded only when an icon URL is present, so an empty one keeps whatever image the slot
     * already shows.
     */
    public void setPromotion(Promotion promotion, ImageView mHomeTopIv, TextView mHomeTopNameTv) {
        if (promotion != null) {
            mHomeTopIv.setTag(promotion);
            mHomeTopIv.setOnClickListener(mOnClickedListener);
            if (!TextUtils.isEmpty(promotion.getIcon())) {
                ImageLoader.getInstance().displayImage(promotion.getIcon(), mHomeTopIv, ImageUtils.getDisplayImageOptions());
            }
            mHomeTopNameTv.setText(promotion.getPromotionName());
            if (!TextUtils.isEmpty(promotion.getColor())) {
                // The color string holds "r,g,b,a", with integer channels and alpha as a fraction.
                // For example, "255,128,0,0.5" gives alpha (int)(0.5*255)=127, so
                // argb(127,255,128,0). A string that does not split into exactly four parts is
                // ignored. A part that fails to parse, such as one with a space, throws, and the
                // catch keeps the earlier text color.
                String[] split = promotion.getColor().split(",");
                if (split != null && split.length == 4) {
                    try {
                        int alpha = (int) (Double.parseDouble(split[3]) * 255);
                        int redValue = Integer.parseInt(split[0]);
                        int greenValue = Integer.parseInt(split[1]);
                        int blueValue = Integer.parseInt(split[2]);
                        int textColor = Color.argb(alpha, redValue, greenValue, blueValue);
                        mHomeTopNameTv.setTextColor(textColor);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

        }
    }

    /**
     * index counts from 1, so 1 to 4 pick the four slots. Any other index, or a null promotion, is
     * ignored.
     */
    public void setPromotionItem(Promotion promotion, int index) {
        if (promotion != null) {
            switch (index) {
                case 1:
                    setPromotion(promotion, mHomeTopIv1, mHomeTopNameTv1);
                    break;
                case 2:
                    setPromotion(promotion, mHomeTopIv2, mHomeTopNameTv2);
                    break;
                case 3:
                    setPromotion(promotion, mHomeTopIv3, mHomeTopNameTv3);
                    break;
                case 4:
                    setPromotion(promotion, mHomeTopIv4, mHomeTopNameTv4);
                    break;
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.home_buy_gold:
                // The deposit result does not come back here. It arrives later in
                // mGetHomePromotionUiCallback.
                DepositGoldManager.getInstance().getDepositInfoQuery(mContext, 0, mGetHomePromotionUiCallback);
                break;
            case R.id.home_bug_gold_my_price_tv:
                // Opens the fixed price page in the in-app web activity.
                GalsalorWapActivity.startActivity(mContext, "https://m.goldapp.example/static-nocache/html/app/price/index.html");
                break;
        }

    }


    /**
     * onPostExecute treats a null response as no network. A failed response is shown as a toast
     * built from the response. A success with a null parsed Deposit does nothing. The other three
     * callbacks do nothing.
     */
    private ConcurrentManager.IUiCallback<GbResponse<Deposit>> mGetHomePromotionUiCallback = new ConcurrentManager.IUiCallback<GbResponse<Deposit>>() {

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
        public void onProgressUpdate(int percent) {

        }
    };
}
