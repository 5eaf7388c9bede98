package com.galsalor.gbankerandroid.price;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.widget.RemoteViews;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.GoldPrice;
import com.galsalor.gbankerandroid.backend.Ledger;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Clock;

/** Small helpers shared by the gold price tests. */
final class PriceSupport {

    private PriceSupport() {
    }

    /** Holds the backend's clock still, so the price does not move during a test. */
    static void freezeClock() {
        AppDriver.backend().getState().setNow(System.currentTimeMillis());
    }

    static void releaseClock() {
        AppDriver.backend().getState().setClock(Clock.systemUTC());
    }

    static BackendState state() {
        return AppDriver.backend().getState();
    }

    /** The backend's current price, fen per gram. */
    static long price() {
        return GoldPrice.at(state().now());
    }

    /** "276.15" for 27615 fen, as the screens show it. */
    static String yuan(long cents) {
        return Ledger.yuan(cents);
    }

    /** Taps a toolbar menu item, as a user taps the action. */
    static void tapMenu(Toolbar toolbar, int itemId) {
        toolbar.getMenu().performIdentifierAction(itemId, 0);
    }

    /**
     * Robolectric's widget manager drops updateAppWidget(ComponentName, ...), which the widget's
     * service and receiver use; this stands in for the system's widget service and applies such an
     * update to every placed widget of that provider, as a device does.
     */
    static void applyProviderUpdates(Context context) {
        final AppWidgetManager manager = AppWidgetManager.getInstance(context);
        try {
            Class<?> service = Class.forName("com.android.internal.appwidget.IAppWidgetService");
            Object host = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
                    (proxy, method, args) -> {
                        if ("updateAppWidgetProvider".equals(method.getName())) {
                            manager.updateAppWidget(manager.getAppWidgetIds((ComponentName) args[0]),
                                    (RemoteViews) args[1]);
                        }
                        Class<?> r = method.getReturnType();
                        return r == boolean.class ? Boolean.FALSE : r == int.class ? Integer.valueOf(0) : null;
                    });
            Field field = AppWidgetManager.class.getDeclaredField("mService");
            field.setAccessible(true);
            field.set(manager, host);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
