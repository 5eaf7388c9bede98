/*
 * Asks URL_DEDUCTIBLE_GET_UNUSED_LIST for the deductibles usable on one order by sending its
 * orderNo. It turns the deductibleList array in the data into DeductibleInfo objects, kept in
 * server order. Each entry's usability comes from isCanUsed and isCanUsedStr. ListDeductibleQuery
 * reads the same fields but uses status and statusStr in their place and calls a different
 * constructor.
 */
package com.galsalor.gbankerandroid.network.queryer.deductible;

import com.galsalor.gbankerandroid.model.deductible.DeductibleInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListCanUseDeductibleQuery extends BaseQuery<List<DeductibleInfo>> {

    private String mOrderNo;

    public ListCanUseDeductibleQuery(String orderNo){
        super();
        mOrderNo = orderNo;
        urlconfig = UrlManager.URLCONFIG.URL_DEDUCTIBLE_GET_UNUSED_LIST;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("orderNo", mOrderNo);
    }

    @Override
    protected GbResponse<List<DeductibleInfo>> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.getData());
        // getJSONArray throws JSONException when deductibleList is missing, failing the whole
        // parse, while an empty array yields an empty list.
        JSONArray deductibleListJson = jsonObject.getJSONArray("deductibleList");
        int len = deductibleListJson.length();
        List<DeductibleInfo> deductibleList = new ArrayList<DeductibleInfo>();
        for (int i=0; i<len; i++) {
            JSONObject deduItem = deductibleListJson.getJSONObject(i);
            String id = deduItem.optString("id");
            String startTime = deduItem.optString("startTime");
            String endTime = deduItem.optString("endTime");
            // Amounts use optLong, so a missing discountMoney or startWeight becomes 0 instead of
            // failing.
            long discountMoney = deduItem.optLong("discountMoney");
            String deductibleType = deduItem.optString("deductibleType");
            String deductibleTypeStr = deduItem.optString("deductibleTypeStr");
            String isCanUsed = deduItem.optString("isCanUsed");
            String isCanUsedStr = deduItem.optString("isCanUsedStr");
            String useExplain = deduItem.optString("useExplain");
            long startWeight = deduItem.optLong("startWeight");
            String useLimit = deduItem.optString("useLimit");
            String source = deduItem.optString("source");
            int changeRate = deduItem.optInt("changeRate");

            DeductibleInfo deductibleInfo = new DeductibleInfo(id,startTime,endTime,discountMoney,deductibleType,deductibleTypeStr,isCanUsed,
                    isCanUsedStr, useExplain, startWeight, useLimit);
            // changeRate and source are not constructor arguments, so they are set after
            // construction.
            deductibleInfo.setChangeRate(changeRate);
            deductibleInfo.setSource(source);

            deductibleList.add(deductibleInfo);
        }

        // The list is stored even when empty, so a successful parse always gives callers a
        // non-null list.
        response.setParsedResult(deductibleList);
        return response;
    }
}
