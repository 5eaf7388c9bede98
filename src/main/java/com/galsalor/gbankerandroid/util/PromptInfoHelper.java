/*
 * Keeps per-user display texts and a few user settings in the user preferences reached through
 * PreferenceHelper. setPromptInfo is the write path: it copies the values returned by a
 * PromptInfo's getters into fixed preference keys. The getters read those keys back, passing a
 * fallback value to getUserPref. Writer and readers are linked only by string keys, so a getter
 * sees a stored value only when its key matches the one setPromptInfo writes exactly, case
 * included. Two results are derived rather than read directly: the service number is cut from the
 * QQ/WeChat prompt and cached, and the notice is parsed from stored JSON alongside a change flag
 * that setPromptInfo raises.
 */
package com.galsalor.gbankerandroid.util;

import android.content.Context;
import android.text.TextUtils;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.notice.Notice;
import com.galsalor.gbankerandroid.model.promptinfo.PromptInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods that take a Context and holds no state of its own, so everything it
 * persists lives in the user preferences behind PreferenceHelper.
 */
public class PromptInfoHelper {
    /**
     * Reads key "setPasswordPrompt", which setPromptInfo fills from
     * PromptInfo.getSetPasswordPrompt; the string resource is passed as the fallback.
     */
    public static String getSetPasswordPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "setPasswordPrompt", c.getString(R.string.prompt_info_set_password_default));
    }

    /**
     * Passes the set-password default resource as its fallback, and so do the withdraw-fee and
     * estimated-withdraw-date getters below, so wherever the fallback is used these three show the
     * same text as the set-password prompt.
     */
    public static String getPaymentPasswordPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "paymentPasswordPrompt", c.getString(R.string.prompt_info_set_password_default));
    }

    public static String getWithdrawFeePrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "withdrawFeePrompt", c.getString(R.string.prompt_info_set_password_default));
    }

    public static String getEstimateWithdrawDatePrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "estimateWithdrawDatePrompt",
                c.getString(R.string.prompt_info_set_password_default));
    }

    /**
     * Passes an empty string as the fallback rather than a resource text, as do the other getters
     * here that pass "".
     */
    public static String getEstimateInterestDatePrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "estimateInterestDatePrompt", "");
    }

    public static String getBuyDepositFinancePrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "buyDepositFinancePrompt", "");
    }

    /**
     * Reads the lower-case property_prompt_info key, which setPromptInfo fills from
     * PromptInfo.getInvestLQBPrompt and not from getRedeemCurrentFinacePrompt. That other value is
     * stored under "redeemCurrentFinacePrompt" and is read by getRedeemDemandPrompt below.
     */
    public static String getRedeemCurrentFinacePrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_redeem_current_finace_prompt", "");
    }

    public static String getInvestCurrentFinacePrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_invest_current_finace_prompt", "");
    }

    /**
     * Its fallback is inline multi-line text joined with newline characters rather than a string
     * resource; setPromptInfo writes key "loanMoneyPrompt" from PromptInfo.getLoanMoneyPrompt.
     */
    public static String getValidLoanMoneyPrompt(Context c) {
        return PreferenceHelper.getUserPref(
                c,
                "loanMoneyPrompt",
                "小提示：\n "
                        + "\n"+ "1、融资金额最低1000元；"
                        + "\n" + "2、最高可融资额度和您的账户资产价值相关。账户资产价值受实时金价影响可能会有所波动。");
    }

    /**
     * Key "redeemLQBPrompt" is filled from PromptInfo.getRedeemLQBPrompt; the inline fallback is a
     * newline-separated list of tips.
     */
    public static String getRedeemPocketMoneyPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "redeemLQBPrompt", "小提示：\n1.零钱计划计息结束日为赎回前一天，赎回的当天不计息。"+"\n"+"2.单人单日累计赎回上限为10万元\n2.零钱计划赎回后，该笔资金将被冻结，当其他用户购买该产品的累计金额大于或等于您的赎回金额后，则赎回成功。" + "\n"+"3.法定节假日（除周末），赎回到账时间可能有所延迟。");
    }

    /**
     * Reads "redeemCurrentFinacePrompt", the key setPromptInfo fills from
     * PromptInfo.getRedeemCurrentFinacePrompt, despite the demand-oriented method name.
     */
    public static String getRedeemDemandPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "redeemCurrentFinacePrompt",
                "小提示：\n " +
                        "\n"+"1、随心计划计息结束日为赎回前一天，赎回的当天不计息。"+
                        "\n"+"2、随心计划赎回后该笔资金将被冻结，T+2日将转到余额账户。");
    }

    public static String getBuyLotteryPrompt(Context c){
        return PreferenceHelper.getUserPref(c, "buyLotteryPrompt", "");
    }

    /**
     * setPromptInfo fills this key from PromptInfo.getPayBuyLotteryTimePrompt.
     */
    public static String getPayLotteryPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_pay_lottery_time_prompt", "");
    }

    /**
     * Its fallback comes from a string resource, so the text can be localised without code
     * changes, unlike the inline literal fallbacks elsewhere in this class.
     */
    public static String getDemand2DepositPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "demand2DepositPrompt", c.getString(R.string.prompt_info_demand_2_deposit_default));
    }

    public static String getSaleGoldPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "saleGoldPrompt", c.getString(R.string.prompt_info_sale_gold_default));
    }

    /**
     * Key "estimateExpeInterestDatePrompt" is filled from
     * PromptInfo.getEstimateExpeInterestDatePrompt; the inline fallback is a four-item
     * newline-separated list.
     */
    public static String getEstimateExpeInterestDatePrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "estimateExpeInterestDatePrompt", "小提示:\n1. 预计计息日为买入当天\n2. 每人每日累计可买入1000克，卖出500克\n" +
                "3. 买入无任何手续费，卖出手续费1元/克\n" +
                "4. 工作日09:00-17:00卖出手续费7折优惠");
    }

    public static String getExpeProfitPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "expeProfitPrompt", "本期盈余是您按照当前金价卖出体验金后的实际现金所得（不含手续费）");
    }

    public static String getExpeSaleGoldPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "expeSaleGoldPrompt", "小提示:\n1. 工作日09:00-17:00卖出手续费7折优惠");
    }

    public static String getGoldPriceRemindPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "goldPriceRemindPrompt", c.getString(R.string.prompt_info_gold_price_remind_default));
    }

    public static String getExpeRegInvitePrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "expeRegInvitePrompt", "");
    }

    public static String getExpeRegInviteTitlePrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "expeRegInviteTitlePrompt", "");
    }

    public static String getExpeRegInviteDescPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "expeRegInviteDescPrompt", "");
    }

    /**
     * The stored value is a '$'-separated string. Besides being returned unchanged here, it is
     * split by getServiceNumberPrompt, which takes its fifth field.
     */
    public static String getQqWechatPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_qq_wechat_prompt", "");
    }

    /**
     * Reads key "customerServiceTime", which setPromptInfo fills from PromptInfo.getServeringTime.
     */
    public static String getCustomerServiceTimePrompt(Context c) {
        String customerServiceTime = PreferenceHelper.getUserPref(c, "customerServiceTime", "");
        // TextUtils.isEmpty is true for null as well as for a zero-length string. A stored null
        // therefore becomes "", so this method never returns null.
        if (TextUtils.isEmpty(customerServiceTime)) {
            customerServiceTime = "";
        }
        return customerServiceTime;
    }

    /**
     * Derives and caches the service number. A non-empty stored value is returned directly.
     * Otherwise the number is extracted from the QQ/WeChat prompt and written back under the same
     * key, so the split runs once per new set of prompts.
     */
    public static String getServiceNumberPrompt(Context c) {
        String prompt = PreferenceHelper.getUserPref(c, "property_prompt_info_service_num_prompt", "");
        // setPromptInfo resets this key to "" on every update, which forces the next call to
        // recompute the number from the newly stored QQ/WeChat prompt.
        if (TextUtils.isEmpty(prompt)) {
            // The service number is the fifth '$'-separated field of the QQ/WeChat prompt
            String qqWechatPrompt = getQqWechatPrompt(c);
            // When the QQ/WeChat prompt is null, prompt keeps whatever getUserPref returned, and
            // that value is written back unchanged below.
            if (qqWechatPrompt != null) {
                // split takes a regular expression, so the dollar sign must be escaped. Trailing
                // empty fields are dropped: "a$b$c$d$" gives four fields and falls through to the
                // default, while "a$b$c$d$4001" gives five and yields "4001".
                String[] strs = qqWechatPrompt.split("\\$");
                if (strs.length > 4) {
                    prompt = strs[4];
                } else {
                    // Hard-coded number used when the prompt has fewer than five '$'-separated
                    // fields.
                    prompt = "4000-123-456";
                }
            }
            // Writes back even the hard-coded number. Once a non-empty value is stored, later
            // calls return it without splitting until setPromptInfo clears the key again.
            PreferenceHelper.setUserPref(c, "property_prompt_info_service_num_prompt", prompt);
        }
        return prompt;
    }
    public static String getOfflineImgUrlPrompt(Context c){
        return PreferenceHelper.getUserPref(c,"offlineImgUrl","");
    }

    /**
     * Unlike most of its neighbours, this getter passes a non-empty inline fallback; the key is
     * filled from PromptInfo.getAcceptInsurancePrompt.
     */
    public static String getAcceptInsurancePrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_accept_insurance_prompt",
                "出借及实物黄金库存由中华联合财险全额承保");
    }

    public static String getMybankCardPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_my_bank_card_prompt", "");
    }

    public static String getBoundbankCardPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_bound_bank_card_prompt", "");
    }

    public static String getChangeToDespositPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_change_to_desposit_prompt", "");
    }

    /**
     * Uses an upper-case key that setPromptInfo writes with the same upper-case spelling; a
     * lower-case spelling would be a different preference entry.
     */
    public static String getBuyBaoBenGoldPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "PROPERTY_PROMPT_INFO_BUY_BAO_BEN_GOLD_PROMPT", "");
    }

    /**
     * setPromptInfo fills this upper-case key from PromptInfo.getBuyStopProfitPrompt, whose name
     * differs slightly from this getter's.
     */
    public static String getBuyStopProfitGoldPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "PROPERTY_PROMPT_INFO_BUY_STOP_PROFIT_GOLD_PROMPT", "");
    }

    public static String getRealNameCertificationPrompt(Context context) {
        return PreferenceHelper.getUserPref(context, "property_prompt_info_realNameCertificationPrompt", "");
    }

    public static String getBuyDepositGoldPrompt(Context context) {
        return PreferenceHelper.getUserPref(context, "property_prompt_info_buy_deposit_gold_prompt",
                "小提示： \n1. 每人每日累计可买入1000克， 卖出500克。 \n2. 买入无任何手续费， 卖出手续费1元/克。 \n3. 上海黄金交易所开盘日09:00-24:00卖出黄金手续费七折。 \n4. 手机在线支付单笔最多50000元， 在线支付金额大于50000元请到官方网站www.vendor-site.example购买。");
    }

    public static String getBuyDepositConfirmPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_buy_deposit_confirm_prompt", "");
    }

    public static String getMybankCardFooterPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_my_bank_card_footer_prompt", "");
    }

    /**
     * Reads the upper-case key PROPERTY_PROMPT_INFO_PAY_TIME_PROMPT with a five-minute inline
     * fallback. The invest variant below uses its own lower-case key and a fifteen-minute
     * fallback.
     */
    public static String getpayTimePrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "PROPERTY_PROMPT_INFO_PAY_TIME_PROMPT", "请在5分钟内完成在线支付");
    }

    public static String getPayBuyDepositGoldTimePrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_paybuy_deposit_gold_time_prompt", "");
    }

    public static String getPayBuyDemandGoldTimePrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_pay_buy_demand_gold_time_prompt", "");
    }

    public static String getpayInvestTimePrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_invest_pay_time_prompt", "请在15分钟内完成在线支付");
    }

    public static String getChinesePaperPolicyPrompt(Context context) {
        return PreferenceHelper.getUserPref(context, "PROPERTY_PROMPT_INFO_CHINESE_PAPER_POLICY_PROMPT", "中华保险纸质保单");
    }

    /**
     * A user setting rather than a server prompt: setPromptInfo does not write this key, only
     * setUserBuyGoldMode does, and 0 is passed as the fallback.
     */
    public static int getUserBuyGoldMode(Context c){
        return PreferenceHelper.getUserPref(c, "user_buy_gold_mode", 0);
    }

    /**
     * Stores the int read back by getUserBuyGoldMode under the same "user_buy_gold_mode" key.
     */
    public static void setUserBuyGoldMode(Context c, int value){
        PreferenceHelper.setUserPref(c, "user_buy_gold_mode", value);
    }

    /**
     * Reads, as a string, the version stored by setSkipVersionCode under "update_skip_version",
     * with an empty fallback.
     */
    public static String getSkipVersionCode(Context c){
        return PreferenceHelper.getUserPref(c, "update_skip_version", "");
    }

    /**
     * Persists the given version string under the same key that getSkipVersionCode reads.
     */
    public static void setSkipVersionCode(Context c, String version){
        PreferenceHelper.setUserPref(c, "update_skip_version", version);
    }

    public static String getPayTimeLimitPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_pay_time_limit_prompt", "请在一分钟内输入交易密码");
    }

    public static String getGoldGuaranteePrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "goldGuaranteePrompt", "");
    }

    /**
     * Returns the raw text stored from PromptInfo.getBottomBannerList; no parsing happens here.
     */
    public static String getBottomBanner(Context c){
        return PreferenceHelper.getUserPref(c, "bottomBannerList", "");
    }

    /**
     * Raw JSON text of the current notice, written by setPromptInfo and parsed by getNotice.
     */
    public static String getNoticeString(Context c){
        return PreferenceHelper.getUserPref(c, "notice", "");
    }

    /**
     * Passes true as the fallback. setPromptInfo sets the flag to true when the notice text
     * changes, and setNoteceChange stores whatever a caller passes.
     */
    public static boolean isNoteceChange(Context c){
        return PreferenceHelper.getUserPref(c, "notice_is_change", true);
    }
    /**
     * Storing false makes isNoteceChange return false until setPromptInfo stores notice text that
     * differs from the current one.
     */
    public static void setNoteceChange(Context c, boolean b){
        PreferenceHelper.setUserPref(c, "notice_is_change", b);
    }

    public static String getOldPullNewUrl(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_old_pull_new_url_prompt", "https://static02.vendor-site.example/static/html/app/privilege/oldPullNew/indexNew.html");
    }

    public static String getLoanMoneyOrderFinishPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_loan_money_order_finish_prompt", "融资金额将在5分钟左右发放到余额账户");
    }

    /**
     * Builds a Notice from the stored JSON's duration, title and link fields. It returns null when
     * the text cannot be parsed, so callers must handle a null result.
     */
    public static Notice getNotice(Context c){
        JSONObject object = null;
        try {
            // The JSONObject constructor throws JSONException for text that is not a JSON object;
            // the catch below turns that into a null result.
            object = new JSONObject(getNoticeString(c));
            // optInt gives 0 and optString gives "" for missing keys, so {"title":"x"} yields
            // duration 0, title "x" and an empty link rather than an exception.
            int time = object.optInt("duration");
            String title = object.optString("title");
            String link = object.optString("link");
            Notice notice = new Notice();
            notice.setDuration(time);
            notice.setTitle(title);
            notice.setLink(link);
            return notice;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The Ic-prefixed getters below read keys that setPromptInfo fills from the PromptInfo getters
     * of the same names, each with an empty fallback.
     */
    public static String getIcValidLoanTipsPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_loan_money_limit_prompt", "");
    }

    public static String getIcRiskPointTipsPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_risk_index_prompt", "");
    }

    public static String getIcAccountProfitTipsPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_my_earn_money_prompt", "");
    }

    public static String getIcYesterdayProfitPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_yesterday_profit_prompt", "");
    }

    public static String getIcValueNowQuestionPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_present_value_prompt", "");
    }

    public static String getIcHistoryProfitLossTipsPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_history_profit_prompt", "");
    }

    public static String getDemandGoldProfitLossPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_current_float_profit_prompt", "");
    }

    public static String getDiffrentPricePrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_diffrent_price_prompt", "");
    }

    public static String getDepositGoldProfitLossPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_fix_float_profit_prompt", "");
    }

    public static String getIcAccountTotalValueTipsPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_total_asset_prompt", "");
    }

    public static String getIcValidLoanMoneyPrompt(Context c) {
        return PreferenceHelper.getUserPref(c, "property_prompt_info_loan_limit_prompt", "");
    }

    /**
     * Copies the values from promptInfo into their preference keys. A null promptInfo leaves every
     * stored value as it was. Each value is passed to setUserPref without any check, so an empty
     * server field replaces the text stored before.
     */
    public static void setPromptInfo(Context c, PromptInfo promptInfo) {
        if (promptInfo != null) {

            // The key strings are repeated literally in the getters above; renaming a key on only
            // one side means that getter no longer sees the value written here.
            PreferenceHelper.setUserPref(c, "setPasswordPrompt", promptInfo.getSetPasswordPrompt());
            PreferenceHelper.setUserPref(c, "paymentPasswordPrompt", promptInfo.getPaymentPasswordPrompt());
            PreferenceHelper.setUserPref(c, "withdrawFeePrompt", promptInfo.getWithdrawFeePrompt());
            PreferenceHelper.setUserPref(c, "estimateWithdrawDatePrompt", promptInfo.getEstimateWithdrawDatePrompt());
            PreferenceHelper.setUserPref(c, "estimateInterestDatePrompt", promptInfo.getEstimateInterestDatePrompt());
            PreferenceHelper.setUserPref(c, "buyDepositFinancePrompt", promptInfo.getBuyDepositFinancePrompt());
            PreferenceHelper.setUserPref(c, "redeemLQBPrompt", promptInfo.getRedeemLQBPrompt());
            PreferenceHelper.setUserPref(c, "loanMoneyPrompt", promptInfo.getLoanMoneyPrompt());
            PreferenceHelper.setUserPref(c, "redeemCurrentFinacePrompt", promptInfo.getRedeemCurrentFinacePrompt());
            PreferenceHelper.setUserPref(c, "demand2DepositPrompt", promptInfo.getDemand2DepositPrompt());
            PreferenceHelper.setUserPref(c, "saleGoldPrompt", promptInfo.getSaleGoldPrompt());
            PreferenceHelper.setUserPref(c, "estimateExpeInterestDatePrompt", promptInfo.getEstimateExpeInterestDatePrompt());
            PreferenceHelper.setUserPref(c, "expeProfitPrompt", promptInfo.getExpeProfitPrompt());
            PreferenceHelper.setUserPref(c, "expeSaleGoldPrompt", promptInfo.getExpeSaleGoldPrompt());
            PreferenceHelper.setUserPref(c, "goldPriceRemindPrompt", promptInfo.getGoldPriceRemindPrompt());
            PreferenceHelper.setUserPref(c, "expeRegInvitePrompt", promptInfo.getExpeRegInvitePrompt());
            PreferenceHelper.setUserPref(c, "expeRegInviteTitlePrompt", promptInfo.getExpeRegInviteTitlePrompt());
            PreferenceHelper.setUserPref(c, "expeRegInviteDescPrompt", promptInfo.getExpeRegInviteDescPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_qq_wechat_prompt", promptInfo.getQqWechatPrompt());
            // Cleared rather than copied, because getServiceNumberPrompt treats an empty value as
            // a cache miss and re-derives the number from the QQ/WeChat prompt stored just above.
            PreferenceHelper.setUserPref(c, "property_prompt_info_service_num_prompt", "");
            PreferenceHelper.setUserPref(c, "property_prompt_info_accept_insurance_prompt", promptInfo.getAcceptInsurancePrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_my_bank_card_prompt", promptInfo.getMybankCardPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_bound_bank_card_prompt", promptInfo.getBoundbankCardPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_change_to_desposit_prompt", promptInfo.getChangeToDespositPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_realNameCertificationPrompt", promptInfo.getRealNameCertificationPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_buy_deposit_gold_prompt", promptInfo.getBuyDepositGoldPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_buy_deposit_confirm_prompt", promptInfo.getBuyDepositConfirmPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_my_bank_card_footer_prompt", promptInfo.getMybankCardFooterPrompt());
            PreferenceHelper.setUserPref(c, "PROPERTY_PROMPT_INFO_PAY_TIME_PROMPT", promptInfo.getPayTimePrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_invest_pay_time_prompt",promptInfo.getInvestPayTimePrompt());
            PreferenceHelper.setUserPref(c, "PROPERTY_PROMPT_INFO_CHINESE_PAPER_POLICY_PROMPT",promptInfo.getChinesePaperPolicyPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_pay_time_limit_prompt", promptInfo.getPayTimeLimitPrompt());
            PreferenceHelper.setUserPref(c, "goldGuaranteePrompt", promptInfo.getGoldGuaranteePrompt());
            PreferenceHelper.setUserPref(c, "bottomBannerList", promptInfo.getBottomBannerList());
            // Feeds the "customerServiceTime" key read by getCustomerServiceTimePrompt.
            PreferenceHelper.setUserPref(c, "customerServiceTime", promptInfo.getServeringTime());
            PreferenceHelper.setUserPref(c, "goldBrithGoldSwitch", promptInfo.getGoldBirthGoldSwitch());
            PreferenceHelper.setUserPref(c, "moneyBirthMoneyDemandSwitch", promptInfo.getMoneyBirthMoneyDemandSwitch());
            PreferenceHelper.setUserPref(c, "PROPERTY_PROMPT_INFO_BUY_BAO_BEN_GOLD_PROMPT", promptInfo.getBuyBaoBenGoldPrompt());
            PreferenceHelper.setUserPref(c, "PROPERTY_PROMPT_INFO_BUY_STOP_PROFIT_GOLD_PROMPT", promptInfo.getBuyStopProfitPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_pay_buy_demand_gold_time_prompt", promptInfo.getPayBuyDemandGoldTimePrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_paybuy_deposit_gold_time_prompt", promptInfo.getPayBuyDepositGoldTimePrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_pay_lottery_time_prompt", promptInfo.getPayBuyLotteryTimePrompt());
            PreferenceHelper.setUserPref(c, "buyLotteryPrompt", promptInfo.getBuyLotteryPrompt());
            // The redeem-named key receives the value of getInvestLQBPrompt;
            // getRedeemCurrentFinacePrompt reads it back under that same key.
            PreferenceHelper.setUserPref(c, "property_prompt_info_redeem_current_finace_prompt", promptInfo.getInvestLQBPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_invest_current_finace_prompt", promptInfo.getInvestCurrentFinacePrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_old_pull_new_url_prompt", promptInfo.getOldPullNewUrlPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_loan_money_order_finish_prompt", promptInfo.getLoanMoneyOrderFinishPrompt());

            PreferenceHelper.setUserPref(c, "property_prompt_info_loan_money_limit_prompt", promptInfo.getIcValidLoanTipsPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_risk_index_prompt", promptInfo.getIcRiskPointTipsPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_my_earn_money_prompt", promptInfo.getIcAccountProfitTipsPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_yesterday_profit_prompt",promptInfo.getIcYesterdayProfitPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_present_value_prompt", promptInfo.getIcValueNowQuestionPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_history_profit_prompt", promptInfo.getIcHistoryProfitLossTipsPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_current_float_profit_prompt", promptInfo.getDemandGoldProfitLossPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_fix_float_profit_prompt", promptInfo.getDepositGoldProfitLossPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_total_asset_prompt", promptInfo.getIcAccountTotalValueTipsPrompt());
            PreferenceHelper.setUserPref(c, "property_prompt_info_loan_limit_prompt", promptInfo.getIcValidLoanMoneyPrompt());

            PreferenceHelper.setUserPref(c, "property_prompt_info_diffrent_price_prompt", promptInfo.getDiffrentPricePrompt());

            // The stored notice is read before it is overwritten, so the comparison sees the
            // previous text. For example, stored {"title":"a"} and incoming {"title":"b"} differ,
            // so the new text is saved and the flag is set. Identical text leaves the flag as a
            // caller last stored it.
            if(!getNoticeString(c).equals(promptInfo.getNotice())){
                PreferenceHelper.setUserPref(c, "notice", promptInfo.getNotice());
                //当有新公告时，设置当前公告json是否改变的标记
                PreferenceHelper.setUserPref(c, "notice_is_change", true);
            }
        }
    }
}
