/*
 * Covers borrowing money against gold: a loan taken on the borrow-gold screen, followed through
 * the loan screens, and the gold screens that show the gold pledged for an open loan. Borrowers
 * supplies a logged-in customer holding 20 g of demand gold, plus any loans given as {principal
 * cents, days ago}. The tests then read the backend User to confirm what the screens did.
 */
package com.galsalor.gbankerandroid.borrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.GoldPrice;
import com.galsalor.gbankerandroid.backend.Ledger;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.borrowmoney.BorrowGoldActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.BorrowGoldDetailActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.BorrowGoldSuccActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.MyBorrowGoldActivity;
import com.galsalor.gbankerandroid.ui.freeze.FreezeActivity;
import com.galsalor.gbankerandroid.ui.history.GoldWaterActivity;
import com.galsalor.gbankerandroid.ui.main.mine.MyGoldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BorrowGoldTest {

    /** 1500 against the gold (the server's floor is 100), paid with the password; then listed as owed. */
    @Test
    public void borrowsAgainstTheGoldAndSeesItOwed() {
        User u = Borrowers.loggedIn(0);
        Activity borrow = AppDriver.launch(new Intent(AppDriver.context(), BorrowGoldActivity.class));
        AppDriver.waitUntil("the limit", () -> AppDriver.visibleText(borrow).contains("可融金额度"), 10000);
        ((CheckBox) borrow.findViewById(R.id.cb_deposit_protocol_agreement)).setChecked(true);
        Borrowers.type(borrow, R.id.borrow_gold_et, "90");
        // 90 is under the floor of 100, so the button stays disabled; Borrowers.click would throw
        // if it were tried here.
        assertFalse(borrow.findViewById(R.id.btn_ok).isEnabled());
        Borrowers.type(borrow, R.id.borrow_gold_et, "1500");
        Borrowers.click(borrow, R.id.btn_ok);
        Borrowers.enterPayPassword(Borrowers.PAY_PASSWORD);

        Activity succ = AppDriver.next(borrow, 10000);
        assertTrue(succ instanceof BorrowGoldSuccActivity);
        assertTrue(AppDriver.visibleText(succ), AppDriver.visibleText(succ).contains("融金1500.00"));
        // 1500 yuan is stored as 150_000 cents on the customer's first and only loan.
        assertEquals(150_000, u.loans.get(0).principalCents);

        Activity mine = AppDriver.launch(new Intent(AppDriver.context(), MyBorrowGoldActivity.class));
        AppDriver.waitUntil("the loan summary", () -> "1500.00".equals(
                ((TextView) mine.findViewById(R.id.my_has_borrow_gold_tv)).getText().toString()), 10000, mine);
        Activity detail = AppDriver.launch(new Intent(AppDriver.context(), BorrowGoldDetailActivity.class));
        AppDriver.waitUntil("the loan listed", () -> AppDriver.visibleText(detail).contains("融资金额:1500.00元"), 10000, detail);
    }

    /**
     * A loan not yet repaid holds back the gold that covers it (its principal at 70% of today's
     * price): MINE, my gold, the gold records show the frozen gold, and their notice opens its list.
     */
    @Test
    public void aLoanPledgesGoldThatTheFrozenGoldListShows() {
        // One loan of 1500.00 yuan taken three days ago, still unpaid, so its gold is pledged.
        User u = Borrowers.loggedIn(0, new long[]{150_000, 3});
        BackendState s = AppDriver.backend().getState();
        long now = s.now();
        // Reading the clock and setting it back fixes one instant for the price computed below and
        // for the backend.
        s.setNow(now);
        // 7000 is 70% in basis points, matching the doc comment, multiplied by the price at that
        // instant.
        long bp = 7000L * GoldPrice.at(now);
        // The principal is scaled by 10_000 to cancel the basis points and by 1000 more before
        // dividing; adding bp - 1 makes the integer division round up, so for example 10 over 3
        // gives 4 rather than 3, and the pledge never falls short of the loan.
        String pledged = Ledger.grams((150_000L * 10_000L * 1000L + bp - 1) / bp);

        Activity gold = AppDriver.fromMineTab(R.id.mine_goldweight_container);
        assertTrue(gold instanceof MyGoldActivity);
        TextView frozen = (TextView) gold.findViewById(R.id.mygold_freeze_gold);
        // The frozen weight must equal the computed figure exactly, and be shown, not only set on
        // a hidden view.
        AppDriver.waitUntil("the frozen gold", () -> pledged.equals(frozen.getText().toString()) && frozen.isShown(), 10000, gold);
        gold.findViewById(R.id.mygold_history).performClick();
        Activity water = AppDriver.next(gold, 5000);
        assertTrue(water instanceof GoldWaterActivity);
        TextView notice = (TextView) water.findViewById(R.id.gwh_tv_freeze_gold_weight);
        AppDriver.waitUntil("the frozen gold notice", () -> notice.isShown()
                && notice.getText().toString().contains("您有1笔被冻结的黄金"), 10000, water);
        notice.performClick();
        Activity list = AppDriver.next(water, 5000);
        assertTrue(list instanceof FreezeActivity);
        // The frozen-gold list must give both the pledge reason and the same rounded-up weight as
        // MINE.
        AppDriver.waitUntil("the pledge", () -> AppDriver.visibleText(list).contains("融资质押，还款后解冻")
                && AppDriver.visibleText(list).contains(pledged), 10000, list);
        // Viewing the gold screens must neither add nor close a loan.
        assertEquals(1, u.loans.size());
    }
}
