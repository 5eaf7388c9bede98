/*
 * Opens the soft keyboard for a view by focusing it and then asking the input method service to
 * show it; a null context, view or service does nothing.
 */
package com.galsalor.gbankerandroid.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard control.
 */
public class InputMethodHelper {

    /**
     * Focuses view and opens the soft keyboard for it.
     */
    public static void showInputMethod(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not made by the user, so the system may decline
            // it.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
