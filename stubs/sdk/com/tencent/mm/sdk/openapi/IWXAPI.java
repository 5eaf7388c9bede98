/*
 * Stand-in for the old WeChat SDK's IWXAPI: registering the app id and sending a share request.
 * The stand-in from WXAPIFactory has no WeChat to talk to.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public interface IWXAPI {

    /** Registers the app id with WeChat; true when WeChat accepted it. */
    boolean registerApp(String appId);

    /** Sends the request to WeChat; true when it was handed over. */
    boolean sendReq(SendMessageToWX.Req req);
}
