package com.galsalor.gbankerandroid.util;

import android.util.Log;

import com.galsalor.gbankerandroid.BuildConfig;

/**
 * Debug logging that is silent in release builds.
 */
public class LogUtil {
    private static final String TAG = "Galsalor";

    public static void d(String msg) {
        if (!"release".equals(BuildConfig.BUILD_TYPE)) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
