/*
 * Process-wide singleton around its own private EventBus instance, separate from any default bus,
 * so series events reach only handlers registered here. The holder class creates that instance on
 * the first getInstance call.
 */
package com.galsalor.gbankerandroid.ui.base.seriesproc;

import de.greenrobot.event.EventBus;

public class SeriesProcEventBus {
    private EventBus mEventBus = new EventBus();

    private static class EventBusHolder {
        public static SeriesProcEventBus sInstance = new SeriesProcEventBus();
    }

    private SeriesProcEventBus() {

    }

    public static SeriesProcEventBus getInstance() {
        return EventBusHolder.sInstance;
    }

    public void registerHandler(ISeriesEventHandler eventHandler) {
        mEventBus.register(eventHandler);
    }

    public void unregisterHandler(ISeriesEventHandler eventHandler) {
        mEventBus.unregister(eventHandler);
    }

    public void post(SeriesProcEvent event) {
        mEventBus.post(event);
    }
}
