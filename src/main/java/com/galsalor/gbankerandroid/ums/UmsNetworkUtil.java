/*
 * Checks for an active network connection, and sends a batch of event objects as one JSON array in
 * a synchronous HTTPS POST through OkHttp. Post blocks its caller until the response body has been
 * read. In this package it is called from UsinglogManager, on the thread that runs UmsAgent's
 * tasks.
 */
package com.galsalor.gbankerandroid.ums;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import org.json.JSONArray;

public class UmsNetworkUtil {

    /**
     * Returns false when there is no active network, when that network is not connected, or when
     * the lookup throws.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * One client serves every post, so OkHttp can reuse its connection pool between batches.
     */
    private static final OkHttpClient sHttpClient = new OkHttpClient();

    public static String Post(JSONArray jsonArray) {
        try {
            final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("application/POST; charset=utf-8");
            RequestBody rb = RequestBody.create(MEDIA_TYPE_MARKDOWN, jsonArray.toString());
            Request.Builder reqBuilder = new Request.Builder();
            reqBuilder.addHeader("accept", "*/*")
                    .addHeader("connection", "Keep-Alive")
                    .addHeader("user-agent",
                            "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)")
                    .url("https://data.analytics.example/behaviorLog/receiveLog/")
                    .post(rb);

            reqBuilder.addHeader("appName","YOUR_APP_NAME");

            Request request = reqBuilder.build();

            // execute() blocks until the server answers or the call fails; failures land in the
            // catch below.
            Response response = sHttpClient.newCall(request).execute();

            String respStr = response.body().string();
            UmsLog.i("UMS Request*************","jsonParams="+jsonArray.toString());
            UmsLog.i("UMS Response*************","respStr="+respStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null is returned on every path; the response is only logged, and errors are printed and
        // swallowed.
        return null;
    }
}
