package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a page while its data is loading, when there is none, or when loading failed. In the
 * empty and failed states a tap on it runs the click listener, which the pages use to load again;
 * while loading a tap does nothing. The layout also keeps touches from the views behind it.
 */
public class TipInfoLayout extends FrameLayout {

    private static final int STATE_HIDDEN = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_EMPTY = 2;
    private static final int STATE_ERROR = 3;

    private ProgressBar mProgressBar;
    private TextView mTvTip;
    private TextView mTvRetry;
    private int mState = STATE_HIDDEN;
    private OnClickListener mOnRetryListener;

    public TipInfoLayout(Context context) {
        super(context);
        init(context);
    }

    public TipInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TipInfoLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        final float density = getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        mProgressBar = new ProgressBar(context);
        int size = (int) (36 * density);
        content.addView(mProgressBar, new LinearLayout.LayoutParams(size, size));

        mTvTip = new TextView(context);
        mTvTip.setTextColor(0xFF999999);
        mTvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvTip.setGravity(Gravity.CENTER);
        int pad = (int) (24 * density);
        mTvTip.setPadding(pad, (int) (12 * density), pad, 0);
        content.addView(mTvTip, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mTvRetry = new TextView(context);
        mTvRetry.setText("点击屏幕，重新加载");
        mTvRetry.setTextColor(0xFFBBBBBB);
        mTvRetry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTvRetry.setGravity(Gravity.CENTER);
        mTvRetry.setPadding(0, (int) (6 * density), 0, 0);
        content.addView(mTvRetry, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((mState == STATE_EMPTY || mState == STATE_ERROR) && mOnRetryListener != null) {
                    mOnRetryListener.onClick(v);
                }
            }
        });
    }

    public void setLoading() {
        mState = STATE_LOADING;
        setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mTvTip.setText("正在加载…");
        mTvRetry.setVisibility(View.GONE);
    }

    public void setHiden() {
        mState = STATE_HIDDEN;
        setVisibility(View.GONE);
    }

    /**
     * Shows the failure, with msg as its text (a default one for an empty msg), and invites a
     * tap to load again.
     */
    public void setLoadError(String msg) {
        mState = STATE_ERROR;
        setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mTvTip.setText(TextUtils.isEmpty(msg) ? "加载失败" : msg);
        mTvRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Shows that there is nothing to list, with msg as its text (暂无数据 for an empty msg).
     */
    public void setEmptyData(String msg) {
        mState = STATE_EMPTY;
        setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mTvTip.setText(TextUtils.isEmpty(msg) ? "暂无数据" : msg);
        mTvRetry.setVisibility(View.GONE);
    }

    /**
     * The listener runs on taps in the empty and failed states only.
     */
    public void setOnClick(OnClickListener listener) {
        mOnRetryListener = listener;
    }

    /**
     * The same as setOnClick: the layout keeps its own click handling and passes on only the
     * taps that ask to load again.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mOnRetryListener = listener;
    }
}
