/*
 * Fetches a page of interest records from account/water/getInterest for one deposit type and wraps
 * them, with the overall interest total, in a ProfitHistoryWrapper. The constructor stores the
 * page window and deposit type, and insertParams sends them. parseResponse walks the
 * interestRecords array in server order and builds one ProfitHistory per element.
 */
package com.galsalor.gbankerandroid.network.queryer.history;

import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.model.history.ProfitHistory;
import com.galsalor.gbankerandroid.model.history.ProfitHistoryWrapper;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfitHistoryQuery extends BaseQuery<ProfitHistoryWrapper> {

    private ProfitType mType;
    private int mStartItemInx;
    private int mSize;
    private int depositType;

    /**
     * These are values callers can pass as depositType; they are sent unchanged as decimal
     * strings, so -2 goes out as "-2".
     */
    public static final int DEPOSIT_TYPE_ALL = -1;
    public static final int DEPOSIT_TYPE_DEMAN_GOLD = 0;
    public static final int DEPOSIT_TYPE_EXPE = -2; //体验金

    public ProfitHistoryQuery(ProfitType type, int start, int size, int depositType) {
        mType = type;
        mStartItemInx = start;
        mSize = size;
        this.depositType=depositType;
    }

    @Override
    protected String httpMethodName() {
        return "account/water/getInterest";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("start", String.valueOf(mStartItemInx));
        params.put("size", String.valueOf(mSize));
        params.put("depositType", String.valueOf(depositType));
    }

    @Override
    protected GbResponse<ProfitHistoryWrapper> parseResponse(GbResponse response) throws JSONException {
        JSONObject responseDataObj = new JSONObject(response.getData());
        // optLong returns 0 when totalInterest is missing or not numeric. By contrast, a missing
        // interestRecords array makes getJSONArray throw JSONException, which aborts the whole
        // parse.
        long totalInterest = responseDataObj.optLong("totalInterest");

        List<ProfitHistory> profitHistoryList = new ArrayList<>();
        JSONArray items = responseDataObj.getJSONArray("interestRecords");
        int len = items.length();
        for (int i = 0; i < len; i++) {
            JSONObject item = items.getJSONObject(i);

            // Missing per-record fields fall back to 0 for dailyRate and interest and to an empty
            // string for date.
            long dailyRate = item.optLong("dailyRate");
            String date = item.optString("date");
            long interest = item.optLong("interest");

            ProfitHistory profitHistory;
            // Only index 0 uses the four-argument constructor with true, so just the first record
            // in server order is flagged; an empty array yields a wrapper holding a zero-length
            // array.
            if (i == 0) {
                profitHistory = new ProfitHistory(date, interest, dailyRate, true);
            } else {
                profitHistory = new ProfitHistory(date, interest, dailyRate);
            }

            profitHistoryList.add(profitHistory);
        }

        ProfitHistoryWrapper profitHistoryWrapper = new ProfitHistoryWrapper(profitHistoryList.toArray(new ProfitHistory[profitHistoryList.size()]), totalInterest);

        response.setParsedResult(profitHistoryWrapper);

        return response;
    }
}
