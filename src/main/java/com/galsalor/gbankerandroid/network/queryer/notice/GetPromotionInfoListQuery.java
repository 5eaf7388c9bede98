/*
 * Loads advertisements from the getAdvertisementList endpoint without requiring login, asking for
 * the given count, and turns each one into a PromotionInfo holding an image URL and a link. The
 * parser follows the notice-list pattern: only a successful response with non-empty data is
 * parsed, and JSON errors are printed and swallowed.
 */
package com.galsalor.gbankerandroid.network.queryer.notice;

import android.content.Context;

import com.galsalor.gbankerandroid.model.notice.PromotionInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取活动列表
 *
 */
public class GetPromotionInfoListQuery extends BaseQuery<List<PromotionInfo>> {

    private Context mContext;
    /**
     * Only size is sent; there is no start parameter as there is in the notice list.
     */
    private int mSize;

    public GetPromotionInfoListQuery(Context context, int size) {
        mContext = context;
        mSize = size;
    }

    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected String httpMethodName() {
        return "server/info/getAdvertisementList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("size", String.valueOf(mSize));
    }

    @Override
    protected GbResponse<List<PromotionInfo>> parseResponse(GbResponse gbResponse) {
        if (gbResponse != null && gbResponse.isSucc()) {
            String data = gbResponse.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject responseObj = new JSONObject(data);
                    // A missing advertisementList throws into the catch, so the response keeps no
                    // parsed result instead of getting an empty list.
                    JSONArray depositList = responseObj.getJSONArray("advertisementList");
                    int len = depositList.length();
                    List<PromotionInfo> lists = new ArrayList<PromotionInfo>();
                    for (int i = 0; i < len; i++) {
                        JSONObject item = depositList.getJSONObject(i);
                        // Only the phone image and phone URL keys are read from each item.
                        String imgUrl = item.optString("phoneImgUrl");
                        String link = item.optString("phoneUrl");
                        PromotionInfo info = new PromotionInfo();
                        info.setImgUrl(imgUrl);
                        info.setLink(link);
                        lists.add(info);
                    }
                    if (lists != null) {
                        // Set after the loop finishes, so one bad item drops the whole list.
                        gbResponse.setParsedResult(lists);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return gbResponse;
    }
}
