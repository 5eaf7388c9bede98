/*
 * Large gold-price display built on a TextSwitcher, so each new price slides in from the bottom
 * while the old one leaves at the top. Prices arrive three ways: directly through setGoldPrice,
 * from a local broadcast carrying the price in cents per gram, and from the weight-unit event bus,
 * which re-renders the last price in the newly chosen unit. Callers pair startPriceMonitoring with
 * stopPriceMonitoring and startListeningUnitChange with stopListeningUnitChange, and an optional
 * listener is told after every update.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.ctrl.WeightUnitChangedEventBus;
import com.galsalor.gbankerandroid.biz.unit.GoldWeightUnit;
import com.galsalor.gbankerandroid.biz.unit.WeightUnitBizHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

/**
 * 大号的金价控件
 */
public class GoldPriceBigTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private Context mContext;

    /** 是否带单位（默认带单位） */
    private boolean isShowUnit = true;

    /**
     * Last price seen, in cents per gram, kept so a unit change can redraw without a new
     * broadcast; it is 0 until the first update.
     */
    private long mCentsPerG;

    private PriceInfoChangedListener mPriceInfoChanged;

    public GoldPriceBigTextView(Context context) {
        super(context);
        init(context, null);
    }

    public GoldPriceBigTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // The factory must be set before any setText, since TextSwitcher builds its two child
        // TextViews from makeView.
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_enter_from_bottom));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_exit_from_top));
    }

    /** 开始行情监控 */
    public void startPriceMonitoring() {
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mPriceChangedReceiver,
            new IntentFilter("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));
    }

    /**
     * 开始行情监控
     * 
     * @param isShowUnit 设置为true,展示的时候带单位
     */
    public void startPriceMonitoring(boolean isShowUnit) {
        // The unit mode is set before registering so the first broadcast already renders in the
        // chosen format.
        this.isShowUnit = isShowUnit;
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mPriceChangedReceiver,
                new IntentFilter("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));
    }

    /** 停止行情监控 */
    public void stopPriceMonitoring() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPriceChangedReceiver);
    }

    public void setGoldPrice(final long centsPerG, final GoldWeightUnit displayUnit) {
        mCentsPerG = centsPerG;
        // With units, only MG and G produce new text; any other unit leaves the current text
        // unchanged. Without units the price is always shown per gram with a suffix joined from
        // the two string resources.
        if (isShowUnit) {
            final String fakePrice = null;
            final String units = null;

            switch (displayUnit) {
                case MG: {
                    setText(StringHelper.yuanPerMg(fakePrice, mCentsPerG, units));
                    break;
                }
                case G: {
                    setText(StringHelper.yuanPerG(fakePrice, mCentsPerG, units));
                    break;
                }
                default:{
                    break;
                }
            }
        } else {
            setText(StringHelper.yuanPerG("", mCentsPerG,
                    this.getResources().getString(R.string.gpv_yuan_per) + this.getResources().getString(R.string.g)));
        }

        // The listener runs after every call, including the unit-mode case where no text was set.
        if (null != mPriceInfoChanged) {
            mPriceInfoChanged.onPriceChanged();
        }
    }

    /** 开始侦听重量单位改变 */
    public void startListeningUnitChange() {
        final WeightUnitChangedEventBus eventBus = WeightUnitChangedEventBus.getInstance();
        eventBus.register(mWeightUnitChangedHandler);
    }

    /** 停止侦听重量单位改变 */
    public void stopListeningUnitChange() {
        final WeightUnitChangedEventBus eventBus = WeightUnitChangedEventBus.getInstance();
        eventBus.unregister(mWeightUnitChangedHandler);
    }

    public void setOnPriceInfoChangedListener(PriceInfoChangedListener listener) {
        mPriceInfoChanged = listener;
    }

    /* ---------- WeightUnitChangedHandler ---------- */
    private final WeightUnitChangedEventBus.WeightUnitChangedHandler mWeightUnitChangedHandler = new WeightUnitChangedEventBus.WeightUnitChangedHandler() {
        @Override
        public void onEvent(WeightUnitChangedEventBus.WeightUnitChangedEvent event) {
            // Re-renders the stored price in the newly chosen unit.
            setGoldPrice(mCentsPerG, event.getWeightUnit());
        }
    };

    /* ---------- 行情监听 ---------- */
    private final BroadcastReceiver mPriceChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED".equals(action)) {
                // A missing extra yields -1; zero and negative prices are ignored, so the display
                // keeps its last value. The unit comes from WeightUnitBizHelper at the moment of
                // receipt.
                final long centsPerG = intent.getLongExtra("keyPrice", -1);
                if (centsPerG > 0) {
                    setGoldPrice(centsPerG, WeightUnitBizHelper.getWeightUnit(getContext()));
                }
            }
        }
    };

    /* ---------- overrides ---------- */
    @Override
    public View makeView() {
        // Called by the switcher for each of its two children; each shows the "---.--" placeholder
        // until a price arrives.
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.txt_size_large_small));
        textView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.toolbar_main_title_font));
        textView.getPaint().setFakeBoldText(true);
        textView.setText("---.--");
        return textView;
    }

    /**
     * @param fraction 文字从默认大小向标题大小缩小的比例
     */
    public void setTextSize(float fraction) {
        // Interpolates linearly from the default size: fraction 0 keeps it, fraction 1 shrinks it
        // by the full gap between the two sizes, e.g. default 48 px, title 32 px and fraction 0.5
        // give 48 − 16 × 0.5 = 40 px. Because the gap is taken as absolute, the size only
        // decreases as fraction grows. Both children are resized so the next switch shows the same
        // size.
        float defaultSize = getResources().getDimensionPixelSize(R.dimen.txt_size_large_small);
        float titleSize = getResources().getDimensionPixelSize(R.dimen.txt_size_title);
        for (int i = 0; i < this.getChildCount(); i++) {
            if (this.getChildAt(i) instanceof TextView) {
                ((TextView) this.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize - Math.abs(defaultSize - titleSize) * fraction);
            }
            this.getChildAt(i).invalidate();
        }
    }

    public interface PriceInfoChangedListener {
        public void onPriceChanged();
    }
}
