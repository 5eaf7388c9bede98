/*
 * Builds one row of the property screen: an icon, a title, a value with a unit, and a trailing
 * arrow image. Each constructor inflates the row layout into the view and binds its children. It
 * then applies the XML attributes declared for MyPropertyLine. After that, callers update the
 * value, unit and value colour at runtime through the two public setters.
 */
package com.galsalor.gbankerandroid.ui.view.myproperty;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;

public class MyPropertyLine extends LinearLayout {
    @InjectView(R.id.myproperty_line_icon)
    ImageView mIvIcon;

    @InjectView(R.id.myproperty_line_tilte)
    TextView mTvTitle;

    @InjectView(R.id.myproperty_line_value)
    TextView mTvValue;

    @InjectView(R.id.myproperty_unit)
    TextView mTvUnit;

    @InjectView(R.id.myproperty_line_arrowhead)
    ImageView mIvArrowHead;

    private WindowManager mWindowManager;
    private Context mContext;
    private int scrrenWidth;

    public MyPropertyLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public MyPropertyLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyPropertyLine(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Every constructor ends here, so a row built in code with no attributes still inflates and
     * binds its views.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        scrrenWidth = WindowManagerHelper.getDisplayMetrics(mContext).widthPixels;
        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        View view = LayoutInflater.from(context).inflate(R.layout.view_myproperty_line, this, true);
        // This has to run before the attribute block below, because that block writes straight
        // into the injected views.
        ButterKnife.inject(this, view);
        // Attributes are read by index, in this order: 0 title, 1 value colour, 2 title colour, 3
        // title bold, 4 icon, 5 value, 6 arrow shown, 7 unit, 8 value bold, 9 arrow image. These
        // indexes depend on the order of the R.styleable.MyPropertyLine array. With null attrs
        // every read returns its default, so the title and value turn black, the arrow stays
        // visible and no text is bold.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.MyPropertyLine);
        if (null != mTypedArray) {

            String title = mTypedArray.getString(0);
            if (!TextUtils.isEmpty(title)) {
                mTvTitle.setText(title);
            }

            ColorStateList titleColor = mTypedArray.getColorStateList(2);
            if (titleColor != null) {
                mTvTitle.setTextColor(titleColor);
            } else {
                mTvTitle.setTextColor(getResources().getColor(R.color.black));
            }

            // The default of -1 fails the test of greater than zero, so a missing icon attribute
            // leaves whatever image the layout already sets.
            int countImg = mTypedArray.getResourceId(4, -1);
            if (countImg > 0) {
                mIvIcon.setImageResource(countImg);
            }

            String value = mTypedArray.getString(5);
            if (!TextUtils.isEmpty(value)) {
                mTvValue.setText(value);
            }

            String unit = mTypedArray.getString(7);
            if (!TextUtils.isEmpty(unit)) {
                mTvUnit.setText(unit);
            }

            // The arrow shows unless the attribute is false. INVISIBLE rather than GONE keeps its
            // space, so the value column stays aligned across rows.
            boolean isShowArrows = mTypedArray.getBoolean(6, true);
            if (isShowArrows) {
                mIvArrowHead.setVisibility(View.VISIBLE);
            } else {
                mIvArrowHead.setVisibility(View.INVISIBLE);
            }

            int countQuesImg = mTypedArray.getResourceId(9, -1);
            if (countQuesImg > 0) {
                mIvArrowHead.setImageResource(countQuesImg);
            }

            ColorStateList valueColor = mTypedArray.getColorStateList(1);
            if (valueColor != null) {
                mTvValue.setTextColor(valueColor);
            } else {
                mTvValue.setTextColor(getResources().getColor(R.color.black));
            }

            // Bold here comes from the paint's fake bold flag, not from a typeface.
            boolean isValueFance = mTypedArray.getBoolean(8, false);
            mTvValue.getPaint().setFakeBoldText(isValueFance);
            boolean isTitleFance = mTypedArray.getBoolean(3, false);
            mTvTitle.getPaint().setFakeBoldText(isTitleFance);
            // Recycle comes last, because the array must not be read once it has been returned.
            mTypedArray.recycle();
        }
    }

    /**
     * A null or empty argument leaves the current text unchanged. For example, setValue("", "g")
     * updates only the unit, so passing an empty string cannot clear a field.
     */
    public void setValue(String value, String unit) {
        if (!TextUtils.isEmpty(value)) {
            mTvValue.setText(value);
        }
        if (!TextUtils.isEmpty(unit)) {
            mTvUnit.setText(unit);
        }
    }
    
    /**
     * Takes a resolved colour value, not a colour resource id.
     */
    public void setValueTextColor(int color) {
        mTvValue.setTextColor(color);
    }
}
