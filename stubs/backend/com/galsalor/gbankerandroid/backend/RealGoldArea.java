package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Physical gold (RealGoldManager, BullionWithdrawManager, the bullion parts of
 * OrderStatusManager): the bars on sale and their specs, the withdrawal authentication, and the
 * bullion orders. A bar is paid in the buyer's demand gold (its weight) plus money for the fees
 * (processing, transport, insurance), from the cash balance.
 */
public class RealGoldArea implements Area {

    /** Order type of a bullion order (AppConsts.OrderType.ORDER_TYPE_BULLION). */
    static final int ORDER_TYPE_BULLION = 4;
    /** buyBullion's answer when the demand gold cannot cover the bars (BuyRealGoldDialog). */
    static final String DEMAND_GOLD_SHORT = "2005";
    /** Processing fee, fen per gram. */
    static final long PROCESS_FEE_PER_G = 800;
    static final long TRANSPORT_FEE = 2000;
    /** Insurance, basis points of the gold's value. */
    static final int INSURE_BP = 10;

    /** A product (a kind of bar) and its specs. */
    public static class Product {
        public final String id;
        public final String name;
        public final String detail;
        public final List<Spec> specs = new ArrayList<>();

        Product(String id, String name, String detail) {
            this.id = id;
            this.name = name;
            this.detail = detail;
        }
    }

    /** One spec of a product: its weight per piece and the pieces left. */
    public static class Spec {
        public final String id;
        public final Product product;
        public final String name;
        public final long weightMg;
        public long inventory;

        Spec(String id, Product product, String name, long weightMg, long inventory) {
            this.id = id;
            this.product = product;
            this.name = name;
            this.weightMg = weightMg;
            this.inventory = inventory;
        }
    }

    /** The bars on sale and whether the shops are open; one per state (BackendState.realGold). */
    public static class Catalog {
        public final Map<String, Product> products = new LinkedHashMap<>();
        public final Map<String, Spec> specs = new LinkedHashMap<>();
        /** Whether the shops take part (StoreArea); when not, their list answers "function not open". */
        public boolean shopsOpen = true;

        public Catalog() {
            Product bar = add(new Product("RG1", "宝库G-1投资金条", "Au9999 投资金条，实物交割，全国包邮"));
            spec(bar, "RG1-5", "5克", 5_000, 30);
            spec(bar, "RG1-10", "10克", 10_000, 20);
            spec(bar, "RG1-50", "50克", 50_000, 2);
            Product coin = add(new Product("RG2", "如意金章", "Au9999 纪念金章"));
            spec(coin, "RG2-2", "2克", 2_000, 50);
        }

        private Product add(Product p) {
            products.put(p.id, p);
            return p;
        }

        private void spec(Product p, String id, String name, long weightMg, long inventory) {
            Spec s = new Spec(id, p, name, weightMg, inventory);
            p.specs.add(s);
            specs.put(id, s);
        }
    }

    /** A bullion order: bars bought to be sent to an address. */
    public static class BullionOrder extends User.Order {
        public Spec spec;
        public int amount;
        public long processFee;
        public long transportFee;
        public long insureFee;
        public long priceAtOrder;
        public String addressId;
        public String receiver;
        public String receiverPhone;
        public String postCode;
        public String address;
        public long paidCash;
        /** The shop handing the bars out, or null when they are sent to addressId. */
        public StoreArea.Store store;

        BullionOrder(String orderNo, long createdAt) {
            super(orderNo, "BULLION", createdAt);
        }

        long fees() {
            return processFee + transportFee + insureFee;
        }

        boolean paid() {
            return "PAID".equals(status) || "FETCHED".equals(status);
        }
    }

    @Override
    public void register(BackendServer server) {
        User demo = server.getState().findUser(BackendState.DEMO_PHONE);
        if (demo != null) {
            // The demo user has long been authenticated for gold withdrawal.
            demo.extractGoldStatus = 2;
        }
        server.query("server/info/getProductInfoList", false, this::products);
        server.query("server/info/getSpecificationInfoList", false, this::specs);
        server.query("business/extract/gold/getUserExtractGoldStatus", true, this::extractStatus);
        server.query("business/extract/gold/userCetification", true, this::certify);
        server.query("server/order/deal/buyBullion", true, this::buy);
        server.query("server/order/serch/getBullionDetail", true, this::detail);
        server.query("order/pay/confirmBullion", true, this::pay);
        server.query("order/getBullionGoldOrderDetail", true, this::statusDetail);
    }

    private Reply products(Call call) {
        JsonArray arr = new JsonArray();
        for (Product p : call.state().realGold.products.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("productId", p.id);
            o.addProperty("name", p.name);
            o.addProperty("detail", p.detail);
            o.addProperty("detailUrl", call.url("page/realgold/" + p.id));
            o.addProperty("imgUrl", call.url("img/realgold-" + p.id + ".png"));
            StringBuilder names = new StringBuilder();
            for (Spec s : p.specs) {
                names.append(names.length() > 0 ? "/" : "").append(s.name);
            }
            o.addProperty("specsName", names.toString());
            arr.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("productInfoList", arr);
        return Reply.ok(data);
    }

    private Reply specs(Call call) {
        Product p = call.state().realGold.products.get(call.param("productId"));
        if (p == null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "产品不存在");
        }
        JsonArray arr = new JsonArray();
        for (Spec s : p.specs) {
            JsonObject o = new JsonObject();
            o.addProperty("id", s.id);
            o.addProperty("name", s.name);
            o.addProperty("amount", s.inventory);
            o.addProperty("goldWeight", s.weightMg);
            arr.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("specsList", arr);
        return Reply.ok(data);
    }

    private Reply extractStatus(Call call) {
        JsonObject o = new JsonObject();
        o.addProperty("cetificationStatus", call.requireUser().extractGoldStatus);
        return Reply.ok(o);
    }

    /** The ID photo is uploaded (base64 text in goldImg); the review then takes its time. */
    private Reply certify(Call call) {
        User u = call.requireUser();
        String img = call.require("goldImg", "请上传证件照片");
        if (img.length() < 16) {
            return Reply.fail(Codes.DATA_ILLEGAL, "证件照片无法识别，请重新上传");
        }
        if (u.extractGoldStatus == 0) {
            u.extractGoldStatus = 1;
        }
        return Reply.ok("提交成功", null);
    }

    /** Demand gold the user holds (principal), mg. */
    static long demandGoldMg(User u, long now) {
        long sum = 0;
        for (User.Holding h : u.holdings) {
            if (h.depositType == com.galsalor.gbankerandroid.backend.Product.DEMAND_GOLD
                    && h.kind == User.Kind.GOLD && h.startAt <= now) {
                sum += h.amount;
            }
        }
        return sum;
    }

    /** Takes weight out of the user's demand gold, oldest first, with its share of the cost. */
    static void takeDemandGold(User u, long weightMg) {
        long left = weightMg;
        for (User.Holding h : u.holdings) {
            if (left == 0) {
                break;
            }
            if (h.depositType == com.galsalor.gbankerandroid.backend.Product.DEMAND_GOLD
                    && h.kind == User.Kind.GOLD && h.amount > 0) {
                long take = Math.min(left, h.amount);
                h.costCents -= h.costCents * take / h.amount;
                h.amount -= take;
                left -= take;
            }
        }
    }

    /** productIDs: [{"id": specId, "amount": "n"}]; one spec per order, as the dialog sends. */
    private Reply buy(Call call) {
        User u = call.requireUser();
        BackendState s = call.state();
        JsonElement items;
        try {
            items = JsonParser.parseString(call.require("productIDs", "请选择规格"));
        } catch (RuntimeException e) {
            return Reply.fail(Codes.DATA_ILLEGAL, "参数格式不正确");
        }
        if (!items.isJsonArray() || items.getAsJsonArray().size() != 1) {
            return Reply.fail(Codes.DATA_ILLEGAL, "请选择规格");
        }
        JsonObject item = items.getAsJsonArray().get(0).getAsJsonObject();
        Spec spec = s.realGold.specs.get(item.get("id").getAsString());
        int amount;
        try {
            amount = Integer.parseInt(item.get("amount").getAsString());
        } catch (RuntimeException e) {
            return Reply.fail(Codes.DATA_ILLEGAL, "购买数量不正确");
        }
        if (spec == null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "规格不存在");
        }
        if (amount <= 0) {
            return Reply.fail(Codes.DATA_ILLEGAL, "购买数量需大于0");
        }
        if (amount > spec.inventory) {
            return Reply.fail(Codes.DATA_ILLEGAL, "库存不足");
        }
        long weight = spec.weightMg * amount;
        long now = call.now();
        if (demandGoldMg(u, now) < weight) {
            return Reply.fail(DEMAND_GOLD_SHORT, "您可用的流动金不足抵扣所购黄金");
        }
        BullionOrder o = newOrder(s, u, spec, amount);
        if (!u.addresses.isEmpty()) {
            setAddress(o, u.addresses.get(0));
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", o.orderNo);
        data.addProperty("addressId", o.addressId == null ? "" : o.addressId);
        data.addProperty("receiverName", o.receiver == null ? "" : o.receiver);
        data.addProperty("contacterPhone", o.receiverPhone == null ? "" : o.receiverPhone);
        data.addProperty("fullAddress", o.address == null ? "" : o.address);
        return Reply.ok(data);
    }

    /** An unpaid order of amount pieces of a spec, priced now; sent by post (transport fee). */
    static BullionOrder newOrder(BackendState s, User u, Spec spec, int amount) {
        long now = s.now();
        long weight = spec.weightMg * amount;
        BullionOrder o = new BullionOrder(s.nextId("RG"), now);
        o.status = "UNPAID";
        o.spec = spec;
        o.amount = amount;
        o.weightMg = weight;
        o.priceAtOrder = GoldPrice.at(now);
        o.processFee = weight * PROCESS_FEE_PER_G / 1000;
        o.transportFee = TRANSPORT_FEE;
        o.insureFee = GoldPrice.valueOf(weight, o.priceAtOrder) * INSURE_BP / 10_000;
        o.moneyCents = o.fees();
        u.orders.add(o);
        return o;
    }

    private static void setAddress(BullionOrder o, AddressArea.Address a) {
        o.addressId = a.id;
        o.receiver = a.receiverName;
        o.receiverPhone = a.phone;
        o.postCode = a.postCode;
        o.address = a.fullAddress();
    }

    static BullionOrder order(User u, String orderNo) {
        for (User.Order o : u.orders) {
            if (o instanceof BullionOrder && o.orderNo.equals(orderNo)) {
                return (BullionOrder) o;
            }
        }
        throw new Reply.Failure(Codes.DATA_ILLEGAL, "订单不存在");
    }

    private static JsonObject fee(String code, String name, long money) {
        JsonObject f = new JsonObject();
        f.addProperty("feeCode", code);
        f.addProperty("feeName", name);
        f.addProperty("money", money);
        f.addProperty("feeMoney", money);
        f.addProperty("goldWeight", 0);
        return f;
    }

    private static JsonArray fees(BullionOrder o) {
        JsonArray arr = new JsonArray();
        arr.add(fee("process", "加工费", o.processFee));
        arr.add(fee("transport", "运费", o.transportFee));
        arr.add(fee("insure", "保价费", o.insureFee));
        return arr;
    }

    static String time(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone(GoldPrice.ZONE));
        return f.format(new Date(millis));
    }

    /** RealGoldOrderDetailQuery: {"orderDetail": {...}}. */
    private Reply detail(Call call) {
        BullionOrder o = order(call.requireUser(), call.require("orderNo", "订单号不能为空"));
        JsonObject d = new JsonObject();
        d.addProperty("id", o.orderNo);
        d.addProperty("orderNo", o.orderNo);
        d.addProperty("orderType", ORDER_TYPE_BULLION);
        d.addProperty("date", time(o.createdAt));
        d.addProperty("buyWeight", o.weightMg);
        d.addProperty("payAccountWeight", o.weightMg);
        d.addProperty("feeWeight", 0);
        d.addProperty("currentPrice", o.priceAtOrder);
        d.addProperty("pGoldMoney", GoldPrice.valueOf(o.weightMg, o.priceAtOrder));
        d.addProperty("processFee", o.processFee);
        d.addProperty("transportFee", o.transportFee);
        d.addProperty("insureFee", o.insureFee);
        d.addProperty("fee", o.fees());
        d.addProperty("totalMoney", o.fees());
        d.addProperty("payAccountMoney", o.paidCash);
        d.addProperty("payOnlineMoney", 0);
        d.addProperty("feeStatus", o.paid() ? 1 : 0);
        d.addProperty("payStatusStr", o.paid() ? "已支付" : "待支付");
        d.addProperty("billStatus", 0);
        d.addProperty("billStatusStr", "未开票");
        d.addProperty("receiverName", o.receiver == null ? "" : o.receiver);
        d.addProperty("contacterPhone", o.receiverPhone == null ? "" : o.receiverPhone);
        d.addProperty("postCode", o.postCode == null ? "" : o.postCode);
        d.addProperty("receiveAddress", o.address == null ? "" : o.address);
        d.addProperty("userId", call.requireUser().phone);
        d.add("feeList", fees(o));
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
        p.addProperty("imgUrl", call.url("img/realgold-" + o.spec.product.id + ".png"));
        items.add(p);
        d.add("detailsList", items);
        JsonObject data = new JsonObject();
        data.add("orderDetail", d);
        return Reply.ok(data);
    }

    /**
     * A shop withdrawal is paid through the generic order/pay/comfirm, which the trade areas
     * serve: bullion orders are settled here, others go on. Called after those areas registered.
     */
    static void payBullionThroughComfirm(BackendServer server) {
        server.queryBefore("order/pay/comfirm", true, others -> call -> {
            User u = call.requireUser();
            String orderNo = call.param("orderNo", "");
            for (User.Order o : u.orders) {
                if (o instanceof BullionOrder && o.orderNo.equals(orderNo)) {
                    return settle(call, u, (BullionOrder) o);
                }
            }
            return others.handle(call);
        });
    }

    private Reply pay(Call call) {
        User u = call.requireUser();
        return settle(call, u, order(u, call.require("orderNo", "订单号不能为空")));
    }

    /**
     * Pays a bullion order (params password, isUseCashBalance, and addressId for one sent by
     * post): the payment password, the address, the demand gold and the stock are checked again;
     * the fees come from the cash balance when the user chose it and it suffices, else the order
     * waits for a card payment (isThirdPay). Public for the area serving the generic
     * order/pay/comfirm, which a shop withdrawal is paid through.
     */
    public static Reply settle(Call call, User u, BullionOrder o) {
        if (!"UNPAID".equals(o.status)) {
            return Reply.fail(Codes.DATA_ILLEGAL, "订单已支付或已失效");
        }
        String password = call.require("password", "请输入交易密码");
        if (!u.hasPayPassword() || !u.payPassword.equals(password)) {
            return Reply.fail(Codes.PASSWORD_ERROR, "交易密码错误，请重新输入");
        }
        if (o.store == null) {
            setAddress(o, AddressArea.find(u, call.require("addressId", "请选择收货地址")));
        }
        if (demandGoldMg(u, call.now()) < o.weightMg) {
            return Reply.fail(DEMAND_GOLD_SHORT, "您可用的流动金不足抵扣所购黄金");
        }
        if (o.amount > o.spec.inventory) {
            return Reply.fail(Codes.DATA_ILLEGAL, "库存不足");
        }
        boolean useBalance = "true".equals(call.param("isUseCashBalance"));
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", o.orderNo);
        data.addProperty("payDiscountMoney", 0);
        // The shop's order is confirmed at no online amount: its fees come from the balance.
        if ((useBalance || o.store != null) && u.moneyCents >= o.fees()) {
            u.moneyCents -= o.fees();
            o.paidCash = o.fees();
            takeDemandGold(u, o.weightMg);
            o.spec.inventory -= o.amount;
            o.status = "PAID";
            data.addProperty("payCashBalance", o.paidCash);
            data.addProperty("payOnlineMoney", 0);
            data.addProperty("isThirdPay", false);
        } else {
            long cash = useBalance ? u.moneyCents : 0;
            data.addProperty("payCashBalance", cash);
            data.addProperty("payOnlineMoney", o.fees() - cash);
            data.addProperty("isThirdPay", true);
        }
        return Reply.ok(data);
    }

    /** WithDrawGoldOnLineOrderStatusDetail, read by field name. */
    private Reply statusDetail(Call call) {
        BullionOrder o = order(call.requireUser(), call.require("orderNo", "订单号不能为空"));
        JsonObject d = new JsonObject();
        d.addProperty("orderNo", o.orderNo);
        d.addProperty("orderType", ORDER_TYPE_BULLION);
        d.addProperty("subType", 1);
        d.addProperty("status", o.paid() ? 2 : 1);
        d.addProperty("statusStr", o.paid() ? "待发货" : "待支付");
        d.addProperty("orderTime", time(o.createdAt));
        d.addProperty("orderMoney", o.fees());
        d.addProperty("payMoney", o.paidCash);
        d.addProperty("balanceMoney", o.paidCash);
        d.addProperty("thirdPayMoney", 0);
        d.addProperty("orderGoldWeight", o.weightMg);
        JsonArray goods = new JsonArray();
        JsonObject g = new JsonObject();
        g.addProperty("number", o.amount);
        g.addProperty("standardName", o.spec.name);
        g.addProperty("goodName", o.spec.product.name);
        g.addProperty("weight", o.spec.weightMg);
        g.addProperty("picture", call.url("img/realgold-" + o.spec.product.id + ".png"));
        goods.add(g);
        d.add("detailsList", goods);
        JsonArray express = new JsonArray();
        JsonObject e = new JsonObject();
        e.addProperty("name", o.receiver == null ? "" : o.receiver);
        e.addProperty("mobile", o.receiverPhone == null ? "" : o.receiverPhone);
        e.addProperty("postcode", o.postCode == null ? "" : o.postCode);
        e.addProperty("address", o.address == null ? "" : o.address);
        e.addProperty("addressId", o.addressId == null ? "" : o.addressId);
        e.addProperty("expressType", "1");
        e.addProperty("expressTyppStr", "快递配送");
        express.add(e);
        d.add("expressList", express);
        JsonArray fees = new JsonArray();
        for (JsonElement f : fees(o)) {
            fees.add(f);
        }
        d.add("feeList", fees);
        d.add("invoiceList", new JsonArray());
        return Reply.ok(d);
    }
}
