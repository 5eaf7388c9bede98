/*
 * Stand-in for the JPush SDK's JPushInterface: the intent actions and extra keys the app's
 * receiver compares and fills, and the registration id, which is "" because a device without the
 * JPush service never registers. No push message is ever delivered.
 */
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {

    /** Action of a custom (non-notification) push message. */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** Action sent when the user opens a push notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Extra holding the message's JSON payload. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** Extra holding the message's title. */
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    /** Extra holding the message's text. */
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private JPushInterface() {
    }

    /** Always "": there is no push registration on this device. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
