/*
 * Fetches the user's list of gold holdings and keeps only the entries that match the FilterType
 * given when the query is built. No request parameters are sent; filtering happens during parsing,
 * by checking each entry's depositType against the filter.
 */
package com.galsalor.gbankerandroid.network.queryer.depositgold;

import com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListDepositGoldInfoQuery extends BaseQuery<List<DepositGoldInfo>> {
    private FilterType filterType;

    public ListDepositGoldInfoQuery(FilterType filterType) {
        this.filterType = filterType;
    }

    @Override
    protected String httpMethodName() {
        return "server/userInfo/getUserGoldInfoList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
    }

    @Override
    protected GbResponse<List<DepositGoldInfo>> parseResponse(GbResponse rawResponse) throws JSONException {
        JSONObject jsonObject = new JSONObject(rawResponse.getData());

        // Unlike the opt getters below, getJSONArray throws JSONException when depositInfoList is
        // missing or not an array, so the whole parse fails; an empty array yields an empty list.
        JSONArray depositList = jsonObject.getJSONArray("depositInfoList");
        int len = depositList.length();
        List<DepositGoldInfo> lists = new ArrayList<DepositGoldInfo>();
        for (int i=0; i<len; ++i) {
            JSONObject depositItem = depositList.getJSONObject(i);
            String depositName = depositItem.optString("depositName");
            int rate = depositItem.optInt("rate");
            long depositWeight = depositItem.optLong("goldWeight");
            long interest = depositItem.optLong("totalInterest");
            // A missing depositType reads as 0, which places the entry in the DEAMN_GOLD group.
            int depositType = depositItem.optInt("depositType");

            boolean isDeal = false;
            DepositGoldInfo depositGold = new DepositGoldInfo(depositName, rate, depositWeight, interest, depositType);

            // filterType must not be null, since switching on a null enum throws
            // NullPointerException. ALL keeps every entry, DEAMN_GOLD keeps type 0 and
            // DEPOSIT_GOLD keeps types above 0; for types 0, 2 and -1, DEPOSIT_GOLD keeps only the
            // 2, and a negative type survives only under ALL.
            switch (filterType) {
                case ALL:
                    isDeal = true;
                    break;
                case DEAMN_GOLD:
                    if (depositType == 0) {
                        isDeal = true;
                    }
                    break;
                case DEPOSIT_GOLD:
                    if (depositType > 0) {
                        isDeal = true;
                    }
                    break;
            }

            if (isDeal) {
                lists.add(depositGold);
            }
        }

        rawResponse.setParsedResult(lists);
        return rawResponse;
    }

    public static enum FilterType {
        ALL, DEAMN_GOLD, DEPOSIT_GOLD
    }
}
