/*
 * Routes app settings into several SharedPreferences files and reads and writes them by key. A
 * static table maps each registered key string to a file name such as "main", "login" or
 * "prompt_info". getNameFromKey looks the key up there, and a key missing from the table goes to a
 * file named after the user name stored under LOGIN_USER. Every typed getter and setter resolves
 * the file this way before touching SharedPreferences, while the "admin" pair writes to one fixed
 * file and two protocol lookups decode the JSON list kept under USER_PROTOCOL. All methods take a
 * Context but use the application instance from GalsalorApplication.getInstance() instead.
 */
package com.galsalor.gbankerandroid.util;

import android.content.Context;

import com.galsalor.gbankerandroid.app.GalsalorApplication;
import com.galsalor.gbankerandroid.model.userprotocol.UserProtocol;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Global setting and static helper functions for preferences saving.
 * 
 */
public class PreferenceHelper {

	/**
	 * Weight unit key
	 */
	public static final String WEIGHT_UNIT = "weight_unit";
	/**
	 * Gold price key
	 */
	public static final String GOLD_PRICE = "gold_price";
	/**
	 * Last active page key
	 */
	public static final String LAST_ACTIVE_PAGE = "last_active_page";

	/**
	 * Banner updated key
	 */
	public static final String IS_BANNER_UPDATED = "is_banner_updated";
	
	/**
	 * Registered in the "main" file with the general price and rate keys above it, so its value
	 * does not depend on which user is logged in.
	 */
	public static final String SELL_GOLD_FEE = "sell_gold_fee";
	/**
	 * @说明:活期套利产生的利息费率
	 */
	public static final String DEMAN_GOLD_RATE = "deman_gold_rate";
	/**
	 * @说明: 定存金的最高利率
	 */
	public static final String DEPOSIT_GOLD_HIGHEST_RATE = "deposit_gold_highest_rate";
	/**
	 * Last version code key
	 */
	public static final String LAST_APP_VERSION_CODE = "last_app_version_code";
	/**
	 * Get the List of promotion pages
	 */
	public static final String HOME_PROMOTION = "home_promotion";
	/**
	 * Get Server Time
	 */
	public static final String SERVER_TIME = "server_time";

	/**
	 * The key text is upper case, unlike most keys here; preferences match the exact string, so
	 * readers and writers must go through this constant rather than a lower-case spelling.
	 */
	public static final String TIME_INTERVAL = "TIME_INTERVAL";
	
	/**
	 * 存储的内容为json数组格式
	 */
	public static final String LIST_DEPOSIT = "list_deposit";
	/**
	 * Kept in the "main" file, like GOLD_PRICE_INFO below.
	 */
	public static final String MARKET_PRICE = "market_price";
	public static final String GOLD_PRICE_INFO = "gold_price_info";
	/**
	 * 上次客服用户名
	 */
	public static final String LAST_CUSTOMER_NAME = "last_customer_name";
	/**
	 * @说明:前次客服与该用户聊天使用的图像
	 */
	public static final String LAST_CUSTOMER_ICON_URL = "last_customer_icon_url";
	
	/**
	 * Registered in "main" as the last key of that group; a key declared here but left out of the
	 * static table would instead land in the per-user file.
	 */
	public static final String HOME_DEPOSIT_PROMOTION = "home_deposit_promotion";
	
	/**
	 * First of the device keys that the static table sends to the "device_info" file, whose name
	 * stays the same whatever user is logged in.
	 */
	public static final String BLACK_BOX = "black_box";
	
	public static final String JG_PUSH_ID = "jg_push_id";

	public static final String DEVICE_TOKEN = "device_token";

	public static final String USER_AGENT = "user_agent";

	public static final String DEVICE_ID = "device_id";

	public static final String IS_EMULATOR = "is_emulator";


	/**
	 * Holds a JSON array of UserProtocol objects in the "protocol" file; getUserProtocolForId and
	 * getUserProtocolNameForId parse the whole array again on every call.
	 */
	public static final String USER_PROTOCOL = "user_protocol";
	
	/**
	 * Stored in the "hotfix" file; the key text is mixed case and is matched exactly.
	 */
	public static final String HOTFIX_IS_HAVE_PATH_DOWNLOAD = "IsHavePathDownLoad";   //是否下载

	public static final String HOTFIX_PATH_INFO = "PATH_INFO";       //下载的文件信息
	
	/**
	 * The value stored under this key is the file name for every key absent from the static table.
	 * It is itself read through getNameFromKey, so it must stay registered under "login"; without
	 * that entry the lookup would call itself without end.
	 */
	public static final String LOGIN_USER = "login_user";   //用户登录名

	/**
	 * Session id lives in the fixed "login" file, not in the per-user file named by LOGIN_USER.
	 */
	public static final String LOGIN_SESSION_ID = "login_session_id";
	
	public static final String IS_FIRST_IN = "is_first_in";
	

	public static final String LOGIN_LAST_EXIT_TIME = "login_last_exit_time";
	/**
	 * 交易密码传参临时码
	 */
	public static final String USER_TEMP_CODE = "user_temp_code";
	/**
	 * 交易密码传参临时码公钥
	 */
	public static final String USER_TEMP_CODE_PUBLIC_KEY = "user_temp_code_public_key";

	/**
	 * Registered under "login" with the other account keys from USER_TEMP_CODE onward.
	 */
	public static final String MY_USER_CODE = "my_user_code";

    /**
     * 是否首次打开
     */
    public static final String IS_FIRST_OPEN = "is_first_open";

    public static final String IS_FIRST_ACTIVE = "is_first_active";

    // 记录用户的黄金购买类型
    public static final String USER_BUY_GOLD_MODE = "user_buy_gold_mode";

    // 记录忽略的升级版本号
    public static final String UPDATE_SKIP_VERSION = "update_skip_version";

    /**
     * Stored in "login". The lock pattern keys declared after it are not in the static table, so
     * their values go to the file named by the current LOGIN_USER value.
     */
    public static final String USER_IS_VERIFIED = "user_is_verified";

    // 记录密码错误次数
    public static final String LOCK_PATTERN_ERROR_COUNT = "lock_pattern_error_count_key";

    public static final String LOGIN_USER_BANK = "login_user_bank";

    // 记录密码错误时间
    public static final String LOCK_PATTERN_TIME = "lock_pattern_time_key";

    // 记录登录手势密码
    public static final String LOGIN_LOCK_PATTERN = "login_lock_pattern";

	// 后台下载的背景数据
	public static final String BANNER_LIST = "bannerList";


	/**
	 * Both this key and GIFT_NO_ALERT are registered to a file that is itself named "HOME_INFO".
	 */
	public static final String HOME_INFO = "HOME_INFO";

	public static final String GIFT_NO_ALERT = "gift_no_alert";

	/**
	 * Registered to the "open_eyes" file, whose name differs from the key text.
	 */
	public static final String OPEN_EYE = "open_eye";
	/**
	 * 持仓属性：后台数据
	 *
	 * 1. 参数名称: goldValue
	 * 2. 类型: 字符串(long型)
	 * 3. 描述: 资产总值(实时市值+可用余额)
	 */
	public static final String PROPERTY_GOLD_VALUE = "goldValue";

	/**
	 * 持仓属性：后台数据
	 * 1. 参数名称: goldWeight
	 * 2. 类型: 字符串(long型)
	 * 3. 描述: 可用黄金
	 */
	public static final String PROPERTY_GOLD_WEIGHT = "goldWeight";

	/**
	 * 持仓属性：后台数据
	 * 1. 参数名称: accountCash
	 * 2. 类型: 字符串(long型)
	 * 3. 描述: 可用现金
	 */
	public static final String PROPERTY_ACCOUNT_CASH = "accountCash";


	/**
	 * 持仓属性：后台数据
	 * 1. 参数名称: accumulatedProfit
	 * 2. 类型: 字符串(long型)
	 * 3. 描述: 累计获利
	 */
	public static final String PROPERTY_ACCUMULATED_PROFIT = "accumulatedProfit";

	/**
	 * 持仓属性：后台数据
	 * 1. 参数名称: avgGoldPrice
	 * 2. 类型: 字符串(long型)
	 * 3. 描述: 平均买价
	 */
	public static final String PROPERTY_AVG_GOLD_PRICE = "avgGoldPrice";

	/**
	 * 持仓属性：后台数据
	 * 1. 参数名称: profitAndLoss
	 * 2. 类型: 字符串(long型)
	 * 3. 描述: 浮动盈亏
	 */
	public static final String PROPERTY_PROFIT_AND_LOSS = "profitAndLoss";

	/**
	 * 持仓属性：后台数据
	 * 1. 参数名称: freezeGoldWeight
	 * 2. 类型: 字符串(long型)
	 * 3. 描述: 冻结黄金
	 */
	public static final String PROPERTY_FREEZE_GOLD_WEIGHT = "freezeGoldWeight";


	/**
	 * 持仓属性：后台数据
	 * 1. 参数名称: freezeMoney
	 * 2. 类型: 字符串(long型)
	 * 3. 描述: 冻结现金
	 */
	public static final String PROPERTY_FREEZE_MONEY = "freezeMoney";

	/**
	 * Every prompt key from here through PROPERTY_PROMPT_INFO_NOTICE is registered in the static
	 * table under the "prompt_info" file.
	 */
	public static final String PROPERTY_PROMPT_INFO_SET_PASSWORD = "setPasswordPrompt";

	public static final String PROPERTY_PROMPT_INFO_PAYMENT_PASSWORD = "paymentPasswordPrompt";

	public static final String PROPERTY_PROMPT_INFO_WITHDRAW_FEE = "withdrawFeePrompt";

	public static final String PROPERTY_PROMPT_INFO_ESTIMATE_WITHDRAW_DATE = "estimateWithdrawDatePrompt";

	public static final String PROPERTY_PROMPT_INFO_ESTIMATE_INTEREST_DATE = "estimateInterestDatePrompt";

	public static final String PROPERTY_PROMPT_INFO_BUY_DEPOSIT_FINANCE_PROMPT = "buyDepositFinancePrompt";

	public static final String PROPERTY_PROMPT_INFO_LOAN_MONEY_PROMPT = "loanMoneyPrompt";

	public static final String PROPERTY_PROMPT_INFO_REDEEM_POCKETMONEY_PROMPT = "redeemLQBPrompt";

	public static final String PROPERTY_PROMPT_INFO_REDEEM_DEMAND_PROMPT = "redeemCurrentFinacePrompt";

	public static final String PROPERTY_PROMPT_INFO_DEMAND_TO_DEPOSIT = "demand2DepositPrompt";

	public static final String PROPERTY_PROMPT_INFO_ESTIMATE_EXPE_INTEREST_DATE = "estimateExpeInterestDatePrompt";

	public static final String PROPERTY_PROMPT_INFO_EXPE_PROFIT = "expeProfitPrompt";

	public static final String PROPERTY_PROMPT_INFO_EXPE_SALE_GOLD = "expeSaleGoldPrompt";

	public static final String PROPERTY_PROMPT_INFO_GOLD_PRICE_REMIND = "goldPriceRemindPrompt";

	public static final String PROPERTY_PROMPT_INFO_EXPE_REG_INVITE = "expeRegInvitePrompt";

	public static final String PROPERTY_PROMPT_INFO_EXPE_REG_TITLE = "expeRegInviteTitlePrompt";

	public static final String PROPERTY_PROMPT_INFO_EXPE_REG_DESC = "expeRegInviteDescPrompt";

	public static final String PROPERTY_PROMPT_INFO_QQ_WECHAT_PROMPT = "property_prompt_info_qq_wechat_prompt";

	public static final String PROPERTY_PROMPT_INFO_SERVICE_NUM_PROMPT = "property_prompt_info_service_num_prompt";

	public static final String PROPERTY_PROMPT_INFO_BOUND_BANK_CARD_PROMPT = "property_prompt_info_bound_bank_card_prompt";

	public static final String PROPERTY_PROMPT_INFO_REAL_NAME_CERTIFICATION_PROMPT = "property_prompt_info_realNameCertificationPrompt";

	public static final String PROPERTY_PROMPT_INFO_BUY_DEPOSIT_GOLD_PROMPT = "property_prompt_info_buy_deposit_gold_prompt";

	public static final String PROPERTY_PROMPT_INFO_PAY_TIME_PROMPT = "PROPERTY_PROMPT_INFO_PAY_TIME_PROMPT";

	public static final String PROPERTY_PROMPT_INFO_CHINESE_PAPER_POLICY_PROMPT = "PROPERTY_PROMPT_INFO_CHINESE_PAPER_POLICY_PROMPT";

	public static final String PROPERTY_PROMPT_INFO_PAY_TIME_LIMIT_PROMPT = "property_prompt_info_pay_time_limit_prompt";

	public static final String PROPERTY_PROMPT_INFO_GOLD_GUARANTEE_PROMPT = "goldGuaranteePrompt";

	public static final String PROPERTY_PROMPT_INFO_BUY_BAO_BEN_GOLD_PROMPT = "PROPERTY_PROMPT_INFO_BUY_BAO_BEN_GOLD_PROMPT";

	public static final String PROPERTY_PROMPT_INFO_BUY_STOP_PROFIT_GOLD_PROMPT = "PROPERTY_PROMPT_INFO_BUY_STOP_PROFIT_GOLD_PROMPT";
	/**
	 * 持仓属性：后台数据
	 * 1. 参数名称: notice_is_change
	 * 3. 描述: 消息中心消息
	 */
	public static final String PROPERTY_PROMPT_INFO_NOTICE_IS_CHANGE = "notice_is_change";


	public static final String PROPERTY_PROMPT_INFO_CHANGE_TO_DESPOSIT_PROMPT = "property_prompt_info_change_to_desposit_prompt";

	public static final String PROPERTY_PROMPT_INFO_MY_BANK_CARD_FOOTER_PROMPT = "property_prompt_info_my_bank_card_footer_prompt";

	public static final String PROPERTY_PROMPT_INFO_MY_BANK_CARD_PROMPT = "property_prompt_info_my_bank_card_prompt";

	public static final String PROPERTY_PROMPT_INFO_ACCEPT_INSURANCE_PROMPT = "property_prompt_info_accept_insurance_prompt";

	public static final String PROPERTY_PROMPT_INFO_TOTAL_ASSET_PROMPT = "property_prompt_info_total_asset_prompt";

	public static final String PROPERTY_PROMPT_INFO_BUY_DEPOSIT_CONFIRM_PROMPT = "property_prompt_info_buy_deposit_confirm_prompt";

	public static final String PROPERTY_PROMPT_INFO_NOTICE = "notice";
	/**
	 * 持仓属性：后台数据
	 * 1. 参数名称: bottomBannerList
	 * 2. 类型: 字符串(String型)
	 * 3. 描述: 底部广告栏信息
	 */
	public static final String PROPERTY_PROMPT_INFO_BOTTOM_BANNER_LIST = "bottomBannerList";
	/**
	 * 5. 描述: 黄金变现手续费
	 */
	public static final String PROPERTY_PROMPT_INFO_SALE_GOLD = "saleGoldPrompt";

    /**
     * @2. 类型: 字符串
     * @3. 描述: barCode 二维码下载地址
     */
    public static final String PROPERTY_PROMPT_INFO_EXPRESS_IMG_URL = "expressImgUrl";

    /**
     * @2. 类型: 字符串
     * @3. 描述: indexBullionUrl 景观栏目下载地址
     */
    public static final String PROPERTY_PROMPT_INFO_INDEX_BULLION_URL_IMG_URL = "indexBullionUrl";

    /**
     * @2. 类型: 字符串
     * @3. 描述: offlineImgUrl 线下栏目下载地址
     */
    public static final String PROPERTY_PROMPT_INFO_OFFLINE_IMG_URL_PROMPT = "offlineImgUrl";

    /**
     * @2. 类型: 字符串
     * @3. 描述: storeImgUrl 门店栏目下载地址
     */
    public static final String PROPERTY_PROMPT_INFO_STORE_IMG_URL = "storeImgUrl";

    /**
     * @2. 类型: 字符串
     * @3. 描述: totalWeightImgUrl 电子黄金栏目下载地址
     */
    public static final String PROPERTY_PROMPT_INFO_TOTAL_WEIGHT_IMG_URL = "totalWeightImgUrl";

	/**
	 * 6. 描述: 客服服务时间
	 */
	public static final String PROPERTY_PROMPT_INFO_CUSTOMER_SERVICE_TIME = "customerServiceTime";
	/**
	 * @5. 描述: 协议引导页背景图和url
	 */
	public static final String START_PAGE_TITLE = "title";
	/**
	 * The key texts "title", "content" and "url" are generic words. The static table holds one
	 * file per key text, so any other key spelled the same way would also resolve to "start_page"
	 * and share these entries.
	 */
	public static final String START_PAGE_CONTENT = "content";
	public static final String START_PAGE_URL = "url";

	/**
	 * Registered under "start_page" together with the title, content and url keys.
	 */
	public static final String START_PAGE_NEXT_SHOW_ID = "nextShowId";

	/**
	 * @3. 描述: 黄金提货条件:黄金转现金开关
	 */
	public static final String PROPERTY_PROMPT_INFO_GOLD_BIRTH_GOLD_SWITH = "goldBrithGoldSwitch";

	/**
	 * 1. 参数名称: moneyBirthMoneyDemandSwitch
	 */
	public static final String PROPERTY_PROMPT_INFO_MONEY_BIRTH_MONEY_DEMAND_SWITCH = "moneyBirthMoneyDemandSwitch";

	/**
	 * @5. 描述: 定存支付时间
	 */
	public static final String PROPERTY_PROMPT_INFO_INVEST_PAY_TIME_PROMPT = "property_prompt_info_invest_pay_time_prompt";
	/**
	 * @描述: 活期购买支付时间
	 */
	public static final String PROPERTY_PROMPT_INFO_PAY_BUY_DEMAND_GOLD_TIME_PROMPT = "property_prompt_info_pay_buy_demand_gold_time_prompt";
	/**
	 * @描述: 定存购买支付时间
	 */
	public static final String PROPERTY_PROMPT_INFO_PAYBUY_DEPOSIT_GOLD_TIME_PROMPT = "property_prompt_info_paybuy_deposit_gold_time_prompt";
	/**
	 * @描述: 抽奖支付时间
	 */
	public static final String PROPERTY_PROMPT_INFO_PAY_LOTTERY_TIME_PROMPT = "property_prompt_info_pay_lottery_time_prompt";
	/**
	 * @描述: 现货代购支付时间
	 */
	public static final String PROPERTY_PROMPT_INFO_BUY_LOTTERY_PROMPT = "buyLotteryPrompt";
	/**
	 * @描述: 定存赎回支付时间
	 */
	public static final String PROPERTY_PROMPT_INFO_INVEST_CURRENT_FINACE_PROMPT = "property_prompt_info_invest_current_finace_prompt";
	/**
	 * @描述: 定存赎回支付时间
	 */
	public static final String PROPERTY_PROMPT_INFO_REDEEM_CURRENT_FINACE_PROMPT = "property_prompt_info_redeem_current_finace_prompt";
	/**
	 * @描述: 推新定存购买支付
	 */
	public static final String PROPERTY_PROMPT_INFO_OLD_PULL_NEW_URL_PROMPT = "property_prompt_info_old_pull_new_url_prompt";
	/**
	 * @描述: 贷款成功提示语
	 */
	public static final String PROPERTY_PROMPT_INFO_LOAN_MONEY_ORDER_FINISH_PROMPT = "property_prompt_info_loan_money_order_finish_prompt";

	/**
	 * Registered under "prompt_info" near the end of the static table, after the keys declared
	 * before it.
	 */
	public static final String PROPERTY_PROMPT_INFO_LOAN_LIMIT_PROMPT = "property_prompt_info_loan_limit_prompt";

	public static final String PROPERTY_PROMPT_INFO_DIFFRENT_PRICE_PROMPT = "property_prompt_info_diffrent_price_prompt";

	public static final String PROPERTY_PROMPT_INFO_LOAN_MONEY_LIMIT_PROMPT = "property_prompt_info_loan_money_limit_prompt";

	/**
	 *  风险指数说明信息
	 */
	public static final String PROPERTY_PROMPT_INFO_RISK_INDEX_PROMPT = "property_prompt_info_risk_index_prompt";
	/**
	 * 类型: 字符串
	 * 描述: 总资产拆分 --- 我的累计收益
	 */
	public static final String PROPERTY_PROMPT_INFO_MY_EARN_MONEY_PROMPT = "property_prompt_info_my_earn_money_prompt";
	/**
	 * 类型: 字符串
	 * 描述: 总资产拆分 --- 昨日收益
	 */
	public static final String PROPERTY_PROMPT_INFO_YESTERDAY_PROFIT_PROMPT = "property_prompt_info_yesterday_profit_prompt";

	/**
	 * 贷款拆分 --- 本金价值
	 */
	public static final String PROPERTY_PROMPT_INFO_PRESENT_VALUE_PROMPT = "property_prompt_info_present_value_prompt";

	/**
	 * 总资产拆分 --- 累计收益
	 */
	public static final String PROPERTY_PROMPT_INFO_HISTORY_PROFIT_PROMPT = "property_prompt_info_history_profit_prompt";

	/**
	 * 总资产拆分 --- 当前活期收益
	 */
	public static final String PROPERTY_PROMPT_INFO_CURRENT_FLOAT_PROFIT_PROMPT = "property_prompt_info_current_float_profit_prompt";

	/**
	 * 总资产拆分 --- 当前定期收益
	 */
	public static final String PROPERTY_PROMPT_INFO_FIX_FLOAT_PROFIT_PROMPT = "property_prompt_info_fix_float_profit_prompt";

	/**
	 * key映射到name
	 */
	private static final HashMap<String, String> keyToName;

	static {
		// Filled once by this static initializer when the class loads. The shown code never writes
		// to it afterwards and only reads it in getNameFromKey. A second put for the same key text
		// would replace the earlier file name.
		keyToName = new HashMap<>();

		/**
		 * 主文件key
		 */
		keyToName.put(PreferenceHelper.WEIGHT_UNIT, "main");
		keyToName.put(PreferenceHelper.GOLD_PRICE, "main");
		keyToName.put(PreferenceHelper.LAST_ACTIVE_PAGE, "main");
		keyToName.put(PreferenceHelper.IS_BANNER_UPDATED, "main");
		keyToName.put(PreferenceHelper.SELL_GOLD_FEE, "main");
		keyToName.put(PreferenceHelper.DEMAN_GOLD_RATE, "main");
		keyToName.put(PreferenceHelper.DEPOSIT_GOLD_HIGHEST_RATE, "main");
		keyToName.put(PreferenceHelper.LAST_APP_VERSION_CODE, "main");
		keyToName.put(PreferenceHelper.HOME_PROMOTION, "main");
		keyToName.put(PreferenceHelper.SERVER_TIME, "main");
		// Uses the upper-case text of TIME_INTERVAL as the key; the file is "main".
		keyToName.put(PreferenceHelper.TIME_INTERVAL, "main");
		keyToName.put(PreferenceHelper.LIST_DEPOSIT, "main");
		keyToName.put(PreferenceHelper.MARKET_PRICE, "main");
		keyToName.put(PreferenceHelper.GOLD_PRICE_INFO, "main");
        /**
         *上次客服使用名称与图片
         */
		keyToName.put(PreferenceHelper.LAST_CUSTOMER_NAME, "main");

		keyToName.put(PreferenceHelper.LAST_CUSTOMER_ICON_URL, "main");

		keyToName.put(PreferenceHelper.HOME_DEPOSIT_PROMOTION, "main");

		/**
		 * 配置手机信息
		 */
		keyToName.put(PreferenceHelper.BLACK_BOX, "device_info");

		keyToName.put(PreferenceHelper.JG_PUSH_ID, "device_info");

		keyToName.put(PreferenceHelper.DEVICE_TOKEN, "device_info");

		keyToName.put(PreferenceHelper.USER_AGENT, "device_info");

		keyToName.put(PreferenceHelper.DEVICE_ID, "device_info");

		keyToName.put(PreferenceHelper.IS_EMULATOR, "device_info");


		// The protocol list gets its own file, whose name does not depend on LOGIN_USER.
		keyToName.put(PreferenceHelper.USER_PROTOCOL, "protocol");

		/**
		 *热更新的是否下载以及下载的文件信息
		 */
		keyToName.put(PreferenceHelper.HOTFIX_IS_HAVE_PATH_DOWNLOAD, "hotfix");

		keyToName.put(PreferenceHelper.HOTFIX_PATH_INFO, "hotfix");

		/**
		 *系统的登入数据存储，包括用户名，sessionid等等
		 */
		keyToName.put(PreferenceHelper.LOGIN_USER, "login");

		keyToName.put(PreferenceHelper.LOGIN_SESSION_ID, "login");

		keyToName.put(PreferenceHelper.IS_FIRST_IN, "login");

		keyToName.put(PreferenceHelper.LOGIN_LAST_EXIT_TIME, "login");

		keyToName.put(PreferenceHelper.USER_TEMP_CODE, "login");

		keyToName.put(PreferenceHelper.USER_TEMP_CODE_PUBLIC_KEY, "login");
		keyToName.put(PreferenceHelper.MY_USER_CODE , "login");
        keyToName.put(PreferenceHelper.IS_FIRST_OPEN, "login");
		keyToName.put(PreferenceHelper.IS_FIRST_ACTIVE , "login");

		keyToName.put(PreferenceHelper.USER_IS_VERIFIED , "login");

		keyToName.put(PreferenceHelper.LOGIN_USER_BANK , "login");

        // 用户设置
        keyToName.put(PreferenceHelper.USER_BUY_GOLD_MODE , "user");

        // User settings go to a file literally named "user", not to the per-user file chosen from
        // LOGIN_USER.
        keyToName.put(PreferenceHelper.UPDATE_SKIP_VERSION , "user");

		// These eight holding keys go to "my_property". Their javadoc calls them long-type
		// strings, but the table only fixes the file; the type stored is whatever the setUserPref
		// overload used writes.
		keyToName.put(PreferenceHelper.PROPERTY_GOLD_VALUE , "my_property");

		keyToName.put(PreferenceHelper.PROPERTY_GOLD_WEIGHT , "my_property");

		keyToName.put(PreferenceHelper.PROPERTY_ACCOUNT_CASH , "my_property");

		keyToName.put(PreferenceHelper.PROPERTY_ACCUMULATED_PROFIT , "my_property");

		keyToName.put(PreferenceHelper.PROPERTY_FREEZE_GOLD_WEIGHT , "my_property");

		keyToName.put(PreferenceHelper.PROPERTY_FREEZE_MONEY , "my_property");

		keyToName.put(PreferenceHelper.PROPERTY_AVG_GOLD_PRICE , "my_property");

		keyToName.put(PreferenceHelper.PROPERTY_PROFIT_AND_LOSS , "my_property");

		// Start of the prompt text keys, all sent to the "prompt_info" file.
		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_SET_PASSWORD , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_PAYMENT_PASSWORD , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_WITHDRAW_FEE , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_ESTIMATE_WITHDRAW_DATE , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_ESTIMATE_INTEREST_DATE , "prompt_info");
		/**
		 * 活期购买定期的提示语
		 */
		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_BUY_DEPOSIT_FINANCE_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_LOAN_MONEY_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_REDEEM_POCKETMONEY_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_REDEEM_DEMAND_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_DEMAND_TO_DEPOSIT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_SALE_GOLD , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_ESTIMATE_EXPE_INTEREST_DATE , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_EXPE_PROFIT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_EXPE_SALE_GOLD , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_GOLD_PRICE_REMIND , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_EXPE_REG_INVITE , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_EXPE_REG_TITLE , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_EXPE_REG_DESC , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_QQ_WECHAT_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_SERVICE_NUM_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_ACCEPT_INSURANCE_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_MY_BANK_CARD_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_BOUND_BANK_CARD_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_CHANGE_TO_DESPOSIT_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_REAL_NAME_CERTIFICATION_PROMPT , "prompt_info");


		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_BUY_DEPOSIT_GOLD_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_BUY_DEPOSIT_CONFIRM_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_MY_BANK_CARD_FOOTER_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_PAY_TIME_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_CHINESE_PAPER_POLICY_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_PAY_TIME_LIMIT_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_GOLD_GUARANTEE_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_BOTTOM_BANNER_LIST , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_NOTICE , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_NOTICE_IS_CHANGE , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_CUSTOMER_SERVICE_TIME , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_GOLD_BIRTH_GOLD_SWITH , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_MONEY_BIRTH_MONEY_DEMAND_SWITCH , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_INVEST_PAY_TIME_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_BUY_BAO_BEN_GOLD_PROMPT, "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_BUY_STOP_PROFIT_GOLD_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_PAY_BUY_DEMAND_GOLD_TIME_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_PAYBUY_DEPOSIT_GOLD_TIME_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_BUY_LOTTERY_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_PAY_LOTTERY_TIME_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_INVEST_CURRENT_FINACE_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_REDEEM_CURRENT_FINACE_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_OLD_PULL_NEW_URL_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_LOAN_MONEY_ORDER_FINISH_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_LOAN_MONEY_LIMIT_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_RISK_INDEX_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_MY_EARN_MONEY_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_YESTERDAY_PROFIT_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_PRESENT_VALUE_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_HISTORY_PROFIT_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_CURRENT_FLOAT_PROFIT_PROMPT , "prompt_info");

		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_FIX_FLOAT_PROFIT_PROMPT , "prompt_info");
		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_TOTAL_ASSET_PROMPT , "prompt_info");
		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_LOAN_LIMIT_PROMPT , "prompt_info");
		keyToName.put(PreferenceHelper.PROPERTY_PROMPT_INFO_DIFFRENT_PRICE_PROMPT , "prompt_info");
		// DEBUG_DEBUGGABLE is declared at the bottom of the class, but as a static final String
		// with a literal value it is a compile-time constant, so its value is already available
		// when this initializer runs.
		keyToName.put(PreferenceHelper.DEBUG_DEBUGGABLE, "debug");

		keyToName.put(PreferenceHelper.START_PAGE_NEXT_SHOW_ID, "start_page");
		keyToName.put(PreferenceHelper.START_PAGE_TITLE, "start_page");
		keyToName.put(PreferenceHelper.START_PAGE_CONTENT, "start_page");
		keyToName.put(PreferenceHelper.START_PAGE_URL, "start_page");

		// BANNER_LIST goes to a file named "banner", separate from IS_BANNER_UPDATED, which is
		// kept in "main".
		keyToName.put(PreferenceHelper.BANNER_LIST, "banner");

		keyToName.put(PreferenceHelper.HOME_INFO, "HOME_INFO");

		keyToName.put(PreferenceHelper.GIFT_NO_ALERT, "HOME_INFO");

		// The file name "open_eyes" is spelled differently from the key text "open_eye"; both
		// strings are matched exactly.
		keyToName.put(PreferenceHelper.OPEN_EYE, "open_eyes");

	}

	/**
	 * 获取key对应的文件
	 * 
	 * @param key
	 * @return 键值对应文件
	 */
	private static String getNameFromKey(Context context, String key) {

		// Rejects null or empty keys before the lookup. Without this check HashMap.get would
		// return null for a null key and the value would be routed to the per-user file without
		// notice.
		if (key == null || key.length() == 0) {
			throw new IllegalArgumentException("key == null or key is empty");
		}

		// A hit gives the registered file name directly: GOLD_PRICE gives "main" and
		// LOGIN_SESSION_ID gives "login".
		String name = keyToName.get(key);

		// 未登记的key存放在当前登录用户名对应的文件中
		if (name == null) {
			// Unregistered keys fall back to the value stored under LOGIN_USER, which this same
			// method resolves to "login", so the recursion stops after one level. If LOGIN_USER
			// holds "abc", a lock pattern key or an image URL key is stored in file "abc". If
			// nothing is stored there, the returned file name is null.
			name = getUserPref(GalsalorApplication.getInstance(), PreferenceHelper.LOGIN_USER, null);
		}
		return name;
	}

	/**
	 * Answers whether the key exists in the file it routes to. A key written only through
	 * setDefautPref lives in "admin" and is not found here.
	 */
	public static boolean containsKey(Context context, String key) {
		return GalsalorApplication.getInstance().getSharedPreferences(getNameFromKey(GalsalorApplication.getInstance(), key), Context.MODE_PRIVATE).contains(key);
	}

	// ////////////////////////////////////////
	// Preference Get/Set
	// ////////////////////////////////////////

	/**
	 * 获取Boolean对应的值
	 * @param context 当前上下文
	 * @param key 想要获取的值
	 * @param defaultBoolean 默认值
	 * @return 返回对应的值
	 */
	public static boolean getUserPref(Context context, String key,
			boolean defaultBoolean) {
		// Each typed getter resolves the file first, then reads with the given default.
		// SharedPreferences throws ClassCastException when the stored value was written with
		// another type, so reads must use the same type as the setter that wrote the key.
		return GalsalorApplication.getInstance().getSharedPreferences(
				getNameFromKey(GalsalorApplication.getInstance(), key),
				Context.MODE_PRIVATE).getBoolean(key, defaultBoolean);
	}

	/**
	 * For an unregistered key the result follows the current LOGIN_USER value; after a different
	 * user logs in, a different file is read and the default may come back.
	 */
	public static int getUserPref(Context context, String key, int defaultInt) {
		return GalsalorApplication.getInstance().getSharedPreferences(
				getNameFromKey(GalsalorApplication.getInstance(), key),
				Context.MODE_PRIVATE).getInt(key, defaultInt);
	}

	public static long getUserPref(Context context, String key,
			long defaultLong) {
		return GalsalorApplication.getInstance().getSharedPreferences(
				getNameFromKey(GalsalorApplication.getInstance(), key),
				Context.MODE_PRIVATE).getLong(key, defaultLong);
	}

	/**
	 * Float reads use the same routing; the entry must have been written through the float setter.
	 */
	public static float getUserPref(Context context, String key,
									float defaultLong) {
		return GalsalorApplication.getInstance().getSharedPreferences(
				getNameFromKey(GalsalorApplication.getInstance(), key),
				Context.MODE_PRIVATE).getFloat(key, defaultLong);
	}

	/**
	 * Also used by getNameFromKey to read LOGIN_USER with a null default, and by the protocol
	 * lookups with an empty default.
	 */
	public static String getUserPref(Context context, String key,
			String defaultString) {
		return GalsalorApplication.getInstance().getSharedPreferences(
				getNameFromKey(GalsalorApplication.getInstance(), key),
				Context.MODE_PRIVATE).getString(key, defaultString);
	}

	/**
	 * Setters open an editor on the routed file and call apply. That updates the in-memory copy at
	 * once and writes to disk in the background, so a read right after the call already sees the
	 * new value.
	 */
	public static void setUserPref(Context context, String key, boolean value) {
		GalsalorApplication
				.getInstance()
				.getSharedPreferences(
						getNameFromKey(GalsalorApplication.getInstance(), key),
						Context.MODE_PRIVATE).edit().putBoolean(key, value)
				.apply();
	}

	public static void setUserPref(Context context, String key, int value) {
		GalsalorApplication
				.getInstance()
				.getSharedPreferences(
						getNameFromKey(GalsalorApplication.getInstance(), key),
						Context.MODE_PRIVATE).edit().putInt(key, value)
				.apply();
	}

	public static void setUserPref(Context context, String key, long value) {
		GalsalorApplication
				.getInstance()
				.getSharedPreferences(
						getNameFromKey(GalsalorApplication.getInstance(), key),
						Context.MODE_PRIVATE).edit().putLong(key, value)
				.apply();
	}

	/**
	 * Same routing as the other setters; read the value back only with the float getter.
	 */
	public static void setUserPref(Context context, String key, float value) {
		GalsalorApplication
				.getInstance()
				.getSharedPreferences(
						getNameFromKey(GalsalorApplication.getInstance(), key),
						Context.MODE_PRIVATE).edit().putFloat(key, value)
				.apply();
	}

	/**
	 * String values here include JSON text such as the USER_PROTOCOL list. Passing null to
	 * putString removes the entry, so a later getUserPref returns the default.
	 */
	public static void setUserPref(Context context, String key, String value) {
		GalsalorApplication
				.getInstance()
				.getSharedPreferences(
						getNameFromKey(GalsalorApplication.getInstance(), key),
						Context.MODE_PRIVATE).edit().putString(key, value)
				.apply();
	}

	/**
	 * Writes to the fixed "admin" file and skips the static table, so the same key text used with
	 * setUserPref lands in a different file.
	 */
	public static void setDefautPref(Context context, String key, String value) {
		GalsalorApplication.getInstance()
				.getSharedPreferences("admin", Context.MODE_PRIVATE).edit()
				.putString(key, value).apply();
	}


	/**
	 * Reads only the "admin" file, pairing with setDefautPref; keys written through setUserPref
	 * are not seen here.
	 */
	public static String getDefautPref(Context context, String key, String defaultString) {
		return GalsalorApplication.getInstance()
				.getSharedPreferences("admin", Context.MODE_PRIVATE)
				.getString(key, defaultString);
	}

	public static void setUserPrefCurrentDate(Context context, String key,
			String dateForat) {
		// Returns without writing anything when the key or the pattern is null.
		if (key == null || dateForat == null) {
			return;
		}
		// The pattern is applied with the default locale; an invalid pattern makes the constructor
		// throw IllegalArgumentException.
		SimpleDateFormat format = new SimpleDateFormat(dateForat);
		// With pattern "yyyyMMdd" the stored value is an eight-digit string for the current day,
		// in the device's default time zone.
		String dateNow = format.format(new Date());
		// Stored as a String through setUserPref, so the key follows the normal file routing,
		// including the per-user fallback.
		PreferenceHelper.setUserPref(
				GalsalorApplication.getInstance(), key, dateNow);
	}

	public static String getUserProtocolForId(Context context ,String id) {
		// The empty default covers the case where no protocol list has been saved yet.
		String userProtocol = PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), PreferenceHelper.USER_PROTOCOL, "");
		Type founderSetType = new TypeToken<ArrayList<UserProtocol>>() {}.getType();
		// Gson returns null for the empty default string, and the null check below handles that.
		// Malformed JSON is not caught here, so Gson's exception reaches the caller.
		ArrayList<UserProtocol> userProtocols = new Gson().fromJson(userProtocol, founderSetType);
		String url = "";
		if(userProtocols!=null) {
			for (UserProtocol up : userProtocols) {
				// The first match wins; later entries with the same id are never reached.
				if (up.getId().equals(id)) {
					url = up.getUrl();
					break;
				}
			}
		}
		// Empty string when there is no stored list or no id matches.
		return url;
	}

	/**
	 * Same parse and linear search as getUserProtocolForId, but it returns the protocol's name
	 * instead of its url.
	 */
	public static String getUserProtocolNameForId(Context context ,String id) {
		String userProtocol = PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), PreferenceHelper.USER_PROTOCOL, "");
		Type founderSetType = new TypeToken<ArrayList<UserProtocol>>() {}.getType();
		ArrayList<UserProtocol> userProtocols = new Gson().fromJson(userProtocol, founderSetType);
		String name = "";
		if(userProtocols!=null) {
			for (UserProtocol up : userProtocols) {
				if (up.getId().equals(id)) {
					name = up.getProtocolName();
					break;
				}
			}
		}
		// Empty string when there is no stored list or no entry has the requested id.
		return name;
	}

	/**
	 * For debug	调试
	 */
	public static final String DEBUG_DEBUGGABLE = "debuggable";
}
