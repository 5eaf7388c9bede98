/*
 * Fetches the deductibles that can be used for one order, sending the phone number and order
 * number and turning the reply's deductibleList array into DeductibleInfo objects in array order.
 * The list is set on the response only after every item has been read, so one bad item discards
 * the whole list.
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

public class ListCanUseDeductibleQueryer extends BaseAuthenticatedQueryer<List<DeductibleInfo>> {
    private String mPhone;
    private String mOrderNo;

    public ListCanUseDeductibleQueryer(String phone, String orderNo) {
        mPhone = phone;
        mOrderNo = orderNo;
    }

    @Override
    protected String httpMethodName() {
        return "listCanUseDeductible";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        params.put("orderNo", mOrderNo);
    }

    @Override
    protected GbResponse<List<DeductibleInfo>> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getJSONArray throws when deductibleList is absent or not an array, which
                    // ends parsing with no result; an empty array instead yields an empty list.
                    JSONArray deductibleListJson = jsonObject.getJSONArray("deductibleList");
                    int len = deductibleListJson.length();
                    List<DeductibleInfo> deductibleList = new ArrayList<DeductibleInfo>();
                    for(int i=0; i<len; i++) {
                        // getJSONObject throws if an entry is not an object, abandoning the list
                        // built so far.
                        JSONObject deduItem = deductibleListJson.getJSONObject(i);
                        String id = deduItem.optString("id");
                        String startTime = deduItem.optString("startTime");
                        String endTime = deduItem.optString("endTime");
                        // Missing numeric fields read as 0.
                        long discountMoney = deduItem.optLong("discountMoney");
                        String deductibleType = deduItem.optString("deductibleType");
                        String deductibleTypeStr = deduItem.optString("deductibleTypeStr");
                        // Usability comes from isCanUsed and isCanUsedStr here and fills the same
                        // status slots that ListDeductibleQueryer fills from status and statusStr.
                        String status = deduItem.optString("isCanUsed");
                        String statusStr = deduItem.optString("isCanUsedStr");
                        String useExplain = deduItem.optString("useExplain");
                        long startWeight = deduItem.optLong("startWeight");
                        String useLimit = deduItem.optString("useLimit");
                        // This eleven-argument constructor takes startWeight right after
                        // useExplain; ListDeductibleQueryer uses a twelve-argument form with an
                        // extra null before it.
                        DeductibleInfo deductibleInfo = new DeductibleInfo(id, startTime, endTime,
                            discountMoney, deductibleType, deductibleTypeStr, status,
                            statusStr, useExplain, startWeight, useLimit) ;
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
