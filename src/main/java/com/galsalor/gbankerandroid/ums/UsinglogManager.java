/*
 * Turns page and click notifications into JSON event records and buffers them in an in-memory
 * queue. The queue is posted to the server as one JSON array once it holds QUEUE_SIZE events, or
 * when syncEvent is called. Page timing lives in user preferences: onPageStart saves the current
 * time and page name, and each onPageEnd reads that time to compute the stay duration, then saves
 * a new start time. Every event merges the common device, app and user fields from
 * prepareHashMapParamsCommon with its own type, time and properties.
 */
package com.galsalor.gbankerandroid.ums;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.app.GalsalorApplication;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.WindowManagerHelper;
import com.mcxiaoke.packer.helper.PackerNg;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsinglogManager {
	private final String tag = "UsinglogManager";

	/**
	 * Flush threshold: the add that brings the queue to 20 events posts all of them and leaves the
	 * queue empty.
	 */
	private static final int QUEUE_SIZE = 20;
	private LinkedList<JSONObject> mEventQueue = new LinkedList<JSONObject>();
	/**
	 * Lock held by addEvent around adding and flushing.
	 */
	private Object mObject = new Object();

	/**
	 * The context is not kept; preference and device lookups go through
	 * GalsalorApplication.getInstance().
	 */
	public UsinglogManager(Context context) {
	}

	public void onEvent(String clickFrom, String clickName) {
        UmsLog.i(tag, "Call onEvent():clickFrom=" + clickFrom + ", clickName=" + clickName);
		// A click is stamped with the stored page start time plus TIME_INTERVAL, not with the time
		// of the click: with start 1000000 and interval 500 the time field is "1000500". With no
		// stored start, the start falls back to now.
		long start = PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), UmsConstants.Preference.SESSION_SAVE_TIME, System.currentTimeMillis());
		long timeInterval = PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), "TIME_INTERVAL", 0L);
		long eventTime =  start+timeInterval;
        try {
            JSONObject info = prepareHashMapParamsForClickEvent(eventTime, clickName, clickFrom);
			addEvent(info);
        } catch (JSONException e) {
			 UmsLog.i(tag,e.toString());
        }
    }

    public void onPageStart(String pageName) {
        UmsLog.i(tag, "Call onPageStart():pageName=" + pageName);
		UmsCommonUtil.saveSessionTime(GalsalorApplication.getInstance());
		UmsCommonUtil.savePageName(GalsalorApplication.getInstance(), pageName);
	}

	public void onPageEnd() {
		// Page name saved by the last onPageStart, or "" if none was saved.
		String pageName = PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), UmsConstants.Preference.CURRENT_PAGE, "");
        UmsLog.i(tag, "Call onPageEnd():pageName=" + pageName);

        long start = PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), UmsConstants.Preference.SESSION_SAVE_TIME, System.currentTimeMillis());
		long timeInterval = PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), "TIME_INTERVAL", 0L);
		long end = System.currentTimeMillis();
        // Stay time in milliseconds: a start saved at 10000 and an end at 13500 give "3500". With
        // nothing saved, start defaults to now and the duration is about 0.
        long duration = (end - start);

		// Resets the start to now, so the next page end measures from this one even without a new
		// onPageStart.
		UmsCommonUtil.saveSessionTime(GalsalorApplication.getInstance());

		// The stay event is stamped with the page's start time, not its end time.
		long eventTime = start+timeInterval;
		try {
            JSONObject info = prepareHashMapParamsForStayEvent(eventTime, pageName, duration);

			addEvent(info);
        } catch (JSONException e) {
			UmsLog.i(tag,e.toString());
        }

	}

	/**
	 * Same as onPageEnd(), but records the given page name; it neither reads nor updates the
	 * stored name.
	 */
	public void onPageEnd(String pageName) {
        UmsLog.i(tag, "Call onPageEnd():pageName=" + pageName);

        long start = PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), UmsConstants.Preference.SESSION_SAVE_TIME, System.currentTimeMillis());
		long timeInterval = PreferenceHelper.getUserPref(GalsalorApplication.getInstance(), "TIME_INTERVAL", 0L);
		long end = System.currentTimeMillis();
        long duration = (end - start);

		UmsCommonUtil.saveSessionTime(GalsalorApplication.getInstance());

		long eventTime = start+timeInterval;
		try {
            JSONObject info = prepareHashMapParamsForStayEvent(eventTime, pageName, duration);

			addEvent(info);
        } catch (JSONException e) {
			UmsLog.i(tag,e.toString());
        }
}

	public void syncEvent() {
		if(mEventQueue != null && mEventQueue.size() > 0) {
			JSONArray jsonArray = new JSONArray();
			// size is read once and each pass removes the head, so the whole queue is drained into
			// one array in order of arrival.
			for(int i=0,size=mEventQueue.size(); i<size; i++) {
                UmsLog.i(tag, "i=" + i);
                jsonArray.put(mEventQueue.removeFirst());
			}
            if(jsonArray != null) {
				// Posts right away on the calling thread, however few events were queued.
				UmsNetworkUtil.Post(jsonArray);
            }
		}
	}

	private void addEvent(JSONObject jsonObject) {
        if(jsonObject != null) {
			if(mEventQueue == null) {
				mEventQueue = new LinkedList<JSONObject>();
			}
			synchronized (mObject) {
				mEventQueue.add(jsonObject);
                UmsLog.i(tag, "mEventQueue.size()=" + mEventQueue.size());
                // The network post runs while the lock is held, so the calling thread waits for
                // the server before addEvent returns.
                if (mEventQueue.size() >= QUEUE_SIZE) {
					JSONArray jsonArray = new JSONArray();
					for(int i=0,size=mEventQueue.size(); i<size; i++) {
                        UmsLog.i(tag, "i=" + i);
                        jsonArray.put(mEventQueue.removeFirst());
					}
                    if(jsonArray != null) {
						UmsNetworkUtil.Post(jsonArray);
                    }
                }
			}
        }
    }

	/**
	 * Adds type, time and a properties object holding stayPage and stayTime to the common fields,
	 * with the numbers sent as strings. A null from prepareHashMapParamsCommon becomes a
	 * JSONException, which the page-end callers log before dropping the event.
	 */
	JSONObject prepareHashMapParamsForStayEvent(long time,String eventName,long duration) throws JSONException{
		JSONObject mParamsMap = prepareHashMapParamsCommon();
		if (mParamsMap == null) {
			throw new JSONException("Common fields unavailable");
		}
		JSONObject jsonObject = new JSONObject();

		mParamsMap.put("type", "StayEvent");
		mParamsMap.put("time", String.valueOf(time));
		jsonObject.put("stayPage",eventName);
		jsonObject.put("stayTime",String.valueOf(duration));
		mParamsMap.put("properties", jsonObject);
		return mParamsMap;
	}

	/**
	 * Same shape as the stay event, but with type ClickEvent and with clickName and clickFrom as
	 * its properties.
	 */
	JSONObject prepareHashMapParamsForClickEvent(long time,String eventName,String clickFrom) throws JSONException{
		JSONObject mParamsMap = prepareHashMapParamsCommon();
		if (mParamsMap == null) {
			throw new JSONException("Common fields unavailable");
		}
		JSONObject jsonObject = new JSONObject();

		mParamsMap.put("type", "ClickEvent");
		mParamsMap.put("time", String.valueOf(time));
		jsonObject.put("clickName", eventName);
		jsonObject.put("clickFrom", clickFrom);
		mParamsMap.put("properties", jsonObject);
		return mParamsMap;
	}

	/**
	 * Builds the fields shared by every event from app, device and login state. Any exception
	 * during these lookups makes it return null instead of a partial object.
	 */
	JSONObject prepareHashMapParamsCommon() {
		try {
            JSONObject mParamsMap = new JSONObject();

			mParamsMap.put("appVersion", GalsalorApplication.getAppVersionName(GalsalorApplication.getInstance()));
			mParamsMap.put("channel", PackerNg.getMarket(GalsalorApplication.getInstance(), "galsalor_web"));
			mParamsMap.put("deviceId", AppManager.getDeviceInfo(GalsalorApplication.getInstance()));
			mParamsMap.put("manufacture", android.os.Build.MANUFACTURER);
			mParamsMap.put("mobileModel", Build.MODEL);
			mParamsMap.put("osVersion", Build.VERSION.RELEASE);
			mParamsMap.put("platform", "Phone");
			mParamsMap.put("scene", "Android");
			mParamsMap.put("screenHeight", String.valueOf(WindowManagerHelper.getDisplayMetrics(GalsalorApplication.getInstance()).heightPixels));
			mParamsMap.put("screenWidth", String.valueOf(WindowManagerHelper.getDisplayMetrics(GalsalorApplication.getInstance()).widthPixels));
			mParamsMap.put("userAgent", AppManager.getUserAgent(GalsalorApplication.getInstance()));
			mParamsMap.put("version", "Behavior-1.0.0");

			UserInfo userInfo = LoginManager.getInstance().getUserInfo(GalsalorApplication.getInstance());
			// telephone is always present: it is "" when getUserInfo returns null or the phone is
			// empty.
			if(userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
				mParamsMap.put("telephone", userInfo.getPhone());
			} else {
				mParamsMap.put("telephone", "");
			}
            mParamsMap.put("useServerTime", "true");

			return mParamsMap;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
