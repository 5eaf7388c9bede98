package com.galsalor.gbankerandroid.account;

import static com.galsalor.gbankerandroid.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.NavUtils;
import android.view.View;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.biz.login.LoginStorage;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.ui.main.mine.SettingsActivity;
import com.galsalor.gbankerandroid.ui.passwd.find.payment.FindPaymentPasswordActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.SafeCenterActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.login.ModifyLoginPasswordActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.payment.ModifyPaymentPasswordActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.payment.SetPaymentPwdActivity;
import com.galsalor.gbankerandroid.ui.passwd.set.SetLoginPwdActivity;
import com.galsalor.gbankerandroid.ui.verify.VerifyRealNameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The security center: set or modify the login password, verify the real name and set the
 * payment password, modify it, and reset a forgotten one with an SMS code and the real name.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Before
    public void setUp() {
        fresh();
    }

    /** Logs the app in as the user, with a session of the backend (as a finished login leaves it). */
    private static User loggedIn(User u) {
        // Writes the UserInfo into LoginStorage directly, so no login screen runs and no password
        // or SMS check takes place.
        LoginStorage.setUserInfo(AppDriver.context(), new UserInfo(u.phone, state().openSession(u)));
        return u;
    }

    /**
     * Sets the backend fields that make the user count as verified: a name and ID number that the
     * reset test later matches against, the verification time from the backend's clock, and the
     * payment password.
     */
    private static User verified(User u, String payPassword) {
        u.realName = "李四";
        u.idCardNo = "11010519491231002X";
        u.verifiedAt = state().now();
        u.payPassword = payPassword;
        return u;
    }

    private static Activity safeCenter(String loginRowTitle) {
        Activity settings = AppDriver.launch(new Intent(AppDriver.context(), SettingsActivity.class));
        tap(settings, R.id.settings_safe_center);
        Activity safe = AppDriver.next(settings, 5000);
        assertTrue(safe instanceof SafeCenterActivity);
        // The row title differs by user: the set wording for a user without a login password, the
        // modify wording for one with it. Waiting for a given title also confirms which case the
        // screen chose.
        waitText(safe, loginRowTitle);
        return safe;
    }

    @Test
    public void codeOnlyUserSetsALoginPasswordFromTheSafeCenter() {
        User u = loggedIn(newUser(null));
        Activity safe = safeCenter("设置登录密码");
        assertTrue(AppDriver.visibleText(safe).contains("未认证"));
        tap(safe, R.id.modify_passwd_login);
        Activity set = AppDriver.next(safe, 5000);
        assertTrue(set instanceof SetLoginPwdActivity);
        type(set, R.id.set_login_pwd_edit, "first123");
        tap(set, R.id.set_login_pwd_btn);
        AppDriver.waitUntil("the password to be set", set::isFinishing, 10000);
        // The password is read back from the backend User, which shows the request reached the
        // backend and did not merely close the screen.
        assertEquals("first123", u.loginPassword);
    }

    @Test
    public void loginPasswordIsModifiedOnlyWithTheRightOldOne() {
        User u = loggedIn(newUser("old12345"));
        Activity safe = safeCenter("修改登录密码");
        tap(safe, R.id.modify_passwd_login);
        Activity mod = AppDriver.next(safe, 5000);
        assertTrue(mod instanceof ModifyLoginPasswordActivity);
        // The first submit has both a wrong old password and a mismatched confirmation, yet the
        // toast is about the mismatch. The two new fields are therefore compared before the old
        // password is checked. Only once the old password is right does a confirm dialog appear
        // and the screen finish.
        type(mod, R.id.mod_passwd_et_prev_passwd, "old99999");
        type(mod, R.id.mod_passwd_et_new_passwd, "new12345");
        type(mod, R.id.mod_passwd_et_re_passwd, "new12346");
        tap(mod, R.id.mod_passwd_btn_submit);
        waitToast("两次");
        type(mod, R.id.mod_passwd_et_re_passwd, "new12345");
        tap(mod, R.id.mod_passwd_btn_submit);
        waitToast("原登录密码错误");
        type(mod, R.id.mod_passwd_et_prev_passwd, "old12345");
        tap(mod, R.id.mod_passwd_btn_submit);
        dialogTap("确定");
        assertTrue(mod.isFinishing());
        assertEquals("new12345", u.loginPassword);
    }

    @Test
    public void realNameVerificationLeadsToSettingThePaymentPassword() {
        User u = loggedIn(newUser("pass1234"));
        Intent intent = new Intent(AppDriver.context(), VerifyRealNameActivity.class)
                .putExtra(VerifyRealNameActivity.VERIFY_ARG_KEY_FORM, true)
                .putExtra(VerifyRealNameActivity.ARG_KEY_ADD_BANK_CARD, false);
        Activity verify = AppDriver.launch(intent);
        // Three ID numbers are tried in turn. A 13-digit one is refused, 18 characters ending in
        // letters get the format message, and a valid 18-digit number is accepted, which stores
        // the typed name on the backend user.
        type(verify, R.id.verify_realname_name, "王五");
        type(verify, R.id.verify_realname_personal_id, "1101051949123");
        tap(verify, R.id.verify_realname_submit);
        waitToast("身份证");
        type(verify, R.id.verify_realname_personal_id, "11010519491231ABCD");
        tap(verify, R.id.verify_realname_submit);
        waitToast("身份证号码格式不正确");
        type(verify, R.id.verify_realname_personal_id, "110105194912310021");
        tap(verify, R.id.verify_realname_submit);
        dialogTap("确定");
        assertTrue(u.isVerified());
        assertEquals("王五", u.realName);

        Activity setPay = AppDriver.next(verify, 10000);
        assertTrue(setPay instanceof SetPaymentPwdActivity);
        type(setPay, R.id.my_password_et, "pay666");
        tap(setPay, R.id.my_password_confirm_btn);
        AppDriver.waitUntil("the payment password", setPay::isFinishing, 10000);
        assertEquals("pay666", u.payPassword);

        // Opened again without extras, the verify screen shows the stored name masked except for
        // its last character and hides its submit button.
        Activity again = AppDriver.launch(new Intent(AppDriver.context(), VerifyRealNameActivity.class));
        waitText(again, "*五");
        assertEquals(View.GONE, again.findViewById(R.id.verify_realname_submit).getVisibility());
    }

    @Test
    public void paymentPasswordIsModifiedFromTheSafeCenter() {
        User u = loggedIn(verified(newUser("pass1234"), "pay111"));
        Activity safe = safeCenter("修改登录密码");
        // The payment row becomes visible after the screen has loaded, so the test waits for it
        // and for the verified label before tapping.
        AppDriver.waitUntil("the payment row", () -> safe.findViewById(R.id.modify_passwd_pay_ll).getVisibility() == View.VISIBLE, 5000);
        waitText(safe, "已认证");
        tap(safe, R.id.modify_passwd_pay);
        Activity mod = AppDriver.next(safe, 5000);
        assertTrue(mod instanceof ModifyPaymentPasswordActivity);
        type(mod, R.id.mod_passwd_et_prev_passwd, "pay000");
        type(mod, R.id.mod_passwd_et_new_passwd, "pay222");
        type(mod, R.id.mod_passwd_et_re_passwd, "pay222");
        tap(mod, R.id.mod_passwd_btn_submit);
        // A wrong old payment password leaves the screen open. The right one saves pay222 and
        // finishes the screen.
        waitToast("原支付密码错误");
        type(mod, R.id.mod_passwd_et_prev_passwd, "pay111");
        tap(mod, R.id.mod_passwd_btn_submit);
        waitToast("交易密码修改成功");
        assertTrue(mod.isFinishing());
        assertEquals("pay222", u.payPassword);
    }

    @Test
    public void forgottenPaymentPasswordIsResetWithTheCodeAndTheRealName() {
        User u = loggedIn(verified(newUser("pass1234"), "pay111"));
        Activity mod = AppDriver.launch(new Intent(AppDriver.context(), ModifyPaymentPasswordActivity.class));
        tap(mod, R.id.resetPayPasswd);
        Activity find = AppDriver.next(mod, 5000);
        assertTrue(find instanceof FindPaymentPasswordActivity);
        // The reset screen sends an SMS code when it opens, with no tap needed. The test waits for
        // that code on the backend and for the real-name fields to show before filling in the
        // form.
        AppDriver.waitUntil("the SMS code", () -> state().lastSms(u.phone) != null, 10000);
        String code = state().lastSmsCode(u.phone);
        AppDriver.waitUntil("the real-name fields", () -> find.findViewById(R.id.fpa_1_real_info_container).getVisibility() == View.VISIBLE, 10000);
        type(find, R.id.fpa_1_sms_et, code);
        type(find, R.id.fpa_1_name, "张三");
        type(find, R.id.fpa_1_personal_id, "11010519491231002X");
        type(find, R.id.fpa_1_passwd_et1, "pay333");
        type(find, R.id.fpa_1_passwd_et2, "pay333");
        tap(find, R.id.fpa_1_btn);
        // A name other than the verified one is refused, and the payment password stays pay111.
        // With the verified name and the same code the reset goes through.
        waitToast("姓名或身份证号码与实名信息不符");
        assertEquals("pay111", u.payPassword);

        type(find, R.id.fpa_1_name, "李四");
        tap(find, R.id.fpa_1_btn);
        waitToast("支付密码重置成功");
        assertEquals("pay333", u.payPassword);
        // The screen then navigates up (a system call Robolectric leaves undone) to the safe center.
        assertEquals(SafeCenterActivity.class.getName(),
                NavUtils.getParentActivityIntent(find).getComponent().getClassName());
    }
}
