/*
 * Keeps a row of tab views in a horizontal LinearLayout inside a HorizontalScrollView and ties it
 * to a ViewPager. setViewPager registers an inner PageListener. Its callbacks update the scroll
 * position, the selected index and the strip's scroll, then pass each event on to an optional
 * delegate. onDraw paints a thin underline and the sliding indicator from that state. addTab and
 * removeTab keep mTitleNormalColors index-for-index with the container's children, and tabs and
 * pager can be set up in either order because each path reapplies the tab styles.
 */
package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;

import java.util.ArrayList;

/**
 * Tab row over a ViewPager. The tabs are views given by the adapter (each with a TextView
 * tab_title); they share the width equally, a tap on one turns the pager, and a line under the
 * tabs follows the pager as it scrolls. The current tab's title takes the focus colour.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private static final int DEFAULT_INDICATOR_COLOR = 0xFFE0B060;
    private static final int DEFAULT_UNDERLINE_COLOR = 0x1A000000;

    private final LinearLayout mTabsContainer;
    private ViewPager mPager;
    private ViewPager.OnPageChangeListener mDelegatePageListener;
    private final PageListener mPageListener = new PageListener();

    /**
     * The page the pager is scrolled from and the fraction it has moved toward the next page;
     * together they drive the indicator and the strip's scroll.
     */
    private int mCurrentPosition = 0;
    private float mCurrentPositionOffset = 0f;
    /**
     * The selected page, used only to style the tabs; it changes in onPageSelected, not while
     * dragging.
     */
    private int mSelectedPosition = 0;

    /**
     * The title colour of each tab as it was inflated, put back when the tab loses the focus.
     */
    private final ArrayList<Integer> mTitleNormalColors = new ArrayList<Integer>();
    /**
     * Used only once mHasFocusColor is set. Until then, titles keep their inflated colours and the
     * indicator uses the default colour.
     */
    private int mTitleFocusColor = 0;
    private boolean mHasFocusColor = false;

    private final Paint mRectPaint;
    private final int mIndicatorHeight;
    private final int mUnderlineHeight;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport stretches the tabs across the strip when their content is narrower than
        // it. Turning will-not-draw off makes onDraw run for the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mTabsContainer);

        // 2dp and 0.5dp are truncated to whole pixels: at density 3 the indicator is 6px and the
        // underline is 1px.
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        mUnderlineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                getResources().getDisplayMetrics());
        mRectPaint = new Paint();
        mRectPaint.setAntiAlias(true);
        mRectPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * addOnPageChangeListener keeps any other listeners on the pager, and the strip starts from
     * the pager's current page.
     */
    public void setViewPager(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        mSelectedPosition = pager.getCurrentItem();
        mCurrentPosition = mSelectedPosition;
        updateTabStyles();
    }

    /**
     * The pager's changes reach this listener after the strip has updated itself.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mDelegatePageListener = listener;
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setOnTitleFocusColor(int colorResId) {
        mTitleFocusColor = getResources().getColor(colorResId);
        mHasFocusColor = true;
        updateTabStyles();
        invalidate();
    }

    public void addTab(View tab) {
        // Tabs are appended at the end. The click handler looks up the tab's index at click time
        // rather than using this position, so it stays correct after earlier tabs are removed.
        final int position = mTabsContainer.getChildCount();
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = mTabsContainer.indexOfChild(v);
                if (mPager != null && index >= 0) {
                    mPager.setCurrentItem(index);
                }
            }
        });
        // The view with id tab_title must be a TextView or the cast throws. A tab without one
        // records black, so the colour list stays aligned with the children.
        TextView title = (TextView) tab.findViewById(R.id.tab_title);
        mTitleNormalColors.add(title != null ? title.getCurrentTextColor() : Color.BLACK);
        mTabsContainer.addView(tab, position,
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        updateTabStyles();
        invalidate();
    }

    /**
     * Removes count tabs from position on; a range past the end stops at the last tab.
     */
    public void removeTab(int position, int count) {
        // Removes from the end backwards so the indices still to be removed do not shift. With 3
        // tabs, removeTab(1, 5) gives end 3 and removes indices 2 then 1. The int argument selects
        // ArrayList.remove by index, not by value.
        int end = Math.min(position + count, mTabsContainer.getChildCount());
        for (int i = end - 1; i >= position && i >= 0; i--) {
            mTabsContainer.removeViewAt(i);
            mTitleNormalColors.remove(i);
        }
        // A selection past the new end moves to the last tab, so a selection of 4 with 3 tabs left
        // becomes 2, and the indicator jumps there.
        if (mSelectedPosition >= mTabsContainer.getChildCount()) {
            mSelectedPosition = Math.max(0, mTabsContainer.getChildCount() - 1);
            mCurrentPosition = mSelectedPosition;
            mCurrentPositionOffset = 0f;
        }
        updateTabStyles();
        invalidate();
    }

    public void removeAllTab() {
        mTabsContainer.removeAllViews();
        mTitleNormalColors.clear();
        mSelectedPosition = 0;
        mCurrentPosition = 0;
        mCurrentPositionOffset = 0f;
        invalidate();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            View tab = mTabsContainer.getChildAt(i);
            // Setting the selected state on the whole tab lets selectors in the tab's own layout
            // react as well.
            tab.setSelected(i == mSelectedPosition);
            TextView title = (TextView) tab.findViewById(R.id.tab_title);
            if (title != null) {
                if (mHasFocusColor && i == mSelectedPosition) {
                    title.setTextColor(mTitleFocusColor);
                } else {
                    title.setTextColor(mTitleNormalColors.get(i));
                }
            }
        }
    }

    private void scrollToChild(int position, int offset) {
        if (mTabsContainer.getChildCount() == 0) {
            return;
        }
        View tab = mTabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        // Keeps the current tab in the middle of the strip when the tabs are wider than it.
        int target = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        // With a 1000px strip and a 200px tab at left 1200, offset 0 gives a target of 1200 - 400
        // = 800. max(0) stops the first tabs from asking for a scroll before the start.
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int tabCount = mTabsContainer.getChildCount();
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        mRectPaint.setColor(DEFAULT_UNDERLINE_COLOR);
        // The underline spans the whole container, which can be wider than the visible strip.
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mRectPaint);

        // min() guards against a position left beyond the last tab.
        View currentTab = mTabsContainer.getChildAt(Math.min(mCurrentPosition, tabCount - 1));
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // While the pager is between two pages, the line slides between their tabs.
        if (mCurrentPositionOffset > 0f && mCurrentPosition < tabCount - 1) {
            View nextTab = mTabsContainer.getChildAt(mCurrentPosition + 1);
            // A linear blend between the two tabs: with the current tab at 0–200, the next at
            // 200–400 and an offset of 0.25, the line runs from 50 to 250.
            lineLeft = mCurrentPositionOffset * nextTab.getLeft() + (1f - mCurrentPositionOffset) * lineLeft;
            lineRight = mCurrentPositionOffset * nextTab.getRight() + (1f - mCurrentPositionOffset) * lineRight;
        }
        mRectPaint.setColor(mHasFocusColor ? mTitleFocusColor : DEFAULT_INDICATOR_COLOR);
        canvas.drawRect(lineLeft, height - mIndicatorHeight, lineRight, height, mRectPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentPositionOffset = positionOffset;
            View tab = mTabsContainer.getChildAt(position);
            if (tab != null) {
                // The strip scrolls by the same fraction of the tab's width, so it moves in step
                // with the pages.
                scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            }
            invalidate();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only the title styles change here; the indicator keeps following onPageScrolled.
            mSelectedPosition = position;
            updateTabStyles();
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling settles, the position snaps to the pager's current page with zero
            // offset. The indicator then ends exactly under that tab even if the last
            // onPageScrolled left a fraction.
            if (state == ViewPager.SCROLL_STATE_IDLE && mPager != null) {
                mCurrentPosition = mPager.getCurrentItem();
                mCurrentPositionOffset = 0f;
                scrollToChild(mCurrentPosition, 0);
                invalidate();
            }
            if (mDelegatePageListener != null) {
                mDelegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
