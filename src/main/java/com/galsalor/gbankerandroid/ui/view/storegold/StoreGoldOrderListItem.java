/*
 * Shows one store-gold order as a fixed-height, clickable row. init inflates the row layout into
 * itself, binds the three text views and installs the click handler. setDate fills the texts,
 * colors the status and keeps the order, which the handler later passes to
 * StoreGoldOrderDetailActivity. Until setDate gets a non-null order, clicks do nothing.
 */
package com.galsalor.gbankerandroid.ui.view.storegold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldOrder;
import com.galsalor.gbankerandroid.ui.storegold.StoreGoldOrderDetailActivity;

public class StoreGoldOrderListItem extends LinearLayout {
	@InjectView(R.id.store_gold_order_store_name)
	TextView mTvStoreName;
	@InjectView(R.id.store_gold_order_book_date)
	TextView mTvBookDate;
	@InjectView(R.id.store_gold_order_status)
	TextView mTvStatus;

	/**
	 * Only setDate sets this, and only with a non-null order; the click handler reads it.
	 */
	private StoreGoldOrder storeGoldOrder;

	public StoreGoldOrderListItem(Context context) {
		super(context);
		init(context);
	}

	public StoreGoldOrderListItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public StoreGoldOrderListItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		final AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, (int) getResources()
						.getDimension(R.dimen.listview_item_height_large));
		setLayoutParams(layoutParams);
		// Inflation must come before ButterKnife.inject, because injection looks up the ids among
		// the children this call attaches.
		LayoutInflater.from(context).inflate(
				R.layout.item_history_store_gold_order, this, true);
		ButterKnife.inject(this);

		setBackgroundResource(R.drawable.listview_selector);
		// The listener field already holds its value here, because field initializers run before
		// the constructor bodies that call init.
		setOnClickListener(mOnClickedListener);
	}

	/**
	 * The height is always replaced with the large list-item dimension, whatever params a caller
	 * passes, so the row keeps one fixed height.
	 */
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		params.height = (int) getResources().getDimension(
				R.dimen.listview_item_height_large);
		super.setLayoutParams(params);
	}

	public void setDate(StoreGoldOrder storeGoldOrder) {
		if (null != storeGoldOrder) {
			this.storeGoldOrder = storeGoldOrder;
			mTvStoreName.setText(storeGoldOrder.getStoreName());
			mTvBookDate.setText(storeGoldOrder.getBookDate());
			String status = storeGoldOrder.getStatus();
			mTvStatus.setText(status);
			// Only the exact booked-status string gets the dark gold color, and every other status
			// shows in gray_font.
			if (status.equals(getResources().getString(
					R.string.store_gold_status_has_booked))) {
				mTvStatus.setTextColor(getResources().getColor(
						R.color.gold_dark_general));
			} else {
				mTvStatus.setTextColor(getResources().getColor(
						R.color.gray_font));
			}
		}
	}

	private final OnClickListener mOnClickedListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (null != storeGoldOrder) {
				StoreGoldOrderDetailActivity.startActivity(getContext(),
						storeGoldOrder);
			}
		}
	};
}
