package com.galsalor.gbankerandroid.app.ctrl;

import com.galsalor.gbankerandroid.biz.unit.GoldWeightUnit;

import de.greenrobot.event.EventBus;

/**
 * The event bus for weight unit changed event.
 */
public class WeightUnitChangedEventBus {

    /**
     * Reads and writes go through the double check below; the field is not volatile.
     */
    private static WeightUnitChangedEventBus sInstance = null;

    /**
     * Retrieve the single instance of the event bus.
     * @return the event bus.
     */
    public static WeightUnitChangedEventBus getInstance() {
        // Outer check skips the lock once the instance exists; the inner check stops two threads
        // that both passed the first check from each creating one.
        if (sInstance == null) {
            synchronized (WeightUnitChangedEventBus.class) {
                if (sInstance == null) {
                    sInstance = new WeightUnitChangedEventBus();
                }
            }
        }
        return sInstance;
    }

    /**
     * A private bus keeps these events apart from other EventBus.getDefault() subscribers.
     */
    private WeightUnitChangedEventBus() {
        // Use a private EventBus instance instead of the default one.
        mEventBus = new EventBus();
    }

    private final EventBus mEventBus;

    /**
     * Register a WeightUnitChangedHandler instance to the event bus.
     * @param handler the handler to register.
     */
    public void register(WeightUnitChangedHandler handler) {
        // Checked first so a second register of the same handler does nothing instead of failing
        // in EventBus.
        if (!mEventBus.isRegistered(handler)) {
            mEventBus.register(handler);
        }
    }

    /**
     * Unregister a handler instance from the event bus.
     * Subscriber must call this method when it finished it's task.
     * @param handler the handler to unregister.
     */
    public void unregister(WeightUnitChangedHandler handler) {
        // Not guarded by isRegistered, so the outcome of unregistering a handler twice or never
        // depends on EventBus.
        mEventBus.unregister(handler);
    }

    /**
     * Posts an event to the event bus.
     * @param event the event to post.
     */
    public void post(WeightUnitChangedEvent event) {
        // Delivered to every registered handler's onEvent; with none registered the event just
        // goes nowhere.
        mEventBus.post(event);
    }

    /**
     * EventBus finds the handler method by the name onEvent, so renaming it stops delivery.
     */
    public interface WeightUnitChangedHandler {
        /**
         * The callback method that will be invoked once
         * weight unit changed event is posted.
         * @param event the posted event.
         */
        public void onEvent(WeightUnitChangedEvent event);

    }

    /**
     * Holds the new unit; it may be null if the poster passes null, so handlers should check for
     * that.
     */
    public static class WeightUnitChangedEvent {
        private GoldWeightUnit weightUnit;

        public WeightUnitChangedEvent(GoldWeightUnit weightUnit) {
            this.weightUnit = weightUnit;
        }

        public GoldWeightUnit getWeightUnit() {
            return weightUnit;
        }
    }
}
