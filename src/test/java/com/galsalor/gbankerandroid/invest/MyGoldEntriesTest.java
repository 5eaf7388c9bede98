package com.galsalor.gbankerandroid.invest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.ui.depositgold.InvestRankWapShareActivity;
import com.galsalor.gbankerandroid.ui.financial.DepositInfoGoldActivity;
import com.galsalor.gbankerandroid.ui.financial.DepositRecordListActivity;
import com.galsalor.gbankerandroid.ui.main.mine.MyGoldActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What "my gold" opens of this area: the term gold records and the invest rank page. */
@RunWith(RobolectricTestRunner.class)
public class MyGoldEntriesTest {

    private Activity mMyGold;

    @Before
    public void setUp() {
        AppDriver.backend();
        AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
        mMyGold = AppDriver.launch(new Intent(AppDriver.context(), MyGoldActivity.class));
        // the demo user holds more gold than the new user, who holds none
        AppDriver.waitUntil("the rank", () -> AppDriver.visibleText(mMyGold).contains("超过了100%的用户"), 10000, mMyGold);
    }

    @Test
    public void theRankOpensTheSharableRankPage() {
        mMyGold.findViewById(R.id.investRank).performClick();
        Activity rank = AppDriver.next(mMyGold, 5000);
        assertTrue(rank instanceof InvestRankWapShareActivity);
        String url = shadowOf((WebView) rank.findViewById(R.id.webViewInvest)).getLastLoadedUrl();
        assertTrue(url, url.contains("/page/invest-rank?platform=ANDROID")
                && url.contains("telephone=" + BackendState.DEMO_PHONE));
    }

    @Test
    public void termGoldListsItsRecords() {
        mMyGold.findViewById(R.id.mygold_deposit_gold).performClick();
        Activity info = AppDriver.next(mMyGold, 5000);
        assertTrue(info instanceof DepositInfoGoldActivity);
        AppDriver.waitUntil("the product held", () -> AppDriver.visibleText(info).contains("稳赢金90天"), 10000, info);
        ListView lv = (ListView) info.findViewById(R.id.listView);
        lv.getChildAt(lv.getHeaderViewsCount()).findViewById(R.id.user_deposit_name_container).performClick();
        Activity records = AppDriver.next(info, 5000);
        assertTrue(records instanceof DepositRecordListActivity);
        AppDriver.waitUntil("the record", () -> AppDriver.visibleText(records).contains("5.000"), 10000, records);
    }
}
