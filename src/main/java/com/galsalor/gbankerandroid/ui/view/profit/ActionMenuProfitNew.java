/*
 * Window-hosted menu for ActionBarProfitNew that lists accumulated, weekly, monthly and
 * history-ratio profit. The ProfitType constructor records the type shown now, and init marks its
 * row with a tick. After construction, the bar must be linked with setActionBar, because both the
 * click listener and the Back handling call into it. A row tap reports the type and a localized
 * title to the bar. Any tap, and Back released, also resets the bar's arrow and removes this view
 * from the window.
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

public class ActionMenuProfitNew extends LinearLayout {

    private ViewGroup mLayoutAccumulate;
    private ViewGroup mLayoutWeekly;
    private ViewGroup mLayoutMonthly;
    private ViewGroup mLayoutRatio;
    private ImageView mIvAccumulateSelect;
    private ImageView mIvWeeklySelect;
    private ImageView mIvMonthlySelect;
    private ImageView mIvRatioSelect;

    private ActionBarProfitNew mActionBar;
    private ProfitType mCurrentType;

    public ActionMenuProfitNew(Context context) {
        super(context);
        init(context);
    }
    /**
     * Stores the type before init, which reads it in initCurrentType to pick the row to tick.
     */
    public ActionMenuProfitNew(Context context, ProfitType profitType) {
        super(context);
        mCurrentType = profitType;
        init(context);
    }

    public ActionMenuProfitNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActionMenuProfitNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Rows stack vertically; the panel takes the full width and only as much height as the
        // rows need.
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

        // One shared listener serves every row and picks the action by comparing view ids.
        mLayoutAccumulate.setOnClickListener(mOnMenuClickListener);
        mLayoutWeekly.setOnClickListener(mOnMenuClickListener);
        mLayoutMonthly.setOnClickListener(mOnMenuClickListener);
        mLayoutRatio.setOnClickListener(mOnMenuClickListener);
        // Clicks on the panel background reach the same listener; no row id matches, so the menu
        // just closes.
        this.setOnClickListener(mOnMenuClickListener);

        // Shows the tick for the current type only; untouched ticks stay as the layout defines
        // them.
        initCurrentType(true);
    }

    /**
     * Maps the type to its tick icon and shows or hides it; INVISIBLE keeps the icon's layout
     * space. Types not listed leave every tick unchanged.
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
     * Links the bar that receives selections and whose arrow is reset; call it before showing the
     * window.
     */
    public void setActionBar(ActionBarProfitNew actionBar) {
        mActionBar = actionBar;
    }

    /**
     * Built as a final field before the constructor runs, so it exists when init assigns it.
     */
    private final OnClickListener mOnMenuClickListener = new OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (mActionBar != null) {
                int id = v.getId();
                // Example: a tap on the monthly row sends MONTHLY_PROFIT and the
                // pda_monthly_profit text to the bar.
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

            // Reached on every click, matched or not, so closing always restores the down arrow.
            mActionBar.getArrowImageView().setImageResource(R.drawable.ic_arrow_down);
            WindowManagerHelper.closeWindow(getContext(), ActionMenuProfitNew.this);
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes Back on key-up, resets the arrow and closes the window.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && KeyEvent.ACTION_UP == event.getAction()) {
            mActionBar.getArrowImageView().setImageResource(R.drawable.ic_arrow_down);
            WindowManagerHelper.closeWindow(getContext(), this);
            return true;
        } else {
            // Other keys, and the Back press before release, fall through to the default handling.
            return super.dispatchKeyEvent(event);
        }
    }
}
