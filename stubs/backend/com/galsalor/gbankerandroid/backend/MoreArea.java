package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Vouchers, gifts, invites, the user code, the user's messages and the feedback box
 * (DeductibleManager, MyGiftManager, UserManager's invite calls, MyUserCodeManager,
 * NoticeManager, FeedbackManager).
 */
public class MoreArea implements Area {

    /** What this area keeps beyond the users: the voucher codes on offer and what users sent. */
    public static class Stock {
        /** Voucher codes a user may exchange once each. */
        public final Map<String, User.Coupon> redeemCodes = new LinkedHashMap<>();
        /** "phone|code" of the codes already exchanged. */
        public final Set<String> redeemed = new HashSet<>();
        /** "phone: text" of the feedback received. */
        public final List<String> feedback = new ArrayList<>();
        /** "phone: kind: text" of the comments sent from the web pages. */
        public final List<String> comments = new ArrayList<>();

        public Stock() {
            // the template's expiresAt is a lifetime in milliseconds, counted from the exchange
            redeemCodes.put("GOLD2026", new User.Coupon("GOLD2026", "1", "兑换买金抵扣券", 800,
                    30L * 24 * 3600 * 1000));
        }
    }

    @Override
    public void register(BackendServer server) {
        server.query("deductible/info/getMyDeductibleList", true, this::getMyDeductibleList);
        server.query("deductible/info/getDeductibleCount", true, this::getDeductibleCount);
        server.query("deductible/info/exchangeDeductible", true, this::exchangeDeductible);
        server.query("server/gift/getUserGiftDetails", true, this::getUserGiftDetails);
        server.query("server/gift/updateGiftExchange", true, this::updateGiftExchange);
        server.query("user/invite/queryInvite", true, this::queryInvite);
        server.query("user/invite/insertInvite", true, this::insertInvite);
        server.query("user/invite/shareWithFriends", true, this::shareWithFriends);
        server.query("user/invite/getUserExpeInviteInfo", true, this::getUserExpeInviteInfo);
        server.query("user/information/getUserInformationList", true, this::getUserInformationList);
        server.query("user/information/getUserInformationDetail", true, this::getUserInformationDetail);
        server.query("user/information/readInformation", true, this::readInformation);
        server.query("user/information/readAllInformation", true, this::readAllInformation);
        server.query("server/userInfo/insertFeedback", true, this::insertFeedback);
        server.query("comment/issueComment", true, this::comment);
        server.query("comment/replyComment", true, this::comment);
        server.query("comment/reportComment", true, this::comment);
        server.get("download", this::download);
        // the help pages the app opens on fixed hosts (FAQActivity, MediaReportActivity,
        // CustomerServiceFragment, MineFragment), when the base URL setting points them here
        server.get("app/faq", (srv, rest, q) -> helpPage("常见问题",
                "如何买金？|如何提现？|黄金存在哪里？"));
        server.get("static/html/app/news/index.html", (srv, rest, q) -> helpPage("媒体报道",
                "黄金钱包获评年度互联网金融创新产品|黄金钱包用户突破千万"));
        server.get("static/html/app/faq/find.html", (srv, rest, q) -> helpPage("发现",
                "常见问题|联系客服|金价周报"));
        server.get("static/html/app/faq/index.html", (srv, rest, q) -> helpPage("帮助与反馈",
                "账户与安全|买金与卖金|提金与存金|意见反馈"));
    }

    private static BackendServer.GetReply helpPage(String title, String items) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(title).append("</title></head><body><h1>").append(title).append("</h1><ul>");
        for (String item : items.split("\\|")) {
            sb.append("<li>").append(item).append("</li>");
        }
        return BackendServer.GetReply.html(sb.append("</ul></body></html>").toString());
    }

    // ------------------------------------------------------------------ downloads

    /**
     * download/gbanker-<newest version>.apk, the package the update check links to, and
     * download/patch-<app version>-<patch version>.apatch, a hot-fix patch for a published
     * version; anything else is 404.
     */
    private BackendServer.GetReply download(BackendServer server, String rest, Map<String, String> q) {
        Content.AppVersion latest = server.getState().appVersion;
        String body = null;
        if (rest.equals("gbanker-" + latest.version + ".apk")) {
            body = "GBANKER APK " + latest.version + "\n" + latest.note;
        } else if (rest.startsWith("patch-") && rest.endsWith(".apatch")) {
            String[] v = rest.substring(6, rest.length() - 7).split("-");
            if (v.length == 2 && ContentArea.compareVersions(v[0], latest.version) <= 0) {
                body = "GBANKER PATCH " + v[0] + " " + v[1];
            }
        }
        if (body == null) {
            return null;
        }
        return new BackendServer.GetReply(200, "application/octet-stream",
                body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ vouchers

    /** "1" usable, "2" used, "3" expired, as MyDeductibleActivity groups them. */
    static String couponStatus(User.Coupon c, long now) {
        return c.used ? "2" : now < c.expiresAt ? "1" : "3";
    }

    private static JsonObject couponJson(User.Coupon c, long now) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("startTime", TradeArea.day(c.expiresAt - 30L * 24 * 3600 * 1000));
        o.addProperty("endTime", TradeArea.day(c.expiresAt));
        boolean rate = "3".equals(c.type);
        o.addProperty("discountMoney", rate ? 0 : c.value);
        o.addProperty("changeRate", rate ? c.value : 0);
        o.addProperty("deductibleType", c.type);
        o.addProperty("deductibleTypeStr", c.name);
        String status = couponStatus(c, now);
        o.addProperty("status", status);
        o.addProperty("statusStr", "1".equals(status) ? "未使用" : "2".equals(status) ? "已使用" : "已过期");
        o.addProperty("useExplain", useExplain(c));
        o.addProperty("startWeight", 0);
        o.addProperty("useLimit", "1".equals(c.type) ? "限买金" : "2".equals(c.type) ? "限提金" : rate ? "限稳赢金" : "");
        o.addProperty("source", c.name.startsWith("兑换") ? "兑换码" : "平台赠送");
        return o;
    }

    /**
     * What a voucher does, by its type (AppConsts.Deductible): money off a gold purchase (the
     * order pays the rest, TradeArea), money off the fees of a gold withdrawal, or a rate added
     * to a term gold deposit.
     */
    static String useExplain(User.Coupon c) {
        switch (c.type) {
            case "1":
                return "买金时抵扣" + Ledger.yuan(c.value) + "元";
            case "2":
                return "提取实物金时抵扣" + Ledger.yuan(c.value) + "元费用";
            case "3":
                return "转入稳赢金时年化收益率+" + Product.rateText((int) c.value) + "%";
            default:
                return c.name;
        }
    }

    /** status 1: the usable vouchers; 2: the used and expired ones; other: all; paged. */
    private Reply getMyDeductibleList(Call call) {
        User u = call.requireUser();
        long now = call.now();
        int filter = call.intParam("status", -1);
        int start = call.intParam("start", 0);
        int size = call.intParam("size", 15);
        List<User.Coupon> picked = new ArrayList<>();
        for (User.Coupon c : u.coupons) {
            boolean usable = "1".equals(couponStatus(c, now));
            if (filter == 1 ? usable : filter != 2 || !usable) {
                picked.add(c);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(picked.size(), start + size); i++) {
            list.add(couponJson(picked.get(i), now));
        }
        JsonObject o = new JsonObject();
        o.add("deductibleList", list);
        return Reply.ok(o);
    }

    private Reply getDeductibleCount(Call call) {
        JsonObject o = new JsonObject();
        o.addProperty("deductibleCount", Ledger.unusedCouponCount(call.requireUser(), call.now()));
        return Reply.ok(o);
    }

    /** Exchanges a voucher code: each code once a user. */
    private Reply exchangeDeductible(Call call) {
        User u = call.requireUser();
        String code = call.require("deductibleCode", "兑换码不能为空").trim().toUpperCase();
        Stock stock = call.state().more;
        User.Coupon template = stock.redeemCodes.get(code);
        if (template == null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "兑换码不存在");
        }
        if (!stock.redeemed.add(u.phone + "|" + code)) {
            return Reply.fail(Codes.DATA_ILLEGAL, "该兑换码已使用");
        }
        u.coupons.add(0, new User.Coupon(call.state().nextId("D"), template.type, template.name,
                template.value, call.now() + template.expiresAt));
        return Reply.ok("兑换成功", null);
    }

    // ------------------------------------------------------------------ gifts

    /** giftType 1: to claim; 2: claimed; 3: expired. */
    static int giftType(User.Gift g, long now) {
        return g.exchanged ? 2 : g.expiresAt > 0 && now >= g.expiresAt ? 3 : 1;
    }

    /** type 1: the gold red packets still to claim; 2: the claimed and expired ones. */
    private Reply getUserGiftDetails(Call call) {
        User u = call.requireUser();
        long now = call.now();
        int type = call.intParam("type", 1);
        int start = call.intParam("start", 0);
        int size = call.intParam("size", 15);
        JsonArray list = new JsonArray();
        int index = 0;
        for (User.Gift g : u.gifts) {
            int t = giftType(g, now);
            if (g.goldMg <= 0 || (type == 1) != (t == 1)) {
                continue;
            }
            if (index++ < start || list.size() >= size) {
                continue;
            }
            g.opened = true;
            JsonObject o = new JsonObject();
            o.addProperty("giftCode", g.id);
            o.addProperty("giftExpireDate", g.expiresAt > 0 ? TradeArea.day(g.expiresAt) : "");
            o.addProperty("giftSource", g.name);
            o.addProperty("goldWeight", g.goldMg);
            o.addProperty("giftType", t);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("userGiftDatas", list);
        return Reply.ok(o);
    }

    /** Claims a gold red packet: its gold goes to the demand gold. */
    private Reply updateGiftExchange(Call call) {
        User u = call.requireUser();
        long now = call.now();
        String code = call.require("giftCode", "红包不存在");
        for (User.Gift g : u.gifts) {
            if (g.id.equals(code) && g.goldMg > 0) {
                int t = giftType(g, now);
                if (t == 2) {
                    return Reply.fail(Codes.DATA_ILLEGAL, "红包已领取");
                }
                if (t == 3) {
                    return Reply.fail(Codes.DATA_ILLEGAL, "红包已过期");
                }
                g.exchanged = true;
                u.holdings.add(new User.Holding(call.state().nextId("H"), Product.DEMAND_GOLD,
                        User.Kind.GOLD, g.goldMg, call.state().product(Product.DEMAND_GOLD).rateBp,
                        now, 0, 0));
                return Reply.ok();
            }
        }
        return Reply.fail(Codes.DATA_ILLEGAL, "红包不存在");
    }

    // ------------------------------------------------------------------ invites

    /** The inviter's phone, masked; a failure when the user has none (the screen then asks). */
    private Reply queryInvite(Call call) {
        User u = call.requireUser();
        User inviter = u.inviterPhone == null ? null : call.state().findUser(u.inviterPhone);
        if (inviter == null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "暂无邀请人");
        }
        JsonObject o = new JsonObject();
        o.addProperty("inviterTelephone", inviter.maskedPhone());
        return Reply.ok(o);
    }

    private Reply insertInvite(Call call) {
        User u = call.requireUser();
        String phone = call.require("inviterTelephone", "请输入邀请人手机号");
        if (u.inviterPhone != null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "您已填写过邀请人");
        }
        if (phone.equals(u.phone)) {
            return Reply.fail(Codes.DATA_ILLEGAL, "不能填写自己的手机号");
        }
        User inviter = call.state().findUser(phone);
        if (inviter == null) {
            return Reply.fail(Codes.HAVE_NOT_REGISTER, "该邀请人尚未注册");
        }
        if (inviter.createdAt > u.createdAt) {
            return Reply.fail(Codes.DATA_ILLEGAL, "邀请人须早于您注册");
        }
        u.inviterPhone = phone;
        return Reply.ok();
    }

    /** The user's invite link (shown as a QR code) and what a share of it carries. */
    private Reply shareWithFriends(Call call) {
        User u = call.requireUser();
        String url = call.url("page/invite?inviteCode=" + u.inviteCode);
        JsonObject share = new JsonObject();
        share.addProperty("title", "送你黄金，一起来黄金钱包攒金");
        share.addProperty("description", u.maskedPhone() + "邀请你注册黄金钱包，邀请码 " + u.inviteCode);
        share.addProperty("url", url);
        share.addProperty("imageUrl", call.url("img/share-invite.png?w=120&h=120"));
        JsonObject o = new JsonObject();
        o.add("shareData", share);
        o.addProperty("regInviteUrl", url);
        return Reply.ok(o);
    }

    /** Invited friends whose trial gold came (verified) and those still to verify. */
    private Reply getUserExpeInviteInfo(Call call) {
        User u = call.requireUser();
        long used = 0;
        long can = 0;
        for (User other : call.state().users()) {
            if (u.phone.equals(other.inviterPhone)) {
                if (other.isVerified()) {
                    used++;
                } else {
                    can++;
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("expeUsedTimes", used);
        o.addProperty("expeCanUsedTimes", can);
        return Reply.ok(o);
    }

    // ------------------------------------------------------------------ messages

    private static JsonObject informationJson(Call call, User.Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("title", m.title);
        o.addProperty("informationDescription", m.content);
        o.addProperty("date", TradeArea.time(m.createdAt));
        o.addProperty("isRead", m.read);
        o.addProperty("wapUrl", call.url("page/message-" + m.id));
        return o;
    }

    /** The user's messages, newest first, fifteen a page. */
    private Reply getUserInformationList(Call call) {
        User u = call.requireUser();
        List<User.Message> all = new ArrayList<>(u.messages);
        all.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        int start = call.intParam("start", 0);
        int size = call.intParam("size", 15);
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + size); i++) {
            list.add(informationJson(call, all.get(i)));
        }
        JsonObject o = new JsonObject();
        o.add("informationList", list);
        return Reply.ok(o);
    }

    private static User.Message message(Call call, User u) {
        String id = call.require("informationId", "消息不存在");
        for (User.Message m : u.messages) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        throw new Reply.Failure(Codes.DATA_ILLEGAL, "消息不存在");
    }

    private Reply getUserInformationDetail(Call call) {
        User u = call.requireUser();
        User.Message m = message(call, u);
        m.read = true;
        return Reply.ok(informationJson(call, m));
    }

    private Reply readInformation(Call call) {
        message(call, call.requireUser()).read = true;
        return Reply.ok();
    }

    private Reply readAllInformation(Call call) {
        for (User.Message m : call.requireUser().messages) {
            m.read = true;
        }
        return Reply.ok("已全部标为已读", null);
    }

    // ------------------------------------------------------------------ feedback and comments

    private Reply insertFeedback(Call call) {
        User u = call.requireUser();
        String content = call.param("content", "").trim();
        if (content.isEmpty()) {
            return Reply.fail(Codes.DATA_ILLEGAL, "请输入您的意见或建议");
        }
        if (content.length() > 500) {
            return Reply.fail(Codes.DATA_ILLEGAL, "意见或建议不超过500字");
        }
        call.state().more.feedback.add(u.phone + ": " + content);
        return Reply.ok("提交成功", null);
    }

    /** issueComment / replyComment / reportComment from the web pages: recorded. */
    private Reply comment(Call call) {
        User u = call.requireUser();
        call.state().more.comments.add(u.phone + ": " + call.method() + ": " + call.params());
        return Reply.ok();
    }
}
