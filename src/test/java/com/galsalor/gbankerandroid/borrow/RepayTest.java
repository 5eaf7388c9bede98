/*
 * Covers paying back loans: from the balance through the repayment list, order and success
 * screens; through the gold repayment list; and the refusals for a short balance or a wrong
 * password. Loans are seeded by Borrowers.loggedIn. The expected totals come from owed, which
 * repeats the list's interest rule so the success text can be checked to the cent. The refusal
 * test changes the backend user's balance part-way through, under the state's lock, to move
 * between its cases.
 */
package com.galsalor.gbankerandroid.borrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.borrowmoney.LoanMoneyDetailActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.MakeRepayGoldOrderActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.MakeRepayGoldSuccActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.MakeRepaymentOrderActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.MakeRepaymentSuccActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.MyBorrowMoneyActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.RepayGoldListActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.RepaymentListActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.order.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepayTest {

    /** My financing -> 我要还款 -> tick both loans -> 立即还款 -> confirm with the password -> repaid, listed as repaid. */
    @Test
    public void repaysTwoLoansFromTheBalance() {
        // 100_000 cents is the 1000.00 yuan the list must show; two loans, of 300.00 and 200.00,
        // begun 5 and 10 days ago.
        User u = Borrowers.loggedIn(100_000, new long[]{30_000, 5}, new long[]{20_000, 10});
        // Reckoned before the screens run, from the backend clock.
        long owed = owed(u);
        Activity mine = AppDriver.launch(new Intent(AppDriver.context(), MyBorrowMoneyActivity.class));
        Borrowers.click(mine, R.id.want_repayment_money_tv);
        Activity list = AppDriver.next(mine, 10000);
        assertTrue(list instanceof RepaymentListActivity);
        AppDriver.waitUntil("the balance", () -> AppDriver.visibleText(list).contains("账户可用余额1000.00元"), 10000, list);
        // Two data rows must be listed, and both are ticked.
        Borrowers.tick((ListView) list.findViewById(R.id.listView), 2, 0, 1);
        Borrowers.click(list, R.id.repayment_btn);

        Activity order = AppDriver.next(list, 10000);
        assertTrue(order instanceof MakeRepaymentOrderActivity);
        Borrowers.click(order, R.id.ok_btn);
        Borrowers.enterPayPassword(Borrowers.PAY_PASSWORD);
        Activity succ = AppDriver.next(order, 10000);
        assertTrue(succ instanceof MakeRepaymentSuccActivity);
        // Converts fen to yuan with two decimals; 30_032 fen gives 300.32.
        String total = String.format("%.2f", owed / 100.0);
        assertTrue(AppDriver.visibleText(succ), AppDriver.visibleText(succ).contains("还款" + total));
        // Exactly the computed total leaves the balance, and both loans carry a repaid time.
        assertEquals(100_000 - owed, u.moneyCents);
        assertTrue(u.loans.get(0).repaidAt > 0 && u.loans.get(1).repaidAt > 0);

        Activity detail = AppDriver.launch(new Intent(AppDriver.context(), LoanMoneyDetailActivity.class));
        AppDriver.waitUntil("no loan owed, two repaid", () -> AppDriver.visibleText(detail).contains("暂无未还融资")
                && AppDriver.visibleText(detail).split("已还清").length == 3, 10000, detail);

        // The repayment is an order of the order centre (Mine -> 订单), its detail showing what it paid.
        MainActivity main = (MainActivity) AppDriver.launch(new Intent(AppDriver.context(), MainActivity.class));
        main.getTabHostHelper().getTabHost().setCurrentTabByTag("MINE");
        main.findViewById(R.id.mine_orders).performClick();
        Activity centre = AppDriver.next(main, 10000);
        // Taps the row of the repayment order, found by its label.
        AppDriver.tapText(centre.getWindow().getDecorView(), "融资还款", 10000);
        Activity receipt = AppDriver.next(centre, 10000);
        assertTrue(receipt instanceof OrderDetailActivity);
        AppDriver.waitUntil("the repayment's detail", () -> AppDriver.visibleText(receipt).contains("还款成功")
                && AppDriver.visibleText(receipt).contains("￥" + total), 10000, receipt);
    }

    /** The gold repayment list pays the ticked loan through its own order and success screens. */
    @Test
    public void repaysAGoldLoan() {
        // Two loans, 500.00 begun 3 days ago and 400.00 begun 20 days ago, with balance enough for
        // either.
        User u = Borrowers.loggedIn(100_000, new long[]{50_000, 3}, new long[]{40_000, 20});
        Activity list = AppDriver.launch(new Intent(AppDriver.context(), RepayGoldListActivity.class));
        AppDriver.idle(500);
        // Two rows are listed; only the row at position 1 is ticked.
        Borrowers.tick((ListView) list.findViewById(R.id.listView), 2, 1);
        Borrowers.click(list, R.id.repayment_btn);
        Activity order = AppDriver.next(list, 10000);
        assertTrue(order instanceof MakeRepayGoldOrderActivity);
        Borrowers.click(order, R.id.ok_btn);
        Borrowers.enterPayPassword(Borrowers.PAY_PASSWORD);
        Activity succ = AppDriver.next(order, 10000);
        assertTrue(succ instanceof MakeRepayGoldSuccActivity);
        // newest first: the second row is the first loan
        assertTrue(u.loans.get(0).repaidAt > 0);
        // The other loan stays unpaid.
        assertEquals(0, u.loans.get(1).repaidAt);
        assertTrue(AppDriver.visibleText(succ).contains("还金"));
    }

    /** Too little balance stops at the top-up prompt; a wrong password or a balance gone meanwhile repays nothing. */
    @Test
    public void refusesWithoutTheMoneyOrThePassword() {
        // 10_000 cents is 100.00 yuan, less than the 300.00 loan alone, so the list refuses before
        // any order screen.
        User u = Borrowers.loggedIn(10_000, new long[]{30_000, 5});
        Activity list = AppDriver.launch(new Intent(AppDriver.context(), RepaymentListActivity.class));
        AppDriver.waitUntil("the balance", () -> AppDriver.visibleText(list).contains("账户可用余额100.00元"), 10000, list);
        Borrowers.tick((ListView) list.findViewById(R.id.listView), 1, 0);
        Borrowers.click(list, R.id.repayment_btn);
        Borrowers.waitForDialog("您的余额账户不足");

        synchronized (AppDriver.backend().getState()) {
            // Raised to 1000.00 under the state's lock; a new list is opened, since the first one
            // shows the old balance.
            u.moneyCents = 100_000;
        }
        Activity again = AppDriver.launch(new Intent(AppDriver.context(), RepaymentListActivity.class));
        AppDriver.waitUntil("the balance", () -> AppDriver.visibleText(again).contains("账户可用余额1000.00元"), 10000, again);
        Borrowers.tick((ListView) again.findViewById(R.id.listView), 1, 0);
        Borrowers.click(again, R.id.repayment_btn);
        Activity order = AppDriver.next(again, 10000);
        Borrowers.click(order, R.id.ok_btn);
        // A wrong password on a balance that would suffice gives the password error dialog.
        Borrowers.enterPayPassword("654321");
        Borrowers.waitForDialog("交易密码错误");

        synchronized (AppDriver.backend().getState()) {
            // Cut to 10.00 after the order screen has loaded, so the shortfall is caught only when
            // paying, and it shows as a toast rather than the list's dialog.
            u.moneyCents = 1_000;
        }
        Borrowers.click(order, R.id.ok_btn);
        Borrowers.enterPayPassword(Borrowers.PAY_PASSWORD);
        Borrowers.waitForToast("余额账户不足");
        // Neither refusal repaid the loan or took any money.
        assertEquals(0, u.loans.get(0).repaidAt);
        assertEquals(1_000, u.moneyCents);
    }

    /** What the user's unpaid loans owe now, as the list reckons it: principal, interest, penalty. */
    private static long owed(User u) {
        // Sums principal plus simple interest for each loan in u.loans.
        long sum = 0;
        for (User.Loan l : u.loans) {
            // Whole days since the start, truncated, but never less than 1, so a loan begun today
            // still owes a day.
            long days = Math.max(1, (AppDriver.backend().getState().now() - l.startAt) / Borrowers.DAY);
            // Interest is principal × rateBp × days / (10_000 × 365), truncated: 30_000 × 800 × 5
            // / 3_650_000 is 32, so owed is 30_032.
            sum += l.principalCents + l.principalCents * l.rateBp * days / (10_000L * 365L);
        }
        return sum;
    }
}
