/*
 * A list row for one store that shows the store's name, its address, a photo loaded by
 * ImageLoader, and badges for deposit and withdraw service. It inflates its layout and binds its
 * views with ButterKnife in init(). setDate() fills the row, and a tap opens the store detail
 * screen for the store's id.
 */
package com.galsalor.gbankerandroid.ui.view.bullionwithdraw;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.bullionwithdraw.Store;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.StoreDetailActivity;
import com.galsalor.gbankerandroid.util.ImageUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

public class StoreListItem extends LinearLayout {
	private Store store;
	@InjectView(R.id.store_name)
	TextView mTvStoreName;
	@InjectView(R.id.glod_store_img)
	ImageView mIvStoreImg;
	@InjectView(R.id.glod_store_addr)
	TextView mTvStoreAddr;
	@InjectView(R.id.glod_store_deposit_img)
	ImageView mIvStoreDepositImg;
	@InjectView(R.id.glod_store_withdraw_img)
	ImageView mIvStoreWithdrawImg;

	public StoreListItem(Context context) {

		super(context);

		init(context);
	}

	public StoreListItem(Context context, AttributeSet attrs) {

		super(context, attrs);

		init(context);
	}

	public StoreListItem(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

		init(context);
	}

	private void init(Context context) {

		setOrientation(HORIZONTAL);

		LayoutInflater.from(context).inflate(R.layout.item_history_store, this, true);

		ButterKnife.inject(this);

		setOnClickListener(mOnClickedListener);

	}

	public void setDate(Store store) {
		this.store = store;
		if (null != this.store) {
			mTvStoreName.setText(this.store.getStoreName());
			mTvStoreAddr.setText(this.store.getStoreAddress());
			// An empty image URL skips loading, so a reused row keeps whatever image it showed
			// before.
			if(!TextUtils.isEmpty(store.getStoreImg())){
				ImageLoader.getInstance().displayImage(store.getStoreImg(), mIvStoreImg,ImageUtils.getDisplayImageOptions());
			}
			// Only values 1, 2 and 3 change the badges. Any other value leaves their visibility as
			// set by the last call, so a reused row can keep a badge hidden earlier.
			switch (this.store.getOpenBusiness()) {
			case 1:
				// deposit and withdraw
				mIvStoreDepositImg.setVisibility(View.VISIBLE);
				mIvStoreWithdrawImg.setVisibility(View.VISIBLE);
				break;
			case 2:
				// deposit only
				mIvStoreWithdrawImg.setVisibility(View.GONE);
				mIvStoreDepositImg.setVisibility(View.VISIBLE);
				break;
			case 3:
				// withdraw only
				mIvStoreDepositImg.setVisibility(View.GONE);
				mIvStoreWithdrawImg.setVisibility(View.VISIBLE);
				break;
			}
			setBackgroundResource(R.drawable.listview_selector);
		}
	}

	private final OnClickListener mOnClickedListener = new OnClickListener() {

		@Override
		@Instrumented
		public void onClick(View v) {
			VdsAgent.onClick(this, v);

			// Taps on a row with no store or an empty id only reach VdsAgent and open nothing.
			if (null != store && !TextUtils.isEmpty(store.getId())) {
				StoreDetailActivity.startActivity(getContext(), store.getId());
			}
		}
	};

}
