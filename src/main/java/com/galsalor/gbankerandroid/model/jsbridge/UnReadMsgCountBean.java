/*
 * Carries an unread message count as a public int, which defaults to 0.
 */
package com.galsalor.gbankerandroid.model.jsbridge;

public class UnReadMsgCountBean {

    //未读消息数
    public int unReadMsgCount;
}
