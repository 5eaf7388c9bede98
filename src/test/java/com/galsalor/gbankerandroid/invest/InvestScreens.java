package com.galsalor.gbankerandroid.invest;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galsalor.gbankerandroid.AppDriver;
import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.backend.Product;
import com.galsalor.gbankerandroid.backend.User;
import com.galsalor.gbankerandroid.model.DepositInfoView;
import com.galsalor.gbankerandroid.ui.depositgold.GalsalorWapActivity;
import com.galsalor.gbankerandroid.ui.main.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Small steps the invest tests share. */
final class InvestScreens {

    private InvestScreens() {
    }

    /** The main screen on its ALL tab (理财), with the products listed. */
    static MainActivity allTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppDriver.idle(500);
        main.getTabHostHelper().getTabHost().setCurrentTabByTag("ALL");
        AppDriver.waitUntil("the products", () -> AppDriver.visibleText(main).contains("黄金产品"), 10000, main);
        return main;
    }

    /** Taps the ALL tab's entry of the product named and returns the product page it opens. */
    static Activity productPage(MainActivity main, String name) {
        ExpandableListView lv = ((PullToRefreshExpandableListView) main.findViewById(R.id.pull_refresh_scrollview))
                .getRefreshableView();
        ExpandableListAdapter adapter = lv.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                if (name.equals(((DepositInfoView) adapter.getChild(g, c)).getName())) {
                    int flat = lv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                    View row = adapter.getChildView(g, c, false, null, lv);
                    lv.performItemClick(row, flat, adapter.getChildId(g, c));
                    Activity page = AppDriver.next(main, 5000);
                    assertTrue(page instanceof GalsalorWapActivity);
                    return page;
                }
            }
        }
        throw new AssertionError("no " + name + " on the ALL tab:\n" + AppDriver.visibleText(main));
    }

    /** Whether the dialog shown last is a payment password dialog still showing. */
    static boolean passwordDialogShown() {
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.passwd_et) != null;
    }

    /** Types the password into the payment password dialog shown last and confirms it. */
    static Dialog enterPassword(String password) {
        AppDriver.waitUntil("the password dialog", InvestScreens::passwordDialogShown, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.passwd_et)).setText(password);
        dialog.findViewById(R.id.passwd_btn_ok).performClick();
        return dialog;
    }

    /** Clicks the view showing exactly the text in the dialog shown last. */
    static void clickInLatestDialog(String text) {
        AppDriver.waitUntil("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null, 5000);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /** Whether the dialog shown last shows exactly the text. */
    static boolean latestDialogShows(String text) {
        return ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The user's last order. */
    static User.Order lastOrder(User u) {
        return u.orders.get(u.orders.size() - 1);
    }

    /** The demand gold the user holds (principal), mg. */
    static long demandGold(User u) {
        long sum = 0;
        for (User.Holding h : u.holdings) {
            sum += h.depositType == Product.DEMAND_GOLD ? h.amount : 0;
        }
        return sum;
    }

    /** The holding of the given id, or null. */
    static User.Holding holding(User u, String id) {
        for (User.Holding h : u.holdings) {
            if (h.id.equals(id)) {
                return h;
            }
        }
        return null;
    }
}
