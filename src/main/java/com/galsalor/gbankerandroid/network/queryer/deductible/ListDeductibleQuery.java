/*
 * Pages through deductibles from URL_DEDUCTIBLE_GET_FULL_LIST, filtered by a status code, and
 * parses the deductibleList array into DeductibleInfo objects, kept in server order. The caller
 * picks the window with a start index and a size and passes one of the status constants. Parsing
 * mirrors ListCanUseDeductibleQuery but reads each item's status and statusStr.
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

public class ListDeductibleQuery extends BaseQuery<List<DeductibleInfo>> {

    /**
     * Values meant for the status argument; each is sent as its decimal string, so UNUSED_STATUS
     * goes out as "2".
     */
    public static int ALL_STATUS = -1;
    public static int USED_STATUS = 1;
    public static int UNUSED_STATUS = 2;

    private int mStartItemIndex;
    private int mSize;
    private int status;
    public ListDeductibleQuery(int startIndex, int size, int status){
        super();
        mStartItemIndex = startIndex;
        mSize = size;
        this.status = status;
        urlconfig = UrlManager.URLCONFIG.URL_DEDUCTIBLE_GET_FULL_LIST;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // All three ints are sent as strings; for startIndex 20, size 10 and ALL_STATUS the params
        // are start="20", size="10", status="-1".
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
        params.put("status", String.valueOf(status));
    }

    @Override
    protected GbResponse<List<DeductibleInfo>> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.getData());
        // A missing deductibleList throws JSONException; an empty one gives an empty list.
        JSONArray deductibleListJson = jsonObject.getJSONArray("deductibleList");
        int len = deductibleListJson.length();
        List<DeductibleInfo> deductibleList = new ArrayList<DeductibleInfo>();
        for (int i=0; i<len; i++) {
            JSONObject deduItem = deductibleListJson.getJSONObject(i);
            String id = deduItem.optString("id");
            String startTime = deduItem.optString("startTime");
            String endTime = deduItem.optString("endTime");
            long discountMoney = deduItem.optLong("discountMoney");
            String deductibleType = deduItem.optString("deductibleType");
            String deductibleTypeStr = deduItem.optString("deductibleTypeStr");
            // This local status is the item's string field and shadows the int status filter field
            // within the loop.
            String status = deduItem.optString("status");
            String statusStr = deduItem.optString("statusStr");
            String useExplain = deduItem.optString("useExplain");
            long startWeight = deduItem.optLong("startWeight");
            String useLimit = deduItem.optString("useLimit");
            String source = deduItem.optString("source");
            int changeRate = deduItem.optInt("changeRate");

            // A null fills the extra argument of this constructor overload, which the usable-list
            // query does not pass.
            DeductibleInfo deductibleInfo = new DeductibleInfo(id,startTime,endTime,discountMoney,deductibleType,deductibleTypeStr,status,
                    statusStr, useExplain, null, startWeight, useLimit);
            deductibleInfo.setChangeRate(changeRate);
            deductibleInfo.setSource(source);

            deductibleList.add(deductibleInfo);
        }

        response.setParsedResult(deductibleList);
        return response;
    }
}
