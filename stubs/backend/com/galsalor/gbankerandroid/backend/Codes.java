package com.galsalor.gbankerandroid.backend;

/**
 * Response codes the app knows (the same values as app.AppConsts.Responses), in one place so the
 * handlers do not spell them out.
 */
public final class Codes {
    public static final String SUCC = "0000";
    /** Not logged in or the session has expired; the app logs out. */
    public static final String TIMEOUT = "0002";
    /** Logged in elsewhere. */
    public static final String KICKED = "0003";
    public static final String BUY_LOTTERY = "0020";
    /** Illegal data: a param is missing or malformed. */
    public static final String DATA_ILLEGAL = "0022";
    /** The phone has no account yet: login screens turn to registration. */
    public static final String HAVE_NOT_REGISTER = "0023";
    public static final String ACCOUNT_FROZEN = "0026";
    /** Wrong password; PwdLoginActivity shows the msg in a dialog. */
    public static final String PASSWORD_ERROR = "0027";
    /** Too many wrong passwords: login locked for a while. */
    public static final String LOGIN_ERROR_MANY_TIMES = "0030";
    /** Too many wrong passwords or verification codes. */
    public static final String PASSWORD_ERROR_MANY_TIMES = "0031";
    public static final String BIND_ACCOUNT_BANK = "0038";
    public static final String NO_BUSINESS_TIME = "0051";
    public static final String TRANSACTION_EXCESS = "0052";
    public static final String PAY_MONEY_MAX = "0062";
    public static final String PAY_FAIL = "0069";
    public static final String NEWBIE_CODE = "0071";
    public static final String FUNCTION_NOT_OPEN = "0120";
    public static final String BACKGROUND_ERROR = "1122";
    public static final String FORCE_UPDATE = "9102";

    private Codes() {
    }
}
