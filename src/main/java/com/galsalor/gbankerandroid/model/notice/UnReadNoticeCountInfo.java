/*
 * Carries an unread notice count as a String, not an int, so any arithmetic needs a conversion
 * first.
 */
package com.galsalor.gbankerandroid.model.notice;

public class UnReadNoticeCountInfo {

    //未读通知数量
    public String number;
}
