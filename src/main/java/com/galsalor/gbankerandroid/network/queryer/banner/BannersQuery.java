/*
 * Loads the banner list, sending the logged-in user's phone number when there is a user. It caches
 * the raw response data through BannersCacheHelper and returns the parsed "bannerList" as an array
 * of Banner.
 */
package com.galsalor.gbankerandroid.network.queryer.banner;

import android.content.Context;

import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.model.banner.Banner;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;
import com.galsalor.gbankerandroid.util.BannersCacheHelper;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannersQuery extends BaseQuery<Banner[]> {
    /**
     * Used both to look up the logged-in user and to write the cache.
     */
    Context mContext;

    public BannersQuery(Context mContext) {
        this.mContext = mContext;
        urlconfig = UrlManager.URLCONFIG.URL_SVR_GET_BANNER_LIST;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        UserInfo userInfo = LoginManager.getInstance().getUserInfo(mContext);
        // With no logged-in user, the request goes out without a telephone parameter instead of
        // failing.
        if (userInfo != null) {
            params.put("telephone", userInfo.getPhone());
        }
    }

    @Override
    protected GbResponse<Banner[]> parseResponse(GbResponse response) throws JSONException {
        JSONObject data = new JSONObject(response.getData());
        // The raw data string is cached, not the parsed list. The JSONObject is built first, so
        // data that is not a JSON object throws before anything is cached.
        BannersCacheHelper.cacheBannerList(mContext, response.getData());
        // getString throws if "bannerList" is missing, but by then the raw data has already been
        // written to the cache.
        List<Banner> bannerList = JsonUtil.getObjectList(data.getString("bannerList"),
                Banner.class);

        Banner[] banners = bannerList.toArray(new Banner[bannerList.size()]);
        response.setParsedResult(banners);
        return response;
    }
}
