package com.galsalor.gbankerandroid.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The application object. It is reachable from anywhere through getInstance once onCreate has
 * run, and starts the app's initialization there.
 */
public class GalsalorApplication extends Application {

    private static GalsalorApplication sInstance;

    /**
     * Unread message count, shared between screens for the life of the process only.
     */
    private int mUnReadNoticeNum;

    public static GalsalorApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        AppInitialization.start(this);
    }

    public int getUnReadNoticeNum() {
        return mUnReadNoticeNum;
    }

    public void setUnReadNoticeNum(int unReadNoticeNum) {
        mUnReadNoticeNum = unReadNoticeNum;
    }

    /**
     * The installed versionCode, or 0 when the package cannot be looked up.
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    /**
     * The installed versionName, or "" when the package cannot be looked up.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
