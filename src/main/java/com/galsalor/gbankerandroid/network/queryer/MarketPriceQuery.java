/*
 * Fetches the market price with no parameters and writes the raw data string to MarketPriceCache,
 * using the context given to the constructor. It returns a MarketPrice that holds marketPrice and
 * totalGoldWeight. The endpoint is flagged needLogin false.
 */
package com.galsalor.gbankerandroid.network.queryer;

import android.content.Context;

import com.galsalor.gbankerandroid.biz.price.MarketPriceCache;
import com.galsalor.gbankerandroid.model.price.MarketPrice;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketPriceQuery extends BaseQuery<MarketPrice> {
    private static final String TAG = MarketPriceQuery.class.getSimpleName();
    private Context mContext;

    public MarketPriceQuery(Context context) {
        mContext = context;
        this.urlconfig = UrlManager.URLCONFIG.URL_SVR_MARKET_PRICE;
    }

    @Override
    protected void insertParams(HashMap<String, String> hashMap) {

    }

    @Override
    protected GbResponse<MarketPrice> parseResponse(GbResponse response) throws JSONException {
        // Parsing comes before caching: data that is not a JSON object throws here, so it is never
        // written to the cache.
        JSONObject jsonData = new JSONObject(response.getData());
        MarketPriceCache.cacheMarketPrice(mContext, response.getData());
        // A missing or non-numeric key reads as 0 through optLong, and the 0 is stored in the
        // model as it is.
        long marketPrice = jsonData.optLong("marketPrice");
        long totalGoldWeight = jsonData.optLong("totalGoldWeight");
        MarketPrice marketP = new MarketPrice();
        marketP.setMarketPrice(marketPrice);
        marketP.setTotalGoldWeight(totalGoldWeight);
        response.setParsedResult(marketP);
        return response;
    }
}
