/*
 * Loads a page of daily interest records for money or gold and converts the "records" array into
 * DayInterest objects. The constructor fixes the interest type, paging and whether a count search
 * is requested. parseResponse reads both money and gold interest from every record and marks only
 * the first one as highlighted.
 */
package com.galsalor.gbankerandroid.network.queryer.history;

import com.galsalor.gbankerandroid.model.DayInterest;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTotalInterestListQuery extends BaseQuery<List<DayInterest>> {

    /**
     * Sent as the "interestType" parameter; the constructor accepts any int and does not restrict
     * it to these two constants.
     */
    public static final int INTEREST_TYPE_MONEY = 1;

    public static final int INTEREST_TYPE_GOLD = 2;

    private int mInterestType;

    private int mStart;

    private int mSize;

    /**
     * Unlike the other history queries, this one lets the caller choose the count search, sent as
     * "true" or "false".
     */
    private boolean mSearchCount;

    public GetTotalInterestListQuery(int interestType, int start, int size, boolean searchCount) {
        this.mInterestType = interestType;
        this.mStart = start;
        this.mSize = size;
        this.mSearchCount = searchCount;
    }

    @Override
    protected String httpMethodName() {
        return "account/water/getTotalInterestList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("start", String.valueOf(mStart));
        params.put("size", String.valueOf(mSize));
        params.put("searchCount", String.valueOf(mSearchCount));
        params.put("interestType", String.valueOf(mInterestType));
    }

    @Override
    protected GbResponse<List<DayInterest>> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.getData());
        List<DayInterest> dayInterestList = new ArrayList<DayInterest>();
        // A missing "records" array throws JSONException; an empty one gives an empty list with
        // nothing highlighted.
        JSONArray items = jsonObject.getJSONArray("records");
        int len = items.length();
        for (int i = 0; i < len; i++) {
            JSONObject item = items.getJSONObject(i);
            // Both interest amounts are read whatever interest type was requested; absent ones
            // become 0.
            long moneyInterest = item.optLong("moneyInterest");
            String date = item.optString("date");
            long goldInterest = item.optLong("goldInterest");
            DayInterest dayInterest = new DayInterest();
            dayInterest.setDate(date);
            dayInterest.setMoneyInterest(moneyInterest);
            dayInterest.setGoldInterest(goldInterest);
            // Only index 0 is flagged, so with records for three days only the first of the three
            // is highlighted.
            if (i == 0) {
                dayInterest.setHighLiht(true);
            }
            dayInterestList.add(dayInterest);
        }
        response.setParsedResult(dayInterestList);
        return response;
    }
}
