/*
 * Wraps a private EventBus in a lazily created singleton, so NoticeEvents posted here reach only
 * handlers registered through this class.
 */
package com.galsalor.gbankerandroid.ui.notice;

import de.greenrobot.event.EventBus;

public class NoticeEventBus {
    private EventBus mEventBus;

    private NoticeEventBus(){
        mEventBus = new EventBus();
    }

    public static NoticeEventBus getInstance(){
        return EventBusHolder.sInstance;
    }

    /**
     * The holder class loads on the first getInstance call, and the JVM runs its initializer only
     * once.
     */
    private static class EventBusHolder {
        public static NoticeEventBus sInstance = new NoticeEventBus();
    }

    public void registerHandler(INoticeEventHandler eventHandler){
        mEventBus.register(eventHandler);
    }

    public void unregisterHandler(INoticeEventHandler eventHandler){
        mEventBus.unregister(eventHandler);
    }

    public void post(NoticeEvent event){
        mEventBus.post(event);
    }
}
