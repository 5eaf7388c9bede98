package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Trial gold (MyExpeGoldActivity, ui/expe): the summary, the trial money received, the trial gold
 * movements and the clearings. The trial gold earns the demand gold rate; its profit against the
 * price now is the user's, paid out at clearing, while the gold itself goes back to the platform.
 */
public class ExpeArea implements Area {

    /** Trial money lapses this long after it was received. */
    static final long PAPER_TERM = 7 * BackendState.DAY;

    @Override
    public void register(BackendServer server) {
        server.query("expe/info/getExpeInfo", true, this::getExpeInfo);
        server.query("expe/info/getExpePaperList", true, this::getExpePaperList);
        server.query("expe/info/getExpeGoldWaterList", true, this::getExpeGoldWaterList);
        server.query("expe/info/getExpeClearingList", true, this::getExpeClearingList);
    }

    /** Gives the user trial money and buys trial gold with it at the price then. */
    static void grant(BackendState s, User u, long moneyCents, long at) {
        long price = GoldPrice.at(at);
        long weight = moneyCents * 1000 / price;
        u.expe.papers.add(new ExpeAccount.Paper(at, moneyCents, at + PAPER_TERM));
        u.expe.water.add(new ExpeAccount.Water(s.nextId("EW"), at, weight, price));
        u.expe.costCents += GoldPrice.valueOf(weight, price);
        u.expeGoldMg += weight;
    }

    /**
     * Settles the trial gold at the price then: the gold goes back to the platform, its profit
     * (with the interest it earned) goes to the user's balance.
     */
    static void settle(BackendState s, User u, long at) {
        long price = GoldPrice.at(at);
        long profit = GoldPrice.valueOf(u.expeGoldMg, price) - u.expe.costCents
                + interestCents(s, u, at);
        u.expe.water.add(new ExpeAccount.Water(s.nextId("EW"), at, -u.expeGoldMg, price));
        u.expe.clearings.add(new ExpeAccount.Clearing(at, profit));
        u.moneyCents += Math.max(0, profit);
        u.expeGoldMg = 0;
        u.expe.costCents = 0;
    }

    static long activeMoney(User u, long now) {
        long sum = 0;
        for (ExpeAccount.Paper p : u.expe.papers) {
            if (now < p.expiresAt) {
                sum += p.moneyCents;
            }
        }
        return sum;
    }

    /** Interest on the trial gold at the demand gold rate, in fen at the price now. */
    static long interestCents(BackendState s, User u, long now) {
        Product demand = s.product(Product.DEMAND_GOLD);
        long mg = 0;
        long since = u.expe.clearings.isEmpty() ? Long.MIN_VALUE
                : u.expe.clearings.get(u.expe.clearings.size() - 1).at;
        for (ExpeAccount.Water w : u.expe.water) {
            if (w.at <= since) {
                continue;
            }
            long days = Math.max(0, Ledger.epochDay(now) - 1 - Ledger.epochDay(w.at));
            mg += w.weightMg * demand.rateBp * days / (10_000L * 365L);
        }
        return GoldPrice.valueOf(Math.max(0, mg), GoldPrice.at(now));
    }

    /** MyExpeGoldInfo. */
    private Reply getExpeInfo(Call call) {
        User u = call.requireUser();
        long now = call.now();
        long price = GoldPrice.at(now);
        long value = GoldPrice.valueOf(u.expeGoldMg, price);
        long current = value - u.expe.costCents;
        long cleared = 0;
        for (ExpeAccount.Clearing c : u.expe.clearings) {
            cleared += c.profitCents;
        }
        long expires = 0;
        for (ExpeAccount.Paper p : u.expe.papers) {
            if (now < p.expiresAt) {
                expires = Math.max(expires, p.expiresAt);
            }
        }
        JsonObject j = new JsonObject();
        j.addProperty("expeMoney", activeMoney(u, now));
        j.addProperty("expeWeight", u.expeGoldMg);
        j.addProperty("expeInterest", interestCents(call.state(), u, now));
        j.addProperty("expeExpirationTime", expires > 0 ? TradeArea.day(expires) : "");
        j.addProperty("expeCurrentProfitAndLoss", current);
        j.addProperty("expeSumProfit", cleared + current);
        j.addProperty("expeGoldValue", value);
        j.addProperty("expeProfitAndLoss", current);
        j.addProperty("expeAvgGoldPrice", u.expeGoldMg > 0 ? u.expe.costCents * 1000 / u.expeGoldMg : 0);
        return Reply.ok(j);
    }

    /** Newest first, "start" and "size" paging. */
    private static <T> List<T> page(Call call, List<T> all) {
        List<T> rev = new ArrayList<>(all);
        java.util.Collections.reverse(rev);
        int start = Math.max(0, call.intParam("start", 0));
        int size = Math.max(1, call.intParam("size", 15));
        return rev.subList(Math.min(start, rev.size()), Math.min(start + size, rev.size()));
    }

    private Reply getExpePaperList(Call call) {
        User u = call.requireUser();
        long now = call.now();
        JsonArray arr = new JsonArray();
        for (ExpeAccount.Paper p : page(call, u.expe.papers)) {
            JsonObject j = new JsonObject();
            j.addProperty("receiveTime", TradeArea.time(p.receivedAt));
            j.addProperty("expeMoney", p.moneyCents);
            j.addProperty("cancelTime", TradeArea.day(p.expiresAt));
            j.addProperty("status", now < p.expiresAt ? "使用中" : "已失效");
            arr.add(j);
        }
        JsonObject o = new JsonObject();
        o.add("expePaperList", arr);
        o.addProperty("count", u.expe.papers.size());
        return Reply.ok(o);
    }

    private Reply getExpeGoldWaterList(Call call) {
        User u = call.requireUser();
        JsonArray arr = new JsonArray();
        for (ExpeAccount.Water w : page(call, u.expe.water)) {
            JsonObject j = new JsonObject();
            j.addProperty("id", w.id);
            j.addProperty("date", TradeArea.time(w.at));
            j.addProperty("goldWeight", w.weightMg);
            j.addProperty("operationType", w.weightMg >= 0 ? "买入" : "卖出");
            j.addProperty("price", w.priceCentsPerG);
            arr.add(j);
        }
        JsonObject o = new JsonObject();
        o.add("goldRecords", arr);
        o.addProperty("count", u.expe.water.size());
        return Reply.ok(o);
    }

    private Reply getExpeClearingList(Call call) {
        User u = call.requireUser();
        JsonArray arr = new JsonArray();
        long sum = 0;
        for (ExpeAccount.Clearing c : u.expe.clearings) {
            sum += c.profitCents;
        }
        for (ExpeAccount.Clearing c : page(call, u.expe.clearings)) {
            JsonObject j = new JsonObject();
            j.addProperty("clearingTime", TradeArea.time(c.at));
            j.addProperty("profit", c.profitCents);
            arr.add(j);
        }
        JsonObject o = new JsonObject();
        o.add("clearingList", arr);
        o.addProperty("count", u.expe.clearings.size());
        o.addProperty("profitSum", sum);
        return Reply.ok(o);
    }
}
