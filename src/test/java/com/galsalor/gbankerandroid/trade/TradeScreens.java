package com.galsalor.gbankerandroid.trade;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.galsalor.gbankerandroid.ui.order.MyOrderCenterActivity;
import com.galsalor.gbankerandroid.ui.order.OrderDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    /** What the page's script posts to the app when its button is pressed. */
    static void pageCalls(Activity wap, String handler, String data) throws Exception {
        Object bridge = shadowOf((android.webkit.WebView) wap.findViewById(R.id.webViewShare))
                .getJavascriptInterface("GalsalorBridgeNative");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.invoke(bridge, "{\"handlerName\":\"" + handler + "\",\"data\":" + data + "}");
        AppDriver.idle(100);
    }

    /** The order centre, opened from the MINE tab. */
    static Activity orderCentre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.idle(500);
        main.getTabHostHelper().getTabHost().setCurrentTabByTag("MINE");
        AppDriver.idle(500);
        main.findViewById(R.id.mine_orders).performClick();
        Activity centre = AppDriver.next(main, 5000);
        assertTrue(centre instanceof MyOrderCenterActivity);
        return centre;
    }

    /** Taps the order centre's row that shows the text and returns the detail it opens. */
    static Activity openOrder(Activity centre, String text) {
        View root = centre.getWindow().getDecorView();
        AppDriver.waitUntil("the order showing " + text, () -> {
            toTop(root);
            return findText(root, text) != null;
        }, 20000, centre);
        View v = findText(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        Activity detail = AppDriver.next(centre, 5000);
        assertTrue(detail instanceof OrderDetailActivity);
        return detail;
    }

    /** Scrolls every list back to its first row, as a user does before looking for one. */
    static void toTop(View v) {
        if (v instanceof ListView && ((ListView) v).getFirstVisiblePosition() > 0) {
            ((ListView) v).setSelection(0);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                toTop(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
