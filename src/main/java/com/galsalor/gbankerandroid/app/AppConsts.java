package com.galsalor.gbankerandroid.app;

import com.galsalor.gbankerandroid.model.price.GoldPriceType;
import com.galsalor.gbankerandroid.ui.view.realgold.InvoiceChooseDialog;

import java.io.File;

/**
 * Grouped constants only; nested classes hold related values so callers write
 * AppConsts.Group.NAME.
 */
public class AppConsts {

    /**
     * Special key value used for offline mode.
     */
    public static final String OFFLINE_MODE = "offline_mode";

    /**
     * If set to true, black box will work.
     */
    public static final boolean BLACK_BOX_ENABLED = true;

    /**
     * Flag for updating the user guide page.
     * ATTENTION: should be set manually as whether there is a need
     * to update the user guide page.
     */
    public static final boolean USER_GUIDE_PAGE_UPDATED = false;

    /**
     * Whether the deposit button is shown.
     */
    public static class DepositShowButtonFlag {
        /**
         * Integer flag compared against a server or config value; keep 0 and 1 as they are since
         * they are compared by value.
         */
        public static final int NO = 0;
        public static final int YES = 1;
    }

    /**
     * Placeholder shown for an invalid number.
     */
    public static final String INVALID_NUM = "---";

    /**
     * Float length of gold weight (grams, ounces).
     */
    public static final int FLOAT_GOLD_LENGTH = 3;

    /**
     * Float length of money.
     */
    public static final int FLOAT_MONEY_LENGTH = 2;

    /**
     * galsalor url scheme.
     */
    public static final String GALSALOR_URL_SCHEME = "galsalor";

    /**
     * The online URL, the zip URL and the two cache directory names work together; the index file
     * is looked up inside the unzipped directory.
     */
    public static class BuyRealGold {

        /**
         * The URL for buying real gold.
         */
        public static final String BUY_REAL_GOLD_URL = "http://m.gold-app.example/app/bullion";

        /**
         * The URL for downloading the web page zip.
         */
        public static final String BUY_REAL_GOLD_ZIP_URL = "http://m.gold-app.example/app/bullion-zip";

        /**
         * Directory of the cached zip file.
         */
        public static final String BUY_REAL_GOLD_ZIP_DIR = "realGoldCacheZip";

        /**
         * Directory of the unzipped web pages.
         */
        public static final String BUY_REAL_GOLD_UPZIP_DIR = "realGoldCacheUpZip";

        /**
         * The default index file.
         */
        public static final String BUY_REAL_GOLD_INDEX_HTML = "bullion.html";

        /**
         * The url path for buying real gold.
         */
        public static final String BUY_REAL_GOLD_BUTTON_URL_PATH = "/buyBullion";

    }

    /**
     * Same layout as BuyRealGold, with its own directories so the two page caches never overwrite
     * each other.
     */
    public static class PriceChartView {

        /**
         * The URL of the price chart page: the system property "gbanker.priceUrl", else this host.
         */
        public static final String PRICE_URL = System.getProperty("gbanker.priceUrl",
                "http://m.gold-app.example/app/price");

        /**
         * The URL for downloading the web page zip: the system property "gbanker.priceZipUrl",
         * else this host.
         */
        public static final String PRICE_ZIP_URL = System.getProperty("gbanker.priceZipUrl",
                "http://m.gold-app.example/app/price-zip");

        /**
         * Directory of the cached zip file.
         */
        public static final String PRICE_ZIP_DIR = "priceCacheZip";

        /**
         * Directory of the unzipped web pages.
         */
        public static final String PRICE_UPZIP_DIR = "priceCacheUpZip";

        /**
         * The default index file.
         */
        public static final String PRICE_INDEX_HTML = "index.html";

        /**
         * The initial price type that will be selected at the beginning.
         */
        public static GoldPriceType INIT_PRICE_TYPE = GoldPriceType.MONTH;

    }


    /**
     * Welcome page total wait time.
     */
    public static class Welcome {

        /** Default total wait time for welcome display. */
        public static final long WAIT_TIME = 1000L;

    }

    /**
     * Email for error reports.
     */
    public static class AppErrorReport {

        /** Email for accepting reports. */
        public static final String APP_ERROR_REPORT_EMAIL = "reports@mail.example";

    }

    /**
     * QQ open platform.
     */
    public static class QQ {

        /** Open api id. */
        public static final String APP_ID = "YOUR_QQ_APP_ID";

    }

    /**
     * Version string sent with API calls; the server may reject or treat requests differently if
     * this changes.
     */
    public static final class API_VERSION {

        // 最新的api版本
        public final static String V3_0_0 = "3.0.0";


    }

    /**
     * Filter codes; -1 stands for all types, so real types must stay non-negative.
     */
    public static class FinanceWaterType {
        public static final int ALL_FINANCE_TYPE = -1;
        public static final int DEMAND_FINANCE_TYPE = 0;  //流动金
        public static final int DEPOSIT_FINANCE_TYPE = 1; //定存金
        public static final int BALANCE_FINANCE_TYPE = 2;  //余额
    }

    /**
     * Codes match server order types; the numbering has gaps (11, 12, 20 unused), so do not
     * renumber to fill them.
     */
    public static class OrderType {
        public static final int ORDER_TYPE_BUY = 1;
        public static final int ORDER_TYPE_SELL = 2;
        public static final int ORDER_TYPE_STORE = 3;
        public static final int ORDER_TYPE_BULLION = 4;
        public static final int ORDER_TYPE_RECHARGE = 5;
        public static final int ORDER_TYPE_WITHDRAW_MONEY = 6;
        public static final int ORDER_TYPE_DEMAND_TO_DEPOSIT = 7;
        public static final int ORDER_TYPE_BREAKEVEN = 8;
        public static final int ORDER_TYPE_GUESS = 9;
        public static final int ORDER_TYPE_FINANCE = 10;
        public static final int ORDER_TYPE_LOTTERY = 13;
        public static final int ORDER_TYPE_APPLY = 14;
        public static final int ORDER_TYPE_REDEEM = 15;
        public static final int ORDER_TYPE_LOAN = 16;
        public static final int ORDER_TYPE_USER_PRIZEINFO = 17;
        public static final int ORDER_TYPE_REDEEM_DEPOSIT_FINANCE = 18;
        public static final int ORDER_TYPE_REDEEM_DEPOSIT_GOLD = 19;
        public static final int ORDER_TYPE_STOP_PROFIT_GOLD = 21;
    }

    /**
     * Animation times.
     */
    public static class Animation {

        /** Normal time. */
        public static final long ANIM_NORMAL = 400L;

        /** Very slow animation. */
        public static final long ANIM_VERY_SLOW = 1000L;

    }

    /**
     * Concurrent pools.
     */
    public static class Concurrent {

        /** Thread pool size. */
        public static final int POOL_SIZE = 10;

    }

    /**
     * Database config.
     */
    public static class Database {

        /** Db name. */
        public static final String DB_NAME = "galsalor";

        /** Db version number. */
        public static final int DB_VERSION = 1;

    }

    /**
     * App root directory.
     */
    public static class Env {

        /** Custom root path. */
        public static String ROOT_DIR =
            GalsalorApplication.getInstance()
                .getExternalFilesDir(null) + File.separator + "Update";

        /**
         * Built once when the class loads, so GalsalorApplication must already be created before
         * Env is first touched; later changes to external storage are not seen.
         */
        public static String ROOT_CAMERA =
                GalsalorApplication.getInstance()
                        .getExternalFilesDir(null) + File.separator + "Camera";

    }

    /**
     * Gold product price update control info.
     */
    public static class GoldPriceUpdate {

        /** Multi-round update period. */
        public static final long PERIOD = 5000L;

        /** Delay before the first update. */
        public static final long FIRST_DELAY = 0;

    }

    /**
     * Invoice.
     */

    public static class Invoice {
        /**
         * These display strings are also used as values, and DEFAULT_INVOICE depends on
         * INVOICE_INDIVIDUAL, so renaming changes the default as well.
         */
        public static final String INVOICE_INDIVIDUAL = "个人";
        public static final String INVOICE_COMPANY = "公司";
        /**
         * A single shared default instance; any change to its fields affects every user of
         * DEFAULT_INVOICE.
         */
        public static final InvoiceChooseDialog.InvoiceResultData DEFAULT_INVOICE = new
                InvoiceChooseDialog.InvoiceResultData(INVOICE_INDIVIDUAL, null);
    }


    /**
     * Phone number.
     */
    public static class PhoneNumber {

        /** Phone number length. */
        public static final int PHONE_NUMBER_LENGTH = 11;

    }

    /**
     * Verification related info.
     */
    public static class VerifCode {

        /** Numbers of digits for verification code. */
        public static final int VERIF_CODE_LENGTH = 6;

    }

    /**
     * 存金类型
     */
    public static class Deposit {

        /** 申购流动金. */
        public static final int DEPOSIT_TYPE_DEMAND_GOLD = 0;

    }

    /**
     * Password related info.
     */
    public static class Password {

        /** Minimum password length. */
        public static final int PASSWORD_LENGTH_MIN = 6;

        /** Maximum password length. */
        public static final int PASSWORD_LENGTH_MAX = 32;

    }

    /**
     * Postcode.
     */
    public static class Postcode {

        /** Postcode length. */
        public static final int POSTCODE_LENGTH = 6;

    }

    /**
     * 商品详情的配置类型
     */
    public static class PromotionContentType {
        /**
         * 查看6个月之前的利率
         */
        public static final int PROMOTION_CONTENT_TYPE_RATE = 0;

        /**
         * 图文详情页
         */
        public static final int PROMOTION_CONTENT_TYPE_TEXT = 1;

        /**
         * gif 图
         */
        public static final int PROMOTION_CONTENT_TYPE_IMG = 2;
    }

    /**
     * 业务、产品类型，1：定存，2：不保本。
     */
    public static class DepositGoldProductType {
        /**
         * Values run 0 to 2, while the class comment only lists 1 and 2; the code is what counts.
         */
        public static final int DEPOSIT_GOLD_PRODUCT_TYPE_FLOW = 0;
        public static final int DEPOSIT_GOLD_PRODUCT_TYPE_DEPOSIT = 1;
        public static final int DEPOSIT_GOLD_PRODUCT_TYPE_BREAKEVEN = 2;
    }

    /**
     * 业务、交易类型，1：可转入，2：可买入。
     */
    public static class DepositGoldTradeType {
        /**
         * 0 means both into and buy, so 0 is not "none".
         */
        public static final int DEPOSIT_GOLD_TRADE_TYPE_BOTH = 0;
        public static final int DEPOSIT_GOLD_TRADE_TYPE_INTO = 1;
        public static final int DEPOSIT_GOLD_TRADE_TYPE_BUY = 2;
    }

    /**
     * Feedback related info.
     */
    public static class Feedback {

        /** Maximum length of feedback text. */
        public static final int FEEDBACK_MAX_TEXT_LENGTH = 500;

    }

    /**
     * Generic page related info.
     */
    public static class Page {

        /** Default pagination size. */
        public static final int PAGE_SIZE = 15;

        /** The index that starts from the first page of remote api. */
        public static final int FIRST_PAGE_INDEX = 0;

    }

    /**
     * History related info.
     */
    public static class History {

        /** 累计收益的天数. */
        public static final int PROFIT_ACCUMULATED_NUM = 90;

    }

    /** Banner related info. */
    public static class Banner {

        /** 是否要自动滚动banner. */
        public static final boolean BANNER_AUTO_SCROLL = true;

        /** banner 动画启动延迟. */
        public static final int BANNER_ANIM_DELAY = 3000;

        /** banner 动画启动周期. */
        public static final int BANNER_ANIM_PERIOD = 3000;

    }

    /**
     * Target types are compared as exact uppercase strings; the two times are in milliseconds, 500
     * ms animation within a 6000 ms display.
     */
    public static class PostMessage {
        public static final String POST_MESSAGE_TARGET_TYPE_NATIVE = "NATIVE";
        public static final String POST_MESSAGE_TARGET_TYPE_WEB = "WEB";

        public static final long POST_MESSAGE_ANIMATOR_TIME = 500L;  //动画显示的时间
        public static final long POST_MESSAGE_SHOW_TIME = 6000L;     //消息显示的时间
    }

    /**
     * Period of 60000 ms means a refresh once a minute, with the first run at once since the delay
     * is 0.
     */
    public static class Update2DCode {
        /**
         *  Multi-round update period
         */
        public static final long PERIOD = 60000L;


        /**
         * Delay before the first update.
         */
        public static final long FIRST_DELAY = 0;
    }

    /**
     * Key names read from push payloads; they must match what the server sends exactly.
     */
    public static class UMengPushMessage {

        public static final String PUSH_MESSAGE_ORDER_NO = "orderNo";
        public static final String PUSH_MESSAGE_PARAM_URL = "url";
        public static final String PUSH_MESSAGE_PARAM_APP_URL = "appUrl";
    }


    /**
     * 60 * 1000L is 60000 ms, one minute.
     */
    public static class VerifyPattern {

        /**
         * 设置 登入登出时间间隔
         * 1分钟
         */
        public static final long LOGIN_VERIFY_PATTERN_TIMEOUT = 60 * 1000L;
    }


    /**
     * Path fields are not final, so code elsewhere may overwrite them at runtime; read them at use
     * time rather than caching.
     */
    public static class ServerConfig {

        public static String EBAO_PAY_SUCC_URL_PATH = "/oneKeySuccess";

        public static String PAY_GALSALOR_HOME_URL_PATH = "/galsalor_Home";

        public static String PAY_GALSALOR_BACK_URL_PATH = "/galsalor_Back";

        public static String PAY_GALSALOR_UPPER_URL_PATH = "/galsalor_Upper";

        public static String PAY_BIND_PAY_URL_PATH = "/bindPay";

        public static String PAY_INDEX_URL_PATH = "/cashier/index";

        public static String PAY_LIST_URL_PATH = "/list";

        /**
         * Kept as a string, not a number.
         */
        public static final String UA_INFO = "100000";

        /**
         * Which base address a BaseQueryer request goes to: NO_SESSION for calls made without a
         * login, AUTH_SESSION for calls that carry the session.
         */
        public enum InterfaceAddressType {
            NO_SESSION,
            AUTH_SESSION
        }

    }


    /**
     * Status and type codes share the values "1" to "3", so always compare within the same field,
     * never across them.
     */
    public static class Deductible {

        public static final String DEDUCTIBLE_STATUS_ENABLE = "1";

        public static final String DEDUCTIBLE_STATUS_DISABLE = "2";

        public static final String DEDUCTIBLE_STATUS_OVERDUE = "3";

        public static final String DEDUCTIBLE_TYPE_BUY_GOLD = "1";

        public static final String DEDUCTIBLE_TYPE_EXTRACTION_GOLD = "2";

        public static final String DEDUCTIBLE_TYPE_EXTRACTION_DEPOSIT = "3";

        public static final String DEDUCTIBLE_CAN_USED = "1";//可用

        public static final String DEDUCTIBLE_UN_USED = "2";//不可用
    }

    /**
     * App wide response codes.
     */
    public static class Responses {

        /** Success. */
        public static final String SUCC = "0000";

        /** Time out error. */
        public static final String TIMEOUT = "0002";

        /** Kicked out by server. */
        public static final String KICKED = "0003";

        /** Account frozen. */
        public static final String ACCOUNT_FROZEN = "0026";

        /** Password error. */
        public static final String PASSWORD_ERROR = "0027";

        /** Too may wrong password or verification code. */
        public static final String PASSWORD_ERROR_MANY_TIMES = "0031";

        /** Too may wrong passwords. */
        public static final String LOGIN_ERROR_MANY_TIMES = "0030";

        /** Not Bind account Bank. */
        public static final String BIND_ACCOUNT_BANK = "0038";

        /** Lottery needs to be bought. */
        public static final String BUY_LOTTERY = "0020";

        /** Illegal data. */
        public static final String DATA_ILLEGAL = "0022";

        /** Not registered yet. */
        public static final String HAVE_NOT_REGISTER = "0023";

        /** Not within business time. */
        public static final String NO_BUSINESS_TIME = "0051";

        /** Transaction excess. */
        public static final String TRANSACTION_EXCESS = "0052";

        /** Need a newbie code. */
        public static final String NEWBIE_CODE = "0071";

        /** Payment failed. */
        public static final String PAY_FAIL = "0069";

        /** Payment amount exceeds the maximum. */
        public static final String PAY_MONEY_MAX = "0062";

        /** Force update the app. */
        public static final String FORCE_UPDATE = "9102";

        /** 贵金属 未实名认证. */
        public static final String BULLION_WITHDRAW_UNAUTHENTICATED = "2003";

        /** 贵金属 实名认证审核中. */
        public static final String BULLION_WITHDRAW_AUTHENTICATION_DOING = "2004";

        /** 贵金属 有尚未完结的订单，请耐心等待! 就是有挂起订单. */
        public static final String HAVE_UNFINISHED_ORDER = "2006";

        /** 对不起,您购买的金额已超过剩余未买金(重量). */
        public static final String NOT_ENOUGH = "2007";

        /** The function is not open. */
        public static final String FUNCTION_NOT_OPEN = "0120";
        /**
         * System background error.
         * 包括但不限于服务器因网络等因素出现的临时性宕机，
         * 需要app做友好提示：【当前关注用户过多，我们正努力为您提供服务，请稍后尝试】。
         */
        public static final String BACKGROUND_ERROR = "1122";

        /** 无网络链接，需显示错误码9999. */
        public static final String NETWOTK_NOT_AVAILABLE = "9999";

        /** 系统未知错误. */
        public static final String OOPS = "8888";

        /**
         * Bank codes "2001" and "2002" sit between the bullion codes, so check all codes in
         * Responses before adding one here.
         */
        public static class Bank {
            /** BankCard invalid. */
            public static final String BANK_CARD_INVALID = "2001";

            /** BankCard not supported. */
            public static final String BANK_CARD_NOT_SUPPORTED = "2002";
        }
    }

    /**
     * Share_TYPE_IMG uses odd casing; refer to it by that exact name.
     */
    public static class Share {
        public static final int SHARE_TYPE_NEW = 1;
        public static final int Share_TYPE_IMG = 2;
    }

    public static class GBLayoutParams {
        /**
         * Int code compared by value; its meaning is set by whatever reads it.
         */
        public static final int TYPE_APPLICATION = 2;
    }
}
