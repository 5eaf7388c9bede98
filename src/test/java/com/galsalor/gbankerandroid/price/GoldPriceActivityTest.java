/*
 * Checks the gold price screens under Robolectric against the local backend with a frozen clock,
 * so PriceSupport.price() gives the price the server quotes at that fixed time. The refresh tests
 * stop the background monitor, move the clock a minute forward and tap a refresh control, so the
 * later price can only arrive through that tap. Other tests cover login gating of selling and
 * reminders, the info page's share item, and the bridge's startApp call, which only the price page
 * may use. tearDown stops monitoring and releases the clock, so neither a running timer nor frozen
 * time carries into the next test.
 */
package com.galsalor.gbankerandroid.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;
import com.galsalor.gbankerandroid.ui.LoginActivity;
import com.galsalor.gbankerandroid.ui.goldpriceinfo.GoldPriceActivity;
import com.galsalor.gbankerandroid.ui.goldpriceinfo.GoldPriceInfoActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.main.fragment.InvestFragment;
import com.galsalor.gbankerandroid.ui.priceremind.PriceRemindActivity;
import com.galsalor.gbankerandroid.ui.sellgold.SellGoldActivity;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoldPriceActivityTest {

    @Before
    public void setUp() {
        AppDriver.backend();
        // With the clock frozen, the backend's price stays fixed until a test moves time on with
        // setNow.
        PriceSupport.freezeClock();
    }

    @After
    public void tearDown() {
        // The price manager is a singleton, and its monitoring would otherwise keep running into
        // the next test.
        GoldPriceManager.getInstance().stopPriceMonitoring();
        PriceSupport.releaseClock();
    }

    @Test
    public void priceScreenShowsTheLivePriceAndTheChartPage() {
        Activity screen = AppDriver.launch(new Intent(AppDriver.context(), GoldPriceActivity.class));
        // yuan() formats a price in fen the way the screen shows it. The first fetch gets up to
        // twenty seconds to appear.
        String price = PriceSupport.yuan(PriceSupport.price());
        AppDriver.waitUntil("the price " + price, () -> AppDriver.visibleText(screen).contains(price), 20000);
        WebView chart = (WebView) screen.findViewById(R.id.frag_price_webview);
        // The chart comes from a page whose path ends in /app/price/index.html.
        assertTrue(shadowOf(chart).getLastLoadedUrl().endsWith("/app/price/index.html"));

        // A tap on the refresh icon asks the server again after the spin and hands the new price
        // to the title. (Robolectric's TextSwitcher writes into the child it then hides, so the
        // title's children are read rather than what is visible.)
        GoldPriceManager.getInstance().stopPriceMonitoring();
        // With monitoring stopped, no scheduled fetch can deliver the later price in place of the
        // tap. The clock then moves 60000 ms on, so the backend quotes its price for that later
        // time.
        PriceSupport.state().setNow(PriceSupport.state().now() + 60000);
        String later = PriceSupport.yuan(PriceSupport.price());
        screen.findViewById(R.id.gold_price_refresh).performClick();
        ViewGroup title = (ViewGroup) screen.findViewById(R.id.gold_price_title);
        AppDriver.waitUntil("the refreshed price " + later, () -> {
            // Each child is compared for an exact match, whereas anyChildShows accepts a
            // substring.
            for (int i = 0; i < title.getChildCount(); i++) {
                if (((TextView) title.getChildAt(i)).getText().toString().equals(later)) {
                    return true;
                }
            }
            return false;
        }, 20000);
    }

    @Test
    public void investTabRefreshAsksForThePriceAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        InvestFragment invest = new InvestFragment();
        // commitNow attaches the fragment synchronously, so getView() is available on the
        // following lines.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, invest).commitNow();
        GoldPriceManager.getInstance().stopPriceMonitoring();
        // The idle lets pending main-thread work settle before the clock moves.
        AppDriver.idle(500);
        PriceSupport.state().setNow(PriceSupport.state().now() + 60000);
        String later = PriceSupport.yuan(PriceSupport.price());
        invest.getView().findViewById(R.id.invest_menu_price_refresh).performClick();
        ViewGroup title = (ViewGroup) invest.getView().findViewById(R.id.invest_price_title);
        AppDriver.waitUntil("the refreshed price " + later, () -> anyChildShows(title, later), 20000);
    }

    @Test
    public void homeRefreshAsksForThePriceAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 0 holds the home view with the home_bug_gold_* ids used below.
        main.getTabHostHelper().getTabHost().setCurrentTab(0);
        String price = PriceSupport.yuan(PriceSupport.price());
        AppDriver.waitUntil("the price " + price, () -> AppDriver.visibleText(main).contains(price), 20000);
        GoldPriceManager.getInstance().stopPriceMonitoring();
        PriceSupport.state().setNow(PriceSupport.state().now() + 60000);
        String later = PriceSupport.yuan(PriceSupport.price());
        main.findViewById(R.id.home_bug_gold_price_refresh).performClick();
        ViewGroup myPrice = (ViewGroup) main.findViewById(R.id.home_bug_gold_my_price_tv);
        AppDriver.waitUntil("the refreshed price " + later, () -> anyChildShows(myPrice, later), 20000);
    }

    /** Robolectric's TextSwitcher writes into the child it then hides, so each child is read. */
    private static boolean anyChildShows(ViewGroup switcher, String text) {
        for (int i = 0; i < switcher.getChildCount(); i++) {
            if (((TextView) switcher.getChildAt(i)).getText().toString().contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void buySellAndRemindAskForALoginFirst() {
        Activity screen = AppDriver.launch(new Intent(AppDriver.context(), GoldPriceActivity.class));
        screen.findViewById(R.id.price_sell_gold).performClick();
        // While logged out, both the sell button and the reminder menu item lead to the login
        // screen.
        assertTrue(AppDriver.next(screen, 5000) instanceof LoginActivity);
        PriceSupport.tapMenu((Toolbar) screen.findViewById(R.id.gold_price_toolbar), R.id.action_gold_price_remind);
        assertTrue(AppDriver.next(screen, 5000) instanceof LoginActivity);

        // After login the same taps reach their own screens. Selling is read from the intent the
        // activity started, and the reminder from the next launched activity.
        AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
        screen.findViewById(R.id.price_sell_gold).performClick();
        assertEquals(SellGoldActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        PriceSupport.tapMenu((Toolbar) screen.findViewById(R.id.gold_price_toolbar), R.id.action_gold_price_remind);
        assertTrue(AppDriver.next(screen, 5000) instanceof PriceRemindActivity);
    }

    @Test
    public void infoPageLoadsItsUrlAndOffersSharingWhenThePageAllowsIt() {
        Activity screen = AppDriver.launch(new Intent(AppDriver.context(), GoldPriceActivity.class));
        String url = AppDriver.backend().getBaseUrl() + "page/weekly";
        // The info screen's own launcher takes the page URL.
        GoldPriceInfoActivity.startActivity(screen, url);
        GoldPriceInfoActivity info = (GoldPriceInfoActivity) AppDriver.next(screen, 5000);
        WebView page = (WebView) info.findViewById(R.id.gpi_webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(url));
        View share = info.findViewById(R.id.action_share);
        // Sharing stays hidden until the page reports that it may be shared.
        assertEquals(View.GONE, share.getVisibility());
        // the page answers the app's isCanShare() through the "android" bridge
        info.setValue("isCanShare", "true");
        AppDriver.idle(100);
        assertEquals(View.VISIBLE, share.getVisibility());
    }

    /** The chart page opens the app's screens through startApp; a page of another site it leads to cannot. */
    @Test
    public void onlyThePricePageStartsScreens() throws Exception {
        Activity screen = AppDriver.launch(new Intent(AppDriver.context(), GoldPriceActivity.class));
        WebView chart = (WebView) screen.findViewById(R.id.frag_price_webview);
        Object bridge = shadowOf(chart).getJavascriptInterface("GalsalorBridgeNative");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        // The message names the app's package and the reminder screen's class as the screen to
        // open.
        String startApp = "{\"handlerName\":\"startApp\",\"data\":{\"packageName\":\"com.galsalor.gbankerandroid\","
                + "\"pageName\":\"" + PriceRemindActivity.class.getName() + "\"}}";
        post.invoke(bridge, startApp);
        AppDriver.idle(100);
        // Posted while the price page is loaded, the call starts the reminder screen.
        assertEquals(PriceRemindActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // After another site's URL is loaded, the same message must start nothing.
        chart.loadUrl("https://news.example/gold");
        post.invoke(bridge, startApp);
        AppDriver.idle(100);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
