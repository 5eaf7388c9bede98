/*
 * Buys a physical gold bar through the app's screens against the in-process backend, each test
 * with a fresh customer from Customer. The first test goes from the Mine tab through the product
 * list, the bar page, the buy dialog, an order confirmation with a changed address, and payment.
 * It then checks the stock, the balance and the stored address on the backend. The second test
 * opens the bar page directly. It checks that an over-weight spec adds no order and that a wrong
 * payment password leaves the order unpaid and the balance unchanged. Dialogs are found by waiting
 * until ShadowDialog's latest dialog differs from one already seen.
 */
package com.galsalor.gbankerandroid.realgold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.AddressArea;
import com.galsalor.gbankerandroid.backend.RealGoldArea;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.model.real.RealGoldProductNew;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.main.mine.BullionWithdrawIndexActivity;
import com.galsalor.gbankerandroid.ui.realgold.RealGoldActivity;
import com.galsalor.gbankerandroid.ui.realgold.RealGoldOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.realgold.RealGoldOrderPaySuccActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.parceler.Parcels;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BuyRealGoldTest {

    private User mUser;

    @Before
    public void setUp() {
        mUser = Customer.loggedIn();
    }

    /** Mine -> take gold -> a bar -> buy 5 g -> confirm, pick another address -> pay from the balance -> success. */
    @Test
    public void buyABarPaidWithDemandGoldAndTheBalance() {
        long money = mUser.moneyCents;
        // The spec is the backend's own object, so after payment this same reference shows the
        // lowered inventory.
        RealGoldArea.Spec spec = AppDriver.backend().getState().realGold.specs.get("RG1-5");
        long stock = spec.inventory;

        MainActivity main = (MainActivity) AppDriver.launch(new Intent(AppDriver.context(), MainActivity.class));
        // The tab is switched by its tag. The Mine tab's views are not there at once, hence the
        // wait for mine_take_gold.
        main.getTabHostHelper().getTabHost().setCurrentTabByTag("MINE");
        AppDriver.waitUntil("the mine tab", () -> main.findViewById(R.id.mine_take_gold) != null, 10000);
        main.findViewById(R.id.mine_take_gold).performClick();
        Activity index = AppDriver.next(main, 5000);
        assertTrue(index instanceof BullionWithdrawIndexActivity);
        ListView products = (ListView) index.findViewById(R.id.real_gold_product_listview);
        AppDriver.waitUntil("the bars", () -> AppDriver.visibleText(index).contains("宝库G-1投资金条"), 10000);
        // performItemClick sends position 0 to the list's item-click listener; a plain row click
        // would not do that.
        products.performItemClick(products.getChildAt(0), 0, 0);
        Activity bar = AppDriver.next(index, 5000);
        assertTrue(bar instanceof RealGoldActivity);

        bar.findViewById(R.id.real_gold_product_buy).performClick();
        // The wait ends only once the dialog has the rg_b_ok button, so an earlier unrelated
        // dialog cannot satisfy it.
        AppDriver.waitUntil("the buy dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rg_b_ok) != null, 10000);
        Dialog buy = ShadowDialog.getLatestDialog();
        buy.findViewById(R.id.rg_b_ok).performClick();
        Activity confirm = AppDriver.next(bar, 10000);
        assertTrue(confirm.getClass().getName(), confirm instanceof RealGoldOrderConfirmActivity);
        // 文三路90号 is from the customer's seeded Hangzhou address, the one first shown on the order.
        AppDriver.waitUntil("the order", () -> AppDriver.visibleText(confirm).contains("文三路90号"), 10000);

        // Send it to the office instead: pick that address from the list.
        synchronized (AppDriver.backend().getState()) {
            AddressArea.Address office = new AddressArea.Address("A-office-" + mUser.orders.size());
            office.receiverName = "王金宝";
            office.phone = mUser.phone;
            office.postCode = "100020";
            office.provinceCode = "110000";
            office.cityCode = "110100";
            office.countyCode = "110105";
            office.detail = "建国路88号";
            mUser.addresses.add(office);
        }
        confirm.findViewById(R.id.rgoca_address_layout).performClick();
        Activity pick = AppDriver.next(confirm, 5000);
        AppDriver.waitUntil("the addresses", () -> AppDriver.visibleText(pick).contains("建国路88号"), 10000);
        DeliveryAddressTest.rowOf(pick, "建国路88号").performClick();
        assertTrue(pick.isFinishing());
        // The picker finishes with a result, but Robolectric does not deliver it. The test hands
        // the picker's result intent back to the confirm screen, paired with the intent that
        // screen started.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertTrue(AppDriver.visibleText(confirm).contains("建国路88号"));

        confirm.findViewById(R.id.rgoca_btn_ok).performClick();
        // The wait compares with the buy dialog and ends once a newer one, the password prompt,
        // exists.
        AppDriver.waitUntil("the password dialog", () -> ShadowDialog.getLatestDialog() != buy, 5000);
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.passwd_et)).setText(Customer.PAY_PASSWORD);
        pwd.findViewById(R.id.passwd_btn_ok).performClick();
        Activity succ = AppDriver.next(confirm, 10000);
        assertTrue(succ instanceof RealGoldOrderPaySuccActivity);
        assertTrue(AppDriver.visibleText(succ).contains("5.000"));
        // One bar leaves the stock one lower. The exact charge is not fixed here, only that the
        // balance fell.
        assertEquals(stock - 1, spec.inventory);
        assertTrue(mUser.moneyCents < money);
        RealGoldArea.BullionOrder order = (RealGoldArea.BullionOrder) mUser.orders.get(mUser.orders.size() - 1);
        // The stored order address is the picked office address written out in full, not the
        // seeded Hangzhou one.
        assertEquals("北京市北京市朝阳区建国路88号", order.address);
    }

    /** Bars heavier than the demand gold are refused (2005: offer to buy gold); a wrong password pays nothing. */
    @Test
    public void tooLittleDemandGoldOrAWrongPasswordStopTheOrder() {
        // The product is built by hand and passed as a Parceler-wrapped extra, so the bar page
        // opens without the product list.
        RealGoldProductNew product = new RealGoldProductNew();
        product.setProductId("RG1");
        product.setName("宝库G-1投资金条");
        product.setDetailUrl(AppDriver.backend().getBaseUrl() + "page/realgold/RG1");
        Activity bar = AppDriver.launch(new Intent(AppDriver.context(), RealGoldActivity.class)
                .putExtra("realGoldProduct", Parcels.wrap(product)));
        // The order count before buying; orders.get(orders) further down reads the first order
        // this test creates.
        int orders = mUser.orders.size();

        bar.findViewById(R.id.real_gold_product_buy).performClick();
        AppDriver.waitUntil("the buy dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rg_b_ok) != null, 10000);
        Dialog buy = ShadowDialog.getLatestDialog();
        RadioGroup specs = (RadioGroup) buy.findViewById(R.id.radio_group);
        ((RadioButton) specs.getChildAt(2)).setChecked(true);
        buy.findViewById(R.id.rg_b_ok).performClick();
        AppDriver.waitUntil("the offer to buy gold", () -> ShadowDialog.getLatestDialog() != buy, 10000);
        assertTrue(DeliveryAddressTest.textOf(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("流动金不足"));
        // The refusal creates no order.
        assertEquals(orders, mUser.orders.size());

        ((RadioButton) specs.getChildAt(0)).setChecked(true);
        buy.findViewById(R.id.rg_b_ok).performClick();
        Activity confirm = AppDriver.next(bar, 10000);
        AppDriver.waitUntil("the order", () -> AppDriver.visibleText(confirm).contains("文三路90号"), 10000);
        long money = mUser.moneyCents;
        // The latest dialog is remembered before confirming, so the next wait ends only at a newer
        // one, the password prompt.
        Dialog offer = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.rgoca_btn_ok).performClick();
        AppDriver.waitUntil("the password dialog", () -> ShadowDialog.getLatestDialog() != offer, 5000);
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.passwd_et)).setText("654321");
        pwd.findViewById(R.id.passwd_btn_ok).performClick();
        AppDriver.waitUntil("the password error", () -> ShadowDialog.getLatestDialog() != pwd, 10000);
        // Confirming created the order, but it stays UNPAID, and the balance read after confirming
        // has not moved.
        assertEquals("UNPAID", mUser.orders.get(orders).status);
        assertEquals(money, mUser.moneyCents);
    }
}
