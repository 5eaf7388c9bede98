/*
 * Holds a debug flag and the preference keys under which the page start time and the current page
 * name are saved.
 */
package com.galsalor.gbankerandroid.ums;

public class UmsConstants {
    public static boolean DebugEnabled=true;

    public class Preference{
        public static final String SESSION_SAVE_TIME = "session_save_time";
        public static final String CURRENT_PAGE = "CurrentPage";
    }
}
