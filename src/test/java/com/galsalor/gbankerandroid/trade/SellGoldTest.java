/*
 * Robolectric tests of selling gold through the app's screens. openSellScreen goes from the gold
 * price screen to SellGoldActivity and waits for the sellable gold to show. Most tests then type a
 * weight, confirm, and enter the payment password through TradeScreens. They check the new order
 * and the balance on the demo user's backend record. The last test drives the sell activity's
 * lifecycle by hand and broadcasts a price change, to check that the estimate still follows the
 * price.
 */
package com.galsalor.gbankerandroid.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.TextView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.GoldPrice;
import com.galsalor.gbankerandroid.backend.Ledger;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.goldpriceinfo.GoldPriceActivity;
import com.galsalor.gbankerandroid.ui.sellgold.SellGoldActivity;
import com.galsalor.gbankerandroid.ui.sellgold.SellGoldSuccActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SellGoldTest {

    private User mUser;

    @Before
    public void setUp() {
        // Logs in before each test so that the sell screen loads the demo user's gold.
        mUser = AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
    }

    private Activity openSellScreen() {
        Activity price = AppDriver.launch(new Intent(AppDriver.context(), GoldPriceActivity.class));
        price.findViewById(R.id.price_sell_gold).performClick();
        Activity sell = AppDriver.next(price, 10000);
        assertTrue(sell instanceof SellGoldActivity);
        // Waits for the sellable gold text before returning, so callers type a weight only once it
        // has loaded.
        AppDriver.waitUntil("the sellable gold", () -> AppDriver.visibleText(sell).contains("10.0"), 10000, sell);
        return sell;
    }

    @Test
    public void sellGoldPaysTheIncomeIntoTheBalance() {
        long moneyBefore = mUser.moneyCents;
        Activity sell = openSellScreen();
        ((EditText) sell.findViewById(R.id.sga_sell_weight_et)).setText("1");
        sell.findViewById(R.id.sga_btn_confirm).performClick();
        TradeScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);

        Activity succ = AppDriver.next(sell, 15000);
        assertTrue(succ instanceof SellGoldSuccActivity);
        User.Order order = mUser.orders.get(mUser.orders.size() - 1);
        // "1" gram is sold as 1000 mg on an order of type SALE_GOLD.
        assertEquals("SALE_GOLD", order.type);
        assertEquals(1000L, order.weightMg);
        // The income is credited to the balance as soon as the sale is made.
        assertEquals(moneyBefore + order.moneyCents, mUser.moneyCents);
        // 1 g at the price now, less the 1 yuan fee per gram.
        assertTrue(Math.abs(order.moneyCents + 100 - GoldPrice.at(System.currentTimeMillis())) < 500);
        // The success screen shows the weight in grams with three decimals.
        assertTrue(AppDriver.visibleText(succ).contains("1.000克"));
    }

    /** A weight with milligrams, 1.001 g, is sold as exactly 1001 mg. */
    @Test
    public void sellingAWeightWithMilligramsSellsEveryMilligram() {
        Activity sell = openSellScreen();
        ((EditText) sell.findViewById(R.id.sga_sell_weight_et)).setText("1.001");
        sell.findViewById(R.id.sga_btn_confirm).performClick();
        TradeScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);
        assertTrue(AppDriver.next(sell, 15000) instanceof SellGoldSuccActivity);
        // "1.001" becomes 1001 mg, with no milligram rounded away.
        assertEquals(1001L, mUser.orders.get(mUser.orders.size() - 1).weightMg);
    }

    /** A sale is settled when made: its detail in the order centre shows it done, with nothing to pay. */
    @Test
    public void aFinishedSaleShowsAsDoneInTheOrderCentre() {
        long moneyBefore = mUser.moneyCents;
        Activity sell = openSellScreen();
        ((EditText) sell.findViewById(R.id.sga_sell_weight_et)).setText("1.25");
        sell.findViewById(R.id.sga_btn_confirm).performClick();
        TradeScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);
        assertTrue(AppDriver.next(sell, 15000) instanceof SellGoldSuccActivity);
        User.Order order = mUser.orders.get(mUser.orders.size() - 1);
        // A sale is settled at once, so its status is already SUCCESS.
        assertEquals("SUCCESS", order.status);

        Activity detail = TradeScreens.openOrder(TradeScreens.orderCentre(), "1.250克");
        AppDriver.waitUntil("the sale", () -> AppDriver.visibleText(detail).contains(
                String.format("￥%d.%02d", order.moneyCents / 100, order.moneyCents % 100)), 10000, detail);
        assertTrue(AppDriver.visibleText(detail).contains("交易成功"));
        // A settled sale shows no bottom bar for further action.
        assertFalse(detail.findViewById(R.id.orderBottomView).isShown());
        assertEquals(moneyBefore + order.moneyCents, mUser.moneyCents);
    }

    @Test
    public void sellingMoreThanHeldIsCutToTheSellableGoldAndWrongPasswordSellsNothing() {
        // The sellable gold is the user's demand gold, in mg.
        long sellable = Ledger.account(mUser, System.currentTimeMillis()).demandGoldMg;
        long moneyBefore = mUser.moneyCents;
        int ordersBefore = mUser.orders.size();
        Activity sell = openSellScreen();
        EditText weight = (EditText) sell.findViewById(R.id.sga_sell_weight_et);
        weight.setText("999");
        // Typing 999 grams is cut back to the sellable amount in grams with three decimals, for
        // example 10000 mg becomes "10.000".
        assertEquals(String.format("%.3f", sellable / 1000.0), weight.getText().toString());

        weight.setText("1");
        sell.findViewById(R.id.sga_btn_confirm).performClick();
        // A wrong payment password, so the sale is refused.
        Dialog passwordDialog = TradeScreens.enterPassword("654321");
        AppDriver.waitUntil("the password error", () -> ShadowDialog.getLatestDialog() != passwordDialog, 10000);
        // A refused sale creates no order at all.
        assertEquals(ordersBefore, mUser.orders.size());
        assertEquals(moneyBefore, mUser.moneyCents);
    }

    /** Back from another screen (the payment password one), a new price still moves the estimate. */
    @Test
    public void theEstimateFollowsThePriceAfterComingBackFromAnotherScreen() {
        // Builds the activity through a Robolectric controller so that its lifecycle can be driven
        // step by step.
        ActivityController<SellGoldActivity> controller = Robolectric.buildActivity(SellGoldActivity.class).setup();
        SellGoldActivity sell = controller.get();
        AppDriver.waitUntil("the sellable gold", () -> AppDriver.visibleText(sell).contains("10.0"), 10000, sell);
        // Goes through the same lifecycle calls as leaving for another screen and coming back,
        // before the price change is sent.
        controller.pause().stop().restart().start().resume();
        ((EditText) sell.findViewById(R.id.sga_sell_weight_et)).setText("1");
        // sendBroadcastSync delivers the change on this thread before it returns, so the estimate
        // can be checked at once; keyPrice is 30000 cents per gram.
        LocalBroadcastManager.getInstance(sell).sendBroadcastSync(
                new Intent("com.galsalor.gbankerandroid.GOLD_PRICE_CHANGED").putExtra("keyPrice", 30000L));
        // 1 g at 300 yuan, less the 1 yuan fee.
        assertEquals("299.00元", ((TextView) sell.findViewById(R.id.sga_estimate_pay_tv)).getText().toString());
    }
}
