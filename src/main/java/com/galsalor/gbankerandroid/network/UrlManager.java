/*
 * Maps each server call to a relative path plus request flags, and turns such a path into a full
 * URL by putting the shared base URL in front of it. Query classes in the network package set a
 * URLCONFIG constant as their urlconfig, and getRequestUrl accepts a path of the kind getMethod
 * returns. The only shared state is the static base URL, which is fixed when the class is
 * initialised. No method depends on another having been called first.
 */
package com.galsalor.gbankerandroid.network;

import com.galsalor.gbankerandroid.app.AppConsts;

/**
 * Builds request URLs from a base URL and a method path, and holds the table of endpoints with
 * their per-call flags. The base URL is read once from the system property "gbanker.baseUrl" and
 * is "https://" plus the fixed host when that is not set.
 */
public class UrlManager {
  private static final String HOST = "api.bullion-app.example";
  /**
   * Because this field is static final, a property set after the class is initialised is not seen.
   * The default has no trailing slash because getRequestUrl inserts one. A property value that
   * ends in '/' is used as it is and puts '//' into every URL.
   */
  private static final String BASE_URL = System.getProperty("gbanker.baseUrl", "https://" + HOST);

  /**
   * Joins the base, one slash and the path, so "user/base/login" gives BASE_URL +
   * "/user/base/login". The path is neither checked nor encoded: a leading slash yields a double
   * slash, and a null path appends the text "null".
   */
  public static String getRequestUrl(String method) {
    return new StringBuilder().append(BASE_URL).append("/").append(method)
        .toString();
  }

  /**
   * The BaseQueryer form. Both address types share the one base URL.
   */
  public static String getRequestUrl(AppConsts.ServerConfig.InterfaceAddressType type, String method) {
    // The type is never read, so a null type gives the same result as any other value.
    return getRequestUrl(method);
  }

  /**
   * Builds exactly the same string as getRequestUrl(method); no separate mock host is chosen here.
   */
  public static String getRequestUrlMock(String method) {
    return new StringBuilder().append(BASE_URL).append("/").append(method)
        .toString();
  }

  /**
   * Each constant pairs a path, relative to the base URL, with three flags: needLogin, hasMock and
   * isV3supported. The constructor used decides which flags take their defaults.
   */
  public enum URLCONFIG {
    // user related
    URL_USER_CHECK_PHONE_NUM("user/base/checkPhoneNum", false, false, false),
    /**
     * Two-argument form: needLogin is false here, and hasMock and isV3supported fall back to
     * false.
     */
    URL_USER_LOGIN("user/base/login", false),
    /**
     * One-argument form: needLogin defaults to true, so this constant's flags are true, false,
     * false.
     */
    URL_USER_LOGOUT("user/base/logout"),
    URL_USER_MODIFY_PASSWD("user/base/modifyPwd"),
    URL_USER_MODIFY_PAY_PASSWD("user/base/modifyPaymentPwd"),
    URL_USER_REGISTER("user/base/register", false),
    URL_USER_RESET_LOGIN_PASSWD("user/base/resetPwd", false),
    URL_USER_RESET_PAY_PASSWD("user/base/resetPaymentPwd"),
    URL_USER_SEND_SMS("user/base/sendSms", false),
    URL_USER_GET_REALINFO("user/realName/getRealInfo"),
    URL_USER_ADD_ADDRESS("user/address/insertUserAddress"),
    URL_USER_GET_ADDRESS_DETAIL("user/address/getUserAddressById"),
    URL_USER_DEL_ADDRESS("user/address/deleteUserAddress"),
    URL_USER_GET_ADDRESS_LIST("user/address/getUserAddressList"),
    URL_USER_UPDATE_ADDRESS("user/address/updateUserAddress"),
    URL_USER_GET_TEMP_CODE("user/base/getTempCode"),

    // my profit related
    URL_EXPE_GOLD_INFO("expe/info/getExpeInfo", true),
    URL_ACCOUNT_GET_MONEY_INFO("account/info/getMoneyInfo"),
    URL_ACCOUNT_GET_SIMPLIFY_GOLD_INFO("account/info/getSimplifyGoldInfo"),
    URL_ACCOUNT_GET_TOTAL_INTERTEST("account/water/getTotalInterest"),

    // my account related
    URL_ACCOUNT_MY_ACCOUNT_INFO("account/info/getAccountInfo", true, false, true),
    URL_ACCOUNT_CASH_INFO("account/info/getCashInfo"),
    URL_ACCOUNT_MY_GOLD_INFO("account/info/getGoldInfo", true, false, true),
    URL_ACCOUNT_MY_USABLE_MONEY_AND_WEIGHT("account/info/getUsableMoneyAndWeight"),
    URL_ACCOUNT_GET_SMS_FOR_BINDCARD("account/bankcard/invokeBindBankcard"),
    URL_ACCOUNT_GET_SUPPORTED_BANKCARD_LIST("account/bankcard/getBankList", false),
    URL_ACCOUNT_DELETE_BANKCARD("account/bankcard/unbindBankCard"),
    URL_ACCOUNT_GET_BANKCARD_DETAIL("account/bankcard/getBankcardInfo", false),
    URL_ACCOUNT_GET_BANKCARD_LIST("account/bankcard/getBankcardList"),
    URL_ACCOUNT_ADD_BANKCARD("account/bankcard/confirmBindBankcard"),
    URL_ACCOUNT_RECHARGE("account/recharge/rechargeDeal"),

    // my voucher related
    URL_DEDUCTIBLE_EXCHANGE("deductible/info/exchangeDeductible"),
    URL_DEDUCTIBLE_GET_UNUSED_LIST("deductible/info/getUnusedDeductibleList"),
    URL_DEDUCTIBLE_GET_COUNT("deductible/info/getDeductibleCount"),
    URL_DEDUCTIBLE_GET_FULL_LIST("deductible/info/getMyDeductibleList"),

    //svr related
    URL_GET_DEPOSIT_INFO_VIEW_LIST("server/info/getDepositInfoViewList", false, false, true),
    URL_SVR_MARKET_PRICE("server/price/query/marketPrice", false),
    URL_SVR_PRICE_FEE("server/info/getPriceFee", false),
    URL_SVR_REALTIME_PRICE("server/price/query", false),
    URL_SVR_GET_REGIONINFO_LIST("server/info/getRegionInfoList", false),
    URL_SVR_GET_BANNER_LIST("server/info/getBannerList", false),
    URL_SVR_UPDATE_INVOICE("server/order/invoice/updateInvoice"),
    URL_SVR_GET_STORE_DETAIL("server/info/getStoreDetail", false),
    URL_SVR_GET_STORE_LIST("server/info/getStoreInfoList", false, false, true),
    URL_SVR_GET_CUSTOMER_INFO("server/info/getCustomerInfo", false),

    //order related
    URL_ORDER_LIST("order/findList"),
    URL_ORDER_BUY_DETAIL("order/getBuyGoldOrderDetail"),
    URL_ORDER_RECHARGE_DETAIL("order/getRechargeOrderDetail"),
    URL_ORDER_SELL_DETAIL("order/getSaleGoldOrderDetail"),
    URL_ORDER_STORE_DETAIL("order/getReceiptOrderDetail"),
    URL_ORDER_FINANCE_DETAIL("order/getFinanceOrderDetail"),
    URL_ORDER_WITHDRAW_GOLD_DETAIL("order/getBullionGoldOrderDetail"),
    URL_ORDER_WITHDRAW_MONEY_DETAIL("order/getWithdrawOrderDetail"),
    URL_ORDER_TRANS_TO_DEPOSIT_DETAIL("order/getDepositGoldOrderDetail"),    //transform gold to deposit gold
    URL_ORDER_ADD_BREAKEVEN("server/order/deal/buyBreakevenOrder"),
    URL_ORDER_DELETE_BREAKEVEN("server/order/deal/cancelBreakevenOrder"),
    URL_ORDER_PAY_BREAKEVEN("server/order/deal/payBreakevenOrder"),
    URL_ORDER_DELETE_BULLION("server/order/deal/cancelBullion"),
    URL_ORDER_ADD_BUYDEPOSITGOLD_WITH_MONEY("server/order/deal/buyDepositGoldByMoney"),
    URL_ORDER_ADD_BUYDEPOSITGOLD_WITH_WEIGHT("server/order/deal/buyDepositGoldByWeight"),
    URL_ORDER_DELETE_BUYDEPOSITGOLD("server/order/deal/cancelBuyDepositGold"),
    URL_ORDER_DELETE_TRANS2DEPOSITGOLD("server/order/deal/cancelInsertDepositGold"),
    URL_ORDER_PAY_BUYDEPOSITGOLD("server/order/pay/payDepositGold"),
    URL_ORDER_ADD_BUYGOLD_WITH_MONEY("server/order/deal/buyGoldByMoney"),
    URL_ORDER_ADD_BUYGOLD_WITH_WEIGHT("server/order/deal/buyGoldByWeight"),
    URL_ORDER_DELETE_BUYGOLD("server/order/deal/cancelBuyGold"),
    URL_ORDER_PAY_BUYGOLD("server/order/pay/payGold"),

    //business related
    URL_BIZ_GET_WITHDRAWGOLD_STATUS("business/extract/gold/getUserExtractGoldStatus"),
    URL_BIZ_GET_WITHDRAWGOLD_ORDER("server/order/serch/getBullionWithCache"),
    URL_BIZ_UPDATE_WITHDRAWGOLD_STATUS("business/extract/gold/userCetification");

    /**
     * Path relative to the base URL, written with no leading slash because getRequestUrl supplies
     * the separator.
     */
    private String method;
    private boolean needLogin;
    private boolean hasMock;
    private boolean isV3supported;   //api v3 support

    /**
     * Used when only the login requirement differs from the defaults; the other two flags are
     * forced to false.
     */
    URLCONFIG(String method, boolean needLogin) {
      this.method = method;
      this.needLogin = needLogin;
      this.hasMock = false;
      this.isV3supported = false;
    }

    /**
     * Used when a flag other than needLogin must be set; the caller supplies all three flags.
     */
    URLCONFIG(String method, boolean needLogin, boolean hasMock, boolean isV3supported) {
      this.method = method;
      this.needLogin = needLogin;
      this.hasMock = hasMock;
      this.isV3supported = isV3supported;
    }

    /**
     * Sets needLogin to true and the other two flags to false; 51 of the 70 constants in the table
     * take this form.
     */
    URLCONFIG(String method) {
      this.method = method;
      this.needLogin = true;
      this.hasMock = false;
      this.isV3supported = false;
    }

    /**
     * Returns the relative path that getRequestUrl expects as its method argument, not an HTTP
     * verb such as GET or POST.
     */
    public String getMethod() {
      return method;
    }

    public boolean isNeedLogin() {
      return needLogin;
    }

    public boolean isHasMock() {
      return hasMock;
    }

    public boolean isV3supported() {
      return isV3supported;
    }
  }
}
