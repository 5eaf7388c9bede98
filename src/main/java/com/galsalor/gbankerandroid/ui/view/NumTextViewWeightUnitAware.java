/*
 * A TextView that shows a weight held in milligrams, written in whichever unit WeightUnitBizHelper
 * returns, and counts up to that weight again when the unit changes. setWeightInMg caches the
 * milligram value and writes it at once. startListeningUnitChangeEvent registers with
 * WeightUnitChangedEventBus so that onEvent runs playAnimation in the new unit, and
 * stopListeningUnitChangeEvent undoes the registration. The animation reads and rewrites the
 * view's own text on every frame, so the text must stay a plain number while it runs.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.galsalor.gbankerandroid.app.ctrl.WeightUnitChangedEventBus;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.biz.unit.GoldWeightUnit;
import com.galsalor.gbankerandroid.biz.unit.WeightUnitBizHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

public class NumTextViewWeightUnitAware extends TextView implements WeightUnitChangedEventBus.WeightUnitChangedHandler {

    /**
     * Last value passed to setWeightInMg; playAnimation counts toward it, and it stays 0 until
     * that call.
     */
    private long mCachedWeightMg = 0;

    public NumTextViewWeightUnitAware(Context context) {
        super(context);
    }

    public NumTextViewWeightUnitAware(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumTextViewWeightUnitAware(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startListeningUnitChangeEvent() {
        WeightUnitChangedEventBus.getInstance().register(this);
    }

    public void stopListeningUnitChangeEvent() {
        WeightUnitChangedEventBus.getInstance().unregister(this);
    }

    public void playAnimation(final GoldWeightUnit unit) {
        float fromAlpha;
        float toAlpha;
        fromAlpha = 1;
        toAlpha = 1;
        // Alpha runs from 1 to 1, so opacity never changes; the animator only supplies 500 ms of
        // update callbacks.
        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "alpha", fromAlpha, toAlpha);
        final long duration = 500;
        // count is 50, so each frame adds a fiftieth of the weight: 10000 mg steps by 200. Integer
        // division drops small weights, e.g. 30 / 50 = 0, so the text stays at zero until the end
        // handler runs.
        final long count = duration / 10;
        oa.setDuration(duration);
        oa.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    // The current text is parsed back as the running total. In G it is grams and
                    // is multiplied by 1000 to get milligrams before the step is added. Any parse
                    // or format failure is swallowed, and that frame changes nothing.
                    double currentShownMg = Double.parseDouble(NumTextViewWeightUnitAware.this.getText()
                            .toString());
                    switch (unit) {
                        case MG:
                            NumTextViewWeightUnitAware.this
                                    .setText(StringHelper.toMg((long) currentShownMg + mCachedWeightMg / count, false));
                            break;
                        case G:
                            NumTextViewWeightUnitAware.this.setText(StringHelper.toG(
                                    (long) (currentShownMg * 1000) + mCachedWeightMg / count, false));
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });
        oa.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // When logged in, the text is zeroed in the unit's format so the per-frame
                // additions start from 0.
                if (LoginManager.getInstance().isLoggedIn(getContext())) {
                    switch (unit) {
                        case MG:
                            NumTextViewWeightUnitAware.this.setText("0");
                            break;
                        case G:
                            NumTextViewWeightUnitAware.this.setText("0.000");
                            break;
                    }
                }
            }

            // How many frames run depends on how often the animator ticks, so the summed steps can
            // stop short or overshoot. This handler writes the exact cached weight, and like the
            // start handler it does nothing when the user is not logged in.
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (LoginManager.getInstance().isLoggedIn(getContext())) {
                    switch (unit) {
                        case MG:
                            NumTextViewWeightUnitAware.this
                                    .setText(StringHelper.toMg(mCachedWeightMg, false));
                            break;
                        case G:
                            NumTextViewWeightUnitAware.this
                                    .setText(StringHelper.toG(mCachedWeightMg, false));
                            break;
                    }
                }
            }
        });
        oa.start();

    }

    @Override
    public void onEvent(WeightUnitChangedEventBus.WeightUnitChangedEvent event) {
        switch (event.getWeightUnit()) {
            case MG:
                playAnimation(event.getWeightUnit());
                break;
            case G:
                playAnimation(event.getWeightUnit());
                break;
        }
    }

    public void setWeightInMg(long mg) {
        mCachedWeightMg = mg;
        switch (WeightUnitBizHelper.getWeightUnit(getContext())) {
            case MG:
                setText(StringHelper.toMg(mg, false));
                break;
            case G:
                setText(StringHelper.toG(mg, false));
                break;
        }
    }

}
