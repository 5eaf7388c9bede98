/*
 * Drives the app under Robolectric against the local backend that AppDriver starts, and checks
 * four ways outside content reaches the app. These are messages a web page posts to the native
 * bridge, push broadcasts handed to the push receiver, a push URL extra on an ordinary screen, and
 * hot-fix patch downloads. Each test launches a real activity or calls a receiver or service
 * directly. It then reads the outcome from Robolectric shadows: loaded URLs, evaluated script,
 * toasts, dialogs, notifications and started intents. Pages are addressed by their path under the
 * backend's base URL.
 */
package com.galsalor.gbankerandroid.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.service.PatchDownloadIntentService;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.model.hotfix.PatchBean;
import com.galsalor.gbankerandroid.ui.MyJPushReceiver;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.ModifyPasswordActivity;
import com.galsalor.gbankerandroid.ui.umeng.UMengPushMessageActivity;
import com.galsalor.gbankerandroid.util.RepairBugUtil;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebPushAndPatchTest {

    @Before
    public void setUp() {
        // Runs before each test so that getBaseUrl() in page(), and the requests the screens make,
        // have a server to reach.
        AppDriver.backend();
    }

    private static String page(String name) {
        // For example, page("weekly") is the base URL followed by "page/weekly". Tests compare
        // loaded URLs with startsWith, so anything appended to the URL does not fail the check.
        return AppDriver.backend().getBaseUrl() + "page/" + name;
    }

    /** What the page's script posts to the bridge object the web view gives it. */
    private static void postFromPage(WebView web, String json) throws Exception {
        // The bridge is looked up under its registered name, and postMessage is invoked
        // reflectively as a page's script would call it. setAccessible lets the call go through
        // whatever the declaring class's access is.
        Object bridge = shadowOf(web).getJavascriptInterface("GalsalorBridgeNative");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        post.invoke(bridge, json);
        // The wait lets work that the handlers post to the looper, such as toasts and dialogs, run
        // before the test reads their effects.
        AppDriver.idle(200);
    }

    @Test
    public void wapPageFromTheStandInTalksThroughTheBridge() throws Exception {
        // This user's phone number is what the userInfo handler must withhold or reveal below.
        User u = More.loggedIn();
        Activity a = AppDriver.launch(new Intent(AppDriver.context(), GalsalorWapActivity.class)
                .putExtra("wapUrl", page("deposit-gold")));
        WebView web = a.findViewById(R.id.webViewShare);
        ShadowWebView shadow = shadowOf(web);
        String url = shadow.getLastLoadedUrl();
        assertTrue(url, url.startsWith(page("deposit-gold")));
        // Confirms the backend really serves the page, so a later failure points at the bridge
        // rather than a missing page.
        assertTrue(More.fetch(url).startsWith("200 "));
        // The page-finished callback is made by hand. The URL passed here decides what userInfo
        // answers, as the two calls below show.
        shadow.getWebViewClient().onPageFinished(web, url);

        // A showToast message shows its data's msg as a toast.
        postFromPage(web, "{\"handlerName\":\"showToast\",\"data\":{\"msg\":\"已加入稳赢金\"}}");
        assertEquals("已加入稳赢金", ShadowToast.getTextOfLatestToast());

        // The stand-in's address is none of the product's sites: such a page gets no session.
        postFromPage(web, "{\"handlerName\":\"userInfo\",\"callbackId\":\"cb0\"}");
        // The answer comes back as evaluated JavaScript that carries the callbackId. After the
        // backend's own URL it names cb0 but leaves out the phone.
        String js = shadow.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("cb0") && !js.contains(u.phone));
        // Once a product-site URL is reported as finished, the same request returns the phone.
        shadow.getWebViewClient().onPageFinished(web, "https://m.site-a.example/deposit-gold");
        postFromPage(web, "{\"handlerName\":\"userInfo\",\"callbackId\":\"cb1\"}");
        js = shadow.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("cb1") && js.contains(u.phone));

        postFromPage(web, "{\"handlerName\":\"apReport\",\"data\":{\"commentId\":\"C7\"}}");
        // apReport opens a list dialog, and a click on position 1 sends a comment/reportComment
        // request carrying the commentId.
        AlertDialog more = (AlertDialog) ShadowDialog.getLatestDialog();
        more.getListView().performItemClick(null, 1, 1);
        // The report reaches the backend asynchronously, so its comment log is polled for up to
        // ten seconds. The wait ends when the last entry names this user, the reportComment call
        // and C7.
        AppDriver.waitUntil("the report to reach the backend", () -> {
            List<String> c = More.state().more.comments;
            return !c.isEmpty() && c.get(c.size() - 1).contains(u.phone + ": comment/reportComment") && c.get(c.size() - 1).contains("C7");
        }, 10000);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openedPushNotificationOpensItsPage() {
        // The main screen is running when the notification is opened, and it is finished at the
        // end of the test.
        Activity main = AppDriver.launch(new Intent(AppDriver.context(), MainActivity.class));
        Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"" + page("weekly") + "\"}");
        // The receiver is called directly with an opened-notification broadcast whose extra JSON
        // carries the page URL.
        new MyJPushReceiver().onReceive(AppDriver.context(), opened);
        AppDriver.idle(300);
        Intent route = shadowOf(AppDriver.context()).getNextStartedActivity();
        assertNotNull("the push route started nothing", route);
        assertEquals("galsalor://page_home", route.getDataString());
        ResolveInfo target = AppDriver.context().getPackageManager().resolveActivity(route, 0);
        route.setClassName(AppDriver.context(), target.activityInfo.name);
        Activity home = AppDriver.launch(route);
        Activity wap = AppDriver.next(home, 5000);
        assertTrue(wap instanceof GalsalorWapActivity);
        String url = shadowOf((WebView) wap.findViewById(R.id.webViewShare)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(page("weekly")));
        main.finish();
    }

    @Test
    public void customPushMessageBecomesANotificationThatComesBackToTheReceiver() {
        // A custom message with a title, a text and a URL extra must turn into a notification.
        Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_TITLE, "金价提醒")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "金价已涨破300元/克")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"" + page("price") + "\"}");
        new MyJPushReceiver().onReceive(AppDriver.context(), message);
        NotificationManager nm = (NotificationManager) AppDriver.context().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // The notification posted last is the one built from this message.
        Notification n = all.get(all.size() - 1);
        assertEquals("金价提醒", n.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notification sends a notification-opened broadcast, and the manifest routes
        // that action back to MyJPushReceiver. That closes the loop tested in
        // openedPushNotificationOpensItsPage.
        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(JPushInterface.ACTION_NOTIFICATION_OPENED, click.getAction());
        List<ResolveInfo> receivers = AppDriver.context().getPackageManager().queryBroadcastReceivers(click, 0);
        assertEquals(MyJPushReceiver.class.getName(), receivers.get(0).activityInfo.name);
    }

    @Test
    public void pushIntentOpensTheUMengMessagePage() {
        // a screen on the push-aware base (ui.BaseActivity) opened with the push's page
        More.loggedIn();
        Activity login = AppDriver.launch(new Intent(AppDriver.context(), ModifyPasswordActivity.class)
                .putExtra("url", page("newcomer")));
        // The base activity reads the url extra and starts the message screen itself. The next
        // activity after the password screen must therefore be that screen, loading the URL.
        Activity push = AppDriver.next(login, 5000);
        assertTrue(push instanceof UMengPushMessageActivity);
        String url = shadowOf((WebView) push.findViewById(R.id.umeng_push_message_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(page("newcomer")));
    }

    @Test
    public void patchForThisVersionIsDownloadedOnce() throws Exception {
        Context ctx = AppDriver.context();
        // The bean describes patch 2 for app version 3.11.0 and where to download it. comparePath
        // decides from it whether to start the download service.
        PatchBean bean = new PatchBean();
        bean.setApp_v("3.11.0");
        bean.setPath_v("2");
        bean.setPatch_name("fix-2.apatch");
        bean.setPatch_url(AppDriver.backend().getBaseUrl() + "download/patch-3.11.0-2.apatch");
        RepairBugUtil.getInstance().comparePath(ctx, bean);
        // comparePath only starts the service. The test builds the service itself and invokes its
        // protected onHandleIntent by reflection, so the download runs synchronously here.
        Intent start = shadowOf(AppDriver.context()).getNextStartedService();
        assertEquals(PatchDownloadIntentService.class.getName(), start.getComponent().getClassName());
        PatchDownloadIntentService service = Robolectric.buildService(PatchDownloadIntentService.class, start).create().get();
        Method handle = PatchDownloadIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, start);
        // The patch is saved in the app's files directory under patch_name, holding exactly the
        // bytes the backend served.
        File patch = new File(ctx.getFilesDir(), "fix-2.apatch");
        assertEquals("GBANKER PATCH 3.11.0 2", new String(Files.readAllBytes(patch.toPath()), StandardCharsets.UTF_8));
        // the same patch again, or a patch for another version, is not fetched
        RepairBugUtil.getInstance().comparePath(ctx, bean);
        bean.setApp_v("3.10.0");
        bean.setPath_v("3");
        RepairBugUtil.getInstance().comparePath(ctx, bean);
        assertNull(shadowOf(AppDriver.context()).getNextStartedService());
    }
}
