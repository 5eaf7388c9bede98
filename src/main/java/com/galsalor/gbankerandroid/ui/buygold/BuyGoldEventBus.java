/*
 * Holds one private greenrobot EventBus behind a singleton, so buy-gold events reach only handlers
 * registered here and not the library's default bus.
 */
package com.galsalor.gbankerandroid.ui.buygold;

import de.greenrobot.event.EventBus;

public class BuyGoldEventBus {

    private BuyGoldEventBus() {
    }

    /**
     * The holder class is loaded on the first call, and JVM class initialisation creates the
     * single instance exactly once.
     */
    public static BuyGoldEventBus getInstance() {
        return EventBusHolder.sInstance;
    }

    private EventBus mEventBus = new EventBus();

    public void registerHandler(IBuyGoldEventHandler eventHandler) {
        mEventBus.register(eventHandler);
    }

    public void unregisterHandler(IBuyGoldEventHandler eventHandler) {
        mEventBus.unregister(eventHandler);
    }

    public void post(BuyGoldEvent event) {
        mEventBus.post(event);
    }

    /**
     * Overloads limit what can be posted to BuyGoldEvent and BuyGoldModeEvent.
     */
    public void post(BuyGoldModeEvent event) {
        mEventBus.post(event);
    }

    private static class EventBusHolder {
        public static BuyGoldEventBus sInstance = new BuyGoldEventBus();
    }

}
