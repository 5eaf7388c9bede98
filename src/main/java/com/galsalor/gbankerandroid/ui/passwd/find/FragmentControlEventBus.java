/*
 * Carries control events between the password recovery fragments and their host activity over a
 * private EventBus instance, kept apart from the library's default bus so these events mix with no
 * other traffic. One process-wide wrapper is created lazily through a holder class, and handlers
 * register an object whose single onEvent method accepts the abstract event type. The events are
 * either a move to a numbered step, carrying a phone number and optionally an auth code, or a
 * request to show or hide a progress dialog, and both are built only through the static factories.
 */
package com.galsalor.gbankerandroid.ui.passwd.find;

import de.greenrobot.event.EventBus;

public class FragmentControlEventBus {

    private EventBus mEventBus;

    private FragmentControlEventBus() {
        mEventBus = new EventBus();
    }

    /**
     * The holder class is initialised on the first call to getInstance, and JVM class
     * initialisation guarantees the instance is created once even when threads race.
     */
    private static class EventBusHolder {
        public static FragmentControlEventBus sInstance = new FragmentControlEventBus();
    }

    public static FragmentControlEventBus getInstance() {
        return EventBusHolder.sInstance;
    }

    public void registerHandler(IFragmentControlHandler eventHandler) {
        mEventBus.register(eventHandler);
    }

    public void unregisterHandler(IFragmentControlHandler eventHandler) {
        mEventBus.unregister(eventHandler);
    }

    public void post(FragmentControlEvent event) {
        mEventBus.post(event);
    }

    public interface IFragmentControlHandler {
        void onEvent(FragmentControlEvent fragmentChangeEvent);
    }

    public static abstract class FragmentControlEvent {

        /**
         * A private constructor means only classes nested in this file can extend the event type.
         */
        private FragmentControlEvent() {

        }

        /**
         * For steps that need no auth code, the code is passed as null.
         */
        public static FragmentControlEvent nextFragmentEvent(int nextFragmentId,String phone) {
            return new NextFragmentControlEvent(nextFragmentId,phone,null);
        }
        public static FragmentControlEvent nextFragmentEvent(int nextFragmentId,String phone,String authCode) {
            return new NextFragmentControlEvent(nextFragmentId,phone,authCode);
        }

        public static FragmentControlEvent progressDlgEvent(boolean toShow) {
            return new ProgressDlgControlEvent(toShow);
        }
    }

    public static class NextFragmentControlEvent extends FragmentControlEvent {
        private int nextStep;
        private String phoneNum;
        private String authCode;

        private NextFragmentControlEvent(int nextStep, String phone, String authCode) {
            this.nextStep = nextStep;
            this.phoneNum = phone;
            this.authCode = authCode;
        }


        public int getNextStep() {
            return nextStep;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getAuthCode() {
            return authCode;
        }

    }


    public static class ProgressDlgControlEvent extends FragmentControlEvent {
        private boolean toShow;

        private ProgressDlgControlEvent(boolean b) {
            this.toShow = b;
        }

        public boolean isToShow() {
            return toShow;
        }
    }
}
