package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The GET side: the pictures and web pages the content links to, and a helper for tests.
 *   img/<name>.png?w=&h=     a generated picture (Png)
 *   page/<name>              a small web page: price, notices, products, help pages...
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
                    + "</p><p>" + (p.isDemand() ? "随时买卖，按日计息" : "期限" + p.termDays + "天") + "</p>";
        } else {
            title = PAGE_TITLES.getOrDefault(rest, "黄金钱包");
            body = "<p>" + escape(title) + "</p>";
        }
        return BackendServer.GetReply.html(html(title, body));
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
                + ".price{font-size:32px;color:#D59A3D}</style></head><body><h1>" + escape(title)
                + "</h1>" + body + "</body></html>";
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
