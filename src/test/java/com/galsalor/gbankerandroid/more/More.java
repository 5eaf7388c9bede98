/*
 * Shared tools for the more-package tests: access to the backend state, a freshly created and
 * logged-in user, polling waits for text, toasts and dialogs, taps by visible text, and HTTP GETs.
 * find and collect both walk a view tree depth first and skip any subtree that is not VISIBLE, so
 * tap, tapRow, waitDialog and the failure messages agree on what counts as shown. Each wait goes
 * through AppDriver.waitUntil with a 10000 limit, so callers get either the condition or a failure
 * naming what was awaited.
 */
package com.galsalor.gbankerandroid.more;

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

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** A fresh user per test in the backend stand-in, and the taps and looks the tests share. */
final class More {
    /**
     * Every user loggedIn creates gets this password.
     */
    static final String PASSWORD = "abc12345";
    /**
     * Seeded from the clock with a value below 5000, so runs start from different numbers; the
     * atomic increment gives each call its own.
     */
    private static final AtomicInteger sNext = new AtomicInteger((int) (System.nanoTime() % 5000));

    private More() {
    }

    static BackendState state() {
        return AppDriver.backend().getState();
    }

    /** A new user (the welcome message and the new-user voucher), logged in. */
    static User loggedIn() {
        // The counter is reduced mod 10000 and padded to four digits: a counter of 1235 gives
        // "13750001235", an 11-digit phone.
        String phone = "1375000" + String.format("%04d", sNext.incrementAndGet() % 10000);
        // The third argument is left null; the user-code test passes an inviter's phone in that
        // place.
        User u = state().createUser(phone, PASSWORD, null);
        AppDriver.login(phone, PASSWORD);
        return u;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void waitText(Activity a, String text) {
        AppDriver.waitUntil("the screen to show " + text, () -> AppDriver.visibleText(a).contains(text), 10000, a);
    }

    static void waitToast(String text) {
        // Only the latest toast is compared, exactly, so an earlier matching toast that was
        // replaced does not count; the failure text shows the last one.
        AppDriver.waitUntil("the toast " + text + " (last: " + ShadowToast.getTextOfLatestToast() + ")",
                () -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** The latest dialog once it shows the text. */
    static Dialog waitDialog(String text) {
        // The latest dialog must be showing and its visible texts must contain the text; a
        // dismissed or older dialog never satisfies the wait.
        AppDriver.waitUntil("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text), 10000);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the visible view whose text is exactly the given one. */
    static void tap(View root, String text) {
        // The first exact match in depth-first order is clicked; with none, the failure lists
        // every visible text under root.
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" in:\n" + texts(root));
        }
        v.performClick();
        AppDriver.idle(200);
    }

    /** Taps the row (the nearest clickable parent) that shows the text. */
    static void tapRow(View root, String text) {
        View v = find(root, text);
        // Climbs from the matched view to the nearest ancestor with click listeners; reaching a
        // non-View parent ends at null and fails.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("no row with \"" + text + "\" in:\n" + texts(root));
        }
        v.performClick();
        AppDriver.idle(200);
    }

    private static View find(View v, String text) {
        // A hidden or gone view hides its whole subtree, even children whose own visibility is
        // VISIBLE.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Buttons and EditTexts are TextViews, so they match too, but only on the whole text.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each visible text is followed by a newline, so texts() gives one line per TextView in
        // tree order.
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** GETs a URL as a browser or web view would: "status body". */
    static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The status is read first; for 400 and above the body comes from the error stream, which
        // can be null, hence the null check in the loop.
        int status = c.getResponseCode();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            byte[] buf = new byte[4096];
            // Reading stops at the end of the stream, where read returns -1.
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        // The body is decoded as UTF-8 after the status, e.g. "200 " and then the page text.
        return status + " " + new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
