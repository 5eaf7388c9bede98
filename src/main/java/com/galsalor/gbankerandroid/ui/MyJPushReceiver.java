/*
 * Handles push broadcasts in two stages. A custom message (ACTION_MESSAGE_RECEIVED) becomes a
 * local notification, and tapping it sends a broadcast that is limited to this app. That broadcast
 * carries the message's EXTRA_EXTRA JSON under ACTION_NOTIFICATION_OPENED, the action handled by
 * the second branch. When that action arrives, the JSON's url and orderNo are normalised and
 * rebroadcast as OPEN_ASSIGN_ACTIVITY, the action OpenActivityRouteBroadcastReceiver acts on. If
 * the JSON can't be read, MainActivity is opened instead.
 */
package com.galsalor.gbankerandroid.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.GalsalorApplication;
import com.galsalor.gbankerandroid.ui.main.MainActivity;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyJPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Any other JPush action, such as registration or notification arrival, falls through and
        // is ignored.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) { // 自定义消息
            processCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())){ // 通知被点击
            hedlerPushMes(context, bundle);
        }
    }

    private void hedlerPushMes (Context context, Bundle bundle) {
        // A missing or malformed extra makes the JSONObject constructor throw inside the try,
        // which leads to the MainActivity fallback.
        String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
        try {
            String url = null;
            String html = null;
            final JSONObject jo = new JSONObject(message);
            // optString returns an empty string for an absent key, so the isEmpty test below
            // covers both missing and blank urls.
            url = jo.optString("url");
            String orderNo = jo.optString("orderNo");
            if(TextUtils.isEmpty(url)) {
                url = "galsalor://page_home";
            } else {
                if(url.startsWith("http") || url.startsWith("https")) {
                    html = url;
                    url = "galsalor://page_home";
                }
            }
            Intent intent = new Intent();
            intent.setAction("com.galsalor.gbankerandroid.action.OPEN_ASSIGN_ACTIVITY");
            intent.putExtra("OPEN_URL", url);
            intent.putExtra("OPEN_HTML", html);
            // orderNo is only attached when present, so the routing receiver reads null otherwise.
            if (!TextUtils.isEmpty(orderNo)) {
                intent.putExtra("orderNo", orderNo);
            }
            // Restricting the package keeps the routing broadcast inside this app.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        } catch (Exception ex) {
            // NEW_TASK is required because a BroadcastReceiver context is not an activity.
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        }
    }

    // 将自定义消息显示为本地通知
    private void processCustomMessage(Context context, Bundle bundle) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setTicker(bundle.getString(JPushInterface.EXTRA_TITLE));
        notificationBuilder.setContentTitle(bundle.getString(JPushInterface.EXTRA_TITLE));
        notificationBuilder.setContentText(bundle.getString(JPushInterface.EXTRA_MESSAGE));
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher_icon);
        // Only lights and vibration come from the defaults; the sound is assigned directly on the
        // built notification below.
        notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
        Notification notification = notificationBuilder.build();
        notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/2131099651");
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        Intent clickIntent = new Intent();
        // Milliseconds truncated to int serve as both the notification id and the PendingIntent
        // request code. Each message therefore gets its own notification and its own
        // PendingIntent, and FLAG_UPDATE_CURRENT does not overwrite an earlier notification's
        // extras.
        int id = (int) System.currentTimeMillis();
        clickIntent.addCategory(GalsalorApplication.getAppPackageName(context));
        clickIntent.setAction(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // Only the JSON extra is forwarded, since that is all hedlerPushMes reads on the tap.
        clickIntent.putExtra(JPushInterface.EXTRA_EXTRA,  bundle.getString(JPushInterface.EXTRA_EXTRA));
        clickIntent.setPackage(context.getPackageName());
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);   // 设置广播
        notification.contentIntent = contentIntent;
        nm.notify(id, notification);
    }
}
