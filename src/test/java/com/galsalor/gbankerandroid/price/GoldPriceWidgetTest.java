/*
 * Checks the home-screen price widget and the ongoing price notification under Robolectric with a
 * frozen backend clock. The widget test follows one widget through its life. A tap starts
 * GoldPriceService, which fetches the price into the widget, and the buy button broadcasts a
 * route. A delete broadcast then marks the provider deleted, and the next service run leaves
 * monitoring off and the placeholder text showing. Started services do not run by themselves here,
 * so runService builds each one and delivers its start command by hand.
 */
package com.galsalor.gbankerandroid.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;
import com.galsalor.gbankerandroid.ui.GoldPriceService;
import com.galsalor.gbankerandroid.ui.WidgetGoldPriceProvider;
import com.galsalor.gbankerandroid.util.NotificationGoldPriceHelper;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class GoldPriceWidgetTest {

    private Context mContext;

    @Before
    public void setUp() {
        AppDriver.backend();
        PriceSupport.freezeClock();
        // Monitoring is stopped before each test, so only the test's own actions fetch a price.
        GoldPriceManager.getInstance().stopPriceMonitoring();
        mContext = AppDriver.context();
    }

    @After
    public void tearDown() {
        GoldPriceManager.getInstance().stopPriceMonitoring();
        PriceSupport.releaseClock();
    }

    @Test
    public void widgetShowsTheLivePriceWhileItsServiceRunsAndStopsWhenRemoved() {
        PriceSupport.applyProviderUpdates(mContext);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(mContext));
        int id = widgets.createWidget(WidgetGoldPriceProvider.class, R.layout.view_gold_price_notification);
        // isDeleted is a static flag on the provider, and it reads false while the new widget
        // exists.
        assertFalse(WidgetGoldPriceProvider.isDeleted());

        // A tap on the price starts the price service, which fetches the price into the widget.
        widgets.getViewFor(id).findViewById(R.id.ll_notifyTitle).performClick();
        // The tap only records a started service, and runService actually runs it.
        runService(shadowOf(AppDriver.context()).getNextStartedService());
        String price = PriceSupport.yuan(PriceSupport.price()) + "元/克";
        AppDriver.waitUntil("the widget to show " + price, () -> price.equals(priceText(widgets, id)), 20000);

        // The buy button goes to the purchase page through the app's route receiver.
        widgets.getViewFor(id).findViewById(R.id.notify_btn_buy).performClick();
        List<Intent> sent = shadowOf(AppDriver.context()).getBroadcastIntents();
        // The broadcast sent last is the one from the buy tap.
        Intent route = sent.get(sent.size() - 1);
        assertEquals("com.galsalor.gbankerandroid.action.OPEN_ASSIGN_ACTIVITY", route.getAction());
        assertEquals("galsalor://page_purchasegold", route.getStringExtra("OPEN_URL"));

        // Removing the widget stops the service's price updates.
        Intent deleted = new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED);
        deleted.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        new WidgetGoldPriceProvider().onReceive(mContext, deleted);
        assertTrue(WidgetGoldPriceProvider.isDeleted());
        // The delete broadcast started the service again. After that run, monitoring must be off
        // and the widget must show the placeholder text.
        runService(shadowOf(AppDriver.context()).getNextStartedService());
        assertFalse(GoldPriceManager.getInstance().isRuning());
        assertEquals("点击获取", priceText(widgets, id));
    }

    @Test
    public void priceNotificationStaysUntilCancelled() {
        GoldPriceManager.getInstance().forceRefreshPriceNow(mContext);
        // The notification shows the cached price, so the test waits until a forced refresh has
        // filled the cache with a positive value.
        AppDriver.waitUntil("a cached price", () -> GoldPriceManager.getInstance().getGoldPriceFromCache(mContext) > 0, 20000);
        NotificationGoldPriceHelper.displayCustomNotify(mContext);
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getNotification(NotificationGoldPriceHelper.NOTIFY_ID);
        // FLAG_NO_CLEAR keeps the user from clearing the notification, so it lasts until
        // cancelNotification removes it.
        assertTrue((shown.flags & Notification.FLAG_NO_CLEAR) != 0);
        // The notification's RemoteViews are inflated so the shown text can be read.
        View content = shown.contentView.apply(mContext, null);
        String price = PriceSupport.yuan(GoldPriceManager.getInstance().getGoldPriceFromCache(mContext));
        assertEquals(price, ((TextView) content.findViewById(R.id.notify_tv_widget_glod_price)).getText().toString());

        NotificationGoldPriceHelper.cancelNotification(mContext);
        assertNull(shadowOf(manager).getNotification(NotificationGoldPriceHelper.NOTIFY_ID));
    }

    private static void runService(Intent intent) {
        assertEquals(GoldPriceService.class.getName(), intent.getComponent().getClassName());
        // The intent is delivered with no flags and start id 1. The idle lets the service's fetch
        // post its result.
        Robolectric.buildService(GoldPriceService.class, intent).create().startCommand(0, 1);
        AppDriver.idle(200);
    }

    private static String priceText(ShadowAppWidgetManager widgets, int id) {
        return ((TextView) widgets.getViewFor(id).findViewById(R.id.notify_tv_widget_glod_price)).getText().toString();
    }
}
