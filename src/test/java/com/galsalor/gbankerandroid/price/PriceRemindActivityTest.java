/*
 * Exercises the price reminder screen against the backend's stored reminders for the demo user,
 * which the tests seed and read directly through mUser. setUp logs in, freezes the clock, empties
 * that user's reminders and starts price monitoring, since pick waits for the screen's live price.
 * The tests set a high and a low reminder through the wheel picker, and remove one by emptying its
 * field. They also check refusals from the screen and from the server. Saving is a toolbar menu
 * tap, and success shows as the screen finishing together with the server's list.
 */
package com.galsalor.gbankerandroid.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.PriceRemind;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;
import com.galsalor.gbankerandroid.ui.main.mine.SettingsActivity;
import com.galsalor.gbankerandroid.ui.priceremind.PriceRemindActivity;
import com.galsalor.gbankerandroid.ui.view.GoldPriceView;
import com.galsalor.gbankerandroid.ui.view.switchbutton.SwitchButton;
import com.galsalor.gbankerandroid.ui.view.wheel.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PriceRemindActivityTest {

    /**
     * The backend's record of the demo user; tests change and inspect its priceReminds without
     * going through the app.
     */
    private User mUser;

    @Before
    public void setUp() {
        AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
        PriceSupport.freezeClock();
        mUser = PriceSupport.state().findUser(BackendState.DEMO_PHONE);
        // Cleared so that each test starts with no reminders on the server.
        mUser.priceReminds.clear();
        // the main screen keeps the price coming while the app runs
        GoldPriceManager.getInstance().startPriceMonitoring(AppDriver.context());
    }

    @After
    public void tearDown() {
        GoldPriceManager.getInstance().stopPriceMonitoring();
        PriceSupport.releaseClock();
    }

    @Test
    public void setsAHighAndALowReminderFromTheSettings() {
        Activity settings = AppDriver.launch(new Intent(AppDriver.context(), SettingsActivity.class));
        settings.findViewById(R.id.settings_gold_price_remind).performClick();
        Activity remind = AppDriver.next(settings, 5000);
        assertTrue(remind instanceof PriceRemindActivity);
        // Prices are in fen, so price / 100 is the whole yuan.
        long price = PriceSupport.price();

        // high: two whole yuan up the first wheel, the first cents of that row
        pick(remind, R.id.price_remind_high_price, 2);
        // The first wheel starts at the price's whole yuan. For a price of 29876 fen that is 298,
        // two rows up gives 300, and the first cents row makes the text 300.00.
        String high = (price / 100 + 2) + ".00";
        assertEquals(high, text(remind, R.id.price_remind_high_price));
        // low: the picker's first choice, a cent under the price
        pick(remind, R.id.price_remind_low_price, 0);
        // Row 0 of the low picker is one fen under the price; for 29876 that is yuan(29875).
        String low = PriceSupport.yuan(price - 1);
        assertEquals(low, text(remind, R.id.price_remind_low_price));
        // Picking a price also switches its reminder on.
        assertTrue(((SwitchButton) remind.findViewById(R.id.price_remind_high_price_switch)).isChecked());

        save(remind);
        AppDriver.waitUntil("the screen to close", remind::isFinishing, 10000);
        assertEquals("金价提醒设置成功", ShadowToast.getTextOfLatestToast());
        // Each side is stored as a reminder of its own, hence two.
        assertEquals(2, mUser.priceReminds.size());

        // Opened again, the screen shows what the server keeps.
        Activity again = AppDriver.launch(new Intent(AppDriver.context(), PriceRemindActivity.class));
        // When reopened, the screen fetches the reminders from the server, which is what this wait
        // covers.
        AppDriver.waitUntil("the stored reminders", () -> high.equals(text(again, R.id.price_remind_high_price)), 10000);
        assertEquals(low, text(again, R.id.price_remind_low_price));
        assertTrue(((SwitchButton) again.findViewById(R.id.price_remind_low_price_switch)).isChecked());
    }

    @Test
    public void clearingAPriceRemovesThatReminder() {
        long price = PriceSupport.price();
        // Both seeded reminders are switched on and sit 500 fen, five yuan, on either side of the
        // price.
        mUser.priceReminds.add(reminder("PR-high", PriceRemind.HIGH, price + 500));
        mUser.priceReminds.add(reminder("PR-low", PriceRemind.LOW, price - 500));
        Activity remind = AppDriver.launch(new Intent(AppDriver.context(), PriceRemindActivity.class));
        String low = PriceSupport.yuan(price - 500);
        AppDriver.waitUntil("the stored low reminder", () -> low.equals(text(remind, R.id.price_remind_low_price)), 10000);

        ((TextView) remind.findViewById(R.id.price_remind_low_price)).setText("");
        assertFalse(((SwitchButton) remind.findViewById(R.id.price_remind_low_price_switch)).isChecked());
        // a typed high price reaches the server to the fen (300.03 * 100 is 30002.999...)
        ((TextView) remind.findViewById(R.id.price_remind_high_price)).setText("300.03");
        save(remind);
        AppDriver.waitUntil("the screen to close", remind::isFinishing, 10000);
        assertEquals(1, mUser.priceReminds.size());
        assertEquals(PriceRemind.HIGH, mUser.priceReminds.get(0).remindType);
        assertEquals("PR-high", mUser.priceReminds.get(0).id);
        assertEquals(30003, mUser.priceReminds.get(0).remindPrice);
    }

    @Test
    public void aReminderOnTheWrongSideOfThePriceOrWithNoPriceIsRefused() {
        Activity remind = AppDriver.launch(new Intent(AppDriver.context(), PriceRemindActivity.class));
        // With no stored reminders there is nothing to wait for, so a fixed idle lets the initial
        // load finish.
        AppDriver.idle(1000);
        // switched on with no price: the screen stops it before the server
        ((SwitchButton) remind.findViewById(R.id.price_remind_high_price_switch)).setChecked(true);
        save(remind);
        // This toast comes from the screen without a request, so it is read at once.
        assertEquals("请输入有效金价", ShadowToast.getTextOfLatestToast());

        // a high reminder under the price: the server refuses it and the screen stays
        long price = PriceSupport.price();
        ((TextView) remind.findViewById(R.id.price_remind_high_price)).setText(PriceSupport.yuan(price - 100));
        save(remind);
        AppDriver.waitUntil("the refusal", () -> "高点提醒价须高于当前金价".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(remind.isFinishing());
        assertTrue(mUser.priceReminds.isEmpty());
    }

    private static PriceRemind reminder(String id, int type, long price) {
        // Builds a switched-on reminder the way the backend stores it; callers give the type and
        // the price in fen.
        PriceRemind r = new PriceRemind(id, type);
        r.remindWay = 1;
        r.remindPrice = price;
        r.status = PriceRemind.ON;
        return r;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void save(Activity remind) {
        // Save is a toolbar menu item, tapped through PriceSupport.tapMenu.
        PriceSupport.tapMenu((Toolbar) remind.findViewById(R.id.my_toolbar), R.id.action_gold_price_remind_save);
        AppDriver.idle(200);
    }

    /** Once the screen shows the live price, taps the field, turns the picker's first wheel and confirms. */
    private static void pick(Activity remind, int fieldId, int rows) {
        GoldPriceView live = (GoldPriceView) remind.findViewById(R.id.price_remind_gold_price_view);
        // The picker's rows follow the live price, so this waits until the price view holds the
        // backend's price.
        AppDriver.waitUntil("the live price", () -> live.getCentsPerG() == PriceSupport.price(), 20000);
        remind.findViewById(fieldId).performClick();
        PopupWindow popup;
        try {
            // The popup is kept in the private field pwOptions and read by reflection, because a
            // popup window is not part of the activity's view tree.
            java.lang.reflect.Field field = PriceRemindActivity.class.getDeclaredField("pwOptions");
            field.setAccessible(true);
            popup = (PopupWindow) field.get(remind);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // The first WheelView found depth-first is the whole-yuan wheel, and rows moves it that
        // many items on.
        WheelView first = find(content, WheelView.class, null);
        first.setCurrentItem(first.getCurrentItem() + rows);
        // The confirm button is found by its text.
        find(content, TextView.class, "确定").performClick();
        AppDriver.idle(100);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View v, Class<T> type, String text) {
        // Searches depth-first and returns the first view of the given type whose text equals
        // text, or any such view when text is null. A text match casts the view to TextView, and
        // the search returns null when nothing matches.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
