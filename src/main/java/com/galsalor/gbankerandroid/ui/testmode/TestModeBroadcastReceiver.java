/*
 * Opens the test-mode panel when a SECRET_CODE broadcast arrives whose data URI host equals
 * HOST_SECRET_CODE; any other action or host is ignored. The activity is started with
 * FLAG_ACTIVITY_NEW_TASK because a receiver's context is not an activity.
 */
package com.galsalor.gbankerandroid.ui.testmode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TestModeBroadcastReceiver extends BroadcastReceiver {
    private static final String ACTION_SECRET_CODE = "android.provider.Telephony.SECRET_CODE";
    private static final String HOST_SECRET_CODE = "4572";

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // An intent without data yields a null host, which then fails the equality check instead
        // of throwing.
        final String host = intent.getData() != null ? intent.getData().getHost() : null;
        if (ACTION_SECRET_CODE.equals(action) && HOST_SECRET_CODE.equals(host)) {
            context.startActivity(new Intent(context, TestModeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
