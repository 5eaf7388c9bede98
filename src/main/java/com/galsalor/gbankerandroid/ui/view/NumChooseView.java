/*
 * A counter with plus and minus buttons that keeps an integer between a floor of 1, unless
 * negatives are allowed, and a caller-set maximum. init inflates the row, binds the three text
 * views and hooks both buttons to one listener, which steps the value through setNum. Until
 * setDefaultMax runs, the maximum is 0, so setNum clamps any value of 1 or more to 0.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class NumChooseView extends LinearLayout {

    private static final int DEFAULT_MIN = 1;

    @InjectView(R.id.ncv_add_tv)
    TextView mTvAdd;

    @InjectView(R.id.ncv_minus_tv)
    TextView mTvMinus;

    @InjectView(R.id.ncv_num_tv)
    TextView mTvNum;

    /**
     * 当前界面可以选择的最大值
     */
    private int mDefaultMax = 0;

    /**
     * 当前界面选择的值
     */
    private int mNumValue = DEFAULT_MIN;

    /**
     * 该选择框是否允许值为负数？
     */
    private boolean mAllowNegative = false;

    public NumChooseView(Context context) {
        super(context);
        init(context);
    }

    public NumChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_num_choose, this, true);
        ButterKnife.inject(this);
        // mBtnClickListener is declared below, but field initializers run before the constructor
        // body, so it is already set when init runs.
        mTvAdd.setOnClickListener(mBtnClickListener);
        mTvMinus.setOnClickListener(mBtnClickListener);
    }

    public void setAllowNegative(boolean allowNegative) {
        mAllowNegative = allowNegative;
    }

    public void setNum(int num) {

        // When negatives are off, values under 1 are dropped silently, leaving the value and text
        // unchanged. For example, pressing minus at 1 calls setNum(0) and nothing happens. With
        // negatives on there is no lower bound.
        if(num < DEFAULT_MIN && !mAllowNegative) {
            return;
        }


        // With a maximum of 10 at value 10, plus calls setNum(11), which is clamped back to 10.
        mNumValue = (num > mDefaultMax) ? mDefaultMax : num;
        mTvNum.setText(String.valueOf(mNumValue));
    }

    public int getNum() {
        return mNumValue;
    }

    public void setDefaultMax(int maxValue) {
        // Any positive maximum resets the value to 1; a zero or negative one sets both the maximum
        // and the value to 0.
        if (maxValue > 0) {
            mDefaultMax = maxValue;
            mNumValue = DEFAULT_MIN;

        } else {
            mDefaultMax = 0;
            mNumValue = 0;
        }

        mTvNum.setText(String.valueOf(mNumValue));
    }

    private final View.OnClickListener mBtnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()) {
                case R.id.ncv_add_tv:
                    setNum(mNumValue + 1);
                    break;
                case R.id.ncv_minus_tv:
                    setNum(mNumValue - 1);
                    break;
            }
        }
    };
}
