/*
 * Robolectric tests of buying one-yuan shares in a lottery activity. open loads the activity's web
 * page in GalsalorWapActivity, presses the page's button to reach BuyYiYuanGouActivity, and keeps
 * that screen in mBuy. order then types a share count and confirms it. The tests pay with the demo
 * password and check the balance, the order and the order centre's detail. The limit test first
 * adds its own lottery to the backend state and then opens it.
 */
package com.galsalor.gbankerandroid.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.LotteryAct;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.yiyuangou.BuyYIYuanGouOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.yiyuangou.BuyYiYuanGouActivity;
import com.galsalor.gbankerandroid.ui.yiyuangou.BuyYiYuanGouSuccActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YiYuanGouTest {

    private User mUser;
    /**
     * The buy screen set by open; order and the limit test use it, so open must run first.
     */
    private Activity mBuy;

    @Before
    public void setUp() {
        AppDriver.backend();
        AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
        // The user record is taken from the backend state so that its balance and orders can be
        // checked.
        mUser = AppDriver.backend().getState().findUser(BackendState.DEMO_PHONE);
    }

    /** The activity's page, whose buy button posts its id; the app looks it up and opens the buy screen. */
    private void open(String actId) throws Exception {
        // The page URL is the backend's base URL plus "page/lottery-" and the activity id.
        Activity wap = AppDriver.launch(new Intent(AppDriver.context(), GalsalorWapActivity.class)
                .putExtra("wapUrl", AppDriver.backend().getBaseUrl() + "page/lottery-" + actId));
        // Presses the page's "立即参与" button, which posts the activity id for the app to look up.
        AppDriver.pressPageButton(wap, "立即参与");
        mBuy = AppDriver.next(wap, 10000);
        assertTrue(mBuy instanceof BuyYiYuanGouActivity);
        // The buy screen counts as loaded once it shows the title that the backend state holds for
        // this activity.
        String title = AppDriver.backend().getState().lotteries.get(actId).title;
        AppDriver.waitUntil("the activity's title", () -> AppDriver.visibleText(mBuy).contains(title), 10000, mBuy);
    }

    private Activity order(String shares) {
        ((EditText) mBuy.findViewById(R.id.ed_act_cash_amount)).setText(shares);
        mBuy.findViewById(R.id.btn_ok).performClick();
        // Returns whatever activity the buy screen starts next; callers check its type.
        return AppDriver.next(mBuy, 10000);
    }

    @Test
    public void buyingSharesPaysOneYuanEachFromTheBalance() throws Exception {
        long moneyBefore = mUser.moneyCents;
        open("LA1");
        Activity confirm = order("5");
        assertTrue(confirm instanceof BuyYIYuanGouOrderConfirmActivity);
        // 5 shares at one yuan each show as "5.00".
        AppDriver.waitUntil("the balance", () -> AppDriver.visibleText(confirm).contains("5.00"), 10000, confirm);
        AppDriver.idle(500);
        confirm.findViewById(R.id.btn_ok).performClick();
        TradeScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);

        Activity succ = AppDriver.next(confirm, 15000);
        assertTrue(succ instanceof BuyYiYuanGouSuccActivity);
        // 5 shares at 100 cents each take 500 cents from the balance.
        assertEquals(moneyBefore - 500, mUser.moneyCents);
        assertTrue(AppDriver.visibleText(succ).contains("5.00"));
    }

    /** A one-yuan order is listed as the app's lottery order, and its detail shows what was bought. */
    @Test
    public void theOrderCentreOpensTheOneYuanOrder() throws Exception {
        open("LA1");
        Activity confirm = order("7");
        // The order already exists once the confirmation is reached; it is checked for SUCCESS
        // after payment.
        User.Order o = mUser.orders.get(mUser.orders.size() - 1);
        AppDriver.waitUntil("the balance", () -> AppDriver.visibleText(confirm).contains("7.00"), 10000, confirm);
        AppDriver.idle(500);
        confirm.findViewById(R.id.btn_ok).performClick();
        TradeScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);
        assertTrue(AppDriver.next(confirm, 15000) instanceof BuyYiYuanGouSuccActivity);
        assertEquals("SUCCESS", o.status);

        String title = AppDriver.backend().getState().lotteries.get("LA1").title;
        Activity detail = TradeScreens.openOrder(TradeScreens.orderCentre(), title);
        // The detail shows the share count as "7个".
        AppDriver.waitUntil("the order's detail", () -> AppDriver.visibleText(detail).contains("7个"), 10000, detail);
        String shown = AppDriver.visibleText(detail);
        assertTrue(shown, shown.contains("交易成功"));
        // 7 shares at one yuan each cost ￥7.00.
        assertTrue(shown, shown.contains("￥7.00"));
    }

    @Test
    public void sharesBeyondTheLimitPerUserAreRefused() throws Exception {
        // A test activity allowing 3 shares per user, as the cap and the "限购3份" message below
        // show.
        AppDriver.backend().getState().lotteries.put("LA-T", new LotteryAct("LA-T", "一元购金 测试", 1000, 3));
        open("LA-T");
        EditText shares = (EditText) mBuy.findViewById(R.id.ed_act_cash_amount);
        shares.setText("4");
        // Typing 4 shares is cut to the limit of 3.
        assertEquals("3", shares.getText().toString());
        assertTrue(order("3") instanceof BuyYIYuanGouOrderConfirmActivity);

        int ordersBefore = mUser.orders.size();
        // Ordering one more share after 3 goes over the per-user limit.
        shares.setText("1");
        mBuy.findViewById(R.id.btn_ok).performClick();
        AppDriver.waitUntil("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("限购3份"), 10000);
        // The refused order adds nothing to the user's orders.
        assertEquals(ordersBefore, mUser.orders.size());
    }
}
