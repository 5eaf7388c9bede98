/*
 * Stand-in for the BannerLayout library's BannerLayout: an image carousel. The pages are
 * ImageViews in a ViewPager, each filled by the app's ImageLoaderManage; a bar along the bottom
 * holds an optional title and one dot per page. start(true) turns the pages every few seconds
 * (paused while a finger is down and while the view is off the window); a tap on a page tells the
 * OnBannerClickListener its position.
 *
 * A banner laid out without a fixed height (wrap_content, e.g. inside a scroll view) is given a
 * height of two fifths of its width, since a ViewPager cannot size itself from its pages.
 */
package com.bannerlayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bannerlayout.model.BannerModel;
import com.bannerlayout.util.ImageLoaderManage;

import java.util.ArrayList;
import java.util.List;

/**
 * The calls are meant to run in order: initImageListResources stores the models and halts auto
 * play, initAdapter hands the pager a copy of them, initRound builds one dot per stored model, and
 * start resumes turning, so models changed later reach the pages only after initAdapter runs again
 * and reach the dots only after initRound runs again. The mNextPage runnable re-posts itself every
 * three seconds while auto play is on, and it skips a turn while mTouching is set.
 */
public class BannerLayout extends FrameLayout {

    /** Told which page was tapped. */
    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    private static final long AUTO_PLAY_DELAY_MS = 3000;

    private final ViewPager mViewPager;
    private final LinearLayout mBottomBar;
    private final TextView mTitleView;
    private final LinearLayout mDotsView;

    private final List<BannerModel> mModels = new ArrayList<>();
    private ImageLoaderManage mImageLoaderManage;
    private OnBannerClickListener mOnBannerClickListener;
    private List<String> mTitles;
    private boolean mDotsVisible = true;
    private boolean mTitleVisible;
    private boolean mAutoPlay;
    private boolean mTouching;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            int count = mModels.size();
            if (mAutoPlay && !mTouching && count > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
            }
            scheduleNextPage();
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;

        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBottomBar = new LinearLayout(context);
        mBottomBar.setOrientation(LinearLayout.HORIZONTAL);
        mBottomBar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (6 * density);
        mBottomBar.setPadding(pad, pad, pad, pad);
        addView(mBottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));

        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setSingleLine(true);
        mTitleView.setVisibility(View.GONE);
        mBottomBar.addView(mTitleView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mDotsView = new LinearLayout(context);
        mDotsView.setOrientation(LinearLayout.HORIZONTAL);
        mDotsView.setGravity(Gravity.CENTER);
        mBottomBar.addView(mDotsView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    /** The pages to show; replaces any earlier ones and stops auto play until start() again. */
    public BannerLayout initImageListResources(List<BannerModel> models) {
        mAutoPlay = false;
        removeCallbacks(mNextPage);
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        return this;
    }

    /** How each page's image is loaded. */
    public BannerLayout setImageLoaderManage(ImageLoaderManage imageLoaderManage) {
        mImageLoaderManage = imageLoaderManage;
        return this;
    }

    /** Builds the pages from the models given to initImageListResources. */
    public BannerLayout initAdapter() {
        mViewPager.setAdapter(new BannerAdapter(new ArrayList<>(mModels)));
        mViewPager.setCurrentItem(0, false);
        return this;
    }

    /**
     * Sets up the bottom bar: whether the dots show, whether the bar gets a dark translucent
     * background, whether a title shows (titles: one per page, may be null), and where the dots
     * and the title sit.
     */
    public BannerLayout initRound(boolean dotsVisible, boolean barBackground, boolean titleVisible,
            List<String> titles, BannerRound.BANNER_ROUND_POSITION roundPosition,
            BannerRound.BANNER_TITLE_POSITION titlePosition) {
        mDotsVisible = dotsVisible;
        mTitleVisible = titleVisible && titles != null;
        mTitles = titles;
        mBottomBar.setBackgroundColor(barBackground ? 0x66000000 : Color.TRANSPARENT);
        mDotsView.setGravity(gravityOf(roundPosition == null ? null : roundPosition.name()));
        mTitleView.setGravity(gravityOf(titlePosition == null ? null : titlePosition.name()));
        buildDots();
        showPage(mViewPager.getCurrentItem());
        return this;
    }

    /** With true and more than one page, turns the pages every few seconds; false stops that. */
    public BannerLayout start(boolean autoPlay) {
        mAutoPlay = autoPlay;
        removeCallbacks(mNextPage);
        scheduleNextPage();
        return this;
    }

    public BannerLayout setOnBannerClickListener(OnBannerClickListener listener) {
        mOnBannerClickListener = listener;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width * 2 / 5;
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mNextPage);
        scheduleNextPage();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    private void scheduleNextPage() {
        if (mAutoPlay && mModels.size() > 1) {
            postDelayed(mNextPage, AUTO_PLAY_DELAY_MS);
        }
    }

    private static int gravityOf(String position) {
        if ("LEFT".equals(position)) {
            return Gravity.START | Gravity.CENTER_VERTICAL;
        }
        if ("RIGHT".equals(position)) {
            return Gravity.END | Gravity.CENTER_VERTICAL;
        }
        return Gravity.CENTER;
    }

    private void buildDots() {
        mDotsView.removeAllViews();
        int count = mModels.size();
        mDotsView.setVisibility(mDotsVisible && count > 0 ? View.VISIBLE : View.GONE);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (6 * density);
        int margin = (int) (3 * density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            mDotsView.addView(dot, lp);
        }
    }

    /** Marks the dot of the page on screen and shows its title. */
    private void showPage(int position) {
        for (int i = 0; i < mDotsView.getChildCount(); i++) {
            View dot = mDotsView.getChildAt(i);
            if (dot.getBackground() instanceof GradientDrawable) {
                ((GradientDrawable) dot.getBackground())
                        .setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            }
        }
        if (mTitleVisible && mTitles != null && position >= 0 && position < mTitles.size()) {
            mTitleView.setText(mTitles.get(position));
            mTitleView.setVisibility(View.VISIBLE);
        } else {
            mTitleView.setVisibility(View.GONE);
        }
    }

    private final class BannerAdapter extends PagerAdapter {

        private final List<BannerModel> mPages;

        BannerAdapter(List<BannerModel> pages) {
            mPages = pages;
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnBannerClickListener != null) {
                        mOnBannerClickListener.onBannerClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mImageLoaderManage != null) {
                mImageLoaderManage.display(container.getContext(), imageView, mPages.get(position).getImage());
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
