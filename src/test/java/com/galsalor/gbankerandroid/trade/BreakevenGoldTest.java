/*
 * Robolectric test of buying a breakeven gold product with money and paying with the payment
 * password. setUp logs in the demo user and registers product BREAKEVEN in the backend's product
 * map, and tearDown removes it again so other tests see the product map without it. The test
 * fetches the product's Deposit with a synchronous query and starts BuyGoldActivity from a bare
 * host activity. It then fills the by-money page, confirms, and enters the password. Finally it
 * checks the backend order, the balance drop and the new holding.
 */
package com.galsalor.gbankerandroid.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.Product;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.network.queryer.depositgold.GetDepositInfoQuery;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldByMoneyFragment;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldSuccessActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BreakevenGoldTest {

    /**
     * Key of the product in the backend map; the order and the holding must both carry it as
     * depositType.
     */
    private static final int BREAKEVEN = 61;
    private User mUser;

    @Before
    public void setUp() {
        // The logged-in demo user, read directly for its orders, holdings and balance.
        mUser = AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
        // A breakeven gold product on sale while this test runs (the seed has none).
        Product p = new Product(BREAKEVEN, "保本金60天", 1, User.Kind.GOLD, 300, 300, 300, 60,
                100, 1_000_000, 0, 0, "金价下跌保本", "保本", "F5A623", false);
        // subType is set after construction to 3, the value this product is registered with.
        p.subType = 3;
        // put replaces any product already stored under this key.
        AppDriver.backend().getState().products.put(BREAKEVEN, p);
    }

    @After
    public void tearDown() {
        // Removing the key leaves the product map as it was before setUp.
        AppDriver.backend().getState().products.remove(BREAKEVEN);
    }

    @Test
    public void breakevenGoldIsBoughtByMoneyAndPaidWithThePaymentPassword() {
        long moneyBefore = mUser.moneyCents;
        // The query runs on the test thread, and its parsed result is the Deposit that
        // BuyGoldActivity is started with.
        Deposit deposit = new GetDepositInfoQuery(AppDriver.context(), BREAKEVEN)
                .makeRequest(AppDriver.context()).getParsedResult();
        // BuyGoldActivity.startActivity needs an activity to start from, so a plain Activity is
        // built and set up as host.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BuyGoldActivity.startActivity(host, deposit);
        Activity buy = AppDriver.next(host, 5000);
        AppDriver.idle(200);
        // The by-money page gets 200 as the amount and a checked agreement box before its confirm
        // button is tapped.
        View page = TradeScreens.fragmentView(buy, BuyGoldByMoneyFragment.class);
        ((EditText) page.findViewById(R.id.bga_cash_amount_et)).setText("200");
        ((CheckBox) page.findViewById(R.id.cb_deposit_protocol_agreement)).setChecked(true);
        page.findViewById(R.id.bga_btn_confirm).performClick();

        Activity confirm = AppDriver.next(buy, 10000);
        assertTrue(confirm instanceof BuyGoldOrderConfirmActivity);
        // The order created by confirming is the last one in the user's list.
        User.Order order = mUser.orders.get(mUser.orders.size() - 1);
        assertEquals(BREAKEVEN, order.depositType);
        // 200 yuan is stored as 20_000 cents.
        assertEquals(20_000L, order.moneyCents);
        // The confirm screen must show 余额支付 before OK is tapped; the password is then entered
        // through TradeScreens.
        AppDriver.waitUntil("the balance to show", () -> AppDriver.visibleText(confirm).contains("余额支付"), 10000, confirm);
        confirm.findViewById(R.id.btn_ok).performClick();
        TradeScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);

        Activity success = AppDriver.next(confirm, 15000);
        assertTrue(success instanceof BuyGoldSuccessActivity);
        assertEquals("SUCCESS", order.status);
        // The balance drops by 20_000 minus any coupon; for example, a 500-cent coupon gives a
        // drop of 19_500.
        assertEquals(moneyBefore - (20_000L - order.paidCouponCents), mUser.moneyCents);
        User.Holding h = mUser.holdings.get(mUser.holdings.size() - 1);
        assertEquals(BREAKEVEN, h.depositType);
        // The new holding, the last in the list, holds exactly the gold weight of the order.
        assertEquals(order.weightMg, h.amount);
    }
}
