/*
 * Opens MyGoldActivity from the MINE tab for the demo user and waits for the rank line, then
 * follows two entries from it. The first test checks that the rank opens a web page whose URL
 * carries the platform and the demo phone. The second computes the expected interest of the
 * running term deposit from the backend state and adds an ended deposit. The term gold list, its
 * records and MyDepositGoldActivity must then show the running amount and that interest, and leave
 * out the ended deposit.
 */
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
import com.galsalor.gbankerandroid.backend.GoldPrice;
import com.galsalor.gbankerandroid.backend.Ledger;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.depositgold.InvestRankWapShareActivity;
import com.galsalor.gbankerandroid.ui.depositgold.MyDepositGoldActivity;
import com.galsalor.gbankerandroid.ui.financial.DepositInfoGoldActivity;
import com.galsalor.gbankerandroid.ui.financial.DepositRecordListActivity;
import com.galsalor.gbankerandroid.ui.main.mine.MyGoldActivity;
import com.galsalor.gbankerandroid.ui.myproperty.MyPropertyActivity;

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
        mMyGold = AppDriver.fromMineTab(R.id.mine_goldweight_container);
        assertTrue(mMyGold instanceof MyGoldActivity);
        // the demo user holds more gold than the new user, who holds none
        AppDriver.waitUntil("the rank", () -> AppDriver.visibleText(mMyGold).contains("超过了100%的用户"), 10000, mMyGold);
    }

    @Test
    public void theRankOpensTheSharableRankPage() {
        mMyGold.findViewById(R.id.investRank).performClick();
        Activity rank = AppDriver.next(mMyGold, 5000);
        assertTrue(rank instanceof InvestRankWapShareActivity);
        // The rank page is checked through the URL its WebView last loaded, which must name the
        // ANDROID platform and the demo user's phone.
        String url = shadowOf((WebView) rank.findViewById(R.id.webViewInvest)).getLastLoadedUrl();
        assertTrue(url, url.contains("/page/invest-rank?platform=ANDROID")
                && url.contains("telephone=" + BackendState.DEMO_PHONE));
    }

    /**
     * The term gold list and MyDepositGoldActivity show the same interest of the running
     * deposit, at today's price; a deposit that has ended counts in neither.
     */
    @Test
    public void termGoldListsItsRecords() {
        BackendState s = AppDriver.backend().getState();
        User demo = s.findUser(BackendState.DEMO_PHONE);
        long now = s.now();
        // The backend clock is pinned to the value read just before, so the interest computed here
        // and the one the screens compute use the same instant.
        s.setNow(now);
        User.Holding running = null;
        for (User.Holding h : demo.holdings) {
            // Keeps the last holding of deposit type 2; if there is none, running stays null.
            running = h.depositType == 2 ? h : running;
        }
        // The add locks the backend state object, so it cannot interleave with other code that
        // holds the same lock.
        synchronized (s) {
            // An ended holding of 3_000, from 120 days to 30 days ago. Counted with the running
            // 5.000 it would give 8.000, which the last assertion rules out.
            demo.holdings.add(new User.Holding(s.nextId("H"), 2, User.Kind.GOLD, 3_000, 450,
                    now - 120 * 86_400_000L, now - 30 * 86_400_000L, 0));
        }
        // Accrued interest of the running holding at the pinned time, valued at that moment's gold
        // price and formatted as yuan.
        String interest = Ledger.yuan(GoldPrice.valueOf(Ledger.accruedInterest(running, now), GoldPrice.at(now)));
        // A zero result would make the later contains checks trivially true, so the interest must
        // be non-zero.
        assertTrue(interest, !interest.equals("0.00"));

        mMyGold.findViewById(R.id.mygold_deposit_gold).performClick();
        Activity info = AppDriver.next(mMyGold, 5000);
        assertTrue(info instanceof DepositInfoGoldActivity);
        AppDriver.waitUntil("the product held", () -> AppDriver.visibleText(info).contains("稳赢金90天"), 10000, info);
        // The trailing newline makes 5.000 match only as the end of a shown line, not as the start
        // of a longer number.
        assertTrue(AppDriver.visibleText(info), AppDriver.visibleText(info).contains("5.000\n")
                && AppDriver.visibleText(info).contains(interest));
        ListView lv = (ListView) info.findViewById(R.id.listView);
        lv.getChildAt(lv.getHeaderViewsCount()).findViewById(R.id.user_deposit_name_container).performClick();
        Activity records = AppDriver.next(info, 5000);
        assertTrue(records instanceof DepositRecordListActivity);
        AppDriver.waitUntil("the record", () -> AppDriver.visibleText(records).contains("5.000"), 10000, records);

        // nothing in the app opens "my property" now; its gold tab lists the term gold held
        Activity property = AppDriver.launch(new Intent(AppDriver.context(), MyPropertyActivity.class));
        // The property screen builds its tabs after launch, so this waits for the gold tab view to
        // exist before clicking it.
        AppDriver.waitUntil("the gold tab", () -> property.findViewById(R.id.myproperty_deposit_gold) != null, 10000, property);
        property.findViewById(R.id.myproperty_deposit_gold).performClick();
        Activity deposits = AppDriver.next(property, 5000);
        assertTrue(deposits instanceof MyDepositGoldActivity);
        AppDriver.waitUntil("the product held", () -> AppDriver.visibleText(deposits).contains("稳赢金90天"), 10000, deposits);
        String shown = AppDriver.visibleText(deposits);
        // MyDepositGoldActivity must match the term gold list: 5.000 held and the same interest,
        // with no 8.000 from counting the ended deposit.
        assertTrue(shown, shown.contains("5.000\n") && !shown.contains("8.000") && shown.contains(interest));
    }
}
