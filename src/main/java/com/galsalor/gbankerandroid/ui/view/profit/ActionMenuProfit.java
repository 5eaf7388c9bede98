/*
 * Dropdown panel listing four profit types, shown as its own window under ActionBarProfit. The
 * constructor that takes a ProfitType stores it before init, so init can tick that row.
 * setActionBar must be called before any tap or Back key, since both paths reach the bar. Tapping
 * a row sends the chosen type and its title string to the bar's onMenuSelected. Every tap, on a
 * row or on the panel itself, then restores the bar's down arrow and closes the window. Back on
 * key-up closes it the same way without selecting anything.
 */
package com.galsalor.gbankerandroid.ui.view.profit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ActionMenuProfit extends LinearLayout {

    private ViewGroup mLayoutAccumulate;
    private ViewGroup mLayoutWeekly;
    private ViewGroup mLayoutMonthly;
    private ViewGroup mLayoutRatio;
    private ImageView mIvAccumulateSelect;
    private ImageView mIvWeeklySelect;
    private ImageView mIvMonthlySelect;
    private ImageView mIvRatioSelect;

    private ActionBarProfit mActionBar;
    private ProfitType mCurrentType;

    public ActionMenuProfit(Context context) {
        super(context);
        init(context);
    }
    /**
     * The bar's title handler uses this constructor. mCurrentType is assigned before init because
     * init ends by switching on it.
     */
    public ActionMenuProfit(Context context,ProfitType profitType) {
        super(context);
        mCurrentType = profitType;
        init(context);
    }

    public ActionMenuProfit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActionMenuProfit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Vertical orientation stacks the inflated rows; the panel spans the full width and wraps
        // its height to the rows.
        this.setOrientation(VERTICAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(params);
        this.setBackgroundColor(getResources().getColor(R.color.bkground_white));

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_actbar_profit_menu, this, true);

        mLayoutAccumulate = (ViewGroup) findViewById(R.id.profit_menu_accumulate);
        mLayoutWeekly = (ViewGroup) findViewById(R.id.profit_menu_weekly);
        mLayoutMonthly = (ViewGroup) findViewById(R.id.profit_menu_monthly);
        mLayoutRatio = (ViewGroup) findViewById(R.id.profit_menu_ratio);

        mIvAccumulateSelect = (ImageView) findViewById(R.id.profit_menu_accumulate_select);
        mIvWeeklySelect = (ImageView) findViewById(R.id.profit_menu_weekly_select);
        mIvMonthlySelect = (ImageView) findViewById(R.id.profit_menu_monthly_select);
        mIvRatioSelect = (ImageView) findViewById(R.id.profit_menu_ratio_select);

        // All four rows share one listener, which tells them apart by view id.
        mLayoutAccumulate.setOnClickListener(mOnMenuClickListener);
        mLayoutWeekly.setOnClickListener(mOnMenuClickListener);
        mLayoutMonthly.setOnClickListener(mOnMenuClickListener);
        mLayoutRatio.setOnClickListener(mOnMenuClickListener);

        // The panel itself also gets the listener. Its id matches no row, so a tap outside the
        // rows selects nothing and only closes the window.
        this.setOnClickListener(mOnMenuClickListener);

        // Only the tick for mCurrentType is made visible; the other ticks keep the visibility the
        // layout gives them.
        initCurrentType(true);
    }

    /**
     * isShow picks VISIBLE or INVISIBLE; INVISIBLE still reserves the icon's space, so row
     * contents do not shift. A type outside these four cases changes nothing.
     */
    private void initCurrentType(boolean isShow){
        switch (mCurrentType) {
            case ACCUMULATED_PROFIT:
                mIvAccumulateSelect.setVisibility(isShow ? VISIBLE : INVISIBLE);
                break;
            case WEEKLY_PROFIT:
                mIvWeeklySelect.setVisibility(isShow ? VISIBLE : INVISIBLE);
                break;
            case MONTHLY_PROFIT:
                mIvMonthlySelect.setVisibility(isShow ? VISIBLE : INVISIBLE);
                break;
            case HISTORY_PROFIT_RATIO:
                mIvRatioSelect.setVisibility(isShow ? VISIBLE : INVISIBLE);
                break;
        }
    }

    /**
     * The click and Back handlers both use this bar, so it has to be set before the window is
     * shown.
     */
    public void setActionBar(ActionBarProfit actionBar) {
        mActionBar = actionBar;
    }

    /**
     * A final field initialized before the constructor body runs, so init can attach it to the
     * rows.
     */
    private final OnClickListener mOnMenuClickListener = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (mActionBar != null) {
                int id = v.getId();
                // Example: tapping the weekly row passes WEEKLY_PROFIT with the pda_weekly_profit
                // string, which becomes the bar's title text.
                if (R.id.profit_menu_accumulate == id) {
                    mActionBar.onMenuSelected(ProfitType.ACCUMULATED_PROFIT,
                            getResources().getString(R.string.pda_accumulate_profit));
                } else if (R.id.profit_menu_weekly == id) {
                    mActionBar.onMenuSelected(ProfitType.WEEKLY_PROFIT,
                            getResources().getString(R.string.pda_weekly_profit));
                } else if (R.id.profit_menu_monthly == id) {
                    mActionBar.onMenuSelected(ProfitType.MONTHLY_PROFIT,
                            getResources().getString(R.string.pda_monthly_profit));
                } else if (R.id.profit_menu_ratio == id) {
                    mActionBar.onMenuSelected(ProfitType.HISTORY_PROFIT_RATIO,
                            getResources().getString(R.string.pda_history_profit_ratio));
                }
            }

            // Runs after every tap, whether or not a row matched, so the arrow turns down as the
            // window goes away.
            mActionBar.getArrowImageView().setImageResource(R.drawable.ic_arrow_down);
            WindowManagerHelper.closeWindow(getContext(), ActionMenuProfit.this);
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled on ACTION_UP and consumed, closing the menu window and resetting the
        // bar's arrow.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && KeyEvent.ACTION_UP == event.getAction()) {
            mActionBar.getArrowImageView().setImageResource(R.drawable.ic_arrow_down);
            WindowManagerHelper.closeWindow(getContext(), this);
            return true;
        } else {
            // Back's ACTION_DOWN and every other key take the normal dispatch path.
            return super.dispatchKeyEvent(event);
        }
    }
}
