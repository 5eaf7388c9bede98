package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonObject;

/**
 * The MINE tab's figures (WalletManager.queryMyAccountInfo, BorrowMoneyManager): the account
 * summary and the loan summary, computed by Ledger from the user's holdings and the price now.
 */
public class AccountArea implements Area {

    /** Up to this share of the gold's value may be borrowed, in basis points. */
    static final int LOAN_TO_VALUE_BP = 7000;

    @Override
    public void register(BackendServer server) {
        server.query("account/info/getAccountInfo", true, this::getAccountInfo);
        server.query("account/info/getCashInfo", true, this::getCashInfo);
        server.query("account/info/getMyLoanInfo", true, this::getMyLoanInfo);
        server.query("account/info/isHasLoan", true, this::isHasLoan);
    }

    /** MyAccountInfo: fen, mg and counts as MineFragment shows them. */
    private Reply getAccountInfo(Call call) {
        User u = call.requireUser();
        long now = call.now();
        Ledger.Account a = Ledger.account(u, now);
        JsonObject o = new JsonObject();
        o.addProperty("totalGoldWeight", a.totalGoldMg());
        o.addProperty("demandGoldWeight", a.demandGoldMg);
        o.addProperty("depositGoldWeight", a.depositGoldMg);
        o.addProperty("totalFinanceMoney", a.totalFinanceCents());
        o.addProperty("demandFinanceMoney", a.demandFinanceCents);
        o.addProperty("depositFinanceMoney", a.depositFinanceCents);
        o.addProperty("accountExpeWeight", u.expeGoldMg);
        o.addProperty("accountMoney", u.moneyCents);
        o.addProperty("freezeMoney", u.freezeMoneyCents);
        o.addProperty("accountTotalValue", Ledger.totalValueCents(u, a));
        o.addProperty("yesterdayGoldInterest", a.yesterdayGoldInterestMg);
        o.addProperty("yesterdayMoneyInterest", a.yesterdayMoneyInterestCents);
        o.addProperty("profit", Ledger.profitCents(u, a, now));
        o.addProperty("couponCount", Ledger.unusedCouponCount(u, now));
        int gifts = 0;
        for (User.Gift g : u.gifts) {
            if (!g.exchanged) {
                gifts++;
            }
        }
        o.addProperty("giftCount", gifts);
        o.addProperty("invitedCount", Ledger.invitedCount(call.state(), u));
        o.addProperty("verified", u.isVerified());
        return Reply.ok(o);
    }

    /**
     * MyCashInfo (DepositSuccActivity after a top-up): the balance, the money frozen until a
     * redemption arrives (settled first, so arrived money counts in the balance), and the interest
     * the money products have earned so far, all in fen.
     */
    private Reply getCashInfo(Call call) {
        User u = call.requireUser();
        long now = call.now();
        InvestArea.settle(u, now);
        long interest = 0;
        for (User.Holding h : u.holdings) {
            if (h.kind == User.Kind.MONEY) {
                interest += Journal.interestValue(h, now);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("accountMoney", u.moneyCents);
        o.addProperty("freezeMoney", u.freezeMoneyCents);
        o.addProperty("totalInterest", interest);
        return Reply.ok(o);
    }

    /**
     * MyLoanMoneyInfo: what the user owes, what they may still borrow against their gold, the
     * platform's outstanding loans, and the risk index (debt over gold value, basis points).
     */
    private Reply getMyLoanInfo(Call call) {
        User u = call.requireUser();
        long now = call.now();
        Ledger.Account a = Ledger.account(u, now);
        long debt = Ledger.debtCents(u, now);
        long principal = Ledger.outstandingPrincipalCents(u);
        long limit = a.goldValueCents() * LOAN_TO_VALUE_BP / 10_000;
        long platform = 0;
        for (User other : call.state().users()) {
            platform += Ledger.outstandingPrincipalCents(other);
        }
        JsonObject o = new JsonObject();
        o.addProperty("haveLoanAmount", principal);
        o.addProperty("totalDebtAmount", debt);
        o.addProperty("validLoanLimit", Math.max(0, limit - principal));
        o.addProperty("platformLoanAmount", platform);
        long value = a.goldValueCents();
        o.addProperty("riskIndex", value > 0 ? (int) Math.min(Integer.MAX_VALUE, debt * 10_000 / value) : 0);
        return Reply.ok(o);
    }

    /** MineFragment's "borrow" entry: the loan list when the user has a loan, else the intro page. */
    private Reply isHasLoan(Call call) {
        User u = call.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("isLoaned", !u.loans.isEmpty());
        o.addProperty("hasUnpaidLoan", Ledger.outstandingPrincipalCents(u) > 0);
        return Reply.ok(o);
    }
}
