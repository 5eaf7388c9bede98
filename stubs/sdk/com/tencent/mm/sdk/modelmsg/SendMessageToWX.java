/*
 * Stand-in for the old WeChat SDK's SendMessageToWX: the share request (Req) with its transaction
 * id, message and target scene. It only holds what the app fills in.
 */
package com.tencent.mm.sdk.modelmsg;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req {

        /** Share into a chat. */
        public static final int WXSceneSession = 0;
        /** Share to the moments timeline. */
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;

        public Req() {
        }
    }
}
