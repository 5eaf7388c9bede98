/*
 * One Robolectric test orders a deposit product on GoingShortgoldActivity and checks the result.
 * The activity is given product 102, which the app's own GetDepositInfoQuery loads from the
 * backend. The test types 1000 yuan, ticks the agreement and confirms. It then checks that the
 * confirmation screen opened and that the backend recorded an order of that amount for that
 * product.
 */
package com.galsalor.gbankerandroid.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.AppCompatCheckBox;
import android.widget.EditText;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.model.depositgold.Deposit;
import com.galsalor.gbankerandroid.network.queryer.depositgold.GetDepositInfoQuery;
import com.galsalor.gbankerandroid.ui.financial.BuyFinancialOrderConfirmActivity;
import com.galsalor.gbankerandroid.ui.shortgold.GoingShortgoldActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShortGoldTest {

    @Before
    public void setUp() {
        AppDriver.backend();
        AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
    }

    @Test
    public void goingShortOrdersTheProductAndGoesOnToItsConfirmation() {
        // The user is read from the backend state so that the order can be checked after the
        // screens have run.
        User user = AppDriver.backend().getState().findUser(BackendState.DEMO_PHONE);
        // The Deposit for product 102 is loaded with the app's own query and parsed by it; 102 is
        // the depositType the order must carry.
        Deposit deposit = new GetDepositInfoQuery(AppDriver.context(), 102)
                .makeRequest(AppDriver.context()).getParsedResult();
        // A plain host activity, set up only to start GoingShortgoldActivity from, so that
        // AppDriver.next can pick up what it starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoingShortgoldActivity.startActivity(host, deposit);
        Activity going = AppDriver.next(host, 5000);
        ((EditText) going.findViewById(R.id.ed_financial_cash_amount)).setText("1000");
        ((AppCompatCheckBox) going.findViewById(R.id.cb_deposit_protocol_agreement)).setChecked(true);
        going.findViewById(R.id.btn_ok).performClick();

        Activity confirm = AppDriver.next(going, 10000);
        assertTrue(confirm instanceof BuyFinancialOrderConfirmActivity);
        User.Order order = user.orders.get(user.orders.size() - 1);
        // 1000 yuan is recorded as 100_000 cents.
        assertEquals(100_000L, order.moneyCents);
        assertEquals(102, order.depositType);
    }
}
