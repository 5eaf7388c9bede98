package com.galsalor.gbankerandroid.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.LotteryAct;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.model.yiyuangou.ActYardInfo;
import com.galsalor.gbankerandroid.network.queryer.yiyuangou.ActYardInfoQuery;
import com.galsalor.gbankerandroid.ui.yiyuangou.BuyYIYuanGouOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.yiyuangou.BuyYiYuanGouActivity;
import com.galsalor.gbankerandroid.ui.yiyuangou.BuyYiYuanGouSuccActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YiYuanGouTest {

    private User mUser;
    private Activity mBuy;

    @Before
    public void setUp() {
        AppDriver.backend();
        AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
        mUser = AppDriver.backend().getState().findUser(BackendState.DEMO_PHONE);
    }

    /** What the activity's web page does: look the activity up, then open the buy screen. */
    private void open(String actId) {
        ActYardInfo info = new ActYardInfoQuery(actId).makeRequest(AppDriver.context()).getParsedResult();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BuyYiYuanGouActivity.startActivity(host, info);
        mBuy = AppDriver.next(host, 5000);
        assertTrue(AppDriver.visibleText(mBuy).contains(info.getTitle()));
    }

    private Activity order(String shares) {
        ((EditText) mBuy.findViewById(R.id.ed_act_cash_amount)).setText(shares);
        mBuy.findViewById(R.id.btn_ok).performClick();
        return AppDriver.next(mBuy, 10000);
    }

    @Test
    public void buyingSharesPaysOneYuanEachFromTheBalance() {
        long moneyBefore = mUser.moneyCents;
        open("LA1");
        Activity confirm = order("5");
        assertTrue(confirm instanceof BuyYIYuanGouOrderConfirmActivity);
        AppDriver.waitUntil("the balance", () -> AppDriver.visibleText(confirm).contains("5.00"), 10000, confirm);
        AppDriver.idle(500);
        confirm.findViewById(R.id.btn_ok).performClick();
        TradeScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);

        Activity succ = AppDriver.next(confirm, 15000);
        assertTrue(succ instanceof BuyYiYuanGouSuccActivity);
        assertEquals(moneyBefore - 500, mUser.moneyCents);
        assertTrue(AppDriver.visibleText(succ).contains("5.00"));
    }

    @Test
    public void sharesBeyondTheLimitPerUserAreRefused() {
        AppDriver.backend().getState().lotteries.put("LA-T", new LotteryAct("LA-T", "一元购金 测试", 1000, 3));
        open("LA-T");
        EditText shares = (EditText) mBuy.findViewById(R.id.ed_act_cash_amount);
        shares.setText("4");
        assertEquals("3", shares.getText().toString());
        assertTrue(order("3") instanceof BuyYIYuanGouOrderConfirmActivity);

        int ordersBefore = mUser.orders.size();
        shares.setText("1");
        mBuy.findViewById(R.id.btn_ok).performClick();
        AppDriver.waitUntil("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("限购3份"), 10000);
        assertEquals(ordersBefore, mUser.orders.size());
    }
}
