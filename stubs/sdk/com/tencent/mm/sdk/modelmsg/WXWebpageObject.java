/*
 * Stand-in for the old WeChat SDK's WXWebpageObject: the link of a web page share.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;

    public WXWebpageObject() {
    }
}
