/*
 * Fetches the home-page promotion list from server/info/getPromotionList with no parameters,
 * answering false to the base class's isNeedUserLogin hook. On a successful reply with non-empty
 * data, it first hands the raw JSON string to PromotionCacheHelper. It then maps each entry of the
 * promotions array into a Promotion and sets the list as the parsed result. The Context is held
 * only for that cache call.
 */
package com.galsalor.gbankerandroid.network.queryer.promotion;

import android.content.Context;

import com.galsalor.gbankerandroid.model.promotion.Promotion;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.PromotionCacheHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListHomePromotionQuery extends BaseQuery<List<Promotion>> {
    private Context mContext;

    public ListHomePromotionQuery(Context context) {
        mContext = context;
    }

    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected String httpMethodName() {
        return "server/info/getPromotionList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
    }

    @Override
    protected GbResponse<List<Promotion>> parseResponse(GbResponse response) {
        // A null or failed reply, or null or empty data, skips all parsing and is returned with no
        // parsed result.
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    // The raw string is cached before any parsing, so it has already been handed
                    // to the cache even when the JSON later fails to parse.
                    PromotionCacheHelper.cachePromotions(mContext, data);
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject != null) {
                        // getJSONArray throws JSONException when promotions is missing or is not
                        // an array; the catch below then logs it, and the reply goes back with no
                        // parsed result.
                        JSONArray promotionListJson = jsonObject.getJSONArray
                                ("promotions");
                        if (promotionListJson != null) {
                            int len = promotionListJson.length();
                            List<Promotion> promotions = new ArrayList<>();
                            for (int i = 0; i < len; i++) {
                                JSONObject promotionObject = promotionListJson
                                        .getJSONObject(i);
                                // Every field uses optInt or optString, so a missing key gives 0
                                // or an empty string instead of an error.
                                Promotion deductibleInfo = new Promotion();
                                deductibleInfo.setDepositType
                                        (promotionObject.optInt
                                                ("depositType"));
                                deductibleInfo.setRate(promotionObject.optInt
                                        ("rate"));
                                deductibleInfo.setPromotionName
                                        (promotionObject.optString
                                                ("promotionName"));
                                deductibleInfo.setPromotionSketch
                                        (promotionObject.optString
                                                ("promotionSketch"));
                                deductibleInfo.setPromotionFeature
                                        (promotionObject.optString
                                                ("promotionFeature"));
                                deductibleInfo.setUrl(promotionObject
                                        .optString("url"));
                                deductibleInfo.setIcon(promotionObject
                                        .optString("icon"));
                                deductibleInfo.setColor(promotionObject
                                        .optString("color"));
                                promotions.add(deductibleInfo);
                            }
                            // The list is set even when the array is empty, so callers get an
                            // empty list rather than null in that case.
                            response.setParsedResult(promotions);
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged; the reply still reports success but carries no
                    // parsed result.
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
