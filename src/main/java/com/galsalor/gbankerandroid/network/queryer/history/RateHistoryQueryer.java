/*
 * Fetches one page of daily rates for a telephone number and reuses the profit model to hold them:
 * each rate becomes a ProfitHistory, and the wrapper's total holds "yesterdayRate". insertParams
 * sends phone, start and size. parseResponse reads "dailyRateList", flags the first entry and sets
 * the wrapper as the parsed result on the response it returns.
 */
package com.galsalor.gbankerandroid.network.queryer.history;

import com.galsalor.gbankerandroid.model.history.ProfitHistory;
import com.galsalor.gbankerandroid.model.history.ProfitHistoryWrapper;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RateHistoryQueryer extends BaseAuthenticatedQueryer<ProfitHistoryWrapper> {
    private String phone;
    private int startItemIndex;
    private int size;

    public RateHistoryQueryer(String phone, int startItemId, int size){
        this.phone = phone;
        this.startItemIndex = startItemId;
        this.size = size;
    }

    @Override
    protected String httpMethodName() {
        return "listpriceratedaily";
    }


    @Override
    protected void insertParams(HashMap<String, String> params){
        params.put("telephone", phone);
        params.put("start", String.valueOf(startItemIndex));
        params.put("size", String.valueOf(size));
    }

    @Override
    protected GbResponse<ProfitHistoryWrapper> parseResponse(GbResponse response){
        if(response != null && response.isSucc()){
            String data = response.getData();
            if(data != null && data.length() > 0){
                try{
                    JSONObject jsonObject = new JSONObject(data);
                    // yesterdayRate is read as a long and defaults to 0 when absent; a missing
                    // "dailyRateList" throws instead and leaves no parsed result.
                    long yesterdayRate = jsonObject.optLong("yesterdayRate");
                    JSONArray jsonRateList = jsonObject.getJSONArray("dailyRateList");

                    int len = jsonRateList.length();
                    List<ProfitHistory> goldRateHistories = new ArrayList<ProfitHistory>();
                    for(int i = 0; i < len; i++){
                        JSONObject jsonRate = jsonRateList.getJSONObject(i);
                        String date = jsonRate.optString("date");
                        // The rate is read with optInt, so a missing field gives 0, and the same
                        // value is passed for both numeric constructor arguments.
                        int rate = jsonRate.optInt("rate");

                        ProfitHistory goldRateHistory;
                        // Only the first entry gets the extra true argument, matching how
                        // ProfitHistoryQueryer flags its first record.
                        if(i == 0){
                            goldRateHistory = new ProfitHistory(date, rate, rate, true);
                        }else{
                            goldRateHistory = new ProfitHistory(date, rate, rate);
                        }
                        goldRateHistories.add(goldRateHistory);
                    }
                    ProfitHistoryWrapper rateHistoryWrapper = new ProfitHistoryWrapper(goldRateHistories.toArray(
                            new ProfitHistory[goldRateHistories.size()]), yesterdayRate);

                    response.setParsedResult(rateHistoryWrapper);
                }catch (JSONException e){
                    e.printStackTrace();
                }

            }
        }
        return response;
    }

}
