/*
 * Shows one delivery address as a tappable row in a pick list, with a check icon marking the
 * chosen entry. init inflates the layout and binds its views, then makes the whole row clickable.
 * setAddress fills the text and sets the icon from the selected flag, and a tap toggles that icon,
 * reporting the row's address to an optional listener whenever the icon is switched on.
 */
package com.galsalor.gbankerandroid.ui.view.addr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class AddressPickListItem extends FrameLayout
{
	@InjectView(R.id.item_addr_pick__name_tv)
	TextView mTvName;

	@InjectView(R.id.item_addr_pick__phone_tv)
	TextView mTvPhone;

	@InjectView(R.id.item_addr_pick__detail_tv)
	TextView mTvDetail;

	@InjectView(R.id.item_addr_pick_iv)
	ImageView mIvPick;

	private DeliveryAddress mDeliveryAddress;

	public AddressPickListItem(Context context)
	{
		super(context);
		init(context);
	}

	public AddressPickListItem(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public AddressPickListItem(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		LayoutInflater.from(context).inflate(R.layout.item_delivery_address_pick, this, true);
		ButterKnife.inject(this);
		// The listener is set on the row itself, not on the icon, so a tap anywhere on the row
		// toggles the pick state.
		setOnClickListener(mOnIvClickedListener);
	}

	/**
	 * With a null address nothing changes, including the icon, so the selected flag is ignored.
	 */
	public void setAddress(DeliveryAddress address, boolean selected)
	{
		mDeliveryAddress = address;
		if (mDeliveryAddress != null) {
			mTvName.setText(mDeliveryAddress.getName());
			mTvPhone.setText(mDeliveryAddress.getPhone());
			mTvDetail.setText(String.format("%s%s%s%s",
					mDeliveryAddress.getProvince() != null ? mDeliveryAddress.getProvince() : "",
					mDeliveryAddress.getCity() != null ? mDeliveryAddress.getCity() : "",
					mDeliveryAddress.getDistrict() != null ? mDeliveryAddress.getDistrict() : "",
					mDeliveryAddress.getAddressExtra() != null ? mDeliveryAddress.getAddressExtra() : ""));
			// INVISIBLE keeps the icon's space, so the row layout does not shift as the selection
			// changes.
			if (selected) {
				mIvPick.setVisibility(VISIBLE);
			} else {
				mIvPick.setVisibility(INVISIBLE);
			}
		}
	}

	public DeliveryAddress getAddress()
	{
		return mDeliveryAddress;
	}

	public interface OnAddressPickedListener
	{
		public void onAddressPicked(DeliveryAddress address);
	}

	private OnAddressPickedListener mOnAddressPicked;
	public void setOnAddressPickedListener(OnAddressPickedListener listener)
	{
		mOnAddressPicked = listener;
	}

	private final OnClickListener mOnIvClickedListener = new OnClickListener()
	{
		@Override
		@Instrumented
		public void onClick(View v)
		{
			VdsAgent.onClick(this, v);
			// Tapping a row whose icon is shown hides it without notifying anyone. Tapping a row
			// whose icon is hidden or gone shows it and reports the address.
			switch (mIvPick.getVisibility()) {
				case VISIBLE:
					mIvPick.setVisibility(INVISIBLE);
					break;
				case INVISIBLE:
				case GONE:
					mIvPick.setVisibility(VISIBLE);
					if (mOnAddressPicked != null) {
						// The address passed on may be null if setAddress was never given one.
						mOnAddressPicked.onAddressPicked(mDeliveryAddress);
					}
					break;
			}// end of switch;
		}
	};
}// end of class;
