/*
 * Writes info-level log lines through android.util.Log in every build type except release, where
 * it does nothing.
 */
package com.galsalor.gbankerandroid.ums;

import android.util.Log;

import com.galsalor.gbankerandroid.BuildConfig;

public class UmsLog{
    public static void i(String tag,String msg){
        if (!"release".equals(BuildConfig.BUILD_TYPE)) {
            Log.i(tag, msg);
        }
    }
}
