/*
 * Fetches one page of cash flow records for a telephone number and turns the reply into an array
 * of CashHistory. The page is given by a start index and a size, both sent as decimal strings.
 * parseResponse reads the "cashRecords" array and stores the built array as the parsed result on
 * the response it returns.
 */
package com.galsalor.gbankerandroid.network.queryer.history;

import com.galsalor.gbankerandroid.model.history.CashHistory;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashFlowHistoryQueryer extends BaseAuthenticatedQueryer<CashHistory[]> {

    private int mStartItemIndex;
    private int mSize;
    private String mPhone;


    public CashFlowHistoryQueryer(String phone, int startItemIndex, int size) {
        this.mPhone = phone;
        this.mStartItemIndex = startItemIndex;
        this.mSize = size;
    }

    @Override
    protected String httpMethodName() {
        return "listaccountcashwaterquery";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        // For example start 20 and size 10 go out as "20" and "10"; the values are not checked, so
        // a negative start or a zero size is sent as given.
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
    }

    @Override
    protected GbResponse<CashHistory[]> parseResponse(GbResponse response) {
        // Only a successful response with non-empty data is parsed; a missing "cashRecords" array
        // or malformed JSON is caught and printed, leaving no parsed result.
        if(response != null && response.isSucc()){
            String data = response.getData();
            if(data != null && data.length() > 0){
                try{
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray recordList = jsonObject.getJSONArray("cashRecords");
                    int len = recordList.length();
                    List<CashHistory> cashHistories = new ArrayList<>();
                    for(int i = 0; i < len; i++){
                        JSONObject recordItem = recordList.getJSONObject(i);
                        String date = recordItem.optString("date");
                        String opType = recordItem.optString("operationType");
                        // The "money" field is kept as a long, and a missing field reads as 0.
                        long affectedCents = recordItem.optLong("money");
                        CashHistory cashHistory = new CashHistory(date, opType, affectedCents);
                        cashHistories.add(cashHistory);
                    }
                    // An empty "cashRecords" array yields an empty array rather than leaving the
                    // parsed result unset.
                    response.setParsedResult(cashHistories.toArray(new CashHistory[cashHistories.size()]));
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }

        return response;
    }
}
