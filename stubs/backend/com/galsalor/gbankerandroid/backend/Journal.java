package com.galsalor.gbankerandroid.backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The account entries ("流水") of a user, derived from the orders that went through: each order
 * moves money and/or gold in one or two accounts. Newest first. Also the interest of a holding on
 * one day, for the interest lists.
 */
final class Journal {

    /** Operation codes, the rule keys of the water filters. */
    static final String BUY = "1";
    static final String SELL = "2";
    static final String RECHARGE = "3";
    static final String WITHDRAW = "4";
    static final String DEPOSIT = "5";
    static final String FINANCE = "6";
    static final String REDEEM = "7";
    static final String STORE = "8";

    enum Account {
        /** The cash balance, fen. */
        CASH,
        /** All gold, mg. */
        GOLD,
        /** Demand gold only, mg. */
        DEMAND_GOLD,
        /** Finance products, fen. */
        FINANCE
    }

    static final class Entry {
        final String id;
        final long at;
        final String code;
        final String name;
        /** Signed: fen or mg. */
        final long amount;
        /** Gold price of the order, fen per gram (0 for money entries). */
        final long price;

        Entry(String id, long at, String code, String name, long amount, long price) {
            this.id = id;
            this.at = at;
            this.code = code;
            this.name = name;
            this.amount = amount;
            this.price = price;
        }
    }

    private Journal() {
    }

    /** An order counts once it went through (paid, done, or a withdrawal being paid out). */
    static boolean done(User.Order o) {
        return "SUCCESS".equals(o.status) || "PAID".equals(o.status) || "PROCESSING".equals(o.status)
                || "FETCHED".equals(o.status);
    }

    static List<Entry> entries(User u, Account account) {
        List<Entry> out = new ArrayList<>();
        for (User.Order o : u.orders) {
            if (!done(o)) {
                continue;
            }
            long price = o.weightMg > 0 ? o.moneyCents * 1000 / o.weightMg : 0;
            String id = o.orderNo;
            switch (o.type) {
                case "DEPOSIT_GOLD":
                    if (o instanceof InvestArea.InvestOrder) {
                        // demand gold moved into a term deposit: the gold stays the user's
                        if (account == Account.DEMAND_GOLD) {
                            out.add(new Entry(id, o.createdAt, DEPOSIT, "转入定期", -o.weightMg, 0));
                        }
                        break;
                    }
                    // fall through: a term deposit bought with money
                case "BUY_GOLD": {
                    boolean demand = o.depositType == Product.DEMAND_GOLD;
                    String code = demand ? BUY : DEPOSIT;
                    String name = demand ? "买金" : "定期买金";
                    if (account == Account.CASH) {
                        // only the part paid from the balance leaves it; a card pays the rest
                        if (o.paidBalanceCents > 0) {
                            out.add(new Entry(id, o.createdAt, code, name, -o.paidBalanceCents, 0));
                        }
                    } else if (account == Account.GOLD || (account == Account.DEMAND_GOLD && demand)) {
                        out.add(new Entry(id, o.createdAt, code, name, o.weightMg, price));
                    }
                    break;
                }
                case "SALE_GOLD":
                    if (account == Account.CASH) {
                        out.add(new Entry(id, o.createdAt, SELL, "卖金", o.moneyCents, 0));
                    } else if (account == Account.GOLD || account == Account.DEMAND_GOLD) {
                        out.add(new Entry(id, o.createdAt, SELL, "卖金", -o.weightMg, price));
                    }
                    break;
                case "FINANCE":
                    if (account == Account.CASH) {
                        if (o.paidBalanceCents > 0) {
                            out.add(new Entry(id, o.createdAt, FINANCE, "理财买入", -o.paidBalanceCents, 0));
                        }
                    } else if (account == Account.FINANCE) {
                        out.add(new Entry(id, o.createdAt, FINANCE, "买入", o.moneyCents, 0));
                    }
                    break;
                case "STORE_GOLD":
                    if (o instanceof StoreArea.Receipt
                            && (account == Account.GOLD || account == Account.DEMAND_GOLD)) {
                        StoreArea.Receipt r = (StoreArea.Receipt) o;
                        out.add(new Entry(id, o.createdAt, STORE, "门店存金",
                                r.goldMg - r.goldMg * r.lossRateBp / 10_000, 0));
                    }
                    break;
                case "BULLION":
                    if (account == Account.GOLD || account == Account.DEMAND_GOLD) {
                        out.add(new Entry(id, o.createdAt, WITHDRAW, "提金", -o.weightMg, price));
                    }
                    break;
                case "FINANCE_REDEEM":
                    if (account == Account.CASH) {
                        out.add(new Entry(id, o.createdAt, REDEEM, "理财赎回", o.moneyCents, 0));
                    } else if (account == Account.FINANCE) {
                        out.add(new Entry(id, o.createdAt, REDEEM, "赎回", -o.moneyCents, 0));
                    }
                    break;
                case "RECHARGE":
                    if (account == Account.CASH) {
                        out.add(new Entry(id, o.createdAt, RECHARGE, "充值", o.moneyCents, 0));
                    }
                    break;
                case "WITHDRAW":
                    if (account == Account.CASH) {
                        out.add(new Entry(id, o.createdAt, WITHDRAW, "提现", -o.moneyCents, 0));
                    }
                    break;
                default:
                    break;
            }
        }
        out.sort(Comparator.comparingLong((Entry e) -> e.at).reversed());
        return out;
    }

    /**
     * Interest a holding earned on one China day (mg or fen), 0 if it was not earning then: what
     * had accrued by the end of the day less what had accrued the day before, so the days add up
     * to Ledger.accruedInterest.
     */
    static long rawInterestOfDay(User.Holding h, long epochDay) {
        long startDay = Ledger.epochDay(h.startAt);
        boolean earning = epochDay > startDay && (h.endAt == 0 || epochDay <= Ledger.epochDay(h.endAt));
        if (!earning || h.amount <= 0) {
            return 0;
        }
        long days = epochDay - startDay;
        long perYear = h.amount * h.rateBp;
        return perYear * days / (10_000L * 365L) - perYear * (days - 1) / (10_000L * 365L);
    }

    /**
     * The same in fen; gold interest is the day's share of the gold's value at that day's close
     * (a day's interest in whole mg is often 0).
     */
    static long interestOfDay(User.Holding h, long epochDay) {
        if (h.kind == User.Kind.MONEY) {
            return rawInterestOfDay(h, epochDay);
        }
        long startDay = Ledger.epochDay(h.startAt);
        boolean earning = epochDay > startDay && (h.endAt == 0 || epochDay <= Ledger.epochDay(h.endAt));
        if (!earning || h.amount <= 0) {
            return 0;
        }
        long close = GoldPrice.closeOfPreviousDay((epochDay + 1) * BackendState.DAY);
        return GoldPrice.valueOf(h.amount, close) * h.rateBp / (10_000L * 365L);
    }

    /** Interest earned so far, in fen (gold at today's price). */
    static long interestValue(User.Holding h, long now) {
        long raw = Ledger.accruedInterest(h, now);
        return h.kind == User.Kind.MONEY ? raw : GoldPrice.valueOf(raw, GoldPrice.at(now));
    }
}
