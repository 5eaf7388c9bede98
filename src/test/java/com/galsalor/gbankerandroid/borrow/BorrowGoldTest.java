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
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.borrowmoney.BorrowGoldActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.BorrowGoldDetailActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.BorrowGoldSuccActivity;
import com.galsalor.gbankerandroid.ui.borrowmoney.MyBorrowGoldActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BorrowGoldTest {

    /** 1500 against the gold (the screen's floor is 1000), paid with the password; then listed as owed. */
    @Test
    public void borrowsAgainstTheGoldAndSeesItOwed() {
        User u = Borrowers.loggedIn(0);
        Activity borrow = AppDriver.launch(new Intent(AppDriver.context(), BorrowGoldActivity.class));
        AppDriver.waitUntil("the limit", () -> AppDriver.visibleText(borrow).contains("可融金额度"), 10000);
        ((CheckBox) borrow.findViewById(R.id.cb_deposit_protocol_agreement)).setChecked(true);
        Borrowers.type(borrow, R.id.borrow_gold_et, "900");
        assertFalse(borrow.findViewById(R.id.btn_ok).isEnabled());
        Borrowers.type(borrow, R.id.borrow_gold_et, "1500");
        Borrowers.click(borrow, R.id.btn_ok);
        Borrowers.enterPayPassword(Borrowers.PAY_PASSWORD);

        Activity succ = AppDriver.next(borrow, 10000);
        assertTrue(succ instanceof BorrowGoldSuccActivity);
        assertTrue(AppDriver.visibleText(succ), AppDriver.visibleText(succ).contains("融金1500.00"));
        assertEquals(150_000, u.loans.get(0).principalCents);

        Activity mine = AppDriver.launch(new Intent(AppDriver.context(), MyBorrowGoldActivity.class));
        AppDriver.waitUntil("the loan summary", () -> "1500.00".equals(
                ((TextView) mine.findViewById(R.id.my_has_borrow_gold_tv)).getText().toString()), 10000, mine);
        Activity detail = AppDriver.launch(new Intent(AppDriver.context(), BorrowGoldDetailActivity.class));
        AppDriver.waitUntil("the loan listed", () -> AppDriver.visibleText(detail).contains("融资金额:1500.00元"), 10000, detail);
    }
}
