/*
 * Queries the freeze-period records for either gold weight or money and parses the "orderList"
 * array into FreezeBean objects. The enum chosen at construction decides which flag string
 * insertParams sends. parseResponse reads both the money and the gold-weight fields of every
 * record, whichever flag was sent, and attaches the list to the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.freeze;

import com.galsalor.gbankerandroid.model.freeze.FreezeBean;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//静默期查询
public class FreezeHistoryQuery extends BaseQuery<List<FreezeBean>> {

    /**
     * Selects which kind of frozen amount the server should list; each constant maps to one
     * queryFlag string in insertParams.
     */
    public static enum FreezeQueryFlag {
        FREEZE_QUERY_GOLD_WEIGHT,
        FREEZE_QUERY_MONEY,
    }

    private FreezeQueryFlag mType;

    public FreezeHistoryQuery(FreezeQueryFlag queryFlag) {
        mType = queryFlag;
    }

    @Override
    protected String httpMethodName() {
        return "account/info/getFreezeInfoList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // A null mType throws NullPointerException at the switch. FREEZE_QUERY_GOLD_WEIGHT sends
        // "1" and FREEZE_QUERY_MONEY sends "2".
        String queryFlag = null;
        switch (mType) {
            case FREEZE_QUERY_GOLD_WEIGHT:
                queryFlag = "1";
                break;
            case FREEZE_QUERY_MONEY:
                queryFlag = "2";
                break;
        }
        params.put("queryFlag", queryFlag);
    }

    @Override
    protected GbResponse<List<FreezeBean>> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.getData());
        // The array key here is "orderList", not the "freezeList" key used by the demand-history
        // query, so the two parsers are not interchangeable.
        JSONArray orderList = jsonObject.getJSONArray("orderList");
        int len = orderList.length();
        List<FreezeBean> freezeBeansHistories = new ArrayList<FreezeBean>();
        for (int i = 0; i < len; i++) {
            JSONObject recordItem = orderList.getJSONObject(i);
            String freezeReason = recordItem.optString("freezeReason");
            String freezeStartTime = recordItem.optString("freezeStartTime");
            String freezeEndTime = recordItem.optString("freezeEndTime");
            long freezeMoney = recordItem.optLong("freezeMoney");
            // Missing fields default through optLong and optString, so a money-only record yields
            // a freeze weight of 0 and empty strings for absent reason or time fields.
            long freezeWeight = recordItem.optLong("freezeGoldWeight");
            FreezeBean freezeBean =  new FreezeBean(freezeReason, freezeStartTime,freezeEndTime,freezeMoney,freezeWeight);
            freezeBeansHistories.add(freezeBean);
        }
        response.setParsedResult(freezeBeansHistories);
        return response;
    }
}
