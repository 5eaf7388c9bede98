package com.galsalor.gbankerandroid.ui.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel. The rows come from a WheelViewAdapter; the current row sits in the
 * middle between two lines, and the rows above and below fade out. Dragging or flinging turns the
 * wheel, which always comes to rest with a row in the middle; a tap on a row turns it there. Each
 * change of the current row is reported to the changing listeners.
 */
public class WheelView extends ViewGroup {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    private static final int JUSTIFY_DURATION = 300;
    private static final int LINE_COLOR = 0xFFDDDDDD;
    private static final int[] SHADOW_COLORS = new int[]{0xEEFFFFFF, 0x99FFFFFF, 0x00FFFFFF};

    private WheelViewAdapter mViewAdapter;
    private int mCurrentItem = 0;
    private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;

    /**
     * Index of the adapter row shown by the first child; the children show the rows from it on,
     * one after the other.
     */
    private int mFirstItem = 0;
    private int mItemHeight = 0;

    /**
     * How far, in pixels, the rows are pulled down from where the current row is centred; negative
     * when they are pushed up. It stays within half a row, except past the ends of the list.
     */
    private int mScrollingOffset = 0;

    private final List<View> mRecycledViews = new ArrayList<View>();
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();

    private final Scroller mScroller;
    private int mLastScrollerY;
    private boolean mIsScrolling = false;
    private VelocityTracker mVelocityTracker;
    private float mLastTouchY;
    private float mDownY;
    private boolean mIsDragging = false;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;

    private final Paint mLinePaint;
    private final GradientDrawable mTopShadow;
    private final GradientDrawable mBottomShadow;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    private final Runnable mScrollStep = new Runnable() {
        @Override
        public void run() {
            onScrollStep();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFlingVelocity = config.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = config.getScaledMaximumFlingVelocity();

        mLinePaint = new Paint();
        mLinePaint.setColor(LINE_COLOR);
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        mTopShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
        mBottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);
    }

    public void setVisibleItems(int count) {
        mVisibleItems = Math.max(1, count);
        requestLayout();
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        if (mViewAdapter != null) {
            mViewAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mViewAdapter = viewAdapter;
        if (mViewAdapter != null) {
            mViewAdapter.registerDataSetObserver(mDataObserver);
        }
        // Views made by another adapter may be of another kind, so none is handed to this one.
        removeAllViewsInLayout();
        mRecycledViews.clear();
        int count = getItemsCount();
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        stopScrolling();
        rebuildItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Makes index the current row at once; an index out of range, or an empty wheel, is ignored.
     */
    public void setCurrentItem(int index) {
        stopScrolling();
        mScrollingOffset = 0;
        changeCurrentItem(index);
        rebuildItems();
    }

    private int getItemsCount() {
        return mViewAdapter != null ? mViewAdapter.getItemsCount() : 0;
    }

    private void changeCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0 || index < 0 || index >= count || index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(mChangingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void onDataChanged() {
        // The rows' content changed, so no old row view is reused for its old index.
        clearItems();
        int count = getItemsCount();
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        stopScrolling();
        rebuildItems();
    }

    private void clearItems() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            mRecycledViews.add(getChildAt(i));
        }
        removeAllViewsInLayout();
    }

    /**
     * Makes the children show the rows that can be seen around the current one, plus one more at
     * each end for the row that scrolls in.
     */
    private void rebuildItems() {
        int count = getItemsCount();
        int half = mVisibleItems / 2 + 1;
        int first = Math.max(0, mCurrentItem - half);
        int last = Math.min(count - 1, mCurrentItem + half);

        List<View> old = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        int oldFirst = mFirstItem;
        removeAllViewsInLayout();

        for (int index = first; index <= last; index++) {
            View convertView = null;
            int oldPos = index - oldFirst;
            if (oldPos >= 0 && oldPos < old.size() && old.get(oldPos) != null) {
                // The same row is still shown: its view is given back so it only refreshes.
                convertView = old.get(oldPos);
                old.set(oldPos, null);
            }
            if (convertView == null && !mRecycledViews.isEmpty()) {
                convertView = mRecycledViews.remove(mRecycledViews.size() - 1);
            }
            View view = mViewAdapter.getItem(index, convertView, this);
            if (view == null) {
                continue;
            }
            if (view != convertView && convertView != null) {
                mRecycledViews.add(convertView);
            }
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addViewInLayout(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), true);
        }
        for (View view : old) {
            if (view != null) {
                mRecycledViews.add(view);
            }
        }
        mFirstItem = first;
        requestLayout();
        invalidate();
    }

    private int getItemHeight() {
        if (mItemHeight > 0) {
            return mItemHeight;
        }
        return (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, widthSize - getPaddingLeft() - getPaddingRight()), MeasureSpec.AT_MOST);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int maxChildWidth = 0;
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        if (maxChildHeight > 0) {
            // Every row gets the height of the tallest one, so the steps of the wheel are even.
            mItemHeight = maxChildHeight;
        }

        int width;
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = maxChildWidth + getPaddingLeft() + getPaddingRight();
            width = Math.max(width, getSuggestedMinimumWidth());
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }
        int height = resolveSize(getItemHeight() * mVisibleItems + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);

        // The rows take the whole inner width, whatever they asked for.
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getItemHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int itemHeight = getItemHeight();
        int centerTop = (getHeight() - itemHeight) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            int top = centerTop + (mFirstItem + i - mCurrentItem) * itemHeight;
            getChildAt(i).layout(getPaddingLeft(), top, getWidth() - getPaddingRight(), top + itemHeight);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(0, mScrollingOffset);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Lines around the middle row and fades over the others, drawn above the rows.
        int itemHeight = getItemHeight();
        int centerTop = (getHeight() - itemHeight) / 2;
        canvas.drawLine(0, centerTop, getWidth(), centerTop, mLinePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, mLinePaint);
        mTopShadow.setBounds(0, 0, getWidth(), centerTop);
        mTopShadow.draw(canvas);
        mBottomShadow.setBounds(0, centerTop + itemHeight, getWidth(), getHeight());
        mBottomShadow.draw(canvas);
    }

    /**
     * Moves the rows by delta pixels (down when positive). The current row becomes the one
     * nearest the middle; past the ends of the list the rows move at most half a row.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        mScrollingOffset += delta;
        int steps = (int) Math.floor((mScrollingOffset + itemHeight / 2f) / itemHeight);
        int pos = mCurrentItem - steps;
        if (pos < 0) {
            steps = mCurrentItem;
            pos = 0;
        } else if (pos > count - 1) {
            steps = mCurrentItem - (count - 1);
            pos = count - 1;
        }
        int offset = mScrollingOffset - steps * itemHeight;
        if (pos != mCurrentItem) {
            changeCurrentItem(pos);
            rebuildItems();
        }
        int limit = itemHeight / 2;
        mScrollingOffset = Math.max(-limit, Math.min(limit, offset));
        invalidate();
    }

    private void stopScrolling() {
        mScroller.forceFinished(true);
        removeCallbacks(mScrollStep);
        mIsScrolling = false;
    }

    private void startFling(int velocityY) {
        mLastScrollerY = 0;
        mScroller.fling(0, 0, 0, velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
        startScrolling();
    }

    /**
     * Turns the wheel so the current row, or the row steps away from it, rests in the middle.
     */
    private void scrollToRest(int steps) {
        int distance = -mScrollingOffset - steps * getItemHeight();
        if (distance == 0) {
            mIsScrolling = false;
            return;
        }
        mLastScrollerY = 0;
        mScroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
        startScrolling();
    }

    private void startScrolling() {
        mIsScrolling = true;
        removeCallbacks(mScrollStep);
        postOnAnimation(mScrollStep);
    }

    private void onScrollStep() {
        if (!mIsScrolling) {
            return;
        }
        boolean more = mScroller.computeScrollOffset();
        int y = mScroller.getCurrY();
        int delta = y - mLastScrollerY;
        mLastScrollerY = y;
        if (delta != 0) {
            int before = mCurrentItem;
            int offsetBefore = mScrollingOffset;
            doScroll(delta);
            boolean stuck = before == mCurrentItem && offsetBefore == mScrollingOffset;
            if (stuck && more) {
                // The wheel hit an end of the list: the fling stops there.
                mScroller.forceFinished(true);
                more = false;
            }
        }
        if (more) {
            postOnAnimation(mScrollStep);
        } else if (mScrollingOffset != 0) {
            scrollToRest(0);
        } else {
            mIsScrolling = false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The rows never get touches: the wheel handles them all.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                mLastTouchY = y;
                mDownY = y;
                mIsDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mIsDragging && Math.abs(y - mDownY) > mTouchSlop) {
                    mIsDragging = true;
                }
                if (mIsDragging) {
                    doScroll((int) (y - mLastTouchY));
                    mLastTouchY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                if (mIsDragging && Math.abs(velocity) > mMinFlingVelocity) {
                    startFling(velocity);
                } else if (!mIsDragging) {
                    // A tap on a row above or below the middle turns the wheel to it.
                    int fromCenter = (int) (y - getHeight() / 2f);
                    int steps = Math.round((float) fromCenter / getItemHeight());
                    int target = Math.max(0, Math.min(getItemsCount() - 1, mCurrentItem + steps));
                    scrollToRest(target - mCurrentItem);
                } else {
                    scrollToRest(0);
                }
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                scrollToRest(0);
                releaseVelocityTracker();
                break;
            default:
                break;
        }
        return true;
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScrolling();
        super.onDetachedFromWindow();
    }
}
