/*
 * A list row that shows one amount and one time, filled either from an ExpePaper or from an
 * ExpeClearing. Each constructor calls init, which inflates the row layout into this view, applies
 * padding and the selector background, and then binds the two text views. setData can only be
 * called after that binding has run.
 */
package com.galsalor.gbankerandroid.ui.view.expe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.expe.ExpeClearing;
import com.galsalor.gbankerandroid.model.expe.ExpePaper;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class ExpePaperListItem extends LinearLayout {

    @InjectView(R.id.expe_money)
    TextView mTvExpeMoney;
    @InjectView(R.id.expe_money_receive_time)
    TextView mTvReceiveTime;

    public ExpePaperListItem(Context context) {
        super(context);
        init(context);
    }

    public ExpePaperListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpePaperListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // With attachToRoot set to true, the returned view is this layout itself, so the injection
        // below searches the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.item_history_expe_money, this, true);
        int activity_horizontal_margin = (int) getResources().getDimension(R.dimen.activity_horizontal_margin);
        setPadding(activity_horizontal_margin, activity_horizontal_margin, activity_horizontal_margin, activity_horizontal_margin);
        setBackgroundResource(R.drawable.listview_selector);
        ButterKnife.inject(this, view);
    }

    public void setData(final ExpePaper expePaper) {
        // A null argument leaves the previous text in place, so a reused row keeps its old values.
        if (expePaper != null) {
            mTvExpeMoney.setText(StringHelper.toRmb(expePaper.getExpeMoney(), false));
            mTvReceiveTime.setText(DateHelper.formatSimple(expePaper.getReceiveTime()));
        }
    }

    /**
     * Fills the same two text views as the ExpePaper overload, here with the clearing profit and
     * the clearing time.
     */
    public void setData(final ExpeClearing expeClearing) {
        if (expeClearing != null) {
            mTvExpeMoney.setText(StringHelper.toRmb(expeClearing.getProfit(), false));
            mTvReceiveTime.setText(DateHelper.formatSimple(expeClearing.getClearingTime()));
        }
    }
}
