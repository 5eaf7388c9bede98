/*
 * Saves the page start time and the current page name in user preferences for UsinglogManager, and
 * reads an Activity's short class name.
 */
package com.galsalor.gbankerandroid.ums;

import android.app.Activity;
import android.content.Context;

import com.galsalor.gbankerandroid.util.PreferenceHelper;

public class UmsCommonUtil {

    static void saveSessionTime(Context context){
        PreferenceHelper.setUserPref(context, UmsConstants.Preference.SESSION_SAVE_TIME, System.currentTimeMillis());
    }

    static void savePageName(Context context,String pageName){
        PreferenceHelper.setUserPref(context, UmsConstants.Preference.CURRENT_PAGE, pageName);
    }

    /**
     * Returns "" for a null or non-Activity context, or when the component name lookup throws;
     * otherwise returns the name as getShortClassName gives it.
     */
    public static String getActivityName(Context context) {
        boolean flag = context == null;
        String str = "";
        if (flag) {
            return str;
        }
        if (context instanceof Activity) {
            try {
                str = ((Activity) context).getComponentName().getShortClassName();
            } catch (Exception e) {
                UmsLog.i("can not get name", e.toString());
            }
        }

        return str;
    }

}
