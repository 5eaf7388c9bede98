/*
 * Custom row for a buy-order detail screen, showing a name, a summary value, a detail line, a rate
 * text and a deposit area, plus an optional picture and expect text. Every constructor inflates
 * the row layout into itself, binds the children through ButterKnife and then applies up to four
 * XML attributes. After construction, callers fill the row through setters. The deposit area holds
 * three alternative groups: a plain text, a single rate and a min-max range. Each deposit setter
 * shows one group and hides the others, so the last call decides what is visible.
 */
package com.galsalor.gbankerandroid.ui.view.order.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.util.StringHelper;

public class BuyOrderTableRowWithDetailView extends RelativeLayout {
    @InjectView(R.id.row_name)
    TextView nameTextView;

    @InjectView(R.id.deposit_container)
    View depositContainer;

    @InjectView(R.id.row_value)
    TextView mTvSummary;

    @InjectView(R.id.row_detail)
    TextView detailTextView;

    @InjectView(R.id.row_rate)
    TextView mTvRowRate;

    @InjectView(R.id.deposit_rate_unit)
    TextView mTvRateUnit;

    @InjectView(R.id.deposit_rate_unit_add)
    TextView mTvRateUnitAdd;

    @InjectView(R.id.deposit_icon)
    AppCompatImageView mPicture;

    @InjectView(R.id.deposit_rate)
    TextView depositRate;

    @InjectView(R.id.deposit_rate_un)
    TextView depositRateUn;

    @InjectView(R.id.deposit_rate_vg)
    LinearLayout depositRateVg;

    @InjectView(R.id.deposit_content)
    TextView depositContent;

    @InjectView(R.id.deposit_min_rate)
    TextView depositMinRate;

    @InjectView(R.id.deposit_max_rate)
    TextView depositMaxRate;

    @InjectView(R.id.deposit_min_max_rate_vg)
    LinearLayout depositMinMaxRateVg;

    @InjectView(R.id.expect_tv)
    TextView mExpectTv;


    public BuyOrderTableRowWithDetailView(Context context) {
        super(context);

        init(context, null);
    }

    public BuyOrderTableRowWithDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public BuyOrderTableRowWithDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // View.setOnClickListener marks the view clickable even when passed null, so the row takes
        // taps although it has no handler.
        setOnClickListener(null);
        // attachToRoot is true, so the layout's root becomes a child of this RelativeLayout. This
        // must run before ButterKnife.inject, which looks the ids up among these children.
        LayoutInflater.from(context).inflate(R.layout.item_buy_order_table_row_with_detail, this, true);
        ButterKnife.inject(this);

        // read xml attrs
        if (attrs != null) {
            // The SettingRowView styleable is read by position (0 icon, 1 name, 2 value, 3 value
            // colour), so reordering that styleable changes what each index means.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SettingRowView, 0, 0);
            try {
                // An unset attribute returns the default -1, and real resource ids are positive,
                // so only a supplied icon passes the check.
                int resName = a.getResourceId(0, -1);
                if (resName >= 0) {
                    Drawable icon = getResources().getDrawable(resName);
                    // setCompoundDrawables draws with the drawable's current bounds; without
                    // setBounds the icon would have zero size.
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    nameTextView.setCompoundDrawables(icon, null, null, null);
                }
                String name = a.getString(1);
                if (name != null) {
                    nameTextView.setText(name);
                }
                String value = a.getString(2);
                if (value != null) {
                    mTvSummary.setText(value);
                }
                ColorStateList color = a.getColorStateList(3);
                if (color != null) {
                    mTvSummary.setTextColor(color);
                }
            } finally {
                // Recycling in finally returns the TypedArray even if loading the drawable throws.
                a.recycle();
            }
        }
    }

    /**
     * The text is StringHelper.toRmb(rate, false) with a literal percent sign appended;
     * setRate(String) shows its text with no percent sign added.
     */
    public void setRate(int rate) {
        mTvRowRate.setText(StringHelper.toRmb(rate, false) + "%");
    }

    public void setRate(String text) {
        mTvRowRate.setText(text);
    }

    /**
     * GONE removes the whole deposit container from layout, rather than leaving blank space.
     */
    public void hideRateView(boolean isHide) {
        if (isHide) {
            depositContainer.setVisibility(GONE);
        } else {
            depositContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * The text is only set when showing; hiding keeps the old text, which reappears if the view is
     * shown again with a new text.
     */
    public void showExpectView(boolean isShow, String text) {
        if (isShow) {
            mExpectTv.setVisibility(VISIBLE);
            mExpectTv.setText(text);
        } else {
            mExpectTv.setVisibility(GONE);
        }
    }

    /**
     * A null name is ignored and the previous text stays.
     */
    public void setName(String name) {
        if (name != null) {
            nameTextView.setText(name);
        }
    }

    /**
     * Only positive ids are looked up. A lookup that throws, such as an unknown string id, is
     * swallowed, so the old text stays.
     */
    public void setName(int name) {
        if (name > 0) {
            try {
                nameTextView.setText(getContext().getString(name));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Same rule as setName: null leaves the summary unchanged.
     */
    public void setValue(String value) {
        if (value != null) {
            mTvSummary.setText(value);
        }
    }

    /**
     * Like setName(int), a non-positive id or a failed lookup leaves the summary unchanged.
     */
    public void setValue(int value) {
        if (value > 0) {
            try {
                mTvSummary.setText(getContext().getString(value));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Null leaves the detail line unchanged.
     */
    public void setDetail(String detail) {
        if (detail != null) {
            detailTextView.setText(detail);
        }
    }

    /**
     * A non-positive id or a failed lookup leaves the detail line unchanged.
     */
    public void setDetail(int detail) {
        if (detail > 0) {
            try {
                detailTextView.setText(getContext().getString(detail));
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Shows only the plain text group; both rate groups are hidden.
     */
    public void setDepositContent(String depositFeeText) {
        depositContent.setVisibility(VISIBLE);
        depositRateVg.setVisibility(GONE);
        depositMinMaxRateVg.setVisibility(GONE);
        depositContent.setText(depositFeeText);
    }

    /**
     * Shows only the single-rate group. It does not undo the hidden unit, text size or gravity set
     * by setDepositRateStr.
     */
    public void setDepositRate(int rate) {
        depositContent.setVisibility(GONE);
        depositMinMaxRateVg.setVisibility(GONE);
        depositRateVg.setVisibility(VISIBLE);
        depositRate.setText(StringHelper.toPercent(rate, false));
    }

    /**
     * Hides the unit next to the rate, sets the size to 20 (scaled pixels, the unit the float
     * overload uses) and centres the text. No other method restores these, so they last for the
     * life of the view.
     */
    public void setDepositRateStr(String str) {
        depositContent.setVisibility(GONE);
        depositMinMaxRateVg.setVisibility(GONE);
        depositRateUn.setVisibility(GONE);
        depositRateVg.setVisibility(VISIBLE);
        depositRate.setTextSize(20);
        depositRate.setGravity(Gravity.CENTER);
        depositRate.setText(str);
    }


    /**
     * Shows the min-max group, with "~" placed between the two percentages.
     */
    public void setDepositRate(int minRate, int maxRate) {

        depositContent.setVisibility(GONE);
        depositRateVg.setVisibility(GONE);
        depositMinMaxRateVg.setVisibility(VISIBLE);
        mTvRateUnit.setText("~");
        depositMinRate.setText(StringHelper.toPercent(minRate, false));
        depositMaxRate.setText(StringHelper.toPercent(maxRate, false));
    }

    /**
     * Reuses the min-max group, but puts "%" in the separator slot and shows the extra unit.
     * Neither setDepositRate overload hides that extra unit again.
     */
    public void setChangeRateRate(int minRate, int maxRate) {

        depositContent.setVisibility(GONE);
        depositRateVg.setVisibility(GONE);
        depositMinMaxRateVg.setVisibility(VISIBLE);
        mTvRateUnitAdd.setVisibility(VISIBLE);
        mTvRateUnit.setText("%");
        depositMinRate.setText(StringHelper.toPercent(minRate, false));
        depositMaxRate.setText(StringHelper.toPercent(maxRate, false));
    }

    /**
     * Hides all three deposit groups and shows the picture; no method in this class hides the
     * picture again.
     */
    public void setPicture() {
        depositRateVg.setVisibility(GONE);
        depositContent.setVisibility(GONE);
        depositMinMaxRateVg.setVisibility(GONE);
        mPicture.setVisibility(VISIBLE);
    }
}
