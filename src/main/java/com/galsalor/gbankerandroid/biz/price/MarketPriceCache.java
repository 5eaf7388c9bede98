/*
 * Reads a cached market price and total gold weight from a JSON string in user preferences, and
 * writes a given market-price string into preferences. A null context or empty input is treated as
 * a no-op.
 */
package com.galsalor.gbankerandroid.biz.price;

import android.content.Context;
import android.text.TextUtils;

import com.galsalor.gbankerandroid.model.price.MarketPrice;
import com.galsalor.gbankerandroid.util.PreferenceHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketPriceCache {

    /**
     * Returns null for a null context, an empty stored string or malformed JSON. Otherwise it
     * returns a MarketPrice whose fields fall back to 0 when their keys are missing, because
     * optLong supplies 0.
     */
    public static MarketPrice getCachedMarketPrice(Context mContext) {
        MarketPrice marketPrice = null;
        if (mContext == null) {

        } else {
            new ArrayList<>();
            String listDeposit = PreferenceHelper.getUserPref(mContext, "list_deposit", "");
            if(!listDeposit.equals(""))
                try {
                    JSONObject json = new JSONObject(listDeposit);
                    long marketPriceValue = json.optLong("marketPrice");
                    long totalGoldWeightValue = json.optLong("totalGoldWeight");

                    marketPrice = new MarketPrice();
                    marketPrice.setMarketPrice(marketPriceValue);
                    marketPrice.setTotalGoldWeight(totalGoldWeightValue);
                    return marketPrice;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            return marketPrice;
        }
        return marketPrice;
    }

    public static void cacheMarketPrice(Context context, String marketPriceStr) {
        // Any exception while saving is caught and logged, so callers never see a failure.
        try {
            if (context == null
                    || TextUtils.isEmpty(marketPriceStr)) {
                return;
            }

            PreferenceHelper.setUserPref(context, "market_price",
                    marketPriceStr);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
