package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Bank cards and their branches, top-up and withdrawal (BankManager, WalletManager.queryBankBranch,
 * DepositManager, WithdrawManager) and the invoice of an order (BillManager). A card is bound in two
 * steps: invokeBindBankcard checks the card and the holder and sends an SMS code to the bank's
 * phone, confirmBindBankcard checks that code. A top-up order is paid by the bound card through the
 * payment dialog's methods. A withdrawal is applied for, then confirmed with the payment password;
 * only then does the money leave the balance.
 */
public class BankArea implements Area {

    /** SMS purpose of the card binding code. */
    static final String SMS_BIND_CARD = "bindcard";
    /** Card number not served (unknown bank or malformed); AddBankCardActivity shows the msg. */
    static final String CARD_NOT_SUPPORTED = "2001";
    /** Card already bound to this account. */
    static final String CARD_ALREADY_BOUND = "2002";

    /** Withdrawal states as the history list colours them (WithdrawHistoryAdapter). */
    static final int WITHDRAW_PROCESSING = 1;

    /** Card number prefixes (BIN) of the banks the platform serves, by bank code. */
    static final Map<String, String> BINS = new LinkedHashMap<>();

    static {
        BINS.put("622202", "ICBC");
        BINS.put("622848", "ABC");
        BINS.put("621660", "BOC");
        BINS.put("621700", "CCB");
        BINS.put("622588", "CMB");
        BINS.put("622909", "CIB");
    }

    /** Cities by province id, each with its districts, where the served banks have branches. */
    static final Map<String, Map<String, String[]>> REGIONS = new LinkedHashMap<>();

    static {
        Map<String, String[]> beijing = new LinkedHashMap<>();
        beijing.put("110100", new String[]{"北京", "东城", "西城", "海淀", "朝阳"});
        REGIONS.put("110000", beijing);
        Map<String, String[]> shanghai = new LinkedHashMap<>();
        shanghai.put("310100", new String[]{"上海", "黄浦", "浦东", "徐汇"});
        REGIONS.put("310000", shanghai);
        Map<String, String[]> guangdong = new LinkedHashMap<>();
        guangdong.put("440100", new String[]{"广州", "天河", "越秀"});
        guangdong.put("440300", new String[]{"深圳", "福田", "南山"});
        REGIONS.put("440000", guangdong);
    }

    /** A binding waiting for its SMS code. */
    private static final class PendingBind {
        final String phone;
        final String cardNo;
        final Content.Bank bank;
        final String bankTelephone;

        PendingBind(String phone, String cardNo, Content.Bank bank, String bankTelephone) {
            this.phone = phone;
            this.cardNo = cardNo;
            this.bank = bank;
            this.bankTelephone = bankTelephone;
        }
    }

    private final Map<String, PendingBind> mPendingBinds = new HashMap<>();
    /** The card each withdrawal order pays out to. */
    private final Map<String, User.Card> mWithdrawCards = new HashMap<>();

    @Override
    public void register(BackendServer server) {
        server.query("account/bankcard/getBankList", false, this::getBankList);
        server.query("account/bankcard/getBankcardInfo", false, this::getBankcardInfo);
        server.query("account/bankcard/getBankcardList", true, this::getBankcardList);
        server.query("account/bankcard/invokeBindBankcard", true, this::invokeBindBankcard);
        server.query("account/bankcard/confirmBindBankcard", true, this::confirmBindBankcard);
        server.query("account/bankcard/unbindBankCard", true, this::unbindBankCard);
        server.query("account/recharge/createRechargeOrder", true, this::createRechargeOrder);
        server.query("account/withdraw/applyWithdraw", true, this::applyWithdraw);
        server.query("account/withdraw/confirmWithdraw", true, this::confirmWithdraw);
        server.query("account/withdraw/getWithdrawList", true, this::getWithdrawList);
        server.query("server/order/invoice/updateInvoice", true, this::updateInvoice);
        server.queryer("listbankbranch", false, this::listBankBranch);
        // The payment dialog's methods serve every kind of order; here they pay a top-up by card,
        // unless an area listed earlier already answers them.
        shared(server, "order/pay/comfirm", this::confirmPay);
        shared(server, "order/pay/thirdWay", this::payByCard);
        shared(server, "order/pay/isOrderPayment", this::isOrderPayment);
    }

    private static void shared(BackendServer server, String method, Handler handler) {
        try {
            server.query(method, true, handler);
        } catch (IllegalStateException alreadyServed) {
            // another area answers it
        }
    }

    // ------------------------------------------------------------------ cards

    /** The banks a card may belong to (SupportedBanksActivity). */
    private Reply getBankList(Call call) {
        JsonArray list = new JsonArray();
        for (Content.Bank b : call.state().banks) {
            JsonObject o = new JsonObject();
            o.addProperty("bankName", b.name);
            o.addProperty("bankCode", b.code);
            o.addProperty("iconUrl", iconUrl(call, b));
            o.addProperty("needDetail", "0");
            o.addProperty("bankLimitInfo", b.limitInfo());
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("bankList", list);
        return Reply.ok(data);
    }

    /** The bank of a card number, told by its first six digits. */
    private Reply getBankcardInfo(Call call) {
        String cardNo = call.require("bankCardNo", "请输入银行卡号");
        Content.Bank bank = bankOf(call.state(), cardNo);
        User u = call.user();
        if (u != null && findCard(u, cardNo) != null) {
            return Reply.fail(CARD_ALREADY_BOUND, "该银行卡已绑定");
        }
        JsonObject o = new JsonObject();
        o.addProperty("bankId", bank.id);
        o.addProperty("bankName", bank.name);
        o.addProperty("bankCode", bank.code);
        o.addProperty("iconUrl", iconUrl(call, bank));
        o.addProperty("needDetail", "0");
        JsonObject data = new JsonObject();
        data.add("bank", o);
        return Reply.ok(data);
    }

    /** BankCard list of the user, oldest first (DepositActivity pays with the first). */
    private Reply getBankcardList(Call call) {
        User u = call.requireUser();
        JsonArray list = new JsonArray();
        for (User.Card c : u.cards) {
            Content.Bank bank = call.state().bank(c.bankCode);
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("bankId", c.bankId);
            o.addProperty("bankCode", c.bankCode);
            o.addProperty("bankName", c.bankName);
            o.addProperty("bankCardNo", c.cardNo);
            o.addProperty("mobilePhone", c.reservedPhone);
            o.addProperty("needBranchInfo", false);
            o.addProperty("needDetail", "0");
            // 1: bound with the payment channel; 0 would ask the user to bind again
            o.addProperty("thirdBindStatus", 1);
            if (bank != null) {
                o.addProperty("iconUrl", iconUrl(call, bank));
                o.addProperty("limitInfo", bank.limitInfo());
                o.addProperty("bankLimitInfo", bank.limitInfo());
                o.addProperty("bankSingleMaxLimit", bank.singleLimit);
            }
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("cardList", list);
        return Reply.ok(data);
    }

    /**
     * First binding step: the holder must be the verified owner of the account and the card a
     * served one not yet bound; the code goes to the phone the bank keeps for the card.
     */
    private Reply invokeBindBankcard(Call call) {
        User u = call.requireUser();
        String bankTelephone = call.require("bankTelephone", "请输入银行预留手机号");
        String cardNo = call.require("bankCardNo", "请输入银行卡号");
        if (!u.isVerified()) {
            return Reply.fail(Codes.DATA_ILLEGAL, "请先完成实名认证");
        }
        // getRealInfo hands the app the masked holder, which the app sends back unchanged
        String idNumber = call.param("idNumber", "");
        String realName = call.param("realName", "");
        if (!(u.idCardNo.equalsIgnoreCase(idNumber) || UserArea.maskIdCard(u.idCardNo).equals(idNumber))
                || !(u.realName.equals(realName) || UserArea.maskName(u.realName).equals(realName))) {
            return Reply.fail(Codes.DATA_ILLEGAL, "持卡人信息与实名认证信息不一致");
        }
        if (!bankTelephone.matches("1\\d{10}")) {
            return Reply.fail(Codes.DATA_ILLEGAL, "请输入正确的银行预留手机号");
        }
        Content.Bank bank = bankOf(call.state(), cardNo);
        if (findCard(u, cardNo) != null) {
            return Reply.fail(CARD_ALREADY_BOUND, "该银行卡已绑定");
        }
        String waterNo = call.state().nextId("BW");
        mPendingBinds.put(waterNo, new PendingBind(u.phone, cardNo, bank, bankTelephone));
        call.state().sendSms(bankTelephone, SMS_BIND_CARD, false);
        JsonObject data = new JsonObject();
        data.addProperty("bindWaterNo", waterNo);
        return Reply.ok("验证码已发送", data);
    }

    /** Second binding step: the code sent for this binding makes the card the user's. */
    private Reply confirmBindBankcard(Call call) {
        User u = call.requireUser();
        String cardNo = call.require("bankCardNo", "请输入银行卡号");
        String code = call.require("authCode", "请输入短信验证码");
        PendingBind pending = mPendingBinds.get(call.param("bindWaterNo", ""));
        if (pending == null || !pending.phone.equals(u.phone) || !pending.cardNo.equals(cardNo)) {
            return Reply.fail(Codes.DATA_ILLEGAL, "请先获取验证码");
        }
        String wrong = call.state().checkSms(pending.bankTelephone, SMS_BIND_CARD, code);
        if (wrong != null) {
            return Reply.fail(Codes.DATA_ILLEGAL, wrong);
        }
        mPendingBinds.remove(call.param("bindWaterNo"));
        if (findCard(u, cardNo) == null) {
            u.cards.add(new User.Card(call.state().nextId("C"), pending.bank.id, pending.bank.code,
                    pending.bank.name, cardNo, pending.bankTelephone, call.now()));
        }
        return Reply.ok("成功绑定银行卡", null);
    }

    /**
     * The branches of a bank in a city (BankBranchActivity): its city branch and one sub-branch per
     * district, those whose name holds "branchName" when it is given.
     */
    private Reply listBankBranch(Call call) {
        Content.Bank bank = call.state().bank(call.param("bankId", ""));
        if (bank == null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "请选择开户银行");
        }
        Map<String, String[]> cities = REGIONS.get(call.param("provinceId", ""));
        String[] city = cities == null ? null : cities.get(call.param("cityId", ""));
        String filter = call.param("branchName", "");
        int max = call.intParam("max", 1000);
        JsonArray list = new JsonArray();
        if (city != null) {
            for (int i = 0; i < city.length && list.size() < max; i++) {
                String name = bank.name + city[0] + (i == 0 ? "分行营业部" : city[i] + "支行");
                if (name.contains(filter)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", bank.id + "-" + call.param("cityId") + "-" + i);
                    o.addProperty("name", name);
                    list.add(o);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("branchList", list);
        return Reply.ok(data);
    }

    /** MyBanksActivity sends the card's id under "bankCardNo"; the number is accepted too. */
    private Reply unbindBankCard(Call call) {
        User u = call.requireUser();
        User.Card card = findCard(u, call.require("bankCardNo", "请选择银行卡"));
        if (card == null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "该银行卡未绑定");
        }
        for (User.Order o : u.orders) {
            if ("WITHDRAW".equals(o.type) && "PROCESSING".equals(o.status) && mWithdrawCards.get(o.orderNo) == card) {
                return Reply.fail(Codes.DATA_ILLEGAL, "该银行卡有处理中的提现，暂不能解绑");
            }
        }
        u.cards.remove(card);
        return Reply.ok("解绑成功", null);
    }

    // ------------------------------------------------------------------ top-up

    /** A top-up order for the amount (fen), paid afterwards with the bound card. */
    private Reply createRechargeOrder(Call call) {
        User u = call.requireUser();
        long money = call.longParam("money", 0);
        if (money <= 0) {
            return Reply.fail(Codes.DATA_ILLEGAL, "充值金额至少0.01元");
        }
        if (u.cards.isEmpty()) {
            return Reply.fail(Codes.BIND_ACCOUNT_BANK, "请先绑定银行卡");
        }
        Content.Bank bank = call.state().bank(u.cards.get(0).bankCode);
        if (bank != null && money > bank.singleLimit) {
            return Reply.fail(Codes.DATA_ILLEGAL, "超过银行卡单笔限额");
        }
        User.Order o = new User.Order(call.state().nextId("CZ"), "RECHARGE", call.now());
        o.status = "UNPAID";
        o.moneyCents = money;
        u.orders.add(o);
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", o.orderNo);
        return Reply.ok(data);
    }

    /** Password step of PasswordDialogNew: a top-up is paid wholly online, by the bound card. */
    private Reply confirmPay(Call call) {
        User u = call.requireUser();
        User.Order o = unpaidRecharge(u, call.require("orderNo", "订单号不能为空"));
        checkPayPassword(u, call.param("password", ""));
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", o.orderNo);
        data.addProperty("payCashBalance", 0);
        data.addProperty("payDiscountMoney", 0);
        data.addProperty("payOnlineMoney", o.moneyCents);
        data.addProperty("isThirdPay", true);
        return Reply.ok(data);
    }

    /** The card pays the top-up at once: the money reaches the balance, no SMS step needed. */
    private Reply payByCard(Call call) {
        User u = call.requireUser();
        User.Order o = unpaidRecharge(u, call.require("orderNo", "订单号不能为空"));
        if (findCard(u, call.param("bankCardNo", "")) == null) {
            return Reply.fail(Codes.BIND_ACCOUNT_BANK, "请先绑定银行卡");
        }
        checkPayPassword(u, call.param("password", ""));
        o.status = "PAID";
        u.moneyCents += o.moneyCents;
        JsonObject data = new JsonObject();
        data.addProperty("needAuthCode", false);
        data.addProperty("payOnlineMoney", o.moneyCents);
        return Reply.ok(data);
    }

    /** TimerJobHandler polls this: 3 paid; anything else keeps it waiting. */
    private Reply isOrderPayment(Call call) {
        User u = call.requireUser();
        User.Order o = findOrder(u, call.require("orderNo", "订单号不能为空"), null);
        if (o == null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "订单不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("status", "PAID".equals(o.status) ? 3 : 1);
        data.addProperty("message", "PAID".equals(o.status) ? "支付成功" : "支付处理中");
        return Reply.ok(data);
    }

    private static User.Order unpaidRecharge(User u, String orderNo) {
        User.Order o = findOrder(u, orderNo, "RECHARGE");
        if (o == null || !"UNPAID".equals(o.status)) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, "订单不存在或已支付");
        }
        return o;
    }

    private static void checkPayPassword(User u, String password) {
        if (!u.hasPayPassword() || !u.payPassword.equals(password)) {
            throw new Reply.Failure(Codes.PASSWORD_ERROR, "支付密码错误，请重新输入");
        }
    }

    // ------------------------------------------------------------------ withdrawal

    /** Checks the amount against the balance and the card; the order waits for the password. */
    private Reply applyWithdraw(Call call) {
        User u = call.requireUser();
        long money = call.longParam("money", 0);
        User.Card card = findCard(u, call.require("bankCardNo", "请选择银行卡"));
        if (card == null) {
            return Reply.fail(Codes.BIND_ACCOUNT_BANK, "请先绑定银行卡");
        }
        if (money <= 0) {
            return Reply.fail(Codes.DATA_ILLEGAL, "请输入正确的提现金额");
        }
        if (money > u.moneyCents) {
            return Reply.fail(Codes.DATA_ILLEGAL, "可用余额不足");
        }
        long fee = 0;
        User.Order o = new User.Order(call.state().nextId("TX"), "WITHDRAW", call.now());
        o.status = "APPLIED";
        o.moneyCents = money;
        u.orders.add(o);
        mWithdrawCards.put(o.orderNo, card);
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", o.orderNo);
        data.addProperty("withdrawMoney", String.valueOf(money));
        data.addProperty("withdrawFee", String.valueOf(fee));
        data.addProperty("withdrawRealityMoney", String.valueOf(money - fee));
        data.addProperty("estimateWithdrawDate", day(call.now() + BackendState.DAY));
        return Reply.ok(data);
    }

    /** The payment password releases the withdrawal: the money leaves the balance. */
    private Reply confirmWithdraw(Call call) {
        User u = call.requireUser();
        User.Order o = findOrder(u, call.require("orderNo", "订单号不能为空"), "WITHDRAW");
        if (o == null || !"APPLIED".equals(o.status)) {
            return Reply.fail(Codes.DATA_ILLEGAL, "订单不存在或已处理");
        }
        checkPayPassword(u, call.param("password", ""));
        if (o.moneyCents > u.moneyCents) {
            return Reply.fail(Codes.DATA_ILLEGAL, "可用余额不足");
        }
        u.moneyCents -= o.moneyCents;
        o.status = "PROCESSING";
        return Reply.ok("提现申请已提交", null);
    }

    /** Confirmed withdrawals, newest first, from "start" for "size" entries. */
    private Reply getWithdrawList(Call call) {
        User u = call.requireUser();
        int start = Math.max(0, call.intParam("start", 0));
        int size = Math.max(1, call.intParam("size", 15));
        List<User.Order> list = new ArrayList<>();
        for (int i = u.orders.size() - 1; i >= 0; i--) {
            User.Order o = u.orders.get(i);
            if ("WITHDRAW".equals(o.type) && !"APPLIED".equals(o.status)) {
                list.add(o);
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < list.size() && i < start + size; i++) {
            User.Order o = list.get(i);
            User.Card card = mWithdrawCards.get(o.orderNo);
            JsonObject item = new JsonObject();
            item.addProperty("id", o.orderNo);
            item.addProperty("orderNo", o.orderNo);
            item.addProperty("bankCardNo", card == null ? "" : card.maskedNo());
            item.addProperty("bankName", card == null ? "" : card.bankName);
            item.addProperty("status", WITHDRAW_PROCESSING);
            item.addProperty("statusStr", "处理中");
            item.addProperty("withdrawFee", 0);
            item.addProperty("withdrawMoney", o.moneyCents);
            item.addProperty("withdrawTime", time(o.createdAt));
            page.add(item);
        }
        JsonObject data = new JsonObject();
        data.add("orderList", page);
        data.addProperty("total", list.size());
        return Reply.ok(data);
    }

    // ------------------------------------------------------------------ invoice

    /** The invoice wish of one of the user's orders: type, title and where to send it. */
    private Reply updateInvoice(Call call) {
        User u = call.requireUser();
        String orderNo = call.require("orderNo", "订单号不能为空");
        User.Order o = findOrder(u, orderNo, null);
        if (o == null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "订单不存在");
        }
        o.invoiceType = call.require("invoiceType", "请选择发票类型");
        o.invoiceText = call.param("invoiceText", "");
        o.invoiceAddressId = call.param("addressId");
        return Reply.ok("提交成功", null);
    }

    // ------------------------------------------------------------------ helpers

    /** The served bank of a card number; a malformed or unknown number answers CARD_NOT_SUPPORTED. */
    static Content.Bank bankOf(BackendState state, String cardNo) {
        if (!cardNo.matches("\\d{16,19}")) {
            throw new Reply.Failure(CARD_NOT_SUPPORTED, "请输入正确的银行卡号");
        }
        String code = BINS.get(cardNo.substring(0, 6));
        Content.Bank bank = code == null ? null : state.bank(code);
        if (bank == null) {
            throw new Reply.Failure(CARD_NOT_SUPPORTED, "暂不支持该银行卡，请查看支持的银行");
        }
        return bank;
    }

    static User.Card findCard(User u, String idOrNo) {
        for (User.Card c : u.cards) {
            if (c.id.equals(idOrNo) || c.cardNo.equals(idOrNo)) {
                return c;
            }
        }
        return null;
    }

    static User.Order findOrder(User u, String orderNo, String type) {
        for (User.Order o : u.orders) {
            if (o.orderNo.equals(orderNo) && (type == null || type.equals(o.type))) {
                return o;
            }
        }
        return null;
    }

    private static String iconUrl(Call call, Content.Bank bank) {
        return call.url("img/bank-" + bank.code + ".png?w=80&h=80");
    }

    private static String day(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    private static String time(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    private static String format(String pattern, long millis) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(millis));
    }
}
