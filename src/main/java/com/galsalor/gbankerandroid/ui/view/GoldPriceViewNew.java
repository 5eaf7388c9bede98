/*
 * Shows a gold price switcher with a hint line and a struck-through live-price line. init binds
 * the children and fills the struck-through line from the cached price. start then either connects
 * the switcher to unit changes and price broadcasts and shows the cached price, or, with auto
 * update off, just shows the struck-through line. start reads isAutoUpdate, so setRealGold or
 * setAutoUpdate must run before start to choose the mode.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;
import com.galsalor.gbankerandroid.biz.unit.WeightUnitBizHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

import java.util.Locale;

public class GoldPriceViewNew extends FrameLayout {

    @InjectView(R.id.gpv_tv_title)
    GoldPriceTextSwitcher mTvPrice;

    @InjectView(R.id.gpv_tv_hint)
    TextView mTvHint;

    @InjectView(R.id.gpv_tv_real_gold)
    TextView mTvRealGold;

    /**
     * Context kept for the price-cache and weight-unit lookups made after init.
     */
    Context mContent;

    /**
     * Read only by start. setRealGold and setAutoUpdate change it.
     */
    private boolean isAutoUpdate = true;

    public GoldPriceViewNew(Context context) {
        super(context);
        init(context, null);
    }

    public GoldPriceViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GoldPriceViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContent = context;
        LayoutInflater.from(context).inflate(
                R.layout.view_goldprice_new,
                this,
                true
        );
        ButterKnife.inject(this);

        mTvRealGold.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
        // The cached price is formatted per gram with no prefix or suffix and placed in an orange
        // HTML font span.
        long price = GoldPriceManager.getInstance().getGoldPriceFromCache(mContent);
        mTvRealGold.setText(Html.fromHtml(String.format(Locale.CHINA, "实时金价 <font color=\"#FF703D\">%s </font> 元/克",
                StringHelper.yuanPerG(null, price, null))));

    }

    /**
     * In auto mode the struck-through line is hidden and the switcher is wired up before the
     * cached price is shown. A cached price of 0 or less is not pushed, so the switcher keeps its
     * current text.
     */
    public void start() {


        if (isAutoUpdate) {
            mTvRealGold.setVisibility(View.GONE);

            mTvPrice.startListeningUnitChange();
            GoldPriceManager.getInstance().startPriceMonitoring(mContent);
            mTvPrice.startPriceMonitoring();

            long price = GoldPriceManager.getInstance().getGoldPriceFromCache(mContent);
            if (price > 0)
                mTvPrice.setGoldPrice(price, WeightUnitBizHelper.getWeightUnit(mContent));

        } else {
            mTvRealGold.setVisibility(View.VISIBLE);
        }
    }

    public void setCentsPerG(long price) {
        mTvPrice.setGoldPrice(price, WeightUnitBizHelper.getWeightUnit(mContent));
    }

    /**
     * Only the switcher's broadcast receiver is unregistered here. Its unit listener and the
     * GoldPriceManager monitoring started in start are not undone.
     */
    public void stop() {
        mTvPrice.stopPriceMonitoring();
    }

    public void setHint(String hint){
        mTvHint.setText(hint);
    }

    /**
     * A positive price switches to fixed discount-price mode, with the "优惠价" hint, and shows that
     * price. Zero or a negative price returns to auto mode with the live-price hint. Either way,
     * the mode takes effect at the next start.
     */
    public void setRealGold(long price) {
        if (price > 0) {
            setAutoUpdate(false);
            setHint("优惠价(元/克)");
            mTvPrice.setGoldPrice(price, WeightUnitBizHelper.getWeightUnit(mContent));
        } else {
            setAutoUpdate(true);
            setHint("实时金价(元/克)");
        }
    }

    public void setAutoUpdate(boolean isAuto) {
        this.isAutoUpdate = isAuto;
    }

    /**
     * Returns whatever price the switcher currently holds, whether it came from setRealGold or
     * from a broadcast.
     */
    public long getRealGold(){
        return mTvPrice.getGoldPrice();
    }
}
