package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonObject;

/**
 * Passwords and the real name (LoginManager, UserManager.setPaymentPwdQuery, VerifyManager,
 * WalletManager.queryUserRealInfo): modifying and resetting the login password, setting,
 * modifying and resetting the payment password, the real-name verification and reading it back.
 */
public class PasswordArea implements Area {

    @Override
    public void register(BackendServer server) {
        server.query("user/base/modifyPwd", true, this::modifyPwd);
        server.query("user/base/resetPwd", false, this::resetPwd);
        server.query("user/base/setPaymentPwd", true, this::setPaymentPwd);
        server.query("user/base/modifyPaymentPwd", true, this::modifyPaymentPwd);
        server.query("user/base/resetPaymentPwd", true, this::resetPaymentPwd);
        server.query("user/realName/verifyRealName", true, this::verifyRealName);
        server.query("user/realName/getRealInfo", true, this::getRealInfo);
    }

    /** ModifyLoginPasswdQuery: prePassword must be the login password now. */
    private Reply modifyPwd(Call call) {
        User u = call.requireUser();
        if (!u.hasLoginPassword() || !u.loginPassword.equals(call.param("prePassword"))) {
            return Reply.fail(Codes.PASSWORD_ERROR, "原登录密码错误");
        }
        String password = call.param("newPassword");
        UserArea.checkNewPassword(password, call.param("reNewPassword"));
        u.loginPassword = password;
        return Reply.ok("登录密码修改成功", null);
    }

    /** ResetLoginPasswdQuery: the SMS code of type "1", and the real name of a verified user. */
    private Reply resetPwd(Call call) {
        String phone = UserArea.requirePhone(call);
        User u = UserArea.requireRegistered(call, phone);
        checkRealName(call, u);
        String problem = call.state().checkSms(phone, BackendState.SMS_RESET_LOGIN, call.param("authCode"));
        if (problem != null) {
            return Reply.fail(Codes.DATA_ILLEGAL, problem);
        }
        String password = call.param("password");
        UserArea.checkNewPassword(password, call.param("rePassword"));
        u.loginPassword = password;
        u.failedLogins = 0;
        u.lockedUntil = 0;
        return Reply.ok("登录密码重置成功，请使用新密码登录", null);
    }

    /** SetPaymentPwdQuery: the first payment password. */
    private Reply setPaymentPwd(Call call) {
        User u = call.requireUser();
        if (u.hasPayPassword()) {
            return Reply.fail(Codes.DATA_ILLEGAL, "您已设置过支付密码");
        }
        String password = call.param("password");
        checkPayPassword(password, call.param("rePassword"));
        u.payPassword = password;
        return Reply.ok("支付密码设置成功", null);
    }

    /** ModifyPayPasswdQuery: prePassword must be the payment password now. */
    private Reply modifyPaymentPwd(Call call) {
        User u = call.requireUser();
        if (!u.hasPayPassword() || !u.payPassword.equals(call.param("prePassword"))) {
            return Reply.fail(Codes.PASSWORD_ERROR, "原支付密码错误");
        }
        String password = call.param("newPassword");
        checkPayPassword(password, call.param("reNewPassword"));
        u.payPassword = password;
        return Reply.ok("支付密码修改成功", null);
    }

    /** ResetPaymentPasswdQuery: the SMS code of type "2" sent to the user's phone, and the real name. */
    private Reply resetPaymentPwd(Call call) {
        User u = call.requireUser();
        checkRealName(call, u);
        String problem = call.state().checkSms(u.phone, BackendState.SMS_RESET_PAY, call.param("authCode"));
        if (problem != null) {
            return Reply.fail(Codes.DATA_ILLEGAL, problem);
        }
        String password = call.param("password");
        checkPayPassword(password, call.param("rePassword"));
        u.payPassword = password;
        return Reply.ok("支付密码重置成功", null);
    }

    /** VerifyRealNameQuery: a name and a 15- or 18-character ID number, once per user and per ID. */
    private Reply verifyRealName(Call call) {
        User u = call.requireUser();
        if (u.isVerified()) {
            return Reply.fail(Codes.DATA_ILLEGAL, "您已完成实名认证");
        }
        String name = call.require("realName", "请输入真实姓名");
        String id = call.require("idNumber", "请输入身份证号码").toUpperCase(java.util.Locale.ROOT);
        if (!id.matches("\\d{15}|\\d{17}[\\dX]")) {
            return Reply.fail(Codes.DATA_ILLEGAL, "身份证号码格式不正确");
        }
        for (User other : call.state().users()) {
            if (id.equals(other.idCardNo) && other != u) {
                return Reply.fail(Codes.DATA_ILLEGAL, "该身份证号码已被其他账户认证");
            }
        }
        u.realName = name;
        u.idCardNo = id;
        u.verifiedAt = call.now();
        return Reply.ok("实名认证成功", null);
    }

    /** UserRealInfo, masked as the screens show it; no data while the user is not verified. */
    private Reply getRealInfo(Call call) {
        User u = call.requireUser();
        if (!u.isVerified()) {
            return Reply.ok();
        }
        JsonObject o = new JsonObject();
        o.addProperty("realName", UserArea.maskName(u.realName));
        o.addProperty("idNumber", UserArea.maskIdCard(u.idCardNo));
        return Reply.ok(o);
    }

    /** A verified user must give their name and ID number to reset a password. */
    private static void checkRealName(Call call, User u) {
        if (u.isVerified() && (!u.realName.equals(call.param("realName"))
                || !u.idCardNo.equalsIgnoreCase(call.param("idNumber", "")))) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, "姓名或身份证号码与实名信息不符");
        }
    }

    /** A payment password: 6 to 32 characters, as the screens check. */
    private static void checkPayPassword(String password, String rePassword) {
        if (password == null || password.length() < 6 || password.length() > 32) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, "支付密码长度为6-32位");
        }
        if (rePassword != null && !rePassword.equals(password)) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, "两次输入的密码不一致");
        }
    }
}
