/*
 * Stand-in for the Umeng push SDK's UmengRegistrar: a device with no Umeng push service has no
 * device token, so the id is always "".
 */
package com.umeng.message;

import android.content.Context;

public final class UmengRegistrar {

    private UmengRegistrar() {
    }

    /** The device token of the push service: always "" here (never registered). */
    public static String getRegistrationId(Context context) {
        return "";
    }
}
