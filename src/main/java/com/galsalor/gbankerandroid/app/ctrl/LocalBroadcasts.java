package com.galsalor.gbankerandroid.app.ctrl;

/**
 * Namespace for local broadcast definitions.
 */
public class LocalBroadcasts {

    /**
     * Initialization completed event.
     */
    public static class InitializationCompleted {

        /**
         * Action strings must be globally unique; the same string is used to send and to receive.
         */
        public static final String name =
            "com.galsalor.gbankerandroid.INIT_COMPLETED";
    }

    /**
     * 用来判断钱包货币信息是否已经加载！
     */
    public static String WALLET_DATA_LOADED = "com.galsalor.gbankerandroid.WALLET_DATA_LOADED";

    /**
     * User logged in event for activities that need refresh.
     */
    public static class UserLoggedIn {

        /**
         * Log-in and log-out use different actions, so a receiver that wants both must register
         * for both names.
         */
        public static final String name =
            "com.galsalor.gbankerandroid.USER_LOGGEDIN";

    }

    /**
     * User logged out event for activities that need refresh.
     */
    public static class UserLoggedOut {

        public static final String name =
            "com.galsalor.gbankerandroid.USER_LOGOUT";

    }

    /**
     * User gold price changed event for activities that need refresh.
     */
    public static class GoldPriceChanged {

        public static final String name =
            "com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED";
        /**
         * Extra key for the price in the intent; the field name says cents per gram, while the
         * stored key is "keyPrice".
         */
        public static final String key_price_cents_per_g = "keyPrice";
    }

    /**
     * Verification code timer event for activities that need refresh.
     */
    public static class VerifyCodeTimer {

        public static final String name =
            "com.galsalor.gbankerandroid.VERIFY_CLOCK";
        /**
         * TIMER and SEND_CODE are extra keys on the VERIFY_CLOCK broadcast, not separate actions.
         */
        public static final String TIMER = "timer";

        /** 重发验证码. */
        public static final String SEND_CODE = "sendCode";
    }

    /**
     * ACTION_NAME is the action; OPEN_URL and OPEN_HTML are extra keys carrying the target.
     */
    public static class OpenAssignActivity {

        public static final String ACTION_NAME =
            "com.galsalor.gbankerandroid.action.OPEN_ASSIGN_ACTIVITY";
        public static final String OPEN_URL = "OPEN_URL";
        public static final String OPEN_HTML = "OPEN_HTML";
    }
}
