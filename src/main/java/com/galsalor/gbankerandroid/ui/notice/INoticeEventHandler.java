/*
 * Contract for objects that react to a NoticeEvent posted on NoticeEventBus.
 */
package com.galsalor.gbankerandroid.ui.notice;

public interface INoticeEventHandler {
    public void onEvent(NoticeEvent event);
}
