package com.galsalor.gbankerandroid.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.app.service.VerifyCodeTimerService;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.User;

import android.support.v4.content.LocalBroadcastManager;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the account tests do on the screens: type, tap, run the code timer, read toasts and dialogs. */
final class Screens {
    private static int sNextPhone;

    private Screens() {
    }

    /**
     * Starts the backend; drops the LocalBroadcastManager of the last test, whose screens (never
     * destroyed) would otherwise still hear this test's code timer and send codes of their own.
     */
    static void fresh() {
        AppDriver.backend();
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
    }

    static BackendState state() {
        return AppDriver.backend().getState();
    }

    /** A fresh registered user of the backend, so no test changes another's data. */
    static User newUser(String loginPassword) {
        String phone = "1370" + String.format("%07d", (System.nanoTime() / 1000 + sNextPhone++) % 10_000_000L);
        return state().createUser(phone, loginPassword, null);
    }

    /** A phone number nobody registered. */
    static String unusedPhone() {
        String phone;
        do {
            phone = "1860" + String.format("%07d", (System.nanoTime() / 1000 + sNextPhone++) % 10_000_000L);
        } while (state().findUser(phone) != null);
        return phone;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        View v = a.findViewById(id);
        if (!v.isEnabled()) {
            throw new AssertionError("disabled: " + a.getResources().getResourceEntryName(id));
        }
        v.performClick();
        AppDriver.idle(100);
    }

    /**
     * The screen started VerifyCodeTimerService (the system would run it): runs it with that intent,
     * which asks the screen to send the SMS code; waits for the code to reach the backend.
     */
    static String runCodeTimer(String phone) {
        String before = state().lastSmsCode(phone);
        Intent intent = shadowOf(AppDriver.context()).getNextStartedService();
        if (intent == null || !VerifyCodeTimerService.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("the screen did not start the code timer: " + intent);
        }
        Robolectric.buildService(VerifyCodeTimerService.class, intent).create().startCommand(0, 1);
        AppDriver.waitUntil("an SMS code for " + phone, () -> {
            String now = state().lastSmsCode(phone);
            return now != null && !now.equals(before);
        }, 10000);
        return state().lastSmsCode(phone);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String part) {
        AppDriver.waitUntil("a toast with " + part, () -> toast() != null && toast().contains(part), 10000);
    }

    /** Waits for a dialog with the text and taps its button named so. */
    static String dialogTap(String button) {
        final Dialog[] d = new Dialog[1];
        AppDriver.waitUntil("a dialog with " + button, () -> {
            d[0] = ShadowDialog.getLatestDialog();
            return d[0] != null && d[0].isShowing() && find(d[0].getWindow().getDecorView(), button) != null;
        }, 10000);
        String text = textOf(d[0].getWindow().getDecorView());
        find(d[0].getWindow().getDecorView(), button).performClick();
        AppDriver.idle(100);
        return text;
    }

    static String textOf(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(textOf(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE
                && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    static void waitText(Activity a, String part) {
        AppDriver.waitUntil(a.getClass().getSimpleName() + " to show " + part,
                () -> AppDriver.visibleText(a).contains(part), 10000);
    }
}
