package com.galsalor.gbankerandroid;

/**
 * Build constants, written by hand for the Maven build in the form the Android plugin generates.
 * This is the debug build: WelcomeActivity, BaseQuery and UmsLog read BUILD_TYPE and treat
 * anything other than "release" as a debug build (logging on, sandbox risk agent, mock URLs).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.galsalor.gbankerandroid";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    /**
     * The version the code itself names: BaseQuery sends "3.11.0" as its version header and
     * RepairBugUtil patches only 3.11.0.
     */
    public static final String VERSION_NAME = "3.11.0";
    /**
     * Whether UmsAgent records page and click events. The behaviour log is posted to a fixed
     * analytics host that the base URL setting does not cover, so this debug build leaves it off.
     */
    public static final boolean UMS_IS_ENABLED = false;
}
