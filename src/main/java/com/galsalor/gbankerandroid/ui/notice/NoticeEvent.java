/*
 * Signal with no data, posted after all user messages are marked read.
 */
package com.galsalor.gbankerandroid.ui.notice;

public class NoticeEvent {
}
