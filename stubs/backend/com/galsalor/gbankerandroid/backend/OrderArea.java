/*
 * Answers the order-centre calls: register binds each endpoint, and shared skips a method another
 * area has already bound, so whichever area registers first serves it. Orders are the user's own
 * records plus the loan records from LoanArea.orders. find and findList mark unpaid orders older
 * than PAY_TIMEOUT as "TIMEOUT" before anything reads their status, so the stored status changes
 * on read. orderType and status turn the stored strings into the app's numbers, and basic builds
 * the fields that every list row and detail shares. Each detail handler answers with the same "not
 * found" failure when the order is of another kind, and cancel only moves an unpaid order to
 * "CANCELLED".
 */
package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The order centre (ui/order): the user's orders of the last three months by type, newest first,
 * the detail of each kind, and cancelling one that is not paid yet. An unpaid order expires
 * PAY_TIMEOUT after it was made; from then on it shows as timed out and can be neither paid nor
 * cancelled. Orders are the User.Order records the trading areas write, and the loans and their
 * repayments (LoanArea.orders); here they get the order type (AppConsts.OrderType) and status
 * numbers of the app (BasicOrderStatusDetail.STATUS_TYPE).
 */
public class OrderArea implements Area {

    static final long PAY_TIMEOUT = 30 * BackendState.MINUTE;
    /** The list shows orders of the last 90 days. */
    static final long LIST_PERIOD = 90 * BackendState.DAY;

    static final int STATUS_INITIAL = 1;
    static final int STATUS_WAIT_PAY = 2;
    static final int STATUS_FINISH = 11;
    static final int STATUS_CANCEL = 12;
    static final int STATUS_TIMEOUT = 13;
    static final int STATUS_PROCESS = 15;

    @Override
    public void register(BackendServer server) {
        server.query("order/findList", true, this::findList);
        server.query("server/order/cancelOrder", true, this::cancel);
        server.query("server/order/cancelOrderNew", true, this::cancel);
        shared(server, "order/getBuyGoldOrderDetail", this::buyDetail);
        shared(server, "order/getFinanceCurrentApplyDetail", this::financeApplyDetail);
        shared(server, "order/getRechargeOrderDetail", this::moneyDetail);
        shared(server, "order/getWithdrawOrderDetail", this::moneyDetail);
        shared(server, "server/order/serch/getBullionList", this::bullionList);
        shared(server, "order/getReceiptOrderDetail", this::storeGoldDetail);
    }

    private static void shared(BackendServer server, String method, Handler handler) {
        try {
            server.query(method, true, handler);
        } catch (IllegalStateException alreadyServed) {
            // another area answers it
        }
    }

    /** The app's order type of a record. */
    static int orderType(User.Order o) {
        switch (o.type) {
            case "BUY_GOLD":
                return o.depositType == Product.DEMAND_GOLD ? 1 : 8;
            case "DEPOSIT_GOLD":
                // bought with money (8), or demand gold moved into a term deposit (7)
                return o instanceof InvestArea.InvestOrder ? 7 : 8;
            case "SALE_GOLD":
                return 2;
            case "STORE_GOLD":
                return 3;
            case "BULLION":
                return 4;
            case "RECHARGE":
                return 5;
            case "WITHDRAW":
                return 6;
            case "FINANCE":
                return o.depositType == Product.DEMAND_FINANCE ? 14 : 10;
            case "FINANCE_REDEEM":
                return 15;
            case "ACT":
                // the one-yuan purchase (AppConsts.OrderType.ORDER_TYPE_LOTTERY)
                return 13;
            case LoanArea.LOAN:
                return 16;
            case LoanArea.REPAYMENT:
                return 17;
            default:
                return 0;
        }
    }

    static String typeName(int orderType) {
        for (String[] r : RecordsArea.ORDER_RULES) {
            if (r[0].equals(String.valueOf(orderType))) {
                return r[1];
            }
        }
        return "其他";
    }

    /** An unpaid order past its time is timed out. */
    static void expire(User.Order o, long now) {
        if (unpaid(o) && now > o.createdAt + PAY_TIMEOUT) {
            o.status = "TIMEOUT";
        }
    }

    static boolean unpaid(User.Order o) {
        return "WAIT_PAY".equals(o.status) || "UNPAID".equals(o.status);
    }

    static int status(User.Order o) {
        if (unpaid(o)) {
            return STATUS_WAIT_PAY;
        }
        switch (o.status == null ? "" : o.status) {
            case "SUCCESS":
            case "PAID":
            case "FETCHED":
            case "ARRIVED":
            case LoanArea.REPAID:
                return STATUS_FINISH;
            case "CANCELLED":
                return STATUS_CANCEL;
            case "TIMEOUT":
                return STATUS_TIMEOUT;
            case "APPLIED":
                return STATUS_INITIAL;
            default:
                return STATUS_PROCESS;
        }
    }

    static String statusText(int status) {
        switch (status) {
            case STATUS_WAIT_PAY:
                return "待支付";
            case STATUS_FINISH:
                return "交易成功";
            case STATUS_CANCEL:
                return "已取消";
            case STATUS_TIMEOUT:
                return "已超时";
            case STATUS_INITIAL:
                return "待确认";
            default:
                return "处理中";
        }
    }

    /** The status text of an order: loans tell whether they are repaid, others their status. */
    static String statusText(User.Order o, long now) {
        if (o instanceof LoanArea.LoanOrder) {
            return LoanArea.statusText(((LoanArea.LoanOrder) o).loan, now);
        }
        return statusText(status(o));
    }

    private static String description(BackendState s, User.Order o) {
        Product p = s.product(o.depositType);
        switch (o.type) {
            case "BUY_GOLD":
            case "DEPOSIT_GOLD":
            case "FINANCE":
                return "购买" + (p == null ? "黄金" : p.name);
            case "SALE_GOLD":
                return "卖出随存随取金";
            case "FINANCE_REDEEM":
                return "赎回" + (p == null ? "理财" : p.name);
            case "STORE_GOLD":
                return "门店存金";
            case "BULLION":
                return "提取实物金";
            case "RECHARGE":
                return "账户充值";
            case "WITHDRAW":
                return "余额提现";
            case "ACT":
                LotteryAct act = ActArea.lotteryOf(s, o.orderNo);
                return act == null ? "一元购" : act.title;
            case LoanArea.LOAN:
                return LoanArea.DESCRIPTION;
            case LoanArea.REPAYMENT:
                return "融资还款";
            default:
                return o.type;
        }
    }

    static User.Order find(Call call) {
        User u = call.requireUser();
        String no = call.require("orderNo", "缺少订单号");
        for (User.Order o : u.orders) {
            if (o.orderNo.equals(no)) {
                expire(o, call.now());
                return o;
            }
        }
        throw new Reply.Failure(Codes.DATA_ILLEGAL, "订单不存在");
    }

    /** The fields every detail shares. */
    private static JsonObject basic(Call call, User.Order o) {
        int type = orderType(o);
        int status = status(o);
        JsonObject j = new JsonObject();
        j.addProperty("orderNo", o.orderNo);
        j.addProperty("orderType", type);
        j.addProperty("orderTypeStr", typeName(type));
        j.addProperty("status", status);
        j.addProperty("statusStr", statusText(o, call.now()));
        j.addProperty("orderTime", TradeArea.time(o.createdAt));
        j.addProperty("orderDescription", description(call.state(), o));
        j.addProperty("orderMoney", o.moneyCents);
        j.addProperty("payMoney", o.moneyCents - o.paidCouponCents);
        j.addProperty("orderGoldWeight", o.weightMg);
        j.addProperty("orderGoldPrice", o.weightMg > 0 ? o.moneyCents * 1000 / o.weightMg : 0);
        j.addProperty("depositType", o.depositType);
        if (status == STATUS_WAIT_PAY) {
            j.addProperty("expireTime", TradeArea.time(o.createdAt + PAY_TIMEOUT));
        }
        return j;
    }

    // ------------------------------------------------------------------ list

    /**
     * OrderList: a page of the last 90 days' orders, of one type ("-1": all), newest first. Loans
     * and their repayments are kept as User.Loan records; they are listed as orders too.
     */
    private Reply findList(Call call) {
        User u = call.requireUser();
        long now = call.now();
        String type = call.param("orderType", "-1");
        InvestArea.settle(u, now);
        List<User.Order> orders = new ArrayList<>(u.orders);
        orders.addAll(LoanArea.orders(u));
        List<User.Order> all = new ArrayList<>();
        for (User.Order o : orders) {
            expire(o, now);
            if (now - o.createdAt > LIST_PERIOD) {
                continue;
            }
            // shop visits booked to store gold are no orders (StoreGoldHistoryActivity lists them)
            if (orderType(o) == 0) {
                continue;
            }
            if ("-1".equals(type) || String.valueOf(orderType(o)).equals(type)) {
                all.add(o);
            }
        }
        all.sort(Comparator.comparingLong((User.Order o) -> o.createdAt).reversed());
        JsonArray arr = new JsonArray();
        for (User.Order o : RecordsArea.page(all, call)) {
            JsonObject j = basic(call, o);
            arr.add(j);
        }
        JsonObject out = new JsonObject();
        out.add("orderList", arr);
        return Reply.ok(out);
    }

    // ------------------------------------------------------------------ cancel

    /** Cancels an unpaid order of the user; any other is refused. */
    private Reply cancel(Call call) {
        User.Order o = find(call);
        if (!unpaid(o)) {
            return Reply.fail(Codes.DATA_ILLEGAL, "订单" + statusText(status(o)) + "，无法取消");
        }
        o.status = "CANCELLED";
        return Reply.ok();
    }

    // ------------------------------------------------------------------ details

    /**
     * How the order is paid, as recorded when it was: by coupon, from the balance and the rest by
     * card. An unpaid order is paid from its detail screen by card, so all of it is due there;
     * one that was never paid (cancelled, timed out) shows nothing paid.
     */
    private static void paySplit(JsonObject j, User.Order o) {
        int status = status(o);
        boolean paidOrDue = status == STATUS_FINISH || status == STATUS_WAIT_PAY;
        j.addProperty("couponMoney", o.paidCouponCents);
        j.addProperty("balanceMoney", o.paidBalanceCents);
        j.addProperty("thirdPayMoney", paidOrDue ? o.moneyCents - o.paidCouponCents - o.paidBalanceCents : 0);
    }

    /** BuyOrderStatusDetail: demand gold (subType 1) or a term deposit (subType 2). */
    private Reply buyDetail(Call call) {
        User.Order o = find(call);
        if (!"BUY_GOLD".equals(o.type) && !"DEPOSIT_GOLD".equals(o.type)) {
            return Reply.fail(Codes.DATA_ILLEGAL, "订单不存在");
        }
        Product p = call.state().product(o.depositType);
        boolean demand = p == null || p.isDemand();
        JsonObject j = basic(call, o);
        j.addProperty("subType", demand ? 1 : 2);
        j.addProperty("applyTime", TradeArea.time(o.createdAt));
        paySplit(j, o);
        j.addProperty("orderMoneyDiff", GoldPrice.valueOf(o.weightMg, GoldPrice.at(call.now())) - o.moneyCents);
        if (p != null) {
            j.addProperty("rate", p.rateBp);
            j.addProperty("rateStr", Product.rateText(p.rateBp) + "%");
            LocalDate start = Instant.ofEpochMilli(o.createdAt).atZone(GoldPrice.ZONE).toLocalDate().plusDays(1);
            j.addProperty("startTime", start + " 00:00:00");
            if (!demand) {
                j.addProperty("endTime", start.plusDays(p.termDays) + " 00:00:00");
            }
        }
        return Reply.ok(j);
    }

    /** FinanceCurrentApplyDetail: money put into the demand finance plan. */
    private Reply financeApplyDetail(Call call) {
        User.Order o = find(call);
        if (!"FINANCE".equals(o.type)) {
            return Reply.fail(Codes.DATA_ILLEGAL, "订单不存在");
        }
        Product p = call.state().product(o.depositType);
        JsonObject j = basic(call, o);
        paySplit(j, o);
        j.addProperty("realRate", p == null ? 0 : p.rateBp);
        j.addProperty("startTime", TradeArea.day(o.createdAt + BackendState.DAY));
        return Reply.ok(j);
    }

    /** RechargeOrderStatusDetail / WithDrawMoneyOrderStatusDetail. */
    private Reply moneyDetail(Call call) {
        User.Order o = find(call);
        boolean recharge = call.method().contains("Recharge");
        if (!(recharge ? "RECHARGE" : "WITHDRAW").equals(o.type)) {
            return Reply.fail(Codes.DATA_ILLEGAL, "订单不存在");
        }
        JsonObject j = basic(call, o);
        if (!recharge) {
            j.addProperty("feeMoney", 0);
            j.addProperty("receiveMoney", o.moneyCents);
            j.addProperty("receiveTime", TradeArea.time(o.createdAt + BackendState.DAY));
        }
        return Reply.ok(j);
    }

    /** StoreGoldOrderStatusDetail: gold weighed in at a shop, credited once the user confirms. */
    private Reply storeGoldDetail(Call call) {
        User.Order o = find(call);
        if (!(o instanceof StoreArea.Receipt)) {
            return Reply.fail(Codes.DATA_ILLEGAL, "订单不存在");
        }
        StoreArea.Receipt r = (StoreArea.Receipt) o;
        JsonObject j = basic(call, o);
        j.addProperty("storeName", r.store == null ? "" : r.store.name);
        j.addProperty("storeId", r.store == null ? "" : r.store.id);
        j.addProperty("bullionType", r.goldTypeName);
        j.addProperty("checkGoldWeight", r.goldMg);
        j.addProperty("lossRate", r.lossRateBp);
        j.addProperty("receiptGoldWeight", r.goldMg - r.goldMg * r.lossRateBp / 10_000);
        j.addProperty("orderGoldWeight", r.goldMg - r.goldMg * r.lossRateBp / 10_000);
        return Reply.ok(j);
    }

    /** RealGoldOrder list: the user's bullion orders, newest first, a page at a time. */
    private Reply bullionList(Call call) {
        User u = call.requireUser();
        List<RealGoldArea.BullionOrder> all = new ArrayList<>();
        for (User.Order o : u.orders) {
            if (o instanceof RealGoldArea.BullionOrder) {
                all.add((RealGoldArea.BullionOrder) o);
            }
        }
        all.sort(Comparator.comparingLong((User.Order o) -> o.createdAt).reversed());
        JsonArray arr = new JsonArray();
        for (RealGoldArea.BullionOrder o : RecordsArea.page(all, call)) {
            boolean paid = o.paid();
            long fees = o.processFee + o.transportFee + o.insureFee;
            JsonObject j = new JsonObject();
            j.addProperty("id", o.orderNo);
            j.addProperty("orderNo", o.orderNo);
            j.addProperty("orderType", 4);
            j.addProperty("date", TradeArea.time(o.createdAt));
            j.addProperty("buyWeight", o.weightMg);
            j.addProperty("payAccountWeight", o.weightMg);
            j.addProperty("currentPrice", o.priceAtOrder);
            j.addProperty("fee", fees);
            j.addProperty("totalMoney", fees);
            j.addProperty("payAccountMoney", o.paidCash);
            j.addProperty("feeStatus", paid ? 1 : 0);
            j.addProperty("payStatusStr", paid ? "已支付" : "待支付");
            j.addProperty("userId", u.phone);
            j.addProperty("receiverName", o.receiver == null ? "" : o.receiver);
            j.addProperty("contacterPhone", o.receiverPhone == null ? "" : o.receiverPhone);
            j.addProperty("receiveAddress", o.address == null ? "" : o.address);
            JsonArray items = new JsonArray();
            JsonObject p = new JsonObject();
            p.addProperty("id", o.orderNo + "-1");
            p.addProperty("physicalGoldOrderId", o.orderNo);
            p.addProperty("physicalGoldSpecsId", o.spec.id);
            p.addProperty("name", o.spec.product.name);
            p.addProperty("productName", o.spec.product.name);
            p.addProperty("specsName", o.spec.name);
            p.addProperty("amount", o.amount);
            p.addProperty("goldWeight", o.spec.weightMg);
            items.add(p);
            j.add("detailsList", items);
            arr.add(j);
        }
        JsonObject out = new JsonObject();
        out.add("orderList", arr);
        return Reply.ok(out);
    }
}
