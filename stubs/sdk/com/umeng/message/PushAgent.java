/*
 * Stand-in for the Umeng push SDK's PushAgent: there is no push service here, so enabling push
 * and reporting an app start do nothing.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /** Would turn on push delivery; does nothing. */
    public void enable() {
    }

    /** Would report that the app was opened; does nothing. */
    public void onAppStart() {
    }
}
