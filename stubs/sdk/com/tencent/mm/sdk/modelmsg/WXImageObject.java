/*
 * Stand-in for the old WeChat SDK's WXImageObject: the local file of an image share.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {

    private String imagePath;

    public WXImageObject() {
    }

    public void setImagePath(String path) {
        this.imagePath = path;
    }
}
