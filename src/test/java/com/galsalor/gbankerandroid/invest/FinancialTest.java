/*
 * Drives the purchase of financial products from the ALL tab through the product page, the amount
 * screen, the order confirm screen and the payment password dialog. It then checks the backend's
 * User record for the balance, the order status and the holdings. setUp logs the demo user in
 * before each test, and some tests change that same User (clearing cards, zeroing verifiedAt)
 * before they drive the screens. The helpers nest so that order calls buy, which calls pageBuys,
 * and each stops one screen further on; a test picks the depth at which it expects a refusal.
 */
package com.galsalor.gbankerandroid.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.financial.ApplyFinancialSuccActivity;
import com.galsalor.gbankerandroid.ui.financial.BuyFinancialActivity;
import com.galsalor.gbankerandroid.ui.financial.BuyFinancialOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.financial.BuyFinancialSuccActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FinancialTest {

    /**
     * The User returned by login; tests read its money, orders and holdings right after UI
     * actions, so they rely on the screens and this record sharing state.
     */
    private User mUser;

    @Before
    public void setUp() {
        mUser = AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
    }

    /** The product's page, opened from the ALL tab, where its button was pressed. */
    private Activity pageBuys(String product, String button) throws Exception {
        Activity wap = InvestScreens.productPage(InvestScreens.allTab(), product);
        AppDriver.pressPageButton(wap, button);
        return wap;
    }

    /** Types the amount on the buy screen and goes on. */
    private Activity buy(String product, String button, String yuan) throws Exception {
        Activity wap = pageBuys(product, button);
        // The page's button must lead to BuyFinancialActivity within 10000 ms, otherwise the
        // assertion fails before any amount is typed.
        Activity buy = AppDriver.next(wap, 10000);
        assertTrue(buy instanceof BuyFinancialActivity);
        ((EditText) buy.findViewById(R.id.ed_financial_cash_amount)).setText(yuan);
        ((CheckBox) buy.findViewById(R.id.cb_deposit_protocol_agreement)).setChecked(true);
        // The agreement box is ticked before OK is pressed, so the test reaches the amount checks
        // and not a missing-consent path.
        buy.findViewById(R.id.btn_ok).performClick();
        return buy;
    }

    /** From the product page to the confirm screen, ordering the amount. */
    private Activity order(String product, String button, String yuan) throws Exception {
        Activity buy = buy(product, button, yuan);
        Activity confirm = AppDriver.next(buy, 10000);
        assertTrue(confirm instanceof BuyFinancialOrderConfirmActivity);
        // The confirm screen fills in after it starts, so this waits until the balance-payment
        // label shows the typed amount, for example "1000" for 1000 yuan.
        AppDriver.waitUntil("the balance to pay", () -> AppDriver.visibleText(confirm).contains("余额支付: " + yuan), 10000, confirm);
        return confirm;
    }

    @Test
    public void buyingATermProductPaysFromTheBalance() throws Exception {
        long before = mUser.moneyCents;
        Activity confirm = order("月月盈", "立即投资", "1000");
        User.Order o = InvestScreens.lastOrder(mUser);
        // The amount is kept in cents: 1000 yuan typed becomes 1000 × 100 = 100_000.
        assertEquals(100_000L, o.moneyCents);
        confirm.findViewById(R.id.btn_ok).performClick();
        InvestScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);
        Activity success = AppDriver.next(confirm, 10000);
        assertTrue(success instanceof BuyFinancialSuccActivity);
        // Paying from the balance must lower it by exactly the order amount, 100_000 cents.
        assertEquals(before - 100_000L, mUser.moneyCents);
        User.Holding h = InvestScreens.holding(mUser, o.orderNo);
        assertNotNull(h);
        assertEquals(500, h.rateBp);
        assertTrue(AppDriver.visibleText(success).contains("月月盈"));
    }

    @Test
    public void withTheBalanceSwitchedOffTheCardPays() throws Exception {
        long before = mUser.moneyCents;
        Activity confirm = order("月月盈", "立即投资", "1000");
        User.Order o = InvestScreens.lastOrder(mUser);
        ((CompoundButton) confirm.findViewById(R.id.usableMoneySB)).setChecked(false);
        confirm.findViewById(R.id.btn_ok).performClick();
        InvestScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);
        Activity success = AppDriver.next(confirm, 10000);
        assertTrue(success instanceof BuyFinancialSuccActivity);
        assertTrue(AppDriver.visibleText(success).contains("月月盈"));
        assertEquals(before, mUser.moneyCents);
        assertEquals(0L, o.paidBalanceCents);
        assertEquals(100_000L, InvestScreens.holding(mUser, o.orderNo).amount);
    }

    @Test
    public void withoutABoundCardOnlyTheBalanceCanPay() throws Exception {
        // Removing every bound card while the balance switch is off leaves no way to pay, so the
        // order must stay WAIT_PAY and no holding may appear.
        mUser.cards.clear();
        Activity confirm = order("月月盈", "立即投资", "1000");
        User.Order o = InvestScreens.lastOrder(mUser);
        ((CompoundButton) confirm.findViewById(R.id.usableMoneySB)).setChecked(false);
        confirm.findViewById(R.id.btn_ok).performClick();
        InvestScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);
        AppDriver.waitUntil("the refusal", () -> "余额不足，请先绑定银行卡".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("WAIT_PAY", o.status);
        assertNull(InvestScreens.holding(mUser, o.orderNo));
    }

    @Test
    public void applyingForTheDemandPlanShowsTheApplySuccess() throws Exception {
        Activity confirm = order("零钱计划", "立即申购", "200");
        User.Order o = InvestScreens.lastOrder(mUser);
        confirm.findViewById(R.id.btn_ok).performClick();
        InvestScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);
        Activity success = AppDriver.next(confirm, 10000);
        assertTrue(success instanceof ApplyFinancialSuccActivity);
        // Holdings are looked up by the order number; 200 yuan on the demand plan gives a holding
        // of 200 × 100 = 20_000 cents.
        assertEquals(20_000L, InvestScreens.holding(mUser, o.orderNo).amount);
    }

    @Test
    public void wrongPaymentPasswordLeavesTheOrderUnpaid() throws Exception {
        long before = mUser.moneyCents;
        Activity confirm = order("月月盈", "立即投资", "1000");
        User.Order o = InvestScreens.lastOrder(mUser);
        confirm.findViewById(R.id.btn_ok).performClick();
        // Any password other than DEMO_PAY_PASSWORD is refused; the retry button closes the error
        // dialog, and the short idle lets pending work run before the order is checked.
        InvestScreens.enterPassword("654321");
        InvestScreens.clickInLatestDialog("重新输入");
        AppDriver.idle(500);
        assertEquals("WAIT_PAY", o.status);
        assertEquals(before, mUser.moneyCents);
        assertNull(InvestScreens.holding(mUser, o.orderNo));
    }

    @Test
    public void anAmountBelowTheProductsMinimumMakesNoOrder() throws Exception {
        // The order count is taken first, because 500 yuan is under the product's 1000.00 minimum
        // and must add no order.
        int orders = mUser.orders.size();
        Activity buy = buy("月月盈", "立即投资", "500");
        AppDriver.idle(1000);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("1000.00元起投"));
        assertEquals(orders, mUser.orders.size());
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    @Test
    public void aUserWithoutAVerifiedNameCannotOpenTheBuyScreen() throws Exception {
        // Setting verifiedAt to 0 makes the demo user unverified, so pressing the page's buy
        // button must give the verification dialog and open no buy screen.
        mUser.verifiedAt = 0;
        Activity wap = pageBuys("月月盈", "立即投资");
        AppDriver.waitUntil("the refusal", () -> InvestScreens.latestDialogShows("请先完成实名认证"), 5000);
        InvestScreens.clickInLatestDialog("确定");
        assertNull(shadowOf(wap).getNextStartedActivity());
    }
}
