/*
 * Stand-in for the QQ SDK's Tencent entry point, for a device without QQ: every share reports a
 * failure to its listener at once (UiError code -1), and no activity result belongs to it.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQToken mToken = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public QQToken getQQToken() {
        return mToken;
    }

    /** Reports failure to the listener: QQ is not installed here. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ is not available on this device", null));
        }
    }

    /** No share was started, so no result is the SDK's: always false. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
