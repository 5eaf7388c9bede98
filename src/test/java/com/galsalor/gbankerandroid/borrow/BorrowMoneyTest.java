/*
 * Covers cash loans: one taken along the MINE-tab path and found in the order centre, the amount
 * and password checks, an overdue loan blocking a new one, and the borrow web page's JavaScript
 * bridge. Loans seeded by Borrowers.loggedIn as {principal cents, days ago} shape each case:
 * {30_000, 5} is a current 300.00 loan, and {30_000, 40} is one past its 30-day term.
 * borrowFromTheMineTab holds the shared path from the MINE tab to the success screen and returns
 * that screen for the caller's checks. The bridge tests call the WebView client's onPageFinished
 * with a chosen URL to set which site the page counts as before each message.
 */
package com.galsalor.gbankerandroid.borrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.GoldPrice;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.borrowmoney.BorrowMoneyActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.BorrowMoneyWapActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.LoanMoneySuccActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.MyBorrowMoneyActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.order.MyOrderCenterActivity;
import com.galsalor.gbankerandroid.ui.order.OrderDetailActivity;

import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BorrowMoneyTest {

    /** Mine -> borrow -> my financing -> 我要融资 -> 500 yuan, agreed, paid with the password -> success. */
    @Test
    public void borrowsMoneyFromTheMineTab() {
        User u = Borrowers.loggedIn(0, new long[]{30_000, 5});
        // "300.00" is the summary the seeded 30_000-cent loan must produce before a new loan is
        // made.
        Activity succ = borrowFromTheMineTab(mineTab(), "300.00", "500");
        assertTrue(AppDriver.visibleText(succ), AppDriver.visibleText(succ).contains("融资500.00"));
        // The new loan is appended after the seeded one, at index 1, and its 50_000 cents (500
        // yuan) are credited to a balance that started at 0.
        assertEquals(2, u.loans.size());
        assertEquals(50_000, u.loans.get(1).principalCents);
        assertEquals(50_000, u.moneyCents);
    }

    /** The loan made on the screens is in the order centre (Mine -> 订单), its detail owing until the due day. */
    @Test
    public void theLoanShowsInTheOrderCentre() {
        User u = Borrowers.loggedIn(0, new long[]{30_000, 5});
        MainActivity main = mineTab();
        borrowFromTheMineTab(main, "300.00", "800");
        User.Loan loan = u.loans.get(1);

        main.findViewById(R.id.mine_orders).performClick();
        Activity centre = AppDriver.next(main, 10000);
        assertTrue(centre instanceof MyOrderCenterActivity);
        // Finds and taps the visible order row showing the loan's amount.
        AppDriver.tapText(centre.getWindow().getDecorView(), "800.00元", 10000);
        Activity detail = AppDriver.next(centre, 10000);
        assertTrue(detail instanceof OrderDetailActivity);
        // The due day is the loan's start date in GoldPrice.ZONE plus 30 days, in LocalDate's ISO
        // form; using that zone keeps the date the same as the backend's day near midnight.
        String due = Instant.ofEpochMilli(loan.startAt).atZone(GoldPrice.ZONE).toLocalDate().plusDays(30).toString();
        AppDriver.waitUntil("the loan's detail", () -> AppDriver.visibleText(detail).contains(due), 10000, detail);
        String shown = AppDriver.visibleText(detail);
        assertTrue(shown, shown.contains("待还款"));
        assertTrue(shown, shown.contains("￥800.00"));
        // A repaidAt of 0 marks the loan as still owed.
        assertEquals(0, loan.repaidAt);
    }

    private static MainActivity mineTab() {
        MainActivity main = (MainActivity) AppDriver.launch(new Intent(AppDriver.context(), MainActivity.class));
        // Switching by tag brings up the MINE tab, whose rows the helper then looks for.
        main.getTabHostHelper().getTabHost().setCurrentTabByTag("MINE");
        return main;
    }

    /** From the MINE tab's borrow row, with the loans owed shown, to the success of a loan of the yuan. */
    private static Activity borrowFromTheMineTab(MainActivity main, String owed, String yuan) {
        // The null check covers the moment before the tab's views exist; isShown waits until the
        // row is actually on screen.
        AppDriver.waitUntil("the borrow row", () -> main.findViewById(R.id.mine_borrow_money_container) != null
                && main.findViewById(R.id.mine_borrow_money_container).isShown(), 10000);
        main.findViewById(R.id.mine_borrow_money).performClick();
        Activity mine = AppDriver.next(main, 10000);
        // The class name becomes the failure message, showing which screen opened instead.
        assertTrue(mine.getClass().getName(), mine instanceof MyBorrowMoneyActivity);
        AppDriver.waitUntil("the loan summary", () -> owed.equals(
                ((TextView) mine.findViewById(R.id.my_has_loan_money_tv)).getText().toString()), 10000, mine);

        // Borrowers.click fails on a disabled view rather than tapping it.
        Borrowers.click(mine, R.id.want_borrow_money_tv);
        Activity borrow = AppDriver.next(mine, 10000);
        assertTrue(borrow instanceof BorrowMoneyActivity);
        AppDriver.waitUntil("the limit", () -> AppDriver.visibleText(borrow).contains("本次可融资额度"), 10000);
        Borrowers.type(borrow, R.id.loan_money_et, yuan);
        ((CheckBox) borrow.findViewById(R.id.cb_deposit_protocol_agreement)).setChecked(true);
        Borrowers.click(borrow, R.id.btn_ok);
        Borrowers.enterPayPassword(Borrowers.PAY_PASSWORD);

        Activity succ = AppDriver.next(borrow, 10000);
        assertTrue(succ instanceof LoanMoneySuccActivity);
        return succ;
    }

    /** Below the minimum is refused, above the limit is cut to it, a wrong password lends nothing. */
    @Test
    public void keepsTheAmountWithinTheLimitsAndAsksTheRightPassword() {
        User u = Borrowers.loggedIn(0);
        Activity borrow = AppDriver.launch(new Intent(AppDriver.context(), BorrowMoneyActivity.class));
        TextView limit = (TextView) borrow.findViewById(R.id.loan_upper_limit_tv);
        AppDriver.waitUntil("the limit", () -> limit.getText().toString().contains("本次可融资额度"), 10000);
        ((CheckBox) borrow.findViewById(R.id.cb_deposit_protocol_agreement)).setChecked(true);

        Borrowers.type(borrow, R.id.loan_money_et, "50");
        Borrowers.click(borrow, R.id.btn_ok);
        // 50 yuan is below the minimum, so the refusal comes as a toast and no password dialog
        // follows.
        Borrowers.waitForToast("起融金额为");

        Borrowers.type(borrow, R.id.loan_money_et, "99999999");
        // The screen rewrites an oversized amount to its limit, so the capped value is read back
        // from the field rather than known in advance, and the limit label must name the same
        // number.
        String capped = ((EditText) borrow.findViewById(R.id.loan_money_et)).getText().toString();
        assertEquals("本次可融资额度" + capped + "元", limit.getText().toString());

        Borrowers.type(borrow, R.id.loan_money_et, "200");
        Borrowers.click(borrow, R.id.btn_ok);
        Borrowers.enterPayPassword("654321");
        // A wrong password gives an error dialog; no loan is added and the balance stays at 0.
        Borrowers.waitForDialog("交易密码错误");
        assertEquals(0, u.loans.size());
        assertEquals(0, u.moneyCents);
    }

    /** A loan past its last repayment day must be repaid before a new one: the server's message shows. */
    @Test
    public void anOverdueLoanBlocksANewOne() {
        // A 40-day-old loan is past its due day, so the server refuses the new one after the
        // password is accepted.
        User u = Borrowers.loggedIn(0, new long[]{30_000, 40});
        Activity borrow = AppDriver.launch(new Intent(AppDriver.context(), BorrowMoneyActivity.class));
        AppDriver.waitUntil("the limit", () -> AppDriver.visibleText(borrow).contains("本次可融资额度"), 10000);
        ((CheckBox) borrow.findViewById(R.id.cb_deposit_protocol_agreement)).setChecked(true);
        Borrowers.type(borrow, R.id.loan_money_et, "200");
        Borrowers.click(borrow, R.id.btn_ok);
        Borrowers.enterPayPassword(Borrowers.PAY_PASSWORD);
        Borrowers.waitForDialog("逾期未还");
        // Only the seeded overdue loan exists; no second one was made.
        assertEquals(1, u.loans.size());
    }

    /** The borrow page opens the app's screens through startApp; a page of another site cannot. */
    @Test
    public void onlyTheProductsPagesStartScreensFromTheBorrowPage() throws Exception {
        Borrowers.loggedIn(0);
        // The page loaded from the test backend's own address counts as a foreign site to the
        // bridge.
        Activity wap = AppDriver.launch(new Intent(AppDriver.context(), BorrowMoneyWapActivity.class)
                .putExtra("wapUrl", AppDriver.backend().getBaseUrl() + "page/faq"));
        WebView web = wap.findViewById(R.id.webViewShare);
        // A bridge message naming the startApp handler, the app's package and the activity class
        // to start.
        String startApp = "{\"handlerName\":\"startApp\",\"data\":{\"packageName\":\"com.galsalor.gbankerandroid\","
                + "\"pageName\":\"" + MyBorrowMoneyActivity.class.getName() + "\"}}";
        // Reports the backend page as finished, so the next startApp arrives from a foreign site
        // and must start nothing.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        AppDriver.postMessage(wap, startApp);
        assertNull(shadowOf(wap).getNextStartedActivity());
        // Reports a page of the product's own site as finished; the same message must now start
        // the named activity.
        shadowOf(web).getWebViewClient().onPageFinished(web,
                "https://static.app-vendor.example/static/html/app/financing/middle.html");
        AppDriver.postMessage(wap, startApp);
        // getNextStartedActivity takes the intent off Robolectric's queue of started activities,
        // so the earlier null shows nothing was queued before.
        assertEquals(MyBorrowMoneyActivity.class.getName(),
                shadowOf(wap).getNextStartedActivity().getComponent().getClassName());
    }

    /** The borrow page's userInfo gets the session and phone on the product's own sites only. */
    @Test
    public void onlyTheProductsPagesGetTheSessionFromTheBorrowPage() throws Exception {
        User u = Borrowers.loggedIn(0);
        Activity wap = AppDriver.launch(new Intent(AppDriver.context(), BorrowMoneyWapActivity.class)
                .putExtra("wapUrl", AppDriver.backend().getBaseUrl() + "page/faq"));
        WebView web = wap.findViewById(R.id.webViewShare);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // A userInfo request with a callback id; the reply is JavaScript that names the id.
        AppDriver.postMessage(wap, "{\"handlerName\":\"userInfo\",\"callbackId\":\"cb0\"}");
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // From the foreign page the reply still answers cb0 but must leave out the customer's
        // phone.
        assertTrue(js, js.contains("cb0") && !js.contains(u.phone));
        // From the product's own site the same request must receive the phone.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://m.site-a.example/financing");
        AppDriver.postMessage(wap, "{\"handlerName\":\"userInfo\",\"callbackId\":\"cb1\"}");
        js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("cb1") && js.contains(u.phone));
    }
}
