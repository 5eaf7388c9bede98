/*
 * Test helpers for the borrow tests. loggedIn builds a fresh verified customer straight into the
 * backend state and logs the app in as that user; the others tap, type and wait on the Robolectric
 * screens. The dialog and toast waits read only the latest dialog or toast Robolectric recorded.
 * text and collect gather the visible text of a view tree for waitForDialog.
 */
package com.galsalor.gbankerandroid.borrow;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.Product;
import com.galsalor.gbankerandroid.backend.User;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** A fresh verified customer per test, holding gold to borrow against, and a few taps on the screens. */
final class Borrowers {
    static final String PASSWORD = "abc12345";
    static final String PAY_PASSWORD = BackendState.DEMO_PAY_PASSWORD;
    /**
     * Milliseconds in a day, 24 × 60 × 60 × 1000; used both for loan ages and for RepayTest's day
     * count.
     */
    static final long DAY = 86_400_000L;

    /**
     * The counter starts from a clock-derived value below 9000, and incrementAndGet gives each
     * call in a run its own next number.
     */
    private static final AtomicInteger sNext = new AtomicInteger((int) (System.nanoTime() % 9000));

    private Borrowers() {
    }

    /** Logged in, with 20 g of demand gold, the money (fen) and loans of the given fen taken the given days ago. */
    static User loggedIn(long moneyCents, long[]... loans) {
        BackendState state = AppDriver.backend().getState();
        // The counter is reduced modulo 10000 and zero-padded to four digits, so 42 gives 0042
        // after the fixed prefix.
        String phone = "1372000" + String.format("%04d", sNext.incrementAndGet() % 10000);
        User u;
        // Every edit to the new user happens under the state's monitor, the same lock RepayTest
        // holds when it changes a balance.
        synchronized (state) {
            u = state.createUser(phone, PASSWORD, null);
            u.realName = "赵六";
            u.idCardNo = "110101198501011234";
            u.verifiedAt = state.now();
            u.payPassword = PAY_PASSWORD;
            u.caSigned = true;
            u.moneyCents = moneyCents;
            // The gold holding starts 100 days back, well before any seeded loan.
            long t = state.now() - 100 * DAY;
            u.holdings.add(new User.Holding(state.nextId("H"), Product.DEMAND_GOLD, User.Kind.GOLD,
                    20_000, 200, t, 0, 0));
            for (long[] l : loans) {
                // Each array gives the principal in fen and the age in days: {30_000, 5} is 300.00
                // yuan begun five days before now. The 800 is the rate that RepayTest.owed reads
                // back as rateBp.
                u.loans.add(new User.Loan(state.nextId("LN"), l[0], 800, state.now() - l[1] * DAY));
            }
        }
        // Logging in comes after the user exists and outside the lock.
        AppDriver.login(phone, PASSWORD);
        return u;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * performClick runs listeners even on a disabled view, so the check keeps tests from tapping
     * what a customer could not; the error names the view's resource entry.
     */
    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (!v.isEnabled()) {
            throw new AssertionError(a.getResources().getResourceEntryName(id) + " is disabled");
        }
        v.performClick();
    }

    /**
     * All three conditions are needed: the latest dialog may be an older one, or a showing dialog
     * without the password field.
     */
    static void enterPayPassword(String password) {
        AppDriver.waitUntil("the password dialog", () -> dialog() != null && dialog().isShowing()
                && dialog().findViewById(R.id.passwd_et) != null, 10000);
        ((EditText) dialog().findViewById(R.id.passwd_et)).setText(password);
        dialog().findViewById(R.id.passwd_btn_ok).performClick();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a showing dialog whose text contains the words. */
    static void waitForDialog(String words) {
        // Matches on all visible text in the dialog's window, so the words may sit in any of its
        // TextViews.
        AppDriver.waitUntil("a dialog with " + words, () -> dialog() != null && dialog().isShowing()
                && text(dialog().getWindow().getDecorView()).contains(words), 10000);
    }

    static void waitForToast(String words) {
        AppDriver.waitUntil("the toast " + words, () -> {
            CharSequence t = ShadowToast.getTextOfLatestToast();
            return t != null && t.toString().contains(words);
        }, 10000);
    }

    /** Waits for the list to hold the rows, then ticks the row of each position. */
    static void tick(ListView list, int rows, int... positions) {
        // Counts data rows only, taking header and footer views out of the adapter's count.
        AppDriver.waitUntil(rows + " rows", () -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows, 10000);
        for (int p : positions) {
            // Positions are data-row numbers, shifted by the header count for the adapter. A fresh
            // row view is built for each and its container tapped; the checkbox must then be
            // ticked or the helper fails.
            View row = list.getAdapter().getView(p + list.getHeaderViewsCount(), null, list);
            row.findViewById(R.id.repayment_item_continer).performClick();
            if (!((CheckBox) row.findViewById(R.id.select_repayment_cb)).isChecked()) {
                throw new AssertionError("row " + p + " not ticked");
            }
        }
    }

    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            // Each TextView, including EditTexts and buttons, adds its text and a newline, in tree
            // order.
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
