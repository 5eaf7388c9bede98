/*
 * Loads one page of the user's deposit-gold orders, filtered on the server by deposit type and
 * status, and parses every returned entry into a DepositGold in reply order. Unlike
 * ListDepositGoldInfoQuery, it sends its filters as parameters and drops nothing on the client.
 */
package com.galsalor.gbankerandroid.network.queryer.depositgold;

import com.galsalor.gbankerandroid.model.depositgold.DepositGold;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListDepositGoldQuery extends BaseQuery<List<DepositGold>> {

    /**
     * Named values for the depositType and status arguments; the constructor takes plain ints, so
     * any int is sent as its decimal string, e.g. -1 as "-1".
     */
    public final static int DEPOSIT_TYPE_ALL_DEPOSIT_GOLD = -1;
    public final static int STATUS_NORMAL = 1;
    public final static int STATUS_HISTORY = 2;

    private int mStartItemIndex;
    private int mSize;
    private int depositType;
    private int status;

    public ListDepositGoldQuery(int startItemIndex, int size, int depositType, int status) {
        mStartItemIndex = startItemIndex;
        mSize = size;
        this.depositType = depositType;
        this.status = status;
    }

    @Override
    protected String httpMethodName() {
        return "server/userInfo/getDepositOrderList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // start and size travel as decimal strings, so a query built with 20 and 10 sends start
        // "20" and size "10".
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
        params.put("depositType", String.valueOf(depositType));
        params.put("status", String.valueOf(status));
    }

    @Override
    protected GbResponse<List<DepositGold>> parseResponse(GbResponse rawResponse) throws JSONException {
        JSONObject jsonObject = new JSONObject(rawResponse.getData());

        // A missing or non-array depositGoldList throws JSONException, while an empty array gives
        // an empty list.
        JSONArray depositList = jsonObject.getJSONArray("depositGoldList");
        int len = depositList.length();
        List<DepositGold> lists = new ArrayList<DepositGold>();
        for (int i=0; i<len; ++i) {
            JSONObject depositItem = depositList.getJSONObject(i);
            // Each field falls back to "" or 0 when absent, so an entry without renew gets renew
            // 0; a list element that is not an object throws from getJSONObject.
            String orderNo = depositItem.optString("orderNo");
            String fromTypeName = depositItem.optString("fromTypeName");
            long totalInterest = depositItem.optLong("totalInterest");
            int rate = depositItem.optInt("rate");
            long goldWeight = depositItem.optLong("goldWeight");
            String date = depositItem.optString("date");
            String interestStart = depositItem.optString("interestStart");
            String interestEnd = depositItem.optString("interestEnd");
            int renew = depositItem.optInt("renew");

            DepositGold depositGold = new DepositGold(orderNo, fromTypeName, totalInterest, rate, goldWeight, date, interestStart, interestEnd, renew);
            lists.add(depositGold);
        }

        rawResponse.setParsedResult(lists);
        return rawResponse;
    }
}
