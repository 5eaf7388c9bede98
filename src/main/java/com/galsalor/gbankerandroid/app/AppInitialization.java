package com.galsalor.gbankerandroid.app;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.galsalor.gbankerandroid.app.ctrl.LocalBroadcasts;
import com.galsalor.gbankerandroid.biz.db.GalsalorDbMgr;
import com.galsalor.gbankerandroid.util.ImageLoaderMgr;

/**
 * Start-up work of the app, run once per process off the main thread. When it is done, getInited
 * turns true and the INIT_COMPLETED local broadcast is sent, which WelcomeActivity waits for
 * before leaving the welcome page.
 */
public class AppInitialization {
    private static final String TAG = "AppInitialization";

    private static volatile boolean sInited = false;
    private static boolean sStarted = false;

    private AppInitialization() {
    }

    public static boolean getInited() {
        return sInited;
    }

    /**
     * Starts the work on its own thread; later calls do nothing.
     */
    static synchronized void start(Context context) {
        if (sStarted) {
            return;
        }
        sStarted = true;
        final Context appContext = context.getApplicationContext();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    initialize(appContext);
                } catch (RuntimeException e) {
                    // A failed step must not keep the welcome page waiting forever.
                    Log.e(TAG, "initialization failed", e);
                }
                // The flag is set and the broadcast sent on the main thread, so WelcomeActivity,
                // which reads the flag and registers its receiver there, cannot miss both.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        sInited = true;
                        LocalBroadcastManager.getInstance(appContext).sendBroadcast(
                                new Intent(LocalBroadcasts.InitializationCompleted.name));
                    }
                });
            }
        }, TAG);
        thread.start();
    }

    private static void initialize(Context context) {
        // 数据库: the banner and start page tables
        GalsalorDbMgr.init(context);
        // 图片加载
        ImageLoaderMgr.init(context);
        // The device facts every request header carries are worked out once here and kept in
        // the device_info preferences.
        AppManager.getDeviceInfo(context);
        AppManager.getUserAgent(context);
        AppManager.getEmulatorMode(context);
    }
}
