package com.galsalor.gbankerandroid.trade;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.order.MyOrderCenterActivity;
import com.galsalor.gbankerandroid.ui.order.OrderDetailActivity;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/** Small steps the trade tests share. */
final class TradeScreens {

    private TradeScreens() {
    }

    /** The view of the activity's fragment of the given class. */
    static View fragmentView(Activity activity, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " in " + activity);
    }

    /** Types the password into the payment password dialog shown last and confirms it. */
    static Dialog enterPassword(String password) {
        AppDriver.waitUntil("the password dialog (last shown: " + ShadowDialog.getLatestDialog() + ")",
                () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.passwd_et) != null, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.passwd_et)).setText(password);
        dialog.findViewById(R.id.passwd_btn_ok).performClick();
        return dialog;
    }

    /** The order centre, opened from the MINE tab. */
    static Activity orderCentre() {
        Activity centre = AppDriver.fromMineTab(R.id.mine_orders);
        assertTrue(centre instanceof MyOrderCenterActivity);
        return centre;
    }

    /** Taps the order centre's row that shows the text and returns the detail it opens. */
    static Activity openOrder(Activity centre, String text) {
        AppDriver.tapText(centre.getWindow().getDecorView(), text, 20000);
        Activity detail = AppDriver.next(centre, 5000);
        assertTrue(detail instanceof OrderDetailActivity);
        return detail;
    }
}
