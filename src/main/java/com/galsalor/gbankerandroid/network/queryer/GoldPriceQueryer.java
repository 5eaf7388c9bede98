/*
 * Fetches a series of gold prices with no session. The chosen GoldPriceType becomes a queryFlag
 * sent to listpricequery, and parseResponse turns the payload's priceArray into GoldPriceBean
 * objects kept in server order. A failed envelope, an empty payload or a parse error leaves the
 * parsed result unset.
 */
package com.galsalor.gbankerandroid.network.queryer;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.price.GoldPriceBean;
import com.galsalor.gbankerandroid.model.price.GoldPriceType;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoldPriceQueryer extends BaseQueryer<GoldPriceBean[]> {

    private GoldPriceType mGoldPriceType; // week, month or day

    public GoldPriceQueryer(GoldPriceType goldPriceType) {
        mGoldPriceType = goldPriceType;
    }

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }

    @Override
    protected String httpMethodName() {
        return "listpricequery";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        String queryType = null;
        // Mapping: DAY to "2", WEEK to "1", MONTH to "0". A null type makes this switch throw
        // NullPointerException, and since insertParams runs outside makeRequest's try, it reaches
        // the caller.
        switch (mGoldPriceType) {
            case DAY:
                queryType = "2";
                break;
            case WEEK:
                queryType = "1";
                break;
            case MONTH:
                queryType = "0";
                break;
            default:
                break;
        }
        // Any other enum value leaves queryFlag out entirely instead of sending an empty value.
        if (queryType != null) {
            params.put("queryFlag", queryType);
        }
    }

    @Override
    protected void addRequestHeader(Context context, Request.Builder requestBuilder) {
        // un-authenticated, no need to add request header
    }

    @Override
    protected GbResponse<GoldPriceBean[]> parseResponse(GbResponse gbResponse) {
        // Null or unsuccessful responses pass through unchanged, so callers still see the code and
        // message.
        if (gbResponse == null || !gbResponse.isSucc())
            return gbResponse;

        String rawString = gbResponse.getData();
        if (rawString == null || rawString.length() <= 0)
            return gbResponse;

        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(rawString);
            JSONArray jsonArray = jsonObject.getJSONArray("priceArray");
            List<GoldPriceBean> arrayList = new ArrayList<>();
            int jsonArrayLength = jsonArray.length();
            // Each element yields one bean; a missing price reads as 0 and a missing date as an
            // empty string, e.g. {"price":27500} gives a bean with an empty date and price 27500.
            for (int i = 0; i < jsonArrayLength; i++) {
                JSONObject goldPriceJson = jsonArray.getJSONObject(i);
                long goldPrice = goldPriceJson.optLong("price");
                String date = goldPriceJson.optString("date");
                GoldPriceBean goldPrice2 = new GoldPriceBean(date, goldPrice);
                arrayList.add(goldPrice2);
            }
            GoldPriceBean[] goldPrices = arrayList.toArray(new GoldPriceBean[arrayList.size()]);
            gbResponse.setParsedResult(goldPrices);

        } catch (JSONException e) {
            // A malformed payload, a missing priceArray or a non-object element discards the whole
            // list, since the result is set only after the loop; isSucc stays true.
            e.printStackTrace();
        }

        return gbResponse;
    }
}
