package com.galsalor.gbankerandroid.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.galsalor.gbankerandroid.app.GalsalorApplication;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.UserInfo;

import java.util.regex.Pattern;

/**
 * String checks, and the user info added to the app's own web pages.
 */
public class StringUtil {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * True for null, "" and text of only blanks.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }

    /**
     * Adds platform, app version and, when logged in, telephone and sessionId to an http(s) page
     * address, so the page knows who opens it. The separator is "&amp;" when the address already
     * has a query and "?" when not, and a "#" part stays at the end. Other addresses (file:,
     * javascript:) come back unchanged.
     */
    public static String url2urlForUserInfo(Context context, String url) {
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        }
        StringBuilder params = new StringBuilder();
        params.append("platform=ANDROID");
        if (context != null) {
            params.append("&version=").append(Uri.encode(GalsalorApplication.getAppVersionName(context)));
            UserInfo userInfo = LoginManager.getInstance().getUserInfo(context);
            if (userInfo != null) {
                if (!TextUtils.isEmpty(userInfo.getPhone())) {
                    params.append("&telephone=").append(Uri.encode(userInfo.getPhone()));
                }
                if (!TextUtils.isEmpty(userInfo.getSessionId())) {
                    params.append("&sessionId=").append(Uri.encode(userInfo.getSessionId()));
                }
            }
        }

        return appendQuery(url, params.toString());
    }

    /**
     * Adds query parameters to an address: after "&amp;" when it already has a query, after "?"
     * when not, and before a "#" part, which stays at the end.
     */
    public static String appendQuery(String url, String query) {
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        String separator = url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
        return url + separator + query + fragment;
    }
}
