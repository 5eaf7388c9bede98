package com.galsalor.gbankerandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsalor.gbankerandroid.backend.BackendServer;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.LoginResult;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.util.concurrent.ConcurrentManager.IUiCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app under Robolectric the way a user's device would: starts the backend stand-in and
 * points the app at it, runs the main looper while the app's background jobs and server calls
 * finish, follows the activities the app starts, and reads or pictures what a screen shows.
 */
public final class AppDriver {
    private static BackendServer sBackend;
    private static android.app.Application sApplication;

    private AppDriver() {
    }

    /**
     * Starts the backend stand-in once and points the app's base URL setting at it. Each test (a
     * new Application under Robolectric) starts from the stand-in's seed, and from none of the
     * app-wide singletons' work left by an earlier test's screens (local broadcast receivers,
     * queued croutons, the price monitor), which Robolectric does not reset.
     */
    public static BackendServer backend() {
        if (sBackend == null) {
            sBackend = BackendServer.start();
        } else if (sApplication != context()) {
            sBackend.reset();
        }
        // set on each call: every Robolectric sandbox has its own stand-in, and the app's
        // UrlManager of each sandbox reads the setting once
        System.setProperty("gbanker.baseUrl", sBackend.getBaseUrl().replaceAll("/$", ""));
        if (sApplication != context()) {
            sApplication = context();
            resetLocalBroadcasts();
            Robolectric.setupContentProvider(MediaStoreStandIn.class, android.provider.MediaStore.AUTHORITY);
            de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons();
            com.galsalor.gbankerandroid.biz.price.GoldPriceManager.getInstance().stopPriceMonitoring();
        }
        return sBackend;
    }

    /**
     * The device's media store, which Robolectric lacks: with the app's target SDK, starting an
     * activity with a file:// output (the camera) asks it to scan the file first. It answers
     * with the file:// address of the file it was given.
     */
    public static class MediaStoreStandIn extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            if (arg != null) {
                out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(arg)));
            }
            return out;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection,
                String[] selectionArgs) {
            return 0;
        }
    }

    private static void resetLocalBroadcasts() {
        try {
            java.lang.reflect.Field instance =
                    android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static android.app.Application context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Logs in through the app's own LoginManager, as the password login screen does, and returns
     * the stand-in's record of that user.
     */
    public static User login(String phone, String password) {
        backend();
        final LoginResult[] result = new LoginResult[1];
        LoginManager.getInstance().login(context(), new IUiCallback<LoginResult>() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public void onPostExecute(LoginResult loginResult) {
                result[0] = loginResult;
            }

            @Override
            public void onCancelled() {
            }
        }, phone, password);
        waitUntil("the login to finish", () -> result[0] != null, 20000);
        if (!LoginManager.getInstance().isLoggedIn(context())) {
            throw new AssertionError("login refused for " + phone);
        }
        return sBackend.getState().findUser(phone);
    }

    /** Runs the main looper for the given time, letting background threads post their results. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    public static void waitUntil(String what, BooleanSupplier condition, long timeoutMillis) {
        waitUntil(what, condition, timeoutMillis, null);
    }

    /** As above; on a time-out the message also shows the text of the given screen. */
    public static void waitUntil(String what, BooleanSupplier condition, long timeoutMillis, Activity screen) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what
                        + (screen == null ? "" : "; the screen shows:\n" + visibleText(screen)));
            }
            idle(50);
        }
    }

    /** Waits for the activity to start another one, then creates and shows that one. */
    public static Activity next(Activity from, long timeoutMillis) {
        final Intent[] started = new Intent[1];
        waitUntil(from.getClass().getSimpleName() + " to start an activity", () -> {
            started[0] = shadowOf(from).getNextStartedActivity();
            return started[0] != null;
        }, timeoutMillis);
        return launch(started[0]);
    }

    /** The main screen's MINE tab, the entry with this id tapped; answers the screen it opens. */
    public static Activity fromMineTab(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(500);
        main.getTabHostHelper().getTabHost().setCurrentTabByTag("MINE");
        idle(500);
        main.findViewById(id).performClick();
        return next(main, 5000);
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle(200);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of every visible TextView on the screen, one per line. */
    public static String visibleText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                sb.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    /**
     * Taps the text, or the nearest clickable view around it (a list row, a button), once it shows
     * under the root; lists are scrolled back to their first row first, as a user does before
     * looking for one.
     */
    public static void tapText(View root, String text, long timeoutMillis) {
        try {
            waitUntil("\"" + text + "\" on screen", () -> {
                toTop(root);
                return findText(root, text) != null;
            }, timeoutMillis);
        } catch (AssertionError e) {
            StringBuilder shown = new StringBuilder();
            collect(root, shown);
            throw new AssertionError(e.getMessage() + "; the screen shows:\n" + shown, e);
        }
        View v = findText(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static void toTop(View v) {
        if (v instanceof ListView && ((ListView) v).getFirstVisiblePosition() > 0) {
            ((ListView) v).setSelection(0);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                toTop(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The visible TextView showing exactly this text, or null. */
    public static TextView findText(View view, String text) {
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

    /** The HTML of the page the web page screen loaded, as the stand-in serves it. */
    public static String pageHtml(Activity wap) throws Exception {
        String url = shadowOf((WebView) wap.findViewById(R.id.webViewShare)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static final Pattern BUTTON = Pattern.compile(
            "<button[^>]*data-message='([^']*)'[^>]*onclick=\"([^\"]*)\"[^>]*>([^<]*)</button>");

    /**
     * Presses the page's button showing the label. Robolectric runs no page script, so this posts
     * the button's message to the bridge object, as its script does.
     */
    public static void pressPageButton(Activity wap, String label) throws Exception {
        String html = pageHtml(wap);
        Matcher m = BUTTON.matcher(html);
        while (m.find()) {
            if (label.equals(unescape(m.group(3)))) {
                if (!unescape(m.group(2)).contains("GalsalorBridgeNative.postMessage(this.getAttribute('data-message'))")) {
                    throw new AssertionError(m.group(2));
                }
                postMessage(wap, unescape(m.group(1)));
                return;
            }
        }
        throw new AssertionError("no button " + label + " on the page:\n" + html);
    }

    /** Posts a message to the web page screen's bridge object, as the page's script does. */
    public static void postMessage(Activity wap, String message) throws Exception {
        Object bridge = shadowOf((WebView) wap.findViewById(R.id.webViewShare))
                .getJavascriptInterface("GalsalorBridgeNative");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, message);
        idle(100);
    }

    private static String unescape(String html) {
        return html.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&amp;", "&");
    }

    /** Lays the screen out at a phone's size and saves a picture of it. */
    public static void savePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
