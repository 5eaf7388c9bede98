/*
 * Drives the gold-withdrawal screens end to end against the in-process backend, each test with a
 * fresh logged-in customer from Customer. A test launches or clicks into an activity, follows each
 * newly started activity with AppDriver.next, and polls the visible text with AppDriver.waitUntil
 * until the backend's answer is drawn. It then reads the backend's User record directly to check
 * what was stored. Some steps change backend state to set up a case, such as the shops flag or the
 * withdrawal status. Those changes are made under the state's lock or undone in a finally block,
 * so later tests see the seeded state.
 */
package com.galsalor.gbankerandroid.realgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.backend.RealGoldArea;
import com.galsalor.gbankerandroid.backend.StoreArea;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.FunctionNotOpenActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawAuthenticationActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawOrderDetailActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.BullionWithdrawOrderPaySuccActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.StoreDetailActivity;
import com.galsalor.gbankerandroid.ui.bullionwithdraw.StoreWithdrawActivity;
import com.galsalor.gbankerandroid.ui.main.mine.BullionWithdrawIndexActivity;
import com.galsalor.gbankerandroid.ui.view.bullionwithdraw.ShowQRCodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode makes Bitmap drawing and JPEG compression work on real pixels, which the
 * drawn shop code and the written ID photo need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BullionWithdrawTest {

    /**
     * A new user for each test; its fields are read back after the UI acts, to see what the
     * backend recorded.
     */
    private User mUser;

    /**
     * A fresh customer keeps the demo user untouched and starts every test with 2000 yuan, 20 g
     * (20_000 mg) of demand gold and permission to take gold.
     */
    @Before
    public void setUp() {
        mUser = Customer.loggedIn();
    }

    /** Take gold -> the shops -> a shop -> withdraw: the clerk's order opens and is paid. */
    @Test
    public void withdrawBarsAtAShop() {
        Activity index = AppDriver.launch(new Intent(AppDriver.context(), BullionWithdrawIndexActivity.class));
        // Every test here sets this to "0" before the shops screen opens.
        AppManager.getAppManager().putVal("offline_mode", "0");
        index.findViewById(R.id.iv2).performClick();
        Activity shops = AppDriver.next(index, 5000);
        assertTrue(shops instanceof BullionWithdrawActivity);
        AppDriver.waitUntil("the shops", () -> AppDriver.visibleText(shops).contains("黄金钱包杭州旗舰店"), 10000);
        ListView list = (ListView) shops.findViewById(R.id.bullion_withdraw_listview);
        // The second row is the shop that the next wait expects, the one at 文三路100号.
        list.getChildAt(1).performClick();
        Activity shop = AppDriver.next(shops, 5000);
        assertTrue(shop instanceof StoreDetailActivity);
        AppDriver.waitUntil("the shop", () -> AppDriver.visibleText(shop).contains("文三路100号"), 10000);

        shop.findViewById(R.id.store_withdraw_gold).performClick();
        Activity code = AppDriver.next(shop, 10000);
        assertTrue(code instanceof StoreWithdrawActivity);
        // The backend plays the clerk's part here: it prepares a withdrawal for this user at shop
        // ST1 with spec RG1-5. The returned order number is matched against the paid order further
        // down.
        String order = StoreArea.prepareWithdrawal(AppDriver.backend().getState(), mUser.phone,
                "ST1", "RG1-5", 1);
        // This step has the longest wait, because nothing is clicked: the code screen has to move
        // on to the confirm screen by itself once the order exists.
        Activity confirm = AppDriver.next(code, 15000);
        assertTrue(confirm instanceof BullionWithdrawOrderConfirmActivity);
        // 5.000 is the weight in grams, which matches the 5_000 mg taken from demand gold below.
        AppDriver.waitUntil("the bars of " + order, () -> AppDriver.visibleText(confirm).contains("5.000"), 10000);

        // Both balances are read just before paying, so the checks below measure only this order.
        long gold = Customer.demandGold(mUser);
        long money = mUser.moneyCents;
        confirm.findViewById(R.id.bwoc_btn_submit).performClick();
        // No wait is needed here, because the password dialog must already exist when the click
        // returns.
        Dialog pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.passwd_et)).setText(Customer.PAY_PASSWORD);
        pay.findViewById(R.id.passwd_btn_ok).performClick();
        Activity done = AppDriver.next(confirm, 20000);
        assertTrue(done instanceof BullionWithdrawOrderPaySuccActivity);
        assertTrue(AppDriver.visibleText(done).contains("5.000"));
        // The order just paid is the last one on the user's list.
        RealGoldArea.BullionOrder paid = (RealGoldArea.BullionOrder) mUser.orders.get(mUser.orders.size() - 1);
        assertEquals(order, paid.orderNo);
        assertEquals("PAID", paid.status);
        // Worked example: the fresh customer holds 20_000 mg, so one 5 g withdrawal must leave
        // 15_000 mg. The money check uses the amount the backend set on the order itself.
        assertEquals(gold - 5_000, Customer.demandGold(mUser));
        assertEquals(money - paid.moneyCents, mUser.moneyCents);

        // The menu action on the success screen leads to the order's detail page, which must show
        // 已支付 (paid).
        shadowOf(done).clickMenuItem(R.id.menu_done);
        Activity detail = AppDriver.next(done, 10000);
        assertTrue(detail instanceof BullionWithdrawOrderDetailActivity);
        AppDriver.waitUntil("the paid order", () -> AppDriver.visibleText(detail).contains("已支付"), 10000);
    }

    /** The shop's code, closed and shown again, is drawn anew. */
    @Test
    public void shopCodeShowsAgainAfterClosing() {
        ShowQRCodeView qr = shopCode();
        ImageView image = (ImageView) qr.findViewById(R.id.show_qr_code_imageView);
        qr.close();
        // The drawable is cleared between close and show, so the assertion proves that show draws
        // the code again rather than keeping the old image.
        image.setImageDrawable(null);
        qr.show();
        assertNotNull(image.getDrawable());
    }

    /** A touch on the shop's code, below the top of the screen, leaves it refreshing. */
    @Test
    public void touchOnTheShopCodeKeepsItRefreshing() {
        ShowQRCodeView qr = shopCode();
        int[] at = new int[2];
        // The touch position is taken in window coordinates and lands 5 px inside the view's
        // top-left corner. It is sent from the root view so that normal touch dispatch reaches the
        // code view.
        qr.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        qr.getRootView().dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
        // The timer field is read by reflection; a non-null value after the touch is what this
        // test counts as still refreshing.
        assertNotNull(ReflectionHelpers.getField(qr, "mUpdate2DCodeTimer"));
    }

    /** The code screen with its code drawn. */
    private static ShowQRCodeView shopCode() {
        // Opens the code screen directly, without going through a shop, then waits up to 10 s for
        // the image to be set.
        Activity code = AppDriver.launch(new Intent(AppDriver.context(), StoreWithdrawActivity.class));
        ShowQRCodeView qr = (ShowQRCodeView) code.findViewById(R.id.store_show_qr_code);
        ImageView image = (ImageView) qr.findViewById(R.id.show_qr_code_imageView);
        AppDriver.waitUntil("the code", () -> image.getDrawable() != null, 10000);
        return qr;
    }

    /** With the shops not taking part, the shop list gives way to the "not open" page. */
    @Test
    public void shopsNotOpenShowTheNotOpenPage() {
        // The flag is restored in the finally block, so tests that run afterwards find the shops
        // open.
        AppDriver.backend().getState().realGold.shopsOpen = false;
        try {
            AppManager.getAppManager().putVal("offline_mode", "0");
            Activity shops = AppDriver.launch(new Intent(AppDriver.context(), BullionWithdrawActivity.class));
            Activity notOpen = AppDriver.next(shops, 10000);
            assertTrue(notOpen instanceof FunctionNotOpenActivity);
            assertTrue(AppDriver.visibleText(notOpen).contains("线下提金功能暂未开通"));
            // The shops screen must both start the not-open page and finish itself.
            assertTrue(shops.isFinishing());
        } finally {
            AppDriver.backend().getState().realGold.shopsOpen = true;
        }
    }

    /** Not yet allowed to take gold: the shop list offers it; a photo of the ID is sent for review. */
    @Test
    public void applyForGoldWithdrawalWithAPhoto() throws Exception {
        // The status is changed under the same lock that Customer holds while it builds users.
        // Value 0 means not yet allowed; Customer seeds 2, and submitting the photo should move it
        // to 1.
        synchronized (AppDriver.backend().getState()) {
            mUser.extractGoldStatus = 0;
        }
        AppManager.getAppManager().putVal("offline_mode", "0");
        Activity shops = AppDriver.launch(new Intent(AppDriver.context(), BullionWithdrawActivity.class));
        AppDriver.waitUntil("the offer", () -> AppDriver.visibleText(shops).contains("现在就开通提金权限"), 10000);
        shops.findViewById(R.id.bullion_withdraw_authentication).performClick();
        Activity auth = AppDriver.next(shops, 10000);
        assertTrue(auth instanceof BullionWithdrawAuthenticationActivity);

        // A submit before any photo is picked must send nothing: after 300 ms of idling the status
        // is still 0.
        auth.findViewById(R.id.submit).performClick();
        AppDriver.idle(300);
        assertEquals(0, mUser.extractGoldStatus);

        auth.findViewById(R.id.pickPicureContainer).performClick();
        // Picking a photo starts a camera activity for a result. The EXTRA_OUTPUT Uri names the
        // file the app reads back, so the test writes a 320x200 JPEG to that path.
        Intent camera = shadowOf(auth).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap shot = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.rgb(200, 170, 60));
        try (FileOutputStream out = new FileOutputStream(new File(photo.getPath()))) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the photo reaches the app only through the file
        // written above.
        shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, null);
        auth.findViewById(R.id.submit).performClick();
        // Status 1 marks the application as sent for review.
        AppDriver.waitUntil("the review", () -> mUser.extractGoldStatus == 1, 10000);
    }
}
