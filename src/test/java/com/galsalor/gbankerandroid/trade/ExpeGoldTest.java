/*
 * A single Robolectric test walks the trial-gold screens and checks each one against the demo
 * user's backend figures. It starts at MyExpeGoldActivity, where the trial gold weight and money
 * are shown. From that summary activity, each history screen and the profit-and-loss screen is
 * opened in turn and fetched with AppDriver.next. The clearing list is opened from the
 * profit-and-loss screen and must show the first clearing's profit.
 */
package com.galsalor.gbankerandroid.trade;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.expe.ExpeProfitAndLossActivity;
import com.galsalor.gbankerandroid.ui.expe.ExpeSumProfitAndLossActivity;
import com.galsalor.gbankerandroid.ui.expe.gold.ExpeGoldHistoryActivity;
import com.galsalor.gbankerandroid.ui.expe.money.ExpePaperHistoryActivity;
import com.galsalor.gbankerandroid.ui.main.mine.MyExpeGoldActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpeGoldTest {

    private User mUser;

    @Before
    public void setUp() {
        // Logs in before the test so that the trial-gold screens load the demo user's data.
        mUser = AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
    }

    @Test
    public void trialGoldShowsItsMoneyGoldAndHistories() {
        Activity expe = AppDriver.launch(new Intent(AppDriver.context(), MyExpeGoldActivity.class));
        // Trial gold is converted from mg to grams with three decimals, for example 1500 becomes
        // "1.500".
        String weight = String.format("%.3f", mUser.expeGoldMg / 1000.0);
        AppDriver.waitUntil("the trial gold " + weight, () -> AppDriver.visibleText(expe).contains(weight)
                && AppDriver.visibleText(expe).contains("2000.00"), 10000, expe);

        expe.findViewById(R.id.myexpe_history).performClick();
        Activity water = AppDriver.next(expe, 5000);
        assertTrue(water instanceof ExpeGoldHistoryActivity);
        // The gold history must show both a buy entry and a sell entry, by their labels.
        AppDriver.waitUntil("the bought and sold trial gold", () -> AppDriver.visibleText(water).contains("买入")
                && AppDriver.visibleText(water).contains("卖出"), 10000, water);

        expe.findViewById(R.id.myexpe_paper_history).performClick();
        Activity papers = AppDriver.next(expe, 5000);
        assertTrue(papers instanceof ExpePaperHistoryActivity);
        // The trial money history must list both grants, 2000.00 and 1000.00.
        AppDriver.waitUntil("both grants of trial money", () -> AppDriver.visibleText(papers).contains("2000.00")
                && AppDriver.visibleText(papers).contains("1000.00"), 10000, papers);

        expe.findViewById(R.id.myexpe_profit_loss).performClick();
        Activity profit = AppDriver.next(expe, 5000);
        assertTrue(profit instanceof ExpeProfitAndLossActivity);
        // The clearing list is reached through the summed profit-and-loss container, not from the
        // summary screen.
        profit.findViewById(R.id.expe_sum_Profit_and_loss_container).performClick();
        Activity clearings = AppDriver.next(profit, 5000);
        assertTrue(clearings instanceof ExpeSumProfitAndLossActivity);
        long cleared = mUser.expe.clearings.get(0).profitCents;
        // The first clearing's profit in cents, shown with two decimals; for example 12345 becomes
        // "123.45".
        String clearedText = String.format("%.2f", cleared / 100.0);
        AppDriver.waitUntil("the clearing of " + clearedText, () -> AppDriver.visibleText(clearings).contains(clearedText), 10000, clearings);
    }
}
