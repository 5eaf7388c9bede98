/*
 * Polls the URL_SVR_REALTIME_PRICE endpoint with queryFlag 3 and reads realtime_price and
 * priceInfo from the data. Only for a positive price does it build a GoldPriceBean as the parsed
 * result and hand the raw data string to GoldPriceCache with the stored Context.
 */
package com.galsalor.gbankerandroid.network.queryer;

import android.content.Context;

import com.galsalor.gbankerandroid.biz.price.GoldPriceCache;
import com.galsalor.gbankerandroid.model.price.GoldPriceBean;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实时数据获取
 */
public class RealtimePriceQuery extends BaseQuery<GoldPriceBean> {
    private static final String TAG = RealtimePriceQuery.class.getSimpleName();

    /**
     * Used only to pass to GoldPriceCache when a positive price arrives.
     */
    private Context mContext;

    public RealtimePriceQuery(Context context) {
        this.mContext = context;
        this.urlconfig = UrlManager.URLCONFIG.URL_SVR_REALTIME_PRICE;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("queryFlag", "3");
    }

    @Override
    protected GbResponse<GoldPriceBean> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsObj = new JSONObject(response.getData());
        // optLong gives 0 when realtime_price is missing or not numeric, which fails the positive
        // check below. In that case the response comes back with no parsed result and nothing is
        // cached.
        long realtime_price = jsObj.optLong("realtime_price");
        String priceInfo = jsObj.optString("priceInfo");

        if (realtime_price > 0) {
            GoldPriceBean priceBean = new GoldPriceBean(null, realtime_price);
            priceBean.setPriceInfo(priceInfo);
            response.setParsedResult(priceBean);

            // 无效数据不缓存
            GoldPriceCache.setGoldPrice(mContext, response.getData());
        }
        return response;
    }
}
