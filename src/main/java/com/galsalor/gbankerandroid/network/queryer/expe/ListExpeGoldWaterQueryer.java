/*
 * Fetches one page of listExpeGoldWaterQuery records for a telephone number and parses them into
 * an ExpeGoldWaterList. Each record carries a date, gold weight, id, operation type and price,
 * plus an optional total count. Paging and the searchCount flag travel as request parameters. The
 * same flag controls whether parseResponse reads the count.
 */
package com.galsalor.gbankerandroid.network.queryer.expe;

import com.galsalor.gbankerandroid.model.expe.ExpeGoldWater;
import com.galsalor.gbankerandroid.model.expe.ExpeGoldWaterList;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListExpeGoldWaterQueryer extends
        BaseAuthenticatedQueryer<ExpeGoldWaterList> {
    
    private String mPhone;
    private int mStartItemIndex;
    private int mSize;
    /**
     * Also consulted during parsing, so it must match what was sent for the count to mean
     * anything.
     */
    private boolean searchCount;
    
    public ListExpeGoldWaterQueryer(String phone, int startItemIndex, int size,
            boolean searchCount) {
        super();
        this.mPhone = phone;
        this.mStartItemIndex = startItemIndex;
        this.mSize = size;
        this.searchCount = searchCount;
    }

    @Override
    protected String httpMethodName() {
        return "listExpeGoldWaterQuery";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        // Paging values are sent as text, for example start 0 and size 15 become "0" and "15".
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
        params.put("searchCount", String.valueOf(searchCount));
    }

    @Override
    protected GbResponse<ExpeGoldWaterList> parseResponse(GbResponse response) {
        // Failed or null replies return immediately with no parsed list.
        if (response == null || !response.isSucc()) {
            return response;
        }

        String data = response.getData();
        if (data == null || data.length() <= 0) {
            return response;
        }

        ExpeGoldWaterList expeGoldWaterList = null;

        try {
            JSONObject jsonObject = new JSONObject(data);
            // A reply without a goldRecords array throws here, so no list is attached, even an
            // empty one.
            JSONArray goldRecords = jsonObject.getJSONArray("goldRecords");
            int len = goldRecords.length();
            List<ExpeGoldWater> expeGoldWaters = new ArrayList<ExpeGoldWater>();
            for (int i = 0; i < len; i++) {
                // getJSONObject throws if an element is not an object, which abandons the whole
                // page.
                JSONObject item = goldRecords.getJSONObject(i);
                String date = item.optString("date");
                // Numeric fields read as 0 when missing and text fields as "", so a sparse record
                // still becomes an entry.
                long goldWeight = item.optLong("goldWeight");
                String id = item.optString("id");
                String operationType = item.optString("operationType");
                long price = item.optLong("price");
                // Arguments follow the reply's key order: date, goldWeight, id, operationType,
                // price.
                ExpeGoldWater  expeGoldWater = new ExpeGoldWater(date, goldWeight, id, operationType, price);
                expeGoldWaters.add(expeGoldWater);
            }
            
            // -1 stands in when the count was not requested; with searchCount true a missing count
            // becomes 0.
            long count = -1L;
            if(searchCount) {
                count = jsonObject.optLong("count");
            }
            
            // Records keep the order they had in the reply array.
            expeGoldWaterList = new ExpeGoldWaterList(expeGoldWaters.toArray(new ExpeGoldWater[expeGoldWaters.size()]), count);
            response.setParsedResult(expeGoldWaterList);

        } catch (JSONException e) {
            // On any parse failure the response comes back without a parsed result.
            e.printStackTrace();
        }

        return response;
    }

}
