package com.galsalor.gbankerandroid.ui;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.util.StringHelper;

/**
 * Receives the local GOLD_PRICE_CHANGED broadcasts for the gold price widget and writes the new
 * price into every placed WidgetGoldPriceProvider.
 */
public class AlarmManagerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED".equals(intent.getAction())) {
            long goldPrice = intent.getLongExtra("keyPrice", -1);
            // A missing price arrives as -1 and leaves the widget as it is.
            if (goldPrice > 0) {
                RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.view_gold_price_notification);
                String strPrice = StringHelper.yuanPerG(null, goldPrice,
                        context.getResources().getString(R.string.gpv_yuan_per) + context.getString(R.string.g));
                updateViews.setTextViewText(R.id.notify_tv_widget_glod_price, strPrice);

                ComponentName thisWidget = new ComponentName(context, WidgetGoldPriceProvider.class);
                AppWidgetManager manager = AppWidgetManager.getInstance(context);
                manager.updateAppWidget(thisWidget, updateViews);
            }
        }
    }
}
