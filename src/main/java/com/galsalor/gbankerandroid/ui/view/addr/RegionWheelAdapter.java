/*
 * Feeds an array of RegionEntity items to a wheel picker as text rows. setData replaces the array
 * and raises the data-changed event so the wheel redraws. getItem builds or reuses a TextView for
 * each row and tags it with its entity. getIndex and getRegionEntity convert between a region id,
 * a wheel position and the entity at that position.
 */
package com.galsalor.gbankerandroid.ui.view.addr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsalor.gbankerandroid.model.addr.RegionEntity;
import com.galsalor.gbankerandroid.ui.view.wheel.AbstractWheelTextAdapter;

public class RegionWheelAdapter extends AbstractWheelTextAdapter
{
	Context mContext;
	RegionEntity[] regionEntities;

	public RegionWheelAdapter(Context context) {
		super(context);
		mContext = context;
	}// end of constructor;

	/**
	 * Returns null for an out-of-range index instead of throwing; for example, -1 or length gives
	 * null.
	 */
	public RegionEntity getRegionEntity(int index)
	{
		if (index >= 0 && index < regionEntities.length) {
			return regionEntities[index];
		} else {
			return null;
		}
	}// end of getRegionEntity;

	/**
	 * Returns the position of the first entity whose id equals the argument. When no entity
	 * matches, the result is 0, the same as a match at position 0.
	 */
	public int getIndex(String id)
	{
		int index = 0;
		for (int i = 0; i < regionEntities.length; i++) {
			RegionEntity item = regionEntities[i];
			if (item.getId().equals(id)) {
				index = i;
				break;
			}
		}// end of for loop;
		return index;
	}// end of getIndex;

	public void setData(RegionEntity[] regionEntities)
	{
		this.regionEntities = regionEntities;
		notifyDataChangedEvent();
	}// end of setData;

	@Override
	public int getItemsCount()
	{
		// A null array counts as zero items, so the wheel shows nothing before setData is called.
		return regionEntities != null ? regionEntities.length : 0;
	}// end of getItemsCount;

	@Override
	public CharSequence getItemText(int index)
	{
		if (index >= 0 && index < regionEntities.length) {
			RegionEntity item = regionEntities[index];
			return item.getName();
		} else {
			return null;
		}
	}// end of getItemText;

	@Override
	public View getItem(int index, View cachedView, ViewGroup parent)
	{
		View view = null;
		// An index outside the range yields a null view.
		if (index >= 0 && index < getItemsCount()) {
			if (cachedView == null) {
				// A missing cached view is replaced by a new plain TextView, and a view that is
				// passed in is reused and overwritten.
				cachedView = new TextView(mContext);
			}
			TextView textView = (TextView) cachedView;
			if (textView != null) {
				CharSequence text = getItemText(index);
				if (text == null) {
					text = "";
				}
				textView.setText(text);

				// configureTextView runs only when itemResourceId is -1.
				if (itemResourceId == -1)
					configureTextView(textView);
			}
			// The tag lets a caller read the entity straight from the row view without a separate
			// index lookup.
			textView.setTag(regionEntities[index]);
			view = cachedView;
		}
		return view;
	}// end of getItem;
}// end
