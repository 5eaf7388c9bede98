/*
 * Shows a gold price in a two-view text switcher with normal-size, white, bold text, but never
 * sets that text itself: it only passes valid price broadcasts on to a listener. Prices arrive as
 * local broadcasts whose "keyPrice" extra holds a per-gram price in cents. startPriceMonitoring
 * must run before any price can arrive, and stopPriceMonitoring ends delivery.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.galsalor.gbankerandroid.R;

public class GoldPriceNormalTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Receives each valid price; while it is null, valid prices are checked and then dropped.
     */
    private PriceInfoChangedListener mPriceInfoChanged;
    
    private final BroadcastReceiver mPriceChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED".equals(intent.getAction())) {
                long centsPerG = intent.getLongExtra("keyPrice", -1l);
                // A missing "keyPrice" extra yields the -1 default, so it, like 0 or any negative
                // value, never reaches the listener.
                if (centsPerG > 0) {
                    if (mPriceInfoChanged != null) {
                        mPriceInfoChanged.onPriceChanged(centsPerG);
                    }
                }
            }
        }
    };
    
    public GoldPriceNormalTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GoldPriceNormalTextSwitcher(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // Installing the factory makes the ViewSwitcher call makeView for the two children that
        // setText alternates between, so it has to happen before any text is set.
        setFactory(this);

        // These in and out animations play each time setText swaps the visible child.
        Animation in = AnimationUtils.loadAnimation(getContext(),
                R.anim.dialog_enter_from_bottom);
        setInAnimation(in);

        Animation out = AnimationUtils.loadAnimation(getContext(),
                R.anim.dialog_exit_from_top);
        setOutAnimation(out);
    }
    
    public void startPriceMonitoring() {
        // Pair each call with stopPriceMonitoring; being registered with the local manager, the
        // receiver only hears broadcasts sent through LocalBroadcastManager in this process.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mPriceChangedReceiver,
                new IntentFilter("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));
    }
    
    public void stopPriceMonitoring() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPriceChangedReceiver);
    }

    public void setOnPriceInfoChangedListener(PriceInfoChangedListener l) {
        mPriceInfoChanged = l;
    }
    
    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        // getDimensionPixelSize already converts to pixels, so the size is applied in px to avoid
        // scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(R.dimen.txt_size_normal));
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.getPaint().setFakeBoldText(true);
        return textView;
    }
    
    
    /**
     * Callback for prices that passed the positive check, given in cents per gram.
     */
    public interface PriceInfoChangedListener {
        void onPriceChanged(long centsPerG);
    }

}
