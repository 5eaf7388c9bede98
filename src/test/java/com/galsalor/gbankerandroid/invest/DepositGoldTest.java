/*
 * Covers moving demand gold into term gold products and renewing a term deposit, run as the
 * backend's demo customer, who is logged in before each test. Two routes lead to the transfer
 * screen: transferFromPage goes through a product's web page and addDepositGold through the term
 * product list. Both end in transfer, which fills in the weight and ticks the agreement. Checks
 * read the backend user's orders and holdings through InvestScreens, with weights in milligrams,
 * so "2" grams becomes 2000.
 */
package com.galsalor.gbankerandroid.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.Ledger;
import com.galsalor.gbankerandroid.backend.Product;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.depositgold.AddDepositGoldActivity;
import com.galsalor.gbankerandroid.ui.depositgold.AddDepositGoldOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.depositgold.AddDepositGoldSuccActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldActivity;
import com.galsalor.gbankerandroid.ui.demandgold.DemandGoldActivity;
import com.galsalor.gbankerandroid.ui.demandgold.MyDemandGoldActivity;
import com.galsalor.gbankerandroid.ui.depositgold.DepositGoldActivity;
import com.galsalor.gbankerandroid.ui.depositgold.DepositGoldHistoryActivity;
import com.galsalor.gbankerandroid.ui.depositgold.ListDepositGoldActivity;
import com.galsalor.gbankerandroid.ui.depositgold.MyDepositGoldActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DepositGoldTest {

    /** The product page's button that moves demand gold into the product. */
    private static final String TRANSFER = "随存随取金转入";

    /**
     * The demo customer's backend user; some tests change its holdings directly before the screens
     * run.
     */
    private User mUser;

    @Before
    public void setUp() {
        mUser = AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
    }

    /** From the ALL tab, the product's page and its transfer button, to the transfer screen. */
    private Activity transferFromPage(String product, String grams) throws Exception {
        // Finds the named product's page from the ALL tab and presses its transfer button inside
        // the page.
        Activity wap = InvestScreens.productPage(InvestScreens.allTab(), product);
        AppDriver.pressPageButton(wap, TRANSFER);
        return transfer(AppDriver.next(wap, 10000), grams);
    }

    /** Picks the product of the given row of the term products and types the weight. */
    private Activity addDepositGold(int row, String grams) {
        Activity list = AppDriver.launch(new Intent(AppDriver.context(), DepositGoldActivity.class));
        ListView lv = (ListView) list.findViewById(R.id.deposit_gold_listview);
        // More than two items must be loaded before a row index is clicked.
        AppDriver.waitUntil("the products", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2, 10000, list);
        // Clicks the item through the list with a freshly built view for that row, its id being
        // the row number.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        return transfer(AppDriver.next(list, 10000), grams);
    }

    /** Types the weight on the transfer screen and goes on. */
    private Activity transfer(Activity add, String grams) {
        assertTrue(add instanceof AddDepositGoldActivity);
        // Waiting on the usable weight's text means the weight is typed into a screen that has its
        // data.
        AppDriver.waitUntil("the usable weight", () -> AppDriver.visibleText(add).contains("10.0"), 10000, add);
        ((EditText) add.findViewById(R.id.input_gold_weight)).setText(grams);
        ((CheckBox) add.findViewById(R.id.cb_deposit_protocol_agreement)).setChecked(true);
        // Returns the transfer screen itself: callers either take the next activity from it or
        // check that nothing started.
        add.findViewById(R.id.next).performClick();
        return add;
    }

    @Test
    public void demandGoldGoesIntoATermProductFromItsPage() throws Exception {
        long demandBefore = InvestScreens.demandGold(mUser);
        Activity add = transferFromPage("稳赢金90天", "2");
        Activity confirm = AppDriver.next(add, 10000);
        assertTrue(confirm instanceof AddDepositGoldOrderConfirmActivity);
        // The order exists as soon as the confirm screen is shown, before any payment.
        User.Order order = InvestScreens.lastOrder(mUser);
        // 2 grams is 2000 mg.
        assertEquals(2000L, order.weightMg);
        assertEquals(2, order.depositType);
        assertTrue(AppDriver.visibleText(confirm).contains("稳赢金90天"));

        confirm.findViewById(R.id.deposit_next).performClick();
        InvestScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);
        Activity success = AppDriver.next(confirm, 10000);
        assertTrue(success instanceof AddDepositGoldSuccActivity);
        assertTrue(AppDriver.visibleText(success).contains("转入成功"));
        // Demand gold drops by exactly the 2000 mg moved, and a holding of the same weight appears
        // under the order's number.
        assertEquals(demandBefore - 2000, InvestScreens.demandGold(mUser));
        User.Holding h = InvestScreens.holding(mUser, order.orderNo);
        assertNotNull(h);
        assertEquals(2000L, h.amount);
        // 450 basis points, 4.50%.
        assertEquals(450, h.rateBp);
    }

    @Test
    public void tooLittleDemandGoldForTheProductIsRefusedOnItsPage() throws Exception {
        for (User.Holding h : mUser.holdings) {
            // Every demand-gold holding is cut to 500 mg, below the 1.000 g floor the refusal
            // names; other holdings keep their amounts.
            h.amount = h.depositType == Product.DEMAND_GOLD ? 500 : h.amount;
        }
        int orders = mUser.orders.size();
        Activity wap = InvestScreens.productPage(InvestScreens.allTab(), "稳赢金90天");
        AppDriver.pressPageButton(wap, TRANSFER);
        AppDriver.waitUntil("the refusal", () -> InvestScreens.latestDialogShows("您的流动金不足1.000克，无法转入稳赢金90天"), 5000);
        InvestScreens.clickInLatestDialog("确定");
        // After the refusal nothing started and no order was added.
        assertNull(shadowOf(wap).getNextStartedActivity());
        assertEquals(orders, mUser.orders.size());
    }

    @Test
    public void wrongPaymentPasswordLeavesTheTransferWaiting() {
        Activity confirm = AppDriver.next(addDepositGold(1, "2"), 10000);
        User.Order order = InvestScreens.lastOrder(mUser);
        confirm.findViewById(R.id.deposit_next).performClick();
        InvestScreens.enterPassword("654321");
        // the error dialog offers to type it again: the password dialog comes back
        InvestScreens.clickInLatestDialog("重新输入");
        AppDriver.waitUntil("the password dialog again", InvestScreens::passwordDialogShown, 5000);
        // The order made on reaching the confirm screen stays waiting for payment, and no holding
        // exists for it.
        assertEquals("WAIT_PAY", order.status);
        assertNull(InvestScreens.holding(mUser, order.orderNo));
        assertNull(shadowOf(confirm).getNextStartedActivity());
    }

    @Test
    public void moreThanTheUsableDemandGoldIsRefused() {
        int orders = mUser.orders.size();
        Activity add = addDepositGold(1, "20");
        // 20 g is more than the usable 10.0 shown, so a toast refuses it and no order or next
        // screen follows.
        AppDriver.idle(500);
        assertEquals("你输入克重已超出你可用的流动金!", ShadowToast.getTextOfLatestToast());
        assertEquals(orders, mUser.orders.size());
        assertNull(shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void myDemandGoldOffersTheTermProducts() {
        Activity mine = AppDriver.launch(new Intent(AppDriver.context(), MyDemandGoldActivity.class));
        AppDriver.waitUntil("the demand gold", () -> AppDriver.visibleText(mine).contains("10.0"), 10000, mine);
        mine.findViewById(R.id.deman_gold_add_deposit_gold).performClick();
        assertTrue(AppDriver.next(mine, 5000) instanceof DepositGoldActivity);
    }

    @Test
    public void demandGoldIntroductionLeadsToBuyingGold() {
        Activity intro = AppDriver.launch(new Intent(AppDriver.context(), DemandGoldActivity.class)
                .putExtra(DemandGoldActivity.BUNDLE_KEY_ARG_DEPOSIT_GOLD_RATE, 200));
        // 200 basis points show as 2.00%.
        assertTrue(AppDriver.visibleText(intro).contains("2.00%"));
        intro.findViewById(R.id.buy_btn).performClick();
        // the button gives the buy screen no product, so it closes rather than failing
        Activity buy = AppDriver.next(intro, 5000);
        assertTrue(buy instanceof BuyGoldActivity);
        assertTrue(buy.isFinishing());
    }

    @Test
    public void renewingATermDepositStartsANewTermWithItsInterest() {
        User.Holding old = null;
        for (User.Holding h : mUser.holdings) {
            // Keeps the last holding with depositType 2 that it finds.
            old = h.depositType == 2 ? h : old;
        }
        // The renewed weight is expected to be the principal plus the interest Ledger reckons up
        // to the wall clock now.
        long weight = old.amount + Ledger.accruedInterest(old, System.currentTimeMillis());
        Activity mine = AppDriver.launch(new Intent(AppDriver.context(), MyDepositGoldActivity.class));
        AppDriver.waitUntil("the term deposit", () -> AppDriver.visibleText(mine).contains("稳赢金90天"), 10000, mine);
        ListView lv = (ListView) mine.findViewById(R.id.listView);
        // Taps the first data row under the headers, using the list's laid-out child views.
        lv.getChildAt(lv.getHeaderViewsCount()).findViewById(R.id.deposit_name_container).performClick();
        Activity list = AppDriver.next(mine, 5000);
        assertTrue(list instanceof ListDepositGoldActivity);
        AppDriver.waitUntil("the deposit", () -> list.findViewById(R.id.deposit_gold_renew) != null
                && list.findViewById(R.id.deposit_gold_renew).isShown(), 10000, list);
        list.findViewById(R.id.deposit_gold_renew).performClick();
        Activity confirm = AppDriver.next(list, 10000);
        assertTrue(confirm instanceof AddDepositGoldOrderConfirmActivity);
        confirm.findViewById(R.id.deposit_next).performClick();
        InvestScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);
        assertTrue(AppDriver.next(confirm, 10000) instanceof AddDepositGoldSuccActivity);
        // Renewal empties the old holding and puts its principal plus interest into the new
        // order's holding.
        assertEquals(0L, old.amount);
        assertEquals(weight, InvestScreens.holding(mUser, InvestScreens.lastOrder(mUser).orderNo).amount);

        Activity history = AppDriver.launch(new Intent(AppDriver.context(), DepositGoldHistoryActivity.class));
        AppDriver.waitUntil("the renewed deposit", () -> AppDriver.visibleText(history).contains("稳赢金90天")
                && AppDriver.visibleText(history).contains("5.000克"), 10000, history);
    }
}
