/*
 * Renders an order row with a name, a value, a detail line and a rate, inflated from its own
 * layout. Construction inflates the children, binds them through the generated injector and
 * applies the same SettingRowView attributes as the simpler row, which cover only the icon, the
 * name, the value text and the value color. The detail and the rate are filled only through
 * setDetail and setRate, and hideRateView shows or hides the rate.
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
import com.galsalor.gbankerandroid.util.StringHelper;

public class OrderTableRowWithDetailView extends LinearLayout {

    @InjectView(R.id.row_name)
    TextView nameTextView;
    @InjectView(R.id.row_value)
    TextView mTvSummary;
    @InjectView(R.id.row_detail)
    TextView detailTextView;
    @InjectView(R.id.row_rate)
    TextView mTvRowRate;

    public OrderTableRowWithDetailView(Context context) {
        super(context);
        init(context, null);
    }

    public OrderTableRowWithDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OrderTableRowWithDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Inflation must come before ButterKnife.inject so that row_name, row_value, row_detail and
     * row_rate exist as children; the attribute block comes last because it writes into the
     * injected fields.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setOnClickListener(null);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_order_table_row_with_detail, this, true);

        ButterKnife.inject(this);

        if (attrs != null) {
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingRowView, 0, 0);
            try {
                // indices into SettingRowView: 0 left icon, 1 row name, 2 summary, 3 summary color
                int leftIcon = ta.getResourceId(0, -1);
                // -1 is the default returned when no icon attribute is given, so the drawable
                // lookup runs only for a supplied resource.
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
                // Recycling in finally returns the TypedArray even if an attribute read throws.
                ta.recycle();
            }
        }
    }

    /**
     * The int is formatted by StringHelper.toRmb with its flag set to false, and a percent sign is
     * appended to whatever that call returns.
     */
    public void setRate(int rate) {
        mTvRowRate.setText(StringHelper.toRmb(rate, false) + "%");
    }

    /**
     * GONE is used rather than INVISIBLE, so a hidden rate gives up its space in the row.
     */
    public void hideRateView(boolean isHide) {
        if (isHide) {
            mTvRowRate.setVisibility(GONE);
        } else {
            mTvRowRate.setVisibility(VISIBLE);
        }
    }

    public void setName(String rowName) {
        if (rowName != null) {
            nameTextView.setText(rowName);
        }
    }

    public void setName(int rowNameResourceId) {
        // Only positive resource ids are looked up; any exception from the lookup is dropped and
        // the name keeps its previous text.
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

    public void setValue(int valueText) {
        // This follows the same rule as setName(int): non-positive ids and failed lookups leave
        // the value unchanged.
        if (valueText>0) {
            try {
                mTvSummary.setText(getContext().getString(valueText));
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null detail is ignored, so the earlier detail text stays on screen.
     */
    public void setDetail(String detailText) {
        if (detailText != null) {
            detailTextView.setText(detailText);
        }
    }

    public void setDetail(int detailText) {
        // Only positive ids are resolved; if getString throws, the detail text is left as it was.
        if (detailText>0) {
            try {
                detailTextView.setText(getContext().getString(detailText));
            }catch (Exception e) {
            }
        }
    }
}
