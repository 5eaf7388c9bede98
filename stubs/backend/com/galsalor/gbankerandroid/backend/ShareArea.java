package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonObject;

/**
 * Sharing (MyUserCodeManager): what to share for an activity, and the record of a share.
 */
public class ShareArea implements Area {

    @Override
    public void register(BackendServer server) {
        server.query("user/share/getWapShareInfo", false, this::getWapShareInfo);
        server.query("user/share/shareInSuccess", false, this::shareInSuccess);
    }

    /** ShareData of an activity, with the sharer's invite link. */
    private Reply getWapShareInfo(Call call) {
        String code = call.require("code", "活动不存在");
        Content.Activity act = call.state().activities.get(code);
        if (act == null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "活动不存在或已结束");
        }
        User u = call.userByPhoneOrSession();
        String invite = u != null ? "?inviteCode=" + u.inviteCode : "";
        JsonObject o = new JsonObject();
        o.addProperty("title", act.title);
        o.addProperty("description", act.description);
        o.addProperty("url", call.url("page/share-" + act.actCode + invite));
        o.addProperty("imageUrl", call.url("img/share-" + act.actCode + ".png?w=200&h=200"));
        o.addProperty("regInviteUrl", call.url("page/register" + invite));
        return Reply.ok(o);
    }

    /** Records that the user shared an activity to a platform. */
    private Reply shareInSuccess(Call call) {
        String code = call.require("code", "活动不存在");
        if (!call.state().activities.containsKey(code)) {
            return Reply.fail(Codes.DATA_ILLEGAL, "活动不存在或已结束");
        }
        User u = call.userByPhoneOrSession();
        String entry = "share:" + code + ":" + call.param("shareToPlatform", "") + "@" + call.now();
        if (u != null) {
            u.actions.add(entry);
        } else {
            call.state().actionLog.add(entry);
        }
        return Reply.ok();
    }
}
