/*
 * Starts and stops gold price monitoring on request and keeps the widget text in step. A start
 * action shows an updating message on WidgetGoldPriceProvider's widget, starts GoldPriceManager if
 * it is not running, and re-registers a local receiver for price-change broadcasts. A stop action
 * halts the manager and shows a tap-to-fetch message. onDestroy also stops monitoring and
 * unregisters the receiver, and stopGoldPriceService sends the stop action from any Context.
 */
package com.galsalor.gbankerandroid.ui;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.RemoteViews;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;

public class GoldPriceService extends Service {

    private BroadcastReceiver mPriceReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Intents without an action are ignored, and so is the null intent that a restarted
        // service can receive.
        if (intent != null && intent.getAction() != null) {

            // The receiver is created once and reused, so the unregister and register calls below
            // act on the same instance.
            if (mPriceReceiver == null) {
                mPriceReceiver = new AlarmManagerBroadcastReceiver();
            }
            if (intent.getAction().equals("com.galsalor.gbankerandroid.action.START_PRICE_MONITORING")) {
                if (!GoldPriceManager.getInstance().isRuning()) {
                    RemoteViews updateViews = new RemoteViews(getPackageName(), R.layout.view_gold_price_notification);
                    updateViews.setTextViewText(R.id.notify_tv_widget_glod_price, "正在更新...");
                    updateAppWidget(updateViews);
                    GoldPriceManager.getInstance().startPriceMonitoring(this);
                }
                // Registration happens on every start action, including when monitoring was
                // already running; any earlier registration is removed first.
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mPriceReceiver);
                LocalBroadcastManager.getInstance(this).registerReceiver(mPriceReceiver,
                        new IntentFilter("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));
            } else if (intent.getAction().equals("com.galsalor.gbankerandroid.action.STOP_PRICE_MONITORING")) {
                GoldPriceManager.getInstance().stopPriceMonitoring();
                RemoteViews updateViews = new RemoteViews(getPackageName(), R.layout.view_gold_price_notification);
                updateViews.setTextViewText(R.id.notify_tv_widget_glod_price, "点击获取");
                updateAppWidget(updateViews);
            }
        }
        // The restart behaviour is whatever Service returns by default, since no mode is chosen
        // here.
        return super.onStartCommand(intent, flags, startId);
    }


    private void updateAppWidget(RemoteViews updateViews) {

        ComponentName thiswidget = new ComponentName(this, WidgetGoldPriceProvider.class);
        AppWidgetManager manager = AppWidgetManager.getInstance(this);
        manager.updateAppWidget(thiswidget, updateViews);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Stopping here covers a service that is destroyed without ever getting a stop action.
        GoldPriceManager.getInstance().stopPriceMonitoring();
        if (mPriceReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mPriceReceiver);
        }
    }

    public static void stopGoldPriceService(Context context) {
        Intent intent = new Intent(context, GoldPriceService.class);
        intent.setAction("com.galsalor.gbankerandroid.action.STOP_PRICE_MONITORING");
        context.startService(intent);
    }
}
