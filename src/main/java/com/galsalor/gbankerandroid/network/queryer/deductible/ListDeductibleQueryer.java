/*
 * Pages through the deductibles of a phone number: the start index and page size go out as
 * parameters, and the reply's deductibleList array is turned into DeductibleInfo objects in array
 * order. The list is set as the parsed result only when every entry parses; a failed reply, empty
 * data or a JSON error leaves it unset.
 */
package com.galsalor.gbankerandroid.network.queryer.deductible;

import com.galsalor.gbankerandroid.model.deductible.DeductibleInfo;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListDeductibleQueryer extends BaseAuthenticatedQueryer<List<DeductibleInfo>> {
    private String mPhone;
    private int mStartItemIndex;
    private int mSize;

    public ListDeductibleQueryer(String phone, int startItemIndex, int size){
        mPhone = phone;
        mStartItemIndex = startItemIndex;
        mSize = size;
    }

    @Override
    protected String httpMethodName() {
        return "listDeductible";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        // Both paging values are sent as decimal strings, so start 20 and size 10 become "20" and
        // "10"; the queryer does no bounds checking.
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
    }

    @Override
    protected GbResponse<List<DeductibleInfo>> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing deductibleList throws and ends parsing; an empty array yields an
                    // empty list, which differs from the unset result of a failure.
                    JSONArray deductibleListJson = jsonObject.getJSONArray("deductibleList");
                    int len = deductibleListJson.length();
                    List<DeductibleInfo> deductibleList = new ArrayList<DeductibleInfo>();
                    for(int i=0; i<len; i++) {
                        // A non-object entry throws and drops the whole page.
                        JSONObject deduItem = deductibleListJson.getJSONObject(i);
                        String id = deduItem.optString("id");
                        String startTime = deduItem.optString("startTime");
                        String endTime = deduItem.optString("endTime");
                        long discountMoney = deduItem.optLong("discountMoney");
                        String deductibleType = deduItem.optString("deductibleType");
                        String deductibleTypeStr = deduItem.optString("deductibleTypeStr");
                        // Status is read from status and statusStr, not from the isCanUsed fields
                        // used by ListCanUseDeductibleQueryer.
                        String status = deduItem.optString("status");
                        String statusStr = deduItem.optString("statusStr");
                        String useExplain = deduItem.optString("useExplain");
                        long startWeight = deduItem.optLong("startWeight");
                        String useLimit = deduItem.optString("useLimit");
                        // The twelve-argument form passes null in the slot after useExplain, where
                        // ListMaxDeductibleQueryer passes the reply's message.
                        DeductibleInfo deductibleInfo = new DeductibleInfo(id, startTime, endTime,
                            discountMoney, deductibleType, deductibleTypeStr, status, statusStr, useExplain,
                            null, startWeight, useLimit) ;
                        deductibleList.add(deductibleInfo);
                    }
                    response.setParsedResult(deductibleList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
