package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The GET side: the pictures and web pages the content links to, and a helper for tests.
 *   img/<name>.png?w=&h=     a generated picture (Png)
 *   page/<name>              a small web page: price, notices, products (with the button that
 *                            starts the purchase in the app), the one-yuan purchase, help pages...
 *   protocol/<id>            a user protocol
 *   download/<file>          the "new version" package and the hot-fix patches (MoreArea)
 *   _backend/sms?telephone=  the last SMS code sent to a phone, as JSON
 */
public class StaticArea implements Area {

    @Override
    public void register(BackendServer server) {
        server.get("img", this::image);
        server.get("page", this::page);
        server.get("protocol", this::protocol);
        server.get("_backend/sms", this::sms);
    }

    private BackendServer.GetReply image(BackendServer server, String rest, Map<String, String> q) {
        String name = rest.endsWith(".png") ? rest.substring(0, rest.length() - 4) : rest;
        if (name.isEmpty()) {
            return null;
        }
        int w = parse(q.get("w"), 300);
        int h = parse(q.get("h"), 200);
        return BackendServer.GetReply.png(Png.picture(name, w, h));
    }

    private BackendServer.GetReply page(BackendServer server, String rest, Map<String, String> q) {
        BackendState s = server.getState();
        long now = s.now();
        String title;
        String body;
        if (rest.equals("price")) {
            long price = GoldPrice.at(now);
            title = "实时金价";
            body = "<p class=price>" + Ledger.yuan(price) + " 元/克</p><p>"
                    + ContentArea.changeText(price - GoldPrice.closeOfPreviousDay(now), "较昨日收盘")
                    + "</p><p>" + Instant.ofEpochMilli(now).atZone(GoldPrice.ZONE)
                    .format(ContentArea.DATE_TIME) + "</p>";
        } else if (rest.startsWith("message-")) {
            // a message of the user's inbox (MoreArea's wapUrl), to the session the page is
            // opened with (the app adds sessionId to the links it opens)
            User u = s.userForSession(q.get("sessionId"));
            User.Message message = null;
            for (User.Message m : u == null ? java.util.Collections.<User.Message>emptyList() : u.messages) {
                if (m.id.equals(rest.substring("message-".length()))) {
                    message = m;
                }
            }
            if (message == null) {
                return null;
            }
            title = message.title;
            body = "<p>" + Instant.ofEpochMilli(message.createdAt).atZone(GoldPrice.ZONE)
                    .format(ContentArea.DATE_TIME) + "</p><p>" + escape(message.content) + "</p>";
        } else if (rest.startsWith("notice-")) {
            Content.Notice notice = null;
            for (Content.Notice n : s.notices) {
                if (n.id.equals(rest.substring("notice-".length()))) {
                    notice = n;
                }
            }
            if (notice == null) {
                return null;
            }
            title = notice.title;
            body = "<p>" + escape(notice.content) + "</p>";
        } else if (rest.startsWith("product-")) {
            Product p;
            try {
                p = s.product(Integer.parseInt(rest.substring("product-".length())));
            } catch (NumberFormatException e) {
                p = null;
            }
            if (p == null) {
                return null;
            }
            title = p.name;
            body = "<p>年化收益 " + Product.rateText(p.rateBp) + "%</p><p>" + escape(p.document)
                    + "</p><p>" + (!p.isDemand() ? "期限" + p.termDays + "天"
                    : p.kind == User.Kind.GOLD ? "随时买卖，按日计息" : "随时申购赎回，按日计息") + "</p>"
                    + productButtons(p);
        } else if (rest.startsWith("lottery-")) {
            LotteryAct act = s.lotteries.get(rest.substring("lottery-".length()));
            if (act == null) {
                return null;
            }
            title = act.title;
            JsonObject data = new JsonObject();
            data.addProperty("lotteryActId", act.id);
            body = "<p>奖品 " + Ledger.grams(act.prizeMg) + "克黄金</p><p>" + escape(act.limitDesc())
                    + "</p>" + button("立即参与", "buyLottery", data);
        } else {
            title = PAGE_TITLES.getOrDefault(rest, "黄金钱包");
            body = "<p>" + escape(title) + "</p>";
        }
        return BackendServer.GetReply.html(html(title, body));
    }

    /**
     * What a product page offers, each as the message GalsalorWapActivity handles: gold is bought
     * (buyGold), and demand gold goes into the term products that take it (shiftGold); finance
     * products are bought or, the demand plan, applied for (buyFinance).
     */
    private static String productButtons(Product p) {
        JsonObject data = new JsonObject();
        data.addProperty("depositType", p.depositType);
        if (p.kind != User.Kind.GOLD) {
            return button(p.isDemand() ? "立即申购" : "立即投资", "buyFinance", data);
        }
        String buttons = button("立即买入", "buyGold", data);
        if (InvestArea.takesTransfers(p)) {
            buttons += button("随存随取金转入", "shiftGold", data);
        }
        return buttons;
    }

    /**
     * A button whose script posts the message {"handlerName", "data"} to the GalsalorBridgeNative
     * object that the app's web view (BridgeWebView) gives the page.
     */
    private static String button(String label, String handler, JsonObject data) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handler);
        message.add("data", data);
        return "<p><button class=buy data-message='" + escape(message.toString()).replace("'", "&#39;")
                + "' onclick=\"window.GalsalorBridgeNative &amp;&amp; "
                + "GalsalorBridgeNative.postMessage(this.getAttribute('data-message'))\">"
                + escape(label) + "</button></p>";
    }

    private static final Map<String, String> PAGE_TITLES = new LinkedHashMap<>();

    static {
        PAGE_TITLES.put("newcomer", "新手专享");
        PAGE_TITLES.put("safety", "资金安全");
        PAGE_TITLES.put("invite", "邀请好友");
        PAGE_TITLES.put("deposit-gold", "稳赢金");
        PAGE_TITLES.put("school", "黄金知识课堂");
        PAGE_TITLES.put("weekly", "金价周报");
        PAGE_TITLES.put("faq", "常见问题");
        PAGE_TITLES.put("faq-trade", "买卖黄金");
        PAGE_TITLES.put("contact", "联系我们");
        PAGE_TITLES.put("paper_policy", "纸质保单");
        PAGE_TITLES.put("register", "注册黄金钱包");
    }

    private BackendServer.GetReply protocol(BackendServer server, String rest, Map<String, String> q) {
        Content.Protocol p = server.getState().protocol(rest);
        if (p == null) {
            return null;
        }
        return BackendServer.GetReply.html(html(p.name, "<p>" + escape(p.body) + "</p>"));
    }

    private BackendServer.GetReply sms(BackendServer server, String rest, Map<String, String> q) {
        String phone = q.get("telephone");
        BackendState.Sms sms = server.getState().lastSms(phone);
        JsonObject o = new JsonObject();
        o.addProperty("telephone", phone);
        if (sms != null) {
            o.addProperty("code", sms.code);
            o.addProperty("purpose", sms.purpose);
            o.addProperty("voice", sms.voice);
            o.addProperty("sentAt", sms.sentAt);
        }
        return BackendServer.GetReply.json(o);
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + escape(title) + "</title><style>body{font-family:sans-serif;margin:16px}"
                + ".price{font-size:32px;color:#D59A3D}.buy{width:100%;padding:12px;font-size:18px;"
                + "color:#fff;background:#D59A3D;border:0;border-radius:4px}</style></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
    }

    private static int parse(String v, int defaultValue) {
        try {
            return v == null ? defaultValue : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
