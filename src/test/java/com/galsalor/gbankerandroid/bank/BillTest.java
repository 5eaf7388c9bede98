/*
 * Tests asking for an invoice on the bill screen of a real-gold order. The helper places the order
 * by HTTP against the backend with a session opened for the demo user, then takes the user's
 * newest order. The test logs the demo user in, opens BillActivity with that order number and
 * picks a company invoice. It shows that the name is required, submits, and checks the invoice
 * fields stored on the order.
 */
package com.galsalor.gbankerandroid.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.BackendState;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.ui.bill.BillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class BillTest {

    /** A gold bar ordered by the demo customer, straight at the backend, as the real-gold screens do. */
    private static User.Order orderGoldBar(User demo) throws Exception {
        // The backend's state gives both the session for the request and the order list read
        // afterwards.
        BackendState state = AppDriver.backend().getState();
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.backend().getBaseUrl()
                + "server/order/deal/buyBullion").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The session id opened for the demo user goes in a "sessionId" header.
        c.setRequestProperty("sessionId", state.openSession(demo));
        try (OutputStream out = c.getOutputStream()) {
            // The productIDs value is itself a JSON string, so its inner quotes are escaped twice.
            // It lists one item with amount 1.
            out.write("{\"productIDs\":\"[{\\\"id\\\":\\\"RG1-5\\\",\\\"amount\\\":\\\"1\\\"}]\"}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        // Only a 200 answer counts. Closing the input stream ends the exchange before the orders
        // are read.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
        // The order just placed is taken to be the last one in the user's list.
        return demo.orders.get(demo.orders.size() - 1);
    }

    /** The bill of a gold bar order: a company invoice with its name, recorded on the order. */
    @Test
    public void asksForTheInvoiceOfAnOrder() throws Exception {
        User demo = AppDriver.backend().getState().findUser(BackendState.DEMO_PHONE);
        User.Order order = orderGoldBar(demo);
        AppDriver.login(BackendState.DEMO_PHONE, BackendState.DEMO_PASSWORD);
        Intent intent = new Intent(AppDriver.context(), BillActivity.class);
        intent.putExtra("realGoldOrderNo", order.orderNo);
        Activity bill = AppDriver.launch(intent);
        // A filled money field means the bill of the order has loaded.
        AppDriver.waitUntil("the bill of the order",
                () -> ((TextView) bill.findViewById(R.id.bill_money)).getText().length() > 0, 10000);
        bill.findViewById(R.id.bill_invoice_container).performClick();
        AppDriver.idle(200);
        android.app.Dialog dialog = Customers.dialog();
        // Chooses a company invoice and presses OK with the name still empty, which must leave the
        // dialog open.
        dialog.findViewById(R.id.invoice_cb_company).performClick();
        dialog.findViewById(R.id.invoice_btn_ok).performClick();
        assertTrue("a company invoice needs its name", dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.invoice_et_company)).setText("黄金科技有限公司");
        dialog.findViewById(R.id.invoice_btn_ok).performClick();
        // Once a name is given, the bill shows it as the invoice text.
        assertEquals("黄金科技有限公司", ((TextView) bill.findViewById(R.id.bill_invoice)).getText().toString());

        Customers.click(bill, R.id.bill_submit);
        Customers.waitForToast("提交成功");
        // Submitting stores the invoice type "公司" and the company name on the order.
        assertEquals("公司", order.invoiceType);
        assertEquals("黄金科技有限公司", order.invoiceText);
    }
}
