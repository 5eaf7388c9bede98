package com.galsalor.gbankerandroid.backend;

import java.time.Instant;

/**
 * The sums the screens show, computed from a user's records, the products and the clock.
 * Interest accrues per China day, from the day after a holding starts until its end day, one day
 * at a time once the day is over: amount * rate / 10000 / 365. Demand products pay it in daily
 * (so it adds to the weight or money shown); term products pay at the end, but what has accrued
 * counts in the profit.
 */
public final class Ledger {

    private Ledger() {
    }

    static long epochDay(long millis) {
        return Instant.ofEpochMilli(millis).atZone(GoldPrice.ZONE).toLocalDate().toEpochDay();
    }

    /** Days of interest a holding has earned by now. */
    public static long accruedDays(User.Holding h, long now) {
        long startDay = epochDay(h.startAt);
        long lastDay = epochDay(now) - 1;
        if (h.endAt > 0) {
            lastDay = Math.min(lastDay, epochDay(h.endAt));
        }
        return Math.max(0, lastDay - startDay);
    }

    /** Interest earned so far: mg for gold, fen for money. */
    public static long accruedInterest(User.Holding h, long now) {
        return h.amount * h.rateBp * accruedDays(h, now) / (10_000L * 365L);
    }

    /** Interest of yesterday alone (0 if the holding was not earning then). */
    public static long yesterdayInterest(User.Holding h, long now) {
        long yesterday = epochDay(now) - 1;
        long startDay = epochDay(h.startAt);
        boolean earning = yesterday > startDay && (h.endAt == 0 || yesterday <= epochDay(h.endAt));
        return earning ? h.amount * h.rateBp / (10_000L * 365L) : 0;
    }

    /** What the user holds now, with what it earns. */
    public static final class Account {
        public long demandGoldMg;
        public long depositGoldMg;
        public long demandFinanceCents;
        public long depositFinanceCents;
        public long goldCostCents;
        public long accruedGoldInterestMg;
        public long accruedMoneyInterestCents;
        public long yesterdayGoldInterestMg;
        public long yesterdayMoneyInterestCents;
        public long priceNow;

        public long totalGoldMg() {
            return demandGoldMg + depositGoldMg;
        }

        public long totalFinanceCents() {
            return demandFinanceCents + depositFinanceCents;
        }

        public long goldValueCents() {
            return GoldPrice.valueOf(totalGoldMg(), priceNow);
        }
    }

    public static Account account(User u, long now) {
        Account a = new Account();
        a.priceNow = GoldPrice.at(now);
        long yesterdayClose = GoldPrice.closeOfPreviousDay(now);
        for (User.Holding h : u.holdings) {
            if (h.amount <= 0 || h.startAt > now) {
                continue;
            }
            long accrued = accruedInterest(h, now);
            long yesterday = yesterdayInterest(h, now);
            boolean demand = h.depositType == Product.DEMAND_GOLD
                    || h.depositType == Product.DEMAND_FINANCE;
            if (h.kind == User.Kind.GOLD) {
                a.goldCostCents += h.costCents;
                a.accruedGoldInterestMg += accrued;
                a.yesterdayGoldInterestMg += yesterday;
                if (demand) {
                    a.demandGoldMg += h.amount + accrued;
                } else {
                    a.depositGoldMg += h.amount;
                }
            } else {
                a.accruedMoneyInterestCents += accrued;
                a.yesterdayMoneyInterestCents += yesterday;
                if (demand) {
                    a.demandFinanceCents += h.amount + accrued;
                } else {
                    a.depositFinanceCents += h.amount;
                }
            }
        }
        // Yesterday's gold interest is worth what gold fetched at yesterday's close.
        a.yesterdayMoneyInterestCents += GoldPrice.valueOf(a.yesterdayGoldInterestMg, yesterdayClose);
        return a;
    }

    /** Total assets: balance, frozen money, finance, gold at today's price. */
    public static long totalValueCents(User u, Account a) {
        return u.moneyCents + u.freezeMoneyCents + a.totalFinanceCents() + a.goldValueCents();
    }

    /**
     * Profit so far: money interest, plus the gold interest of term deposits at today's price
     * (demand gold interest is already in the weight), plus what the gold gained on its cost.
     */
    public static long profitCents(User u, Account a, long now) {
        long termGoldInterest = 0;
        for (User.Holding h : u.holdings) {
            if (h.kind == User.Kind.GOLD && h.depositType != Product.DEMAND_GOLD
                    && h.amount > 0 && h.startAt <= now) {
                termGoldInterest += accruedInterest(h, now);
            }
        }
        return a.accruedMoneyInterestCents
                + GoldPrice.valueOf(termGoldInterest, a.priceNow)
                + a.goldValueCents() - a.goldCostCents;
    }

    /** What a loan owes now: principal plus simple interest per started day. */
    public static long loanDebtCents(User.Loan l, long now) {
        if (l.repaidAt > 0 || l.startAt > now) {
            return 0;
        }
        long days = Math.max(1, epochDay(now) - epochDay(l.startAt));
        return l.principalCents + l.principalCents * l.rateBp * days / (10_000L * 365L);
    }

    public static long outstandingPrincipalCents(User u) {
        long sum = 0;
        for (User.Loan l : u.loans) {
            if (l.repaidAt == 0) {
                sum += l.principalCents;
            }
        }
        return sum;
    }

    public static long debtCents(User u, long now) {
        long sum = 0;
        for (User.Loan l : u.loans) {
            sum += loanDebtCents(l, now);
        }
        return sum;
    }

    /** Gold held on the platform: the base figure and every user's gold. */
    public static long platformGoldMg(BackendState s, long now) {
        long sum = s.basePlatformGoldMg;
        for (User u : s.users()) {
            sum += account(u, now).totalGoldMg();
        }
        return sum;
    }

    /** How much of a product is sold: its base figure and what users hold of it (mg or fen). */
    public static long soldOf(BackendState s, Product p) {
        long sum = p.baseSold;
        for (User u : s.users()) {
            for (User.Holding h : u.holdings) {
                if (h.depositType == p.depositType) {
                    sum += h.amount;
                }
            }
        }
        return sum;
    }

    public static int unusedCouponCount(User u, long now) {
        int n = 0;
        for (User.Coupon c : u.coupons) {
            if (c.usableAt(now)) {
                n++;
            }
        }
        return n;
    }

    public static int unreadMessageCount(User u) {
        int n = 0;
        for (User.Message m : u.messages) {
            if (!m.read) {
                n++;
            }
        }
        return n;
    }

    public static int invitedCount(BackendState s, User u) {
        int n = 0;
        for (User other : s.users()) {
            if (u.phone.equals(other.inviterPhone)) {
                n++;
            }
        }
        return n;
    }

    /** "278.50" for 27850 fen. */
    public static String yuan(long cents) {
        String sign = cents < 0 ? "-" : "";
        long abs = Math.abs(cents);
        return sign + (abs / 100) + "." + String.format("%02d", abs % 100);
    }

    /** "1.234" (grams) for 1234 mg. */
    public static String grams(long mg) {
        String sign = mg < 0 ? "-" : "";
        long abs = Math.abs(mg);
        return sign + (abs / 1000) + "." + String.format("%03d", abs % 1000);
    }
}
