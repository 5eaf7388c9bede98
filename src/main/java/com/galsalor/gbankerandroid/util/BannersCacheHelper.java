/*
 * Stores banner JSON in per-user preferences under "bannerList" and rebuilds Banner objects from
 * it. The reader expects an object whose "bannerList" field is an array, so cacheBannerList must
 * be given the whole enclosing object, not the bare array.
 */
package com.galsalor.gbankerandroid.util;

import android.content.Context;
import android.text.TextUtils;

import com.galsalor.gbankerandroid.model.banner.Banner;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannersCacheHelper {

    /**
     * 获取缓存的Banner列表
     *
     * @param mContext 上下文
     * @return 缓存的Banner列表，mContext为null时返回null
     */
    public static ArrayList<Banner> getCachedBannerList(Context mContext) {
        // Null comes back only for a null context; an empty cache gives an empty list.
        if (mContext == null)
            return null;

        ArrayList<Banner> mBannerList = new ArrayList<>();
        String str = PreferenceHelper.getUserPref(mContext, "bannerList", "");

        if (!str.equals("")){
            try {
                JSONObject homePageObject = new JSONObject(str);
                JSONArray bannerList = homePageObject.getJSONArray("bannerList");
                int len = bannerList.length();
                // Missing fields fall back through the opt methods, so id becomes "" and
                // needSession becomes false. A malformed element throws and ends the loop, and the
                // banners parsed before it are kept.
                for (int i = 0; i < len; i++) {
                    JSONObject obj = bannerList.getJSONObject(i);
                    String id = obj.optString("id");
                    String imageUrl = obj.optString("imageUrl");
                    String url = obj.optString("url");
                    boolean needSession = obj.optBoolean("needSession");
                    Banner banner = new Banner(id, imageUrl, url, needSession);
                    mBannerList.add(banner);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mBannerList;
    }

    /**
     * 缓存Banners数据
     *
     */
    public static void cacheBannerList(Context mContext, String json) {
        try {
            // Empty JSON is ignored, so this call cannot clear an existing cache.
            if (mContext == null || TextUtils.isEmpty(json))
                return;

            PreferenceHelper.setUserPref(mContext, "bannerList", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
