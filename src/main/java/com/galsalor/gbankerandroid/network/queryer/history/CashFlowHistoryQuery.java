/*
 * Loads one page of cash-flow history and builds a CashWater holding the total count, the frozen
 * money and the page's CashHistory records. Paging comes from the start index and size given to
 * the constructor. parseResponse copies the top-level totals first, then converts each
 * "cashRecords" entry and attaches the finished list before storing the result on the response.
 */
package com.galsalor.gbankerandroid.network.queryer.history;

import com.galsalor.gbankerandroid.model.history.CashHistory;
import com.galsalor.gbankerandroid.model.history.CashWater;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashFlowHistoryQuery extends BaseQuery<CashWater> {

    /**
     * Offset of the first record to fetch and the number to fetch; both are sent as decimal
     * strings.
     */
    private int mStartItemIndex;
    private int mSize;

    public CashFlowHistoryQuery(int startItemIndex, int size) {
        this.mStartItemIndex = startItemIndex;
        this.mSize = size;
    }

    @Override
    protected String httpMethodName() {
        return "account/water/getCashWater";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
        // Always asks the server not to search the total count, yet "count" is still read from the
        // reply if present.
        params.put("searchCount", "false");
    }

    @Override
    protected GbResponse<CashWater> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.getData());
        // A missing "cashRecords" array throws JSONException; an empty one yields a CashWater with
        // an empty list.
        JSONArray recordList = jsonObject.getJSONArray("cashRecords");
        int len = recordList.length();
        ArrayList<CashHistory> cashHistories = new ArrayList<CashHistory>();
        CashWater cashWater = new CashWater();
        // optLong gives 0 for an absent "count" or "freezeMoney", so a zero here may mean either a
        // real zero or a missing field.
        cashWater.setCount(jsonObject.optLong("count"));
        cashWater.setFreezeMoney(jsonObject.optLong("freezeMoney"));
        for (int i = 0; i < len; i++) {
            JSONObject recordItem = recordList.getJSONObject(i);
            String date = recordItem.optString("date");
            String id = recordItem.optString("id");
            String opType = recordItem.optString("operationType");
            // "money" is read as a whole number of cents; a missing value becomes 0.
            long affectedCents = recordItem.optLong("money");
            CashHistory cashHistory = new CashHistory(date, opType, affectedCents);
            cashHistory.setId(id);
            cashHistories.add(cashHistory);
        }
        cashWater.setCashHistoryArrayList(cashHistories);
        response.setParsedResult(cashWater);
        return response;
    }
}
