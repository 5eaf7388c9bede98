/*
 * Tests the branch picker screen, which is launched with bank, province and city ids as extras.
 * The first test waits for the city's branches and narrows them with a search term to one. It taps
 * that branch and reads the chosen BankBranch from the activity's result intent through Parceler.
 * The second test holds the backend state's monitor while launching and typing, so the search text
 * is in place before the branches arrive. It then checks that all of them still show.
 */
package com.galsalor.gbankerandroid.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.bank.BankBranch;
import com.galsalor.gbankerandroid.ui.bank.BankBranchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankBranchTest {

    /** The branches of the bank in the city come from the backend; typing narrows them down. */
    @Test
    public void picksABranchInACity() {
        // Starts the backend before the screen asks it for branches.
        AppDriver.backend();
        Intent intent = new Intent(AppDriver.context(), BankBranchActivity.class);
        intent.putExtra(BankBranchActivity.BUNDLE_KEY_ARG_BANK_ID, "2");
        intent.putExtra(BankBranchActivity.BUNDLE_KEY_ARG_PROVINCE_ID, "110000");
        intent.putExtra(BankBranchActivity.BUNDLE_KEY_ARG_CITY_ID, "110100");
        Activity a = AppDriver.launch(intent);
        ListView list = (ListView) a.findViewById(R.id.bank_branch_listview);
        // The test expects exactly five branches for this bank and city.
        AppDriver.waitUntil("the branches", () -> list.getAdapter().getCount() == 5, 10000);

        Customers.type(a, R.id.bank_branch_searchbox, "海淀");
        // Only one branch name matches the search term.
        AppDriver.waitUntil("one branch left", () -> list.getAdapter().getCount() == 1, 10000);
        // Lets the filtered list settle before its first row is clicked.
        AppDriver.idle(200);
        shadowOf(list).performItemClick(0);
        // The screen returns its choice in the result intent, wrapped by Parceler, hence
        // Parcels.unwrap.
        BankBranch picked = Parcels.unwrap(shadowOf(a).getResultIntent()
                .getParcelableExtra(BankBranchActivity.BUNDLE_KEY_ARG_BANK_BRANCH));
        assertEquals("农业银行北京海淀支行", picked.getName());
    }

    /** Text typed while the branches still load: they all show when they arrive. */
    @Test
    public void typesBeforeTheBranchesArrive() {
        Intent intent = new Intent(AppDriver.context(), BankBranchActivity.class);
        intent.putExtra(BankBranchActivity.BUNDLE_KEY_ARG_BANK_ID, "2");
        intent.putExtra(BankBranchActivity.BUNDLE_KEY_ARG_PROVINCE_ID, "110000");
        intent.putExtra(BankBranchActivity.BUNDLE_KEY_ARG_CITY_ID, "110100");
        Activity a;
        // the stand-in answers only once its state is released: the customer types first
        synchronized (AppDriver.backend().getState()) {
            a = AppDriver.launch(intent);
            Customers.type(a, R.id.bank_branch_searchbox, "海淀");
            AppDriver.idle(200);
        }
        // Once the monitor is released the branches load, and all five must show despite the text
        // typed earlier.
        ListView list = (ListView) a.findViewById(R.id.bank_branch_listview);
        AppDriver.waitUntil("the branches", () -> list.getAdapter().getCount() == 5, 10000);
        AppDriver.idle(200);
        // The branch that the search term names is among those on screen.
        assertTrue(AppDriver.visibleText(a).contains("农业银行北京海淀支行"));
    }
}
