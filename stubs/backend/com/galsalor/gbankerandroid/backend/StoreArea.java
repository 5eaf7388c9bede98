package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The gold shops (BullionWithdrawManager's store list and detail) and what is done there: booking
 * a visit to store gold and confirming what the clerk weighed in (StoreGoldManager), and taking
 * bars out, shown to the clerk by a temporary code (getTempCode, getBullionWithCache).
 *
 * The clerk's side has no app: a test plays it through weighIn / prepareWithdrawal.
 */
public class StoreArea implements Area {

    /**
     * What a shop does, as bits: 1 takes gold in (存金), 2 hands bars out (提金); the list is asked
     * for one of them ("openBusiness" 1 or 2). A shop's own openBusiness code in the answers is
     * 1 both, 2 storing only, 3 withdrawal only (StoreListItem).
     */
    static final int DEPOSIT = 1;
    static final int EXTRACT = 2;

    static final String[] GOLD_WEIGHTS = {"10克以下", "10-50克", "50-100克", "100克以上"};
    static final String[] GOLD_SOURCES = {"品牌金店购买", "银行购买", "黄金钱包提金", "其他"};

    /** A shop. */
    public static class Store {
        public final String id;
        public final String name;
        public final String region;
        public final String address;
        public final String phone;
        public final String loc;
        public final int openBusiness;

        Store(String id, String name, String region, String address, String phone, String loc,
                int openBusiness) {
            this.id = id;
            this.name = name;
            this.region = region;
            this.address = address;
            this.phone = phone;
            this.loc = loc;
            this.openBusiness = openBusiness;
        }
    }

    /** The shops, in list order. */
    public static final List<Store> STORES = Arrays.asList(
            new Store("ST1", "黄金钱包杭州旗舰店", "杭州", "杭州市西湖区文三路100号", "0571-88880001",
                    "120.130,30.280", DEPOSIT | EXTRACT),
            new Store("ST2", "黄金钱包上海南京路店", "上海", "上海市黄浦区南京东路200号", "021-66660002",
                    "121.480,31.236", DEPOSIT | EXTRACT),
            new Store("ST3", "黄金钱包深圳福田店", "深圳", "深圳市福田区深南大道3000号", "0755-83330003",
                    "114.060,22.540", EXTRACT));

    /** A booked visit to store gold. */
    public static class Booking extends User.Order {
        public Store store;
        public String contactMobile;
        public String goldWeight;
        public String goldSource;
        public String bookDate;

        Booking(String orderNo, long createdAt) {
            super(orderNo, "BOOK_STORE_GOLD", createdAt);
        }
    }

    /** What the clerk weighed in for a user: gold to become demand gold once the user confirms. */
    public static class Receipt extends User.Order {
        public Store store;
        public String goldTypeName;
        public long goldMg;
        public int lossRateBp;

        Receipt(String orderNo, long createdAt) {
            super(orderNo, "STORE_GOLD", createdAt);
        }

        long creditedMg() {
            return goldMg - goldMg * lossRateBp / 10_000;
        }
    }

    static int code(Store s) {
        return s.openBusiness == (DEPOSIT | EXTRACT) ? 1 : s.openBusiness == DEPOSIT ? 2 : 3;
    }

    static Store store(String id) {
        for (Store s : STORES) {
            if (s.id.equals(id)) {
                return s;
            }
        }
        return null;
    }

    @Override
    public void register(BackendServer server) {
        server.query("server/info/getStoreInfoList", false, this::list);
        server.query("server/info/getStoreRegionRuleList", false, this::regionRules);
        server.query("server/info/getStoreDetail", false, this::detail);
        server.query("server/business/getStoreGoldReserveInfo", true, this::reserveInfo);
        server.query("server/business/insertBookStoreGoldOrder", true, this::book);
        server.query("server/order/deal/getReceiptWithCache", true, this::waitingReceipt);
        server.query("server/order/serch/getReceiptGoldDetaill", true, this::receiptDetail);
        server.query("server/order/deal/confirmReceiptGold", true, this::confirmReceipt);
        server.query("user/base/getTempCode", true, this::tempCode);
        server.query("server/order/serch/getBullionWithCache", true, this::waitingWithdrawal);
        server.query("server/order/deal/cancelBullion", true, this::cancelWithdrawal);
        server.query("order/bullion/confirmFetchBullion", true, this::confirmFetch);
    }

    /** Shops doing openBusiness (1 or 2), of one region or all ("-1"), grouped by region. */
    private Reply list(Call call) {
        if (!call.state().realGold.shopsOpen) {
            return Reply.fail(Codes.FUNCTION_NOT_OPEN, "该功能暂未开放");
        }
        int business = call.intParam("openBusiness", DEPOSIT);
        String region = call.param("searchRegion", "-1");
        JsonArray regions = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (Store s : STORES) {
            if (!seen.contains(s.region)) {
                seen.add(s.region);
            }
        }
        for (String r : seen) {
            if (!"-1".equals(region) && !region.equals(r)) {
                continue;
            }
            JsonArray stores = new JsonArray();
            for (Store s : STORES) {
                if (s.region.equals(r) && (s.openBusiness & business) != 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s.id);
                    o.addProperty("name", s.name);
                    o.addProperty("openBusiness", code(s));
                    o.addProperty("address", s.address);
                    o.addProperty("storeImg", call.url("img/store-" + s.id + ".png"));
                    stores.add(o);
                }
            }
            if (stores.size() > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("region", r);
                o.add("storeList", stores);
                regions.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("regionList", regions);
        return Reply.ok(data);
    }

    private Reply regionRules(Call call) {
        JsonArray rules = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("ruleKey", "-1");
        all.addProperty("ruleValue", "全部");
        rules.add(all);
        List<String> seen = new ArrayList<>();
        for (Store s : STORES) {
            if (!seen.contains(s.region)) {
                seen.add(s.region);
                JsonObject o = new JsonObject();
                o.addProperty("ruleKey", s.region);
                o.addProperty("ruleValue", s.region);
                rules.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("ruleList", rules);
        return Reply.ok(data);
    }

    private Reply detail(Call call) {
        Store s = store(call.param("storeId"));
        if (s == null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "门店不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("storeName", s.name);
        o.addProperty("storeAddr", s.address);
        o.addProperty("storePhone", s.phone);
        o.addProperty("storeLoc", s.loc);
        o.addProperty("region", s.region);
        o.addProperty("openBusiness", code(s));
        o.addProperty("extractPolicy", (s.openBusiness & EXTRACT) != 0
                ? "<p>凭提金码到店提取实物金条，每克加工费" + Ledger.yuan(RealGoldArea.PROCESS_FEE_PER_G)
                + "元，由账户流动金抵扣黄金。</p>" : "<p>本店暂不办理提金。</p>");
        o.addProperty("depositPolicy", (s.openBusiness & DEPOSIT) != 0
                ? "<p>预约后携带黄金及身份证到店，经检测称重后按实际克重（扣除损耗）存入流动金。</p>"
                : "<p>本店暂不办理存金。</p>");
        return Reply.ok(o);
    }

    /** The next three days, morning and afternoon, in China time. */
    static List<String> bookDates(long now) {
        LocalDate today = Instant.ofEpochMilli(now).atZone(GoldPrice.ZONE).toLocalDate();
        List<String> dates = new ArrayList<>();
        for (int d = 1; d <= 3; d++) {
            dates.add(today.plusDays(d) + " 上午");
            dates.add(today.plusDays(d) + " 下午");
        }
        return dates;
    }

    private static void requireVerified(User u) {
        if (!u.isVerified()) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, "请先完成实名认证");
        }
    }

    private Reply reserveInfo(Call call) {
        User u = call.requireUser();
        requireVerified(u);
        JsonObject o = new JsonObject();
        o.addProperty("contactMobile", u.phone);
        o.addProperty("telephone", u.phone);
        o.addProperty("realName", u.realName);
        String id = u.idCardNo == null ? "" : u.idCardNo;
        o.addProperty("idNumber", id.length() > 8
                ? id.substring(0, 4) + "**********" + id.substring(id.length() - 4) : id);
        o.add("goldWeigtList", strings(Arrays.asList(GOLD_WEIGHTS)));
        o.add("goldSourceList", strings(Arrays.asList(GOLD_SOURCES)));
        o.add("dateTimeList", strings(bookDates(call.now())));
        JsonObject regions = new JsonObject();
        for (Store s : STORES) {
            if ((s.openBusiness & DEPOSIT) == 0) {
                continue;
            }
            if (!regions.has(s.region)) {
                regions.add(s.region, new JsonArray());
            }
            JsonObject st = new JsonObject();
            st.addProperty("id", s.id);
            st.addProperty("name", s.name);
            regions.getAsJsonArray(s.region).add(st);
        }
        o.add("regionList", regions);
        return Reply.ok(o);
    }

    private static JsonArray strings(List<String> list) {
        JsonArray arr = new JsonArray();
        for (String s : list) {
            arr.add(s);
        }
        return arr;
    }

    private Reply book(Call call) {
        User u = call.requireUser();
        requireVerified(u);
        Store s = store(call.param("storeId"));
        if (s == null || (s.openBusiness & DEPOSIT) == 0) {
            return Reply.fail(Codes.DATA_ILLEGAL, "该门店暂不办理存金");
        }
        String mobile = call.require("contactMobile", "请输入联系电话");
        if (!mobile.matches("1\\d{10}")) {
            return Reply.fail(Codes.DATA_ILLEGAL, "联系电话格式不正确");
        }
        String weight = call.require("goldWeight", "请选择预计克重");
        String source = call.require("goldSource", "请选择黄金来源");
        String date = call.require("bookDate", "请选择预约时间");
        if (!Arrays.asList(GOLD_WEIGHTS).contains(weight) || !Arrays.asList(GOLD_SOURCES).contains(source)) {
            return Reply.fail(Codes.DATA_ILLEGAL, "参数格式不正确");
        }
        if (!bookDates(call.now()).contains(date)) {
            return Reply.fail(Codes.DATA_ILLEGAL, "该预约时间不可选，请重新选择");
        }
        Booking b = new Booking(call.state().nextId("SG"), call.now());
        b.status = "BOOKED";
        b.store = s;
        b.contactMobile = mobile;
        b.goldWeight = weight;
        b.goldSource = source;
        b.bookDate = date;
        u.orders.add(b);
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", b.orderNo);
        o.addProperty("bookDate", date);
        o.addProperty("storeName", s.name);
        o.addProperty("storeAddress", s.address);
        o.addProperty("storePhone", s.phone);
        o.addProperty("storeLoc", s.loc);
        return Reply.ok(o);
    }

    /** The clerk weighs in a user's gold at a shop; the user then confirms it in the app. */
    public static String weighIn(BackendState state, String phone, String storeId, String goldTypeName,
            long goldMg, int lossRateBp) {
        synchronized (state) {
            Receipt r = new Receipt(state.nextId("SR"), state.now());
            r.status = "WAIT_CONFIRM";
            r.store = store(storeId);
            r.goldTypeName = goldTypeName;
            r.goldMg = goldMg;
            r.lossRateBp = lossRateBp;
            r.weightMg = r.creditedMg();
            r.depositType = Product.DEMAND_GOLD;
            state.findUser(phone).orders.add(r);
            return r.orderNo;
        }
    }

    private static <T extends User.Order> T waiting(User u, Class<T> kind, String status) {
        T found = null;
        for (User.Order o : u.orders) {
            if (kind.isInstance(o) && status.equals(o.status)) {
                found = kind.cast(o);
            }
        }
        return found;
    }

    private static <T extends User.Order> T order(User u, Class<T> kind, String orderNo) {
        for (User.Order o : u.orders) {
            if (kind.isInstance(o) && o.orderNo.equals(orderNo)) {
                return kind.cast(o);
            }
        }
        throw new Reply.Failure(Codes.DATA_ILLEGAL, "订单不存在");
    }

    /** {"orderNo": ...} of the newest receipt waiting for the user, or nothing. */
    private Reply waitingReceipt(Call call) {
        Receipt r = waiting(call.requireUser(), Receipt.class, "WAIT_CONFIRM");
        JsonObject o = new JsonObject();
        if (r != null) {
            o.addProperty("orderNo", r.orderNo);
        }
        return Reply.ok(o);
    }

    private Reply receiptDetail(Call call) {
        Receipt r = order(call.requireUser(), Receipt.class, call.require("orderNo", "订单号不能为空"));
        com.galsalor.gbankerandroid.backend.Product demand = call.state().product(Product.DEMAND_GOLD);
        JsonObject d = new JsonObject();
        d.addProperty("id", r.orderNo);
        d.addProperty("orderNo", r.orderNo);
        d.addProperty("date", RealGoldArea.time(r.createdAt));
        d.addProperty("goldWeight", r.goldMg);
        d.addProperty("beGoldWeight", r.creditedMg());
        d.addProperty("rate", demand == null ? 0 : demand.rateBp);
        d.addProperty("number", r.store == null ? "" : r.store.name);
        d.addProperty("depositType", r.depositType);
        d.addProperty("depositName", demand == null ? "随存随取金" : demand.name);
        d.addProperty("status", "WAIT_CONFIRM".equals(r.status) ? 0 : 1);
        JsonArray items = new JsonArray();
        JsonObject item = new JsonObject();
        item.addProperty("goldTypeName", r.goldTypeName);
        item.addProperty("goldWeight", r.goldMg);
        item.addProperty("lossRate", r.lossRateBp);
        item.addProperty("beGoldWeight", r.creditedMg());
        items.add(item);
        d.add("detailList", items);
        JsonObject data = new JsonObject();
        data.add("orderDetail", d);
        return Reply.ok(data);
    }

    /** The user confirms with the payment password; the weighed gold becomes demand gold. */
    private Reply confirmReceipt(Call call) {
        User u = call.requireUser();
        Receipt r = order(u, Receipt.class, call.require("orderNo", "订单号不能为空"));
        if (!"WAIT_CONFIRM".equals(r.status)) {
            return Reply.fail(Codes.DATA_ILLEGAL, "该存金单已确认");
        }
        String password = call.require("password", "请输入交易密码");
        if (!u.hasPayPassword() || !u.payPassword.equals(password)) {
            return Reply.fail(Codes.PASSWORD_ERROR, "交易密码错误，请重新输入");
        }
        long now = call.now();
        com.galsalor.gbankerandroid.backend.Product demand = call.state().product(Product.DEMAND_GOLD);
        u.holdings.add(new User.Holding(call.state().nextId("H"), Product.DEMAND_GOLD, User.Kind.GOLD,
                r.creditedMg(), demand == null ? 0 : demand.rateBp, now, 0,
                GoldPrice.valueOf(r.creditedMg(), GoldPrice.at(now))));
        r.status = "SUCCESS";
        return Reply.ok("确认成功", null);
    }

    /** A code the clerk scans to find the user; it changes every ten minutes. */
    private Reply tempCode(Call call) {
        User u = call.requireUser();
        long slot = call.now() / (10 * BackendState.MINUTE);
        long h = 17;
        String seed = u.phone + ":" + slot;
        for (int i = 0; i < seed.length(); i++) {
            h = h * 31 + seed.charAt(i);
        }
        JsonObject o = new JsonObject();
        o.addProperty("tempCode", String.valueOf(10_000_000 + Math.floorMod(h, 90_000_000L)));
        o.addProperty("publicKey", u.inviteCode);
        return Reply.ok(o);
    }

    /** The clerk prepares bars at a shop for a user, who then pays the fees in the app. */
    public static String prepareWithdrawal(BackendState state, String phone, String storeId,
            String specId, int amount) {
        synchronized (state) {
            User u = state.findUser(phone);
            RealGoldArea.BullionOrder o = RealGoldArea.newOrder(state, u, state.realGold.specs.get(specId),
                    amount);
            o.store = store(storeId);
            // Taken away at the shop: nothing to send.
            o.transportFee = 0;
            o.moneyCents = o.fees();
            return o.orderNo;
        }
    }

    private Reply waitingWithdrawal(Call call) {
        RealGoldArea.BullionOrder o = waiting(call.requireUser(), RealGoldArea.BullionOrder.class, "UNPAID");
        JsonObject data = new JsonObject();
        if (o != null && o.store != null) {
            data.addProperty("orderNo", o.orderNo);
        }
        return Reply.ok(data);
    }

    private Reply cancelWithdrawal(Call call) {
        RealGoldArea.BullionOrder o = RealGoldArea.order(call.requireUser(), call.require("orderNo", "订单号不能为空"));
        if (!"UNPAID".equals(o.status)) {
            return Reply.fail(Codes.DATA_ILLEGAL, "订单已支付，无法取消");
        }
        o.status = "CANCELLED";
        return Reply.ok("订单取消成功", null);
    }

    /** The user confirms having received the bars of a paid order. */
    private Reply confirmFetch(Call call) {
        RealGoldArea.BullionOrder o = RealGoldArea.order(call.requireUser(), call.require("orderNo", "订单号不能为空"));
        if (!o.paid()) {
            return Reply.fail(Codes.DATA_ILLEGAL, "订单未支付");
        }
        o.status = "FETCHED";
        return Reply.ok("提金成功", null);
    }
}
