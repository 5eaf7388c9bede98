package com.galsalor.gbankerandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.galsalor.gbankerandroid.backend.BackendState;

import com.galsalor.gbankerandroid.ui.GuideActivity;
import com.galsalor.gbankerandroid.ui.WelcomeActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (README: "Start the app"): the backend stand-in, then the launcher activity, and
 * follows the app as a first-time user does, through the guide to the main screen and its tabs,
 * then logs in from the MINE tab and opens My money, Settings and About.
 * For each screen it prints the visible text and saves a PNG under target/screens/. Not part of
 * the test run; started by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class StartApp {
    private final File dir = new File(System.getProperty("screens.dir", "target/screens"));
    private int count;

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + AppDriver.backend().getBaseUrl());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(welcome);
        Activity next = AppDriver.next(welcome, 20000);
        if (next instanceof GuideActivity) {
            show(next);
            ViewPager pager = (ViewPager) next.findViewById(R.id.guide_viewpager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            AppDriver.idle(300);
            show(next);
            next.findViewById(R.id.guide_start).performClick();
            next = AppDriver.next(next, 5000);
        }
        MainActivity main = (MainActivity) next;
        String[] tabs = {"HOME", "ALL", "CUSTOMER_SERVICE", "MINE"};
        for (int i = 0; i < tabs.length; i++) {
            main.getTabHostHelper().getTabHost().setCurrentTab(i);
            AppDriver.idle(3000);
            show(main, tabs[i]);
        }
        // The MINE tab's login entry, as a user logs in; then MINE, My money, Settings and About.
        main.findViewById(R.id.mine_login_register_container).performClick();
        Activity login = AppDriver.next(main, 5000);
        // the main screen goes to the background while the login screens show, as on a device
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnStop(main);
        show(login);
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText(BackendState.DEMO_PHONE);
        login.findViewById(R.id.login_next_btn).performClick();
        Activity password = AppDriver.next(login, 10000);
        ((EditText) password.findViewById(R.id.pwd_login_pwd_edit)).setText(BackendState.DEMO_PASSWORD);
        password.findViewById(R.id.pwd_login_btn).performClick();
        AppDriver.waitUntil("the login", password::isFinishing, 10000);
        instrumentation.callActivityOnRestart(main);
        instrumentation.callActivityOnStart(main);
        instrumentation.callActivityOnResume(main);
        AppDriver.idle(3000);
        show(main, "MINE");
        main.findViewById(R.id.mine_cash_container).performClick();
        show(AppDriver.next(main, 5000));
        shadowOf(main).clickMenuItem(R.id.action_settings);
        Activity settings = AppDriver.next(main, 5000);
        show(settings);
        settings.findViewById(R.id.settings_about_us).performClick();
        Activity about = AppDriver.next(settings, 5000);
        AppDriver.idle(2000);
        show(about);
        main.getTabHostHelper().getTabHost().setCurrentTab(0);
    }

    private void show(Activity activity) throws Exception {
        show(activity, null);
    }

    private void show(Activity activity, String part) throws Exception {
        String name = String.format("%02d-%s%s", ++count, activity.getClass().getSimpleName(),
                part == null ? "" : "-" + part);
        File png = new File(dir, name + ".png");
        AppDriver.savePng(activity, png);
        System.out.println("==== " + name + "  (" + png.getPath() + ")");
        System.out.println(AppDriver.visibleText(activity));
    }
}
