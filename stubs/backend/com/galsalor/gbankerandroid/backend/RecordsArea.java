package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The account records and the property figures (ui/history, ui/myproperty, MyGold/MyMoney/
 * MyShortGold): the money, gold and finance water, the interest by day, and the gold and money
 * summaries. Nothing is stored here: each record is derived from the user's finished orders and
 * holdings (Journal), each figure from Ledger, and every list is newest first, paged by "start"
 * and "size", and filtered by the rule key the screen's filter grid sends.
 */
public class RecordsArea implements Area {

    /** The filter rules of each TransType (key "-1" is "all"). */
    static final String[][] ORDER_RULES = {{"-1", "全部"}, {"1", "买金"}, {"2", "卖金"}, {"4", "提金"}, {"5", "充值"},
            {"6", "提现"}, {"7", "转入定期"}, {"8", "定期金"}, {"10", "理财"}, {"13", "一元购"},
            {"14", "零钱计划"}, {"15", "赎回"}, {"16", "融资"}, {"17", "还款"}};
    static final String[][] GOLD_RULES = {{"-1", "全部"}, {Journal.BUY, "买入"}, {Journal.SELL, "卖出"},
            {Journal.DEPOSIT, "定期买入"}, {Journal.STORE, "存金"}, {Journal.WITHDRAW, "提金"}};
    static final String[][] MONEY_RULES = {{"-1", "全部"}, {Journal.RECHARGE, "充值"},
            {Journal.WITHDRAW, "提现"}, {Journal.BUY, "买金"}, {Journal.SELL, "卖金"},
            {Journal.DEPOSIT, "定期买金"}, {Journal.FINANCE, "理财"}};
    static final String[][] FINANCE_RULES = {{"-1", "全部"}, {Journal.FINANCE, "买入"},
            {Journal.REDEEM, "赎回"}};

    @Override
    public void register(BackendServer server) {
        server.query("server/info/getTransTypeRuleList", true, this::transTypeRules);
        server.query("account/water/getCashWater", true, this::cashWater);
        server.query("account/water/getMoneyWater", true, this::moneyWater);
        server.query("account/water/getGoldWater", true, this::goldWater);
        server.query("account/water/getDemandGoldWater", true, this::demandGoldWater);
        server.query("account/water/getFinanceWater", true, this::financeWater);
        server.query("account/water/getInterest", true, this::interest);
        server.query("account/water/getTotalInterest", true, this::totalInterest);
        server.query("account/water/getTotalInterestList", true, this::totalInterestList);
        server.query("account/info/getGoldInfo", true, this::goldInfo);
        server.query("account/info/getMoneyInfo", true, this::moneyInfo);
        server.queryer("listaccountinfoquery", true, this::propertyInfo);
        server.queryer("listpriceratedaily", true, this::rateHistory);
        try {
            server.query("server/business/getBookStoreGoldOrderList", true, this::storeGoldBookings);
        } catch (IllegalStateException alreadyServed) {
            // the shop area answers it
        }
    }

    /** StoreGoldOrder list: the user's booked visits to store gold at a shop, newest first. */
    private Reply storeGoldBookings(Call call) {
        User u = call.requireUser();
        List<StoreArea.Booking> all = new ArrayList<>();
        for (User.Order o : u.orders) {
            if (o instanceof StoreArea.Booking) {
                all.add(0, (StoreArea.Booking) o);
            }
        }
        JsonArray arr = new JsonArray();
        for (StoreArea.Booking b : page(all, call)) {
            JsonObject j = new JsonObject();
            j.addProperty("orderNo", b.orderNo);
            j.addProperty("bookDate", b.bookDate);
            j.addProperty("storeName", b.store.name);
            j.addProperty("storeAddress", b.store.address);
            j.addProperty("storePhone", b.store.phone);
            j.addProperty("storeLoc", b.store.loc);
            j.addProperty("status", "BOOKED".equals(b.status) ? "已预约" : "已完成");
            arr.add(j);
        }
        JsonObject o = new JsonObject();
        o.add("orderList", arr);
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ filters

    private Reply transTypeRules(Call call) {
        String type = call.require("transType", "缺少类型");
        String[][] rules;
        switch (type) {
            case "OrderType":
                rules = ORDER_RULES;
                break;
            case "WaterGoldTotal":
                rules = GOLD_RULES;
                break;
            case "WaterMoney":
                rules = MONEY_RULES;
                break;
            case "WaterFinance":
                rules = FINANCE_RULES;
                break;
            default:
                return Reply.fail(Codes.DATA_ILLEGAL, "未知的类型");
        }
        JsonArray arr = new JsonArray();
        for (String[] r : rules) {
            JsonObject j = new JsonObject();
            j.addProperty("ruleKey", r[0]);
            j.addProperty("ruleValue", r[1]);
            arr.add(j);
        }
        JsonObject o = new JsonObject();
        o.add("ruleList", arr);
        return Reply.ok(o);
    }

    /** The entries of one account, filtered by the rule key ("-1", null or empty: all). */
    static List<Journal.Entry> filtered(List<Journal.Entry> all, String code) {
        List<Journal.Entry> out = new ArrayList<>();
        for (Journal.Entry e : all) {
            if (code == null || code.isEmpty() || "-1".equals(code) || e.code.equals(code)) {
                out.add(e);
            }
        }
        return out;
    }

    /** One page: entries [start, start+size) of the list. */
    static <T> List<T> page(List<T> all, Call call) {
        int start = Math.max(0, call.intParam("start", 0));
        int size = Math.max(0, call.intParam("size", 15));
        if (start >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(start, Math.min(all.size(), start + size));
    }

    // ------------------------------------------------------------------ water

    /** CashWater: the cash account's entries (ids, dates, signed fen). */
    private Reply cashWater(Call call) {
        User u = call.requireUser();
        List<Journal.Entry> all = Journal.entries(u, Journal.Account.CASH);
        JsonArray arr = new JsonArray();
        for (Journal.Entry e : page(all, call)) {
            JsonObject j = new JsonObject();
            j.addProperty("id", e.id);
            j.addProperty("date", TradeArea.time(e.at));
            j.addProperty("operationType", e.name);
            j.addProperty("money", e.amount);
            arr.add(j);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        o.addProperty("freezeMoney", u.freezeMoneyCents);
        o.add("cashRecords", arr);
        return Reply.ok(o);
    }

    private Reply moneyWater(Call call) {
        User u = call.requireUser();
        List<Journal.Entry> all = filtered(Journal.entries(u, Journal.Account.CASH),
                call.param("operationTypeCode"));
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        o.addProperty("freezeMoney", u.freezeMoneyCents);
        o.addProperty("freezeNumber", u.freezeMoneyCents > 0 ? 1 : 0);
        o.add("records", moneyRecords(page(all, call)));
        return Reply.ok(o);
    }

    private Reply financeWater(Call call) {
        User u = call.requireUser();
        List<Journal.Entry> all = filtered(Journal.entries(u, Journal.Account.FINANCE),
                call.param("operationTypeCode"));
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        o.addProperty("freezeNumber", 0);
        o.add("records", moneyRecords(page(all, call)));
        return Reply.ok(o);
    }

    private static JsonArray moneyRecords(List<Journal.Entry> entries) {
        JsonArray arr = new JsonArray();
        for (Journal.Entry e : entries) {
            JsonObject j = new JsonObject();
            j.addProperty("date", TradeArea.time(e.at));
            j.addProperty("operationTypeName", e.name);
            j.addProperty("money", e.amount);
            arr.add(j);
        }
        return arr;
    }

    /** GoldWater (all gold) and ShortGoldWater (the same query, also read with buy/sell prices). */
    private Reply goldWater(Call call) {
        return goldReply(call, Journal.Account.GOLD);
    }

    private Reply demandGoldWater(Call call) {
        return goldReply(call, Journal.Account.DEMAND_GOLD);
    }

    private Reply goldReply(Call call, Journal.Account account) {
        User u = call.requireUser();
        List<Journal.Entry> all = filtered(Journal.entries(u, account), call.param("operationTypeCode"));
        JsonArray arr = new JsonArray();
        for (Journal.Entry e : page(all, call)) {
            JsonObject j = new JsonObject();
            j.addProperty("date", TradeArea.time(e.at));
            j.addProperty("operationTypeName", e.name);
            j.addProperty("goldWeight", e.amount);
            j.addProperty("price", e.price);
            j.addProperty("buyPrice", e.amount > 0 ? e.price : 0);
            j.addProperty("sellPrice", e.amount < 0 ? e.price : 0);
            arr.add(j);
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", all.size());
        // the gold held back (pledged for a loan, in a pending order) and in how many parts
        List<InvestArea.GoldFreeze> frozen = InvestArea.frozenGold(u, call.now());
        o.addProperty("freezeGoldWeight", InvestArea.weightOf(frozen));
        o.addProperty("freezeNumber", frozen.size());
        o.add("records", arr);
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ interest

    /**
     * ProfitHistoryWrapper: the interest of each of the last "size" days (fen; gold interest at the
     * day's close), newest first, of the holdings of one product (depositType; -1: the cash
     * account's, i.e. the money products), with the interest earned so far in total.
     */
    private Reply interest(Call call) {
        User u = call.requireUser();
        int depositType = call.intParam("depositType", -1);
        long now = call.now();
        long today = Ledger.epochDay(now);
        JsonArray arr = new JsonArray();
        int start = Math.max(0, call.intParam("start", 0));
        int size = Math.max(0, call.intParam("size", 30));
        for (int i = start; i < start + size; i++) {
            long day = today - 1 - i;
            long interest = 0;
            long rate = 0;
            for (User.Holding h : u.holdings) {
                if (!ofAccount(h, depositType)) {
                    continue;
                }
                long d = Journal.interestOfDay(h, day);
                interest += d;
                if (d > 0) {
                    rate = Math.max(rate, h.rateBp);
                }
            }
            JsonObject j = new JsonObject();
            j.addProperty("date", TradeArea.day(day * BackendState.DAY));
            j.addProperty("interest", interest);
            j.addProperty("dailyRate", rate);
            arr.add(j);
        }
        long total = 0;
        for (User.Holding h : u.holdings) {
            if (ofAccount(h, depositType)) {
                total += Journal.interestValue(h, now);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalInterest", total);
        o.add("interestRecords", arr);
        return Reply.ok(o);
    }

    /**
     * The daily rate list (the old Queryer family): per day, newest first, the best annual rate
     * (bp) the user's holdings earned that day, with yesterday's rate.
     */
    private Reply rateHistory(Call call) {
        User u = call.requireUser();
        long today = Ledger.epochDay(call.now());
        int start = Math.max(0, call.intParam("start", 0));
        int size = Math.max(0, call.intParam("size", 30));
        JsonArray arr = new JsonArray();
        for (int i = start; i < start + size; i++) {
            long day = today - 1 - i;
            JsonObject j = new JsonObject();
            j.addProperty("date", TradeArea.day(day * BackendState.DAY));
            j.addProperty("rate", bestRateBp(u, day));
            arr.add(j);
        }
        JsonObject o = new JsonObject();
        o.addProperty("yesterdayRate", bestRateBp(u, today - 1));
        o.add("dailyRateList", arr);
        return Reply.ok(o);
    }

    /** The best annual rate (bp) among the holdings that earned interest on the day. */
    private static long bestRateBp(User u, long day) {
        long rate = 0;
        for (User.Holding h : u.holdings) {
            if (Journal.interestOfDay(h, day) > 0) {
                rate = Math.max(rate, h.rateBp);
            }
        }
        return rate;
    }

    private static boolean ofAccount(User.Holding h, int depositType) {
        return depositType == -1 ? h.kind == User.Kind.MONEY : h.depositType == depositType;
    }

    /** TotalInterest: money interest (fen) and gold interest (mg) earned so far. */
    private Reply totalInterest(Call call) {
        User u = call.requireUser();
        long now = call.now();
        long money = 0;
        long gold = 0;
        for (User.Holding h : u.holdings) {
            if (h.kind == User.Kind.GOLD) {
                gold += Ledger.accruedInterest(h, now);
            } else {
                money += Ledger.accruedInterest(h, now);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalMoneyInterest", money);
        o.addProperty("totalGoldInterest", gold);
        return Reply.ok(o);
    }

    /** DayInterest list: per day, newest first, the money interest (fen) and gold interest (mg). */
    private Reply totalInterestList(Call call) {
        User u = call.requireUser();
        long today = Ledger.epochDay(call.now());
        int start = Math.max(0, call.intParam("start", 0));
        int size = Math.max(0, call.intParam("size", 30));
        JsonArray arr = new JsonArray();
        for (int i = start; i < start + size; i++) {
            long day = today - 1 - i;
            long money = 0;
            long gold = 0;
            for (User.Holding h : u.holdings) {
                long d = Journal.rawInterestOfDay(h, day);
                if (h.kind == User.Kind.GOLD) {
                    gold += d;
                } else {
                    money += d;
                }
            }
            if (day < Ledger.epochDay(u.createdAt)) {
                break;
            }
            JsonObject j = new JsonObject();
            j.addProperty("date", TradeArea.day(day * BackendState.DAY));
            j.addProperty("moneyInterest", money);
            j.addProperty("goldInterest", gold);
            arr.add(j);
        }
        JsonObject o = new JsonObject();
        o.add("records", arr);
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ property

    /** MyGoldInfo: demand and term gold, their interest, average cost and profit at today's price. */
    private Reply goldInfo(Call call) {
        User u = call.requireUser();
        long now = call.now();
        Ledger.Account a = Ledger.account(u, now);
        long demandCost = 0, demandMg = 0, depositCost = 0, depositMg = 0;
        long demandInterestMg = 0, depositInterestMg = 0;
        for (User.Holding h : u.holdings) {
            if (h.kind != User.Kind.GOLD || h.amount <= 0 || h.startAt > now) {
                continue;
            }
            if (h.depositType == Product.DEMAND_GOLD) {
                demandCost += h.costCents;
                demandMg += h.amount;
                demandInterestMg += Ledger.accruedInterest(h, now);
            } else {
                depositCost += h.costCents;
                depositMg += h.amount;
                depositInterestMg += Ledger.accruedInterest(h, now);
            }
        }
        long price = a.priceNow;
        long demandPl = GoldPrice.valueOf(a.demandGoldMg, price) - demandCost;
        long depositPl = GoldPrice.valueOf(a.depositGoldMg, price) - depositCost;
        JsonObject o = new JsonObject();
        o.addProperty("totalGoldWeight", a.totalGoldMg());
        o.addProperty("totalGoldValue", a.goldValueCents());
        o.addProperty("freezeGoldWeight", InvestArea.frozenGoldMg(u, now));
        o.addProperty("demandGoldWeight", a.demandGoldMg);
        o.addProperty("demandTotalGoldInterest", demandInterestMg);
        o.addProperty("demandTotalMoneyInterest", GoldPrice.valueOf(demandInterestMg, price));
        o.addProperty("demandProfitAndLoss", demandPl);
        o.addProperty("depositGoldWeight", a.depositGoldMg);
        o.addProperty("depositTotalGoldInterest", depositInterestMg);
        o.addProperty("depositTotalMoneyInterest", GoldPrice.valueOf(depositInterestMg, price));
        o.addProperty("depositProfitAndLoss", depositPl);
        o.addProperty("accountHistoryProfit", demandPl + depositPl);
        o.addProperty("demandAvgPrice", demandMg > 0 ? demandCost * 1000 / demandMg : 0);
        o.addProperty("depositAvgPrice", depositMg > 0 ? depositCost * 1000 / depositMg : 0);
        InvestArea.investRank(call, u, o);
        return Reply.ok(o);
    }

    private Reply moneyInfo(Call call) {
        User u = call.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("accountMoney", u.moneyCents);
        o.addProperty("freezeMoney", u.freezeMoneyCents);
        o.addProperty("totalInterest", Ledger.account(u, call.now()).accruedMoneyInterestCents);
        return Reply.ok(o);
    }

    /** MyProperty (the old Queryer family): cash, gold and its profit, trial gold. */
    private Reply propertyInfo(Call call) {
        User u = call.requireUser();
        long now = call.now();
        Ledger.Account a = Ledger.account(u, now);
        long cost = 0, mg = 0, depositCost = 0, depositMg = 0, demandInterest = 0, depositInterest = 0;
        for (User.Holding h : u.holdings) {
            if (h.kind != User.Kind.GOLD || h.amount <= 0 || h.startAt > now) {
                continue;
            }
            cost += h.costCents;
            mg += h.amount;
            long interest = GoldPrice.valueOf(Ledger.accruedInterest(h, now), a.priceNow);
            if (h.depositType == Product.DEMAND_GOLD) {
                demandInterest += interest;
            } else {
                depositCost += h.costCents;
                depositMg += h.amount;
                depositInterest += interest;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("accountMoney", u.moneyCents);
        o.addProperty("freezeMoney", u.freezeMoneyCents);
        o.addProperty("interest", Ledger.profitCents(u, a, now));
        o.addProperty("goldWeight", a.totalGoldMg());
        o.addProperty("goldValue", a.goldValueCents());
        o.addProperty("freezeGoldWeight", InvestArea.frozenGoldMg(u, now));
        o.addProperty("avgGoldPrice", mg > 0 ? cost * 1000 / mg : 0);
        o.addProperty("profitAndLoss", a.goldValueCents() - a.goldCostCents);
        o.addProperty("demandGoldWeight", a.demandGoldMg);
        o.addProperty("depositGoldWeight", a.depositGoldMg);
        o.addProperty("avgDepositGoldPrice", depositMg > 0 ? depositCost * 1000 / depositMg : 0);
        o.addProperty("depositProfitAndLoss", GoldPrice.valueOf(depositMg, a.priceNow) - depositCost);
        o.addProperty("demandInterest", demandInterest);
        o.addProperty("depositInterest", depositInterest);
        o.addProperty("expeWeight", u.expeGoldMg);
        o.addProperty("expeGoldValue", GoldPrice.valueOf(u.expeGoldMg, a.priceNow));
        return Reply.ok(o);
    }
}
