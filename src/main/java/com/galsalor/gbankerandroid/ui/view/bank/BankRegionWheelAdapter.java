/*
 * Supplies BankProvince entries to a wheel picker, in the same pattern as the city adapter.
 * setData stores the array and refreshes the wheel. getItem renders each province name in a plain
 * TextView tagged with its BankProvince. getIndex finds the position of a province id so a stored
 * choice can be preselected.
 */
package com.galsalor.gbankerandroid.ui.view.bank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsalor.gbankerandroid.model.bank.BankProvince;
import com.galsalor.gbankerandroid.ui.view.wheel.AbstractWheelTextAdapter;

public class BankRegionWheelAdapter extends AbstractWheelTextAdapter {
    Context mContext;
    BankProvince[] regionEntities;

    public BankRegionWheelAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Bounds-checked read; an out-of-range index gives null, and the array must already be set.
     */
    public BankProvince getRegionEntity(int index) {
        if (index >= 0 && index < regionEntities.length) {
            return regionEntities[index];
        }
        return null;
    }

    /**
     * Scans in order and returns the first match. A missing id returns 0, so the wheel falls back
     * to the first province. Every entry's id must be non-null.
     */
    public int getIndex(String id) {
        for (int i = 0; i < regionEntities.length; i++) {
            BankProvince entity = regionEntities[i];
            if (entity.getId().equals(id)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The wheel is told to refresh right after the array is swapped, so count and text come from
     * the new data.
     */
    public void setData(BankProvince[] regionEntities) {
        this.regionEntities = regionEntities;
        notifyDataChangedEvent();
    }

    @Override
    public int getItemsCount() {
        // Null-safe, so the wheel sees an empty list before setData.
        return regionEntities != null ? regionEntities.length : 0;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < regionEntities.length) {
            BankProvince item = regionEntities[index];
            return item.getName();
        }
        return null;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Using getItemsCount here means a null array or a bad index returns null instead of
        // throwing.
        if (index >= 0 && index < getItemsCount()) {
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

                // Only when itemResourceId is -1 does configureTextView style the plain TextView.
                if (itemResourceId == -1) {
                    configureTextView(textView);
                }
            }

            // Attaching the entity as a tag lets listeners get the province from the view without
            // going back to the adapter.
            textView.setTag(regionEntities[index]);
            return convertView;
        }
        return null;
    }
}
