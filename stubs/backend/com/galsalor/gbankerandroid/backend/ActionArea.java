package com.galsalor.gbankerandroid.backend;

/**
 * User action collection (UserActionManager, from BaseActivity on the first open): a
 * BaseAuthenticatedQueryer method, so it answers in the pReturnCode envelope.
 */
public class ActionArea implements Area {

    @Override
    public void register(BackendServer server) {
        server.queryer("insertUserActionCollect", false, this::insertUserActionCollect);
    }

    /** Records the action on the user (by session, else by phone) or in the anonymous log. */
    private Reply insertUserActionCollect(Call call) {
        String action = call.require("action", "行为类型不能为空");
        User u = call.userByPhoneOrSession();
        String entry = action + "@" + call.now();
        if (u != null) {
            u.actions.add(entry);
        } else {
            call.state().actionLog.add(entry + " device=" + call.param("deviceId", "?"));
        }
        return Reply.ok();
    }
}
