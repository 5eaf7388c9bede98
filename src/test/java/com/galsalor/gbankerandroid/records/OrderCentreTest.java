/*
 * Robolectric tests of the order centre for the demo user on the in-process backend. They list and
 * filter orders by type and open each order's detail. They also cancel and pay unpaid orders and
 * check the server's cancel refusals and its three-month limit on the list. setUp logs in the demo
 * user. unpaidOrder and the money-order test add User.Order objects straight into BackendState
 * while holding its lock. orderCentre and detailOf then open the screens. Rows are found by the
 * text they render, such as the title or the grams. Screens supplies taps, filters, dialogs and
 * await, which turns a manager callback into a blocking call.
 */
package com.galsalor.gbankerandroid.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.biz.order.OrderStatusManager;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldSuccessActivity;
import com.galsalor.gbankerandroid.ui.financial.FinancialRedeemActivity;
import com.galsalor.gbankerandroid.ui.financial.RedeemFinancialSuccActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.order.MyOrderCenterActivity;
import com.galsalor.gbankerandroid.ui.order.OrderDetailActivity;
import com.galsalor.gbankerandroid.model.order.OrderInfo;
import com.galsalor.gbankerandroid.model.order.OrderList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderCentreTest {

    @Before
    public void setUp() {
        // Every test runs as the demo user, so Screens.demo() and the orders it adds refer to the
        // account shown on screen.
        AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
    }

    /** An unpaid demand-gold order of the demo user, made minutesAgo minutes ago. */
    private static User.Order unpaidOrder(long weightMg, long moneyCents, int minutesAgo) {
        BackendState s = AppDriver.backend().getState();
        // Orders are added while holding the state's monitor, the same lock every test here takes
        // before changing backend state.
        synchronized (s) {
            // The creation time is minutesAgo minutes before the backend's clock; for example 31
            // gives 1_860_000 ms earlier, computed in long arithmetic.
            User.Order o = new User.Order(s.nextId("BG"), "BUY_GOLD", s.now() - minutesAgo * 60_000L);
            // Marked unpaid. The weight, e.g. 1_234 mg, appears as 1.234克, which is the text
            // callers use to find the row.
            o.status = "WAIT_PAY";
            o.weightMg = weightMg;
            o.moneyCents = moneyCents;
            Screens.demo().orders.add(o);
            return o;
        }
    }

    private static Activity orderCentre() {
        return AppDriver.launch(new Intent(AppDriver.context(), MyOrderCenterActivity.class));
    }

    /** Opens the detail of the order shown with this text in the order centre. */
    private static Activity detailOf(Activity centre, String text) {
        // Tapping the text taps its row. The activity started within 5000 ms must be the order
        // detail.
        Screens.tap(centre, text);
        Activity detail = AppDriver.next(centre, 5000);
        assertTrue(detail instanceof OrderDetailActivity);
        return detail;
    }

    @Test
    public void mineTabOpensTheOrdersByTypeAndEachDetail() {
        Activity centre = AppDriver.fromMineTab(R.id.mine_orders);
        assertTrue(centre instanceof MyOrderCenterActivity);
        // Unfiltered, both seed orders are listed.
        Screens.waitForText(centre, "购买稳赢金90天");
        Screens.waitForText(centre, "购买零钱计划");

        // The 定期金 filter must keep the 90-day product and drop the demand-plan purchase.
        Screens.filter(centre, "定期金");
        Screens.waitForText(centre, "购买稳赢金90天");
        assertFalse(AppDriver.visibleText(centre).contains("购买零钱计划"));

        Activity detail = detailOf(centre, "购买稳赢金90天");
        Screens.waitForText(detail, "交易成功");
        Screens.waitForText(detail, "5.000克");

        // The filter is switched on the same order-centre activity before opening the second
        // detail, since the demand-plan row is hidden under 定期金.
        Screens.filter(centre, "零钱计划");
        Activity apply = detailOf(centre, "购买零钱计划");
        Screens.waitForText(apply, "5000.00");
    }

    /** A redemption of the demand plan made from the MINE tab is listed as one and opens its detail. */
    @Test
    public void aRedemptionOfTheDemandPlanOpensItsDetail() {
        // MainActivity is built directly because the redemption starts from its MINE tab, and the
        // same instance later opens the order centre; the idles let the tab content load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.idle(500);
        main.getTabHostHelper().getTabHost().setCurrentTabByTag("MINE");
        AppDriver.idle(500);
        main.findViewById(R.id.mine_financial_container).performClick();
        Activity planning = AppDriver.next(main, 5000);
        // the seed's 5000 yuan in the demand plan, 40 days at 3.80%
        Screens.waitForText(planning, "5020.30");
        planning.findViewById(R.id.demand_financial_redeem_tv).performClick();
        // A confirm dialog appears first and its 确定 button is tapped through the dialog's decor
        // view.
        Screens.tap(Screens.dialog().getWindow().getDecorView(), "确定");
        // After 确定, the redeem screen must open; 1200 is then typed into its amount field.
        Activity redeem = AppDriver.next(planning, 10000);
        assertTrue(redeem instanceof FinancialRedeemActivity);
        Screens.waitForText(redeem, "5020.30");
        ((EditText) redeem.findViewById(R.id.redeem_money_et)).setText("1200");
        redeem.findViewById(R.id.btn_ok).performClick();
        // The latest dialog may still be the earlier confirm dialog, so the test waits for one
        // that has a password field before typing the demo payment password.
        AppDriver.waitUntil("the password dialog", () -> Screens.dialog() != null
                && Screens.dialog().findViewById(R.id.passwd_et) != null, 10000);
        ((EditText) Screens.dialog().findViewById(R.id.passwd_et)).setText(BackendState.DEMO_PAY_PASSWORD);
        Screens.dialog().findViewById(R.id.passwd_btn_ok).performClick();
        assertTrue(AppDriver.next(redeem, 10000) instanceof RedeemFinancialSuccActivity);
        // The redeemed 1200 yuan shows up as 120_000 cents of frozen money on the demo user.
        assertEquals(120_000L, Screens.demo().freezeMoneyCents);

        main.findViewById(R.id.mine_orders).performClick();
        Activity centre = AppDriver.next(main, 5000);
        Activity detail = detailOf(centre, "赎回零钱计划");
        Screens.waitForText(detail, "赎回成功");
        // The redemption is listed as 赎回零钱计划, and its detail shows 赎回成功 and the amount ￥1200.00.
        Screens.waitForText(detail, "￥1200.00");
    }

    @Test
    public void moneyOrdersOpenTheirOwnDetails() {
        BackendState s = AppDriver.backend().getState();
        synchronized (s) {
            // The recharge is two minutes old and the withdrawal one minute old. Their 45_600 and
            // 7_800 cents are expected as ￥456.00 and 78.00元 on their detail screens.
            User.Order recharge = new User.Order(s.nextId("CZ"), "RECHARGE", s.now() - 120_000L);
            recharge.status = "SUCCESS";
            recharge.moneyCents = 45_600;
            User.Order withdraw = new User.Order(s.nextId("TX"), "WITHDRAW", s.now() - 60_000L);
            withdraw.status = "PROCESSING";
            withdraw.moneyCents = 7_800;
            Screens.demo().orders.add(recharge);
            Screens.demo().orders.add(withdraw);
        }
        Activity centre = orderCentre();
        // Both details are opened from the same order-centre activity, one after the other.
        Activity rechargeDetail = detailOf(centre, "账户充值");
        Screens.waitForText(rechargeDetail, "交易成功");
        Screens.waitForText(rechargeDetail, "￥456.00");
        Activity withdrawDetail = detailOf(centre, "余额提现");
        Screens.waitForText(withdrawDetail, "处理中");
        Screens.waitForText(withdrawDetail, "78.00元");
    }

    @Test
    public void unpaidOrderIsCancelledFromItsDetail() {
        // 1_234 mg for 35_000 cents, created one minute ago so it is still shown as 待支付.
        User.Order o = unpaidOrder(1_234, 35_000, 1);
        Activity centre = orderCentre();
        Activity detail = detailOf(centre, "1.234克");
        Screens.waitForText(detail, "待支付");
        Screens.tap(detail, "取消订单");
        // Cancelling asks for confirmation; after 确定 the detail shows 已取消 and the backend order
        // itself becomes CANCELLED.
        Screens.tap(Screens.dialog().getWindow().getDecorView(), "确定");
        Screens.waitForText(detail, "已取消");
        assertEquals("CANCELLED", o.status);
    }

    @Test
    public void unpaidOrderIsPaidWithThePaymentPasswordOnly() {
        User.Order o = unpaidOrder(2_345, 60_000, 1);
        // The holding count is taken before paying, so the holding created by the payment is the
        // one at this index.
        int holdings = Screens.demo().holdings.size();
        Activity detail = detailOf(orderCentre(), "2.345克");
        Screens.tap(detail, "确认支付");

        Dialog pay = Screens.dialog();
        ((EditText) pay.findViewById(R.id.passwd_et)).setText("654321");
        // The wrong password 654321 is submitted first.
        pay.findViewById(R.id.passwd_btn_ok).performClick();
        // The test waits until another dialog replaces the pay dialog and shows the wrong-password
        // message; the order must still be WAIT_PAY.
        AppDriver.waitUntil("the wrong-password dialog",
                () -> Screens.dialog() != pay && AppDriver.findText(Screens.dialog().getWindow().getDecorView(), "交易密码错误，请重新输入") != null, 20000);
        assertEquals("WAIT_PAY", o.status);

        ((EditText) pay.findViewById(R.id.passwd_et)).setText(BackendState.DEMO_PAY_PASSWORD);
        // The correct password is typed into the same pay dialog, which stays usable after the
        // error.
        pay.findViewById(R.id.passwd_btn_ok).performClick();
        Activity done = AppDriver.next(detail, 20000);
        assertTrue(done instanceof BuyGoldSuccessActivity);
        assertEquals("SUCCESS", o.status);
        // The new holding carries the order's 2_345 mg and 60_000 cents.
        User.Holding gold = Screens.demo().holdings.get(holdings);
        assertEquals(2_345, gold.amount);
        assertEquals(60_000, gold.costCents);
    }

    @Test
    public void lateOrdersTimeOutAndOnlyUnpaidOnesCancel() {
        // Created 31 minutes ago. Its detail shows 已超时 and offers no 确认支付.
        User.Order late = unpaidOrder(3_456, 90_000, 31);
        Activity centre = orderCentre();
        Activity detail = detailOf(centre, "3.456克");
        Screens.waitForText(detail, "已超时");
        assertFalse(AppDriver.visibleText(detail).contains("确认支付"));

        // The server refuses to cancel the timed-out order with code 0022.
        assertEquals("0022", cancel(late.orderNo).getCode());
        // Keeps the last order in the list whose status is SUCCESS.
        User.Order paid = null;
        for (User.Order o : Screens.demo().orders) {
            if ("SUCCESS".equals(o.status)) {
                paid = o;
            }
        }
        // Cancelling a paid order is refused with the same code and leaves it SUCCESS.
        GbResponse refused = cancel(paid.orderNo);
        assertEquals("0022", refused.getCode());
        assertEquals("SUCCESS", paid.status);
        // Orders older than three months stay off the list: the seed's demand-gold buy is 120 days old.
        GbResponse<OrderList> all = Screens.<GbResponse<OrderList>>await(cb -> OrderStatusManager
                .getInstance().listOrders(AppDriver.context(), 0, "-1", cb));
        // Each listed order is matched to the backend order by number, and its age must be at most
        // 90 days (7_776_000_000 ms).
        for (OrderInfo info : all.getParsedResult().getOrderList()) {
            for (User.Order o : Screens.demo().orders) {
                if (o.orderNo.equals(info.getOrderNo())) {
                    assertTrue(AppDriver.backend().getState().now() - o.createdAt <= 90 * 86_400_000L);
                }
            }
        }
        // Fewer orders are listed than the user holds, so at least one order was left off.
        assertTrue(all.getParsedResult().getOrderList().size() < Screens.demo().orders.size());
    }

    /**
     * Blocks for up to 20000 ms on cancelGoldOrderQuery through Screens.await and returns the
     * server's response.
     */
    private static GbResponse cancel(String orderNo) {
        return Screens.<GbResponse>await(cb -> OrderStatusManager.getInstance()
                .cancelGoldOrderQuery(AppDriver.context(), orderNo, cb));
    }
}
