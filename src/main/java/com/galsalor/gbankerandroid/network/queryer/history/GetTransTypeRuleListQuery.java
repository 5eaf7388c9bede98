/*
 * Fetches the rule list for one transaction type and converts each "ruleList" entry into a
 * TransTypeRule with its key and value. The TransType given to the constructor is sent through its
 * getValue() string. The parsing is the same as the store-region rule query.
 */
package com.galsalor.gbankerandroid.network.queryer.history;

import com.galsalor.gbankerandroid.model.history.TransType;
import com.galsalor.gbankerandroid.model.history.TransTypeRule;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTransTypeRuleListQuery extends BaseQuery<List<TransTypeRule>>{

    /**
     * Must be non-null: insertParams calls getValue() on it and would throw NullPointerException
     * otherwise.
     */
    private TransType filtrateRuleType;

    public GetTransTypeRuleListQuery(TransType filtrateRuleType) {
        this.filtrateRuleType = filtrateRuleType;
    }

    @Override
    protected String httpMethodName() {
        return "server/info/getTransTypeRuleList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // The parameter name is "transType", and its value is whatever string getValue() returns
        // for the chosen type.
        params.put("transType", filtrateRuleType.getValue());
    }

    @Override
    protected GbResponse<List<TransTypeRule>> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.getData());
        // A missing "ruleList" fails with JSONException; each entry keeps its server order in the
        // returned list.
        JSONArray rulesList = jsonObject.getJSONArray("ruleList");
        int len = rulesList.length();
        ArrayList<TransTypeRule> filtrateRuleArrayList = new ArrayList<TransTypeRule>();
        for(int i = 0; i< len; i++) {
            JSONObject filtrateRuleItem = rulesList.getJSONObject(i);
            String ruleKey = filtrateRuleItem.optString("ruleKey");
            String ruleValue = filtrateRuleItem.optString("ruleValue");
            TransTypeRule transTypeRule = new TransTypeRule();
            transTypeRule.setRuleKey(ruleKey);
            transTypeRule.setRuleValue(ruleValue);
            filtrateRuleArrayList.add(transTypeRule);
        }
        response.setParsedResult(filtrateRuleArrayList);
        return response;
    }
}
