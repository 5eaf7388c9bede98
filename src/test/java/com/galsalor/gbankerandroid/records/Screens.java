package com.galsalor.gbankerandroid.records;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.model.history.TransTypeRule;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager;

import org.robolectric.shadows.ShadowDialog;

/** What the records tests do on screens: find and tap a text, pick a filter, read dialogs. */
final class Screens {

    private Screens() {
    }

    static User demo() {
        return AppDriver.backend().getState().findUser(BackendState.DEMO_PHONE);
    }

    /** The first shown view of the class under the view, or null. */
    static <V extends View> V find(View view, Class<V> cls) {
        if (!view.isShown()) {
            return null;
        }
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the nearest clickable view around it (a list row, a button). */
    static void tap(View root, String text) {
        AppDriver.tapText(root, text, 20000);
        AppDriver.idle(300);
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Opens the filter grid from the menu and picks the rule of that name. */
    static void filter(Activity activity, String rule) {
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        AdapterView<?> grid = (AdapterView<?>) activity.findViewById(R.id.gridView);
        AppDriver.waitUntil("the filter grid with " + rule, () -> position(grid, rule) >= 0, 20000);
        int i = position(grid, rule);
        grid.performItemClick(null, i, i);
        AppDriver.idle(500);
    }

    private static int position(AdapterView<?> grid, String rule) {
        if (grid.getAdapter() == null || grid.getVisibility() != View.VISIBLE) {
            return -1;
        }
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof TransTypeRule && rule.equals(((TransTypeRule) item).getRuleValue())) {
                return i;
            }
        }
        return -1;
    }

    /** Runs one of the app's manager calls and waits for its answer. */
    static <T> T await(java.util.function.Consumer<ConcurrentManager.IUiCallback<T>> call) {
        final Object[] out = new Object[1];
        final boolean[] done = new boolean[1];
        call.accept(new ConcurrentManager.IUiCallback<T>() {
            @Override public void onPreExecute() { }
            @Override public void onPostExecute(T r) { out[0] = r; done[0] = true; }
            @Override public void onCancelled() { done[0] = true; }
        });
        AppDriver.waitUntil("the server's answer", () -> done[0], 20000);
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void waitForText(Activity activity, String text) {
        AppDriver.waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> AppDriver.visibleText(activity).contains(text), 20000);
    }
}
