/*
 * Turns a push message's extras into an in-app broadcast that tells a receiver which page to open,
 * with an optional web URL and order number.
 */
package com.galsalor.gbankerandroid.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

public class UMengPushMessageHelper {
	public static void handleMessage(Context context, HashMap<String, String> extras) {
		if (extras != null) {
			String openUrl = extras.get("url");
			String orderNo = extras.get("orderNo");
			String htmlUrl = null;
			// A missing url opens the home page. An http or https url also opens home and passes
			// the web address separately as OPEN_HTML. Any other value, such as an app link, is
			// passed through unchanged.
			if (TextUtils.isEmpty(openUrl)) {
				openUrl = "galsalor://page_home";
			} else if (openUrl.startsWith("http") || openUrl.startsWith("https")) {
				htmlUrl = openUrl;
				openUrl = "galsalor://page_home";
			}
			
			Intent intent = new Intent("com.galsalor.gbankerandroid.action.OPEN_ASSIGN_ACTIVITY");
			intent.putExtra("OPEN_URL", openUrl);
			intent.putExtra("OPEN_HTML", htmlUrl);
			if (!TextUtils.isEmpty(orderNo)) {
				intent.putExtra("orderNo", orderNo);
			}
			// Setting the package limits delivery to receivers inside this app.
			intent.setPackage(context.getPackageName());
			context.sendBroadcast(intent);
		}
	}
}
