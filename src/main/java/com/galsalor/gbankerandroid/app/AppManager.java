package com.galsalor.gbankerandroid.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import cn.jpush.android.api.JPushInterface;

import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.umeng.message.UmengRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;
import java.util.UUID;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 * The instance keeps the stack of open activities, a list of "temp" activities that belong to one
 * flow (login, register, card binding) and are closed together when it ends, and a small map of
 * values passed between screens. The static part answers device facts for request headers, kept
 * in the device_info preferences once worked out. Everything but the static part is main-thread
 * only.
 */
public class AppManager {

    private static final AppManager sInstance = new AppManager();

    private final Stack<Activity> mActivityStack = new Stack<Activity>();
    private final List<Activity> mTempActivities = new ArrayList<Activity>();
    private final Map<String, Object> mValues = new HashMap<String, Object>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return sInstance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /**
     * Forgets the activity without finishing it; called from finish().
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            mActivityStack.remove(activity);
            mTempActivities.remove(activity);
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）, or null when none is open.
     */
    public Activity currentActivity() {
        return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
    }

    /**
     * 结束指定的Activity. One that is finishing or already destroyed (the call from its own
     * onDestroy) is only forgotten: finishing a destroyed instance could close the copy the system
     * recreates after a configuration change.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            removeActivity(activity);
            boolean destroyed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && activity.isDestroyed();
            if (!activity.isFinishing() && !destroyed) {
                activity.finish();
            }
        }
    }

    /**
     * Marks an activity as part of the current flow, to be closed by finishAllTempActivity.
     */
    public void addActivityToTemp(Activity activity) {
        if (activity != null && !mTempActivities.contains(activity)) {
            mTempActivities.add(activity);
        }
    }

    /**
     * Finishes every activity marked with addActivityToTemp and clears the marks.
     */
    public void finishAllTempActivity() {
        List<Activity> activities = new ArrayList<Activity>(mTempActivities);
        mTempActivities.clear();
        for (Activity activity : activities) {
            finishActivity(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    private void finishAllActivity() {
        List<Activity> activities = new ArrayList<Activity>(mActivityStack);
        mActivityStack.clear();
        mTempActivities.clear();
        for (Activity activity : activities) {
            finishActivity(activity);
        }
    }

    /**
     * 退出应用程序: finishes every open activity. The process itself is left to the system.
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }

    /**
     * True while at least one of the app's activities is open.
     */
    public boolean isAppAlive() {
        return !mActivityStack.isEmpty();
    }

    /**
     * Keeps a value for another screen to read with getVal; it stays until replaced.
     */
    public void putVal(String key, Object value) {
        mValues.put(key, value);
    }

    public Object getVal(String key) {
        return mValues.get(key);
    }

    // ////////////////////////////////////////
    // Device facts
    // ////////////////////////////////////////

    /**
     * The device id sent as "deviceId": ANDROID_ID, or a random id when the system has none (or
     * the one value many old devices share). Worked out once and then kept.
     */
    public static String getDeviceInfo(Context context) {
        String deviceId = PreferenceHelper.getUserPref(context, PreferenceHelper.DEVICE_ID, "");
        if (TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(deviceId) || "9774d56d682e549c".equals(deviceId)) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
            }
            PreferenceHelper.setUserPref(context, PreferenceHelper.DEVICE_ID, deviceId);
        }
        return deviceId;
    }

    /**
     * A &lt;meta-data&gt; value of the application element as a string (e.g. the channel under
     * "UMENG_CHANNEL"), or "" when there is none.
     */
    public static String getApplicationMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The system web view's user agent, else the VM's "http.agent", else one built from the
     * device model. Characters an HTTP header cannot carry are dropped. Worked out once and then
     * kept.
     */
    public static String getUserAgent(Context context) {
        String userAgent = PreferenceHelper.getUserPref(context, PreferenceHelper.USER_AGENT, "");
        if (TextUtils.isEmpty(userAgent)) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = System.getProperty("http.agent");
            }
            if (TextUtils.isEmpty(userAgent)) {
                userAgent = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; "
                        + Build.MODEL + " Build/" + Build.ID + ")";
            }
            StringBuilder clean = new StringBuilder();
            for (int i = 0; i < userAgent.length(); i++) {
                char c = userAgent.charAt(i);
                if (c >= ' ' && c < '\u007f') {
                    clean.append(c);
                }
            }
            userAgent = clean.toString();
            PreferenceHelper.setUserPref(context, PreferenceHelper.USER_AGENT, userAgent);
        }
        return userAgent;
    }

    /**
     * The connection in use: "WIFI", "2G", "3G", "4G", "5G", "MOBILE" for another mobile kind,
     * "OTHER", or "NONE" when offline. Read afresh on every call.
     */
    public static String getNetworkType(Context context) {
        NetworkInfo info = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm != null ? cm.getActiveNetworkInfo() : null;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "OTHER";
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "MOBILE";
        }
    }

    /**
     * The JPush registration id, "" until the device has one. Kept once known.
     */
    public static String getJgPushId(Context context) {
        String id = PreferenceHelper.getUserPref(context, PreferenceHelper.JG_PUSH_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = JPushInterface.getRegistrationID(context);
            if (!TextUtils.isEmpty(id)) {
                PreferenceHelper.setUserPref(context, PreferenceHelper.JG_PUSH_ID, id);
            }
        }
        return id != null ? id : "";
    }

    /**
     * The Umeng push device token, "" until the device has one. Kept once known.
     */
    public static String getDeviceToken(Context context) {
        String token = PreferenceHelper.getUserPref(context, PreferenceHelper.DEVICE_TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            token = UmengRegistrar.getRegistrationId(context);
            if (!TextUtils.isEmpty(token)) {
                PreferenceHelper.setUserPref(context, PreferenceHelper.DEVICE_TOKEN, token);
            }
        }
        return token != null ? token : "";
    }

    /**
     * The risk agent's black box last stored under BLACK_BOX, or "" when black box is off or none
     * was stored.
     */
    public static String getBlackBox(Context context) {
        if (!AppConsts.BLACK_BOX_ENABLED) {
            return "";
        }
        return PreferenceHelper.getUserPref(context, PreferenceHelper.BLACK_BOX, "");
    }

    /**
     * "1" when the build properties look like an emulator's, else "0". Worked out once and then
     * kept.
     */
    public static String getEmulatorMode(Context context) {
        String mode = PreferenceHelper.getUserPref(context, PreferenceHelper.IS_EMULATOR, "");
        if (TextUtils.isEmpty(mode)) {
            String fingerprint = lower(Build.FINGERPRINT);
            String model = lower(Build.MODEL);
            String product = lower(Build.PRODUCT);
            String hardware = lower(Build.HARDWARE);
            boolean emulator = fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                    || fingerprint.contains("emulator")
                    || model.contains("emulator") || model.contains("android sdk built for")
                    || product.contains("sdk") || product.contains("emulator")
                    || hardware.equals("goldfish") || hardware.equals("ranchu")
                    || lower(Build.MANUFACTURER).contains("genymotion");
            mode = emulator ? "1" : "0";
            PreferenceHelper.setUserPref(context, PreferenceHelper.IS_EMULATOR, mode);
        }
        return mode;
    }

    private static String lower(String s) {
        return s == null ? "" : s.toLowerCase(Locale.US);
    }
}
