/*
 * Provides a two-option toggle, buy by cash or buy by weight, shown as a horizontal bordered
 * strip. Every constructor calls init, which inflates the layout, binds both text views, gives
 * them one shared click listener and selects BY_CASH. setApproach is the only path that changes
 * the selection, the text colours and the stored state. It notifies the listener only when the
 * approach actually changes. The BY_CASH selection made in init happens before a listener can be
 * registered, so a caller reads the initial state with getApproach.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class BuyGoldApproachView extends LinearLayout {

    public enum Approach {
        BY_CASH,
        BY_WEIGHT
    }

    public interface OnBuyApproachChanged {
        void onApproachChanged(Approach shownApproach);
    }

    /**
     * Starts as null so that the first setApproach(BY_CASH) in init counts as a change and paints
     * both views.
     */
    private Approach mCurrentApproach = null;
    @InjectView(R.id.bgav_by_cash)
    TextView mTvByCash;
    @InjectView(R.id.bgav_by_weight)
    TextView mTvByWeight;
    private OnBuyApproachChanged mOnBuyApproachChanged;

    /**
     * One listener serves both text views and maps the tapped view's id to the matching approach.
     */
    private final View.OnClickListener mOnTvClickedListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            switch (view.getId()) {
                case R.id.bgav_by_cash: {
                    setApproach(Approach.BY_CASH);
                    break;
                }
                case R.id.bgav_by_weight: {
                    setApproach(Approach.BY_WEIGHT);
                    break;
                }
            }
        }
    };

    public BuyGoldApproachView(Context context) {
        super(context);
        init(context);
    }

    public BuyGoldApproachView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BuyGoldApproachView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.shape_bg_buygold_approach);
        // Converts 1dp to pixels and truncates: at density 2.0 this gives 2px, and at 1.5 it gives
        // 1px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);

        // attachToRoot is true, so the inflated children are added to this layout before inject
        // looks them up.
        LayoutInflater.from(context).inflate(R.layout.view_buygold_approach, this, true);
        ButterKnife.inject(this);
        mTvByCash.setOnClickListener(mOnTvClickedListener);
        mTvByWeight.setOnClickListener(mOnTvClickedListener);
        // No listener is set yet, so this initial selection raises no callback.
        setApproach(Approach.BY_CASH);
    }

    public void setOnBuyApproachChanged(OnBuyApproachChanged onBuyApproachChanged) {
        mOnBuyApproachChanged = onBuyApproachChanged;
    }

    public void setApproach(Approach approach) {
        // Choosing the approach that is already current does nothing and raises no callback.
        if (mCurrentApproach != approach) {
            switch (approach) {
                case BY_CASH: {
                    mTvByCash.setSelected(true);
                    mTvByCash.setTextColor(getResources().getColor(R.color.bkground_white));
                    mTvByWeight.setSelected(false);
                    mTvByWeight.setTextColor(getResources().getColor(R.color.black_general));
                    break;
                }
                case BY_WEIGHT: {
                    mTvByWeight.setSelected(true);
                    mTvByWeight.setTextColor(getResources().getColor(R.color.bkground_white));
                    mTvByCash.setSelected(false);
                    mTvByCash.setTextColor(getResources().getColor(R.color.black_general));
                    break;
                }
            }
            // The state is stored before the callback, so a listener that calls getApproach sees
            // the new value.
            mCurrentApproach = approach;
            if (mOnBuyApproachChanged != null) {
                mOnBuyApproachChanged.onApproachChanged(mCurrentApproach);
            }
        }
    }

    public Approach getApproach() {
        return mCurrentApproach;
    }
}
