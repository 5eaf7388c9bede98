/*
 * Forwards page-start, page-end, click and sync calls to one shared UsinglogManager, running each
 * call as a task on a dedicated background HandlerThread. Every method does nothing unless
 * BuildConfig.UMS_IS_ENABLED is set. All tasks run on that single looper thread in posting order,
 * so through these methods the lazy creation of the manager and its event queue happen on one
 * thread. A page end measures from the time saved by the last page start or page end, so starts
 * and ends are meant to be called in pairs.
 */
package com.galsalor.gbankerandroid.ums;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.galsalor.gbankerandroid.BuildConfig;

public class UmsAgent {
    private static final String tag = "UMSAgent";

    /**
     * Shared by every task and created lazily inside the first task to run, from that call's
     * context; once it is set, the contexts passed to later calls are ignored.
     */
    private static UsinglogManager usinglogManager;

    static private Handler handler;

    static {
        // Started once at class load and never quit, so its looper runs every posted task, one at
        // a time, for the life of the process.
        HandlerThread handlerThread = new HandlerThread("UmsAgent");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    public static void onPageStart(final Context context,final String pageName) {
        if(BuildConfig.UMS_IS_ENABLED) {
            try {
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UmsLog.i(tag, "Call onPageStart()");

                        if (usinglogManager == null) {
                            usinglogManager = new UsinglogManager(context);
                        }
                        usinglogManager.onPageStart(pageName);
                    }
                });
                // Only t's run() is used: the handler executes it on the looper thread and t
                // itself is never started, so tasks run in the order they were posted.
                handler.post(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ends the page whose name onPageStart stored in preferences.
     */
    public static void onPageEnd(final Context context) {
        if(BuildConfig.UMS_IS_ENABLED) {
            try {
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UmsLog.i(tag, "Call onPageEnd()");

                        if (usinglogManager == null) {
                            usinglogManager = new UsinglogManager(context);
                        }
                        usinglogManager.onPageEnd();
                    }
                });
                handler.post(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like onPageEnd(Context), but records the given page name instead of the stored one.
     */
    public static void onPageEnd(final Context context,final String pageName) {
        if(BuildConfig.UMS_IS_ENABLED) {
            try {
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UmsLog.i(tag, "Call onPageEnd()");

                        if (usinglogManager == null) {
                            usinglogManager = new UsinglogManager(context);
                        }
                        usinglogManager.onPageEnd(pageName);
                    }
                });
                handler.post(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onEvent(final Context context, final String clickFrom, final String clickName) {
        if(BuildConfig.UMS_IS_ENABLED) {
            try {
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UmsLog.i(tag, "Call onEvent()");

                        if (usinglogManager == null) {
                            usinglogManager = new UsinglogManager(context);
                        }
                        usinglogManager.onEvent(clickFrom, clickName);
                    }
                });
                handler.post(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends every queued event now, however few there are, instead of waiting for the queue to
     * fill.
     */
    public static void syncEvent(final Context context) {
        if(BuildConfig.UMS_IS_ENABLED) {
            try {
                Thread t = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        UmsLog.i(tag, "Call syncEvent()");

                        if (usinglogManager == null) {
                            usinglogManager = new UsinglogManager(context);
                        }
                        usinglogManager.syncEvent();
                    }
                });
                handler.post(t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
