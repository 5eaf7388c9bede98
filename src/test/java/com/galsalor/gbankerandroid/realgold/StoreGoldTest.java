/*
 * Robolectric tests of the in-store gold flow. They cover booking a shop visit through the picker
 * wheels of StoreGoldActivity, confirming gold that a clerk weighed in at shop ST1 with the
 * payment password, and passing the booking details through a Parcel. Each test starts from the
 * customer that setUp gets from Customer.loggedIn(). The screens are driven through AppDriver, and
 * results are checked on the backend's own User record, its orders and its demand gold. topWindow
 * returns the last window added to the window manager, so the OK button of each picker can be
 * tapped.
 */
package com.galsalor.gbankerandroid.realgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.StoreArea;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldRegion;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldReserveInfo;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldStore;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.StoreDetailActivity;
import com.galsalor.gbankerandroid.ui.storegold.StoreGoldActivity;
import com.galsalor.gbankerandroid.ui.storegold.StoreGoldConfirmActivity;
import com.galsalor.gbankerandroid.ui.storegold.StoreGoldSuccActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreGoldTest {

    private User mUser;

    @Before
    public void setUp() {
        // The backend's record of the logged-in customer; tests read its orders and balances
        // directly after driving the screens.
        mUser = Customer.loggedIn();
    }

    /** Book a visit: region, shop, weight, source and time picked from the wheels, then submit. */
    @Test
    public void bookAVisitToStoreGold() {
        // Counted before booking, so the booking made below is the entry at index orders, the
        // first one appended after this point.
        int orders = mUser.orders.size();
        Intent intent = new Intent(AppDriver.context(), StoreGoldActivity.class);
        intent.putExtra("has_real_info", true);
        Activity book = AppDriver.launch(intent);
        // Waits up to 10000 ms for the customer's real name, so the reserve info has loaded before
        // any picker is opened.
        AppDriver.waitUntil("the real name", () -> AppDriver.visibleText(book).contains("王金宝"), 10000);
        // Each field is opened in this fixed order and its wheel is confirmed with OK without
        // scrolling, so it keeps the item the wheel shows first; the assertions below expect that
        // to be ST1 and 10克以下.
        for (int id : new int[] {R.id.store_gold_region, R.id.store_gold_store, R.id.store_gold_weight,
                R.id.store_gold_source, R.id.store_gold_date_time}) {
            book.findViewById(id).performClick();
            AppDriver.idle(100);
            // The picker opens in a window of its own, so its OK button is looked up in the
            // topmost window rather than in the activity's views.
            topWindow(book).findViewById(R.id.btn_ok).performClick();
            AppDriver.idle(100);
        }
        book.findViewById(R.id.store_gold_submit).performClick();
        Activity succ = AppDriver.next(book, 10000);
        assertTrue(succ instanceof StoreGoldSuccActivity);
        assertTrue(AppDriver.visibleText(succ).contains("黄金钱包杭州旗舰店"));
        // The submitted visit is stored in the user's order list as a StoreArea.Booking, at the
        // index counted before.
        StoreArea.Booking b = (StoreArea.Booking) mUser.orders.get(orders);
        assertEquals("ST1", b.store.id);
        assertEquals("10克以下", b.goldWeight);
    }

    /** At the shop the clerk weighs the gold in; the shop's page opens the receipt to confirm. */
    @Test
    public void confirmWhatTheClerkWeighedIn() {
        // Demand gold before the weigh-in; it must stay equal after a wrong password and rise by
        // 19_700 after the right one.
        long before = Customer.demandGold(mUser);
        // Records the clerk's weigh-in straight into the backend state for this user's phone at
        // shop ST1, so the shop page has a receipt to show.
        StoreArea.weighIn(AppDriver.backend().getState(), mUser.phone, "ST1", "足金首饰", 20_000, 150);
        Activity store = AppDriver.launch(
                new Intent(AppDriver.context(), StoreDetailActivity.class).putExtra("store", "ST1"));
        // With a pending weigh-in, the shop page goes straight on to the confirm screen, which
        // must be the next activity within 10000 ms.
        Activity confirm = AppDriver.next(store, 10000);
        assertTrue(confirm instanceof StoreGoldConfirmActivity);
        AppDriver.waitUntil("the receipt", () -> AppDriver.visibleText(confirm).contains("19.700克"), 10000);

        confirm.findViewById(R.id.store_gold_confirm_ok).performClick();
        // The payment-password dialog is the latest dialog shown after the confirm tap; the wrong
        // password 654321 is typed into it.
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.passwd_et)).setText("654321");
        pwd.findViewById(R.id.passwd_btn_ok).performClick();
        // A rejected password shows a new dialog, so a change of the latest dialog means the
        // server has answered.
        AppDriver.waitUntil("the password error", () -> ShadowDialog.getLatestDialog() != pwd, 10000);
        // The rejected attempt must not credit any gold.
        assertEquals(before, Customer.demandGold(mUser));

        // Tapping confirm again opens a fresh password dialog, which gets the customer's real
        // payment password.
        confirm.findViewById(R.id.store_gold_confirm_ok).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.passwd_et)).setText(Customer.PAY_PASSWORD);
        again.findViewById(R.id.passwd_btn_ok).performClick();
        // Success is seen only through the balance: 19_700 more, matching the 19.700克 on the
        // receipt.
        AppDriver.waitUntil("the gold", () -> Customer.demandGold(mUser) == before + 19_700, 10000);
    }

    /** The booking details go through a parcel, as an intent extra does, and come back whole. */
    @Test
    public void reserveInfoSurvivesAParcel() {
        // One region, 杭州, holds a single store, ST1. It is followed by the contact and account
        // phones, the real name, the weight, source and time lists, and the ID number.
        StoreGoldReserveInfo info = new StoreGoldReserveInfo(new StoreGoldRegion[] {new StoreGoldRegion("杭州",
                new StoreGoldStore[] {new StoreGoldStore("ST1", "黄金钱包杭州旗舰店")})}, "13900000001", "13800000002",
                "王金宝", new String[] {"10克以下"}, new String[] {"足金首饰"}, "330102199001011234", new String[] {"明天上午"});
        Parcel parcel = Parcel.obtain();
        // Parceler's wrapper is written as a Parcelable, the same path an intent extra takes.
        parcel.writeParcelable(Parcels.wrap(info), 0);
        // The read position must be rewound to 0; otherwise the read would start after the data
        // just written.
        parcel.setDataPosition(0);
        StoreGoldReserveInfo back = Parcels.unwrap(parcel.readParcelable(getClass().getClassLoader()));
        // The store comes back through the region lookup, proving the nested region and store
        // arrays survived too.
        assertEquals("黄金钱包杭州旗舰店", back.getDefaultStoreFromRegion("杭州").getName());
        assertEquals("13900000001", back.getContactPhone());
        assertEquals("13800000002", back.getAccountPhone());
        assertEquals("王金宝", back.getRealName());
        assertEquals("足金首饰", back.getGoldSourceList()[0]);
        assertEquals("330102199001011234", back.getIdNumber());
        assertEquals("明天上午", back.getDateTimeList()[0]);
    }

    /**
     * ShadowWindowManagerImpl keeps the views in the order they were added, so the last one is the
     * window on top. An empty list makes get(-1) throw.
     */
    static View topWindow(Activity a) {
        ShadowWindowManagerImpl wm = Shadow.extract(a.getWindowManager());
        List<View> views = wm.getViews();
        return views.get(views.size() - 1);
    }
}
