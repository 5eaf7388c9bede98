/*
 * Fetches the freeze-period money records for one account type and turns the server's "freezeList"
 * array into a list of FreezeBean objects. The constructor fixes the account type, insertParams
 * sends it as a string, and parseResponse builds one bean per array entry in server order. The
 * parsed list is stored on the same response object that is returned.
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

//静默期金钱历史查询
public class FreezeDemandHistoryQuery extends BaseQuery<List<FreezeBean>> {

    /**
     * Sent unchanged as the "accountType" parameter; the value is not checked here.
     */
    private int accountType;

    public FreezeDemandHistoryQuery(int accountType) {
        this.accountType = accountType;
    }

    @Override
    protected String httpMethodName() {
        return "order/getFreezeFinanceDetail";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("accountType", String.valueOf(accountType));
    }

    @Override
    protected GbResponse<List<FreezeBean>> parseResponse(GbResponse response) throws JSONException {
        // getJSONArray throws JSONException when "freezeList" is absent, so a response without it
        // fails parsing rather than giving an empty list.
        JSONArray orderList = new JSONObject(response.getData()).getJSONArray("freezeList");
        int len = orderList.length();
        List<FreezeBean> freezeBeansHistories = new ArrayList<FreezeBean>();
        for (int i = 0; i < len; i++) {
            JSONObject recordItem = orderList.getJSONObject(i);
            String freezeReason = recordItem.optString("freezeReason");
            String freezeStartTime = recordItem.optString("freezeStartTime");
            String freezeEndTime = recordItem.optString("freezeEndTime");
            long freezeMoney = recordItem.optLong("freezeMoney");
            // The last argument is a hard-coded 0L because this endpoint's records carry only
            // money; a missing "freezeMoney" also becomes 0 through optLong.
            FreezeBean freezeBean =  new FreezeBean(freezeReason, freezeStartTime,freezeEndTime, freezeMoney,0L);
            freezeBeansHistories.add(freezeBean);
        }
        response.setParsedResult(freezeBeansHistories);
        return response;    }
}
