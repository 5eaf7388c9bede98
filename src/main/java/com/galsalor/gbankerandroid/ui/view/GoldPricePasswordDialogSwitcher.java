/*
 * Shows a gold price in a two-view text switcher with sub-title-size, bold text in the
 * order_status_todo color, and relays price broadcasts to a listener without ever setting the text
 * itself. Prices come as local broadcasts whose "keyPrice" extra is a per-gram price in cents.
 * startPriceMonitoring has to run before any price is delivered, and stopPriceMonitoring stops
 * delivery.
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

public class GoldPricePasswordDialogSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * Target for each accepted price; when null, accepted prices go nowhere.
     */
    private PriceInfoChangedListener mPriceInfoChanged;
    
    private final BroadcastReceiver mPriceChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED".equals(intent.getAction())) {
                long centsPerG = intent.getLongExtra("keyPrice", -1l);
                // Only positive prices pass: an absent extra falls back to -1, and 0 or negatives
                // are dropped the same way.
                if (centsPerG > 0) {
                    if (mPriceInfoChanged != null) {
                        mPriceInfoChanged.onPriceChanged(centsPerG);
                    }
                }
            }
        }
    };
    
    public GoldPricePasswordDialogSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GoldPricePasswordDialogSwitcher(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        // setFactory makes the switcher build its two children through makeView, and setText flips
        // between them, so this must precede any setText.
        setFactory(this);

        // Both animations run on every text swap, one for the incoming child and one for the
        // outgoing child.
        Animation in = AnimationUtils.loadAnimation(getContext(),
                R.anim.dialog_enter_from_bottom);
        setInAnimation(in);

        Animation out = AnimationUtils.loadAnimation(getContext(),
                R.anim.dialog_exit_from_top);
        setOutAnimation(out);
    }
    
    public void startPriceMonitoring() {
        // Match each call with stopPriceMonitoring; registration goes through
        // LocalBroadcastManager, so only in-process local broadcasts arrive.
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
        // The resource is already in pixels, so px is the unit that keeps it from being scaled
        // again.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                .getDimensionPixelSize(R.dimen.txt_size_sub_title));
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.order_status_todo));
        textView.getPaint().setFakeBoldText(true);
        return textView;
    }
    
    
    /**
     * Receives only prices that passed the positive check, in cents per gram.
     */
    public interface PriceInfoChangedListener {
        void onPriceChanged(long centsPerG);
    }

}
