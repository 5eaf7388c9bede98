/*
 * Carries a set of display texts and two integer switches as one mutable bean. Each text is a
 * String field whose getter and setter return or store the reference unchanged. An instance starts
 * either empty, with every String null and both ints 0, or from the eleven-argument constructor,
 * which fills only eleven of the texts and leaves the rest null. After that, values arrive only
 * through the setters. No method checks, trims, parses or combines anything, so a caller reading
 * any getter must handle null and must decide for itself how to read the switches and the banner
 * and URL strings.
 */
package com.galsalor.gbankerandroid.model.promptinfo;

/**
 * The model of prompt information
 */
public class PromptInfo {

    /**
     * 设置支付密码的提示
     */
    private String setPasswordPrompt;
    /**
     * 支付密码描述
     */
    private String paymentPasswordPrompt;
    /**
     * 提现手续费描述
     */
    private String withdrawFeePrompt;
    /**
     * 预计提现时间
     */
    private String estimateWithdrawDatePrompt;
    /**
     * 预计起息时间提示信息
     */
    private String estimateInterestDatePrompt;
    /**
     * 购买定存理财的提示
     */
    private String buyDepositFinancePrompt;
    /**
     * 灵活宝赎回的提示
     */
    private String redeemLQBPrompt;
    /**
     * 活期理财赎回的提示
     */
    private String redeemCurrentFinacePrompt;
    /**
     * 借款的提示
     */
    private String loanMoneyPrompt;
    /**
     * 活期理财投资的提示
     */
    private String investCurrentFinacePrompt;
    /**
     * 投资灵活宝的提示
     */
    private String investLQBPrompt;
    /**
     * 活期转定存的提示
     */
    private String demand2DepositPrompt;
    /**
     * 黄金出售和变现的提示
     */
    private String saleGoldPrompt;
    /**
     * 体验金预计起息时间提示信息
     */
    private String estimateExpeInterestDatePrompt;
    /**
     * 体验金预计收益提示
     */
    private String expeProfitPrompt;
    /**
     * 体验金出售
     */
    private String expeSaleGoldPrompt;
    /**
     * 金价提醒
     */
    private String goldPriceRemindPrompt;
    /**
     * 新注册用户可获得体验金的提示
     */
    private String expeRegInvitePrompt;
    /**
     * 体验金标头
     */
    private String expeRegInviteTitlePrompt;
    /**
     * 体验金说明
     */
    private String expeRegInviteDescPrompt;
    /**
     * QQ--微信提示
     */
    private String qqWechatPrompt;
    /**
     * 线下图片的URL
     */
    private String offlineImgUrl;
    /**
     * 须知提示
     */
    private String acceptInsurancePrompt;
    /**
     * 我的银行卡的提示(银行卡管理-首页)
     */
    private String mybankCardPrompt;
    /**
     * 已绑定银行卡的提示(绑定新的银行卡)
     */
    private String boundbankCardPrompt;
    /**
     * 转定存提示
     */
    private String changeToDespositPrompt;
    /**
     * 实名认证提示
     */
    private String realNameCertificationPrompt;
    /**
     * 买定存金提示
     */
    private String buyDepositGoldPrompt;
    /**
     * 买定存确认提示
     */
    private String buyDepositConfirmPrompt;
    /**
     * 我的银行卡Footer提示
     */
    private String mybankCardFooterPrompt;
    /**
     * 支付时间提示
     */
    private String payTimePrompt;
    /**
     * 纸黄金政策提示
     */
    private String chinesePaperPolicyPrompt;
    /**
     * 支付时间限制提示
     */
    private String payTimeLimitPrompt;
    /**
     * 投资定存理财，大额收款时间提醒
     */
    private String investPayTimePrompt;
    /**
     * 黄金担保提示
     */
    private String goldGuaranteePrompt;
    /**
     * 底部广告条
     */
    private String bottomBannerList;
    /**
     * 通告
     */
    private String notice;
    /**
     * 服务时间
     */
    private String serveringTime;
    /**
     * 保本金说明
     */
    private String buyBaoBenGoldPrompt;
    /**
     * 金生金开关
     */
    private int goldBirthGoldSwitch;
    /**
     * 钱生钱活期开关
     */
    private int moneyBirthMoneyDemandSwitch;
    /**
     * 聚宝彩支出
     */
    private String buyLotteryPrompt;
    /**
     * 聚宝彩大额支出时间提示信息
     */
    private String payBuyLotteryTimePrompt;
    /**
     * 活期买金大额支出时间提示信息
     */
    private String payBuyDemandGoldTimePrompt;
    /**
     * 定期买金大额支出时间提示信息
     */
    private String payBuyDepositGoldTimePrompt;
    /**
     * 老用户拉新用户的地址
     */
    private String oldPullNewUrlPrompt;
    /**
     * 借款订单完成
     */
    private String loanMoneyOrderFinishPrompt;
    /**
     * 活期金盈亏提示
     */
    private String demandGoldProfitLossPrompt;
    /**
     * 定期金盈亏提示
     */
    private String depositGoldProfitLossPrompt;
    /**
     * 心有个小账本描述，账户盈亏
     */
    private String icAccountProfitTipsPrompt;
    /**
     * 心有个小账本描述，账户总价值
     */
    private String icAccountTotalValueTipsPrompt;
    /**
     * 心有个小账本描述，历史累计收益
     */
    private String icHistoryProfitLossTipsPrompt;
    /**
     * 心有个小账本描述，风险值
     */
    private String icRiskPointTipsPrompt;
    /**
     * 心有个小账本描述，可借款金额
     */
    private String icValidLoanMoneyPrompt;
    /**
     * 可借款提示
     */
    private String icValidLoanTipsPrompt;
    /**
     * 心有个小账本描述，现值是什么？
     */
    private String icValueNowQuestionPrompt;
    /**
     * 心有个小账本描述，昨日收益
     */
    private String icYesterdayProfitPrompt;

    /**
     * 购买止盈单的提示
     */
    private String buyStopProfitPrompt;

    /**
     * 差价提示
     */
    private String diffrentPricePrompt;

    /**
     * Leaves every String field null and both int switches 0. Everything must then come through
     * the setters, so any getter called before its setter returns null or 0.
     */
    public PromptInfo() {
    }

    /**
     * Assigns its arguments to eleven text fields by position. All parameters are String, so
     * passing two in the wrong order still compiles and silently stores each text under the
     * other's name. The order follows this parameter list, not the order in which the fields are
     * declared above. Every field not named here, including both switches, keeps its default of
     * null or 0.
     */
    public PromptInfo(String setPasswordPrompt, String paymentPasswordPrompt, String withdrawFeePrompt,
                      String estimateWithdrawDatePrompt, String estimateInterestDatePrompt,
                      String demand2DepositPrompt, String saleGoldPrompt,
                      String estimateExpeInterestDatePrompt, String expeProfitPrompt,
                      String expeSaleGoldPrompt, String qqWechatPrompt) {
        // References are stored as given, with no null check. String is immutable, so sharing the
        // caller's instance cannot let later changes leak in.
        this.setPasswordPrompt = setPasswordPrompt;
        this.paymentPasswordPrompt = paymentPasswordPrompt;
        this.withdrawFeePrompt = withdrawFeePrompt;
        this.estimateWithdrawDatePrompt = estimateWithdrawDatePrompt;
        this.estimateInterestDatePrompt = estimateInterestDatePrompt;
        // demand2DepositPrompt is the sixth argument. Several fields declared between
        // estimateInterestDatePrompt and it, such as buyDepositFinancePrompt and redeemLQBPrompt,
        // are not parameters and stay null.
        this.demand2DepositPrompt = demand2DepositPrompt;
        this.saleGoldPrompt = saleGoldPrompt;
        this.estimateExpeInterestDatePrompt = estimateExpeInterestDatePrompt;
        this.expeProfitPrompt = expeProfitPrompt;
        this.expeSaleGoldPrompt = expeSaleGoldPrompt;
        // qqWechatPrompt is the last argument; offlineImgUrl and every field declared after it are
        // never touched here.
        this.qqWechatPrompt = qqWechatPrompt;
    }

    /**
     * Returns the stored reference, which is null on a no-argument instance until
     * setSetPasswordPrompt runs; the eleven-argument constructor fills it from its first
     * parameter.
     */
    public String getSetPasswordPrompt() {
        return setPasswordPrompt;
    }

    /**
     * Overwrites any earlier value, including one from the constructor; null is accepted and
     * clears it.
     */
    public void setSetPasswordPrompt(String setPasswordPrompt) {
        this.setPasswordPrompt = setPasswordPrompt;
    }

    public String getPaymentPasswordPrompt() {
        return paymentPasswordPrompt;
    }

    public void setPaymentPasswordPrompt(String paymentPasswordPrompt) {
        this.paymentPasswordPrompt = paymentPasswordPrompt;
    }

    public String getWithdrawFeePrompt() {
        return withdrawFeePrompt;
    }

    public void setWithdrawFeePrompt(String withdrawFeePrompt) {
        this.withdrawFeePrompt = withdrawFeePrompt;
    }

    public String getEstimateWithdrawDatePrompt() {
        return estimateWithdrawDatePrompt;
    }

    public void setEstimateWithdrawDatePrompt(String estimateWithdrawDatePrompt) {
        this.estimateWithdrawDatePrompt = estimateWithdrawDatePrompt;
    }

    public String getEstimateInterestDatePrompt() {
        return estimateInterestDatePrompt;
    }

    public void setEstimateInterestDatePrompt(String estimateInterestDatePrompt) {
        this.estimateInterestDatePrompt = estimateInterestDatePrompt;
    }

    /**
     * Not a constructor parameter, so this stays null on both kinds of instance until
     * setBuyDepositFinancePrompt is called.
     */
    public String getBuyDepositFinancePrompt() {
        return buyDepositFinancePrompt;
    }

    public void setBuyDepositFinancePrompt(String buyDepositFinancePrompt) {
        this.buyDepositFinancePrompt = buyDepositFinancePrompt;
    }

    public String getRedeemLQBPrompt() {
        return redeemLQBPrompt;
    }

    public void setRedeemLQBPrompt(String redeemLQBPrompt) {
        this.redeemLQBPrompt = redeemLQBPrompt;
    }

    /**
     * The accessor names keep the field's spelling exactly, so under JavaBeans naming the property
     * is redeemCurrentFinacePrompt; renaming the method without the field, or the reverse, changes
     * that property name.
     */
    public String getRedeemCurrentFinacePrompt() {
        return redeemCurrentFinacePrompt;
    }

    public void setRedeemCurrentFinacePrompt(String redeemCurrentFinacePrompt) {
        this.redeemCurrentFinacePrompt = redeemCurrentFinacePrompt;
    }

    public String getLoanMoneyPrompt() {
        return loanMoneyPrompt;
    }

    public void setLoanMoneyPrompt(String loanMoneyPrompt) {
        this.loanMoneyPrompt = loanMoneyPrompt;
    }

    public String getInvestCurrentFinacePrompt() {
        return investCurrentFinacePrompt;
    }

    public void setInvestCurrentFinacePrompt(String investCurrentFinacePrompt) {
        this.investCurrentFinacePrompt = investCurrentFinacePrompt;
    }

    public String getInvestLQBPrompt() {
        return investLQBPrompt;
    }

    public void setInvestLQBPrompt(String investLQBPrompt) {
        this.investLQBPrompt = investLQBPrompt;
    }

    /**
     * Filled by the constructor's sixth argument, not by its position among the declared fields.
     */
    public String getDemand2DepositPrompt() {
        return demand2DepositPrompt;
    }

    public void setDemand2DepositPrompt(String demand2DepositPrompt) {
        this.demand2DepositPrompt = demand2DepositPrompt;
    }

    public String getSaleGoldPrompt() {
        return saleGoldPrompt;
    }

    public void setSaleGoldPrompt(String saleGoldPrompt) {
        this.saleGoldPrompt = saleGoldPrompt;
    }

    public String getEstimateExpeInterestDatePrompt() {
        return estimateExpeInterestDatePrompt;
    }

    public void setEstimateExpeInterestDatePrompt(String estimateExpeInterestDatePrompt) {
        this.estimateExpeInterestDatePrompt = estimateExpeInterestDatePrompt;
    }

    public String getExpeProfitPrompt() {
        return expeProfitPrompt;
    }

    public void setExpeProfitPrompt(String expeProfitPrompt) {
        this.expeProfitPrompt = expeProfitPrompt;
    }

    /**
     * Comes from the constructor's tenth argument. expeProfitPrompt is ninth and both are Strings,
     * so swapping them would go unnoticed by the compiler.
     */
    public String getExpeSaleGoldPrompt() {
        return expeSaleGoldPrompt;
    }

    public void setExpeSaleGoldPrompt(String expeSaleGoldPrompt) {
        this.expeSaleGoldPrompt = expeSaleGoldPrompt;
    }

    public String getGoldPriceRemindPrompt() {
        return goldPriceRemindPrompt;
    }

    public void setGoldPriceRemindPrompt(String goldPriceRemindPrompt) {
        this.goldPriceRemindPrompt = goldPriceRemindPrompt;
    }

    public String getExpeRegInvitePrompt() {
        return expeRegInvitePrompt;
    }

    public void setExpeRegInvitePrompt(String expeRegInvitePrompt) {
        this.expeRegInvitePrompt = expeRegInvitePrompt;
    }

    public String getExpeRegInviteTitlePrompt() {
        return expeRegInviteTitlePrompt;
    }

    public void setExpeRegInviteTitlePrompt(String expeRegInviteTitlePrompt) {
        this.expeRegInviteTitlePrompt = expeRegInviteTitlePrompt;
    }

    public String getExpeRegInviteDescPrompt() {
        return expeRegInviteDescPrompt;
    }

    public void setExpeRegInviteDescPrompt(String expeRegInviteDescPrompt) {
        this.expeRegInviteDescPrompt = expeRegInviteDescPrompt;
    }

    /**
     * Holds the constructor's eleventh and last argument.
     */
    public String getQqWechatPrompt() {
        return qqWechatPrompt;
    }

    public void setQqWechatPrompt(String qqWechatPrompt) {
        this.qqWechatPrompt = qqWechatPrompt;
    }

    /**
     * Returns the text as stored; nothing here checks that it forms a URL, so an empty or
     * malformed value reaches the caller unchanged.
     */
    public String getOfflineImgUrl() {
        return offlineImgUrl;
    }

    /**
     * Takes any String, null included, with no URL parsing or normalisation.
     */
    public void setOfflineImgUrl(String offlineImgUrl) {
        this.offlineImgUrl = offlineImgUrl;
    }

    public String getAcceptInsurancePrompt() {
        return acceptInsurancePrompt;
    }

    public void setAcceptInsurancePrompt(String acceptInsurancePrompt) {
        this.acceptInsurancePrompt = acceptInsurancePrompt;
    }

    public String getMybankCardPrompt() {
        return mybankCardPrompt;
    }

    public void setMybankCardPrompt(String mybankCardPrompt) {
        this.mybankCardPrompt = mybankCardPrompt;
    }

    public String getBoundbankCardPrompt() {
        return boundbankCardPrompt;
    }

    public void setBoundbankCardPrompt(String boundbankCardPrompt) {
        this.boundbankCardPrompt = boundbankCardPrompt;
    }

    public String getChangeToDespositPrompt() {
        return changeToDespositPrompt;
    }

    public void setChangeToDespositPrompt(String changeToDespositPrompt) {
        this.changeToDespositPrompt = changeToDespositPrompt;
    }

    public String getRealNameCertificationPrompt() {
        return realNameCertificationPrompt;
    }

    public void setRealNameCertificationPrompt(String realNameCertificationPrompt) {
        this.realNameCertificationPrompt = realNameCertificationPrompt;
    }

    public String getBuyDepositGoldPrompt() {
        return buyDepositGoldPrompt;
    }

    public void setBuyDepositGoldPrompt(String buyDepositGoldPrompt) {
        this.buyDepositGoldPrompt = buyDepositGoldPrompt;
    }

    public String getBuyDepositConfirmPrompt() {
        return buyDepositConfirmPrompt;
    }

    public void setBuyDepositConfirmPrompt(String buyDepositConfirmPrompt) {
        this.buyDepositConfirmPrompt = buyDepositConfirmPrompt;
    }

    public String getMybankCardFooterPrompt() {
        return mybankCardFooterPrompt;
    }

    public void setMybankCardFooterPrompt(String mybankCardFooterPrompt) {
        this.mybankCardFooterPrompt = mybankCardFooterPrompt;
    }

    public String getPayTimePrompt() {
        return payTimePrompt;
    }

    public void setPayTimePrompt(String payTimePrompt) {
        this.payTimePrompt = payTimePrompt;
    }

    public String getChinesePaperPolicyPrompt() {
        return chinesePaperPolicyPrompt;
    }

    public void setChinesePaperPolicyPrompt(String chinesePaperPolicyPrompt) {
        this.chinesePaperPolicyPrompt = chinesePaperPolicyPrompt;
    }

    public String getPayTimeLimitPrompt() {
        return payTimeLimitPrompt;
    }

    public void setPayTimeLimitPrompt(String payTimeLimitPrompt) {
        this.payTimeLimitPrompt = payTimeLimitPrompt;
    }

    public String getInvestPayTimePrompt() {
        return investPayTimePrompt;
    }

    public void setInvestPayTimePrompt(String investPayTimePrompt) {
        this.investPayTimePrompt = investPayTimePrompt;
    }

    public String getGoldGuaranteePrompt() {
        return goldGuaranteePrompt;
    }

    public void setGoldGuaranteePrompt(String goldGuaranteePrompt) {
        this.goldGuaranteePrompt = goldGuaranteePrompt;
    }

    /**
     * Returns a single String, not a collection; any splitting into banner entries is left to the
     * caller, and null comes back when it was never set.
     */
    public String getBottomBannerList() {
        return bottomBannerList;
    }

    /**
     * Stores the whole String as one value; nothing here splits or validates it.
     */
    public void setBottomBannerList(String bottomBannerList) {
        this.bottomBannerList = bottomBannerList;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Accessor spelling follows the field serveringTime as it stands, so the bean property name is
     * serveringTime.
     */
    public String getServeringTime() {
        return serveringTime;
    }

    public void setServeringTime(String serveringTime) {
        this.serveringTime = serveringTime;
    }

    public String getBuyBaoBenGoldPrompt() {
        return buyBaoBenGoldPrompt;
    }

    public void setBuyBaoBenGoldPrompt(String buyBaoBenGoldPrompt) {
        this.buyBaoBenGoldPrompt = buyBaoBenGoldPrompt;
    }

    /**
     * Returns the raw int. This class gives no meaning to particular values and never range-checks
     * them, and an instance whose setter was never called reports 0.
     */
    public int getGoldBirthGoldSwitch() {
        return goldBirthGoldSwitch;
    }

    /**
     * Accepts any int, negative or large, and stores it unchanged; the last call wins.
     */
    public void setGoldBirthGoldSwitch(int goldBirthGoldSwitch) {
        this.goldBirthGoldSwitch = goldBirthGoldSwitch;
    }

    /**
     * Same rules as getGoldBirthGoldSwitch: a raw int with default 0, so a value never set looks
     * the same as one set to 0.
     */
    public int getMoneyBirthMoneyDemandSwitch() {
        return moneyBirthMoneyDemandSwitch;
    }

    /**
     * No validation; whatever int is passed becomes the value the getter reports.
     */
    public void setMoneyBirthMoneyDemandSwitch(int moneyBirthMoneyDemandSwitch) {
        this.moneyBirthMoneyDemandSwitch = moneyBirthMoneyDemandSwitch;
    }

    public String getBuyLotteryPrompt() {
        return buyLotteryPrompt;
    }

    public void setBuyLotteryPrompt(String buyLotteryPrompt) {
        this.buyLotteryPrompt = buyLotteryPrompt;
    }

    public String getPayBuyLotteryTimePrompt() {
        return payBuyLotteryTimePrompt;
    }

    public void setPayBuyLotteryTimePrompt(String payBuyLotteryTimePrompt) {
        this.payBuyLotteryTimePrompt = payBuyLotteryTimePrompt;
    }

    public String getPayBuyDemandGoldTimePrompt() {
        return payBuyDemandGoldTimePrompt;
    }

    public void setPayBuyDemandGoldTimePrompt(String payBuyDemandGoldTimePrompt) {
        this.payBuyDemandGoldTimePrompt = payBuyDemandGoldTimePrompt;
    }

    public String getPayBuyDepositGoldTimePrompt() {
        return payBuyDepositGoldTimePrompt;
    }

    public void setPayBuyDepositGoldTimePrompt(String payBuyDepositGoldTimePrompt) {
        this.payBuyDepositGoldTimePrompt = payBuyDepositGoldTimePrompt;
    }

    /**
     * Returns a String that the field comment describes as an address; no URL checking or encoding
     * happens here.
     */
    public String getOldPullNewUrlPrompt() {
        return oldPullNewUrlPrompt;
    }

    public void setOldPullNewUrlPrompt(String oldPullNewUrlPrompt) {
        this.oldPullNewUrlPrompt = oldPullNewUrlPrompt;
    }

    public String getLoanMoneyOrderFinishPrompt() {
        return loanMoneyOrderFinishPrompt;
    }

    public void setLoanMoneyOrderFinishPrompt(String loanMoneyOrderFinishPrompt) {
        this.loanMoneyOrderFinishPrompt = loanMoneyOrderFinishPrompt;
    }

    public String getDemandGoldProfitLossPrompt() {
        return demandGoldProfitLossPrompt;
    }

    public void setDemandGoldProfitLossPrompt(String demandGoldProfitLossPrompt) {
        this.demandGoldProfitLossPrompt = demandGoldProfitLossPrompt;
    }

    public String getDepositGoldProfitLossPrompt() {
        return depositGoldProfitLossPrompt;
    }

    public void setDepositGoldProfitLossPrompt(String depositGoldProfitLossPrompt) {
        this.depositGoldProfitLossPrompt = depositGoldProfitLossPrompt;
    }

    /**
     * Not a constructor parameter, so this is null until setIcAccountProfitTipsPrompt runs.
     */
    public String getIcAccountProfitTipsPrompt() {
        return icAccountProfitTipsPrompt;
    }

    public void setIcAccountProfitTipsPrompt(String icAccountProfitTipsPrompt) {
        this.icAccountProfitTipsPrompt = icAccountProfitTipsPrompt;
    }

    public String getIcAccountTotalValueTipsPrompt() {
        return icAccountTotalValueTipsPrompt;
    }

    public void setIcAccountTotalValueTipsPrompt(String icAccountTotalValueTipsPrompt) {
        this.icAccountTotalValueTipsPrompt = icAccountTotalValueTipsPrompt;
    }

    public String getIcHistoryProfitLossTipsPrompt() {
        return icHistoryProfitLossTipsPrompt;
    }

    public void setIcHistoryProfitLossTipsPrompt(String icHistoryProfitLossTipsPrompt) {
        this.icHistoryProfitLossTipsPrompt = icHistoryProfitLossTipsPrompt;
    }

    public String getIcRiskPointTipsPrompt() {
        return icRiskPointTipsPrompt;
    }

    public void setIcRiskPointTipsPrompt(String icRiskPointTipsPrompt) {
        this.icRiskPointTipsPrompt = icRiskPointTipsPrompt;
    }

    public String getIcValidLoanMoneyPrompt() {
        return icValidLoanMoneyPrompt;
    }

    public void setIcValidLoanMoneyPrompt(String icValidLoanMoneyPrompt) {
        this.icValidLoanMoneyPrompt = icValidLoanMoneyPrompt;
    }

    /**
     * Paired with icValidLoanMoneyPrompt above, but the two are separate fields and setting one
     * leaves the other untouched.
     */
    public String getIcValidLoanTipsPrompt() {
        return icValidLoanTipsPrompt;
    }

    public void setIcValidLoanTipsPrompt(String icValidLoanTipsPrompt) {
        this.icValidLoanTipsPrompt = icValidLoanTipsPrompt;
    }

    public String getIcValueNowQuestionPrompt() {
        return icValueNowQuestionPrompt;
    }

    public void setIcValueNowQuestionPrompt(String icValueNowQuestionPrompt) {
        this.icValueNowQuestionPrompt = icValueNowQuestionPrompt;
    }

    public String getIcYesterdayProfitPrompt() {
        return icYesterdayProfitPrompt;
    }

    public void setIcYesterdayProfitPrompt(String icYesterdayProfitPrompt) {
        this.icYesterdayProfitPrompt = icYesterdayProfitPrompt;
    }

    /**
     * Not filled by either constructor; returns null until setBuyStopProfitPrompt stores a value.
     */
    public String getBuyStopProfitPrompt() {
        return buyStopProfitPrompt;
    }

    public void setBuyStopProfitPrompt(String buyStopProfitPrompt) {
        this.buyStopProfitPrompt = buyStopProfitPrompt;
    }

    /**
     * Named after the field's spelling diffrentPricePrompt, so renaming one without the other
     * changes the bean property name. Returns null until set.
     */
    public String getDiffrentPricePrompt() {
        return diffrentPricePrompt;
    }

    /**
     * Last setter; like the others it stores the reference without checks and allows null.
     */
    public void setDiffrentPricePrompt(String diffrentPricePrompt) {
        this.diffrentPricePrompt = diffrentPricePrompt;
    }
}
