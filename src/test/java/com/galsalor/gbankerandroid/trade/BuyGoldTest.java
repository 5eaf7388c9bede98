/*
 * Robolectric tests that drive the buy-gold flow through the app's own screens and then check the
 * demo user's backend record. The flow goes from the gold price screen, to the buy screen's weight
 * or money tab, to the order confirmation. Each test logs in first, and orderOn is the path they
 * all share. After payment through TradeScreens.enterPassword, each test takes the last entry of
 * mUser.orders as the order it has just placed. It then checks that order's status, payment split
 * and weight against the balance and the Ledger account.
 */
package com.galsalor.gbankerandroid.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.Ledger;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldByMoneyFragment;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldByWeightFragment;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldSuccessActivity;
import com.galsalor.gbankerandroid.ui.goldpriceinfo.GoldPriceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BuyGoldTest {

    /**
     * The demo user's record as the backend keeps it. Tests add coupons to it and read balances
     * and orders from it, so the assertions see what the screens changed.
     */
    private User mUser;

    @Before
    public void setUp() {
        // Runs before each test so that every screen opens signed in.
        mUser = AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
    }

    /** From the gold price screen to the order confirmation, buying on the given tab. */
    private Activity orderOn(int tab, Class<? extends Fragment> fragment, int field, String amount) {
        Activity price = AppDriver.launch(new Intent(AppDriver.context(), GoldPriceActivity.class));
        price.findViewById(R.id.price_buy_gold).performClick();
        // Waits up to 10000 for the activity the price screen starts and returns it.
        Activity buy = AppDriver.next(price, 10000);
        assertTrue(buy instanceof BuyGoldActivity);
        ((BuyGoldActivity) buy).setCurrentPager(tab);
        // Lets the pager switch settle before fragmentView looks up the page's view.
        AppDriver.idle(200);
        View page = TradeScreens.fragmentView(buy, fragment);
        ((EditText) page.findViewById(field)).setText(amount);
        ((CheckBox) page.findViewById(R.id.cb_deposit_protocol_agreement)).setChecked(true);
        // The amount and the agreement tick are both set on the page before confirm is tapped.
        page.findViewById(R.id.bga_btn_confirm).performClick();

        Activity confirm = AppDriver.next(buy, 10000);
        assertTrue(confirm instanceof BuyGoldOrderConfirmActivity);
        // Waits until the confirmation shows "余额支付", so that callers tap btn_ok only after the
        // payment options have loaded.
        AppDriver.waitUntil("the balance to show", () -> AppDriver.visibleText(confirm).contains("余额支付"), 10000, confirm);
        return confirm;
    }

    /**
     * Orders on the money tab with an amount in yuan; for example "1000" gives an order of 100_000
     * cents.
     */
    private Activity orderFor(String yuan) {
        return orderOn(1, BuyGoldByMoneyFragment.class, R.id.bga_cash_amount_et, yuan);
    }

    @Test
    public void buyGoldByWeightOrdersThatWeightAtThePriceNow() {
        // "1.5" grams on the weight tab gives an order of 1500 mg that waits for payment.
        Activity confirm = orderOn(0, BuyGoldByWeightFragment.class, R.id.bga_g_amount_et, "1.5");
        User.Order order = mUser.orders.get(mUser.orders.size() - 1);
        assertEquals(1500L, order.weightMg);
        assertEquals("WAIT_PAY", order.status);
        // Formats the order's cents as yuan with two decimals, for example 123456 becomes
        // "1234.56", and waits for the confirmation to show it.
        String money = String.format("%.2f", order.moneyCents / 100.0);
        AppDriver.waitUntil("the order money " + money, () -> AppDriver.visibleText(confirm).contains(money), 5000, confirm);
    }

    @Test
    public void buyGoldByMoneyPaysWithThePaymentPassword() {
        // A 500-cent (5 yuan) coupon that expires one day (86_400_000 ms) from now, so it is still
        // valid while the test runs.
        mUser.coupons.add(new User.Coupon("D-T1", "1", "买金抵扣券", 500,
                System.currentTimeMillis() + 86_400_000L));
        long moneyBefore = mUser.moneyCents;
        long goldBefore = Ledger.account(mUser, System.currentTimeMillis()).demandGoldMg;
        Activity confirm = orderFor("1000");
        User.Order order = mUser.orders.get(mUser.orders.size() - 1);
        assertEquals(100_000L, order.moneyCents);
        confirm.findViewById(R.id.btn_ok).performClick();
        TradeScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);

        Activity success = AppDriver.next(confirm, 15000);
        assertTrue(success instanceof BuyGoldSuccessActivity);
        assertEquals("SUCCESS", order.status);
        // The 5 yuan coupon is taken first, then the balance pays the rest.
        assertEquals(500L, order.paidCouponCents);
        // 1000 yuan is 100_000 cents; after the 500-cent coupon, 99_500 comes out of the balance.
        assertEquals(moneyBefore - 99_500L, mUser.moneyCents);
        assertEquals(goldBefore + order.weightMg, Ledger.account(mUser, System.currentTimeMillis()).demandGoldMg);
        // The success screen shows the weight in grams with three decimals, for example 1500 mg
        // becomes "1.500".
        assertTrue(AppDriver.visibleText(success).contains(String.format("%.3f", order.weightMg / 1000.0)));
    }

    /** A buy paid by coupon, balance and card shows that split in its detail in the order centre. */
    @Test
    public void theOrderDetailShowsHowTheBuyWasPaid() {
        // The test expects the whole balance to be spent on a 2000-yuan order, so it relies on the
        // demo balance being below 199_500 cents.
        long balance = mUser.moneyCents;
        Activity confirm = orderFor("2000");
        User.Order order = mUser.orders.get(mUser.orders.size() - 1);
        confirm.findViewById(R.id.btn_ok).performClick();
        TradeScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);
        assertTrue(AppDriver.next(confirm, 15000) instanceof BuyGoldSuccessActivity);
        assertEquals(500L, order.paidCouponCents);
        assertEquals(balance, order.paidBalanceCents);

        Activity detail = TradeScreens.openOrder(TradeScreens.orderCentre(),
                String.format("%.3f克", order.weightMg / 1000.0));
        AppDriver.waitUntil("the payment split", () -> AppDriver.visibleText(detail).contains("交易成功"), 10000, detail);
        String shown = AppDriver.visibleText(detail);
        // -￥5.00 is the coupon, and ￥1995.00 is 2000 yuan less that coupon.
        assertTrue(shown, shown.contains("-￥5.00"));
        assertTrue(shown, shown.contains("￥1995.00"));
        assertTrue(shown, shown.contains(yuan(balance)));
        // The card pays what the coupon and the balance leave: 200_000 - 500 - balance cents.
        assertTrue(shown, shown.contains(yuan(200_000L - 500 - balance)));
    }

    /**
     * Formats cents as whole yuan plus two-digit fen, for example 123405 becomes "￥1234.05".
     */
    private static String yuan(long cents) {
        return String.format("￥%d.%02d", cents / 100, cents % 100);
    }

    @Test
    public void wrongPaymentPasswordLeavesTheOrderUnpaid() {
        long moneyBefore = mUser.moneyCents;
        Activity confirm = orderFor("100");
        User.Order order = mUser.orders.get(mUser.orders.size() - 1);
        confirm.findViewById(R.id.btn_ok).performClick();
        // "654321" is used as a wrong payment password, so the payment is refused.
        Dialog passwordDialog = TradeScreens.enterPassword("654321");
        // Passes once a different dialog is the latest one, that is, once the error has replaced
        // the password dialog.
        AppDriver.waitUntil("the password error", () -> ShadowDialog.getLatestDialog() != passwordDialog, 10000);
        assertEquals("WAIT_PAY", order.status);
        assertEquals(moneyBefore, mUser.moneyCents);
        // No success screen was started from the confirmation.
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }
}
