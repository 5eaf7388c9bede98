/*
 * Shows an ongoing gold-price notification with buy and sell buttons and keeps it current.
 * displayCustomNotify posts it and registers mPriceReceiver for the local GOLD_PRICE_CHANGED
 * broadcast. Each such broadcast with a positive price makes the receiver rebuild the notification
 * and repost it under the same NOTIFY_ID, replacing the one on screen. cancelNotification removes
 * both the receiver and the notification.
 */
package com.galsalor.gbankerandroid.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.biz.price.GoldPriceManager;

public class NotificationGoldPriceHelper {

    // 通知ID
    public static final int NOTIFY_ID = 0x0000000d;

    public static void displayCustomNotify(Context context) {
        // Unregister first so that calling this again does not register the same receiver twice.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mPriceReceiver);
        LocalBroadcastManager.getInstance(context)
        .registerReceiver(mPriceReceiver, new IntentFilter("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED"));
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        // 这里面添加的是自定义通知栏
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_gold_price_notification);
        // The empty unit string means the first posting shows the price without the per-gram
        // suffix that the updates add.
        String strPrice = StringHelper.yuanPerG(null, GoldPriceManager.getInstance().getGoldPriceFromCache(context), "");
        remoteViews.setTextViewText(R.id.notify_tv_widget_glod_price, strPrice);
        remoteViews.setOnClickPendingIntent(R.id.notify_btn_buy, getNotifyIntent(context, "galsalor://buyGold"));
        remoteViews.setOnClickPendingIntent(R.id.notify_btn_sell, getNotifyIntent(context, "galsalor://sellGold"));

        mBuilder.setSmallIcon(R.drawable.ic_launcher_icon); // 必须设置
        mBuilder.setContent(remoteViews);
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = mBuilder.build();
        // FLAG_NO_CLEAR keeps the notification from being removed by a clear-all action.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        mNotifyManager.notify(NOTIFY_ID, notification);
    }

    /**
     * Builds a PendingIntent that opens the given deep link as a browsable view in a new task.
     */
    private static PendingIntent getNotifyIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The request code comes from uptime cast to int. The buy and sell intents differ by URI
        // anyway, and FLAG_UPDATE_CURRENT refreshes a matching existing PendingIntent rather than
        // keeping the old one.
        int requestCode = (int) SystemClock.uptimeMillis();
        PendingIntent pendIntent = PendingIntent.getActivity(context, requestCode,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        return pendIntent;
    }
    
    /**
     * Registered only through LocalBroadcastManager, so it hears broadcasts sent in-process
     * through that manager, not system broadcasts.
     */
    private static final BroadcastReceiver mPriceReceiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            if("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED".equals(intent.getAction())) {
                Log.d("MyTag","intent.getAction()" +  DateHelper.getCurrentTime());
                // The extra only gates the update: a missing or non-positive keyPrice skips it.
                // The text shown is read from GoldPriceManager's cache, not from the extra.
                long goldPrice = intent.getLongExtra("keyPrice", -1);
                if(goldPrice > 0) {
                    // The updated views are posted to the notification so the shown price changes.
                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_gold_price_notification);
                    String strPrice = StringHelper.yuanPerG(null, GoldPriceManager.getInstance().getGoldPriceFromCache(context), 
                            context.getResources().getString(R.string.gpv_yuan_per) + context.getString(R.string.g));
                    remoteViews.setTextViewText(R.id.notify_tv_widget_glod_price, strPrice);
                    remoteViews.setOnClickPendingIntent(R.id.notify_btn_buy, getNotifyIntent(context, "galsalor://buyGold"));
                    remoteViews.setOnClickPendingIntent(R.id.notify_btn_sell, getNotifyIntent(context, "galsalor://sellGold"));
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                    builder.setSmallIcon(R.drawable.ic_launcher_icon);
                    builder.setContent(remoteViews);
                    Notification notification = builder.build();
                    notification.flags |= Notification.FLAG_NO_CLEAR;
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFY_ID, notification);
                }
            }
        }
    };
    
    /**
     * 取消通知
     */
    public static void cancelNotification(Context context) {
        // Unregistering a receiver that LocalBroadcastManager does not hold does nothing, so this
        // can be called even if displayCustomNotify never ran.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mPriceReceiver);
        NotificationManager cancelNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        cancelNotificationManager.cancel(NOTIFY_ID);
    }
}
