/*
 * Renders a horizontal row of three text views (name, value and detail), inflated from its layout,
 * bound by the generated injector and filled in a single call to setData. Unlike the other order
 * rows, its constructors ignore any XML attributes.
 */
package com.galsalor.gbankerandroid.ui.view.order.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;

public class OrderTableRowWithNameDetailView extends LinearLayout {

    @InjectView(R.id.row_name)
    TextView nameTextView;
    @InjectView(R.id.row_value)
    TextView valueTextView;
    @InjectView(R.id.row_detail)
    TextView detailTextView;


    public OrderTableRowWithNameDetailView(Context context) {
        super(context);
        init(context);
    }

    public OrderTableRowWithNameDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderTableRowWithNameDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The layout is inflated into this view before ButterKnife.inject so that the three ids can be
     * found among its children.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_order_table_row_with_name_detail, this, true);

        ButterKnife.inject(this);

    }

    /**
     * All three texts are set with no null check, unlike the other rows' setters, so each call
     * replaces every field.
     */
    public void setData(String name, String value, String detail){
        nameTextView.setText(name);
        valueTextView.setText(value);
        detailTextView.setText(detail);
    }

}
