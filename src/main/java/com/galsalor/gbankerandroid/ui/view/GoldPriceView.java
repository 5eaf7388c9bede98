/*
 * Shows a gold price label that can follow live price broadcasts and weight-unit changes. init
 * inflates the layout, binds mTvPrice and takes an optional left icon from XML attributes.
 * setCentsPerG formats an amount into the label and stores it in mCentsPerG. unLockPrice registers
 * a local broadcast receiver and a unit-change handler and shows the cached price, while lockPrice
 * unregisters both so the label stays fixed. A price broadcast re-enters setCentsPerG with the new
 * amount, and a unit event re-enters it with the stored amount.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.ctrl.WeightUnitChangedEventBus;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;
import com.galsalor.gbankerandroid.biz.unit.GoldWeightUnit;
import com.galsalor.gbankerandroid.biz.unit.WeightUnitBizHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

/**
 * 黄金价格控件
 */
public class GoldPriceView extends FrameLayout {

    /**
     * Last amount passed to setCentsPerG, starting at 0. The unit handler redisplays it, and the
     * price receiver compares a new price against it before notifying the listener.
     */
    private long mCentsPerG;
    /**
     * Notified only when a broadcast price differs from the amount shown before it.
     */
    private PriceChangedListening mPriceChangedListening;
    /**
     * Nothing in this class sets this to true, so setCentsPerG takes the per-gram branch and
     * ignores the unit argument.
     */
    private boolean priceChangeWithUnit = false;

    @InjectView(R.id.gpv_tv_title)
    TextView mTvPrice;

    public GoldPriceView(Context context) {
        super(context);
        init(context, null);
    }

    public GoldPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GoldPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(
                R.layout.view_goldprice,
                this,
                true
        );
        setBackgroundColor(getResources().getColor(R.color.gold_price_view_background));
        // Must follow the inflate call, because gpv_tv_title only exists once view_goldprice has
        // been added to this view.
        ButterKnife.inject(this);
        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.GoldPriceView,
                    0, 0
            );
            try {
                // Reads index 0 of the GoldPriceView styleable. The default of -1 means no icon
                // was given, and the check below then skips it.
                int drawableId = a.getResourceId(0, -1);
                if (drawableId >= 0) {
                    Drawable drawable = getResources().getDrawable(drawableId);
                    // setCompoundDrawables draws a drawable only within its bounds, so the bounds
                    // are set to its intrinsic size first.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    mTvPrice.setCompoundDrawables(drawable, null, null, null);
                }
            } finally {
                // Recycling inside finally returns the TypedArray even when loading the drawable
                // throws.
                a.recycle();
            }
        }
    }

    /**
     * Stops both update sources, so the current text and mCentsPerG stay as they are until
     * unLockPrice runs.
     */
    public void lockPrice(){
        stopPriceMonitoring();
        stopListeningUnitChange();
    }

    /**
     * Re-registers both update sources, restores the clock icon and redraws the cached price with
     * the "实时金价" prefix. This replaces any price or prefix shown while locked.
     */
    public void unLockPrice(){
        startPriceMonitoring();
        startListeningUnitChange();
        setDrawable(R.drawable.ic_clock);
        setCentsPerG(GoldPriceManager.getInstance().getGoldPriceFromCache(getContext()),
                WeightUnitBizHelper.getWeightUnit(getContext()), "实时金价");
    }


    /**
     * Negative ids such as -1 are ignored, which leaves the current icon in place.
     */
    public void setDrawable(int id){
        if ( id >= 0) {
            Drawable drawable = getResources().getDrawable(id);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTvPrice.setCompoundDrawables(drawable, null, null, null);
        }
    }

    public void setCentsPerG(long amount, GoldWeightUnit unit) {
        setCentsPerG(amount, unit, null);
    }

    /**
     * The prefix comes from the gpv_price_prefix string unless mPrefix is non-null and non-empty.
     * The text is built by StringHelper, with the suffix made of gpv_yuan_per followed by the mg
     * or g unit string.
     */
    public void setCentsPerG(long amount, GoldWeightUnit unit, String mPrefix) {
        String txt = null;
        String prefix = getResources().getString(R.string.gpv_price_prefix);
        if (mPrefix != null && !"".equals(mPrefix)){
            prefix = mPrefix;
        }

        if (priceChangeWithUnit){
            switch (unit) {
                case MG:
                    txt = StringHelper.yuanPerMg(
                            prefix,
                            amount,
                            getResources().getString(R.string.gpv_yuan_per) +
                                    getResources().getString(R.string.mg)
                    );
                    break;
                case G:
                    txt = StringHelper.yuanPerG(
                            prefix,
                            amount,
                            getResources().getString(R.string.gpv_yuan_per) +
                                    getResources().getString(R.string.g)
                    );
                    break;
            }

        }else {
            txt = StringHelper.yuanPerG(
                    prefix,
                    amount,
                    getResources().getString(R.string.gpv_yuan_per) +
                            getResources().getString(R.string.g)
            );
        }

        // The amount is stored whichever branch built the text. It is in cents per gram, as the
        // field name and the per-unit formatting imply.
        mCentsPerG = amount;
        mTvPrice.setText(txt);
    }

    public PriceChangedListening getPriceChangedListening() {
        return mPriceChangedListening;
    }

    public void setPriceChangedListening(PriceChangedListening mPriceChangedListening) {
        this.mPriceChangedListening = mPriceChangedListening;
    }

    public long getCentsPerG() {
        return mCentsPerG;
    }

    /**
     * Calls the two-argument setCentsPerG, so a custom prefix such as the one set by unLockPrice
     * reverts to the resource default on a unit change.
     */
    private final WeightUnitChangedEventBus.WeightUnitChangedHandler mWeightUnitChangedHandler = new WeightUnitChangedEventBus.WeightUnitChangedHandler() {
        @Override
        public void onEvent(WeightUnitChangedEventBus.WeightUnitChangedEvent event) {
            setCentsPerG(mCentsPerG, event.getWeightUnit());
        }
    };

    /**
     * A missing "keyPrice" extra yields -1, which the price > 0 check drops. lastCentsPerG is read
     * before setCentsPerG overwrites the field. For example, if 28000 is stored, a repeated 28000
     * updates the text without calling the listener, while 28150 calls it.
     */
    private final BroadcastReceiver mPriceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED".equals(intent.getAction())) {
                long price = intent.getLongExtra("keyPrice", -1);
                if (price > 0) {
                    long lastCentsPerG = getCentsPerG();
                    setCentsPerG(price, WeightUnitBizHelper.getWeightUnit(getContext()));
                    if (mPriceChangedListening != null && price != lastCentsPerG) {
                        mPriceChangedListening.onPriceChangedListening();
                    }
                }
            }
        }
    };

    /**
     * Local broadcasts stay inside this app's process. Pair each call with stopPriceMonitoring, as
     * lockPrice does.
     */
    public void startPriceMonitoring() {
        LocalBroadcastManager
                .getInstance(getContext())
                .registerReceiver(mPriceReceiver, new IntentFilter("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));
    }

    public void stopPriceMonitoring() {
        LocalBroadcastManager
                .getInstance(getContext())
                .unregisterReceiver(mPriceReceiver);
    }

    public void startListeningUnitChange() {
        WeightUnitChangedEventBus.getInstance().register(mWeightUnitChangedHandler);
    }

    public void stopListeningUnitChange() {
        WeightUnitChangedEventBus.getInstance().unregister(mWeightUnitChangedHandler);
    }

    /**
     * Callback fired after a broadcast has changed the shown price.
     */
    public interface PriceChangedListening {
        void onPriceChangedListening();
    }

}
