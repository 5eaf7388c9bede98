/*
 * Reads and writes the home promotion list, which is kept as a JSON string in user preferences
 * under the key "home_promotion". cachePromotions stores the given text as is.
 * getCachedPromotionList parses it back into Promotion objects, so a read only yields a list when
 * the stored text is an object with a "promotions" array.
 */
package com.galsalor.gbankerandroid.util;

import android.content.Context;
import android.text.TextUtils;

import com.galsalor.gbankerandroid.model.promotion.Promotion;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromotionCacheHelper {

    /**
     * Returns null, not an empty list, when the context is null, nothing is cached or parsing
     * throws; an empty list comes back only when the cached "promotions" array is itself empty.
     */
    public static ArrayList<Promotion> getCachedPromotionList(Context mContext) {
        if (mContext == null)
            return null;

        ArrayList<Promotion> lists = new ArrayList<Promotion>();

        String data = PreferenceHelper.getUserPref(mContext, "home_promotion", "");

        if (!data.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(data);

                if (jsonObject != null) {
                    // getJSONArray throws when the key is missing or is not an array, which lands
                    // in the catch below and so yields null.
                    JSONArray promotionListJson = jsonObject.getJSONArray("promotions");

                    if (promotionListJson != null) {
                        int len = promotionListJson.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject promotionObject = promotionListJson.getJSONObject(i);
                            Promotion promotion = new Promotion();

                            // The opt getters give 0 or an empty string for absent fields instead
                            // of throwing, so one incomplete entry does not lose the whole list.
                            promotion.setDepositType(promotionObject.optInt("depositType"));
                            promotion.setRate(promotionObject.optInt("rate"));
                            promotion.setPromotionName(promotionObject.optString("promotionName"));
                            promotion.setPromotionSketch(promotionObject.optString("promotionSketch"));
                            promotion.setPromotionFeature(promotionObject.optString("promotionFeature"));
                            promotion.setUrl(promotionObject.optString("url"));
                            promotion.setIcon(promotionObject.optString("icon"));
                            promotion.setColor(promotionObject.optString("color"));
                            lists.add(promotion);
                        }

                        return lists;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void cachePromotions(Context mContext, String data) {
        try {
            // Null or empty data is ignored, so an existing cache is never overwritten with
            // nothing.
            if (mContext != null && !TextUtils.isEmpty(data)) {
                PreferenceHelper.setUserPref(mContext, "home_promotion", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
