/*
 * Puts this package's plain text WheelAdapter and OnWheelChangedListener onto the app's base wheel
 * class. setAdapter keeps the text adapter and hands the base class a TextAdapter that turns each
 * text into a row view. addChangingListener wraps each listener so that it receives this subclass
 * as the wheel.
 */
package com.galsalor.gbankerandroid.ui.view.picker.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsalor.gbankerandroid.ui.view.wheel.AbstractWheelTextAdapter;

/**
 * The app's wheel (ui.view.wheel.WheelView) fed by a plain text WheelAdapter, for the option
 * pickers. Changes of the current row reach this package's OnWheelChangedListener.
 */
public class WheelView extends com.galsalor.gbankerandroid.ui.view.wheel.WheelView {

    /**
     * Kept only so getAdapter can return it. The base wheel draws its rows through the
     * TextAdapter.
     */
    private WheelAdapter mAdapter;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        // Null clears the base wheel's adapter instead of wrapping nothing.
        setViewAdapter(adapter == null ? null : new TextAdapter(getContext(), adapter));
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void addChangingListener(final OnWheelChangedListener listener) {
        addChangingListener(new com.galsalor.gbankerandroid.ui.view.wheel.OnWheelChangedListener() {
            @Override
            public void onChanged(com.galsalor.gbankerandroid.ui.view.wheel.WheelView wheel, int oldValue, int newValue) {
                // WheelView.this is passed instead of the base-typed wheel argument, so listeners
                // get the picker's wheel type.
                listener.onChanged(WheelView.this, oldValue, newValue);
            }
        });
    }

    /**
     * Shows each text of the WheelAdapter as one standard wheel row.
     */
    private static class TextAdapter extends AbstractWheelTextAdapter {
        private final WheelAdapter mTexts;

        TextAdapter(Context context, WheelAdapter texts) {
            super(context);
            mTexts = texts;
        }

        @Override
        public int getItemsCount() {
            return mTexts.getItemsCount();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return mTexts.getItem(index);
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // An index outside the text adapter's range yields no view.
            if (index < 0 || index >= getItemsCount()) {
                return null;
            }
            // A recycled TextView is reused. Any other view, or none, is replaced by a new
            // TextView.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            CharSequence text = getItemText(index);
            // A null text, such as one from an out-of-range index, shows as an empty row.
            textView.setText(text == null ? "" : text);
            configureTextView(textView);
            return textView;
        }
    }
}
