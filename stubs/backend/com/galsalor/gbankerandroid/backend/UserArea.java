/*
 * Answers the login and registration queries against the shared BackendState and User records:
 * each handler first validates the "telephone" param as an 11-digit mobile number, looks up its
 * user, and rejects bad input by throwing Reply.Failure or returning Reply.fail. Password login
 * counts failures in User.failedLogins and, at BackendState.LOGIN_MAX_FAILURES, sets lockedUntil;
 * a login by SMS code clears both the count and the lock. SMS sending is throttled to one unused
 * code of the same purpose and channel per minute, and registration or code login must pass
 * checkSms before a user or session is created.
 */
package com.galsalor.gbankerandroid.backend;

import com.google.gson.JsonObject;

/**
 * Login and registration (biz/login/LoginManager and its queries): checking a phone, SMS codes,
 * login with password or code, registration, setting the login password, logout; and whether a
 * user has real-name info (VerifyManager.queryUserHasRealInfo, called by MainActivity).
 */
public class UserArea implements Area {

    @Override
    public void register(BackendServer server) {
        server.query("user/base/checkPhoneNum", false, this::checkPhoneNum);
        server.query("user/base/sendSms", false, this::sendSms);
        server.query("user/base/login", false, this::login);
        server.query("user/base/loginByValid", false, this::loginByValid);
        server.query("user/base/register", false, this::register);
        server.query("user/base/registerByValid", false, this::registerByValid);
        server.query("user/base/setLoginPwd", true, this::setLoginPwd);
        server.query("user/base/logout", false, this::logout);
        server.query("user/realName/hasRealInfo", false, this::hasRealInfo);
    }

    /** An 11-digit mainland mobile number. */
    static String requirePhone(Call call) {
        String phone = call.param("telephone");
        if (phone == null || phone.isEmpty()) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, "请输入手机号码");
        }
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, "请输入正确的手机号码");
        }
        return phone;
    }

    static User requireRegistered(Call call, String phone) {
        User u = call.state().findUser(phone);
        if (u == null) {
            throw new Reply.Failure(Codes.HAVE_NOT_REGISTER, "该手机号尚未注册");
        }
        return u;
    }

    /** A login password: 6 to 32 characters, as the app's own check. */
    static void checkNewPassword(String password, String rePassword) {
        if (password == null || password.length() < 6 || password.length() > 32) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, "密码长度为6-32位");
        }
        if (rePassword != null && !rePassword.equals(password)) {
            throw new Reply.Failure(Codes.DATA_ILLEGAL, "两次输入的密码不一致");
        }
    }

    static JsonObject sessionData(String sessionId, User u) {
        JsonObject data = new JsonObject();
        data.addProperty("sessionid", sessionId);
        data.addProperty("telephone", u.phone);
        data.addProperty("password", u.hasLoginPassword());
        data.addProperty("payPassword", u.hasPayPassword());
        return data;
    }

    /**
     * LoginActivity / RegFirstFragment: "0023" sends the phone to registration; "0000" tells in
     * data.password whether to ask for the password or for an SMS code.
     */
    private Reply checkPhoneNum(Call call) {
        String phone = requirePhone(call);
        User u = requireRegistered(call, phone);
        JsonObject data = new JsonObject();
        data.addProperty("telephone", u.phone);
        data.addProperty("password", u.hasLoginPassword());
        return Reply.ok(data);
    }

    /** type "0" registration, "1"/"2" reset login/payment password, "4" login; authCodeType "2" is voice. */
    private Reply sendSms(Call call) {
        String phone = requirePhone(call);
        String type = call.param("type", "");
        boolean voice = "2".equals(call.param("authCodeType"));
        User u = call.state().findUser(phone);
        switch (type) {
            case BackendState.SMS_ACTIVATE:
                if (u != null) {
                    return Reply.fail(Codes.DATA_ILLEGAL, "该手机号已注册，请直接登录");
                }
                break;
            case BackendState.SMS_RESET_LOGIN:
            case BackendState.SMS_LOGIN:
                requireRegistered(call, phone);
                break;
            case BackendState.SMS_RESET_PAY:
                requireRegistered(call, phone);
                if (!u.isVerified()) {
                    return Reply.fail(Codes.DATA_ILLEGAL, "请先完成实名认证");
                }
                break;
            default:
                return Reply.fail(Codes.DATA_ILLEGAL, "验证码类型不正确");
        }
        BackendState.Sms last = call.state().lastSms(phone);
        if (last != null && call.now() - last.sentAt < BackendState.MINUTE && !last.used
                && last.purpose.equals(type) && last.voice == voice) {
            long wait = (BackendState.MINUTE - (call.now() - last.sentAt) + 999) / 1000;
            return Reply.fail(Codes.DATA_ILLEGAL, "验证码发送过于频繁，请" + wait + "秒后再试");
        }
        call.state().sendSms(phone, type, voice);
        JsonObject data = new JsonObject();
        data.addProperty("telephone", phone.substring(0, 3) + "****" + phone.substring(7));
        data.addProperty("authCodeType", voice ? "2" : "1");
        data.addProperty("expireSeconds", BackendState.SMS_TTL / 1000);
        return Reply.ok(voice ? "语音验证码已发送，请注意接听" : "验证码已发送", data);
    }

    private Reply login(Call call) {
        String phone = requirePhone(call);
        String password = call.param("password");
        User u = requireRegistered(call, phone);
        long now = call.now();
        if (u.lockedUntil > now) {
            long minutes = (u.lockedUntil - now + BackendState.MINUTE - 1) / BackendState.MINUTE;
            return Reply.fail(Codes.LOGIN_ERROR_MANY_TIMES,
                    "密码错误次数过多，账户已锁定，请" + minutes + "分钟后再试或使用验证码登录");
        }
        if (!u.hasLoginPassword()) {
            return Reply.fail(Codes.PASSWORD_ERROR, "您尚未设置登录密码，请使用验证码登录");
        }
        if (password == null || !password.equals(u.loginPassword)) {
            u.failedLogins++;
            if (u.failedLogins >= BackendState.LOGIN_MAX_FAILURES) {
                u.failedLogins = 0;
                u.lockedUntil = now + BackendState.LOGIN_LOCK;
                return Reply.fail(Codes.LOGIN_ERROR_MANY_TIMES,
                        "密码错误次数过多，账户已锁定30分钟，请稍后再试或使用验证码登录");
            }
            return Reply.fail(Codes.PASSWORD_ERROR, "登录密码错误，您还可以尝试"
                    + (BackendState.LOGIN_MAX_FAILURES - u.failedLogins) + "次");
        }
        u.failedLogins = 0;
        String sid = call.state().openSession(u);
        return Reply.ok(sessionData(sid, u));
    }

    private Reply loginByValid(Call call) {
        String phone = requirePhone(call);
        User u = requireRegistered(call, phone);
        String problem = call.state().checkSms(phone, BackendState.SMS_LOGIN, call.param("authCode"));
        if (problem != null) {
            return Reply.fail(Codes.DATA_ILLEGAL, problem);
        }
        u.failedLogins = 0;
        u.lockedUntil = 0;
        String sid = call.state().openSession(u);
        return Reply.ok(sessionData(sid, u));
    }

    /** RegisterQuery: phone, password (twice) and the activation code; logs the user in. */
    private Reply register(Call call) {
        String phone = requirePhone(call);
        if (call.state().findUser(phone) != null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "该手机号已注册，请直接登录");
        }
        String password = call.param("password");
        checkNewPassword(password, call.param("rePassword"));
        String problem = call.state().checkSms(phone, BackendState.SMS_ACTIVATE, call.param("authCode"));
        if (problem != null) {
            return Reply.fail(Codes.DATA_ILLEGAL, problem);
        }
        User u = call.state().createUser(phone, password, inviterOf(call));
        String sid = call.state().openSession(u);
        return Reply.ok("注册成功", sessionData(sid, u));
    }

    /** RegisterByValidQuery: phone and activation code only; the password is set afterwards. */
    private Reply registerByValid(Call call) {
        String phone = requirePhone(call);
        if (call.state().findUser(phone) != null) {
            return Reply.fail(Codes.DATA_ILLEGAL, "该手机号已注册，请直接登录");
        }
        String problem = call.state().checkSms(phone, BackendState.SMS_ACTIVATE, call.param("authCode"));
        if (problem != null) {
            return Reply.fail(Codes.DATA_ILLEGAL, problem);
        }
        String password = call.param("password");
        if (password != null && !password.isEmpty()) {
            checkNewPassword(password, call.param("rePassword"));
        } else {
            password = null;
        }
        User u = call.state().createUser(phone, password, inviterOf(call));
        String sid = call.state().openSession(u);
        return Reply.ok("注册成功", sessionData(sid, u));
    }

    /** The inviter named by "userInviteCode" (an invite code or a phone), if any. */
    private static String inviterOf(Call call) {
        String code = call.param("userInviteCode");
        if (code == null || code.isEmpty()) {
            return null;
        }
        for (User other : call.state().users()) {
            if (other.inviteCode.equalsIgnoreCase(code) || other.phone.equals(code)) {
                return other.phone;
            }
        }
        return null;
    }

    private Reply setLoginPwd(Call call) {
        User u = call.requireUser();
        String phone = call.param("telephone");
        if (phone != null && !phone.isEmpty() && !phone.equals(u.phone)) {
            return Reply.fail(Codes.DATA_ILLEGAL, "手机号与登录账户不一致");
        }
        String password = call.param("password");
        checkNewPassword(password, call.param("rePassword"));
        u.loginPassword = password;
        u.failedLogins = 0;
        return Reply.ok("登录密码设置成功", null);
    }

    /** Ends the session the call came with; the app clears its login whatever the answer. */
    private Reply logout(Call call) {
        call.state().closeSession(call.sessionId());
        return Reply.ok("已退出登录", null);
    }

    /**
     * RealInfo for the user of the session or of the "telephone" param. MainActivity sends a
     * verified user without a CA signature to the CA confirmation screen.
     */
    private Reply hasRealInfo(Call call) {
        User u = call.userByPhoneOrSession();
        JsonObject data = new JsonObject();
        boolean verified = u != null && u.isVerified();
        data.addProperty("hasRealInfo", verified);
        data.addProperty("hasCAInfo", u != null && u.caSigned);
        data.addProperty("electronicVisaRemind", verified && !u.caSigned && !u.caRemindCancelled);
        data.addProperty("hasLoginPw", u != null && u.hasLoginPassword());
        data.addProperty("hasPayPw", u != null && u.hasPayPassword());
        data.addProperty("hasBindCard", u != null && !u.cards.isEmpty());
        // as MyEnforceActivity and SafeCenterActivity read it: 1 not applied, 3 certificate made
        data.addProperty("caApplyStatus", u != null && u.caSigned ? 3 : 1);
        if (verified) {
            data.addProperty("realName", maskName(u.realName));
            data.addProperty("idCardNo", maskIdCard(u.idCardNo));
        }
        return Reply.ok(data);
    }

    static String maskName(String name) {
        return name == null || name.isEmpty() ? "" : "*" + name.substring(1);
    }

    static String maskIdCard(String id) {
        if (id == null || id.length() < 8) {
            return "";
        }
        StringBuilder sb = new StringBuilder(id.substring(0, 4));
        for (int i = 4; i < id.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(id.substring(id.length() - 4)).toString();
    }
}
