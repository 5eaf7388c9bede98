/*
 * Stand-in for the Meiqia chat SDK's MQIntentBuilder. There is no chat screen on this device, so
 * build() gives a system chooser around a chat request that nothing handles: starting it shows the
 * chooser's "no app" notice instead of failing with ActivityNotFoundException. The customer id and
 * client info ride along as extras.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public class MQIntentBuilder {

    /** Action of the chat request that build() wraps; no activity declares it. */
    private static final String ACTION_CONVERSATION = "com.meiqia.meiqiasdk.action.CONVERSATION";
    private static final String EXTRA_CUSTOMIZED_ID = "customizedId";
    private static final String EXTRA_CLIENT_INFO = "clientInfo";

    private final Context mContext;
    private String mCustomizedId;
    private HashMap<String, String> mClientInfo;

    public MQIntentBuilder(Context context) {
        mContext = context;
    }

    public MQIntentBuilder setCustomizedId(String customizedId) {
        mCustomizedId = customizedId;
        return this;
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        mClientInfo = clientInfo;
        return this;
    }

    public Intent build() {
        Intent chat = new Intent(ACTION_CONVERSATION);
        if (mCustomizedId != null) {
            chat.putExtra(EXTRA_CUSTOMIZED_ID, mCustomizedId);
        }
        if (mClientInfo != null) {
            chat.putExtra(EXTRA_CLIENT_INFO, mClientInfo);
        }
        Intent chooser = Intent.createChooser(chat, null);
        if (!(mContext instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return chooser;
    }
}
