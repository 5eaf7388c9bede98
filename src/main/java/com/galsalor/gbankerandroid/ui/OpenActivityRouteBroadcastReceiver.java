/*
 * Routes an OPEN_ASSIGN_ACTIVITY broadcast to a screen by turning OPEN_URL into an ACTION_VIEW
 * intent, with any web address and orderNo as extras. What happens next depends on whether
 * AppManager reports the app alive. If it is alive, the target starts directly. If not,
 * MainActivity and the target start together, so the target sits on top of main. Before launching,
 * each matching activity's class name is stored in LoginManager as the last active page, and any
 * exception falls back to opening MainActivity.
 */
package com.galsalor.gbankerandroid.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.ui.main.MainActivity;

import java.util.List;

public class OpenActivityRouteBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if ("com.galsalor.gbankerandroid.action.OPEN_ASSIGN_ACTIVITY".equals(intent.getAction())) {
                String url = intent.getStringExtra("OPEN_URL");
                String html = intent.getStringExtra("OPEN_HTML");
                String orderNo = intent.getStringExtra("orderNo");
                // Repeats the sender's normalisation, so a broadcast with no OPEN_URL or with a
                // web address in it still routes through the home scheme.
                if (TextUtils.isEmpty(url)) {
                    url = "galsalor://page_home";
                } else {
                    if (url.startsWith("http") || url.startsWith("https")) {
                        html = url;
                        url = "galsalor://page_home";
                    }
                }
                //如果应用已经打开，过来push跳转后，就不用打开主页了，直接跳转
                if (AppManager.getAppManager().isAppAlive()){     //应用存活，
                    // The data Uri is always the app scheme; a web page address travels separately
                    // as the "url" extra.
                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (!TextUtils.isEmpty(html)) {
                        webIntent.putExtra("url", html);
                    }

                    if (!TextUtils.isEmpty(orderNo)) {
                        webIntent.putExtra("orderNo", orderNo);
                    }
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The target's intent filter must declare both categories to match, so the
                    // query below finds the same activities startActivity can launch.
                    webIntent.addCategory("android.intent.category.BROWSABLE");
                    webIntent.addCategory("android.intent.category.DEFAULT");

                    // If several activities match, the last one's name is what remains recorded.
                    // If none match, startActivity throws, and the catch opens MainActivity.
                    List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(webIntent, 0);
                    for(ResolveInfo info : infos) {
                        LoginManager.getInstance().setLastActivePage(context, info.activityInfo.name);
                    }
                    context.startActivity(webIntent);
                }else {//应用未存活，先打开主页再跳转目标页面
                    Intent urlintent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (!TextUtils.isEmpty(html)) {
                        urlintent.putExtra("url", html);
                    }

                    if (!TextUtils.isEmpty(orderNo)) {
                        urlintent.putExtra("orderNo", orderNo);
                    }
                    urlintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    urlintent.addCategory("android.intent.category.BROWSABLE");
                    urlintent.addCategory("android.intent.category.DEFAULT");

                    List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(urlintent, 0);
                    // setIsOpenAssignActivePage(true) is only set when at least one activity
                    // matched the url.
                    for(ResolveInfo info : infos) {
                        LoginManager.getInstance().setLastActivePage(context, info.activityInfo.name);
                        LoginManager.getInstance().setIsOpenAssignActivePage(true);
                    }
                    Intent startMainActivityIntent = new Intent(context, MainActivity.class);
                    startMainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // startActivities builds the back stack in array order, so MainActivity lies
                    // under the target and pressing back from the target returns to main.
                    Intent[] intents = new Intent[]{startMainActivityIntent, urlintent};
                    context.startActivities(intents);
                }
            }
        } catch (Exception ex) {
            // Covers unresolvable urls and any other failure by falling back to the main screen in
            // a new task.
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        }
    }
}
