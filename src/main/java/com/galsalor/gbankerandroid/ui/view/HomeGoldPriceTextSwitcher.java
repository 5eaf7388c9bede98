/*
 * Animated text switcher that shows a gold price and keeps it current. It is its own ViewFactory,
 * so makeView builds each child TextView with a placeholder text. setGoldPrice formats an amount
 * and passes it to the overridden setText, which animates only when the text actually changes. A
 * local broadcast receiver and a weight-unit handler, each with its own start and stop methods,
 * both feed setGoldPrice. The handler reuses the last stored amount.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

public class HomeGoldPriceTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private Context mContext;
    /**
     * Last amount accepted by setGoldPrice, redisplayed when the weight unit changes.
     */
    private long mCentsPerG;
    private PriceInfoChangedListener mPriceInfoChanged;

    /**
     * When true, the text follows the display unit with StringHelper's default wording. When
     * false, the text is always per gram with an explicit suffix. Only
     * startPriceMonitoring(boolean) changes it.
     */
    private boolean isShowUnit = true;

    /**
     * setGoldPrice does nothing at all while this is false.
     */
    private boolean isAutoUpdate = true;

    public HomeGoldPriceTextSwitcher(Context context) {
        super(context);
        init(context, null);
    }

    public HomeGoldPriceTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_enter_from_bottom));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_exit_from_top));
    }

    private final WeightUnitChangedEventBus.WeightUnitChangedHandler mWeightUnitChangedHandler = new WeightUnitChangedEventBus.WeightUnitChangedHandler() {
        @Override
        public void onEvent(WeightUnitChangedEventBus.WeightUnitChangedEvent event) {
            setGoldPrice(mCentsPerG, event.getWeightUnit());
        }
    };

    /**
     * Ignores other actions and non-positive prices, including the -1 used when the "keyPrice"
     * extra is missing.
     */
    private final BroadcastReceiver mPriceChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED".equals(intent.getAction())) {
                long price = intent.getLongExtra("keyPrice", -1);
                if (price > 0) {
                    setGoldPrice(price, WeightUnitBizHelper.getWeightUnit(getContext()));
                }
            }
        }
    };

    public void startPriceMonitoring() {
        LocalBroadcastManager
                .getInstance(getContext())
                .registerReceiver(mPriceChangedReceiver, new IntentFilter("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));
    }

    /**
     * Sets isShowUnit before registering, so every later broadcast is formatted with the chosen
     * mode.
     */
    public void startPriceMonitoring(boolean isShowUnit) {
        this.isShowUnit = isShowUnit;

        LocalBroadcastManager
                .getInstance(getContext())
                .registerReceiver(mPriceChangedReceiver, new IntentFilter("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));
    }

    public void stopPriceMonitoring() {
        LocalBroadcastManager
                .getInstance(getContext())
                .unregisterReceiver(mPriceChangedReceiver);
    }

    /**
     * The listener is called before the text is set, and on every accepted call, even when the new
     * text equals the old one. Only the MG and G units produce text.
     */
    public void setGoldPrice(long amount, GoldWeightUnit displayUnit) {

        if (isAutoUpdate) {
            if (mPriceInfoChanged != null)
                mPriceInfoChanged.onPriceChanged();
            mCentsPerG = amount;

            if (isShowUnit) {
                switch (displayUnit) {
                    case MG:
                        setText(StringHelper.yuanPerMg(null, amount, null));
                        break;
                    case G:
                        setText(StringHelper.yuanPerG(null, amount, null));
                        break;
                }
            }else {
                // An empty prefix and an explicit "yuan per g" suffix built from resources.
                setText(StringHelper.yuanPerG(
                        "",
                        amount,
                        getResources().getString(R.string.gpv_yuan_per) + getResources().getString(R.string.g)));
            }
        }
    }

    /**
     * Null or empty text is ignored, so the previous price stays visible. Text equal to the
     * visible child's text is skipped, so a repeated broadcast of the same price does not replay
     * the animation.
     */
    @Override
    public void setText(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            // getCurrentView is the visible child built by makeView, so the cast to TextView
            // holds.
            final TextView textView = (TextView) getCurrentView();
            final CharSequence str = textView.getText();
            if (!text.equals(str))
                super.setText(text);
        }
    }

    public void startListeningUnitChange() {
        WeightUnitChangedEventBus.getInstance().register(mWeightUnitChangedHandler);
    }


    public void stopListeningUnitChange() {
        WeightUnitChangedEventBus.getInstance().unregister(mWeightUnitChangedHandler);
    }

    public void setOnPriceInfoChangedListener(PriceInfoChangedListener listener) {
        mPriceInfoChanged = listener;
    }

    @Override
    public View makeView() {
        final TextView textView = new TextView(getContext());

        // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.txt_size_large));
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#FFF2B643"));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Fake bold is applied on top of the bold typeface.
        textView.getPaint().setFakeBoldText(true);
        // Placeholder shown until the first price arrives. It differs from any formatted price, so
        // the first real price always passes the equality check in setText.
        textView.setText("---.--");
        return textView;

    }

    /**
     * Called from setGoldPrice on every accepted update, before the text changes.
     */
    public interface PriceInfoChangedListener {
        public void onPriceChanged();
    }
}
