package com.galsalor.gbankerandroid.ui.view.swipelist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.galsalor.gbankerandroid.R;

import java.util.HashSet;
import java.util.Set;

/**
 * A ListView whose rows slide to the left to show what lies behind them, such as delete and edit
 * buttons. Each row holds a front view (id swipelist_front) over a back view (id swipelist_back);
 * a row without a front view slides as a whole. Sliding a row more than half way, or flinging it,
 * opens it, leaving offsetLeft pixels of the front in sight; sliding it back or tapping another
 * row closes it. Taps on the front and back views, and the opening and closing, are reported to
 * the SwipeListViewListener.
 */
public class SwipeListView extends ListView {

    /**
     * Answers of SwipeListViewListener.onChangeSwipeMode: the list's own swiping for the row, or
     * none at all.
     */
    public static final int SWIPE_MODE_DEFAULT = 0;
    public static final int SWIPE_MODE_NONE = -1;

    /**
     * The only swipe action: the row's front slides aside and shows its back.
     */
    public static final int SWIPE_ACTION_REVEAL = 0;

    private SwipeListViewListener mSwipeListViewListener;
    private int mSwipeActionLeft = SWIPE_ACTION_REVEAL;
    private int mSwipeActionRight = SWIPE_ACTION_REVEAL;
    private int mOffsetLeft = 0;
    private long mAnimationTime = 250;
    private boolean mSwipeOpenOnLongPress = true;

    /**
     * Adapter positions of the rows that are open.
     */
    private final Set<Integer> mOpenedPositions = new HashSet<Integer>();

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private float mDownX;
    private float mDownY;
    private int mDownPosition = INVALID_POSITION;
    private View mSwipingFront;
    private boolean mSwiping = false;
    private boolean mScrollingVertically = false;
    private float mSwipeStartTranslation;
    private VelocityTracker mVelocityTracker;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // The rows may now show other items, so none is left open.
            mOpenedPositions.clear();
        }

        @Override
        public void onInvalidated() {
            mOpenedPositions.clear();
        }
    };
    private ListAdapter mInnerAdapter;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration config = ViewConfiguration.get(context);
        mTouchSlop = config.getScaledTouchSlop();
        mMinFlingVelocity = config.getScaledMinimumFlingVelocity() * 8;
    }

    public void setSwipeListViewListener(SwipeListViewListener listener) {
        mSwipeListViewListener = listener;
    }

    /**
     * The action of a swipe to the left; SWIPE_ACTION_REVEAL opens the row, any other value keeps
     * rows from opening.
     */
    public void setSwipeActionLeft(int action) {
        mSwipeActionLeft = action;
    }

    /**
     * The action of a swipe to the right. Rows open to the left only, so a swipe to the right
     * only closes an open row, whatever this is.
     */
    public void setSwipeActionRight(int action) {
        mSwipeActionRight = action;
    }

    /**
     * How much of an open row's front stays in sight, in pixels.
     */
    public void setOffsetLeft(int offsetLeft) {
        mOffsetLeft = offsetLeft;
    }

    /**
     * Duration of the opening and closing slides, in ms; 0 opens and closes at once.
     */
    public void setAnimationTime(long animationTime) {
        mAnimationTime = Math.max(0, animationTime);
    }

    public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
        mSwipeOpenOnLongPress = swipeOpenOnLongPress;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mInnerAdapter != null) {
            mInnerAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mInnerAdapter = adapter;
        mOpenedPositions.clear();
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataObserver);
            super.setAdapter(new SwipeAdapterWrapper(adapter));
        } else {
            super.setAdapter(null);
        }
    }

    /**
     * Closes every open row that is on screen; rows scrolled away are closed when they come back.
     */
    public void closeOpenedItems() {
        Set<Integer> opened = new HashSet<Integer>(mOpenedPositions);
        mOpenedPositions.clear();
        for (int position : opened) {
            View row = getRowView(position);
            if (row != null) {
                if (mSwipeListViewListener != null) {
                    mSwipeListViewListener.onStartClose(position, false);
                }
                slideFront(findFront(row), position, false);
            }
        }
    }

    private View getRowView(int position) {
        int index = position + getHeaderViewsCount() - getFirstVisiblePosition();
        if (index >= 0 && index < getChildCount()) {
            return getChildAt(index);
        }
        return null;
    }

    private static View findFront(View row) {
        View front = row.findViewById(R.id.swipelist_front);
        return front != null ? front : row;
    }

    private float getOpenTranslation() {
        return -Math.max(0, getWidth() - mOffsetLeft);
    }

    private boolean canSwipe(int position) {
        if (position < 0 || mInnerAdapter == null || position >= mInnerAdapter.getCount()) {
            return false;
        }
        if (mSwipeActionLeft != SWIPE_ACTION_REVEAL && !mOpenedPositions.contains(position)) {
            return false;
        }
        return mSwipeListViewListener == null
                || mSwipeListViewListener.onChangeSwipeMode(position) != SWIPE_MODE_NONE;
    }

    /**
     * Slides the front to its open or closed place and reports it when it gets there.
     */
    private void slideFront(final View front, final int position, final boolean open) {
        final float target = open ? getOpenTranslation() : 0f;
        front.animate().cancel();
        if (mAnimationTime == 0) {
            front.setTranslationX(target);
            onSlideEnd(position, open);
            return;
        }
        front.animate().translationX(target).setDuration(mAnimationTime)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        front.animate().setListener(null);
                        onSlideEnd(position, open);
                    }
                });
    }

    private void onSlideEnd(int position, boolean open) {
        if (mSwipeListViewListener == null) {
            return;
        }
        if (open) {
            mSwipeListViewListener.onOpened(position, false);
        } else {
            mSwipeListViewListener.onClosed(position, false);
        }
        mSwipeListViewListener.onListChanged();
    }

    private void openItem(int position) {
        View row = getRowView(position);
        if (row == null || !canSwipe(position)) {
            return;
        }
        closeOthers(position);
        mOpenedPositions.add(position);
        if (mSwipeListViewListener != null) {
            mSwipeListViewListener.onStartOpen(position, mSwipeActionLeft, false);
        }
        slideFront(findFront(row), position, true);
    }

    private void closeOthers(int keepPosition) {
        boolean keep = mOpenedPositions.remove(keepPosition);
        closeOpenedItems();
        if (keep) {
            mOpenedPositions.add(keepPosition);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (handleSwipeTouch(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (handleSwipeTouch(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Follows one gesture; returns true once it has become a sideways slide of a row, from then
     * on the list takes the gesture.
     */
    private boolean handleSwipeTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mScrollingVertically = false;
                mSwipingFront = null;
                int pointed = pointToPosition((int) mDownX, (int) mDownY);
                mDownPosition = pointed == INVALID_POSITION ? INVALID_POSITION : pointed - getHeaderViewsCount();
                // A touch on any row but the open one closes the open rows.
                if (!mOpenedPositions.isEmpty() && !mOpenedPositions.contains(mDownPosition)) {
                    closeOpenedItems();
                }
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                }
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(ev);
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                }
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (!mSwiping) {
                    if (mScrollingVertically || mDownPosition == INVALID_POSITION) {
                        return false;
                    }
                    if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                        mScrollingVertically = true;
                        return false;
                    }
                    boolean opened = mOpenedPositions.contains(mDownPosition);
                    // Closed rows open with a slide to the left; open rows close with one to the
                    // right.
                    boolean rightWay = opened ? dx > 0 : dx < 0;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && rightWay
                            && canSwipe(mDownPosition)) {
                        View row = getRowView(mDownPosition);
                        if (row == null) {
                            return false;
                        }
                        mSwiping = true;
                        mSwipingFront = findFront(row);
                        mSwipingFront.animate().cancel();
                        mSwipeStartTranslation = mSwipingFront.getTranslationX();
                        mDownX = ev.getX();
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        // The row's views lose the touch, so no click or press is left on them.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                        if (mSwipeListViewListener != null) {
                            if (opened) {
                                mSwipeListViewListener.onStartClose(mDownPosition, false);
                            } else {
                                closeOthers(mDownPosition);
                                mSwipeListViewListener.onStartOpen(mDownPosition, mSwipeActionLeft, false);
                            }
                        } else if (!opened) {
                            closeOthers(mDownPosition);
                        }
                    }
                    return mSwiping;
                }
                float translation = Math.max(getOpenTranslation(), Math.min(0f, mSwipeStartTranslation + dx));
                mSwipingFront.setTranslationX(translation);
                if (mSwipeListViewListener != null) {
                    mSwipeListViewListener.onMove(mDownPosition, translation);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (!mSwiping) {
                    releaseVelocityTracker();
                    return false;
                }
                float velocityX = 0f;
                if (mVelocityTracker != null && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    mVelocityTracker.addMovement(ev);
                    mVelocityTracker.computeCurrentVelocity(1000);
                    velocityX = mVelocityTracker.getXVelocity();
                }
                releaseVelocityTracker();
                float translation = mSwipingFront.getTranslationX();
                boolean open;
                if (Math.abs(velocityX) > mMinFlingVelocity) {
                    open = velocityX < 0;
                } else {
                    open = translation < getOpenTranslation() / 2f;
                }
                if (open) {
                    mOpenedPositions.add(mDownPosition);
                } else {
                    mOpenedPositions.remove(mDownPosition);
                }
                slideFront(mSwipingFront, mDownPosition, open);
                mSwiping = false;
                mSwipingFront = null;
                return true;
            }
            default:
                return mSwiping;
        }
    }

    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Hands out the adapter's rows with their front and back wired to the listener, and with each
     * front placed open or closed as its row is.
     */
    private class SwipeAdapterWrapper implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        SwipeAdapterWrapper(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = mAdapter.getView(position, convertView, parent);
            if (row == null) {
                return null;
            }
            View front = findFront(row);
            front.animate().cancel();
            front.setTranslationX(mOpenedPositions.contains(position) ? getOpenTranslation() : 0f);
            front.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mSwipeListViewListener != null) {
                        mSwipeListViewListener.onClickFrontView(position);
                    }
                }
            });
            if (mSwipeOpenOnLongPress) {
                front.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        openItem(position);
                        return true;
                    }
                });
            } else {
                front.setOnLongClickListener(null);
                front.setLongClickable(false);
            }
            View back = row.findViewById(R.id.swipelist_back);
            if (back != null) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mSwipeListViewListener != null) {
                            mSwipeListViewListener.onClickBackView(position);
                        }
                    }
                });
            }
            return row;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
