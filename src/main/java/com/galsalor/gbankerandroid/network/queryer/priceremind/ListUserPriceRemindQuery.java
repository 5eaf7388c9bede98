/*
 * Loads the user's price alerts from server/price/getUserPriceRemind, sending no parameters.
 * parseResponse reads the priceRemindList array from the response data, builds one PriceRemind per
 * entry and stores them as an array on the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.priceremind;

import com.galsalor.gbankerandroid.model.priceremind.PriceRemind;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListUserPriceRemindQuery extends BaseQuery<PriceRemind[]> {


    public ListUserPriceRemindQuery(){

    }


    @Override
    protected String httpMethodName() {
        return "server/price/getUserPriceRemind";
    }

    @Override
    protected void insertParams(final HashMap<String, String> params) {

    }

    @Override
    protected GbResponse<PriceRemind[]> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.getData());
        // getJSONArray throws a JSONException when priceRemindList is missing, which propagates to
        // the caller; an empty list instead yields a zero-length array.
        JSONArray recordList = jsonObject.getJSONArray("priceRemindList");
        int len = recordList.length();
        List<PriceRemind> cashHistories = new ArrayList<PriceRemind>();
        for (int i = 0; i < len; i++) {
            JSONObject recordItem = recordList.getJSONObject(i);
            String id = recordItem.optString("id");
            // Missing numeric fields fall back to 0 through optLong and optInt, so an entry
            // holding only an id becomes a PriceRemind whose prices, type, way and status are all
            // 0.
            long remindPrice = recordItem.optLong("remindPrice");
            long goldPrice = recordItem.optLong("goldPrice");
            int remindType = recordItem.optInt("remindType");
            int remindWay = recordItem.optInt("remindWay");
            int status = recordItem.optInt("status");
            PriceRemind priceRemind = new PriceRemind(id,remindPrice,remindType,remindWay);
            priceRemind.setStatus(status);
            priceRemind.setGoldPrice(goldPrice);
            cashHistories.add(priceRemind);
        }
        response.setParsedResult(cashHistories.toArray(new PriceRemind[cashHistories.size()]));
        return response;
    }
}
