package com.galsalor.gbankerandroid.records;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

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

    /** The visible TextView showing exactly this text, or null. */
    static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
        try {
            AppDriver.waitUntil("\"" + text + "\" on screen", () -> {
                toTop(root);
                return findText(root, text) != null;
            }, 20000);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the screen shows: " + shown(root), e);
        }
        View v = findText(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppDriver.idle(300);
    }

    /** Scrolls every list back to its first row, as a user does before looking for one. */
    private static void toTop(View v) {
        if (v instanceof android.widget.ListView && ((android.widget.ListView) v).getFirstVisiblePosition() > 0) {
            ((android.widget.ListView) v).setSelection(0);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                toTop(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static String shown(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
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
