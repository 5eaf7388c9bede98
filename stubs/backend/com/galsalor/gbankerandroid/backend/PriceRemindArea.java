package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Price reminders (PriceRemindManager, PriceRemindActivity): the user's high and low reminders,
 * and saving both at once. A reminder that is on must lie on its side of the current price; the
 * refusal carries the current price so the screen can show it.
 */
public class PriceRemindArea implements Area {

    @Override
    public void register(BackendServer server) {
        server.query("server/price/getUserPriceRemind", true, this::list);
        server.query("server/price/updateUserPriceRemind", true, this::update);
    }

    /** ListUserPriceRemindQuery reads "priceRemindList"; an empty list clears the screen. */
    private Reply list(Call call) {
        User u = call.requireUser();
        long price = GoldPrice.at(call.now());
        JsonArray list = new JsonArray();
        for (PriceRemind r : u.priceReminds) {
            JsonObject o = new JsonObject();
            o.addProperty("id", r.id);
            o.addProperty("remindPrice", r.remindPrice);
            o.addProperty("goldPrice", price);
            o.addProperty("remindType", r.remindType);
            o.addProperty("remindWay", r.remindWay);
            o.addProperty("status", r.status);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("priceRemindList", list);
        return Reply.ok(data);
    }

    /**
     * "remindJson" is an array of {id, remindType, remindWay, remindPrice ("" for none), status}.
     * All entries are checked before any is stored. An entry with no price that is off removes
     * the user's reminder of that type; any other entry sets it.
     */
    private Reply update(Call call) {
        User u = call.requireUser();
        long price = GoldPrice.at(call.now());
        JsonObject current = new JsonObject();
        current.addProperty("realTimePrice", String.valueOf(price));

        List<PriceRemind> wanted = new ArrayList<>();
        try {
            JsonArray items = JsonParser.parseString(call.require("remindJson", "参数格式不正确"))
                    .getAsJsonArray();
            for (JsonElement e : items) {
                JsonObject o = e.getAsJsonObject();
                int type = Integer.parseInt(text(o, "remindType"));
                int status = Integer.parseInt(text(o, "status"));
                String priceText = text(o, "remindPrice");
                long remindPrice = priceText.isEmpty() ? 0 : Long.parseLong(priceText);
                if ((type != PriceRemind.LOW && type != PriceRemind.HIGH)
                        || (status != PriceRemind.ON && status != PriceRemind.OFF) || remindPrice < 0) {
                    return Reply.fail(Codes.DATA_ILLEGAL, "参数格式不正确");
                }
                if (status == PriceRemind.ON) {
                    if (remindPrice == 0) {
                        return Reply.fail(Codes.DATA_ILLEGAL, "请输入有效金价");
                    }
                    if (type == PriceRemind.HIGH && remindPrice <= price) {
                        return Reply.fail(Codes.DATA_ILLEGAL, "高点提醒价须高于当前金价", current);
                    }
                    if (type == PriceRemind.LOW && remindPrice >= price) {
                        return Reply.fail(Codes.DATA_ILLEGAL, "低点提醒价须低于当前金价", current);
                    }
                }
                PriceRemind r = new PriceRemind(text(o, "id"), type);
                r.remindWay = text(o, "remindWay").isEmpty() ? 1 : Integer.parseInt(text(o, "remindWay"));
                r.remindPrice = remindPrice;
                r.status = status;
                wanted.add(r);
            }
        } catch (RuntimeException e) {
            // not an array of objects, or a number that is none
            return Reply.fail(Codes.DATA_ILLEGAL, "参数格式不正确");
        }

        for (PriceRemind r : wanted) {
            PriceRemind old = null;
            for (Iterator<PriceRemind> it = u.priceReminds.iterator(); it.hasNext(); ) {
                PriceRemind p = it.next();
                if (p.remindType == r.remindType) {
                    old = p;
                    it.remove();
                }
            }
            if (r.remindPrice == 0 && r.status == PriceRemind.OFF) {
                continue;
            }
            PriceRemind kept = new PriceRemind(old != null ? old.id : call.state().nextId("PR"), r.remindType);
            kept.remindWay = r.remindWay;
            kept.remindPrice = r.remindPrice;
            kept.status = r.status;
            u.priceReminds.add(kept);
        }
        return Reply.ok(current);
    }

    private static String text(JsonObject o, String name) {
        JsonElement v = o.get(name);
        return v == null || v.isJsonNull() ? "" : v.getAsString().trim();
    }
}
