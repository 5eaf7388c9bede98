/*
 * Supplies BankCity entries to a wheel picker. setData stores the array and tells the wheel to
 * refresh. getItem shows each city's name in a plain TextView tagged with its BankCity. getIndex
 * turns a city id into a wheel position for preselection.
 */
package com.galsalor.gbankerandroid.ui.view.bank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsalor.gbankerandroid.model.bank.BankCity;
import com.galsalor.gbankerandroid.ui.view.wheel.AbstractWheelTextAdapter;

public class BankCityWheelAdapter extends AbstractWheelTextAdapter {
    Context mContext;
    BankCity[] regionEntities;

    public BankCityWheelAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Out-of-range indexes return null; the array must have been set through setData first, or
     * reading its length throws.
     */
    public BankCity getRegionEntity(int index) {
        if (index >= 0 && index < regionEntities.length) {
            return regionEntities[index];
        }
        return null;
    }

    /**
     * Linear search by id. An unknown id yields 0, the first item, so callers cannot tell a miss
     * from a match at position 0.
     */
    public int getIndex(String id) {
        for (int i = 0; i < regionEntities.length; i++) {
            BankCity entity = regionEntities[i];
            if (entity.getId().equals(id)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * notifyDataChangedEvent makes the wheel read the new count and items.
     */
    public void setData(BankCity[] regionEntities) {
        this.regionEntities = regionEntities;
        notifyDataChangedEvent();
    }

    @Override
    public int getItemsCount() {
        // Returns 0 before setData, which keeps getItem from touching the null array.
        return regionEntities != null ? regionEntities.length : 0;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < regionEntities.length) {
            BankCity item = regionEntities[index];
            return item.getName();
        }
        return null;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // The bound uses getItemsCount, so with no data, or with an index out of range, the method
        // returns null.
        if (index >= 0 && index < getItemsCount()) {
            // A recycled view is reused as is; only a missing one gets a new TextView.
            if (convertView == null) {
                convertView = new TextView(mContext);
            }

            TextView textView = (TextView) convertView;
            if (textView != null) {
                CharSequence text = getItemText(index);
                if (text == null) {
                    text = "";
                }
                textView.setText(text);

                // When itemResourceId is -1, the base class's configureTextView styles the bare
                // TextView.
                if (itemResourceId == -1) {
                    configureTextView(textView);
                }
            }

            // The tag lets callers read the BankCity directly from the selected view.
            textView.setTag(regionEntities[index]);
            return convertView;
        }
        return null;
    }
}
