/*
 * One row of the profit history list: a date label, an amount label, and a bar made of a colored
 * segment and a spare segment that split the width by weight. setData formats the amount with
 * StringHelper.toRmb, and setGoldData with StringHelper.toG. Both trim the date and size the bar
 * against maxNum, the largest value passed in. The bar colour switches between a highlight and a
 * gray default. Every row is forced to one fixed height whenever layout params are assigned.
 */
package com.galsalor.gbankerandroid.ui.view.profit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.util.StringHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ProfitListItem extends LinearLayout {
    private static final String TAG = ProfitListItem.class.getSimpleName();

    private ViewGroup mBarLayout;
    private TextView mTvDate;
    private TextView mTvNum;
    private View mViewSpare;

    public ProfitListItem(Context context) {
        super(context);
        init(context);
    }

    public ProfitListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProfitListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Highlight and reset each replace the bar background outright, so whichever runs last wins.
     */
    public void highLightBarColor() {
        mBarLayout.setBackgroundColor(getResources().getColor(R.color.general_btn_normal));
    }

    public void resetBarColor() {
        mBarLayout.setBackgroundColor(getResources().getColor(R.color.gray_848484));
    }

    private void init(Context context) {
        this.setOrientation(HORIZONTAL);
        // Only top padding is set; nothing is added at the bottom.
        int paddingVertical = (int) getResources().getDimension(R.dimen.pda_item_padding_vertical);
        this.setPadding(0, paddingVertical, 0, 0);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_profit_history, this, true);

        mBarLayout = (ViewGroup) findViewById(R.id.bar_graph_item_orange_layout);
        mTvDate = (TextView) findViewById(R.id.bar_graph_tv_date);
        mTvNum = (TextView) findViewById(R.id.bar_graph_tv_num);
        mViewSpare = findViewById(R.id.bar_graph_spare);
    }

    /**
     * Replaces any height the caller chose with listview_item_height. params must not be null, and
     * this same object is changed before being passed on.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        params.height = (int) getResources().getDimension(R.dimen.listview_item_height);
        super.setLayoutParams(params);
    }

    /**
     * A date with a time part is cut to year-month-day. Text that does not match the pattern, or
     * any other exception, leaves the raw string shown.
     */
    public void setData(String date, long thisNum, long maxNum) {
        try {
            SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date dateFull = dateFm.parse(date);

            SimpleDateFormat dateFm1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            mTvDate.setText(dateFm1.format(dateFull));
        } catch (Exception e) {
            mTvDate.setText(date);
        }

        mTvNum.setText(StringHelper.toRmb(thisNum, false));

        float orangeWeight;
        float whiteWeight;

        // A zero maximum would divide by zero, so the bar is drawn half filled.
        if (maxNum == 0) {
            orangeWeight = 0.5f;
            whiteWeight = 0.5f;
        } else {
            // The colored share starts at one half and grows with thisNum/maxNum. For example,
            // thisNum 300 and maxNum 1200 give 0.5 + 0.125 = 0.625, leaving 0.375 spare; thisNum
            // equal to maxNum fills the whole width.
            orangeWeight = 0.5f + ((float) thisNum / 2 / maxNum);
            whiteWeight = 1 - orangeWeight;
        }

        // The weights are written into the bar's and spare view's existing params, which must be
        // LinearLayout.LayoutParams for these casts to succeed.
        LayoutParams barLayoutParams = (LayoutParams) mBarLayout.getLayoutParams();
        barLayoutParams.weight = orangeWeight;

        LayoutParams spareLayoutParams = (LayoutParams) mViewSpare.getLayoutParams();
        spareLayoutParams.weight = whiteWeight;
    }

    /**
     * Same date trimming and bar sizing as setData; only the amount text differs, using
     * StringHelper.toG.
     */
    public void setGoldData(String date, long thisNum, long maxNum) {
        try {
            SimpleDateFormat dateFm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            Date dateFull = dateFm.parse(date);

            SimpleDateFormat dateFm1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            mTvDate.setText(dateFm1.format(dateFull));
        } catch (Exception e) {
            mTvDate.setText(date);
        }

        mTvNum.setText(StringHelper.toG(thisNum, false));

        float orangeWeight;
        float whiteWeight;

        if (maxNum == 0) {
            orangeWeight = 0.5f;
            whiteWeight = 0.5f;
        } else {
            orangeWeight = 0.5f + ((float) thisNum / 2 / maxNum);
            whiteWeight = 1 - orangeWeight;
        }

        LayoutParams barLayoutParams = (LayoutParams) mBarLayout.getLayoutParams();
        barLayoutParams.weight = orangeWeight;

        LayoutParams spareLayoutParams = (LayoutParams) mViewSpare.getLayoutParams();
        spareLayoutParams.weight = whiteWeight;
    }
}
