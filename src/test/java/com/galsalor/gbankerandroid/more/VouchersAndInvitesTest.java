/*
 * Tests vouchers, gift red packets, the inviter and the invite code screen against the backend
 * state under Robolectric. Each test creates a fresh user with More.loggedIn, puts coupons, gifts
 * or other users straight into the backend, then launches the screen and checks its texts, toasts
 * and dialogs along with the changed fields on the User objects. A new user starts with one
 * voucher, the new-user one, which myVouchers waits for before a test goes on.
 */
package com.galsalor.gbankerandroid.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.deductible.MoreDeductibleActivity;
import com.galsalor.gbankerandroid.ui.deductible.MyDeductibleActivity;
import com.galsalor.gbankerandroid.ui.main.mine.MyInviterActivity;
import com.galsalor.gbankerandroid.ui.mygift.MyGiftActivity;
import com.galsalor.gbankerandroid.ui.myusercode.MyUserCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class VouchersAndInvitesTest {

    @Before
    public void setUp() {
        // The returned backend is discarded; the call runs before any screen in the test is built.
        AppDriver.backend();
    }

    private static Activity myVouchers() {
        Intent i = new Intent(AppDriver.context(), MyDeductibleActivity.class);
        Activity a = AppDriver.launch(i);
        // Waiting for the new-user voucher means the list has loaded before codes are typed.
        More.waitText(a, "新手买金抵扣券");
        return a;
    }

    @Test
    public void exchangingACodeAddsTheVoucherToMyList() {
        User u = More.loggedIn();
        Activity a = myVouchers();
        // The lowercase code succeeds here, while the rules test exchanges it in uppercase.
        More.type(a, R.id.coupon_code, "gold2026");
        a.findViewById(R.id.tv_convert).performClick();
        More.waitToast("兑换成功");
        More.waitText(a, "兑换买金抵扣券");
        // Two coupons: the new-user voucher plus the exchanged one; the code field is cleared
        // after success.
        assertEquals(2, u.coupons.size());
        assertEquals("", ((EditText) a.findViewById(R.id.coupon_code)).getText().toString());
    }

    @Test
    public void voucherCodeRules() {
        More.loggedIn();
        Activity a = myVouchers();
        a.findViewById(R.id.tv_convert).performClick();
        // An empty code sets this error on the field.
        assertEquals("兑换码不能为空", ((EditText) a.findViewById(R.id.coupon_code)).getError().toString());
        More.type(a, R.id.coupon_code, "NOSUCH");
        a.findViewById(R.id.tv_convert).performClick();
        More.waitToast("兑换码不存在");
        More.type(a, R.id.coupon_code, "GOLD2026");
        a.findViewById(R.id.tv_convert).performClick();
        More.waitToast("兑换成功");
        // Reusing a code the same user has just exchanged brings the already-used toast.
        More.type(a, R.id.coupon_code, "GOLD2026");
        a.findViewById(R.id.tv_convert).performClick();
        More.waitToast("该兑换码已使用");
    }

    @Test
    public void usedAndExpiredVouchersAreInTheHistory() {
        User u = More.loggedIn();
        BackendState s = More.state();
        // Marks the new-user voucher used and adds one that ended 1000 before now(), so the
        // history has both kinds.
        u.coupons.get(0).used = true;
        u.coupons.add(new User.Coupon(s.nextId("D"), "3", "稳赢金加息券", 50, s.now() - 1000));
        Activity a = AppDriver.launch(new Intent(AppDriver.context(), MyDeductibleActivity.class));
        a.findViewById(R.id.my_deductible_more).performClick();
        Activity history = AppDriver.next(a, 5000);
        assertTrue(history instanceof MoreDeductibleActivity);
        // the used voucher, then a group header for each of used and expired
        More.waitText(history, "已过期");
        String text = AppDriver.visibleText(history);
        assertTrue(text, text.contains("新手买金抵扣券") && text.contains("已使用"));
    }

    @Test
    public void claimingAGoldRedPacketPutsItsGoldInTheAccount() {
        User u = More.loggedIn();
        User.Gift gift = new User.Gift(More.state().nextId("G"), "邀请好友奖励", More.state().now());
        // Gift weights are in mg, so the claim dialog reads 50 mg and the holdings must total 50.
        gift.goldMg = 50;
        u.gifts.add(gift);
        User.Gift old = new User.Gift(More.state().nextId("G"), "春节红包", More.state().now() - 1000);
        old.goldMg = 30;
        // This gift expired 1 before now(), so it can't be claimed and lands on the second tab.
        old.expiresAt = More.state().now() - 1;
        u.gifts.add(old);
        Activity a = AppDriver.launch(new Intent(AppDriver.context(), MyGiftActivity.class));
        More.waitText(a, "邀请好友奖励");
        More.tap(a.getWindow().getDecorView(), "领取");
        More.tap(More.waitDialog("领取50毫克黄金！").getWindow().getDecorView(), "知道了");
        assertTrue(gift.exchanged);
        // Sums every holding; the total equals 50 only because a new user holds nothing before the
        // claim.
        long demandMg = 0;
        for (User.Holding h : u.holdings) {
            demandMg += h.amount;
        }
        assertEquals(50, demandMg);
        // the expired packet sits with the claimed one on the second tab, nothing left to claim
        More.waitText(a, "春节红包");
        AppDriver.waitUntil("the claimed packet to leave the first tab",
                () -> AppDriver.visibleText(a).contains("暂时没有红包"), 10000, a);
        assertFalse(old.exchanged);
    }

    @Test
    public void claimingARedPacketAlreadyClaimedElsewhereShowsTheServersMessage() {
        User u = More.loggedIn();
        User.Gift gift = new User.Gift(More.state().nextId("G"), "邀请好友奖励", More.state().now());
        gift.goldMg = 50;
        u.gifts.add(gift);
        Activity a = AppDriver.launch(new Intent(AppDriver.context(), MyGiftActivity.class));
        More.waitText(a, "邀请好友奖励");
        // Marked claimed after the list shows it, so the screen still offers the claim and the
        // server answers with its refusal.
        gift.exchanged = true; // claimed meanwhile on another phone
        More.tap(a.getWindow().getDecorView(), "领取");
        More.waitToast("红包已领取");
        Dialog last = ShadowDialog.getLatestDialog();
        // Passes when no success dialog is showing.
        assertFalse(last != null && last.isShowing()
                && More.texts(last.getWindow().getDecorView()).contains("黄金已经到达账户"));
    }

    @Test
    public void enteringMyInviterShowsIt() {
        User u = More.loggedIn();
        Activity a = AppDriver.launch(new Intent(AppDriver.context(), MyInviterActivity.class));
        // The input container is shown only once the screen knows there is no inviter yet.
        AppDriver.waitUntil("the inviter input", () -> a.findViewById(R.id.my_inviter_input_container).isShown(), 10000, a);
        More.type(a, R.id.my_inviter_et, BackendState.DEMO_PHONE);
        a.findViewById(R.id.my_inviter_confirm_btn).performClick();
        // The inviter is shown with its middle digits masked, and the input container is hidden.
        More.waitText(a, "138****8000");
        assertFalse(a.findViewById(R.id.my_inviter_input_container).isShown());
        assertEquals(BackendState.DEMO_PHONE, u.inviterPhone);
    }

    @Test
    public void inviterRules() {
        User u = More.loggedIn();
        Activity a = AppDriver.launch(new Intent(AppDriver.context(), MyInviterActivity.class));
        // Seven digits are rejected on the field itself; an 11-digit unregistered number and the
        // user's own phone are refused by toasts, leaving inviterPhone null.
        More.type(a, R.id.my_inviter_et, "1380013");
        a.findViewById(R.id.my_inviter_confirm_btn).performClick();
        assertNotNull(((EditText) a.findViewById(R.id.my_inviter_et)).getError());
        More.type(a, R.id.my_inviter_et, "13999999999");
        a.findViewById(R.id.my_inviter_confirm_btn).performClick();
        More.waitToast("该邀请人尚未注册");
        More.type(a, R.id.my_inviter_et, u.phone);
        a.findViewById(R.id.my_inviter_confirm_btn).performClick();
        More.waitToast("不能填写自己的手机号");
        assertEquals(null, u.inviterPhone);
    }

    @Test
    public void myUserCodeShowsTheInviteQrCodeAndSharesItsLink() {
        User u = More.loggedIn();
        // A second user is created with this user as inviter, so the screen shows a count of one
        // person.
        More.state().createUser("1375999" + String.format("%04d", (int) (System.nanoTime() % 10000)), "abc12345", u.phone);
        Activity a = AppDriver.launch(new Intent(AppDriver.context(), MyUserCodeActivity.class));
        // Polled until the image is a BitmapDrawable, i.e. the QR bitmap has been set.
        AppDriver.waitUntil("the QR code", () -> ((ImageView) a.findViewById(R.id.my_user_code)).getDrawable() instanceof BitmapDrawable, 10000, a);
        More.waitText(a, "1人");
        a.onOptionsItemSelected(new RoboMenuItem(R.id.action_share_qrcode));
        View share = More.waitDialog("复制链接").getWindow().getDecorView();
        share.findViewById(R.id.ly_share_copy_link).performClick();
        More.waitToast("复制成功");
        ClipboardManager clip = (ClipboardManager) AppDriver.context().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the base URL plus "page/invite?inviteCode=" and the user's
        // inviteCode.
        assertEquals(AppDriver.backend().getBaseUrl() + "page/invite?inviteCode=" + u.inviteCode,
                clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
