/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase: a vertical LinearLayout that holds
 * the refreshable view (made by the subclass in its constructor) between two indicator texts.
 *
 * - Pulling down while the view is scrolled to its top (or up at its bottom, if the Mode allows
 *   that end) shows the indicator; letting go far enough starts a refresh: the indicator shows the
 *   refreshing text and the listener is called. setRefreshing() starts one from code the same way.
 * - onRefreshComplete() ends it and hides the indicator. isRefreshing() tells the state.
 * - setOnRefreshListener takes an OnRefreshListener (one callback for either end) or an
 *   OnRefreshListener2 (one callback per end); the last one set is used.
 *
 * The listener's type argument is not tied to the refreshable view's type: one caller registers
 * an OnRefreshListener<ScrollView> on the PullToRefreshScrollView, whose view is a NestedScrollView,
 * while the others use NestedScrollView. Listeners get this view back untyped.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends of the view start a refresh when pulled. */
    public enum Mode {
        /** Pull down at the top. */
        PULL_FROM_START,
        /** Pull up at the bottom. */
        PULL_FROM_END,
        /** Either end. */
        BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Called when a refresh starts, from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called when a refresh starts: one callback for a pull from the top, one from the bottom. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int NONE = 0;
    private static final int FROM_START = 1;
    private static final int FROM_END = 2;
    /** A pull counts half the finger's travel. */
    private static final float FRICTION = 2f;

    private final T mRefreshableView;
    private final TextView mHeader;
    private final TextView mFooter;
    private final int mTouchSlop;
    private final int mReleaseDistance;
    private final int mIndicatorHeight;

    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<? extends View> mOnRefreshListener;
    private OnRefreshListener2<? extends View> mOnRefreshListener2;
    private boolean mRefreshing;

    private CharSequence mPullLabel = "下拉刷新...";
    private CharSequence mReleaseLabel = "松开刷新...";
    private CharSequence mRefreshingLabel = "正在刷新...";
    private CharSequence mLastUpdatedLabel = "";

    private float mStartY;
    private int mDragFrom = NONE;
    private boolean mTracking;

    private final ILoadingLayout mLoadingLayoutProxy = new ILoadingLayout() {
        @Override
        public void setLastUpdatedLabel(CharSequence label) {
            mLastUpdatedLabel = label == null ? "" : label;
            refreshIndicatorTexts();
        }

        @Override
        public void setPullLabel(CharSequence pullLabel) {
            mPullLabel = pullLabel;
            refreshIndicatorTexts();
        }

        @Override
        public void setRefreshingLabel(CharSequence refreshingLabel) {
            mRefreshingLabel = refreshingLabel;
            refreshIndicatorTexts();
        }

        @Override
        public void setReleaseLabel(CharSequence releaseLabel) {
            mReleaseLabel = releaseLabel;
            refreshIndicatorTexts();
        }
    };

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mReleaseDistance = (int) (64 * density);
        mIndicatorHeight = (int) (48 * density);

        mHeader = newIndicator(context);
        mFooter = newIndicator(context);
        mRefreshableView = createRefreshableView(context, attrs);

        addViewInternal(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mIndicatorHeight));
        addViewInternal(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addViewInternal(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, mIndicatorHeight));
    }

    /** Makes the view that scrolls and gets refreshed; called once, from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Adds a view to this container itself (not to the refreshable view). */
    protected final void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return mLoadingLayoutProxy;
    }

    public final void setMode(Mode mode) {
        mMode = mode == null ? Mode.PULL_FROM_START : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<? extends View> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<? extends View> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    /** Starts a refresh as a pull from the top would: shows the indicator and calls the listener. */
    public final void setRefreshing() {
        startRefreshing(FROM_START);
    }

    /** Ends the running refresh and hides the indicator. */
    public final void onRefreshComplete() {
        mRefreshing = false;
        mDragFrom = NONE;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartY = ev.getY();
                mDragFrom = NONE;
                mTracking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragFrom == NONE && mTracking) {
                    checkDragStart(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                mDragFrom = NONE;
                break;
            default:
                break;
        }
        return mDragFrom != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing inside took the touch: follow it, a pull may start from here.
                mStartY = ev.getY();
                mDragFrom = NONE;
                mTracking = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragFrom == NONE) {
                    if (mTracking) {
                        checkDragStart(ev.getY());
                    }
                } else {
                    showPull(pullDistance(ev.getY()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragFrom != NONE && pullDistance(ev.getY()) >= mReleaseDistance) {
                    startRefreshing(mDragFrom);
                } else {
                    onRefreshComplete();
                }
                mTracking = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                mTracking = false;
                return true;
            default:
                return mDragFrom != NONE;
        }
    }

    private void checkDragStart(float y) {
        float dy = y - mStartY;
        if (dy > mTouchSlop && mMode.allowsStart() && !mRefreshableView.canScrollVertically(-1)) {
            mDragFrom = FROM_START;
            mStartY = y;
        } else if (-dy > mTouchSlop && mMode.allowsEnd() && !mRefreshableView.canScrollVertically(1)) {
            mDragFrom = FROM_END;
            mStartY = y;
        }
    }

    private int pullDistance(float y) {
        float dy = mDragFrom == FROM_END ? mStartY - y : y - mStartY;
        return Math.max(0, (int) (dy / FRICTION));
    }

    /** Shows the indicator of the pulled end at the pulled height with the matching text. */
    private void showPull(int distance) {
        TextView indicator = mDragFrom == FROM_END ? mFooter : mHeader;
        ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        lp.height = Math.max(1, distance);
        indicator.setLayoutParams(lp);
        indicator.setVisibility(VISIBLE);
        setIndicatorText(indicator, distance >= mReleaseDistance ? mReleaseLabel : mPullLabel);
    }

    private void startRefreshing(int from) {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        mDragFrom = from;
        TextView indicator = from == FROM_END ? mFooter : mHeader;
        ViewGroup.LayoutParams lp = indicator.getLayoutParams();
        lp.height = mIndicatorHeight;
        indicator.setLayoutParams(lp);
        indicator.setVisibility(VISIBLE);
        setIndicatorText(indicator, mRefreshingLabel);
        callListener(from);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void callListener(int from) {
        if (mOnRefreshListener != null) {
            ((OnRefreshListener) mOnRefreshListener).onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (from == FROM_END) {
                ((OnRefreshListener2) mOnRefreshListener2).onPullUpToRefresh(this);
            } else {
                ((OnRefreshListener2) mOnRefreshListener2).onPullDownToRefresh(this);
            }
        }
    }

    private void refreshIndicatorTexts() {
        if (mRefreshing) {
            setIndicatorText(mDragFrom == FROM_END ? mFooter : mHeader, mRefreshingLabel);
        }
    }

    private void setIndicatorText(TextView indicator, CharSequence state) {
        CharSequence text = state == null ? "" : state;
        if (!TextUtils.isEmpty(mLastUpdatedLabel)) {
            text = TextUtils.concat(text, "\n", mLastUpdatedLabel);
        }
        indicator.setText(text);
    }

    private static TextView newIndicator(Context context) {
        TextView indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        indicator.setTextColor(Color.GRAY);
        indicator.setVisibility(GONE);
        return indicator;
    }
}
