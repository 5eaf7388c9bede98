/*
 * Tests the messages, about, feedback, help pages and MINE-tab screens against the backend state,
 * under Robolectric. Most tests create a fresh user with More.loggedIn, add messages, coupons or
 * content to the backend objects directly, then drive the screens and assert both the UI and those
 * objects. Web pages are checked in two steps: loaded reads the URL a WebView was given through
 * its shadow, and assertServed requires that URL to sit under the gbanker.baseUrl system property
 * and fetches it for real. mineTab reaches the MINE tab through the welcome screen, which needs
 * the first-run flag cleared and the home tab's prompt texts stored first.
 */
package com.galsalor.gbankerandroid.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.Content;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.PostMessage;
import com.galsalor.gbankerandroid.model.banner.Banner;
import com.galsalor.gbankerandroid.model.notice.Information;
import com.galsalor.gbankerandroid.ui.about.AboutUsActivity;
import com.galsalor.gbankerandroid.ui.about.FAQActivity;
import com.galsalor.gbankerandroid.ui.about.FeedbackActivity;
import com.galsalor.gbankerandroid.ui.about.MediaReportActivity;
import com.galsalor.gbankerandroid.ui.banner.BannerDetailActivity;
import com.galsalor.gbankerandroid.ui.ceopermission.CEOPermissonActivity;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.im.ImActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.mygift.MyGiftActivity;
import com.galsalor.gbankerandroid.ui.notice.NoticeListActivity;
import com.galsalor.gbankerandroid.ui.postmessage.PostMessageWebActivity;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;
import com.galsalor.gbankerandroid.ui.view.notice.InformationListItem;
import com.galsalor.gbankerandroid.ui.WelcomeActivity;
import com.galsalor.gbankerandroid.util.PromptInfoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class MessagesAndHelpTest {

    @Before
    public void setUp() {
        // The returned backend is discarded; the call only makes sure it is obtained before any
        // screen in the test is built.
        AppDriver.backend();
    }

    private static String loaded(Activity a, int webViewId) {
        return shadowOf((WebView) a.findViewById(webViewId)).getLastLoadedUrl();
    }

    /** The page the web view loaded is on the host the base URL setting names, which serves it. */
    private static void assertServed(String url, String title) throws Exception {
        // The URL is the failure message, and it must be followed by a slash after the base URL,
        // not merely share a prefix.
        assertTrue(url, url.startsWith(System.getProperty("gbanker.baseUrl") + "/"));
        String page = More.fetch(url);
        // More.fetch returns "status body", so a "200 " prefix means HTTP 200 and the body must
        // contain the page title.
        assertTrue(page, page.startsWith("200 ") && page.contains(title));
    }

    /**
     * From the launcher (not a first run) to the MAIN screen, on its MINE tab once the home tab
     * has stored the prompt texts.
     */
    private static MainActivity mineTab() {
        // The first-run flag is set before the welcome screen is built, since the screen is set up
        // at once on the next line.
        LoginManager.getInstance().setFirstIn(AppDriver.context(), false);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Waits up to 20000 for the welcome screen to start the next activity; anything but
        // MainActivity fails the cast.
        MainActivity main = (MainActivity) AppDriver.next(welcome, 20000);
        // Robolectric's TabHost selects no tab when tabs are added, as a device does: HOME first
        main.getTabHostHelper().getTabHost().setCurrentTab(0);
        // Switching to MINE before the prompt texts exist would leave them unset, so this waits
        // for the QQ/WeChat prompt to be non-empty.
        AppDriver.waitUntil("the prompt texts", () -> !PromptInfoHelper.getQqWechatPrompt(main).isEmpty(), 20000);
        main.getTabHostHelper().getTabHost().setCurrentTabByTag("MINE");
        AppDriver.idle(500);
        return main;
    }

    /** The MINE tab's message icon opens the messages; one opens its own page and is read. */
    @Test
    public void readingMyMessagesMarksThemRead() throws Exception {
        User u = More.loggedIn();
        // A new user already has the welcome message at index 0, so this message is index 1 in the
        // checks below.
        u.messages.add(new User.Message(More.state().nextId("M"), "黄金到账通知", "您的红包黄金已到账", More.state().now()));
        MainActivity main = mineTab();
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.my_toolbar);
        // Every ImageButton in the toolbar is clicked, the message icon among them; the next
        // activity must then be the notice list.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Activity a = AppDriver.next(main, 5000);
        assertTrue(a instanceof NoticeListActivity);
        More.waitText(a, "黄金到账通知");
        More.tapRow(a.getWindow().getDecorView(), "黄金到账通知");
        Activity page = AppDriver.next(a, 5000);
        assertTrue(page instanceof GalsalorWapActivity);
        // The page must carry this message's title and text and not the welcome message's content,
        // so each message has its own page.
        String shown = More.fetch(loaded(page, R.id.webViewShare));
        assertTrue(shown, shown.startsWith("200 ") && shown.contains("<h1>黄金到账通知</h1>")
                && shown.contains("您的红包黄金已到账") && !shown.contains(u.messages.get(0).content));
        // Opening one message marks only it read; the welcome message stays unread until the
        // read-all menu action.
        AppDriver.waitUntil("the message to be read", () -> u.messages.get(1).read, 10000);
        assertTrue(!u.messages.get(0).read);
        // The menu handler is called directly with a RoboMenuItem, as no menu is shown.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_read_all));
        More.waitToast("已全部标为已读");
        assertTrue(u.messages.get(0).read);
    }

    /** An information row with a link opens the link when tapped and reports the message read. */
    @Test
    public void tappingAnInformationRowOpensItsLinkAndReadsIt() {
        User u = More.loggedIn();
        User.Message m = new User.Message(More.state().nextId("M"), "黄金到账通知", "您的红包黄金已到账", More.state().now());
        u.messages.add(m);
        // The row is built and clicked by hand, outside the list's adapter, with a wapUrl under
        // the base URL plus "/page/message-" and the id.
        Activity a = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        Information info = new Information();
        info.setId(m.id);
        info.setWapUrl(System.getProperty("gbanker.baseUrl") + "/page/message-" + m.id);
        InformationListItem row = new InformationListItem(a);
        row.setDate(info);
        row.performClick();
        assertTrue(AppDriver.next(a, 5000) instanceof GalsalorWapActivity);
        // The read flag is set in the backend, which is why the test polls the User.Message
        // object.
        AppDriver.waitUntil("the message to be read", () -> m.read, 10000);
    }

    /** MINE, settings, about: the QQ group, WeChat account and email rows show their values. */
    @Test
    public void aboutUsShowsTheContactsInTheirRows() {
        More.loggedIn();
        MainActivity main = mineTab();
        ((Toolbar) main.findViewById(R.id.my_toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        Activity settings = AppDriver.next(main, 5000);
        settings.findViewById(R.id.settings_about_us).performClick();
        Activity about = AppDriver.next(settings, 5000);
        assertTrue(about instanceof AboutUsActivity);
        // Each row's summary must hold the value the backend serves for QQ group, WeChat account
        // and email.
        assertEquals("345678901", ((SettingRowView) about.findViewById(R.id.about_us_qq_group)).getSummary());
        assertEquals("黄金钱包", ((SettingRowView) about.findViewById(R.id.about_us_wechat_num)).getSummary());
        assertEquals("service@goldsite.example", ((SettingRowView) about.findViewById(R.id.about_us_email)).getSummary());
    }

    @Test
    public void aboutUsFindsTheNewVersionAndItsPackage() throws Exception {
        // Saved so the finally block can restore it, keeping later tests on the original version
        // even if an assertion fails.
        Content.AppVersion current = More.state().appVersion;
        Activity a = AppDriver.launch(new Intent(AppDriver.context(), AboutUsActivity.class));
        a.findViewById(R.id.about_us_app_update).performClick();
        // With the current version the check shows the up-to-date dialog, which is dismissed with
        // its confirm button.
        More.tap(More.waitDialog("当前已经是最新版本").getWindow().getDecorView(), "确定");
        // A newer version, 3.12.0, is set only now, so the second check finds an update.
        More.state().appVersion = new Content.AppVersion("3.12.0", "新增黄金红包", 1024, "3.0.0");
        try {
            a.findViewById(R.id.about_us_app_update).performClick();
            More.tap(More.waitDialog("发现新版本 V3.12.0").getWindow().getDecorView(), "立即更新");
            // The update button starts an ACTION_VIEW intent whose data URL must serve the 3.12.0
            // package text.
            Intent download = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            String got = More.fetch(download.getDataString());
            assertTrue(got, got.startsWith("200 GBANKER APK 3.12.0"));
        } finally {
            More.state().appVersion = current;
        }
    }

    @Test
    public void feedbackReachesTheBackend() {
        User u = More.loggedIn();
        Activity a = AppDriver.launch(new Intent(AppDriver.context(), FeedbackActivity.class));
        a.findViewById(R.id.feedback_submit).performClick();
        // Submitting an empty form puts this error on the content field instead of sending
        // anything.
        assertEquals("请输入反馈内容", ((EditText) a.findViewById(R.id.feedback_content)).getError().toString());
        More.type(a, R.id.feedback_content, "希望增加金价走势提醒");
        a.findViewById(R.id.feedback_submit).performClick();
        More.waitToast("提交成功，感谢您的反馈");
        // After a successful submit the screen finishes, and the backend stores the entry as the
        // user's phone, a colon and the text.
        assertTrue(a.isFinishing());
        assertTrue(More.state().more.feedback.contains(u.phone + ": 希望增加金价走势提醒"));
    }

    @Test
    public void helpPagesComeFromTheStandIn() throws Exception {
        More.loggedIn();
        Activity faq = AppDriver.launch(new Intent(AppDriver.context(), FAQActivity.class));
        assertServed(loaded(faq, R.id.faq_webview), "常见问题");
        Activity media = AppDriver.launch(new Intent(AppDriver.context(), MediaReportActivity.class));
        assertServed(loaded(media, R.id.media_report_webview), "媒体报道");
        Banner banner = new Banner();
        // getBaseUrl() is joined to the path with no slash; the resulting page must be served and
        // contain the classroom title.
        banner.setUrl(AppDriver.backend().getBaseUrl() + "page/school");
        Activity detail = AppDriver.launch(new Intent(AppDriver.context(), BannerDetailActivity.class)
                .putExtra("banner", Parcels.wrap(banner)));
        assertServed(loaded(detail, R.id.banner_detail_webview), "黄金知识课堂");
        PostMessage message = new PostMessage("金价周报", AppDriver.backend().getBaseUrl() + "page/weekly", "1", false);
        Activity post = AppDriver.launch(new Intent(AppDriver.context(), PostMessageWebActivity.class)
                .putExtra("message", Parcels.wrap(message)));
        assertServed(loaded(post, R.id.post_message_webview), "金价周报");
    }

    @Test
    public void customerServiceTabShowsTheDiscoverPage() throws Exception {
        Activity main = AppDriver.launch(new Intent(AppDriver.context(), MainActivity.class));
        ((MainActivity) main).getTabHostHelper().getTabHost().setCurrentTab(2);
        AppDriver.idle(500);
        More.waitText(main, "发现");
        assertServed(shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl(), "发现");
    }

    /** The MINE tab's vouchers (each described by what it is for), gifts and help page. */
    @Test
    public void mineTabOpensMyVouchersGiftsAndTheHelpPage() throws Exception {
        User u = More.loggedIn();
        // Both vouchers end 86_400_000 after the backend's now().
        long end = More.state().now() + 86_400_000L;
        u.coupons.add(new User.Coupon(More.state().nextId("D"), "2", "提金抵扣券", 500, end));
        u.coupons.add(new User.Coupon(More.state().nextId("D"), "3", "稳赢金加息券", 50, end));
        Activity main = AppDriver.launch(new Intent(AppDriver.context(), MainActivity.class));
        ((MainActivity) main).getTabHostHelper().getTabHost().setCurrentTab(3);
        AppDriver.idle(500);
        main.findViewById(R.id.mine_deductible).performClick();
        Activity vouchers = AppDriver.next(main, 5000);
        ListView list = (ListView) vouchers.findViewById(R.id.my_deductible_listview);
        // Three rows are expected, the new user's voucher plus the two added; header and footer
        // views are subtracted from the adapter count.
        AppDriver.waitUntil("the vouchers", () -> list.getAdapter() != null && list.getAdapter().getCount()
                - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3, 10000, vouchers);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView is asked for every position, headers included, and the visible texts of all
            // rows are joined.
            rows.append(More.texts(list.getAdapter().getView(i, null, list)));
        }
        String text = rows.toString();
        assertTrue(text, text.contains("买金时抵扣10.00元") && text.contains("限买金"));
        // The voucher valued 500 shows as 5.00 and the one valued 50 as +0.50%, so both are shown
        // divided by 100.
        assertTrue(text, text.contains("提取实物金时抵扣5.00元费用") && text.contains("限提金"));
        assertTrue(text, text.contains("转入稳赢金时年化收益率+0.50%") && text.contains("限稳赢金"));
        // The MINE tab stays clickable after the vouchers screen opens, so gifts and help are
        // opened from it in turn.
        main.findViewById(R.id.mine_gift).performClick();
        assertTrue(AppDriver.next(main, 5000) instanceof MyGiftActivity);
        main.findViewById(R.id.mine_feedback).performClick();
        Activity help = AppDriver.next(main, 5000);
        assertServed(loaded(help, R.id.webViewShare), "帮助与反馈");
    }

    @Test
    public void ceoPermissionTogglesAndTheChatScreenOpens() {
        Activity a = AppDriver.launch(new Intent(AppDriver.context(), CEOPermissonActivity.class));
        View closeTime = a.findViewById(R.id.close_time_ll);
        // The close-time section starts hidden, is shown by "开启" and is hidden again by "手动关闭".
        assertTrue(!closeTime.isShown());
        More.tap(a.getWindow().getDecorView(), "开启");
        assertTrue(closeTime.isShown());
        More.tap(a.getWindow().getDecorView(), "手动关闭");
        assertTrue(!closeTime.isShown());
        Activity about = AppDriver.launch(new Intent(AppDriver.context(), AboutUsActivity.class));
        // The about screen's chat row must open ImActivity.
        about.findViewById(R.id.about_us_im).performClick();
        assertTrue(AppDriver.next(about, 5000) instanceof ImActivity);
    }
}
