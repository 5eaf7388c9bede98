/*
 * Answers the start-path and home-screen queries listed in register by building Gson JSON from
 * BackendState's lists and the clock (call.now), not from stored replies. Every handler is
 * registered with needLogin false; call.user() only changes what is included, such as banners
 * filtered by showLevel or the new-user pop-up. Links to images and pages are made absolute with
 * call.url, with the picture size given as w and h params; screen sizes go through clamp, where a
 * value of zero or less gives the default and larger values are capped at 2160. Dates are
 * formatted in GoldPrice.ZONE. The ad shown first rotates with the epoch day, and the agent on
 * duty rotates with the hour, each taken modulo the list size.
 */
package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * What the start path and the main screen load (StartPageManager, PromptInfoManager,
 * BannerManager, PromotionManager, NoticeManager, UserProtocolManager, CustomerServiceManager,
 * the update check, DepositGoldManager.getDepositInfoQuery, WalletManager.getDepositInfoViewList):
 * start info, the home page, banners, notices, promotions, protocols, prompt images, the customer
 * service agent, the product list of the ALL tab and one product's details.
 */
public class ContentArea implements Area {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(BackendServer server) {
        server.query("server/info/getStartInfo", false, this::getStartInfo);
        server.query("server/info/getStartUpInfo", false, this::getStartUpInfo);
        server.query("server/info/getHomeInfo", false, this::getHomeInfo);
        server.query("server/info/getBannerList", false, this::getBannerList);
        server.query("server/info/getPromotionList", false, this::getPromotionList);
        server.query("server/info/getNoticeInfoList", false, this::getNoticeInfoList);
        server.query("server/info/getAdvertisementList", false, this::getAdvertisementList);
        server.query("server/info/getProtocolList", false, this::getProtocolList);
        server.query("server/info/getImgUrlList", false, this::getImgUrlList);
        server.query("server/info/getCustomerInfo", false, this::getCustomerInfo);
        server.query("server/info/detectionUpdated", false, this::detectionUpdated);
        server.query("server/info/getDepositInfo", false, this::getDepositInfo);
        server.query("server/info/getDepositInfoViewList", false, this::getDepositInfoViewList);
    }

    // ------------------------------------------------------------------ start

    /**
     * StartInfo, read by MainActivity: the protocols, the user's cards, the gift and new-user
     * pop-ups, the update check and the start pages for the screen size.
     */
    private Reply getStartInfo(Call call) {
        BackendState s = call.state();
        User u = call.user();
        long now = call.now();
        JsonObject data = new JsonObject();
        data.add("protocolList", protocolList(call));
        data.addProperty("electronicVisaRemind",
                u != null && u.isVerified() && !u.caSigned && !u.caRemindCancelled);
        JsonObject act = newUserActInfo(call, u);
        if (act != null) {
            data.add("newUserActInfo", act);
        }
        data.add("startPageInfo", startPageInfo(call));
        int unopened = 0;
        JsonArray cards = new JsonArray();
        if (u != null) {
            for (User.Gift g : u.gifts) {
                if (!g.opened) {
                    unopened++;
                }
            }
            for (User.Card c : u.cards) {
                cards.add(cardJson(call, u, c));
            }
        }
        data.addProperty("unOpenGiftCount", unopened);
        data.add("cardList", cards);
        data.add("detectionUpdated", updateBean(call, s.appVersion));
        return Reply.ok(data);
    }

    /** StartPageInfo on its own (ListStartPageQuery). */
    private Reply getStartUpInfo(Call call) {
        return Reply.ok(startPageInfo(call));
    }

    /** The start pages sized to the screen, and which of them are live now. */
    private JsonObject startPageInfo(Call call) {
        int w = clamp(call.intParam("screenW", 1080), 1080);
        int h = clamp(call.intParam("screenH", 1920), 1920);
        long now = call.now();
        JsonArray pages = new JsonArray();
        JsonArray show = new JsonArray();
        for (Content.StartPage p : call.state().startPages) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("title", p.title);
            o.addProperty("content", p.content);
            o.addProperty("resourceUrl", call.url("img/start-" + p.id + ".png?w=" + w + "&h=" + h));
            o.addProperty("url", call.url(p.page));
            pages.add(o);
            if (p.showFrom <= now && now < p.showTo) {
                show.add(p.id);
            }
        }
        JsonObject info = new JsonObject();
        info.add("startPageList", pages);
        info.add("showStartPageList", show);
        return info;
    }

    /** The new-user pop-up, for a logged-in user registered lately who has not bought yet. */
    private static JsonObject newUserActInfo(Call call, User u) {
        Content.NewUserActivity act = call.state().newUserActivity;
        if (act == null || !act.enabled || u == null || !u.orders.isEmpty()
                || call.now() - u.createdAt > act.forDays * BackendState.DAY) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("imgUrl", call.url("img/" + act.image + ".png?w=600&h=800"));
        o.addProperty("imgLink", call.url(act.page));
        return o;
    }

    // ------------------------------------------------------------------ home

    /** HomeInfo, read by HomeFragment and its layouts. */
    private Reply getHomeInfo(Call call) {
        BackendState s = call.state();
        long now = call.now();
        long price = GoldPrice.at(now);
        long close = GoldPrice.closeOfPreviousDay(now);
        JsonObject data = new JsonObject();
        data.addProperty("marketPrice", GoldPrice.marketAt(now));
        data.addProperty("totalGoldWeight", Ledger.platformGoldMg(s, now));
        data.addProperty("totalUser", s.baseUserCount + s.users().size());
        data.addProperty("newsContent", "金价播报：当前金价" + Ledger.yuan(price) + "元/克，"
                + changeText(price - close, "较昨日收盘"));
        data.addProperty("newsLink", call.url("page/price"));
        data.add("promptInfo", promptInfo(call));
        data.add("depositPromotionList", depositPromotionList(call));
        data.add("bannerList", bannerList(call));
        JsonArray recommend = new JsonArray();
        for (Content.BottomBanner b : s.bottomBanners) {
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("title", b.title);
            o.addProperty("imageUrl", call.url("img/recommend-" + b.id + ".png?w=750&h=240"));
            o.addProperty("detailUrl", call.url(b.page));
            recommend.add(o);
        }
        data.add("recommendBannerList", recommend);
        data.add("homePromotionList", promotionList(call));
        Content.Notice notice = currentNotice(s, now);
        if (notice != null) {
            data.add("noticeInfo", noticeJson(call, notice));
        }
        return Reply.ok(data);
    }

    /** "上涨1.20元/克" / "下跌0.35元/克" / "持平". */
    static String changeText(long diffCents, String prefix) {
        if (diffCents == 0) {
            return prefix + "持平";
        }
        return prefix + (diffCents > 0 ? "上涨" : "下跌") + Ledger.yuan(Math.abs(diffCents)) + "元/克";
    }

    /** Banners for who is asking (some are only for logged-out or logged-in users), by order. */
    private static JsonArray bannerList(Call call) {
        boolean loggedIn = call.user() != null;
        long now = call.now();
        List<Content.Banner> list = new ArrayList<>(call.state().banners);
        list.sort(Comparator.comparingInt(b -> b.orders));
        JsonArray arr = new JsonArray();
        for (Content.Banner b : list) {
            if (now < b.showFrom || now >= b.showTo
                    || (b.showLevel == Content.SHOW_LOGGED_IN && !loggedIn)
                    || (b.showLevel == Content.SHOW_LOGGED_OUT && loggedIn)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", b.id);
            o.addProperty("title", b.title);
            o.addProperty("imageUrl", call.url("img/banner-" + b.id + ".png?w=750&h=300"));
            o.addProperty("url", call.url(b.page));
            o.addProperty("needSession", b.needSession);
            o.addProperty("orders", b.orders);
            o.addProperty("showLevel", b.showLevel);
            arr.add(o);
        }
        return arr;
    }

    private Reply getBannerList(Call call) {
        JsonObject data = new JsonObject();
        data.add("bannerList", bannerList(call));
        return Reply.ok(data);
    }

    /** The four icons at the top of the home page; a product's icon carries its rate. */
    private static JsonArray promotionList(Call call) {
        JsonArray arr = new JsonArray();
        for (Content.Promotion p : call.state().promotions) {
            JsonObject o = new JsonObject();
            Product product = call.state().product(p.depositType);
            o.addProperty("depositType", p.depositType);
            o.addProperty("rate", product != null ? product.rateBp : 0);
            o.addProperty("promotionName", p.name);
            o.addProperty("promotionSketch", product != null && !product.isDemand()
                    ? "年化" + Product.rateText(product.rateBp) + "%" : p.sketch);
            o.addProperty("promotionFeature", p.feature);
            o.addProperty("url", p.link.startsWith("galsalor:") ? p.link : call.url(p.link));
            o.addProperty("icon", call.url("img/" + p.icon + ".png?w=120&h=120"));
            o.addProperty("color", p.color);
            arr.add(o);
        }
        return arr;
    }

    private Reply getPromotionList(Call call) {
        JsonObject data = new JsonObject();
        data.add("promotions", promotionList(call));
        return Reply.ok(data);
    }

    /** The products of the home bottom list (HomeDepositPromotion). */
    private static JsonArray depositPromotionList(Call call) {
        JsonArray arr = new JsonArray();
        int order = 0;
        for (Product p : call.state().products.values()) {
            if (!p.onHome || !p.onSale) {
                continue;
            }
            JsonObject o = productView(call, p);
            o.addProperty("depositType", p.depositType);
            o.addProperty("orders", ++order);
            o.addProperty("totalSaleUnitSign", p.kind == User.Kind.GOLD ? 1 : 2);
            long sold = Ledger.soldOf(call.state(), p);
            o.addProperty("alreadyBuyUser", buyerCount(call.state(), p));
            o.addProperty("alreadyBuyGold", p.kind == User.Kind.GOLD ? sold : 0);
            o.addProperty("alreadyBuyMoney", p.kind == User.Kind.MONEY ? sold : 0);
            o.addProperty("depositWebUrl", call.url("page/product-" + p.depositType));
            arr.add(o);
        }
        return arr;
    }

    /** People who bought: the base figure scaled from what was sold, and the users holding it. */
    static long buyerCount(BackendState s, Product p) {
        long base = p.baseSold / (p.kind == User.Kind.GOLD ? 20_000 : 1_000_000);
        for (User u : s.users()) {
            for (User.Holding h : u.holdings) {
                if (h.depositType == p.depositType) {
                    base++;
                    break;
                }
            }
        }
        return base;
    }

    /**
     * The fields HomeDepositPromotion and DepositInfoView share. Rates go as rateType 4 (text and
     * unit) with the basis points beside; a sold-out product carries the sold-out icon, which
     * greys its button.
     */
    private static JsonObject productView(Call call, Product p) {
        JsonObject o = new JsonObject();
        o.addProperty("name", p.name);
        o.addProperty("depositName", p.name);
        o.addProperty("groupType", p.groupType);
        o.addProperty("document", p.document);
        o.addProperty("color", p.color);
        o.addProperty("specialWord", p.specialWord);
        o.addProperty("rateType", 4);
        o.addProperty("rate", p.rateBp);
        o.addProperty("rateText", p.minRateBp == p.maxRateBp ? Product.rateText(p.rateBp)
                : Product.rateText(p.minRateBp) + "~" + Product.rateText(p.maxRateBp));
        o.addProperty("rateUrl", "");
        o.addProperty("unit", "%");
        o.addProperty("showStartTime", "");
        o.addProperty("showEndTime", "");
        boolean soldOut = p.quota > 0 && Ledger.soldOf(call.state(), p) >= p.quota + p.baseSold;
        o.addProperty("iconUrl", soldOut ? call.url("img/sold-out.png?w=120&h=120") : "");
        o.addProperty("cornerTagImgUrl", p.depositType == Product.DEMAND_GOLD
                ? call.url("img/tag-hot.png?w=60&h=60") : "");
        JsonArray tags = new JsonArray();
        if (p.isDemand()) {
            tags.add(call.url("img/tag-demand.png?w=90&h=36"));
        } else {
            tags.add(call.url("img/tag-term-" + p.termDays + ".png?w=90&h=36"));
        }
        o.add("tagImgUrl", tags);
        o.addProperty("depositWapUrl", call.url("page/product-" + p.depositType));
        return o;
    }

    /** The ALL tab: products grouped into gold (groupType 1) and finance (2). */
    private Reply getDepositInfoViewList(Call call) {
        JsonArray groups = new JsonArray();
        String[] names = {"黄金产品", "理财产品"};
        for (int groupType = 1; groupType <= 2; groupType++) {
            JsonArray items = new JsonArray();
            for (Product p : call.state().products.values()) {
                if (p.groupType != groupType || !p.onSale) {
                    continue;
                }
                JsonObject o = productView(call, p);
                o.addProperty("depositType", String.valueOf(p.depositType));
                o.addProperty("totalSaleUnitSign", p.kind == User.Kind.GOLD ? "克" : "元");
                items.add(o);
            }
            if (items.size() == 0) {
                continue;
            }
            JsonObject g = new JsonObject();
            g.addProperty("name", names[groupType - 1]);
            g.addProperty("groupType", groupType);
            g.addProperty("depositType", "");
            g.add("showList", items);
            groups.add(g);
        }
        JsonObject data = new JsonObject();
        data.add("showList", groups);
        return Reply.ok(data);
    }

    /**
     * One product's terms (Deposit), for the buy screens: limits by weight and by money at today's
     * price, the interest dates, the current gold price.
     */
    private Reply getDepositInfo(Call call) {
        int depositType = call.intParam("depositType", Product.DEMAND_GOLD);
        Product p = call.state().product(depositType);
        if (p == null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "产品不存在");
        }
        if (!p.onSale) {
            return Reply.fail(Codes.FUNCTION_NOT_OPEN, p.name + "暂停销售");
        }
        long now = call.now();
        long price = GoldPrice.at(now);
        boolean gold = p.kind == User.Kind.GOLD;
        LocalDate today = Instant.ofEpochMilli(now).atZone(GoldPrice.ZONE).toLocalDate();
        LocalDate interestStart = today.plusDays(1);
        long remaining = p.quota > 0
                ? Math.max(0, p.quota + p.baseSold - Ledger.soldOf(call.state(), p)) : 0;

        JsonObject o = new JsonObject();
        o.addProperty("depositType", p.depositType);
        o.addProperty("depositName", p.name);
        o.addProperty("depositDescription", p.document);
        o.addProperty("accountType", gold ? 1 : 2);
        o.addProperty("productType", gold ? 1 : 2);
        // Gold: 1 demand, 2 term (the buy screens order only these two categories); finance:
        // 4 the demand plan (applied for), 5 a fixed term (BuyFinancialActivity).
        o.addProperty("subType", p.subType > 0 ? p.subType
                : gold ? (p.isDemand() ? 1 : 2) : (p.isDemand() ? 4 : 5));
        o.addProperty("buyType", gold ? 3 : 1);
        o.addProperty("tradeType", 1);
        o.addProperty("status", 1);
        o.addProperty("depositTime", p.termDays);
        o.addProperty("rate", p.rateBp);
        o.addProperty("baseRate", p.rateBp);
        o.addProperty("minRate", p.minRateBp);
        o.addProperty("maxRate", p.maxRateBp);
        o.addProperty("increaseRate", p.maxRateBp - p.minRateBp);
        o.addProperty("rateStr", p.minRateBp == p.maxRateBp ? Product.rateText(p.rateBp) + "%"
                : Product.rateText(p.minRateBp) + "%~" + Product.rateText(p.maxRateBp) + "%");
        o.addProperty("noInterestDate", 0);
        o.addProperty("buyGoldPrice", gold ? price : 0);
        o.addProperty("startPrice", gold ? GoldPrice.openOfDay(now) : 0);
        o.addProperty("endPrice", gold ? price : 0);
        if (gold) {
            long moneyMin = Math.max(100, (p.minAmount * price + 999) / 1000);
            long moneyMax = GoldPrice.valueOf(p.maxAmount, price);
            o.addProperty("weightMin", p.minAmount);
            o.addProperty("weightMax", p.maxAmount);
            o.addProperty("moneyMin", moneyMin);
            o.addProperty("moneyMax", moneyMax);
            o.addProperty("totalWeight", remaining);
            o.addProperty("totalMoney", GoldPrice.valueOf(remaining, price));
            o.addProperty("weightDescription", "单笔买入" + Ledger.grams(p.minAmount) + "克起，最多"
                    + Ledger.grams(p.maxAmount) + "克");
            o.addProperty("moneyDescription", "单笔买入" + Ledger.yuan(moneyMin) + "元起，最多"
                    + Ledger.yuan(moneyMax) + "元");
        } else {
            o.addProperty("weightMin", 0);
            o.addProperty("weightMax", 0);
            o.addProperty("moneyMin", p.minAmount);
            o.addProperty("moneyMax", p.maxAmount);
            o.addProperty("totalWeight", 0);
            o.addProperty("totalMoney", remaining);
            o.addProperty("weightDescription", "");
            o.addProperty("moneyDescription", Ledger.yuan(p.minAmount) + "元起投，单笔最多"
                    + Ledger.yuan(p.maxAmount) + "元");
        }
        o.addProperty("personMoneyMaxDescription", gold
                ? "单人累计最多买入" + Ledger.grams(p.maxAmount * 5) + "克"
                : "单人累计最多投资" + Ledger.yuan(p.maxAmount * 5) + "元");
        // Demand gold moved into a term gold product (AddDepositGoldActivity), mg.
        boolean transfer = gold && !p.isDemand();
        o.addProperty("transferMin", transfer ? p.minAmount : 0);
        o.addProperty("transferMax", transfer ? p.maxAmount : 0);
        o.addProperty("transferDescription", transfer ? "单笔转入" + Ledger.grams(p.minAmount)
                + "克起，最多" + Ledger.grams(p.maxAmount) + "克" : "");
        o.addProperty("interestStartDate", interestStart.format(DATE));
        o.addProperty("interestEndDate", p.isDemand() ? "" : interestStart.plusDays(p.termDays).format(DATE));
        ZonedDateTime zNow = Instant.ofEpochMilli(now).atZone(GoldPrice.ZONE);
        o.addProperty("startTime", zNow.format(DATE_TIME));
        o.addProperty("applyStartTime", today.atStartOfDay(GoldPrice.ZONE).format(DATE_TIME));
        o.addProperty("applyEndTime", today.plusDays(1).atStartOfDay(GoldPrice.ZONE).minusSeconds(1)
                .format(DATE_TIME));
        o.addProperty("useDeductible", gold ? 1 : 2);
        o.addProperty("depositWapUrl", call.url("page/product-" + p.depositType));
        o.addProperty("depositWebUrl", call.url("page/product-" + p.depositType));
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ prompts

    /**
     * PromptInfo: the texts and tip images the app keeps in its preferences (PromptInfoHelper).
     * Dates in the texts follow the clock; the "ic*" tips and profit/loss tips are images.
     */
    private static JsonObject promptInfo(Call call) {
        long now = call.now();
        LocalDate today = Instant.ofEpochMilli(now).atZone(GoldPrice.ZONE).toLocalDate();
        LocalDate nextWorkday = today.plusDays(1);
        while (nextWorkday.getDayOfWeek().getValue() >= 6) {
            nextWorkday = nextWorkday.plusDays(1);
        }
        String service = call.state().agents.isEmpty() ? "4000-123-456"
                : call.state().agents.get(0).telephone;
        JsonObject o = new JsonObject();
        o.addProperty("setPasswordPrompt", "交易密码用于买卖黄金、提现等操作，请设置6位数字，勿与登录密码相同");
        o.addProperty("paymentPasswordPrompt", "请输入6位数字交易密码");
        o.addProperty("withdrawFeePrompt", "每月前3次提现免手续费，之后每笔收取2元");
        o.addProperty("estimateWithdrawDatePrompt", "预计" + nextWorkday.format(DATE) + " 24:00前到账");
        o.addProperty("estimateInterestDatePrompt", "小提示：\n1. 预计" + today.plusDays(1).format(DATE)
                + "开始计息\n2. 收益每日发放至账户");
        o.addProperty("buyDepositFinancePrompt", "定期理财到期后本息自动转入账户余额");
        o.addProperty("redeemLQBPrompt", "小提示：\n1. 零钱计划计息结束日为赎回前一天，赎回当天不计息\n"
                + "2. 单人单日累计赎回上限为10万元");
        o.addProperty("redeemCurrentFinacePrompt", "赎回申请提交后，资金预计" + nextWorkday.format(DATE)
                + "到账");
        o.addProperty("loanMoneyPrompt", "借款按日计息，可随时还款");
        o.addProperty("investCurrentFinacePrompt", "零钱计划1元起投，次日开始计息");
        o.addProperty("investLQBPrompt", "零钱计划1元起投，次日开始计息");
        o.addProperty("demand2DepositPrompt", "随存随取金转入稳赢金后，到期前不可卖出");
        o.addProperty("saleGoldPrompt", "卖出黄金所得将转入账户余额，工作日09:00-17:00卖出手续费7折");
        o.addProperty("estimateExpeInterestDatePrompt", "小提示：\n1. 预计计息日为买入当天\n"
                + "2. 每人每日累计可买入1000克，卖出500克");
        o.addProperty("expeProfitPrompt", "本期盈余是您按照当前金价卖出体验金后的实际现金所得（不含手续费）");
        o.addProperty("expeSaleGoldPrompt", "小提示：\n1. 工作日09:00-17:00卖出手续费7折优惠");
        o.addProperty("goldPriceRemindPrompt", "金价达到您设定的价格时，我们将通过推送通知您");
        o.addProperty("expeRegInvitePrompt", "邀请好友注册，双方各得体验金");
        o.addProperty("expeRegInviteTitlePrompt", "送你体验金，一起来存黄金");
        o.addProperty("expeRegInviteDescPrompt", "注册即得体验金，收益可提现");
        // the fields in the order AboutUsActivity and PromptInfoHelper read them: QQ group,
        // WeChat account, the website, the email, the service number
        o.addProperty("qqWechatPrompt", "345678901$黄金钱包$www.goldsite.example$service@goldsite.example$"
                + service);
        o.addProperty("offlineImgUrl", call.url("img/offlineImgUrl.png?w=750&h=300"));
        o.addProperty("acceptInsurancePrompt", "出借及实物黄金库存由中华联合财险全额承保");
        o.addProperty("mybankCardPrompt", "为保障资金安全，充值、提现只能使用本人名下的同一张银行卡");
        o.addProperty("boundbankCardPrompt", "绑定的银行卡将作为您唯一的资金出入口");
        o.addProperty("changeToDespositPrompt", "转入稳赢金后次日开始计息");
        o.addProperty("realNameCertificationPrompt", "根据监管要求，买入黄金前需完成实名认证");
        o.addProperty("buyDepositGoldPrompt", "稳赢金到期后自动转入随存随取金");
        o.addProperty("buyDepositConfirmPrompt", "请确认您已阅读并同意相关协议");
        o.addProperty("mybankCardFooterPrompt", "如需更换银行卡，请联系客服" + service);
        o.addProperty("payTimePrompt", "请在5分钟内完成在线支付");
        o.addProperty("chinesePaperPolicyPrompt", "平台黄金库存由中华联合财险全额承保|查看纸质保单|paper_policy");
        o.addProperty("payTimeLimitPrompt", "请在一分钟内输入交易密码");
        o.addProperty("investPayTimePrompt", "请在15分钟内完成在线支付");
        o.addProperty("goldGuaranteePrompt", "您的黄金由中华联合财险全额承保");
        o.addProperty("bottomBannerList", "");
        Content.Notice notice = currentNotice(call.state(), now);
        if (notice != null) {
            JsonObject n = new JsonObject();
            n.addProperty("title", notice.title);
            n.addProperty("link", call.url("page/notice-" + notice.id));
            n.addProperty("duration", notice.duration);
            o.addProperty("notice", n.toString());
        } else {
            o.addProperty("notice", "");
        }
        o.addProperty("serveringTime", "09:00-21:00");
        o.addProperty("buyBaoBenGoldPrompt", "保本金到期保证本金不亏");
        o.addProperty("goldBirthGoldSwitch", 1);
        o.addProperty("moneyBirthMoneyDemandSwitch", 1);
        o.addProperty("buyLotteryPrompt", "");
        o.addProperty("payBuyLotteryTimePrompt", "请在5分钟内完成支付");
        o.addProperty("payBuyDemandGoldTimePrompt", "请在5分钟内完成支付，超时订单将自动取消");
        o.addProperty("payBuyDepositGoldTimePrompt", "请在5分钟内完成支付，超时订单将自动取消");
        o.addProperty("oldPullNewUrlPrompt", call.url("page/invite"));
        o.addProperty("loanMoneyOrderFinishPrompt", "借款金额将在5分钟左右发放到余额账户");
        String[] imageTips = {"demandGoldProfitLossPrompt", "depositGoldProfitLossPrompt",
            "icAccountProfitTipsPrompt", "icAccountTotalValueTipsPrompt",
            "icHistoryProfitLossTipsPrompt", "icRiskPointTipsPrompt", "icValidLoanMoneyPrompt",
            "icValidLoanTipsPrompt", "icValueNowQuestionPrompt", "icYesterdayProfitPrompt",
            "diffrentPricePrompt"};
        for (String key : imageTips) {
            o.addProperty(key, call.url("img/tip-" + key + ".png?w=600&h=800"));
        }
        o.addProperty("buyStopProfitPrompt", "金价涨到您设定的止盈价时自动卖出");
        return o;
    }

    /** Prompt images sized to the screen (ListImgUrlQuery): every key becomes a preference. */
    private Reply getImgUrlList(Call call) {
        int w = clamp(call.intParam("screenW", 1080), 1080);
        int h = w * 2 / 5;
        JsonObject o = new JsonObject();
        for (String key : new String[] {"offlineImgUrl", "expressImgUrl", "storeImgUrl",
            "totalWeightImgUrl", "indexBullionUrl"}) {
            o.addProperty(key, call.url("img/" + key + ".png?w=" + w + "&h=" + h));
        }
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ notices and ads

    /** The newest notice that is live now. */
    static Content.Notice currentNotice(BackendState s, long now) {
        Content.Notice best = null;
        for (Content.Notice n : s.notices) {
            if (n.publishedAt <= now && now < n.showTo
                    && (best == null || n.publishedAt > best.publishedAt)) {
                best = n;
            }
        }
        return best;
    }

    private static JsonObject noticeJson(Call call, Content.Notice n) {
        JsonObject o = new JsonObject();
        o.addProperty("id", n.id);
        o.addProperty("title", n.title);
        o.addProperty("content", n.content);
        o.addProperty("noticeDescription", n.content);
        o.addProperty("link", call.url("page/notice-" + n.id));
        o.addProperty("phoneUrl", call.url("page/notice-" + n.id));
        o.addProperty("date", Instant.ofEpochMilli(n.publishedAt).atZone(GoldPrice.ZONE).format(DATE));
        o.addProperty("duration", n.duration);
        return o;
    }

    /** Published notices, newest first, a page at a time (start, size). */
    private Reply getNoticeInfoList(Call call) {
        int start = Math.max(0, call.intParam("start", 0));
        int size = Math.max(1, call.intParam("size", 15));
        long now = call.now();
        List<Content.Notice> live = new ArrayList<>();
        for (Content.Notice n : call.state().notices) {
            if (n.publishedAt <= now) {
                live.add(n);
            }
        }
        live.sort((a, b) -> Long.compare(b.publishedAt, a.publishedAt));
        JsonArray arr = new JsonArray();
        for (int i = start; i < live.size() && i < start + size; i++) {
            arr.add(noticeJson(call, live.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("noticeInfoList", arr);
        data.addProperty("total", live.size());
        return Reply.ok(data);
    }

    /** Advertisements of the success pages, at most "size", rotating by the day. */
    private Reply getAdvertisementList(Call call) {
        List<Content.Advertisement> ads = call.state().advertisements;
        int size = Math.max(1, call.intParam("size", 1));
        JsonArray arr = new JsonArray();
        if (!ads.isEmpty()) {
            int first = (int) Math.floorMod(Ledger.epochDay(call.now()), (long) ads.size());
            for (int i = 0; i < Math.min(size, ads.size()); i++) {
                Content.Advertisement ad = ads.get((first + i) % ads.size());
                JsonObject o = new JsonObject();
                o.addProperty("phoneImgUrl", call.url("img/" + ad.image + ".png?w=750&h=300"));
                o.addProperty("phoneUrl", call.url(ad.page));
                arr.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("advertisementList", arr);
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ protocols, service, update

    private static JsonArray protocolList(Call call) {
        JsonArray arr = new JsonArray();
        for (Content.Protocol p : call.state().protocols) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("protocolName", "《" + p.name + "》");
            o.addProperty("url", call.url("protocol/" + p.id));
            arr.add(o);
        }
        return arr;
    }

    private Reply getProtocolList(Call call) {
        JsonObject data = new JsonObject();
        data.add("protocolList", protocolList(call));
        return Reply.ok(data);
    }

    /** The help pages and the agent on duty this hour. */
    private Reply getCustomerInfo(Call call) {
        JsonArray titles = new JsonArray();
        String[][] pages = {{"常见问题", "page/faq"}, {"买卖黄金", "page/faq-trade"},
            {"资金安全", "page/safety"}, {"联系我们", "page/contact"}};
        for (String[] p : pages) {
            JsonObject o = new JsonObject();
            o.addProperty("title", p[0]);
            o.addProperty("titleUrl", call.url(p[1]));
            titles.add(o);
        }
        JsonObject agent = new JsonObject();
        List<Content.Agent> agents = call.state().agents;
        if (!agents.isEmpty()) {
            int hour = Instant.ofEpochMilli(call.now()).atZone(GoldPrice.ZONE).getHour();
            Content.Agent a = agents.get(hour % agents.size());
            agent.addProperty("customerNo", a.no);
            agent.addProperty("customerName", a.name);
            agent.addProperty("customerIconUrl", call.url("img/agent-" + a.no + ".png?w=120&h=120"));
            agent.addProperty("customerTelephone", a.telephone);
        }
        JsonObject data = new JsonObject();
        data.add("customerPageTitles", titles);
        data.add("customerServices", agent);
        return Reply.ok(data);
    }

    private Reply detectionUpdated(Call call) {
        return Reply.ok(updateBean(call, call.state().appVersion));
    }

    /** UpdateBean: whether the client's version (header "version") is behind the newest. */
    static JsonObject updateBean(Call call, Content.AppVersion latest) {
        String client = call.clientVersion();
        JsonObject o = new JsonObject();
        boolean behind = !client.isEmpty() && compareVersions(client, latest.version) < 0;
        o.addProperty("hasNewVersion", behind);
        o.addProperty("newVersionCode", latest.version);
        o.addProperty("newVersionFileSizeInBytes", latest.sizeInBytes);
        o.addProperty("newVersionNote", latest.note);
        o.addProperty("newVersionUrl", call.url("download/gbanker-" + latest.version + ".apk"));
        // 1: the client's version may no longer be used and must update.
        o.addProperty("versionNoUsed", !client.isEmpty()
                && compareVersions(client, latest.minVersion) < 0 ? 1 : 0);
        return o;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int xi = i < x.length ? parseIntSafe(x[i]) : 0;
            int yi = i < y.length ? parseIntSafe(y[i]) : 0;
            if (xi != yi) {
                return Integer.compare(xi, yi);
            }
        }
        return 0;
    }

    private static int parseIntSafe(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ------------------------------------------------------------------ cards

    /** A bound card as BankCard (also MyBankCacheHelper's cache). */
    static JsonObject cardJson(Call call, User u, User.Card c) {
        Content.Bank bank = call.state().bank(c.bankId);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("bankId", c.bankId);
        o.addProperty("bankCode", c.bankCode);
        o.addProperty("bankName", c.bankName);
        o.addProperty("bankCardNo", c.maskedNo());
        o.addProperty("bankCardName", UserArea.maskName(u.realName));
        o.addProperty("bankBranchId", "");
        o.addProperty("needBranchInfo", false);
        o.addProperty("needDetail", "0");
        o.addProperty("thirdBindStatus", 1);
        o.addProperty("mobilePhone", c.reservedPhone.length() == 11
                ? c.reservedPhone.substring(0, 3) + "****" + c.reservedPhone.substring(7) : c.reservedPhone);
        o.addProperty("msecCode", "");
        o.addProperty("iconUrl", call.url("img/bank-" + c.bankCode + ".png?w=80&h=80"));
        long single = bank != null ? bank.singleLimit : 5_000_000;
        String limit = bank != null ? bank.limitInfo() : "";
        o.addProperty("bankSingleMaxLimit", single);
        o.addProperty("bankLimitInfo", limit);
        o.addProperty("limitInfo", limit);
        return o;
    }

    // ------------------------------------------------------------------ helpers

    private static int clamp(int v, int defaultValue) {
        if (v <= 0) {
            return defaultValue;
        }
        return Math.min(v, 2160);
    }
}
