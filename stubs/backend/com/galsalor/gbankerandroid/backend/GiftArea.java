package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonObject;

/**
 * Order red packets (GiftsManager): MineFragment asks whether an order left a red packet to
 * share, and confirms the share when the user taps it.
 */
public class GiftArea implements Area {

    @Override
    public void register(BackendServer server) {
        server.query("server/gift/queryOrderGiftForShare", true, this::queryOrderGiftForShare);
        server.query("server/gift/confirmOrderGiftShare", true, this::confirmOrderGiftShare);
    }

    /** The newest red packet not shared yet, as GiftForShare; "{}" when there is none. */
    private Reply queryOrderGiftForShare(Call call) {
        User u = call.requireUser();
        User.ShareGift newest = null;
        for (User.ShareGift g : u.shareGifts) {
            if (!g.shared && (newest == null || g.createdAt > newest.createdAt)) {
                newest = g;
            }
        }
        JsonObject o = new JsonObject();
        if (newest != null) {
            o.addProperty("rewardCode", newest.rewardCode);
            o.addProperty("rewardActCode", newest.actCode);
            o.addProperty("rewardDescription", newest.description);
            o.addProperty("rewardShareUrl", call.url("page/hongbao-" + newest.rewardCode
                    + "?inviteCode=" + u.inviteCode));
        }
        return Reply.ok(o);
    }

    /** GiftShareResult: responseCode 0 when the packet is now shared, else a message to show. */
    private Reply confirmOrderGiftShare(Call call) {
        User u = call.requireUser();
        String code = call.require("rewardCode", "红包不存在");
        JsonObject o = new JsonObject();
        for (User.ShareGift g : u.shareGifts) {
            if (g.rewardCode.equals(code)) {
                if (g.shared) {
                    o.addProperty("responseCode", 1);
                    o.addProperty("message", "该红包已分享过了");
                } else {
                    g.shared = true;
                    o.addProperty("responseCode", 0);
                    o.addProperty("message", "分享成功");
                }
                return Reply.ok(o);
            }
        }
        o.addProperty("responseCode", 2);
        o.addProperty("message", "红包不存在或已过期");
        return Reply.ok(o);
    }
}
