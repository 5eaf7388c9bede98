/*
 * Drives the gesture lock by sending synthetic touches to LockPatternView and checking the screen
 * text, toasts and the pattern that LoginManager stores. setUp starts each test from fresh() with
 * the demo user logged in. The first test turns the pattern on and then off from the manager
 * screen. The second plants a stored pattern and an old exit time so that launching an activity
 * raises the lock window, which draw() reaches through its root view.
 */
package com.galsalor.gbankerandroid.account;

import static com.galsalor.gbankerandroid.account.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.ui.passwd.gesture.GestureAuthLockPatternActivity;
import com.galsalor.gbankerandroid.ui.passwd.gesture.GestureManagerActivity;
import com.galsalor.gbankerandroid.ui.passwd.gesture.GestureNewLockPatternActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.SafeCenterActivity;
import com.galsalor.gbankerandroid.ui.view.lock.AuthLockPatternWrapper;
import com.galsalor.gbankerandroid.ui.view.lock.LockPatternView;
import com.galsalor.gbankerandroid.ui.view.switchbutton.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Set a gesture pattern, unlock with it when coming back, and turn it off from the manager. */
@RunWith(RobolectricTestRunner.class)
public class GestureTest {
    /**
     * Dots in row-by-row order: the whole top row, the centre, then the whole bottom row, a Z
     * across the 3×3 grid. Its seven dots pass the length check that three dots fail.
     */
    private static final int[] Z = {0, 1, 2, 4, 6, 7, 8};

    @Before
    public void setUp() {
        fresh();
        AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
    }

    static void draw(Activity a, int viewId, int... dots) {
        draw(a.getWindow().getDecorView(), viewId, dots);
    }

    /** Draws the dots (0..8, row by row) with one finger on the pattern view. */
    static void draw(View root, int viewId, int... dots) {
        LockPatternView v = (LockPatternView) root.findViewById(viewId);
        // The view is measured and laid out at a fixed 600×600, so the dot centres below do not
        // depend on the test's screen size.
        v.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 600, 600);
        // Each cell side is 600 px minus the larger of the two padding sums, divided by three.
        // With no padding it is 200, so dot 5 (row 1, column 2) lands at x = 2·200+100 = 500 and y
        // = 1·200+100 = 300.
        float cell = (600 - Math.max(v.getPaddingLeft() + v.getPaddingRight(), v.getPaddingTop() + v.getPaddingBottom())) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = v.getPaddingLeft() + cell * (dots[i] % 3) + cell / 2;
            float y = v.getPaddingTop() + cell * (dots[i] / 3) + cell / 2;
            // The first dot is a DOWN and the rest are MOVEs 20 ms apart on the same down time. An
            // UP 10 ms after the last move ends the stroke on the last dot, so the view sees one
            // continuous gesture.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x, y, 0));
            if (i == dots.length - 1) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20 + 10, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        AppDriver.idle(100);
    }

    @Test
    public void managerSetsAPatternDrawnTwiceAndTurnsItOffWithIt() {
        Activity manager = AppDriver.launch(new Intent(AppDriver.context(), GestureManagerActivity.class));
        ((SwitchButton) manager.findViewById(R.id.gesture_passwd_switch)).setChecked(true);
        dialogTap("确定");
        Activity create = AppDriver.next(manager, 5000);
        assertTrue(create instanceof GestureNewLockPatternActivity);

        // Three dots are too few and bring a message. The Z is then taken as the first drawing,
        // and a different pattern is refused as a mismatch with nothing stored. The mismatch keeps
        // the first drawing, so one more Z completes the setting.
        draw(create, R.id.lock_new_lockpattern, 0, 1, 2);
        assertTrue(AppDriver.visibleText(create).contains("至少"));
        draw(create, R.id.lock_new_lockpattern, Z);
        draw(create, R.id.lock_new_lockpattern, 0, 4, 8, 7);
        assertTrue(AppDriver.visibleText(create).contains("与上次绘制图案不一致"));
        assertNull(LoginManager.getInstance().getLockPattern(create));
        draw(create, R.id.lock_new_lockpattern, Z);
        waitToast("手势密码设置成功");
        assertTrue(create.isFinishing());
        assertArrayEquals(Z, LoginManager.getInstance().getLockPattern(create));

        ((SwitchButton) manager.findViewById(R.id.gesture_passwd_switch)).setChecked(false);
        // Switching off goes through the auth screen. A wrong pattern reports the attempts left,
        // and the stored pattern finishes the screen and clears the stored pattern.
        Activity auth = AppDriver.next(manager, 5000);
        assertTrue(auth instanceof GestureAuthLockPatternActivity);
        draw(auth, R.id.lock_lockpattern, 0, 1, 2, 5);
        assertTrue(AppDriver.visibleText(auth).contains("手势密码错误，还可以再输入4次"));
        draw(auth, R.id.lock_lockpattern, Z);
        assertTrue(auth.isFinishing());
        assertNull(LoginManager.getInstance().getLockPattern(auth));
    }

    @Test
    public void returningAfterAMinuteAsksForThePattern() {
        LoginManager lm = LoginManager.getInstance();
        lm.setLockPattern(AppDriver.context(), Z);
        lm.setLastActivePage(AppDriver.context(), SafeCenterActivity.class.getName());
        lm.setLastExitTime(AppDriver.context(), System.currentTimeMillis() - 2 * 60_000);
        Activity safe = AppDriver.launch(new Intent(AppDriver.context(), SafeCenterActivity.class));
        // The lock is added to the window manager as its own view, not inside the activity's
        // layout. The test therefore searches the shadow's window list for it, and the last match
        // wins.
        ShadowWindowManagerImpl wm = Shadow.extract(safe.getWindowManager());
        View lock = null;
        for (View v : wm.getViews()) {
            if (v instanceof AuthLockPatternWrapper) {
                lock = v;
            }
        }
        assertTrue("the lock shows", lock != null && lm.isLockPatternShow());
        // The lock shows the phone's characters from index 7 on, which for an 11-digit number are
        // its last four digits.
        assertTrue(textOf(lock).contains(BackendState.DEMO_PHONE.substring(7)));
        draw(lock, R.id.lock_lockpattern, Z);
        waitToast("解锁成功");
        assertTrue(!lm.isLockPatternShow());
    }
}
