/*
 * Stand-in for the Sensors Analytics SDK's SensorsDataAPI: sharedInstance keeps one instance and
 * the settings it was given; nothing is tracked or sent.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

public class SensorsDataAPI {

    /** How the SDK would report: only the value the app passes is listed. */
    public enum DebugMode {
        DEBUG_AND_TRACK
    }

    private static SensorsDataAPI sInstance;

    private final String mServerUrl;
    private final String mConfigureUrl;
    private final DebugMode mDebugMode;

    private SensorsDataAPI(String serverUrl, String configureUrl, DebugMode debugMode) {
        mServerUrl = serverUrl;
        mConfigureUrl = configureUrl;
        mDebugMode = debugMode;
    }

    /** Creates the single instance on the first call and returns it; later calls return the same one. */
    public static synchronized SensorsDataAPI sharedInstance(Context context, String serverUrl,
            String configureUrl, DebugMode debugMode) {
        if (sInstance == null) {
            sInstance = new SensorsDataAPI(serverUrl, configureUrl, debugMode);
        }
        return sInstance;
    }
}
