/*
 * Drives purchases that begin on a product's web page rather than on the native buy screens, under
 * Robolectric and against the backend state that AppDriver exposes. Each test starts with the demo
 * user logged in, and the assertions read that same User object, so every order, balance and
 * holding the app changes is checked directly on it. buyByMoney covers the shared path: from the
 * ALL tab to the product page, its button, the money tab of the buy screen, and on to order
 * confirmation, where it returns once the balance is loaded. homeBannerTo reaches a page through
 * the HOME banners instead, by clicking banners until a started intent's wapUrl matches the path.
 */
package com.galsalor.gbankerandroid.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.Product;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldByMoneyFragment;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.buygold.BuyGoldSuccessActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.yiyuangou.BuyYIYuanGouOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.yiyuangou.BuyYiYuanGouActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Purchases that start on a product page (ALL tab, home banner): the page's button, then the app. */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {

    /**
     * The backend's record of the demo account; orders, moneyCents and holdings are read from it
     * after the UI acts, not from the screens.
     */
    private User mUser;

    @Before
    public void setUp() {
        // Runs before every test, so each one begins logged in, and mUser is the backend object
        // the app's requests change.
        mUser = AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
    }

    /** From the ALL tab, the product's page and its buy button, to the buy screen's money tab. */
    private Activity buyByMoney(String product, String yuan) throws Exception {
        Activity wap = InvestScreens.productPage(InvestScreens.allTab(), product);
        // The button is found by its label on the web page, so a changed label on the page breaks
        // this step.
        AppDriver.pressPageButton(wap, "立即买入");
        // Waits, with a 10000 limit, for the activity the page's button starts; anything other
        // than BuyGoldActivity fails the next assert.
        Activity buy = AppDriver.next(wap, 10000);
        assertTrue(buy instanceof BuyGoldActivity);
        ((BuyGoldActivity) buy).setCurrentPager(1);
        // Index 1 is the tab whose fragment is then looked up as BuyGoldByMoneyFragment; the idle
        // lets the pager attach that fragment's view first.
        AppDriver.idle(200);
        View page = fragmentView(buy, BuyGoldByMoneyFragment.class);
        ((EditText) page.findViewById(R.id.bga_cash_amount_et)).setText(yuan);
        ((CheckBox) page.findViewById(R.id.cb_deposit_protocol_agreement)).setChecked(true);
        // The amount is typed in yuan and the agreement box is ticked before confirming, as the
        // confirm button is pressed with both set.
        page.findViewById(R.id.bga_btn_confirm).performClick();
        Activity confirm = AppDriver.next(buy, 10000);
        assertTrue(confirm instanceof BuyGoldOrderConfirmActivity);
        // The confirmation screen fills in the balance-payment row later, so callers get a screen
        // whose payment options have loaded.
        AppDriver.waitUntil("the balance to show", () -> AppDriver.visibleText(confirm).contains("余额支付"), 10000, confirm);
        return confirm;
    }

    /**
     * Returns the view of the first support fragment of the given class; null entries in the
     * fragment list fail isInstance and are skipped, and the activity must be a FragmentActivity
     * or the cast throws.
     */
    private static View fragmentView(Activity activity, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        // No matching fragment fails the test with the class and activity named, rather than
        // returning null to the caller.
        throw new AssertionError("no " + cls.getSimpleName() + " in " + activity);
    }

    @Test
    public void demandGoldPageOpensTheBuyScreenForDemandGold() throws Exception {
        // Typing "200" yuan gives an order of 20_000 cents that stays WAIT_PAY, since this test
        // never pays; the screen shows the amount as "200.00".
        Activity confirm = buyByMoney("随存随取金", "200");
        User.Order order = InvestScreens.lastOrder(mUser);
        assertEquals(Product.DEMAND_GOLD, order.depositType);
        assertEquals(20_000L, order.moneyCents);
        assertEquals("WAIT_PAY", order.status);
        assertTrue(AppDriver.visibleText(confirm).contains("200.00"));
    }

    @Test
    public void breakevenGoldIsBoughtFromItsPage() throws Exception {
        // Saved before buying so the debit can be checked exactly after payment.
        long moneyBefore = mUser.moneyCents;
        Activity confirm = buyByMoney("保本金60天", "200");
        User.Order order = InvestScreens.lastOrder(mUser);
        // The product is looked up by the order's depositType, so this checks which product the
        // page actually ordered, not just its name.
        Product breakeven = AppDriver.backend().getState().product(order.depositType);
        assertEquals(Product.BREAKEVEN, breakeven.subType);
        confirm.findViewById(R.id.btn_ok).performClick();
        // The OK button leads to the pay-password entry; the success screen is then awaited with a
        // 15000 limit.
        InvestScreens.enterPassword(BackendState.DEMO_PAY_PASSWORD);
        Activity success = AppDriver.next(confirm, 15000);
        assertTrue(success instanceof BuyGoldSuccessActivity);
        assertEquals("SUCCESS", order.status);
        // The balance drops by the amount minus any coupon: with a 500-cent coupon, 20_000 - 500 =
        // 19_500 cents come off moneyCents.
        assertEquals(moneyBefore - (20_000L - order.paidCouponCents), mUser.moneyCents);
        // The newest holding is the last in the list; it must be of the order's type and weigh the
        // order's weightMg.
        User.Holding h = mUser.holdings.get(mUser.holdings.size() - 1);
        assertEquals(breakeven.depositType, h.depositType);
        assertEquals(order.weightMg, h.amount);
    }

    /** Taps the home banners until one opens a page under the path; returns that page. */
    private static Activity homeBannerTo(String path) {
        // MainActivity is built directly, without the welcome screen, then given 500 to settle.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.idle(500);
        // (under Robolectric the first tab gets no fragment until it is chosen again)
        main.getTabHostHelper().getTabHost().setCurrentTabByTag("ALL");
        // Switching away and back makes the HOME tab build its fragment, which holds the banner
        // layout.
        main.getTabHostHelper().getTabHost().setCurrentTabByTag("HOME");
        AppDriver.waitUntil("the banners", () -> main.findViewById(R.id.bannerLayout) != null, 5000, main);
        // The banner layout's first child is taken to be its ViewPager; any other view type fails
        // the cast.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.bannerLayout)).getChildAt(0);
        // A one-element array lets the lambda hand the matching intent out, since locals used in
        // it must stay effectively final.
        Intent[] found = new Intent[1];
        // Each attempt shows every page and clicks every attached child; with no adapter yet the
        // loop does nothing and returns false, so waitUntil tries again until 10000.
        AppDriver.waitUntil("a banner to " + path, () -> {
            for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i, false);
                AppDriver.idle(50);
                for (int c = 0; c < pager.getChildCount(); c++) {
                    pager.getChildAt(c).performClick();
                    // Reading the next started intent consumes it, so clicks that open other pages
                    // leave nothing behind; String.valueOf turns a missing wapUrl into "null"
                    // rather than throwing.
                    Intent started = shadowOf(main).getNextStartedActivity();
                    if (started != null && String.valueOf(started.getStringExtra("wapUrl")).contains(path)) {
                        found[0] = started;
                        return true;
                    }
                }
            }
            return false;
        }, 10000, main);
        // The intent is launched here, as Robolectric only records started activities.
        return AppDriver.launch(found[0]);
    }

    @Test
    public void theOneYuanBannerPageStartsThePurchase() throws Exception {
        Activity wap = homeBannerTo("page/lottery-");
        AppDriver.pressPageButton(wap, "立即参与");
        Activity buy = AppDriver.next(wap, 10000);
        assertTrue(buy instanceof BuyYiYuanGouActivity);
        assertTrue(AppDriver.visibleText(buy).contains("一元购金 10克金条"));
        ((EditText) buy.findViewById(R.id.ed_act_cash_amount)).setText("2");
        buy.findViewById(R.id.btn_ok).performClick();
        assertTrue(AppDriver.next(buy, 10000) instanceof BuyYIYuanGouOrderConfirmActivity);
        User.Order order = InvestScreens.lastOrder(mUser);
        assertEquals(200L, order.moneyCents);
        // The order must also be recorded against lottery "LA1" in the backend state.
        assertTrue(AppDriver.backend().getState().lotteries.get("LA1").orderNos.contains(order.orderNo));
    }
}
