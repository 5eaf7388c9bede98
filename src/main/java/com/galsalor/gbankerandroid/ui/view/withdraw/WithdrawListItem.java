/*
 * Shows one withdrawal history entry as a padded, fixed-height row with date, amount and status
 * columns. init inflates and binds the views, then records the status view's color from the
 * layout. After that the setters fill each column on its own, and setStatusStr picks a color from
 * the numeric status code.
 */
package com.galsalor.gbankerandroid.ui.view.withdraw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.StringHelper;

public class WithdrawListItem extends LinearLayout {
	@InjectView(R.id.hist_withdraw_item_date_tv)
	TextView mTvDate;
	@InjectView(R.id.hist_withdraw_item_money_tv)
	TextView mTvMoney;
	@InjectView(R.id.hist_withdraw_item_status_tv)
	TextView mTvStatus;
	/**
	 * This is the status color from the inflated layout, captured once in init and used for codes
	 * that have no color of their own.
	 */
	private int mDefaultStatusColor;

	public WithdrawListItem(Context context) {
		super(context);
		init(context);
	}

	public WithdrawListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WithdrawListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, (int) getResources()
						.getDimension(R.dimen.listview_item_height));
		setLayoutParams(layoutParams);
		final int marginH = (int) getResources().getDimension(
				R.dimen.activity_horizontal_margin);
        setPadding(marginH, 0, marginH, 0);
        LayoutInflater.from(context).inflate(R.layout.item_history_withdraw,
                this, true);
        ButterKnife.inject(this);
        // This has to follow inject, since mTvStatus is null before binding.
        mDefaultStatusColor = mTvStatus.getCurrentTextColor();
	}

    /**
     * Any params passed in get their height replaced by the list-item dimension, including the
     * params that init builds.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        params.height = (int) getResources().getDimension(R.dimen.listview_item_height);
        super.setLayoutParams(params);
    }

    public void setMoney(long money) {
        mTvMoney.setText(StringHelper.toRmb(money, false));
    }

    public void setDate(String date) {
        if (date != null) {
            // A null date leaves the previous text in place; otherwise DateHelper gets both
            // patterns, seconds precision in and minute precision out.
            mTvDate.setText(DateHelper.format("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", date));
        }
    }

    public void setStatusStr(int status, String statusStr) {
        // Status 2 and any unlisted code use the status text color from the layout.
        int color = mDefaultStatusColor;
        // For example, codes -2 and 0 give gray, 1 and 3 give black, and 4 or 5 give red_dark, so
        // setStatusStr(5, text) shows text in red_dark; the text itself is shown as given.
        switch (status) {
            case -2:
            case 0:
                color = getResources().getColor(R.color.gray_font);
                break;
            case 1:
            case 3:
                color = getResources().getColor(R.color.black);
                break;
            case 4:
            case 5:
                color = getResources().getColor(R.color.red_dark);
                break;
            case 2:
                break;
        }
        mTvStatus.setText(statusStr);
        mTvStatus.setTextColor(color);
    }
}
