/*
 * Renders one horizontal label-and-value row inflated from a layout. Each constructor runs init,
 * which inflates the children, binds nameTextView and mTvSummary through the generated injector,
 * and then applies any SettingRowView XML attributes. Callers can later replace the name, the
 * value and the value color through the setters, and the text setters ignore null or non-positive
 * input.
 */
package com.galsalor.gbankerandroid.ui.view.order.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;

public class OrderTableRowView extends LinearLayout {

    @InjectView(R.id.row_name)
    TextView nameTextView;
    @InjectView(R.id.row_value)
    TextView mTvSummary;

    public OrderTableRowView(Context context) {
        super(context);
        init(context, null);
    }

    public OrderTableRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OrderTableRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Order matters here. The layout must be inflated into this view before ButterKnife.inject,
     * because injection finds row_name and row_value among its children. The attributes are read
     * after injection because they write to those fields.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_order_table_row, this, true);

        ButterKnife.inject(this);

        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingRowView, 0, 0);
            try {
                // indices into SettingRowView: 0 left icon, 1 row name, 2 summary, 3 summary color
                int leftIcon = ta.getResourceId(0, -1);
                // getResourceId returns the -1 default when no icon is set, so only a supplied
                // drawable is placed left of the name, bounded to its own intrinsic size.
                if (leftIcon >= 0) {
                    Drawable drawable = getResources().getDrawable(leftIcon);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    nameTextView.setCompoundDrawables(drawable, null, null, null);
                }
                String rowName = ta.getString(1);
                if (rowName != null) {
                    nameTextView.setText(rowName);
                }

                String summary = ta.getString(2);
                if (summary != null) {
                    mTvSummary.setText(summary);
                }

                ColorStateList color = ta.getColorStateList(3);
                if (color != null) {
                    mTvSummary.setTextColor(color);
                }
            }finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                ta.recycle();
            }
        }
    }

    public void setName(String rowName) {
        if (rowName != null) {
            nameTextView.setText(rowName);
        }
    }

    public void setName(int rowNameResourceId) {
        // Zero or negative ids are skipped, and a failed lookup is caught, which leaves the
        // previous name text in place.
        if (rowNameResourceId>0) {
            try {
                nameTextView.setText(getContext().getString(rowNameResourceId));
            }catch (Exception e) {
            }
        }
    }

    public void setValue(String valueText) {
        if (valueText != null) {
            mTvSummary.setText(valueText);
        }
    }

    /**
     * The argument is a color resource id resolved through Resources.getColor, not a packed color
     * value.
     */
    public void setValueTextColor(int color) {
        mTvSummary.setTextColor(getContext().getResources().getColor(color));
    }

    /**
     * Only positive ids are looked up; if the lookup throws, the stack trace is printed and the
     * value keeps its old text.
     */
    public void setValue(int valueText) {
        if (valueText>0) {
            try {
                mTvSummary.setText(getContext().getString(valueText));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
