/*
 * Builds a group DepositInfoView whose show list holds two product entries and starts
 * DepositInfoViewListActivity with it from a bare Robolectric activity. It then checks that the
 * group name and both product names are visible, and that clicking a row moves on to
 * GalsalorWapActivity. The product helper gives each entry a page URL under the backend's base
 * URL, so the click has a page to open.
 */
package com.galsalor.gbankerandroid.invest;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.model.DepositInfoView;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.main.mine.DepositInfoViewListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** An entry of the ALL tab that stands for several products lists them; each opens its page. */
@RunWith(RobolectricTestRunner.class)
public class DepositInfoViewListTest {

    /**
     * The deposit type is stored as its decimal string and reused in the URL, so 102 becomes "102"
     * and the URL ends in "/page/product-102".
     */
    private static DepositInfoView product(String name, int depositType) {
        DepositInfoView v = new DepositInfoView();
        v.setName(name);
        v.setDepositType(String.valueOf(depositType));
        v.setDepositWapUrl(AppDriver.backend().getBaseUrl() + "/page/product-" + depositType);
        return v;
    }

    @Test
    public void aGroupEntryListsItsProducts() {
        DepositInfoView group = new DepositInfoView();
        group.setName("理财产品");
        // The group gets an empty deposit type; only the entries in its show list carry real types
        // and URLs.
        group.setDepositType("");
        List<DepositInfoView> products = new ArrayList<>();
        products.add(product("月月盈", 102));
        products.add(product("季季盈", 103));
        group.setShowList(products);
        // A plain Activity serves only as the context that starts the list screen, so
        // AppDriver.next can pick up what it launched.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DepositInfoViewListActivity.startActivity(from, group);
        Activity list = AppDriver.next(from, 5000);
        assertTrue(list instanceof DepositInfoViewListActivity);
        String text = AppDriver.visibleText(list);
        assertTrue(text, text.contains("理财产品") && text.contains("月月盈") && text.contains("季季盈"));
        ListView lv = (ListView) list.findViewById(R.id.deposit_info_view_listview);
        // The same index is passed as the view, the position and the id; the test checks only that
        // some product page opens, not which product it belongs to.
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        assertTrue(AppDriver.next(list, 5000) instanceof GalsalorWapActivity);
    }
}
