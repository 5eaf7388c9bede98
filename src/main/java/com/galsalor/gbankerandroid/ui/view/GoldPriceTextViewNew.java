/*
 * Plain TextView variant that shows the gold price without switch animations, turning a per-gram
 * price in cents into per-milligram or per-gram text. Local price broadcasts after
 * startPriceMonitoring, and weight-unit bus events after startListeningUnitChange, both call
 * setGoldPrice. That method stores the price, rewrites the text on every call, then notifies the
 * listener. Each start call should be matched with its stop call to end delivery.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.ctrl.WeightUnitChangedEventBus;
import com.galsalor.gbankerandroid.biz.unit.GoldWeightUnit;
import com.galsalor.gbankerandroid.biz.unit.WeightUnitBizHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class GoldPriceTextViewNew extends TextView {

    /**
     * Last price given to setGoldPrice, in cents per gram; it is 0 until set, so a unit change
     * before any price formats 0.
     */
    private long mCentsPerG;
    private PriceInfoChangedListener mPriceInfoChanged;
    private boolean isShowUnit = true;
    private final WeightUnitChangedEventBus.WeightUnitChangedHandler mWeightUnitChangedHandler =
            new WeightUnitChangedEventBus.WeightUnitChangedHandler() {
        @Override
        public void onEvent(final WeightUnitChangedEventBus.WeightUnitChangedEvent aEvent) {
            // Reformats the stored price in the new unit.
            setGoldPrice(mCentsPerG, aEvent.getWeightUnit());
        }
    };
    
    private final BroadcastReceiver mPriceChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED".equals(intent.getAction())) {
                long centsPerG = intent.getLongExtra("keyPrice", -1l);
                // A missing extra defaults to -1, so it and any non-positive price are ignored;
                // valid prices use the unit saved for this context.
                if (centsPerG > 0) {
                    setGoldPrice(centsPerG, WeightUnitBizHelper.getWeightUnit(getContext()));
                }
            }
        }
    };
    
    public GoldPriceTextViewNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public GoldPriceTextViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GoldPriceTextViewNew(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        
    }

    
    public void startPriceMonitoring() {
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mPriceChangedReceiver,
                new IntentFilter("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));
    }
    
    /**
     * The mode is set before registration, so the first broadcast already uses it; false gives
     * per-gram text with the resource suffix.
     */
    public void startPriceMonitoring(boolean is) {
    	isShowUnit = is;
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mPriceChangedReceiver,
                new IntentFilter("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));
    }
    
    public void stopPriceMonitoring() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPriceChangedReceiver);
    }
    
    /**
     * Unlike the switcher classes there is no change check, so repeated equal prices rewrite the
     * text and notify the listener every time.
     */
    public void setGoldPrice(long centsPerG, GoldWeightUnit displayUnit) {
    	this.mCentsPerG = centsPerG;
        if (isShowUnit){
	        switch(displayUnit) {
	            case MG:
	                setText(StringHelper.yuanPerMg(null, centsPerG, null));
	                break;
	            case G:
	                setText(StringHelper.yuanPerG(null, centsPerG, null));
	                break;
	            // Any other unit keeps the old text, while the price is still stored and the
	            // listener still called.
	            default:
	                break;
	        }
        } else {
        	// The unit argument plays no part here: the text is always per gram, with a suffix
        	// joined from two string resources.
        	setText(StringHelper.yuanPerG(null, centsPerG, getResources()
        			.getString(R.string.gpv_yuan_per)+getResources().getString(R.string.g)));
        }
        
        // Notified after the text is updated, so a listener reading the view sees the new price.
        if (mPriceInfoChanged != null) {
            mPriceInfoChanged.onPriceChanged();
        }
    }

    /**
     * Pair with stopListeningUnitChange; the handler is a final field, so the same instance is
     * passed to register and unregister.
     */
    public void startListeningUnitChange() {
        WeightUnitChangedEventBus.getInstance().register(mWeightUnitChangedHandler);
    }
    
    public void stopListeningUnitChange() {
        WeightUnitChangedEventBus.getInstance().unregister(mWeightUnitChangedHandler);
    }

    public void setOnPriceInfoChangedListener(PriceInfoChangedListener l) {
        mPriceInfoChanged = l;
    }
    
    
    public interface PriceInfoChangedListener {
        void onPriceChanged();
    }
}
