/*
 * Robolectric tests of the demo user's record screens: my gold, my money, interest, yesterday's
 * profit, property, short gold and the stored-gold history. Each expected text is computed from
 * the backend's data with Ledger at one instant, mNow, which setUp reads from the backend clock
 * once. The texts are then awaited on the screen. Filters are picked through Screens.filter to
 * check that each gold or money water list keeps only matching rows. The last test checks paging
 * of the gold water at the manager level, for a fresh user with 20 generated buys.
 */
package com.galsalor.gbankerandroid.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.Ledger;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.biz.storegold.StoreGoldManager;
import com.galsalor.gbankerandroid.biz.wallet.WalletManager;
import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldOrder;
import com.galsalor.gbankerandroid.model.storegold.StoreGoldRequestBean;
import com.galsalor.gbankerandroid.model.history.GoldWater;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.ui.history.CashFlowHistoryActivity;
import com.galsalor.gbankerandroid.ui.history.DemandGoldWaterActivity;
import com.galsalor.gbankerandroid.ui.history.GoldWaterActivity;
import com.galsalor.gbankerandroid.ui.history.MoneyWaterActivity;
import com.galsalor.gbankerandroid.ui.history.ProfitDetailActivity;
import com.galsalor.gbankerandroid.ui.history.ShortGoldWaterActivity;
import com.galsalor.gbankerandroid.ui.history.StoreGoldHistoryActivity;
import com.galsalor.gbankerandroid.ui.history.TotalMoneyInterestListActivity;
import com.galsalor.gbankerandroid.ui.main.mine.MyGoldActivity;
import com.galsalor.gbankerandroid.ui.main.mine.MyMoneyActivity;
import com.galsalor.gbankerandroid.ui.main.mine.MyShortGoldActivity;
import com.galsalor.gbankerandroid.ui.myproperty.CashAccountFragment;
import com.galsalor.gbankerandroid.ui.myproperty.MyPropertyActivity;
import com.galsalor.gbankerandroid.ui.view.myproperty.MyPropertyView;
import com.galsalor.gbankerandroid.util.StringHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    private User mDemo;
    private long mNow;

    @Before
    public void setUp() {
        AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
        mDemo = Screens.demo();
        // The backend clock is read once here; every Ledger calculation in a test uses this same
        // instant.
        mNow = AppDriver.backend().getState().now();
    }

    /**
     * Taps the view with this id and returns the activity it starts within 5000 ms.
     */
    private static Activity tapAndFollow(Activity from, int id) {
        from.findViewById(id).performClick();
        return AppDriver.next(from, 5000);
    }

    /**
     * Returns the first SUCCESS order of the type in list order. A missing one fails with an
     * AssertionError naming the type.
     */
    private User.Order order(String type) {
        for (User.Order o : mDemo.orders) {
            if (type.equals(o.type) && "SUCCESS".equals(o.status)) {
                return o;
            }
        }
        throw new AssertionError("no " + type);
    }

    @Test
    public void myGoldShowsTheHoldingsAndTheGoldWaterByOperation() {
        Activity gold = AppDriver.fromMineTab(R.id.mine_goldweight_container);
        assertTrue(gold instanceof MyGoldActivity);
        // Ledger.account summarises the user's holdings at mNow; both the total and the demand
        // gold must appear in Ledger.grams format.
        Ledger.Account a = Ledger.account(mDemo, mNow);
        Screens.waitForText(gold, Ledger.grams(a.totalGoldMg()));
        Screens.waitForText(gold, Ledger.grams(a.demandGoldMg));

        Activity water = tapAndFollow(gold, R.id.mygold_history);
        assertTrue(water instanceof GoldWaterActivity);
        // Gold water rows show incoming gold as "+", the grams, then "克".
        String deposit = "+" + Ledger.grams(order("DEPOSIT_GOLD").weightMg) + "克";
        String demand = "+" + Ledger.grams(order("BUY_GOLD").weightMg) + "克";
        Screens.waitForText(water, deposit);
        Screens.waitForText(water, demand);
        // 定期买入 keeps the deposit-gold row and hides the demand buy; 卖出 finds no rows, so the empty
        // message is shown.
        Screens.filter(water, "定期买入");
        Screens.waitForText(water, deposit);
        assertFalse(AppDriver.visibleText(water).contains(demand));
        Screens.filter(water, "卖出");
        Screens.waitForText(water, "近3个月暂无交易记录");

        // The demand-gold water shows only the demand buy, never the deposit.
        Activity demandWater = tapAndFollow(gold, R.id.mygold_demand_gold);
        assertTrue(demandWater instanceof DemandGoldWaterActivity);
        Screens.waitForText(demandWater, demand);
        assertFalse(AppDriver.visibleText(demandWater).contains(deposit));
        Screens.filter(demandWater, "卖出");
        Screens.waitForText(demandWater, "近3个月暂无交易记录");
    }

    @Test
    public void myMoneyShowsTheBalanceTheMoneyWaterAndTheInterest() {
        Activity money = AppDriver.fromMineTab(R.id.mine_cash_container);
        assertTrue(money instanceof MyMoneyActivity);
        Screens.waitForText(money, Ledger.yuan(mDemo.moneyCents));
        // The accumulated profit must equal the ledger figure exactly, not merely contain it.
        assertEquals(Ledger.yuan(Ledger.account(mDemo, mNow).accruedMoneyInterestCents),
                ((TextView) money.findViewById(R.id.accumulatedProfit)).getText().toString());

        Activity water = tapAndFollow(money, R.id.mycash_history);
        assertTrue(water instanceof MoneyWaterActivity);
        // Money leaving the account is shown as "-" and the yuan amount; finance and deposit
        // purchases are both outflows.
        String finance = "-" + Ledger.yuan(order("FINANCE").moneyCents);
        String deposit = "-" + Ledger.yuan(order("DEPOSIT_GOLD").moneyCents);
        Screens.waitForText(water, finance);
        Screens.waitForText(water, deposit);
        // Under the 理财 filter, a 理财买入 row is shown and the deposit outflow is hidden.
        Screens.filter(water, "理财");
        Screens.waitForText(water, "理财买入");
        assertFalse(AppDriver.visibleText(water).contains(deposit));

        Activity profit = tapAndFollow(money, R.id.mycash_accumulated_profit);
        assertTrue(profit instanceof ProfitDetailActivity);
        // The profit detail total is the accrued interest summed over MONEY holdings only.
        long total = 0;
        for (User.Holding h : mDemo.holdings) {
            if (h.kind == User.Kind.MONEY) {
                total += Ledger.accruedInterest(h, mNow);
            }
        }
        Screens.waitForText(profit, Ledger.yuan(total));
    }

    @Test
    public void profitRatioShowsYesterdaysRate() {
        // The expected rate is the highest rateBp among holdings that have accrued interest and
        // have not ended, with endAt 0 meaning no end date; with none, the rate is 0.
        long rate = 0;
        for (User.Holding h : mDemo.holdings) {
            if (Ledger.accruedInterest(h, mNow) > 0 && (h.endAt == 0 || h.endAt > mNow)) {
                rate = Math.max(rate, h.rateBp);
            }
        }
        // The profit type is passed as the enum's name string.
        Activity ratio = AppDriver.launch(new Intent(AppDriver.context(), ProfitDetailActivity.class)
                .putExtra(ProfitDetailActivity.BUNDLE_KEY_PROFIT_TYPE, ProfitType.HISTORY_PROFIT_RATIO.name()));
        Screens.waitForText(ratio, StringHelper.toPercent(rate));
    }

    @Test
    public void yesterdaysProfitOpensTheInterestOfEachDay() {
        Activity list = AppDriver.fromMineTab(R.id.mine_yesterday_profit_num);
        assertTrue(list instanceof TotalMoneyInterestListActivity);
        // Yesterday's profit is the sum of yesterdayInterest over MONEY holdings.
        long yesterday = 0;
        for (User.Holding h : mDemo.holdings) {
            if (h.kind == User.Kind.MONEY) {
                yesterday += Ledger.yesterdayInterest(h, mNow);
            }
        }
        Screens.waitForText(list, Ledger.yuan(yesterday));
    }

    @Test
    public void propertyCashAccountCircleOpensTheCashFlow() {
        Activity property = AppDriver.launch(new Intent(AppDriver.context(), MyPropertyActivity.class));
        // Waiting for the demand gold makes sure the property page has loaded before its 现金账户 tab
        // is tapped.
        Screens.waitForText(property, Ledger.grams(Ledger.account(mDemo, mNow).demandGoldMg));
        Screens.tap(property, "现金账户");
        AppDriver.idle(500);
        // The cash circle is drawn at the middle of the screen, a quarter of its width wide.
        MyPropertyView circle = null;
        // The circle is looked up under the CashAccountFragment's view and stays null if no such
        // fragment is attached.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) property)
                .getSupportFragmentManager().getFragments()) {
            if (f instanceof CashAccountFragment) {
                circle = Screens.find(f.getView(), MyPropertyView.class);
            }
        }
        // The touch point is (width/2, width/4 + 80); for example, a width of 480 pixels gives
        // (240, 200).
        int width = property.getResources().getDisplayMetrics().widthPixels;
        float x = width / 2f;
        float y = width / 4f + 80;
        // A DOWN at time 0 and an UP at 10 ms at the same point make a tap, which must open the
        // cash-flow history.
        circle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        circle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        Activity flow = AppDriver.next(property, 5000);
        assertTrue(flow instanceof CashFlowHistoryActivity);
        Screens.waitForText(flow, "-" + Ledger.yuan(order("FINANCE").moneyCents));
    }

    @Test
    public void shortGoldOpensItsTradingRecord() {
        Activity shortGold = AppDriver.launch(new Intent(AppDriver.context(), MyShortGoldActivity.class));
        Screens.waitForText(shortGold, Ledger.grams(Ledger.account(mDemo, mNow).totalGoldMg()));
        Activity water = tapAndFollow(shortGold, R.id.trading_record);
        assertTrue(water instanceof ShortGoldWaterActivity);
        Screens.waitForText(water, "+" + Ledger.grams(order("BUY_GOLD").weightMg) + "克");
    }

    @Test
    public void storedGoldHistoryListsTheBookedVisits() {
        // Tomorrow's date in the Asia/Shanghai zone in ISO form, followed by " 上午"; for example,
        // 2024-01-02 上午.
        String date = java.time.LocalDate.now(java.time.ZoneId.of("Asia/Shanghai")).plusDays(1) + " 上午";
        StoreGoldRequestBean booking = new StoreGoldRequestBean();
        booking.setStoreId("ST1");
        booking.setContactPhone(BackendState.DEMO_PHONE);
        booking.setGoldWeigt("10-50克");
        booking.setGoldSource("银行购买");
        booking.setDateTime(date);
        // The booking is made through StoreGoldManager rather than the screens, and it must
        // succeed; the response message becomes the failure text.
        GbResponse<StoreGoldOrder> booked = Screens.<GbResponse<StoreGoldOrder>>await(cb ->
                StoreGoldManager.getInstance().insertBookStoreGoldOrder(AppDriver.context(), booking, cb));
        assertTrue(booked.getMsg(), booked.isSucc());
        Activity history = AppDriver.launch(new Intent(AppDriver.context(), StoreGoldHistoryActivity.class));
        Screens.waitForText(history, date);
        Screens.waitForText(history, "黄金钱包杭州旗舰店");
        Screens.waitForText(history, "已预约");
    }

    @Test
    public void waterIsPagedNewestFirstAndEmptyForANewUser() {
        BackendState s = AppDriver.backend().getState();
        User fresh;
        synchronized (s) {
            // The third argument is null. The 20 buys are made i+1 minutes before mNow with weight
            // 100+i, so the newest has weight 100 and the oldest 119.
            fresh = s.createUser("13700137001", "abc12345", null);
            for (int i = 0; i < 20; i++) {
                User.Order o = new User.Order(s.nextId("PG"), "BUY_GOLD", mNow - (i + 1) * 60_000L);
                o.status = "SUCCESS";
                o.weightMg = 100 + i;
                o.moneyCents = 2_900 + i;
                fresh.orders.add(o);
            }
        }
        AppDriver.login(fresh.phone, "abc12345");
        // Offset 0 returns a page of 15 records, newest first (100 to 114). Offset 15 returns the
        // remaining 5, ending with 119.
        GbResponse<GoldWater> first = goldWater(0, "1");
        GbResponse<GoldWater> second = goldWater(15, "1");
        assertEquals(15, first.getParsedResult().getRecords().size());
        assertEquals(100, first.getParsedResult().getRecords().get(0).getGoldWeight());
        assertEquals(114, first.getParsedResult().getRecords().get(14).getGoldWeight());
        assertEquals(5, second.getParsedResult().getRecords().size());
        assertEquals(119, second.getParsedResult().getRecords().get(4).getGoldWeight());
        // Operation "2" returns nothing for this user, whose orders are all BUY_GOLD.
        assertEquals(0, goldWater(0, "2").getParsedResult().getRecords().size());
    }

    /**
     * Blocks on queryGoldHistory through Screens.await and returns the page that starts at the
     * given offset for the given operation.
     */
    private static GbResponse<GoldWater> goldWater(int start, String operation) {
        return Screens.<GbResponse<GoldWater>>await(cb ->
                WalletManager.getInstance().queryGoldHistory(AppDriver.context(), start, operation, cb));
    }
}
