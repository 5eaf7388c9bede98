/*
 * Creates a new verified customer for each bank test directly in the backend state, then logs in
 * through AppDriver. The customer gets a payment password, a balance in fen and, optionally, an
 * ICBC card. Small helpers type, click, read toasts and find text in the latest dialog. The dialog
 * search walks the dialog's view tree depth first for a visible TextView with exactly the given
 * text.
 */
package com.galsalor.gbankerandroid.bank;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.User;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

/** A fresh customer in the backend stand-in per test, logged in, and a few taps on the screens. */
final class Customers {
    static final String PASSWORD = "abc12345";
    static final String PAY_PASSWORD = BackendState.DEMO_PAY_PASSWORD;
    /** An ABC card number (its BIN 622848 is served); the seed binds ICBC cards only. */
    static final String ABC_CARD = "6228480012345678901";

    /**
     * Starts from nanoTime mod 9000 so that separate runs begin at different numbers, and counts
     * up atomically.
     */
    private static final AtomicInteger sNext = new AtomicInteger((int) (System.nanoTime() % 9000));

    private Customers() {
    }

    /** A verified customer with a payment password, the money (fen) and, if asked, an ICBC card. */
    static User loggedIn(long moneyCents, boolean withCard) {
        BackendState state = AppDriver.backend().getState();
        // The phone is "1371000" plus the counter's last four digits. For example, a counter of
        // 12345 gives 2345, so the phone is 13710002345.
        String phone = "1371000" + String.format("%04d", sNext.incrementAndGet() % 10000);
        User u = state.createUser(phone, PASSWORD, null);
        u.realName = "李四";
        u.idCardNo = "110101199001011234";
        // Setting the real name, ID number and verification time marks the customer as verified.
        u.verifiedAt = state.now();
        u.payPassword = PAY_PASSWORD;
        u.moneyCents = moneyCents;
        if (withCard) {
            // The seeded card number ends in 5432, which the card and deposit screens are waited
            // on to show.
            u.cards.add(new User.Card(state.nextId("C"), "1", "ICBC", "工商银行", "6222020200198765432",
                    phone, state.now()));
        }
        // Logs in only after the user is fully set up, so the screens load the finished data.
        AppDriver.login(phone, PASSWORD);
        return u;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * A disabled view fails the test by name instead of clicking without effect. Unlike
     * tapInDialog, this click does not idle afterwards.
     */
    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        if (!v.isEnabled()) {
            throw new AssertionError("button " + a.getResources().getResourceEntryName(id) + " is disabled");
        }
        v.performClick();
    }

    /** Waits for a dialog showing the text and taps the view that says it. */
    static void tapInDialog(String text) {
        // Waits until a matching view appears, then searches again to click it and idles 200 ms.
        AppDriver.waitUntil("a dialog with " + text, () -> find(dialogRoot(), text) != null, 10000);
        find(dialogRoot(), text).performClick();
        AppDriver.idle(200);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A missing toast reads as an empty string, so contains works before any toast appears.
     */
    static String toast() {
        String t = ShadowToast.getTextOfLatestToast();
        return t == null ? "" : t;
    }

    static void waitForToast(String text) {
        AppDriver.waitUntil("the toast " + text, () -> toast().contains(text), 10000);
    }

    private static View dialogRoot() {
        Dialog d = dialog();
        // Gives null when there is no dialog or it is not showing, and find treats a null root as
        // no match.
        return d == null || !d.isShowing() ? null : d.getWindow().getDecorView();
    }

    /**
     * Skips invisible subtrees and returns the first exact match, compared with contentEquals
     * against the view's text.
     */
    private static View find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
