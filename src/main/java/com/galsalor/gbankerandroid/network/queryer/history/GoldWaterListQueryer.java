/*
 * Fetches one page of gold records for a telephone number, given a start index and a size, and
 * converts the reply into an array of GoldHistroy. Unlike the other paged history queries here,
 * the constructor takes the start index and size before the phone. parseResponse reads the
 * "goldRecords" array and sets the built array as the parsed result on the response it returns.
 */
package com.galsalor.gbankerandroid.network.queryer.history;

import com.galsalor.gbankerandroid.model.history.GoldHistroy;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoldWaterListQueryer extends BaseAuthenticatedQueryer<GoldHistroy[]> {

    private int mStartIndex;
    private int mSize;
    private String mPhone;

    public GoldWaterListQueryer(int startIndex, int size, String phone){
        mStartIndex = startIndex;
        mSize = size;
        mPhone = phone;
    }

    @Override
    protected String httpMethodName() {
        return "listaccountgoldwaterquery";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        params.put("start", String.valueOf(mStartIndex));
        params.put("size", String.valueOf(mSize));
    }

    @Override
    protected GbResponse<GoldHistroy[]> parseResponse(GbResponse response) {
        // Parsing happens only for a successful response with non-empty data; otherwise, or when
        // the JSON fails to parse, the response is returned without a parsed result.
        if(response != null && response.isSucc()){
            String data = response.getData();
            if(data != null && data.length() > 0){
                try{
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray records = jsonObject.getJSONArray("goldRecords");
                    List<GoldHistroy> results = new ArrayList<>();
                    int length = records.length();
                    for(int i = 0; i < length; i++){
                        JSONObject recordItem = records.getJSONObject(i);
                        String date = recordItem.optString("date");
                        // Missing numeric fields read as 0 and missing strings as empty, so a
                        // partial record still yields an entry.
                        long goldWeight = recordItem.optLong("goldWeight");
                        String id = recordItem.optString("id");
                        String operation = recordItem.optString("operationType");
                        long price = recordItem.optLong("price");
                        // The constructor order is id, date, operation, weight, price, which
                        // differs from the order the fields are read above, so keep the two
                        // aligned by meaning.
                        GoldHistroy goldHistroy = new GoldHistroy(id, date, operation, goldWeight, price);
                        results.add(goldHistroy);
                    }

                    response.setParsedResult(results.toArray(new GoldHistroy[results.size()]));
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
