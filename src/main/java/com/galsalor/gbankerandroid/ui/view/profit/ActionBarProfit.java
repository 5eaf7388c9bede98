/*
 * Builds the title bar of the profit detail screen. It has a back control that finishes the
 * hosting activity, a tappable title, and an arrow that points up while the type dropdown is open.
 * Tapping the title builds an ActionMenuProfit seeded with the activity's current type, links it
 * back to this bar, flips the arrow up and shows the menu as a window. The menu then calls
 * onMenuSelected, which rewrites the title and forwards the type to the one registered listener.
 * The menu also resets the arrow itself through getArrowImageView.
 */
package com.galsalor.gbankerandroid.ui.view.profit;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.ui.history.ProfitDetailActivity;
import com.galsalor.gbankerandroid.ui.view.actionbar.AbstractActionBar;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ActionBarProfit extends AbstractActionBar {
    private TextView mTvTitle;
    private ImageView mIvArrow;
    private View mBackView;

    private ProfitType mCurrentShowType = ProfitType.ACCUMULATED_PROFIT;

    public interface IProfitTypeChangedListener {
        void onProfitTypeChanged(ProfitType profitType);
    }

    private IProfitTypeChangedListener mProfitTypeChangedListener;
    private ProfitDetailActivity profitDetailActivity;

    /**
     * Set by a field initializer, which runs before any constructor body, so it already exists
     * when init attaches it to the title. A fresh menu is built on every tap, ticking whatever
     * type the activity reports at that moment.
     */
    private View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            ActionMenuProfit menu = new ActionMenuProfit(getContext(),profitDetailActivity.getCurrentType());
            menu.setActionBar(ActionBarProfit.this);
            mIvArrow.setImageResource(R.drawable.ic_arrow_up);
            // The action bar height is converted to pixels and truncated to int, then passed with
            // 0 as the menu window's offsets.
            WindowManagerHelper.showWindow(getContext(), menu, 0, (int)getResources().getDimension(R.dimen.actionbar_height));
        }
    };

    public ActionBarProfit(Context context) {
        super(context);
        init(context);
    }

    public ActionBarProfit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActionBarProfit(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The context must be a ProfitDetailActivity, or this cast throws ClassCastException
        // during construction; the title handler depends on it to read the current type.
        profitDetailActivity = (ProfitDetailActivity) context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.actionbar_profit, this, true);

        mBackView = findViewById(R.id.actbar_profit_iv_back);

        mTvTitle = (TextView) findViewById(R.id.actbar_profit_tv_title);
        mTvTitle.setOnClickListener(mTitleOnClickListener);

        mIvArrow = (ImageView) findViewById(R.id.actbar_profit_iv_arrow);

        mBackView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Context cnxt = getContext();
                if (cnxt instanceof Activity) {
                    ((Activity) cnxt).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    /**
     * Package-private, so only the menu in this package drives it. With no listener registered,
     * only the title changes.
     */
    void onMenuSelected(ProfitType typeSelected, String title) {
            mTvTitle.setText(title);

            if (mProfitTypeChangedListener != null) {
                mProfitTypeChangedListener.onProfitTypeChanged(typeSelected);
            }
    }

    /**
     * Holds a single listener: a later call replaces the earlier one, and null stops
     * notifications.
     */
    public void setOnProfitTypeChangedListener(IProfitTypeChangedListener l) {
        mProfitTypeChangedListener = l;
    }

    public ImageView getArrowImageView() {
        return mIvArrow;
    }
}
