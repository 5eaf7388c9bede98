package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Buying and selling gold (ui/buygold, ui/sellgold): an order is applied for at the price now
 * (server/order/apply), then paid with the payment password from the cash balance and, for the
 * rest, the bound card (order/pay/goldBuyConfirm); paying adds the gold to the user's holding of
 * the product. Selling takes demand gold at the price now and pays the money into the balance.
 */
public class TradeArea implements Area {

    static final String BUY_GOLD = "BUY_GOLD";
    static final String SALE_GOLD = "SALE_GOLD";
    static final String WAIT_PAY = "WAIT_PAY";
    static final String SUCCESS = "SUCCESS";
    static final String CANCELLED = "CANCELLED";

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(BackendServer server) {
        shared(server, "server/order/apply", this::apply);
        server.query("order/pay/goldBuyConfirm", true, TradeArea::goldBuyConfirm);
        server.query("server/order/deal/buyBreakevenOrder", true, this::buyBreakevenOrder);
        server.query("server/order/deal/cancelBuyGold", true, this::cancelBuyGold);
        server.query("server/order/trade/saleGold", true, this::saleGold);
        // Also read by the order, wallet and voucher screens; whichever area comes first serves it.
        // (order/getBuyGoldOrderDetail is OrderArea's.)
        shared(server, "order/getSaleGoldOrderDetail", this::saleGoldOrderDetail);
        shared(server, "account/info/getUsableMoneyAndWeight", this::usableMoneyAndWeight);
        shared(server, "server/info/getPriceFee", this::priceFee);
        shared(server, "deductible/info/getUnusedDeductibleList", this::canUseDeductibleList);
    }

    private static void shared(BackendServer server, String method, Handler handler) {
        try {
            server.query(method, true, handler);
        } catch (IllegalStateException alreadyServed) {
            // another area answers it
        }
    }

    static String day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(GoldPrice.ZONE).toLocalDate().format(DAY);
    }

    static String time(long millis) {
        return Instant.ofEpochMilli(millis).atZone(GoldPrice.ZONE).format(TIME);
    }

    static User.Order order(User u, String orderNo, String type) {
        for (User.Order o : u.orders) {
            if (o.orderNo.equals(orderNo) && o.type.equals(type)) {
                return o;
            }
        }
        throw new Reply.Failure(Codes.DATA_ILLEGAL, "订单不存在");
    }

    /** Demand gold the user may sell: the demand gold holdings with their interest. */
    static long demandGoldMg(User u, long now) {
        return Ledger.account(u, now).demandGoldMg;
    }

    static void checkPayPassword(User u, String password) {
        if (!u.hasPayPassword()) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, "请先设置交易密码");
        }
        if (!u.payPassword.equals(password)) {
            throw new Reply.Failure(Codes.PASSWORD_ERROR, "交易密码错误，请重新输入");
        }
    }

    // ------------------------------------------------------------------ buy

    /**
     * BuyGoldOrder: applyType 1 buys for "amount" fen, 2 buys "amount" mg, at the price now and
     * within the product's per-order limits (mg).
     */
    private Reply apply(Call call) {
        return makeBuyOrder(call, call.longParam("amount", 0), call.intParam("applyType", 1));
    }

    /** BuyGoldOrder of breakeven gold ("保本金", sub type 3): bought for "money" fen. */
    private Reply buyBreakevenOrder(Call call) {
        return makeBuyOrder(call, call.longParam("money", 0), 1);
    }

    private static Reply makeBuyOrder(Call call, long amount, int applyType) {
        User u = call.requireUser();
        if (!u.isVerified()) {
            return Reply.fail(Codes.DATA_ILLEGAL, "请先完成实名认证");
        }
        Product p = call.state().product(call.intParam("depositType", Product.DEMAND_GOLD));
        if (p == null || p.kind != User.Kind.GOLD) {
            return Reply.fail(Codes.DATA_ILLEGAL, "产品不存在");
        }
        if (!p.onSale) {
            return Reply.fail(Codes.FUNCTION_NOT_OPEN, p.name + "暂停销售");
        }
        long now = call.now();
        long price = GoldPrice.at(now);
        long weight;
        long money;
        if (applyType == 2) {
            weight = amount;
            money = GoldPrice.valueOf(weight, price);
        } else {
            money = amount;
            weight = money * 1000 / price;
        }
        if (amount <= 0 || weight <= 0) {
            return Reply.fail(Codes.DATA_ILLEGAL, "购买数量无效");
        }
        if (weight < p.minAmount) {
            return Reply.fail(Codes.DATA_ILLEGAL, "单笔最少购买" + p.minAmount / 1000.0 + "克");
        }
        if (p.maxAmount > 0 && weight > p.maxAmount) {
            return Reply.fail(Codes.TRANSACTION_EXCESS, "单笔最多购买" + p.maxAmount / 1000.0 + "克");
        }
        User.Order o = new User.Order(call.state().nextId("BG"), BUY_GOLD, now);
        o.status = WAIT_PAY;
        o.moneyCents = money;
        o.weightMg = weight;
        o.depositType = p.depositType;
        synchronized (u) {
            u.orders.add(o);
        }
        return Reply.ok(buyOrderJson(o, p, price));
    }

    private static JsonObject buyOrderJson(User.Order o, Product p, long price) {
        LocalDate start = Instant.ofEpochMilli(o.createdAt).atZone(GoldPrice.ZONE).toLocalDate().plusDays(1);
        JsonObject j = new JsonObject();
        j.addProperty("orderNo", o.orderNo);
        j.addProperty("orderId", o.orderNo);
        j.addProperty("orderMoney", o.moneyCents);
        j.addProperty("applyMoney", o.moneyCents);
        j.addProperty("totalMoney", o.moneyCents);
        j.addProperty("realMoney", o.moneyCents);
        j.addProperty("orderAmount", o.weightMg);
        j.addProperty("buyWeight", o.weightMg);
        j.addProperty("dealPrice", price);
        j.addProperty("realPrice", price);
        j.addProperty("currentPrice", String.valueOf(price));
        j.addProperty("rate", p.rateBp);
        j.addProperty("depositType", p.depositType);
        j.addProperty("depositName", p.name);
        j.addProperty("orderDescription", "购买" + p.name);
        j.addProperty("applyTime", time(o.createdAt));
        j.addProperty("interestStart", start.format(DAY));
        j.addProperty("estimateInterestDate", start.format(DAY));
        j.addProperty("interestEnd", p.isDemand() ? "" : start.plusDays(p.termDays).format(DAY));
        return j;
    }

    /**
     * ComfirmBuyOrderBean (also for breakeven gold, paid through order/pay/comfirm): checks the
     * payment password, takes the coupon off, then the balance
     * (when asked), and the rest from the bound card. The gold is credited at once.
     */
    static Reply goldBuyConfirm(Call call) {
        User u = call.requireUser();
        checkPayPassword(u, call.param("password"));
        long now = call.now();
        synchronized (u) {
            User.Order o = order(u, call.param("orderNo", ""), BUY_GOLD);
            if (!WAIT_PAY.equals(o.status)) {
                return Reply.fail(Codes.PAY_FAIL, "订单已处理，请勿重复支付");
            }
            User.Coupon coupon = null;
            String couponId = call.param("couponId");
            if (couponId != null && !couponId.isEmpty()) {
                for (User.Coupon c : u.coupons) {
                    if (c.id.equals(couponId) && "1".equals(c.type) && c.usableAt(now)) {
                        coupon = c;
                    }
                }
                if (coupon == null) {
                    return Reply.fail(Codes.DATA_ILLEGAL, "抵扣券不可用");
                }
            }
            long discount = coupon == null ? 0 : Math.min(coupon.value, o.moneyCents);
            long due = o.moneyCents - discount;
            long balance = "true".equals(call.param("isUseCashBalance")) ? Math.min(u.moneyCents, due) : 0;
            long online = due - balance;
            if (online > 0 && u.cards.isEmpty()) {
                return Reply.fail(Codes.BIND_ACCOUNT_BANK, "余额不足，请先绑定银行卡");
            }
            if (coupon != null) {
                coupon.used = true;
            }
            u.moneyCents -= balance;
            o.paidBalanceCents = balance;
            o.paidCouponCents = discount;
            o.status = SUCCESS;
            Product p = call.state().product(o.depositType);
            long end = p.isDemand() ? 0 : o.createdAt + p.termDays * BackendState.DAY;
            u.holdings.add(new User.Holding(call.state().nextId("H"), o.depositType, User.Kind.GOLD,
                    o.weightMg, p.rateBp, now, end, o.moneyCents));
            JsonObject j = new JsonObject();
            j.addProperty("orderNo", o.orderNo);
            j.addProperty("payCashBalance", balance);
            j.addProperty("payDiscountMoney", discount);
            j.addProperty("payOnlineMoney", online);
            // The card part is settled here too, so no third-party step follows.
            j.addProperty("isThirdPay", false);
            return Reply.ok(j);
        }
    }

    private Reply cancelBuyGold(Call call) {
        User u = call.requireUser();
        synchronized (u) {
            User.Order o = order(u, call.param("orderNo", ""), BUY_GOLD);
            if (!WAIT_PAY.equals(o.status)) {
                return Reply.fail(Codes.DATA_ILLEGAL, "订单已处理，无法取消");
            }
            o.status = CANCELLED;
        }
        return Reply.ok();
    }

    /** MyUsableMoneyAndWeight: the cash balance and the demand gold that may be sold. */
    private Reply usableMoneyAndWeight(Call call) {
        User u = call.requireUser();
        JsonObject j = new JsonObject();
        j.addProperty("money", u.moneyCents);
        j.addProperty("goldWeight", demandGoldMg(u, call.now()));
        return Reply.ok(j);
    }

    /** The user's buy-gold coupons for an order, each marked usable ("1") while unused and not expired. */
    private Reply canUseDeductibleList(Call call) {
        User u = call.requireUser();
        long now = call.now();
        JsonArray arr = new JsonArray();
        for (User.Coupon c : u.coupons) {
            if (!"1".equals(c.type) || c.used) {
                continue;
            }
            JsonObject j = new JsonObject();
            j.addProperty("id", c.id);
            j.addProperty("discountMoney", c.value);
            j.addProperty("deductibleType", c.type);
            j.addProperty("deductibleTypeStr", c.name);
            j.addProperty("isCanUsed", c.usableAt(now) ? "1" : "0");
            j.addProperty("isCanUsedStr", c.usableAt(now) ? "可用" : "已过期");
            j.addProperty("startWeight", 0);
            j.addProperty("endTime", day(c.expiresAt));
            arr.add(j);
        }
        JsonObject o = new JsonObject();
        o.add("deductibleList", arr);
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ sell

    /** Selling costs this fee per gram, in fen (PriceFeeQuery's "saleFee311"). */
    static final long SALE_FEE_PER_G = 100;

    private Reply priceFee(Call call) {
        JsonObject j = new JsonObject();
        j.addProperty("saleFee311", String.valueOf(SALE_FEE_PER_G));
        return Reply.ok(j);
    }

    /**
     * SellGoldOrder: sells "weight" mg of demand gold at the price now, after the payment
     * password; the income less the fee goes to the cash balance at once (orderStatus 11).
     */
    private Reply saleGold(Call call) {
        User u = call.requireUser();
        checkPayPassword(u, call.param("password"));
        long weight = call.longParam("weight", 0);
        if (weight <= 0) {
            return Reply.fail(Codes.DATA_ILLEGAL, "卖出克重无效");
        }
        long now = call.now();
        long price = GoldPrice.at(now);
        synchronized (u) {
            if (weight > demandGoldMg(u, now)) {
                return Reply.fail(Codes.DATA_ILLEGAL, "可卖出黄金不足");
            }
            long fee = (SALE_FEE_PER_G * weight + 999) / 1000;
            long income = GoldPrice.valueOf(weight, price) - fee;
            takeDemandGold(call.state(), u, weight, now);
            u.moneyCents += income;
            User.Order o = new User.Order(call.state().nextId("SG"), SALE_GOLD, now);
            o.status = SUCCESS;
            o.weightMg = weight;
            o.moneyCents = income;
            o.depositType = Product.DEMAND_GOLD;
            u.orders.add(o);
            JsonObject j = new JsonObject();
            j.addProperty("orderNo", o.orderNo);
            j.addProperty("saleWeight", weight);
            j.addProperty("currentPrice", price);
            j.addProperty("procedureCost", fee);
            j.addProperty("incomeMoney", income);
            j.addProperty("orderStatus", 11);
            j.addProperty("orderStatusDesc", "卖出成功");
            return Reply.ok(j);
        }
    }

    /**
     * Takes gold from the demand holdings, oldest first. Their earned interest counts, so a
     * holding that is drawn on is replaced by one of what is left, earning anew from now.
     */
    static void takeDemandGold(BackendState state, User u, long weight, long now) {
        java.util.List<User.Holding> left = new java.util.ArrayList<>();
        java.util.Iterator<User.Holding> it = u.holdings.iterator();
        while (it.hasNext() && weight > 0) {
            User.Holding h = it.next();
            if (h.kind != User.Kind.GOLD || h.depositType != Product.DEMAND_GOLD) {
                continue;
            }
            long have = h.amount + Ledger.accruedInterest(h, now);
            long take = Math.min(have, weight);
            weight -= take;
            it.remove();
            if (have > take) {
                left.add(new User.Holding(state.nextId("H"), h.depositType, h.kind, have - take,
                        h.rateBp, now, 0, h.costCents * (have - take) / have));
            }
        }
        u.holdings.addAll(left);
    }

    /**
     * SellOrderStatusDetail of a sale, in its state as the order centre shows it (a sale is
     * settled when made, so it is finished; 1 would ask the user to confirm it).
     */
    private Reply saleGoldOrderDetail(Call call) {
        User u = call.requireUser();
        User.Order o = order(u, call.param("orderNo", ""), SALE_GOLD);
        long fee = (SALE_FEE_PER_G * o.weightMg + 999) / 1000;
        int status = OrderArea.status(o);
        JsonObject j = new JsonObject();
        j.addProperty("orderNo", o.orderNo);
        j.addProperty("orderType", OrderArea.orderType(o));
        j.addProperty("status", status);
        j.addProperty("statusStr", OrderArea.statusText(status));
        j.addProperty("orderTime", time(o.createdAt));
        j.addProperty("orderDescription", "卖出黄金");
        j.addProperty("orderMoney", o.moneyCents + fee);
        j.addProperty("orderGoldWeight", o.weightMg);
        j.addProperty("orderGoldPrice", o.weightMg > 0 ? (o.moneyCents + fee) * 1000 / o.weightMg : 0);
        j.addProperty("feeMoney", fee);
        j.addProperty("incomeMoney", o.moneyCents);
        return Reply.ok(j);
    }
}
