/*
 * Stand-in for the GrowingIO analytics agent (VdsAgent). The app's callbacks report clicks, item
 * clicks, menu picks and new intents here; this stand-in records nothing and sends nothing.
 *
 * The instrumented code also routed a few real calls through the agent instead of making them
 * itself (toast.show(), popup.showAtLocation(...), webView.setWebChromeClient(...)), so those
 * methods here do the call the code expects and nothing else.
 */
package com.growingio.android.sdk.agent;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Toast;

public final class VdsAgent {

    private VdsAgent() {
    }

    /** A view was clicked. Nothing is recorded. */
    public static void onClick(Object listener, View view) {
    }

    /** A dialog button was clicked. Nothing is recorded. */
    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    /** A list row was clicked. Nothing is recorded. */
    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    /** A compound button changed. Nothing is recorded. */
    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    /** A radio group changed. Nothing is recorded. */
    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    /** A popup menu item was picked. Nothing is recorded. */
    public static void onMenuItemClick(Object listener, MenuItem item) {
    }

    /** An options menu item was picked. Nothing is recorded. */
    public static void onOptionsItemSelected(Object listener, MenuItem item) {
    }

    /** The result a click callback returned. Nothing is recorded. */
    public static void handleClickResult(Boolean handled) {
    }

    /** An activity got a new intent. Nothing is recorded. */
    public static void onNewIntent(Object activity, Intent intent) {
    }

    /** Shows the toast, as the caller's own toast.show() would. */
    public static void showToast(Toast toast) {
        if (toast != null) {
            toast.show();
        }
    }

    /** Shows the popup, as the caller's own popup.showAtLocation(...) would. */
    public static void showAtLocation(PopupWindow popup, View parent, int gravity, int x, int y) {
        if (popup != null) {
            popup.showAtLocation(parent, gravity, x, y);
        }
    }

    /** Sets the chrome client, as the caller's own webView.setWebChromeClient(...) would. */
    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        if (webView != null) {
            webView.setWebChromeClient(client);
        }
    }
}
