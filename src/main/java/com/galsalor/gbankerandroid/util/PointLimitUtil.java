package com.galsalor.gbankerandroid.util;

import android.text.Editable;

import com.galsalor.gbankerandroid.app.AppConsts;

/**
 * Keeps money input to AppConsts.FLOAT_MONEY_LENGTH (two) decimal places.
 */
public class PointLimitUtil {

    /**
     * Deletes every digit after the second decimal, so "1.234" becomes "1.23". Changing s from
     * afterTextChanged calls the watcher again; that pass finds nothing to delete.
     */
    public static void deleteText(Editable s) {
        if (s == null) {
            return;
        }
        int posDot = s.toString().indexOf('.');
        if (posDot >= 0 && s.length() - posDot - 1 > AppConsts.FLOAT_MONEY_LENGTH) {
            s.delete(posDot + 1 + AppConsts.FLOAT_MONEY_LENGTH, s.length());
        }
    }
}
