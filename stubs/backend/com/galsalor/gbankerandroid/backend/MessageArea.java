package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonObject;

/**
 * The user's inbox (NoticeManager): the unread count behind the MINE tab's message icon.
 */
public class MessageArea implements Area {

    @Override
    public void register(BackendServer server) {
        server.query("user/information/getMyMsg", true, this::getMyMsg);
    }

    /** UnReadNoticeCountInfo: "number" is a string, as the app parses it with Integer.parseInt. */
    private Reply getMyMsg(Call call) {
        User u = call.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("number", String.valueOf(Ledger.unreadMessageCount(u)));
        return Reply.ok(o);
    }
}
