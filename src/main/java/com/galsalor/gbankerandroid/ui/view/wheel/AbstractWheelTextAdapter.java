package com.galsalor.gbankerandroid.ui.view.wheel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Base of the wheel adapters whose rows are one line of text. A subclass gives the text of each
 * row and builds its TextView; configureTextView gives that view the wheel's standard look when
 * no row layout was chosen (itemResourceId is TEXT_VIEW_ITEM_RESOURCE).
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

    /**
     * Marks rows that are plain TextViews made in code rather than inflated from a layout.
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

    protected static final int DEFAULT_TEXT_COLOR = 0xFF333333;
    protected static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    protected int itemResourceId = TEXT_VIEW_ITEM_RESOURCE;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * The text of the row at index, or null when index is out of range.
     */
    protected abstract CharSequence getItemText(int index);

    protected void configureTextView(TextView view) {
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE);
        // One line, cut with an ellipsis; unlike setSingleLine this keeps the text centred when
        // the wheel's width changes.
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setTypeface(Typeface.SANS_SERIF);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
    }
}
