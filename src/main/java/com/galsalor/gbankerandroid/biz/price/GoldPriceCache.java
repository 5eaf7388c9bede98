/*
 * Stores the gold price as a raw JSON string in user preferences and reads it back. The stored
 * text becomes a GoldPriceBean only when it parses and carries a positive realtime price, and
 * callers asking for the plain number get 0 when no usable price is stored.
 */
package com.galsalor.gbankerandroid.biz.price;

import android.content.Context;
import android.text.TextUtils;

import com.galsalor.gbankerandroid.model.price.GoldPriceBean;
import com.galsalor.gbankerandroid.util.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GoldPriceCache {

    /**
     * Returns the cached price in cents per gram, or 0 when getGoldPriceBean yields null.
     */
    public static long getGoldPrice(Context context) {
        return getGoldPriceBean(context) != null
                ? getGoldPriceBean(context).getCentsPerG() : 0L;
    }

    public static void setGoldPrice(Context context, String goldPriceStr) {
        // Null or empty input leaves the stored value as it is.
        if (!TextUtils.isEmpty(goldPriceStr)) {
            PreferenceHelper.setUserPref(context, "gold_price_info", goldPriceStr);
        }
    }

    public static GoldPriceBean getGoldPriceBean(Context mContext) {
        GoldPriceBean goldPriceBean = null;
        if (mContext == null) {

        } else {
            String goldPrice = PreferenceHelper.getUserPref(mContext, "gold_price_info", "");
            if (!goldPrice.equals(""))
                try {
                    JSONObject json = new JSONObject(goldPrice);
                    long priceValue = json.optLong("realtime_price");
                    String priceInfo = json.optString("priceInfo");
                    // A missing or non-numeric "realtime_price" makes optLong return 0, so such
                    // JSON yields null rather than a zero-priced bean.
                    if (priceValue > 0) {
                        goldPriceBean = new GoldPriceBean(null, priceValue);
                        goldPriceBean.setPriceInfo(priceInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            return goldPriceBean;
        }
        return goldPriceBean;
    }
}
