package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Financing against the user's gold and its repayment (BorrowMoneyManager, and
 * OrderStatusManager.getUserPrizeInfoQuery for the repayment receipt). A loan is paid into the cash
 * balance at once and falls due LOAN_DAYS later; it owes simple interest per started day
 * (Ledger.loanDebtCents) and, once overdue, a penalty per day past the due date. A repayment pays
 * off the chosen loans together from the available balance, with the payment password. The loan
 * summary itself (getMyLoanInfo, isHasLoan) is AccountArea's.
 */
public class LoanArea implements Area {

    /** Smallest loan, fen. */
    static final long MIN_LOAN_CENTS = 10_000;
    /** Yearly interest of a new loan, basis points. */
    static final int LOAN_RATE_BP = 800;
    /** Days from the loan to its last repayment day. */
    static final int LOAN_DAYS = 30;
    /** Penalty per day overdue, in basis points of the principal. */
    static final int PENALTY_BP_PER_DAY = 5;
    /** A loan is overdue and must be repaid first (AppConsts.Responses.HAVE_UNFINISHED_ORDER). */
    static final String HAVE_UNFINISHED_ORDER = "2006";
    /** Limit or balance too small (AppConsts.Responses.NOT_ENOUGH). */
    static final String NOT_ENOUGH = "2007";

    /** How loans and repayments show in the order centre (OrderArea): their types and state. */
    static final String LOAN = "LOAN";
    static final String REPAYMENT = "REPAYMENT";
    static final String REPAID = "REPAID";
    static final String DESCRIPTION = "黄金融资";

    /** A loan as an order of the order centre; not kept, made from the loan when listed. */
    static class LoanOrder extends User.Order {
        final User.Loan loan;

        LoanOrder(User.Loan loan) {
            super(loan.id, LOAN, loan.startAt);
            this.loan = loan;
            status = loan.repaidAt > 0 ? REPAID : "LENT";
            moneyCents = loan.principalCents;
        }
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(BackendServer server) {
        server.query("account/info/getUserCanFinancingMoney", true, this::canFinancing);
        server.query("server/order/deal/createLoanOrder", true, this::createLoanOrder);
        server.query("order/getLoanOrderList", true, this::loanOrderList);
        server.query("server/order/deal/repaymentLoan", true, this::repaymentLoan);
        server.query("order/getRepaymentOrderDetail", true, this::repaymentOrderDetail);
        server.query("order/getLoanOrderDetail", true, this::loanOrderDetail);
    }

    /** The user's loans and repayments as orders: one per loan, one per repayment of loans. */
    static List<User.Order> orders(User u) {
        List<User.Order> out = new ArrayList<>();
        java.util.Map<String, User.Order> repayments = new java.util.LinkedHashMap<>();
        for (User.Loan l : u.loans) {
            out.add(new LoanOrder(l));
            if (l.repaymentNo != null) {
                User.Order r = repayments.computeIfAbsent(l.repaymentNo,
                        no -> new User.Order(no, REPAYMENT, l.repaidAt));
                r.status = REPAID;
                r.moneyCents += l.principalCents + l.paidInterestCents + l.paidPenaltyCents;
            }
        }
        out.addAll(repayments.values());
        return out;
    }

    static String statusText(User.Loan l, long now) {
        if (l.repaidAt > 0) {
            return "已还款";
        }
        return delayDays(l, now) > 0 ? "已逾期" : "待还款";
    }

    /** What the user may still borrow: a share of the gold's value less the loans not repaid. */
    static long canFinancingCents(User u, long now) {
        long limit = Ledger.account(u, now).goldValueCents() * AccountArea.LOAN_TO_VALUE_BP / 10_000;
        return Math.max(0, limit - Ledger.outstandingPrincipalCents(u));
    }

    static long dueAt(User.Loan l) {
        return l.startAt + LOAN_DAYS * BackendState.DAY;
    }

    static long delayDays(User.Loan l, long now) {
        long end = l.repaidAt > 0 ? l.repaidAt : now;
        return Math.max(0, Ledger.epochDay(end) - Ledger.epochDay(dueAt(l)));
    }

    static long interestCents(User.Loan l, long now) {
        return l.repaidAt > 0 ? l.paidInterestCents : Ledger.loanDebtCents(l, now) - l.principalCents;
    }

    static long penaltyCents(User.Loan l, long now) {
        return l.repaidAt > 0 ? l.paidPenaltyCents
                : l.principalCents * PENALTY_BP_PER_DAY * delayDays(l, now) / 10_000;
    }

    /** UserCanFinancingInfo. */
    private Reply canFinancing(Call call) {
        User u = call.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("canFinancingMoney", canFinancingCents(u, call.now()));
        o.addProperty("minLoanMoney", MIN_LOAN_CENTS);
        return Reply.ok(o);
    }

    /** MakeLoanOrderInfo: loanMoney fen, authorised by the payment password. */
    private Reply createLoanOrder(Call call) {
        User u = call.requireUser();
        long now = call.now();
        long amount = call.longParam("loanMoney", 0);
        TradeArea.checkPayPassword(u, call.param("password"));
        if (amount < MIN_LOAN_CENTS) {
            return Reply.fail(Codes.DATA_ILLEGAL, "起融金额为" + yuan(MIN_LOAN_CENTS) + "元");
        }
        for (User.Loan l : u.loans) {
            if (l.repaidAt == 0 && delayDays(l, now) > 0) {
                return Reply.fail(HAVE_UNFINISHED_ORDER, "您有逾期未还的融资，请先还款");
            }
        }
        long can = canFinancingCents(u, now);
        if (amount > can) {
            return Reply.fail(NOT_ENOUGH, "本次可融资额度为" + yuan(can) + "元");
        }
        User.Loan loan = new User.Loan(call.state().nextId("LN"), amount, LOAN_RATE_BP, now);
        u.loans.add(loan);
        u.moneyCents += amount;
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", loan.id);
        o.addProperty("loanAmount", amount);
        o.addProperty("arriveDate", day(now));
        o.addProperty("lastRepaymentDate", day(dueAt(loan)));
        return Reply.ok(o);
    }

    /** RepaymentListInfo: repaymentStatus 1 unpaid, 2 repaid, -1 all; newest first, paged. */
    private Reply loanOrderList(Call call) {
        User u = call.requireUser();
        long now = call.now();
        int status = call.intParam("repaymentStatus", -1);
        int start = Math.max(0, call.intParam("start", 0));
        int size = Math.max(1, call.intParam("size", 15));
        List<User.Loan> loans = new ArrayList<>();
        for (int i = u.loans.size() - 1; i >= 0; i--) {
            User.Loan l = u.loans.get(i);
            boolean repaid = l.repaidAt > 0;
            if (status == -1 || (status == 2) == repaid) {
                loans.add(l);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(loans.size(), start + size); i++) {
            list.add(record(loans.get(i), now));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", loans.size());
        data.add("recordList", list);
        return Reply.ok(data);
    }

    private static JsonObject record(User.Loan l, long now) {
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", l.id);
        o.addProperty("loanMoney", l.principalCents);
        o.addProperty("loanTime", time(l.startAt));
        o.addProperty("lastRepaymentDate", day(dueAt(l)));
        o.addProperty("repaymentTime", l.repaidAt > 0 ? time(l.repaidAt) : "");
        o.addProperty("totalInterest", interestCents(l, now));
        o.addProperty("totalDueInterest", penaltyCents(l, now));
        o.addProperty("delayDay", delayDays(l, now));
        o.addProperty("repaymentStatus", l.repaidAt > 0 ? 70 : 10);
        return o;
    }

    /**
     * MakeRepaymentOrderInfo: pays off the loans of orderNoList ("A,B") together; totalAmount must
     * be what they owe now, and the available balance must cover it.
     */
    private Reply repaymentLoan(Call call) {
        User u = call.requireUser();
        long now = call.now();
        TradeArea.checkPayPassword(u, call.param("password"));
        List<User.Loan> chosen = new ArrayList<>();
        long total = 0;
        for (String no : call.require("orderNoList", "请选择要还款的融资").split(",")) {
            User.Loan loan = null;
            for (User.Loan l : u.loans) {
                if (l.id.equals(no.trim())) {
                    loan = l;
                }
            }
            if (loan == null || chosen.contains(loan)) {
                return Reply.fail(Codes.DATA_ILLEGAL, "融资订单不存在");
            }
            if (loan.repaidAt > 0) {
                return Reply.fail(Codes.DATA_ILLEGAL, "该笔融资已还清");
            }
            chosen.add(loan);
            total += loan.principalCents + interestCents(loan, now) + penaltyCents(loan, now);
        }
        if (call.longParam("totalAmount", -1) != total) {
            return Reply.fail(Codes.DATA_ILLEGAL, "还款金额已变化，请刷新后重试");
        }
        if (u.moneyCents - u.freezeMoneyCents < total) {
            return Reply.fail(NOT_ENOUGH, "您的余额账户不足，请充值后操作");
        }
        String repaymentNo = call.state().nextId("RP");
        for (User.Loan l : chosen) {
            l.paidInterestCents = interestCents(l, now);
            l.paidPenaltyCents = penaltyCents(l, now);
            l.repaymentNo = repaymentNo;
            l.repaidAt = now;
        }
        u.moneyCents -= total;
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", repaymentNo);
        return Reply.ok(o);
    }

    /**
     * LoanOrderDetail of a loan: its money and last repayment day. It was paid out when made, so
     * it is never awaiting confirmation: in process until repaid, then finished.
     */
    private Reply loanOrderDetail(Call call) {
        User u = call.requireUser();
        String orderNo = call.require("orderNo", "订单号不能为空");
        for (User.Loan l : u.loans) {
            if (l.id.equals(orderNo)) {
                JsonObject o = new JsonObject();
                o.addProperty("orderNo", l.id);
                o.addProperty("status", l.repaidAt > 0 ? OrderArea.STATUS_FINISH : OrderArea.STATUS_PROCESS);
                o.addProperty("statusStr", statusText(l, call.now()));
                o.addProperty("orderTime", time(l.startAt));
                o.addProperty("orderDescription", DESCRIPTION);
                o.addProperty("orderMoney", l.principalCents);
                o.addProperty("lastRepaymentDate", day(dueAt(l)));
                return Reply.ok(o);
            }
        }
        return Reply.fail(Codes.DATA_ILLEGAL, "订单不存在");
    }

    /** UserPrizeInfoOrderDetail of a repayment: its time, total and the loans it paid off. */
    private Reply repaymentOrderDetail(Call call) {
        User u = call.requireUser();
        String orderNo = call.require("orderNo", "订单号不能为空");
        JsonArray loans = new JsonArray();
        long total = 0;
        long at = 0;
        for (User.Loan l : u.loans) {
            if (orderNo.equals(l.repaymentNo)) {
                JsonObject o = new JsonObject();
                o.addProperty("loanMoney", l.principalCents);
                o.addProperty("totalInterest", l.paidInterestCents);
                o.addProperty("totalDueInterest", l.paidPenaltyCents);
                o.addProperty("loanTime", time(l.startAt));
                loans.add(o);
                total += l.principalCents + l.paidInterestCents + l.paidPenaltyCents;
                at = l.repaidAt;
            }
        }
        if (loans.size() == 0) {
            return Reply.fail(Codes.DATA_ILLEGAL, "订单不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", orderNo);
        o.addProperty("orderTime", time(at));
        o.addProperty("repaymentTime", time(at));
        o.addProperty("orderMoney", total);
        o.addProperty("payMoney", total);
        o.addProperty("status", OrderArea.STATUS_FINISH);
        o.addProperty("statusStr", "还款成功");
        o.addProperty("orderTypeStr", "还款");
        o.addProperty("orderDescription", "融资还款");
        o.add("loanInfoList", loans);
        return Reply.ok(o);
    }

    private static String day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(GoldPrice.ZONE).format(DAY);
    }

    private static String time(long millis) {
        return Instant.ofEpochMilli(millis).atZone(GoldPrice.ZONE).format(TIME);
    }

    private static String yuan(long cents) {
        return String.format("%.2f", cents / 100.0);
    }
}
