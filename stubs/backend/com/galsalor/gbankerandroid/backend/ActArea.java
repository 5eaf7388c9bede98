package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonObject;

import static com.galsalor.gbankerandroid.backend.TradeArea.SUCCESS;
import static com.galsalor.gbankerandroid.backend.TradeArea.WAIT_PAY;
import static com.galsalor.gbankerandroid.backend.TradeArea.checkPayPassword;
import static com.galsalor.gbankerandroid.backend.TradeArea.order;
import static com.galsalor.gbankerandroid.backend.TradeArea.time;

/**
 * The one-yuan purchase (ui/yiyuangou): the activity's details, an order of shares and its
 * payment through the payment dialog's generic order/pay/comfirm, which the other areas answer
 * for their own orders (breakeven gold orders are paid here as TradeArea's gold orders).
 */
public class ActArea implements Area {

    static final String ACT = "ACT";

    @Override
    public void register(BackendServer server) {
        server.query("actYard/api/queryActInfo", false, this::queryActInfo);
        server.query("actYard/order/createActOrder", true, this::createActOrder);
        server.queryBefore("order/pay/comfirm", true, others -> call -> payConfirm(call, others));
        server.query("order/getActOrderDetail", true, this::actOrderDetail);
    }

    static LotteryAct lotteryOf(BackendState s, String orderNo) {
        for (LotteryAct a : s.lotteries.values()) {
            if (a.orderNos.contains(orderNo)) {
                return a;
            }
        }
        return null;
    }

    /** ActYardInfo, which the activity's web page hands to BuyYiYuanGouActivity. */
    private Reply queryActInfo(Call call) {
        LotteryAct act = call.state().lotteries.get(call.param("actId", ""));
        if (act == null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "活动不存在");
        }
        JsonObject j = new JsonObject();
        j.addProperty("actId", act.id);
        j.addProperty("lotteryActId", act.id);
        j.addProperty("title", act.title);
        j.addProperty("yardLimitNum", act.limitPerUser);
        j.addProperty("limitDesc", act.limitDesc());
        return Reply.ok(j);
    }

    /** ActOrder: buyNum shares at one yuan, within what the user may still buy. */
    private Reply createActOrder(Call call) {
        User u = call.requireUser();
        LotteryAct act = call.state().lotteries.get(call.param("lotteryActId", ""));
        if (act == null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "活动不存在");
        }
        int buyNum = call.intParam("buyNum", 0);
        if (buyNum <= 0) {
            return Reply.fail(Codes.DATA_ILLEGAL, "购买份数无效");
        }
        synchronized (u) {
            long had = 0;
            for (User.Order o : u.orders) {
                if (ACT.equals(o.type) && act.orderNos.contains(o.orderNo)
                        && (SUCCESS.equals(o.status) || WAIT_PAY.equals(o.status))) {
                    had += o.moneyCents / LotteryAct.SHARE_CENTS;
                }
            }
            if (had + buyNum > act.limitPerUser) {
                return Reply.fail(Codes.TRANSACTION_EXCESS, "每人限购" + act.limitPerUser + "份，您还可购买"
                        + Math.max(0, act.limitPerUser - had) + "份");
            }
            User.Order o = new User.Order(call.state().nextId("AO"), ACT, call.now());
            o.status = WAIT_PAY;
            o.moneyCents = buyNum * LotteryAct.SHARE_CENTS;
            u.orders.add(o);
            synchronized (call.state()) {
                act.orderNos.add(o.orderNo);
            }
            JsonObject j = new JsonObject();
            j.addProperty("orderNo", o.orderNo);
            j.addProperty("orderMoney", o.moneyCents);
            return Reply.ok(j);
        }
    }

    /**
     * ComfirmBuyOrderBean for a one-yuan purchase: balance first (when asked), then the card.
     * Other orders go on to the areas that made them.
     */
    private Reply payConfirm(Call call, Handler others) {
        User u = call.requireUser();
        String orderNo = call.param("orderNo", "");
        if (lotteryOf(call.state(), orderNo) == null) {
            // Breakeven gold is ordered like other gold and paid here.
            for (User.Order o : u.orders) {
                if (o.orderNo.equals(orderNo) && TradeArea.BUY_GOLD.equals(o.type)) {
                    return TradeArea.goldBuyConfirm(call);
                }
            }
            return others.handle(call);
        }
        checkPayPassword(u, call.param("password"));
        synchronized (u) {
            User.Order o = order(u, orderNo, ACT);
            if (!WAIT_PAY.equals(o.status)) {
                return Reply.fail(Codes.PAY_FAIL, "订单已处理，请勿重复支付");
            }
            long balance = "true".equals(call.param("isUseCashBalance")) ? Math.min(u.moneyCents, o.moneyCents) : 0;
            long online = o.moneyCents - balance;
            if (online > 0 && u.cards.isEmpty()) {
                return Reply.fail(Codes.BIND_ACCOUNT_BANK, "余额不足，请先绑定银行卡");
            }
            u.moneyCents -= balance;
            o.paidBalanceCents = balance;
            o.status = SUCCESS;
            JsonObject j = new JsonObject();
            j.addProperty("orderNo", o.orderNo);
            j.addProperty("payCashBalance", balance);
            j.addProperty("payDiscountMoney", 0);
            j.addProperty("payOnlineMoney", online);
            j.addProperty("isThirdPay", false);
            return Reply.ok(j);
        }
    }

    /** ActOrderStatusDetail, in the order centre's type and status codes (OrderArea). */
    private Reply actOrderDetail(Call call) {
        User u = call.requireUser();
        User.Order o = order(u, call.param("orderNo", ""), ACT);
        OrderArea.expire(o, call.now());
        LotteryAct act = lotteryOf(call.state(), o.orderNo);
        boolean paid = SUCCESS.equals(o.status);
        int status = OrderArea.status(o);
        JsonObject j = new JsonObject();
        j.addProperty("orderNo", o.orderNo);
        j.addProperty("orderType", OrderArea.orderType(o));
        j.addProperty("orderTypeStr", OrderArea.typeName(OrderArea.orderType(o)));
        j.addProperty("status", status);
        j.addProperty("statusStr", OrderArea.statusText(status));
        j.addProperty("orderTime", time(o.createdAt));
        j.addProperty("expireTime", time(o.createdAt + OrderArea.PAY_TIMEOUT));
        j.addProperty("orderDescription", act == null ? "一元购" : act.title);
        j.addProperty("buyNum", o.moneyCents / LotteryAct.SHARE_CENTS);
        j.addProperty("orderMoney", o.moneyCents);
        j.addProperty("payMoney", o.moneyCents);
        j.addProperty("balanceMoney", o.paidBalanceCents);
        j.addProperty("thirdPayMoney", paid ? o.moneyCents - o.paidBalanceCents : 0);
        return Reply.ok(j);
    }
}
