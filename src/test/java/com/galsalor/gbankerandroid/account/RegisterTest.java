/*
 * Drives registration of a new phone number through the login, register and set-password screens
 * under Robolectric, checking the backend state after each step. The first test enters an
 * unregistered phone on the login screen and lands on RegisterActivity. Running the code timer
 * makes the backend send an SMS code. A wrong code is refused and creates no user. The right code
 * creates a user without a password and logs the user in. A short password is then rejected and a
 * valid one is stored. The second test checks that the voice-code option appears only after the
 * countdown and that asking for it is recorded.
 */
package com.galsalor.gbankerandroid.account;

import static com.galsalor.gbankerandroid.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.ui.LoginActivity;
import com.galsalor.gbankerandroid.ui.passwd.set.SetLoginPwdActivity;
import com.galsalor.gbankerandroid.ui.register.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register an unknown phone with its SMS code, then set the login password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() {
        // Runs before each test, so every test starts with the backend up and a fresh broadcast
        // manager.
        fresh();
    }

    @Test
    public void unknownPhoneRegistersWithTheSmsCodeAndSetsAPassword() {
        // The number is checked against the backend, so the login screen must treat it as new and
        // route to registration.
        String phone = unusedPhone();
        Activity login = AppDriver.launch(new Intent(AppDriver.context(), LoginActivity.class));
        type(login, R.id.login_phone_edit, phone);
        tap(login, R.id.login_next_btn);
        // Waits up to 10000 ms for the activity that the login screen starts.
        Activity reg = AppDriver.next(login, 10000);
        assertTrue(reg instanceof RegisterActivity);
        // Only works after the register screen has started the timer service. Returns the code the
        // backend recorded for this phone.
        String code = runCodeTimer(phone);
        waitText(reg, "s");
        // The register screen shows the number it was handed by the login screen.
        assertTrue(AppDriver.visibleText(reg).contains(phone));

        // LoginTest.wrongCode derives its code from the sent one. The backend must refuse it, so
        // no user may exist afterwards.
        type(reg, R.id.register_verify_code_edit, LoginTest.wrongCode(code));
        tap(reg, R.id.register_btn);
        waitToast("验证码错误");
        assertNull(state().findUser(phone));

        type(reg, R.id.register_verify_code_edit, code);
        tap(reg, R.id.register_btn);
        // The right code opens the set-password screen. By then the user exists without a login
        // password and is already logged in.
        Activity set = AppDriver.next(reg, 10000);
        assertTrue(set instanceof SetLoginPwdActivity);
        User u = state().findUser(phone);
        assertTrue(u != null && !u.hasLoginPassword());
        assertTrue(LoginManager.getInstance().isLoggedIn(set));

        // "abc" has three characters, under the six that the toast asks for; "reg12345" has eight.
        type(set, R.id.set_login_pwd_edit, "abc");
        tap(set, R.id.set_login_pwd_btn);
        waitToast("密码长度至少6位");
        type(set, R.id.set_login_pwd_edit, "reg12345");
        tap(set, R.id.set_login_pwd_btn);
        // Both the set-password screen and the register screen behind it must finish before the
        // password is checked on the user.
        AppDriver.waitUntil("the password to be set", () -> set.isFinishing() && reg.isFinishing(), 10000);
        assertEquals("reg12345", u.loginPassword);
        // After setting the password, the phone still has exactly one backend session.
        assertEquals(1, state().sessionCount(phone));
    }

    @Test
    public void voiceCodeCanBeAskedOnceTheCountdownHasRun() {
        String phone = unusedPhone();
        // Starts RegisterActivity directly with the number in the "phoneNum" extra, skipping the
        // login screen.
        Intent intent = new Intent(AppDriver.context(), RegisterActivity.class).putExtra("phoneNum", phone);
        Activity reg = AppDriver.launch(intent);
        runCodeTimer(phone);
        // While the countdown still runs, the voice-code link is not shown.
        assertTrue(!AppDriver.visibleText(reg).contains("语音验证码"));
        AppDriver.idle(200);
        // Lets pending work settle, then moves the main looper clock forward 11 seconds so the
        // countdown can run out.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(11, java.util.concurrent.TimeUnit.SECONDS);
        waitText(reg, "语音验证码");
        tap(reg, R.id.register_voice_tv);
        waitToast("语音");
        // The voice request is stored as the phone's latest SMS, flagged as voice and carrying the
        // activation purpose.
        assertTrue(state().lastSms(phone).voice);
        assertEquals(com.galsalor.gbankerandroid.backend.BackendState.SMS_ACTIVATE, state().lastSms(phone).purpose);
    }
}
