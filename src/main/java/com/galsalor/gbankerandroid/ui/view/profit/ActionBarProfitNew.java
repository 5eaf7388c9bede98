/*
 * Action bar for the newer profit detail screen, tied to ProfitDetailNewActivity and
 * ActionMenuProfitNew. A tap on the title creates a menu that ticks the activity's current type,
 * gives the menu a reference back to this bar, turns the arrow up and opens the menu as a window.
 * When the user picks a row, the menu calls onMenuSelected to update the title and notify the
 * listener, and it turns the arrow back down via getArrowImageView. The back control finishes the
 * activity.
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
import com.galsalor.gbankerandroid.ui.history.ProfitDetailNewActivity;
import com.galsalor.gbankerandroid.ui.view.actionbar.AbstractActionBar;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class ActionBarProfitNew extends AbstractActionBar {
    private TextView mTvTitle;
    private ImageView mIvArrow;
    private View mBackView;

    private ProfitType mCurrentShowType = ProfitType.ACCUMULATED_PROFIT;

    public interface IProfitTypeChangedListener {
        void onProfitTypeChanged(ProfitType profitType);
    }

    private IProfitTypeChangedListener mProfitTypeChangedListener;
    private ProfitDetailNewActivity profitDetailActivity;

    /**
     * Initialized as a field, so it is non-null before init runs and can be attached to the title
     * there. Each tap creates a new menu instead of reusing one.
     */
    private View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            ActionMenuProfitNew menu = new ActionMenuProfitNew(getContext(),profitDetailActivity.getCurrentType());
            menu.setActionBar(ActionBarProfitNew.this);
            mIvArrow.setImageResource(R.drawable.ic_arrow_up);
            // The vertical offset is the actionbar_height dimension in pixels, with its fraction
            // dropped by the int cast; the horizontal offset is 0.
            WindowManagerHelper.showWindow(getContext(), menu, 0, (int)getResources().getDimension(R.dimen.actionbar_height));
        }
    };

    public ActionBarProfitNew(Context context) {
        super(context);
        init(context);
    }

    public ActionBarProfitNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActionBarProfitNew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // The cast throws ClassCastException unless the view is created with a
        // ProfitDetailNewActivity as its context. The stored reference supplies the type the menu
        // ticks.
        profitDetailActivity = (ProfitDetailNewActivity) context;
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
                // Finishing happens only when the context is an Activity; otherwise the tap does
                // nothing.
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
     * Only ActionMenuProfitNew calls this. The title is updated first, then the listener is told,
     * if one is set.
     */
    void onMenuSelected(ProfitType typeSelected, String title) {
            mTvTitle.setText(title);

            if (mProfitTypeChangedListener != null) {
                mProfitTypeChangedListener.onProfitTypeChanged(typeSelected);
            }
    }

    /**
     * Only one listener is kept; passing null turns notification off.
     */
    public void setOnProfitTypeChangedListener(IProfitTypeChangedListener l) {
        mProfitTypeChangedListener = l;
    }

    public ImageView getArrowImageView() {
        return mIvArrow;
    }
}
