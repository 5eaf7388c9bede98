/*
 * Displays the current gold price as animated large text, turning a per-gram price in cents into a
 * per-milligram or per-gram string. Prices arrive from local broadcasts once startPriceMonitoring
 * has run, and the displayed unit follows WeightUnitChangedEventBus events once
 * startListeningUnitChange has run; each start call should be matched by its stop call. Both paths
 * go through setGoldPrice, which stores the price in mCentsPerG so that a unit change can reformat
 * it and getGoldPrice can return it.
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

public class GoldPriceTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Last price accepted by setGoldPrice, in cents per gram; it stays 0 until one arrives, so a
     * unit change before that formats a price of 0.
     */
    private long mCentsPerG;
    /**
     * When false, setGoldPrice ignores the unit and formats per gram with a suffix built from two
     * string resources.
     */
    private boolean isShowUnit = true;
    /**
     * Gate for setGoldPrice: while it is false, calls change neither the stored price nor the
     * text.
     */
    private boolean isAutoUpdate = true;
    private Context mContext;
    private PriceInfoChangedListener mPriceInfoChanged;
    
    private final WeightUnitChangedEventBus.WeightUnitChangedHandler mWeightUnitChangedHandler =
            new WeightUnitChangedEventBus.WeightUnitChangedHandler() {
        @Override
        public void onEvent(final WeightUnitChangedEventBus.WeightUnitChangedEvent aEvent) {
            // Only the unit comes from the event; the price is the one already stored.
            setGoldPrice(mCentsPerG, aEvent.getWeightUnit());
        }
    };
    
    private final BroadcastReceiver mPriceChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED".equals(intent.getAction())) {
                // A missing extra gives -1, so it and any non-positive price are dropped, while a
                // valid one is shown in the unit currently saved for this context.
                long centsPerG = intent.getLongExtra("keyPrice", -1l);
                if (centsPerG > 0) {
                    setGoldPrice(centsPerG, WeightUnitBizHelper.getWeightUnit(getContext()));
                }
            }
        }
    };
    
    public GoldPriceTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GoldPriceTextSwitcher(Context context) {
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
     * The mode is set before registering, so the very first broadcast already uses it; passing
     * false gives per-gram text with the resource suffix.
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
     * Every call while auto-update is on re-sets the text, even for an unchanged price, and so
     * replays the switch animation; e.g. 35000 cents with unit G goes through yuanPerG, then the
     * listener fires.
     */
    public void setGoldPrice(long centsPerG, GoldWeightUnit displayUnit) {
    	if(isAutoUpdate){
	        mCentsPerG = centsPerG;
	        
	        if(isShowUnit){
		        switch(displayUnit) {
		            case MG:
		                setText(StringHelper.yuanPerMg(null, centsPerG , null));
		                break;
		            case G:
		                setText(StringHelper.yuanPerG(null, centsPerG , null));
		                break;
		            // Any other unit leaves the text as it was, though the price is still stored
		            // and the listener still notified.
		            default:
		                break;
		        } 
	        }else{
	        	setText(StringHelper.yuanPerG("", centsPerG , getResources()
	        			.getString(R.string.gpv_yuan_per)+getResources().getString(R.string.g)));
	        }
	        if (mPriceInfoChanged != null) {
	            mPriceInfoChanged.onPriceChanged();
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
        // getDimensionPixelSize already yields pixels, so the size is applied in px to avoid a
        // second scaling.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(R.dimen.txt_size_large));
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.deposit_bkground));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        
        textView.getPaint().setFakeBoldText(true);
        return textView;
    }
    
    /**
     * Returns the stored cents-per-gram value, which is 0 before any price has been set.
     */
    public long getGoldPrice() {
        return mCentsPerG;
        
    }
    
    public interface PriceInfoChangedListener {
        void onPriceChanged();
    }

}
