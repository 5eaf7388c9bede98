/*
 * Displays the gold price as animated title-size text that starts as a dashed placeholder, turning
 * a per-gram price in cents into per-milligram or per-gram text. Local price broadcasts, after
 * startPriceMonitoring, and weight-unit bus events, after startListeningUnitChange, both lead to
 * setGoldPrice. That method only redraws when the price differs from the stored mCentsPerG. The
 * unit handler relies on this check by zeroing the stored value before passing the same price back
 * in. Each start call should be paired with its stop call.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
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

public class GoldPriceTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Last displayed price in cents per gram, 0 until one is shown; it doubles as the change check
     * in setGoldPrice.
     */
    private long mCentsPerG;
    private PriceInfoChangedListener mPriceInfoChanged;
    private boolean isShowUnit = true;
    private Context mContext;
    private final WeightUnitChangedEventBus.WeightUnitChangedHandler mWeightUnitChangedHandler =
            new WeightUnitChangedEventBus.WeightUnitChangedHandler() {
        @Override
        public void onEvent(final WeightUnitChangedEventBus.WeightUnitChangedEvent aEvent) {
            // Passes the stored price back in. The stored value is cleared first so the guard in
            // setGoldPrice lets the text be reformatted in the new unit.
            final long centsPerG = mCentsPerG;
            mCentsPerG = 0;
            // Before any price arrives both values are 0, so setGoldPrice sees no change and the
            // placeholder text stays.
            setGoldPrice(centsPerG, aEvent.getWeightUnit());
        }
    };
    
    private final BroadcastReceiver mPriceChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED".equals(intent.getAction())) {
                long centsPerG = intent.getLongExtra("keyPrice", -1l);
                // An absent extra falls back to -1, so it and 0 or negative prices never reach
                // setGoldPrice; valid ones use the unit saved for this context.
                if (centsPerG > 0) {
                    setGoldPrice(centsPerG, WeightUnitBizHelper.getWeightUnit(getContext()));
                }
            }
        }
    };
    
    public GoldPriceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GoldPriceTextView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
    	mContext = context;
        setFactory(this);

        Animation in = AnimationUtils.loadAnimation(getContext(),
                R.anim.dialog_enter_from_bottom);
        setInAnimation(in);

        Animation out = AnimationUtils.loadAnimation(getContext(),
                R.anim.dialog_exit_from_top);
        setOutAnimation(out);
    }
    
    public void startPriceMonitoring() {
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mPriceChangedReceiver,
                new IntentFilter("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));
    }
    
    /**
     * The unit mode is stored before registering, so the first delivered price already honours it;
     * false means per-gram text with the resource suffix.
     */
    public void startPriceMonitoring(boolean is) {
    	isShowUnit = is;
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mPriceChangedReceiver,
                new IntentFilter("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));
    }
    
    public void stopPriceMonitoring() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPriceChangedReceiver);
    }
    
    public void setGoldPrice(long centsPerG, GoldWeightUnit displayUnit) {
        // The listener is notified on every call, before the equality check, so it also fires for
        // a repeated price that changes nothing on screen.
        if (mPriceInfoChanged != null) {
            mPriceInfoChanged.onPriceChanged();
        }

        // An equal price skips setText and so skips the swap animation; e.g. 35000 followed by
        // 35000 sets the text only once.
        if (mCentsPerG != centsPerG) {
            mCentsPerG = centsPerG;
            if(isShowUnit){
		        switch(displayUnit) {
		            case MG:
		                setText(StringHelper.yuanPerMg(null, centsPerG, null));
		                break;
		            case G:
		                setText(StringHelper.yuanPerG(null, centsPerG, null));
		                break;
		            // Any other unit leaves the text unchanged, even though the new price is
		            // already stored above.
		            default:
		                break;
		        }
            }else{
            	setText(StringHelper.yuanPerG("", centsPerG,getResources()
            											.getString(R.string.gpv_yuan_per)+
            											getResources().getString(R.string.g)));
            }
        }
    }

    public void startListeningUnitChange() {
        WeightUnitChangedEventBus.getInstance().register(mWeightUnitChangedHandler);
    }
    
    public void stopListeningUnitChange() {
        WeightUnitChangedEventBus.getInstance().unregister(mWeightUnitChangedHandler);
    }

    public void setOnPriceInfoChangedListener(PriceInfoChangedListener l) {
        mPriceInfoChanged = l;
    }
    
    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        // The dimension comes back in pixels, hence px as the unit, so it is not scaled twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(R.dimen.txt_size_title));
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.toolbar_main_title_font));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        
        textView.getPaint().setFakeBoldText(true);
        // Both children start with this placeholder, so it shows until the first price that
        // differs from the stored value.
        textView.setText("---.--");
        return textView;
    }
    
    
    public interface PriceInfoChangedListener {
        void onPriceChanged();
    }

}
