/*
 * Drives the electronic-signature screen opened from the safety centre, once for a customer
 * without a certificate and once for one whose backend user already has it. Each test logs in a
 * fresh customer through Customers and sets the backend flag before the screen opens. It then
 * polls the visible text, since the status is not on screen the moment the activity starts.
 */
package com.galsalor.gbankerandroid.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.AppEnforceConfirmActivity;
import com.galsalor.gbankerandroid.ui.bank.MyEnforceActivity;
import com.galsalor.gbankerandroid.ui.passwd.modify.SafeCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyEnforceTest {

    /**
     * Opens the screen the way the customer reaches it, through the safety centre's row, and fails
     * at once if that tap starts any activity other than MyEnforceActivity.
     */
    private static Activity openFromSafeCenter() {
        Activity safe = AppDriver.launch(new Intent(AppDriver.context(), SafeCenterActivity.class));
        safe.findViewById(R.id.more_enforce).performClick();
        Activity enforce = AppDriver.next(safe, 5000);
        assertTrue(enforce instanceof MyEnforceActivity);
        return enforce;
    }

    /** Without a certificate the screen offers to apply, which opens the signing screen. */
    @Test
    public void offersToApplyForTheCertificate() {
        Customers.loggedIn(0, false);
        Activity enforce = openFromSafeCenter();
        AppDriver.waitUntil("the status", () -> AppDriver.visibleText(enforce).contains("您还未申请电子签章"), 10000);
        enforce.findViewById(R.id.more_enforce_ok_tv).performClick();
        assertTrue(AppDriver.next(enforce, 5000) instanceof AppEnforceConfirmActivity);
    }

    /** With the certificate made the screen says so and offers nothing. */
    @Test
    public void showsAMadeCertificate() {
        User u = Customers.loggedIn(0, false);
        // Set before openFromSafeCenter, so the status the screen shows on opening already
        // reflects the certificate.
        u.caSigned = true;
        Activity enforce = openFromSafeCenter();
        AppDriver.waitUntil("the status", () -> AppDriver.visibleText(enforce).contains("电子签名证书已生成"), 10000);
        // GONE rather than disabled: once the certificate exists, the apply button takes no space
        // at all.
        assertEquals(View.GONE, enforce.findViewById(R.id.more_enforce_ok_tv).getVisibility());
    }
}
