/*
 * Drives a withdrawal from the my-cash screen: an amount is typed, the payment password is
 * confirmed in a dialog, then the backend user's balance in cents and the withdrawal history are
 * checked. The helpers split the path so both tests share it: openWithdraw reaches a loaded
 * withdraw screen, submit types and taps, and enterPayPassword answers the dialog.
 * Customers.loggedIn sets the starting balance in cents, so 50_000 is 500.00 yuan.
 */
package com.galsalor.gbankerandroid.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.main.mine.MyMoneyActivity;
import com.galsalor.gbankerandroid.ui.withdraw.WithdrawActivity;
import com.galsalor.gbankerandroid.ui.withdraw.WithdrawHistoryActivity;
import com.galsalor.gbankerandroid.ui.withdraw.WithdrawSuccActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    /** From "my cash" (MINE tab), as the customer gets there. */
    private static Activity openWithdraw() {
        Activity cash = AppDriver.launch(new Intent(AppDriver.context(), MyMoneyActivity.class));
        cash.findViewById(R.id.mycash_withdraw).performClick();
        Activity a = AppDriver.next(cash, 5000);
        assertTrue(a instanceof WithdrawActivity);
        // The card digits appearing is the sign that the screen has its data, so the amounts typed
        // later act on a loaded screen.
        AppDriver.waitUntil("the card to be chosen",
                () -> AppDriver.visibleText(a).contains("5432"), 10000);
        return a;
    }

    /**
     * The amount goes in as the yuan text exactly as given, so turning it into cents is left to
     * the screen, which is what the 4.1 case checks.
     */
    private static void submit(Activity a, String yuan) {
        Customers.type(a, R.id.withdraw_cash_amount, yuan);
        Customers.click(a, R.id.withdraw_submit);
    }

    private static void enterPayPassword(String password) {
        // All three checks are needed: the latest dialog may be an earlier one, or a showing
        // dialog without the password field.
        AppDriver.waitUntil("the password dialog", () -> Customers.dialog() != null
                && Customers.dialog().isShowing() && Customers.dialog().findViewById(R.id.passwd_et) != null, 10000);
        ((EditText) Customers.dialog().findViewById(R.id.passwd_et)).setText(password);
        Customers.dialog().findViewById(R.id.passwd_btn_ok).performClick();
    }

    /** Withdraws with the payment password; the balance drops and the withdrawal is listed. */
    @Test
    public void withdrawsMoneyAndListsIt() {
        User u = Customers.loggedIn(50_000, true);
        Activity a = openWithdraw();
        // 4.1 * 100 is 409.99... as a double: the whole 410 cents must still be withdrawn.
        submit(a, "4.1");
        enterPayPassword(Customers.PAY_PASSWORD);
        Activity succ = AppDriver.next(a, 10000);
        assertTrue(succ instanceof WithdrawSuccActivity);
        AppDriver.waitUntil("the amount", () -> AppDriver.visibleText(succ).contains("4.10"), 10000);
        // 4.10 yuan is 410 cents, so 50_000 becomes 49_590; a truncating conversion would leave
        // 49_591.
        assertEquals(50_000 - 410, u.moneyCents);

        Activity again = openWithdraw();
        // Selects the history menu item by calling onOptionsItemSelected directly with a
        // RoboMenuItem carrying its id.
        again.onOptionsItemSelected(new RoboMenuItem(R.id.action_withdraw_history));
        Activity history = AppDriver.next(again, 5000);
        assertTrue(history instanceof WithdrawHistoryActivity);
        AppDriver.waitUntil("the withdrawal in the history",
                () -> AppDriver.visibleText(history).contains("4.10"), 10000);
        // The new withdrawal is still pending in the list, not yet settled.
        assertTrue(AppDriver.visibleText(history).contains("处理中"));
    }

    /** More than the balance is refused; a wrong payment password leaves the balance alone. */
    @Test
    public void refusesTooMuchAndWrongPasswords() {
        User u = Customers.loggedIn(10_000, true);
        Activity a = openWithdraw();
        // The 10_000-cent balance shows as 100.00 in the usable-amount field's hint, not its text,
        // hence getHint.
        AppDriver.waitUntil("the balance", () -> String.valueOf(((android.widget.TextView)
                a.findViewById(R.id.withdraw_useful_cash_amount)).getHint()).contains("100.00"), 10000);
        // 100.01 is one cent over the balance; the idle lets validation run before the field's
        // error, which names the 100.00 limit, is read.
        submit(a, "100.01");
        AppDriver.idle(1000);
        assertTrue(String.valueOf(((EditText) a.findViewById(R.id.withdraw_cash_amount)).getError()).contains("100.00"));

        submit(a, "50");
        enterPayPassword("654321");
        // After a wrong password the error dialog's retype button is tapped, and the balance must
        // still be the full 10_000 cents.
        Customers.tapInDialog("重新输入");
        assertEquals(10_000, u.moneyCents);
    }
}
