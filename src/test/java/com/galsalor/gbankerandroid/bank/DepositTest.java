package com.galsalor.gbankerandroid.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.main.mine.MyMoneyActivity;
import com.galsalor.gbankerandroid.ui.deposit.DepositActivity;
import com.galsalor.gbankerandroid.ui.deposit.DepositSuccActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DepositTest {

    /**
     * MINE tab, my money, top up: the amount typed and confirmed, up to the password dialog. The
     * customer has signed the electronic visa, which MAIN would otherwise ask for first.
     */
    private static Activity orderTopUp(User u, String yuan) {
        u.caSigned = true;
        Activity cash = AppDriver.fromMineTab(R.id.mine_cash_container);
        assertTrue(cash instanceof MyMoneyActivity);
        cash.findViewById(R.id.mycash_deposit).performClick();
        Activity a = AppDriver.next(cash, 5000);
        assertTrue(a instanceof DepositActivity);
        AppDriver.waitUntil("the card", () -> AppDriver.visibleText(a).contains("尾号5432"), 10000);
        Customers.type(a, R.id.da_et_cash_amount, yuan);
        Customers.click(a, R.id.da_btn_confirm);
        AppDriver.waitUntil("the password dialog", () -> Customers.dialog() != null
                && Customers.dialog().isShowing() && Customers.dialog().findViewById(R.id.passwd_et) != null, 10000);
        return a;
    }

    private static void enterPayPassword(String password) {
        ((EditText) Customers.dialog().findViewById(R.id.passwd_et)).setText(password);
        Customers.dialog().findViewById(R.id.passwd_btn_ok).performClick();
    }

    /**
     * A top-up paid by the bound card with the payment password reaches the balance, which the
     * success screen shows.
     */
    @Test
    public void topsUpWithTheBoundCard() {
        User u = Customers.loggedIn(1_000, true);
        Activity a = orderTopUp(u, "88.8");
        enterPayPassword(Customers.PAY_PASSWORD);
        Activity succ = AppDriver.next(a, 20000);
        assertTrue(String.valueOf(succ), succ instanceof DepositSuccActivity);
        assertEquals(1_000 + 8_880, u.moneyCents);
        assertEquals("PAID", u.orders.get(u.orders.size() - 1).status);
        TextView balance = (TextView) succ.findViewById(R.id.tv_deposit_balance);
        AppDriver.waitUntil("the balance", () -> "98.80元".equals(balance.getText().toString()), 10000, succ);
        assertFalse(Customers.toast(), Customers.toast().contains("暂未开放"));
    }

    /** A wrong payment password pays nothing. */
    @Test
    public void refusesAWrongPaymentPassword() {
        User u = Customers.loggedIn(1_000, true);
        orderTopUp(u, "10");
        enterPayPassword("654321");
        Customers.tapInDialog("重新输入");
        assertEquals(1_000, u.moneyCents);
        assertEquals("UNPAID", u.orders.get(u.orders.size() - 1).status);
    }

    /** Over the card's single limit the screen says so and sends nothing. */
    @Test
    public void refusesMoreThanTheCardLimit() {
        User u = Customers.loggedIn(0, true);
        Activity a = AppDriver.launch(new Intent(AppDriver.context(), DepositActivity.class));
        AppDriver.waitUntil("the card", () -> AppDriver.visibleText(a).contains("尾号5432"), 10000);
        Customers.type(a, R.id.da_et_cash_amount, "50000.01");
        assertTrue(AppDriver.visibleText(a).contains("超过银行卡单笔限额"));
        Customers.click(a, R.id.da_btn_confirm);
        Customers.waitForToast("超过银行卡单笔限额");
        assertTrue(u.orders.isEmpty());
    }

    /** An amount typed while the card still loads is checked against its limit once it arrives. */
    @Test
    public void refusesMoreThanTheCardLimitTypedBeforeTheCardLoads() {
        User u = Customers.loggedIn(0, true);
        Activity a;
        // the stand-in answers only once its state is released: the customer types first
        synchronized (AppDriver.backend().getState()) {
            a = AppDriver.launch(new Intent(AppDriver.context(), DepositActivity.class));
            Customers.type(a, R.id.da_et_cash_amount, "50000.01");
        }
        AppDriver.waitUntil("the card", () -> AppDriver.visibleText(a).contains("尾号5432"), 10000);
        assertTrue(AppDriver.visibleText(a).contains("超过银行卡单笔限额"));
        Customers.click(a, R.id.da_btn_confirm);
        Customers.waitForToast("超过银行卡单笔限额");
        assertTrue(u.orders.isEmpty());
    }
}
