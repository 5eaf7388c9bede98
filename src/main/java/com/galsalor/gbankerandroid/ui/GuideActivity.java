/*
 * Shows a three-page introduction in a ViewPager, with a button that leaves it. onCreate reads
 * isFirstIn, builds the pager and wires the button to finishGuide. On a first run, finishGuide
 * clears the first-in flag, records MainActivity as the last active page and starts it before
 * finishing; otherwise it only finishes. The adapter's page count and the button's visibility test
 * both follow GUIDE_PAGES.length.
 */
package com.galsalor.gbankerandroid.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 引导页: a few swipeable pages; the button on the last page leaves the guide. On the first run
 * (extra "isFirstIn" true, from WelcomeActivity) it clears the first-in flag and opens the main
 * screen; opened again from the About screen it simply closes.
 */
public class GuideActivity extends Activity {

    /**
     * Each entry becomes one page, split over two centered lines by its newline. Adding an entry
     * adds a page and moves the button to the new last page.
     */
    private static final String[] GUIDE_PAGES = {
            "黄金储蓄\n随时买卖，安心存金",
            "实物提金\n线下门店，存取方便",
            "稳健收益\n黄金定存，收益看得见"
    };

    private ViewPager mViewPager;
    private Button mBtnStart;

    /**
     * Read once in onCreate; false when the extra is absent, so such an intent only closes the
     * guide.
     */
    private boolean isFirstIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        isFirstIn = getIntent().getBooleanExtra("isFirstIn", false);

        mViewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        mBtnStart = (Button) findViewById(R.id.guide_start);

        mViewPager.setAdapter(new GuidePagerAdapter());
        // With three pages, position 2 shows the button and positions 0 and 1 hide it. Until the
        // first page change, the button keeps the visibility the layout gives it.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The button only shows on the last page.
                mBtnStart.setVisibility(position == GUIDE_PAGES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the GrowingIO SDK before the guide closes.
                VdsAgent.onClick(this, v);
                finishGuide();
            }
        });
    }

    private void finishGuide() {
        if (isFirstIn) {
            // Stored as false before MainActivity starts, so the flag is already cleared when the
            // main screen opens.
            LoginManager.getInstance().setFirstIn(this, false);
            Intent startMainActivityIntent = new Intent(GuideActivity.this, MainActivity.class);
            // Recorded before startActivity, so the stored last page names MainActivity by the
            // time it starts.
            LoginManager.getInstance().setLastActivePage(this, MainActivity.class.getName());
            startActivity(startMainActivityIntent);
        }
        // Runs on both paths, so Back from the main screen does not return to the guide.
        finish();
    }

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return GUIDE_PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key: instantiateItem returns the same TextView it adds to the
            // container.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new TextView is built on each call, and destroyItem removes it when the pager
            // drops the page.
            TextView page = new TextView(container.getContext());
            page.setGravity(Gravity.CENTER);
            // 22 is in scaled pixels, the unit setTextSize(float) uses.
            page.setTextSize(22);
            // No extra fixed spacing; the line height is multiplied by 1.5, which spaces the two
            // lines of each entry.
            page.setLineSpacing(0, 1.5f);
            page.setText(GUIDE_PAGES[position]);
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
