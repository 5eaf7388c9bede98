/*
 * Checks the demo user's financial planning screens in two ways. One test redeems part of the
 * demand plan: the amount must move into frozen money on both freeze screens and come off the
 * plan's shown value. The other adds a term holding and checks that the term product list shows it
 * and opens its records. myPlanning launches the planning activity directly and waits for a given
 * amount. redeem reaches the same screen from the MINE tab and passes the arrival prompt on the
 * way to the redeem screen.
 */
package com.galsalor.gbankerandroid.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.financial.DepositInfoFinancialActivity;
import com.galsalor.gbankerandroid.ui.financial.FinanceRecordListActivity;
import com.galsalor.gbankerandroid.ui.financial.FinancialRedeemActivity;
import com.galsalor.gbankerandroid.ui.financial.MyFinancialPlanningActivity;
import com.galsalor.gbankerandroid.ui.financial.RedeemFinancialSuccActivity;
import com.galsalor.gbankerandroid.ui.freeze.DemandFreezeActivity;
import com.galsalor.gbankerandroid.ui.freeze.FreezeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFinancialPlanningTest {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86_400_000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    private User mUser;

    @Before
    public void setUp() {
        mUser = AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
    }

    /**
     * The screen fills in after launch, so the caller passes the plan value it expects: "5020.30"
     * before any redemption, "4020.30" after redeeming 1000.
     */
    private Activity myPlanning(String demandYuan) {
        Activity mine = AppDriver.launch(new Intent(AppDriver.context(), MyFinancialPlanningActivity.class));
        AppDriver.waitUntil("the demand plan", () -> AppDriver.visibleText(mine).contains(demandYuan), 10000, mine);
        return mine;
    }

    /** From the MINE tab's financial planning to the redeem screen, through the arrival prompt. */
    private Activity redeem(String yuan) {
        Activity mine = AppDriver.fromMineTab(R.id.mine_financial_container);
        assertTrue(mine instanceof MyFinancialPlanningActivity);
        // 5000 yuan in the demand plan for 40 days at 3.80%
        AppDriver.waitUntil("the demand plan", () -> AppDriver.visibleText(mine).contains("5020.30"), 10000, mine);
        mine.findViewById(R.id.demand_financial_redeem_tv).performClick();
        // The arrival prompt opened by the redeem link must be confirmed before
        // FinancialRedeemActivity starts.
        InvestScreens.clickInLatestDialog("确定");
        Activity redeem = AppDriver.next(mine, 10000);
        assertTrue(redeem instanceof FinancialRedeemActivity);
        // The redeem screen offers the plan's whole value, the same 5020.30 shown on the planning
        // screen.
        AppDriver.waitUntil("the redeemable money", () -> AppDriver.visibleText(redeem).contains("5020.30"), 10000, redeem);
        ((EditText) redeem.findViewById(R.id.redeem_money_et)).setText(yuan);
        redeem.findViewById(R.id.btn_ok).performClick();
        return redeem;
    }

    @Test
    public void redeemingTheDemandPlanFreezesTheMoneyUntilItArrives() {
        Activity redeem = redeem("1000");
        InvestScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);
        Activity success = AppDriver.next(redeem, 10000);
        assertTrue(success instanceof RedeemFinancialSuccActivity);
        // Redeeming 1000 yuan freezes 1000 × 100 = 100_000 cents until the money arrives.
        assertEquals(100_000L, mUser.freezeMoneyCents);
        assertTrue(AppDriver.visibleText(success).contains("1000.00"));

        // The two freeze screens get different query flags, the int 0 and the string
        // "FREEZE_QUERY_MONEY", and each must show the redemption.
        Activity freeze = AppDriver.launch(new Intent(AppDriver.context(), DemandFreezeActivity.class)
                .putExtra(DemandFreezeActivity.BUNDLE_KEY_FREEZE_QUERY_FLAG, 0));
        AppDriver.waitUntil("the frozen redemption", () -> AppDriver.visibleText(freeze).contains("赎回零钱计划"), 10000, freeze);
        Activity frozenMoney = AppDriver.launch(new Intent(AppDriver.context(), FreezeActivity.class)
                .putExtra(FreezeActivity.BUNDLE_KEY_FREEZE_QUERY_FLAG, "FREEZE_QUERY_MONEY"));
        AppDriver.waitUntil("the frozen money", () -> AppDriver.visibleText(frozenMoney).contains("1000.00"), 10000, frozenMoney);
        // After the redemption the plan shows 5020.30 − 1000.00 = 4020.30, with 1000.00 listed as
        // frozen.
        assertTrue(AppDriver.visibleText(myPlanning("4020.30")).contains("资产冻结金额(元)：1000.00"));
    }

    @Test
    public void termProductsListTheirRecords() {
        long now = System.currentTimeMillis();
        // A running term holding of type 102 with amount 300_000, started 10 days ago and ending
        // in 20 days. It is added before the screen opens, so the list loads it and shows it as
        // 3000.00.
        mUser.holdings.add(new User.Holding("FO-T1", 102, User.Kind.MONEY, 300_000, 500,
                now - 10 * DAY, now + 20 * DAY, 0));
        Activity mine = myPlanning("5020.30");
        mine.findViewById(R.id.financial_deposit_container).performClick();
        Activity list = AppDriver.next(mine, 10000);
        assertTrue(list instanceof DepositInfoFinancialActivity);
        AppDriver.waitUntil("the product held", () -> AppDriver.visibleText(list).contains("月月盈"), 10000, list);
        assertTrue(AppDriver.visibleText(list).contains("3000.00"));
        ListView lv = (ListView) list.findViewById(R.id.listView);
        // getChildAt(getHeaderViewsCount()) picks the first row below any headers; its name area
        // opens that product's records.
        lv.getChildAt(lv.getHeaderViewsCount()).findViewById(R.id.financial_planning_name_container).performClick();
        Activity records = AppDriver.next(list, 10000);
        assertTrue(records instanceof FinanceRecordListActivity);
        AppDriver.waitUntil("the record", () -> AppDriver.visibleText(records).contains("投资\n金额\n3000.00元"), 10000, records);
    }
}
