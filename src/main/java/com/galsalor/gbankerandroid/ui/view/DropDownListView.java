package com.galsalor.gbankerandroid.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A ListView that loads its next page from the bottom. With the bottom style on, a footer row
 * offers more rows; a tap on it, or (with auto load) scrolling to it, runs the bottom listener,
 * which fetches the page and then calls setHasMore or onBottomComplete. When no page is left the
 * footer says so, or disappears unless setShowFooterWhenNoMore(true) was called.
 */
public class DropDownListView extends ListView implements AbsListView.OnScrollListener {

    private static final int FOOTER_NORMAL = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NO_MORE = 2;

    private boolean mIsDropDownStyle = false;
    private boolean mIsOnBottomStyle = true;
    private boolean mIsAutoLoadOnBottom = false;
    private boolean mIsShowFooterWhenNoMore = false;
    private boolean mHasMore = true;
    private int mFooterState = FOOTER_NORMAL;

    private OnClickListener mOnBottomListener;
    private OnScrollListener mOnScrollListener;

    private FrameLayout mFooterLayout;
    private LinearLayout mFooterContent;
    private ProgressBar mFooterProgressBar;
    private TextView mFooterText;
    private boolean mFooterAdded = false;

    public DropDownListView(Context context) {
        super(context);
        init(context);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DropDownListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        final float density = getResources().getDisplayMetrics().density;
        // The content sits in a frame, so hiding the content leaves a row of no height.
        mFooterLayout = new FrameLayout(context);
        mFooterContent = new LinearLayout(context);
        mFooterContent.setOrientation(LinearLayout.HORIZONTAL);
        mFooterContent.setGravity(Gravity.CENTER);
        int padding = (int) (14 * density);
        mFooterContent.setPadding(0, padding, 0, padding);
        mFooterProgressBar = new ProgressBar(context);
        int size = (int) (20 * density);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(size, size);
        progressParams.rightMargin = (int) (8 * density);
        mFooterContent.addView(mFooterProgressBar, progressParams);
        mFooterText = new TextView(context);
        mFooterText.setTextColor(0xFF999999);
        mFooterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mFooterContent.addView(mFooterText);
        mFooterLayout.addView(mFooterContent, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBottom();
            }
        });
        super.setOnScrollListener(this);
        updateFooter();
    }

    /**
     * Kept for the screens that turn the pull-down refresh off; this list has no pull-down
     * header, so it only records the choice.
     */
    public void setDropDownStyle(boolean isDropDownStyle) {
        mIsDropDownStyle = isDropDownStyle;
    }

    /**
     * Turns the footer row on or off; set it before setAdapter.
     */
    public void setOnBottomStyle(boolean isOnBottomStyle) {
        mIsOnBottomStyle = isOnBottomStyle;
        if (isOnBottomStyle && !mFooterAdded) {
            addFooterView(mFooterLayout, null, false);
            mFooterAdded = true;
        } else if (!isOnBottomStyle && mFooterAdded) {
            removeFooterView(mFooterLayout);
            mFooterAdded = false;
        }
        updateFooter();
    }

    public void setAutoLoadOnBottom(boolean isAutoLoadOnBottom) {
        mIsAutoLoadOnBottom = isAutoLoadOnBottom;
        updateFooter();
    }

    public void setShowFooterWhenNoMore(boolean isShowFooterWhenNoMore) {
        mIsShowFooterWhenNoMore = isShowFooterWhenNoMore;
        updateFooter();
    }

    public void setOnBottomListener(OnClickListener onBottomListener) {
        mOnBottomListener = onBottomListener;
    }

    /**
     * Also ends the loading state of the footer, since the page it waited for has come.
     */
    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
        mFooterState = hasMore ? FOOTER_NORMAL : FOOTER_NO_MORE;
        updateFooter();
    }

    public boolean isHasMore() {
        return mHasMore;
    }

    /**
     * Called when the bottom listener's load has finished, whatever its result.
     */
    public void onBottomComplete() {
        mFooterState = mHasMore ? FOOTER_NORMAL : FOOTER_NO_MORE;
        updateFooter();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mIsOnBottomStyle && !mFooterAdded) {
            addFooterView(mFooterLayout, null, false);
            mFooterAdded = true;
        }
        super.setAdapter(adapter);
        updateFooter();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mOnScrollListener = l;
    }

    /**
     * Runs the bottom listener; the footer shows loading while a next page is expected. A tap
     * during loading asks again, which lets the user retry a load that never came back.
     */
    private void onBottom() {
        if (!mIsOnBottomStyle || mOnBottomListener == null) {
            return;
        }
        if (mHasMore) {
            mFooterState = FOOTER_LOADING;
            updateFooter();
        }
        mOnBottomListener.onClick(mFooterLayout);
    }

    private void updateFooter() {
        if (mFooterContent == null) {
            return;
        }
        boolean hasRows = getAdapter() != null && getAdapter().getCount() > getHeaderViewsCount() + getFooterViewsCount();
        switch (mFooterState) {
            case FOOTER_LOADING:
                mFooterProgressBar.setVisibility(View.VISIBLE);
                mFooterText.setText("加载中…");
                mFooterContent.setVisibility(View.VISIBLE);
                break;
            case FOOTER_NO_MORE:
                mFooterProgressBar.setVisibility(View.GONE);
                mFooterText.setText("已经全部加载完毕");
                mFooterContent.setVisibility(mIsShowFooterWhenNoMore && hasRows ? View.VISIBLE : View.GONE);
                break;
            default:
                mFooterProgressBar.setVisibility(View.GONE);
                mFooterText.setText(mIsAutoLoadOnBottom ? "上拉加载更多" : "点击加载更多");
                mFooterContent.setVisibility(hasRows ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mIsAutoLoadOnBottom && mIsOnBottomStyle && mHasMore && mFooterState == FOOTER_NORMAL
                && scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()) {
            onBottom();
        }
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
