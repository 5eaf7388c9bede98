/*
 * Walks backend users through the login screens. enterPhone() opens the phone screen and returns
 * whatever screen the app moves to next: the password screen for a user with a password, the
 * SMS-code screen for one without. Tests create users with newUser and read SMS codes with
 * runCodeTimer. They check both the app's login state and the backend's session count, so a login
 * must leave one session and a logout none.
 */
package com.galsalor.gbankerandroid.account;

import static com.galsalor.gbankerandroid.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.ui.LoginActivity;
import com.galsalor.gbankerandroid.ui.login.PwdLoginActivity;
import com.galsalor.gbankerandroid.ui.login.VerifyCodeLoginActivity;
import com.galsalor.gbankerandroid.ui.main.mine.SettingsActivity;
import com.galsalor.gbankerandroid.ui.passwd.find.login.FindLoginPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in with a password or an SMS code, log out, and reset a forgotten login password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        fresh();
    }

    private static Activity enterPhone(String phone) {
        Activity login = AppDriver.launch(new Intent(AppDriver.context(), LoginActivity.class));
        type(login, R.id.login_phone_edit, phone);
        tap(login, R.id.login_next_btn);
        return AppDriver.next(login, 10000);
    }

    private static boolean loggedIn() {
        return LoginManager.getInstance().isLoggedIn(AppDriver.context());
    }

    @Test
    public void passwordLoginThenLogoutFromSettings() {
        User u = newUser("pass1234");
        Activity pwd = enterPhone(u.phone);
        assertTrue(pwd instanceof PwdLoginActivity);
        waitText(pwd, u.phone);
        type(pwd, R.id.pwd_login_pwd_edit, "pass1234");
        tap(pwd, R.id.pwd_login_btn);
        // Success needs both the stored login and the password screen finishing. Waiting on only
        // one could let the asserts run before the other is done.
        AppDriver.waitUntil("the login", () -> loggedIn() && pwd.isFinishing(), 10000);
        assertEquals(u.phone, LoginManager.getInstance().getUserInfo(pwd).getPhone());
        assertEquals(1, state().sessionCount(u.phone));

        Activity settings = AppDriver.launch(new Intent(AppDriver.context(), SettingsActivity.class));
        tap(settings, R.id.settings_logout);
        dialogTap("确定");
        AppDriver.waitUntil("the logout", () -> !loggedIn(), 10000);
        waitToast("成功退出当前账户");
        assertEquals(0, state().sessionCount(u.phone));
    }

    @Test
    public void wrongPasswordOffersResetAndTheNewPasswordLogsIn() {
        User u = newUser("pass1234");
        Activity pwd = enterPhone(u.phone);
        type(pwd, R.id.pwd_login_pwd_edit, "wrong999");
        tap(pwd, R.id.pwd_login_btn);
        // A wrong password opens a dialog naming the attempts left. Its reset button leads to
        // FindLoginPwdActivity, picked up below as the activity started after pwd.
        String dialog = dialogTap("忘记密码");
        assertTrue(dialog, dialog.contains("登录密码错误，您还可以尝试4次"));
        assertTrue(!loggedIn());

        Activity find = AppDriver.next(pwd, 10000);
        assertTrue(find instanceof FindLoginPwdActivity);
        String code = runCodeTimer(u.phone);
        waitText(find, "137****");
        type(find, R.id.fpa_1_sms_et, code);
        type(find, R.id.fpa_1_passwd_et1, "newpass88");
        type(find, R.id.fpa_1_passwd_et2, "newpass88");
        tap(find, R.id.fpa_1_btn);
        AppDriver.waitUntil("the reset", find::isFinishing, 10000);
        // The reset changes the backend User itself, so the new password is read from it. The
        // password screen is still open, and it then logs in with the new password.
        assertEquals("newpass88", u.loginPassword);

        type(pwd, R.id.pwd_login_pwd_edit, "newpass88");
        tap(pwd, R.id.pwd_login_btn);
        AppDriver.waitUntil("the login", () -> loggedIn() && pwd.isFinishing(), 10000);
    }

    @Test
    public void userWithoutPasswordLogsInWithAnSmsCode() {
        User u = newUser(null);
        Activity code = enterPhone(u.phone);
        assertTrue(code instanceof VerifyCodeLoginActivity);
        String sms = runCodeTimer(u.phone);
        waitToast("验证码已发送");
        assertTrue(AppDriver.visibleText(code).contains("您尚未设置登录密码"));

        // A code that differs from the sent one only in its last digit is refused and leaves the
        // user logged out.
        type(code, R.id.code_login_code_edit, wrongCode(sms));
        tap(code, R.id.code_login_btn);
        waitToast("验证码错误");
        assertTrue(!loggedIn());

        type(code, R.id.code_login_code_edit, sms);
        tap(code, R.id.code_login_btn);
        AppDriver.waitUntil("the login", () -> loggedIn() && code.isFinishing(), 10000);
        assertEquals(1, state().sessionCount(u.phone));
    }

    @Test
    public void fiveWrongPasswordsLockThePasswordLoginButNotTheCodeLogin() {
        User u = newUser("pass1234");
        Activity pwd = enterPhone(u.phone);
        // Attempts 1 to 4 each report 5 − i tries left (4, 3, 2, 1). The fifth locks the account,
        // and after that even the right password is refused with a wait-time message.
        for (int i = 1; i < 5; i++) {
            type(pwd, R.id.pwd_login_pwd_edit, "wrong99" + i);
            tap(pwd, R.id.pwd_login_btn);
            assertTrue(dialogTap("重新输入").contains("还可以尝试" + (5 - i) + "次"));
        }
        type(pwd, R.id.pwd_login_pwd_edit, "wrong995");
        tap(pwd, R.id.pwd_login_btn);
        assertTrue(dialogTap("确定").contains("账户已锁定"));
        type(pwd, R.id.pwd_login_pwd_edit, "pass1234");
        tap(pwd, R.id.pwd_login_btn);
        assertTrue(dialogTap("确定").contains("分钟后再试"));
        assertTrue(!loggedIn());

        // Code login still works while the account is locked, and logging in by code resets the
        // backend's lockedUntil to 0.
        tap(pwd, R.id.pwd_login_code_login_tv);
        Activity code = AppDriver.next(pwd, 5000);
        assertTrue(code instanceof VerifyCodeLoginActivity);
        assertTrue(AppDriver.visibleText(code).contains("密码登录"));
        type(code, R.id.code_login_code_edit, runCodeTimer(u.phone));
        tap(code, R.id.code_login_btn);
        AppDriver.waitUntil("the login", () -> loggedIn() && code.isFinishing(), 10000);
        assertEquals(0, u.lockedUntil);
    }

    /**
     * Replaces the sixth character with the next digit, wrapping 9 to 0, so 123459 becomes 123450.
     * It needs a code of at least six characters whose sixth is a digit, and anything after the
     * sixth is dropped.
     */
    static String wrongCode(String code) {
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }
}
