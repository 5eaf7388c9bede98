package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Deposit gold and financial planning (DepositGoldManager, FinanceManager, the finance and deposit
 * parts of OrderStatusManager and WalletManager's freeze lists).
 *
 * Deposit gold: demand gold is moved into a fixed-term gold product (saveDepositGold makes the
 * order, confirmDepositGold takes the payment password and moves the gold); the holding's id is
 * the order number, so the lists and the renewal name it by that. A renewal moves a holding with
 * its interest into a new term of the same product.
 *
 * Financial planning: an order for a finance product (createFinanceOrder, or applyFinanceCurrent
 * for the demand plan) is paid through order/pay/comfirm from the cash balance (when asked) and
 * for the rest from the bound card; a redemption of the demand plan (redeemFinanceCurrent +
 * redeemFinanceCurrentConfirm) freezes the money until it arrives the next day, when it joins the
 * balance.
 */
public class InvestArea implements Area {

    static final String DEPOSIT_GOLD = "DEPOSIT_GOLD";
    static final String FINANCE = "FINANCE";
    static final String FINANCE_REDEEM = "FINANCE_REDEEM";
    static final String WAIT = "WAIT_PAY";
    static final String SUCCESS = "SUCCESS";
    /** Order types as the order screens know them (AppConsts.OrderType). */
    static final int ORDER_TYPE_DEPOSIT_GOLD = 7;
    static final int ORDER_TYPE_FINANCE = 10;
    static final int ORDER_TYPE_APPLY = 14;

    /** An order of this area: what it buys, and for a renewal, the holding it continues. */
    public static class InvestOrder extends User.Order {
        public Product product;
        public String renewOf;
        public long startAt;
        public long endAt;
        public long arriveAt;
        /** For a renewal: the interest the renewed holding had earned, mg. */
        public long renewedInterest;

        InvestOrder(String orderNo, String type, long createdAt) {
            super(orderNo, type, createdAt);
        }
    }

    @Override
    public void register(BackendServer server) {
        server.queryer("listDeposit", false, this::listDeposit);
        server.query("server/userInfo/canBuyDepositGold", true, this::canBuyDepositGold);
        server.query("server/order/deal/saveDepositGold", true, this::saveDepositGold);
        server.query("server/order/pay/confirmDepositGold", true, this::confirmDepositGold);
        server.query("server/order/deal/renewDepositGold", true, this::renewDepositGold);
        server.query("order/getDepositGoldOrderDetail", true, this::depositGoldOrderDetail);
        server.query("server/userInfo/getUserGoldInfoList", true, this::userGoldInfoList);
        server.query("server/userInfo/getDepositOrderList", true, this::depositOrderList);
        server.query("account/info/getFreezeInfoList", true, this::freezeInfoList);
        server.query("order/getFreezeFinanceDetail", true, this::freezeFinanceDetail);

        server.query("account/info/getFinanceInfo", true, this::financeInfo);
        server.query("order/getRedeemPromptInfo", true, this::redeemPromptInfo);
        server.query("server/order/deal/checkUserCanInvestFinance", true, this::canInvestFinance);
        server.query("server/order/deal/createFinanceOrder", true, this::createFinanceOrder);
        server.query("order/applyFinanceCurrent", true, this::createFinanceOrder);
        server.queryBefore("order/pay/comfirm", true, next -> call -> payFinance(call, next));
        server.query("order/getFinanceOrderDetail", true, this::financeOrderDetail);
        // order/getFinanceCurrentApplyDetail is OrderArea's (any "FINANCE" order).
        server.query("account/info/getFinanceDetail", true, this::financeDetail);
        server.query("order/redeemFinanceCurrent", true, this::redeemFinance);
        server.query("order/pay/redeemFinanceCurrentConfirm", true, this::redeemFinanceConfirm);
        server.query("order/getFinanceCurrentRedeemDetail", true, this::redeemDetail);
        server.query("server/userInfo/getUserFinanceInfoList", true, this::userFinanceInfoList);
        server.query("server/userInfo/getFinanceRecordList", true, this::financeRecordList);
        server.query("server/userInfo/getUserDepositInfoList", true, this::userDepositInfoList);
        server.query("server/userInfo/getDepositRecordList", true, this::depositRecordList);
    }

    // ------------------------------------------------------------------ helpers

    static InvestOrder order(User u, String orderNo, String type) {
        for (User.Order o : u.orders) {
            if (o instanceof InvestOrder && o.orderNo.equals(orderNo) && o.type.equals(type)) {
                return (InvestOrder) o;
            }
        }
        throw new Reply.Failure(Codes.DATA_ILLEGAL, "订单不存在");
    }

    static InvestOrder findOrder(User u, String orderNo) {
        for (User.Order o : u.orders) {
            if (o instanceof InvestOrder && o.orderNo.equals(orderNo)) {
                return (InvestOrder) o;
            }
        }
        return null;
    }

    static void checkPayPassword(User u, String password) {
        if (!u.hasPayPassword() || !u.payPassword.equals(password)) {
            throw new Reply.Failure(Codes.PASSWORD_ERROR, "交易密码错误，请重新输入");
        }
    }

    static Product product(Call call, User.Kind kind, boolean term) {
        Product p = call.state().product(call.intParam("depositType", -1));
        if (p == null || p.kind != kind || (term && p.isDemand())) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, "产品不存在");
        }
        if (!p.onSale) {
            throw new Reply.Failure(Codes.FUNCTION_NOT_OPEN, p.name + "暂停销售");
        }
        return p;
    }

    static User.Holding holding(User u, String id) {
        for (User.Holding h : u.holdings) {
            if (h.id.equals(id)) {
                return h;
            }
        }
        return null;
    }

    /** The start of the day after t, when interest starts. */
    static long nextDay(long t) {
        return java.time.Instant.ofEpochMilli(t).atZone(GoldPrice.ZONE).toLocalDate().plusDays(1)
                .atStartOfDay(GoldPrice.ZONE).toInstant().toEpochMilli();
    }

    /** Redeemed money that has arrived leaves the frozen sum for the balance. */
    static void settle(User u, long now) {
        for (User.Order o : u.orders) {
            if (o instanceof InvestOrder && FINANCE_REDEEM.equals(o.type) && SUCCESS.equals(o.status)
                    && ((InvestOrder) o).arriveAt <= now) {
                o.status = "ARRIVED";
                u.freezeMoneyCents -= o.moneyCents;
                u.moneyCents += o.moneyCents;
            }
        }
    }

    /**
     * MyGoldInfo's invest rank (account/info/getGoldInfo, RecordsArea): the share of the other
     * users holding less gold, and the rank page MyGoldActivity opens (InvestRankWapShareActivity).
     */
    static void investRank(Call call, User u, JsonObject goldInfo) {
        long now = call.now();
        long mine = Ledger.account(u, now).totalGoldMg();
        int others = 0;
        int below = 0;
        for (User other : call.state().users()) {
            if (other != u) {
                others++;
                below += Ledger.account(other, now).totalGoldMg() < mine ? 1 : 0;
            }
        }
        if (mine > 0 && others > 0) {
            goldInfo.addProperty("investRank", "您的黄金资产超过了<font color='#EDA835'>"
                    + below * 100 / others + "%</font>的用户");
            goldInfo.addProperty("investRankLink", call.url("page/invest-rank"));
        }
    }

    // ------------------------------------------------------------------ deposit gold

    /** ListDepositQueryer: the demand gold first, then the gold products it may go into. */
    private Reply listDeposit(Call call) {
        JsonArray arr = new JsonArray();
        for (Product p : call.state().products.values()) {
            if ((p.depositType == Product.DEMAND_GOLD || takesTransfers(p)) && p.onSale) {
                JsonObject o = new JsonObject();
                o.addProperty("depositName", p.name);
                o.addProperty("rate", p.rateBp);
                o.addProperty("depositType", p.depositType);
                arr.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("depositList", arr);
        return Reply.ok(data);
    }

    private static JsonObject depositGoldOrder(InvestOrder o) {
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", o.orderNo);
        d.addProperty("rate", o.product.rateBp);
        d.addProperty("goldWeight", o.weightMg);
        d.addProperty("interestStart", TradeArea.day(o.startAt));
        d.addProperty("interestEnd", TradeArea.day(o.endAt));
        return d;
    }

    private static InvestOrder newDepositGoldOrder(Call call, User u, Product p, long weight) {
        long now = call.now();
        InvestOrder o = new InvestOrder(call.state().nextId("DG"), DEPOSIT_GOLD, now);
        o.status = WAIT;
        o.product = p;
        o.depositType = p.depositType;
        o.weightMg = weight;
        o.startAt = nextDay(now);
        o.endAt = o.startAt + p.termDays * BackendState.DAY;
        u.orders.add(o);
        return o;
    }

    /**
     * ListUserCanBuyDepositGoldQuery, before a product page opens the buy screen (tradeType 2,
     * BuyGoldActivity) or the transfer screen (1, AddDepositGoldActivity): a gold product on sale
     * with some of its issue left, to a user with a verified name; a transfer goes into a term
     * product that takes transfers and needs the smallest transfer in demand gold. The app reads
     * only whether it succeeded, and shows the message when not.
     */
    private Reply canBuyDepositGold(Call call) {
        User u = call.requireUser();
        Product p = call.state().product(call.intParam("depositType", -1));
        if (p == null || p.kind != User.Kind.GOLD) {
            return Reply.fail(Codes.DATA_ILLEGAL, "产品不存在");
        }
        if (!p.onSale) {
            return Reply.fail(Codes.FUNCTION_NOT_OPEN, p.name + "暂停销售");
        }
        int tradeType = call.intParam("tradeType", 0);
        if (tradeType != 1 && tradeType != 2) {
            return Reply.fail(Codes.DATA_ILLEGAL, "交易类型错误");
        }
        if (!u.isVerified()) {
            return Reply.fail(Codes.DATA_ILLEGAL, "请先完成实名认证");
        }
        if (tradeType == 1) {
            if (!takesTransfers(p)) {
                return Reply.fail(Codes.DATA_ILLEGAL, p.name + "不支持流动金转入");
            }
            if (RealGoldArea.demandGoldMg(u, call.now()) < p.minAmount) {
                return Reply.fail(Codes.DATA_ILLEGAL, "您的流动金不足" + Ledger.grams(p.minAmount)
                        + "克，无法转入" + p.name);
            }
        }
        if (p.quota > 0 && Ledger.soldOf(call.state(), p) - p.baseSold + p.minAmount > p.quota) {
            return Reply.fail(Codes.TRANSACTION_EXCESS, p.name + "本期额度已售罄");
        }
        return Reply.ok();
    }

    /** Demand gold goes into the plain term products; breakeven gold is bought with money only. */
    static boolean takesTransfers(Product p) {
        return p.kind == User.Kind.GOLD && !p.isDemand() && p.subType != Product.BREAKEVEN;
    }

    /** Demand gold into a term product: the weight within the product's limits and the demand gold. */
    private Reply saveDepositGold(Call call) {
        User u = call.requireUser();
        Product p = product(call, User.Kind.GOLD, true);
        if (!takesTransfers(p)) {
            return Reply.fail(Codes.DATA_ILLEGAL, p.name + "不支持流动金转入");
        }
        long weight = call.longParam("goldWeight", 0);
        if (weight < p.minAmount || weight > p.maxAmount) {
            return Reply.fail(Codes.DATA_ILLEGAL, "单笔转入" + Ledger.grams(p.minAmount) + "克起，最多"
                    + Ledger.grams(p.maxAmount) + "克");
        }
        if (RealGoldArea.demandGoldMg(u, call.now()) < weight) {
            return Reply.fail(Codes.DATA_ILLEGAL, "您可用的流动金不足");
        }
        return Reply.ok(depositGoldOrder(newDepositGoldOrder(call, u, p, weight)));
    }

    /** A renewal puts a running holding, with its interest so far, into a new term from tomorrow. */
    private Reply renewDepositGold(Call call) {
        User u = call.requireUser();
        User.Holding h = holding(u, call.require("orderNo", "订单号不能为空"));
        Product p = h == null ? null : call.state().product(h.depositType);
        if (p == null || h.kind != User.Kind.GOLD || p.isDemand() || h.amount <= 0) {
            return Reply.fail(Codes.DATA_ILLEGAL, "订单不存在");
        }
        long interest = Ledger.accruedInterest(h, call.now());
        InvestOrder o = newDepositGoldOrder(call, u, p, h.amount + interest);
        o.renewOf = h.id;
        o.renewedInterest = interest;
        return Reply.ok(depositGoldOrder(o));
    }

    private Reply confirmDepositGold(Call call) {
        User u = call.requireUser();
        synchronized (u) {
            InvestOrder o = order(u, call.require("orderNo", "订单号不能为空"), DEPOSIT_GOLD);
            if (!WAIT.equals(o.status)) {
                return Reply.fail(Codes.PAY_FAIL, "订单已处理，请勿重复提交");
            }
            checkPayPassword(u, call.param("password", ""));
            long cost;
            if (o.renewOf != null) {
                User.Holding old = holding(u, o.renewOf);
                if (old == null || old.amount <= 0) {
                    return Reply.fail(Codes.DATA_ILLEGAL, "该定期金已续存或已到期转出");
                }
                cost = old.costCents;
                old.amount = 0;
                old.endAt = call.now();
                old.costCents = 0;
            } else {
                if (RealGoldArea.demandGoldMg(u, call.now()) < o.weightMg) {
                    return Reply.fail(Codes.DATA_ILLEGAL, "您可用的流动金不足");
                }
                long before = 0;
                for (User.Holding h : u.holdings) {
                    before += h.depositType == Product.DEMAND_GOLD ? h.costCents : 0;
                }
                RealGoldArea.takeDemandGold(u, o.weightMg);
                cost = before;
                for (User.Holding h : u.holdings) {
                    cost -= h.depositType == Product.DEMAND_GOLD ? h.costCents : 0;
                }
            }
            u.holdings.add(new User.Holding(o.orderNo, o.depositType, User.Kind.GOLD, o.weightMg,
                    o.product.rateBp, o.startAt, o.endAt, cost));
            o.status = SUCCESS;
            return Reply.ok();
        }
    }

    /** Trans2DepositOrderStatusDetail. */
    private Reply depositGoldOrderDetail(Call call) {
        InvestOrder o = order(call.requireUser(), call.require("orderNo", "订单号不能为空"), DEPOSIT_GOLD);
        boolean done = SUCCESS.equals(o.status);
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", o.orderNo);
        d.addProperty("orderType", ORDER_TYPE_DEPOSIT_GOLD);
        d.addProperty("status", done ? 3 : 1);
        d.addProperty("statusStr", done ? "转入成功" : "待确认");
        d.addProperty("orderTime", TradeArea.time(o.createdAt));
        d.addProperty("orderDescription", (o.renewOf != null ? "续存" : "转入") + o.product.name);
        d.addProperty("orderGoldWeight", o.weightMg);
        d.addProperty("expireTime", TradeArea.time(o.createdAt + 30 * BackendState.MINUTE));
        d.addProperty("contractViewUrl", call.url("page/contract/" + o.orderNo));
        return Reply.ok(d);
    }

    /**
     * Per product the user holds gold of: the weight and the interest so far. A term deposit that
     * has ended is no longer held (the term lists show it in their history).
     */
    private Reply userGoldInfoList(Call call) {
        User u = call.requireUser();
        long now = call.now();
        JsonArray arr = new JsonArray();
        for (Product p : call.state().products.values()) {
            if (p.kind != User.Kind.GOLD) {
                continue;
            }
            long weight = 0;
            long interest = 0;
            boolean held = false;
            for (User.Holding h : u.holdings) {
                if (h.depositType == p.depositType && h.amount > 0 && h.startAt <= now + BackendState.DAY
                        && (h.endAt == 0 || h.endAt > now)) {
                    held = true;
                    weight += h.amount;
                    interest += Ledger.accruedInterest(h, now);
                }
            }
            if (held || p.depositType == Product.DEMAND_GOLD) {
                JsonObject o = new JsonObject();
                o.addProperty("depositName", p.name);
                o.addProperty("rate", p.rateBp);
                o.addProperty("goldWeight", weight + (p.isDemand() ? interest : 0));
                // the interest's worth at today's price, fen
                o.addProperty("totalInterest", GoldPrice.valueOf(interest, GoldPrice.at(now)));
                o.addProperty("depositType", p.depositType);
                arr.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("depositInfoList", arr);
        return Reply.ok(data);
    }

    /** The term gold holdings: status 1 still running, 2 ended; depositType -1 for all. */
    private Reply depositOrderList(Call call) {
        User u = call.requireUser();
        long now = call.now();
        int type = call.intParam("depositType", -1);
        boolean history = call.intParam("status", 1) == 2;
        List<User.Holding> picked = new ArrayList<>();
        for (User.Holding h : u.holdings) {
            Product p = call.state().product(h.depositType);
            if (h.kind == User.Kind.GOLD && p != null && !p.isDemand()
                    && (type == -1 || type == h.depositType) && (h.endAt <= now) == history
                    && (h.amount > 0 || history)) {
                picked.add(0, h);
            }
        }
        int start = Math.max(0, call.intParam("start", 0));
        int size = call.intParam("size", 15);
        JsonArray arr = new JsonArray();
        for (int i = start; i < picked.size() && i < start + size; i++) {
            User.Holding h = picked.get(i);
            // a renewed holding shows what it held and earned, as its renewal took it over
            InvestOrder renewal = renewalOf(u, h);
            long interest = renewal != null ? renewal.renewedInterest : Ledger.accruedInterest(h, now);
            JsonObject o = new JsonObject();
            o.addProperty("orderNo", h.id);
            o.addProperty("fromTypeName", call.state().product(h.depositType).name);
            o.addProperty("totalInterest", GoldPrice.valueOf(interest, GoldPrice.at(now)));
            o.addProperty("rate", h.rateBp);
            o.addProperty("goldWeight", renewal != null ? renewal.weightMg - interest : h.amount);
            o.addProperty("date", TradeArea.day(h.startAt));
            o.addProperty("interestStart", TradeArea.day(h.startAt));
            o.addProperty("interestEnd", TradeArea.day(h.endAt));
            o.addProperty("renew", h.amount > 0 ? 1 : renewal != null ? 2 : 0);
            arr.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("depositGoldList", arr);
        return Reply.ok(data);
    }

    private static InvestOrder renewalOf(User u, User.Holding h) {
        for (User.Order o : u.orders) {
            if (o instanceof InvestOrder && h.id.equals(((InvestOrder) o).renewOf) && SUCCESS.equals(o.status)) {
                return (InvestOrder) o;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ frozen amounts

    /** Gold held back from the user's use: why, from when until when, and how much (mg). */
    static final class GoldFreeze {
        final String reason;
        final long from;
        final long until;
        final long weightMg;

        GoldFreeze(String reason, long from, long until, long weightMg) {
            this.reason = reason;
            this.from = from;
            this.until = until;
            this.weightMg = weightMg;
        }
    }

    /**
     * The gold held back now, newest first: for each loan not repaid, the gold pledged for it (what
     * covers its principal at the loan-to-value share of today's price, AccountArea), and for each
     * order still waiting for its payment or confirmation, the demand gold it will take (a bullion
     * withdrawal, a transfer into a term product). Never more than the gold the user holds.
     */
    static List<GoldFreeze> frozenGold(User u, long now) {
        List<GoldFreeze> all = new ArrayList<>();
        long price = GoldPrice.at(now);
        for (User.Loan l : u.loans) {
            if (l.repaidAt == 0 && l.startAt <= now && price > 0) {
                long bp = (long) AccountArea.LOAN_TO_VALUE_BP * price;
                long pledged = (l.principalCents * 10_000L * 1000L + bp - 1) / bp;
                all.add(new GoldFreeze("融资质押，还款后解冻", l.startAt, LoanArea.dueAt(l), pledged));
            }
        }
        for (User.Order o : u.orders) {
            boolean waiting = OrderArea.unpaid(o) && now <= o.createdAt + OrderArea.PAY_TIMEOUT
                    && o.weightMg > 0;
            if (waiting && o instanceof RealGoldArea.BullionOrder) {
                all.add(new GoldFreeze("提金订单待支付", o.createdAt, o.createdAt + OrderArea.PAY_TIMEOUT,
                        o.weightMg));
            } else if (waiting && o instanceof InvestOrder && DEPOSIT_GOLD.equals(o.type)) {
                all.add(new GoldFreeze((((InvestOrder) o).renewOf != null ? "续存" : "转入")
                        + ((InvestOrder) o).product.name + "待确认", o.createdAt,
                        o.createdAt + OrderArea.PAY_TIMEOUT, o.weightMg));
            }
        }
        all.sort((a, b) -> Long.compare(b.from, a.from));
        long left = Ledger.account(u, now).totalGoldMg();
        List<GoldFreeze> out = new ArrayList<>();
        for (GoldFreeze f : all) {
            long w = Math.min(f.weightMg, left);
            if (w > 0) {
                out.add(new GoldFreeze(f.reason, f.from, f.until, w));
                left -= w;
            }
        }
        return out;
    }

    /** The gold held back now, mg (frozenGold's sum). */
    static long frozenGoldMg(User u, long now) {
        return weightOf(frozenGold(u, now));
    }

    /** The weight of the given freezes together, mg. */
    static long weightOf(List<GoldFreeze> freezes) {
        long sum = 0;
        for (GoldFreeze f : freezes) {
            sum += f.weightMg;
        }
        return sum;
    }

    /** The frozen gold as the freeze lists read it (queryFlag 1). */
    private static JsonArray goldFreezes(Call call, User u) {
        JsonArray arr = new JsonArray();
        for (GoldFreeze g : frozenGold(u, call.now())) {
            JsonObject f = new JsonObject();
            f.addProperty("freezeReason", g.reason);
            f.addProperty("freezeStartTime", TradeArea.time(g.from));
            f.addProperty("freezeEndTime", TradeArea.time(g.until));
            f.addProperty("freezeMoney", 0);
            f.addProperty("freezeGoldWeight", g.weightMg);
            arr.add(f);
        }
        return arr;
    }

    /** What money is frozen: redeemed money on its way (queryFlag 2, the demand plan's account). */
    private static JsonArray freezes(Call call, User u, boolean money) {
        settle(u, call.now());
        JsonArray arr = new JsonArray();
        for (User.Order o : u.orders) {
            if (money && o instanceof InvestOrder && FINANCE_REDEEM.equals(o.type)
                    && SUCCESS.equals(o.status)) {
                JsonObject f = new JsonObject();
                f.addProperty("freezeReason", "赎回" + ((InvestOrder) o).product.name + "，到账前冻结");
                f.addProperty("freezeStartTime", TradeArea.time(o.createdAt));
                f.addProperty("freezeEndTime", TradeArea.time(((InvestOrder) o).arriveAt));
                f.addProperty("freezeMoney", o.moneyCents);
                f.addProperty("freezeGoldWeight", 0);
                arr.add(f);
            }
        }
        return arr;
    }

    private Reply freezeInfoList(Call call) {
        JsonObject data = new JsonObject();
        User u = call.requireUser();
        data.add("orderList", "2".equals(call.param("queryFlag")) ? freezes(call, u, true) : goldFreezes(call, u));
        return Reply.ok(data);
    }

    private Reply freezeFinanceDetail(Call call) {
        JsonObject data = new JsonObject();
        data.add("freezeList", freezes(call, call.requireUser(), call.intParam("accountType", 0) == 0));
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ financial planning

    /** FinanceAccountInfo: the demand plan and the term products, with their interest. */
    private Reply financeInfo(Call call) {
        User u = call.requireUser();
        long now = call.now();
        settle(u, now);
        long demand = 0;
        long demandInterest = 0;
        long term = 0;
        long termInterest = 0;
        for (User.Holding h : u.holdings) {
            if (h.kind != User.Kind.MONEY || h.amount <= 0) {
                continue;
            }
            long interest = Ledger.accruedInterest(h, now);
            if (h.depositType == Product.DEMAND_FINANCE) {
                demand += h.amount + interest;
                demandInterest += interest;
            } else {
                term += h.amount;
                termInterest += interest;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("totalFinanceMoney", demand + term);
        d.addProperty("totalFinanceMoneyInterest", demandInterest + termInterest);
        d.addProperty("demandFinanceMoney", demand);
        d.addProperty("demandFinanceMoneyInterest", demandInterest);
        d.addProperty("demandFreezeMoney", u.freezeMoneyCents);
        d.addProperty("lqbFreezeMoney", 0);
        d.addProperty("depositFinanceMoney", term);
        d.addProperty("depositFinanceMoneyInterest", termInterest);
        d.addProperty("lqbFinanceMoney", 0);
        d.addProperty("lqbFinanceInterest", 0);
        return Reply.ok(d);
    }

    /** A redemption of the demand plan arrives the next day; the prompt tells when. */
    private Reply redeemPromptInfo(Call call) {
        JsonObject d = new JsonObject();
        d.addProperty("promptInfo", "赎回资金预计" + TradeArea.day(nextDay(call.now()))
                + "到账，到账前冻结在账户中");
        return Reply.ok(d);
    }

    private static JsonObject financeOrder(InvestOrder o) {
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", o.orderNo);
        d.addProperty("orderMoney", o.moneyCents);
        d.addProperty("orderDescription", o.product.name);
        return d;
    }

    /** Before the buy screen: a finance product on sale, to a user with a verified name. */
    private Reply canInvestFinance(Call call) {
        User u = call.requireUser();
        product(call, User.Kind.MONEY, false);
        if (!u.isVerified()) {
            return Reply.fail(Codes.DATA_ILLEGAL, "请先完成实名认证");
        }
        return Reply.ok();
    }

    /** createFinanceOrder (term products) and applyFinanceCurrent (the demand plan). */
    private Reply createFinanceOrder(Call call) {
        User u = call.requireUser();
        boolean apply = call.method().endsWith("applyFinanceCurrent");
        Product p = product(call, User.Kind.MONEY, false);
        if (p.isDemand() != apply) {
            return Reply.fail(Codes.DATA_ILLEGAL, "产品不存在");
        }
        long money = call.longParam("orderMoney", 0);
        if (money < p.minAmount || money > p.maxAmount) {
            return Reply.fail(Codes.DATA_ILLEGAL, Ledger.yuan(p.minAmount) + "元起投，单笔最多"
                    + Ledger.yuan(p.maxAmount) + "元");
        }
        if (p.quota > 0 && Ledger.soldOf(call.state(), p) - p.baseSold + money > p.quota) {
            return Reply.fail(Codes.TRANSACTION_EXCESS, "本期剩余额度不足");
        }
        long now = call.now();
        InvestOrder o = new InvestOrder(call.state().nextId("FO"), FINANCE, now);
        o.status = WAIT;
        o.product = p;
        o.depositType = p.depositType;
        o.moneyCents = money;
        o.startAt = nextDay(now);
        o.endAt = p.isDemand() ? 0 : o.startAt + p.termDays * BackendState.DAY;
        u.orders.add(o);
        return Reply.ok(financeOrder(o));
    }

    /** Pays a finance order (balance and card); other orders go to the area that made them. */
    private Reply payFinance(Call call, Handler next) {
        User u = call.requireUser();
        InvestOrder o = findOrder(u, call.param("orderNo", ""));
        if (o == null || !FINANCE.equals(o.type)) {
            return next.handle(call);
        }
        synchronized (u) {
            if (!WAIT.equals(o.status)) {
                return Reply.fail(Codes.PAY_FAIL, "订单已处理，请勿重复支付");
            }
            checkPayPassword(u, call.param("password", ""));
            // the balance (when asked) first, the rest from the bound card, as a gold purchase
            long balance = "true".equals(call.param("isUseCashBalance"))
                    ? Math.min(u.moneyCents, o.moneyCents) : 0;
            long online = o.moneyCents - balance;
            if (online > 0 && u.cards.isEmpty()) {
                return Reply.fail(Codes.BIND_ACCOUNT_BANK, "余额不足，请先绑定银行卡");
            }
            u.moneyCents -= balance;
            o.paidBalanceCents = balance;
            o.status = SUCCESS;
            u.holdings.add(new User.Holding(o.orderNo, o.depositType, User.Kind.MONEY, o.moneyCents,
                    o.product.rateBp, o.startAt, o.endAt, 0));
            JsonObject j = new JsonObject();
            j.addProperty("orderNo", o.orderNo);
            j.addProperty("payCashBalance", balance);
            j.addProperty("payDiscountMoney", 0);
            j.addProperty("payOnlineMoney", online);
            // The card part is settled here too, so no third-party step follows.
            j.addProperty("isThirdPay", false);
            return Reply.ok(j);
        }
    }

    /** FinanceOrderStatusDetail. */
    private Reply financeOrderDetail(Call call) {
        InvestOrder o = order(call.requireUser(), call.require("orderNo", "订单号不能为空"), FINANCE);
        boolean paid = SUCCESS.equals(o.status);
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", o.orderNo);
        d.addProperty("orderType", o.product.isDemand() ? ORDER_TYPE_APPLY : ORDER_TYPE_FINANCE);
        d.addProperty("orderTypeStr", o.product.isDemand() ? "申购" : "投资");
        d.addProperty("subType", o.product.isDemand() ? 4 : 5);
        d.addProperty("depositType", o.depositType);
        d.addProperty("status", paid ? 11 : 1);
        d.addProperty("statusStr", paid ? (o.product.isDemand() ? "申购成功" : "投资成功") : "待支付");
        d.addProperty("orderTime", TradeArea.time(o.createdAt));
        d.addProperty("orderDescription", o.product.name);
        d.addProperty("orderMoney", o.moneyCents);
        d.addProperty("payMoney", o.moneyCents);
        d.addProperty("balanceMoney", o.paidBalanceCents);
        d.addProperty("thirdPayMoney", paid ? o.moneyCents - o.paidBalanceCents : 0);
        d.addProperty("couponMoney", 0);
        d.addProperty("realRate", o.product.rateBp);
        d.addProperty("minRate", o.product.minRateBp);
        d.addProperty("maxRate", o.product.maxRateBp);
        d.addProperty("changeRate", 0);
        d.addProperty("startTime", TradeArea.day(o.startAt));
        d.addProperty("endTime", o.endAt == 0 ? "" : TradeArea.day(o.endAt));
        d.addProperty("expireTime", TradeArea.time(o.createdAt + 30 * BackendState.MINUTE));
        d.addProperty("contractViewUrl", call.url("page/contract/" + o.orderNo));
        return Reply.ok(d);
    }

    /** The demand plan's money (accountType 0) with its interest; the pocket money (2) is empty. */
    static long demandFinance(User u, long now) {
        long sum = 0;
        for (User.Holding h : u.holdings) {
            if (h.depositType == Product.DEMAND_FINANCE && h.amount > 0 && h.startAt <= now) {
                sum += h.amount + Ledger.accruedInterest(h, now);
            }
        }
        return sum;
    }

    private Reply financeDetail(Call call) {
        User u = call.requireUser();
        long money = call.intParam("accountType", 0) == 0 ? demandFinance(u, call.now()) : 0;
        JsonObject d = new JsonObject();
        d.addProperty("validNowRedeemBalance", money);
        return Reply.ok(d);
    }

    private Reply redeemFinance(Call call) {
        User u = call.requireUser();
        long money = call.longParam("orderMoney", 0);
        if (call.intParam("accountType", 0) != 0 || money <= 0) {
            return Reply.fail(Codes.DATA_ILLEGAL, "请输入正确的金额");
        }
        if (money > demandFinance(u, call.now())) {
            return Reply.fail(Codes.DATA_ILLEGAL, "赎回金额超过可赎回金额");
        }
        InvestOrder o = new InvestOrder(call.state().nextId("FR"), FINANCE_REDEEM, call.now());
        o.status = WAIT;
        o.product = call.state().product(Product.DEMAND_FINANCE);
        o.depositType = Product.DEMAND_FINANCE;
        o.moneyCents = money;
        u.orders.add(o);
        return Reply.ok(financeOrder(o));
    }

    /** Takes the money out of the demand plan, interest first then the oldest holdings. */
    private Reply redeemFinanceConfirm(Call call) {
        User u = call.requireUser();
        synchronized (u) {
            InvestOrder o = order(u, call.require("orderNo", "订单号不能为空"), FINANCE_REDEEM);
            if (!WAIT.equals(o.status)) {
                return Reply.fail(Codes.PAY_FAIL, "订单已处理，请勿重复提交");
            }
            checkPayPassword(u, call.param("password", ""));
            long now = call.now();
            if (o.moneyCents > demandFinance(u, now)) {
                return Reply.fail(Codes.DATA_ILLEGAL, "赎回金额超过可赎回金额");
            }
            long left = o.moneyCents;
            List<User.Holding> rest = new ArrayList<>();
            for (User.Holding h : new ArrayList<>(u.holdings)) {
                if (h.depositType == Product.DEMAND_FINANCE && h.amount > 0 && h.startAt <= now) {
                    long value = h.amount + Ledger.accruedInterest(h, now);
                    long take = Math.min(left, value);
                    left -= take;
                    u.holdings.remove(h);
                    if (value - take > 0) {
                        // what stays goes on earning from today, as a new holding
                        rest.add(new User.Holding(h.id + "-" + o.orderNo, h.depositType, h.kind,
                                value - take, h.rateBp, now, 0, 0));
                    }
                }
            }
            u.holdings.addAll(rest);
            o.status = SUCCESS;
            o.arriveAt = nextDay(now);
            u.freezeMoneyCents += o.moneyCents;
            return Reply.ok(redeemDetailOf(o));
        }
    }

    private static JsonObject redeemDetailOf(InvestOrder o) {
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", o.orderNo);
        d.addProperty("status", WAIT.equals(o.status) ? 1 : 3);
        d.addProperty("statusStr", WAIT.equals(o.status) ? "待确认" : "ARRIVED".equals(o.status) ? "已到账" : "赎回成功");
        d.addProperty("orderTime", TradeArea.time(o.createdAt));
        d.addProperty("orderDescription", "赎回" + o.product.name);
        d.addProperty("orderMoney", o.moneyCents);
        d.addProperty("arriveTime", o.arriveAt == 0 ? "" : TradeArea.day(o.arriveAt));
        d.addProperty("expireTime", TradeArea.time(o.createdAt + 30 * BackendState.MINUTE));
        return d;
    }

    private Reply redeemDetail(Call call) {
        User u = call.requireUser();
        settle(u, call.now());
        return Reply.ok(redeemDetailOf(order(u, call.require("orderNo", "订单号不能为空"), FINANCE_REDEEM)));
    }

    // ------------------------------------------------------------------ record lists

    /** The holdings of a kind, of one product or all (type -1); status 1 running, else ended. */
    private static List<User.Holding> holdings(Call call, User u, User.Kind kind, int type, boolean running) {
        long now = call.now();
        List<User.Holding> out = new ArrayList<>();
        for (User.Holding h : u.holdings) {
            Product p = call.state().product(h.depositType);
            if (h.kind == kind && p != null && (type == -1 || type == h.depositType)
                    && !(kind == User.Kind.GOLD && p.isDemand())
                    && (h.amount > 0 && (h.endAt == 0 || h.endAt > now)) == running) {
                out.add(0, h);
            }
        }
        return out;
    }

    private static JsonArray page(Call call, JsonArray all) {
        int start = Math.max(0, call.intParam("start", 0));
        int size = call.intParam("size", 15);
        JsonArray arr = new JsonArray();
        for (int i = start; i < all.size() && i < start + size; i++) {
            arr.add(all.get(i));
        }
        return arr;
    }

    /** FinanceUserInfoAndCount: per finance product held, its money and interest. */
    private Reply userFinanceInfoList(Call call) {
        User u = call.requireUser();
        boolean running = call.intParam("status", 1) == 1;
        JsonArray all = new JsonArray();
        for (Product p : call.state().products.values()) {
            List<User.Holding> hs = holdings(call, u, User.Kind.MONEY, p.depositType, running);
            if (p.kind != User.Kind.MONEY || p.isDemand() || hs.isEmpty()) {
                continue;
            }
            long money = 0;
            long interest = 0;
            for (User.Holding h : hs) {
                money += h.amount;
                interest += Ledger.accruedInterest(h, call.now());
            }
            JsonObject o = new JsonObject();
            o.addProperty("financeType", p.depositType);
            o.addProperty("financeName", p.name);
            o.addProperty("rate", p.rateBp);
            o.addProperty("money", money);
            o.addProperty("moneyInterest", interest);
            o.addProperty("financeDetailWapUrl", call.url("page/product-" + p.depositType));
            o.addProperty("financeDetailWebUrl", call.url("page/product-" + p.depositType));
            all.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", all.size());
        data.add("records", page(call, all));
        return Reply.ok(data);
    }

    /** FinanceUserRecord: the holdings of one finance product. */
    private Reply financeRecordList(Call call) {
        User u = call.requireUser();
        Product p = call.state().product(call.intParam("financeType", -1));
        if (p == null || p.kind != User.Kind.MONEY) {
            return Reply.fail(Codes.DATA_ILLEGAL, "产品不存在");
        }
        JsonArray all = new JsonArray();
        for (User.Holding h : holdings(call, u, User.Kind.MONEY, p.depositType, call.intParam("status", 1) == 1)) {
            JsonObject o = new JsonObject();
            o.addProperty("money", h.amount);
            o.addProperty("investStart", TradeArea.day(h.startAt));
            o.addProperty("investEnd", h.endAt == 0 ? "" : TradeArea.day(h.endAt));
            o.addProperty("rate", h.rateBp);
            o.addProperty("moneyInterest", Ledger.accruedInterest(h, call.now()));
            o.addProperty("operationTypeName", "投资");
            o.addProperty("changeRate", 0);
            all.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("financeName", p.name);
        data.addProperty("count", all.size());
        data.add("records", page(call, all));
        data.addProperty("financeDetailWapUrl", call.url("page/product-" + p.depositType));
        data.addProperty("financeDetailWebUrl", call.url("page/product-" + p.depositType));
        return Reply.ok(data);
    }

    /** UserDepositInfo: per term gold product held, its weight and interest. */
    private Reply userDepositInfoList(Call call) {
        User u = call.requireUser();
        boolean running = call.intParam("status", 1) == 1;
        JsonArray all = new JsonArray();
        for (Product p : call.state().products.values()) {
            if (p.kind != User.Kind.GOLD || p.isDemand()) {
                continue;
            }
            List<User.Holding> hs = holdings(call, u, User.Kind.GOLD, p.depositType, running);
            if (hs.isEmpty()) {
                continue;
            }
            long weight = 0;
            long interest = 0;
            for (User.Holding h : hs) {
                weight += h.amount;
                interest += Ledger.accruedInterest(h, call.now());
            }
            JsonObject o = new JsonObject();
            o.addProperty("depositName", p.name);
            o.addProperty("depositType", p.depositType);
            o.addProperty("goldWeight", weight);
            o.addProperty("rate", p.rateBp);
            o.addProperty("rateStr", Product.rateText(p.rateBp) + "%");
            o.addProperty("goldInterest", interest);
            // the interest's worth at today's price, fen, as getUserGoldInfoList gives it
            o.addProperty("moneyInterest", GoldPrice.valueOf(interest, GoldPrice.at(call.now())));
            o.addProperty("interestType", 1);
            o.addProperty("depositDetailWapUrl", call.url("page/product-" + p.depositType));
            o.addProperty("depositDetailWebUrl", call.url("page/product-" + p.depositType));
            all.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", all.size());
        data.add("records", page(call, all));
        return Reply.ok(data);
    }

    /** UserDepositRecord: the holdings of one term gold product. */
    private Reply depositRecordList(Call call) {
        User u = call.requireUser();
        Product p = call.state().product(call.intParam("depositType", -1));
        if (p == null || p.kind != User.Kind.GOLD) {
            return Reply.fail(Codes.DATA_ILLEGAL, "产品不存在");
        }
        JsonArray all = new JsonArray();
        for (User.Holding h : holdings(call, u, User.Kind.GOLD, p.depositType, call.intParam("status", 1) == 1)) {
            JsonObject o = new JsonObject();
            o.addProperty("operationTypeName", "转入");
            o.addProperty("goldWeight", h.amount);
            o.addProperty("investStart", TradeArea.day(h.startAt));
            o.addProperty("investEnd", TradeArea.day(h.endAt));
            o.addProperty("rate", h.rateBp);
            o.addProperty("rateStr", Product.rateText(h.rateBp) + "%");
            long interest = Ledger.accruedInterest(h, call.now());
            o.addProperty("goldInterest", interest);
            o.addProperty("moneyInterest", GoldPrice.valueOf(interest, GoldPrice.at(call.now())));
            o.addProperty("interestType", 1);
            o.addProperty("changeRate", 0);
            all.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("depositName", p.name);
        data.addProperty("count", all.size());
        data.add("records", page(call, all));
        data.addProperty("depositDetailWapUrl", call.url("page/product-" + p.depositType));
        data.addProperty("depositDetailWebUrl", call.url("page/product-" + p.depositType));
        return Reply.ok(data);
    }
}
