/*
 * Robolectric tests of app start. WelcomeActivity leads to GuideActivity when LoginManager's
 * first-run flag is set, and straight to MainActivity otherwise. Finishing the guide must clear
 * that flag. assertHomeFilledFromBackend then checks that the home tab shows the backend's gold
 * price and home products.
 */
package com.galsalor.gbankerandroid.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.GoldPrice;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.ui.main.MainActivity;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        AppDriver.backend();
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheMainScreen() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Activity guide = AppDriver.next(welcome, 20000);
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        // Jumps to the guide's last page, where guide_start is tapped.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppDriver.idle(100);
        guide.findViewById(R.id.guide_start).performClick();
        assertHomeFilledFromBackend(AppDriver.next(guide, 5000));
        // Finishing the guide clears the first-run flag, so later starts skip it.
        assertTrue(!LoginManager.getInstance().isFirstIn(guide));
    }

    @Test
    public void laterRunGoesStraightToTheMainScreen() {
        // Clearing the first-run flag before launch makes the welcome screen skip the guide.
        LoginManager.getInstance().setFirstIn(AppDriver.context(), false);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertHomeFilledFromBackend(AppDriver.next(welcome, 20000));
    }

    private void assertHomeFilledFromBackend(Activity main) {
        assertTrue(main instanceof MainActivity);
        // Robolectric's TabHost shadow does not select the first tab when tabs are added, as a
        // device does: select HOME as the device would have
        ((MainActivity) main).getTabHostHelper().getTabHost().setCurrentTab(0);
        // the stand-in's price moves every tick: the screen shows the one of its last answer
        AppDriver.waitUntil("the home tab to show the stand-in's gold price", () -> {
            // The visible text is read again on every poll, together with the time, so the
            // expected price keeps up with the clock.
            String text = AppDriver.visibleText(main);
            long now = System.currentTimeMillis();
            return text.contains(price(now)) || text.contains(price(now - GoldPrice.TICK_MILLIS));
        }, 20000, main);
        // the bottom list shows the stand-in's home products below the price
        AppDriver.waitUntil("the home tab's bottom list to show its products", () -> AppDriver.findText(
                main.findViewById(R.id.home_bottom_banner), "稳赢金90天") != null, 10000, main);
    }

    private static String price(long at) {
        // Price in cents shown with two decimals; Locale.US keeps the decimal point a '.'; for
        // example 31250 becomes "312.50".
        return String.format(Locale.US, "%.2f", GoldPrice.at(at) / 100.0);
    }
}
