/*
 * Keeps the home-page JSON in per-user preferences under "HOME_INFO" and turns it back into a
 * HomeInfo through JsonUtil on read.
 */
package com.galsalor.gbankerandroid.util;

import android.content.Context;
import android.text.TextUtils;

import com.galsalor.gbankerandroid.model.main.HomeInfo;

public class HomeInfoCacheHelper {

    /**
     * 获取缓存的首页信息
     *
     * @param mContext 上下文
     */
    public static HomeInfo getCachedBannerList(Context mContext) {
        // Stays null when the context is null or nothing is cached; otherwise the result is
        // whatever JsonUtil.getObject returns for the stored text.
        HomeInfo mHomeInfo = null;
        if (mContext == null)
            return null;

        String str = PreferenceHelper.getUserPref(mContext, "HOME_INFO", "");
        if (!TextUtils.isEmpty(str)) {
            mHomeInfo = JsonUtil.getObject(str, HomeInfo.class);
        }

        return mHomeInfo;
    }

    /**
     * 缓存首页信息数据
     *
     * @param mContext 上下文
     * @param json     所要缓存的json数据
     */
    public static void cacheHomeInfo(Context mContext, String json) {
        try {
            // A null context or empty JSON leaves the stored value untouched.
            if (mContext == null || TextUtils.isEmpty(json))
                return;

            PreferenceHelper.setUserPref(mContext, "HOME_INFO", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
