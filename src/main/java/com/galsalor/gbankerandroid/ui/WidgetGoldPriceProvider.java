/*
 * Drives a home-screen gold price widget from one shared static RemoteViews built from the gold
 * price notification layout. onUpdate calls updateAppWidget for each widget id. That call rebuilds
 * the views with their click targets, pushes them to the widget and registers a local receiver for
 * GOLD_PRICE_CHANGED broadcasts. Every broadcast through onReceive then reapplies the shared views
 * to all placed widgets, and the click action also opens the purchase deep link. A static flag
 * tracks whether a widget exists, and deleting or disabling the widget stops GoldPriceService.
 */
package com.galsalor.gbankerandroid.ui;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.RemoteViews;

import com.galsalor.gbankerandroid.R;

/**
 * Implementation of App Widget functionality.
 */
public class WidgetGoldPriceProvider extends AppWidgetProvider {

    /**
     * Created lazily in updateAppWidget and registered for local price-change broadcasts; it is an
     * instance field, so each provider instance keeps its own receiver.
     */
    private BroadcastReceiver mPriceReceiver;
    private static final String CLICK_NAME_ACTION = "com.galsalor.gbankerandroid.action.widget.click";
    /**
     * Shared by all widget ids: updateAppWidget replaces it, onReceive creates a bare one if none
     * exists yet, and every broadcast pushes it to all widgets.
     */
    private static RemoteViews rv;
    /**
     * Starts true, becomes false after any updateAppWidget call, and is set back to true by
     * onDeleted and onDisabled.
     */
    private static boolean isDeleted = true;

    public static boolean isDeleted(){
        return isDeleted;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        final int N = appWidgetIds.length;
        // Each call rebuilds the shared views, so after the loop rv holds the views built for the
        // last id.
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass dispatches to onUpdate, onDeleted and so on first, so any views built
        // there are already in rv when the lines below run.
        super.onReceive(context, intent);

        // Covers a broadcast that arrives before any updateAppWidget in this process; this bare
        // layout carries no click intents.
        if (rv == null){
            rv = new RemoteViews(context.getPackageName(), R.layout.view_gold_price_notification);
        }

        // Only this action opens the purchase page; every other action goes straight to the
        // refresh below.
        if (intent.getAction().equals(CLICK_NAME_ACTION)){
            Intent viewIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("galsalor://page_purchasegold"));
            // NEW_TASK is required because a receiver context, not an activity, starts this
            // activity.
            viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            viewIntent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(viewIntent);
        }

        AppWidgetManager appWidgetManger= AppWidgetManager.getInstance(context);
        // Every placed instance gets the same views, whichever widget the broadcast concerned.
        int[] appIds=appWidgetManger.getAppWidgetIds(new ComponentName(context, WidgetGoldPriceProvider.class));
        appWidgetManger.updateAppWidget(appIds, rv);
    }

    public void updateAppWidget(Context context, AppWidgetManager appWidgeManger,
                                int appWidgetId) {

        if (mPriceReceiver == null){
            mPriceReceiver = new AlarmManagerBroadcastReceiver();
        }

        // Replaces the shared views so that later onReceive refreshes keep these click intents.
        rv = new RemoteViews(context.getPackageName(), R.layout.view_gold_price_notification);
        rv.setOnClickPendingIntent(R.id.notify_btn_buy, getNotifyIntent(context, "galsalor://page_purchasegold"));
        rv.setOnClickPendingIntent(R.id.notify_btn_sell, getNotifyIntent(context, "galsalor://page_sale"));

        Intent intentClick = new Intent(context, GoldPriceService.class);
        intentClick.setAction("com.galsalor.gbankerandroid.action.START_PRICE_MONITORING");
        // Request code 0 with no flags means every call yields the same PendingIntent for this
        // service intent.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0 ,intentClick, 0);
        rv.setOnClickPendingIntent(R.id.ll_notifyTitle, pendingIntent);

        // Instruct the widget manager to update the widget
        appWidgeManger.updateAppWidget(appWidgetId, rv);

        // Registered with LocalBroadcastManager, so only senders inside this app process reach the
        // receiver.
        LocalBroadcastManager.getInstance(context).registerReceiver(mPriceReceiver, new IntentFilter("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));

        isDeleted = false;
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Runs whenever any instance is removed, and stops the price service even if other
        // instances remain.
        isDeleted = true;
        GoldPriceService.stopGoldPriceService(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        // Unregisters whatever receiver this provider instance holds.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mPriceReceiver);
        isDeleted = true;
        GoldPriceService.stopGoldPriceService(context);
    }

    private static PendingIntent getNotifyIntent(Context context, String uri){

        Intent intent = new Intent("com.galsalor.gbankerandroid.action.OPEN_ASSIGN_ACTIVITY");
        intent.putExtra("OPEN_URL", uri);
        intent.setPackage(context.getPackageName());
        // The buy and sell intents differ only in the OPEN_URL extra, so each target gets its own
        // request code to stay a separate PendingIntent; FLAG_UPDATE_CURRENT refreshes the extra.
        return PendingIntent.getBroadcast(context, uri.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
