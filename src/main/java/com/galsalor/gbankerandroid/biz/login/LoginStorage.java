/*
 * Keeps the logged-in user's phone and session id, a lock pattern, a per-day count of lock-pattern
 * errors, first-run flags and the last exit time in user preferences via PreferenceHelper.
 * setUserInfo and getUserInfo round-trip the session, and clearLogin wipes it along with related
 * keys, so getUserInfo returns null afterwards. The lock pattern is kept as one comma-joined
 * string that setLockPattern writes and getLockPattern parses back. The error count is only valid
 * together with a stored date, which getLockPatternErrorCount checks and resets.
 */
package com.galsalor.gbankerandroid.biz.login;

import android.content.Context;
import android.text.TextUtils;

import com.galsalor.gbankerandroid.app.GalsalorApplication;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.util.DateHelper;
import com.galsalor.gbankerandroid.util.MyBankCacheHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;

/**
 * Every method here reads or writes user preferences through GalsalorApplication.getInstance(), so
 * the ctx argument is never used and may be any context, or null.
 */
public class LoginStorage {
    /**
     * Nulls the session, temp-code and verified keys but sets three flags back to true rather than
     * clearing them, and caches an empty bank string, so the next user starts with no cached banks
     * and getUserInfo returns null.
     */
    public static void clearLogin(Context ctx) {
        PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "login_user", null);
        PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "login_session_id", null);
        PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "user_temp_code", null);
        PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "user_temp_code_public_key", null);
        PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "user_is_verified", null);
        PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "notice_is_change", true);
        PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "gift_no_alert", true);
        PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "open_eye", true);
        MyBankCacheHelper.cacheBanks(GalsalorApplication.getInstance(), "");
    }

    /**
     * Only the phone and session id are persisted, so any other UserInfo data is not kept; ui must
     * not be null because its getters are called directly.
     */
    public static void setUserInfo(Context ctx, UserInfo ui) {
        PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "login_user", ui.getPhone());
        PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "login_session_id", ui.getSessionId());
    }

    public static UserInfo getUserInfo(Context ctx) {
        String phone = PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), "login_user", null);
        String sessionId = PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), "login_session_id", null);
        // Both values must be non-empty, so a half-written session, such as a stored phone with a
        // null session id, counts as logged out and yields null; callers must check for null.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(sessionId)) {
            return null;
        } else {
            return new UserInfo(phone, sessionId);
        }
    }

    /**
     * Joins the array with commas, so {1, 4, 7} is stored as "1,4,7"; a null or empty array stores
     * null, which getLockPattern later reads as no pattern.
     */
    public static void setLockPattern(Context ctx, int[] lockPattern) {
        if (lockPattern != null && lockPattern.length > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < lockPattern.length; i++) {
                builder.append(lockPattern[i]);
                // The separator goes between elements only, so two elements 3 and 5 give "3,5".
                if (i < (lockPattern.length - 1))
                    builder.append(",");
            }
            PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "login_lock_pattern", builder.toString());
        } else {
            PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "login_lock_pattern", null);
        }
    }

    public static int[] getLockPattern(Context ctx) {
        String resultFormat = PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), "login_lock_pattern", null);
        int[] lockPattern = null;
        // Returns null when nothing is stored; otherwise splitting "1,4,7" on commas and parsing
        // each part gives back {1, 4, 7}.
        if (!TextUtils.isEmpty(resultFormat)) {
            String[] strings = resultFormat.split(",");
            lockPattern = new int[strings.length];
            for (int i = 0; i < strings.length; i++)
                lockPattern[i] = Integer.parseInt(strings[i]);
        }
        return lockPattern;
    }


    /**
     * The count is scoped to one day: when the stored date string equals
     * DateHelper.getCurrentDate() the stored count is returned; when no date is stored or it
     * differs, the date is set to today, the count is reset to 0 and 0 is returned. Reading the
     * count can therefore write preferences.
     */
    public static int getLockPatternErrorCount(Context ctx) {
        int count = 0;
        if (getLockPatternTime(GalsalorApplication.getInstance()) != null) {
            if (DateHelper.getCurrentDate().equals(getLockPatternTime(GalsalorApplication.getInstance()))) {
                count = PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), "lock_pattern_error_count_key", 0);
            } else {
                setLockPatternTime(GalsalorApplication.getInstance(), DateHelper.getCurrentDate());
                setLockPatternErrorCount(GalsalorApplication.getInstance(), 0);
            }
        } else {
            setLockPatternTime(GalsalorApplication.getInstance(), DateHelper.getCurrentDate());
            setLockPatternErrorCount(GalsalorApplication.getInstance(), 0);
        }
        return count;
    }

    /**
     * Does not touch the stored date, so a count written here is only returned while the date set
     * by getLockPatternErrorCount still matches today.
     */
    public static void setLockPatternErrorCount(Context ctx,int count) {
        PreferenceHelper.setUserPref(GalsalorApplication.getInstance(),"lock_pattern_error_count_key",count);
    }


    public static String getLockPatternTime(Context ctx) {
        return PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), "lock_pattern_time_key", null);
    }

    public static void setLockPatternTime(Context ctx,String time) {
        PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "lock_pattern_time_key", time);
    }

    /**
     * Each first-run flag reads true until its setter has stored false, so a fresh install reports
     * true for all three.
     */
    public static boolean isFirstIn(Context ctx) {
        return PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), "is_first_in", true);
    }

  
    public static boolean isFirstOpen(Context ctx) {
        return PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), "is_first_open", true);
    }

    public static boolean isFirstActive(Context ctx) {
        return PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), "is_first_active", true);
    }

    public static void setFirstOpen(Context ctx, boolean isFirstOpen) {
        PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "is_first_open", isFirstOpen);
    }

    public static void setFirstActive(Context ctx, boolean isFirstActive) {
        PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "is_first_active", isFirstActive);
    }

    public static void setFirstIn(Context ctx, boolean isFirstIn) {
        PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "is_first_in", isFirstIn);
    }

    /**
     * Returns 0 when no exit time has been stored.
     */
    public static long getLastExitTime(Context ctx) {
        return PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), "login_last_exit_time", 0L);
    }

    public static void setLastExitTime(Context ctx, long lastExitTime) {
        PreferenceHelper.setUserPref(GalsalorApplication.getInstance(), "login_last_exit_time", lastExitTime);
    }
}
