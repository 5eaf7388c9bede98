/*
 * Requests the frozen amounts recorded for a telephone number, as either frozen gold weight or
 * frozen money, and turns the JSON reply into an array of FreezeBean. insertParams sends the phone
 * and maps the enum choice to a queryFlag string. parseResponse reads the "orderList" array from
 * the response data and stores the built array as the parsed result on the same response object it
 * returns.
 */
package com.galsalor.gbankerandroid.network.queryer.freeze;

import com.galsalor.gbankerandroid.model.freeze.FreezeBean;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreezeHistoryQueryer extends BaseAuthenticatedQueryer<FreezeBean[]> {

    /**
     * Chooses which frozen quantity is queried; each value maps to one queryFlag string in
     * insertParams.
     */
    public static enum FreezeQueryFlag{
        FREEZE_QUERY_GOLD_WEIGHT,
        FREEZE_QUERY_MONEY
    }

    private FreezeQueryFlag mType;
    private String mPhone;

    public FreezeHistoryQueryer(String phone, FreezeQueryFlag queryFlag) {
        this.mPhone = phone;
        this.mType = queryFlag;
    }


    @Override
    protected String httpMethodName() {
        return "listAccountFreezeQuery";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        // FREEZE_QUERY_GOLD_WEIGHT sends "1" and FREEZE_QUERY_MONEY sends "2"; a null mType makes
        // the switch throw NullPointerException after telephone is already in the map but before
        // queryFlag is put.
        String queryFlag = null;
        switch (mType){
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
    protected GbResponse<FreezeBean[]> parseResponse(GbResponse response){
        // The parsed result is set only when the response is successful and has non-empty data;
        // otherwise the response is returned as it came, with no parsed array.
        if(response != null && response.isSucc()){
            String data = response.getData();
            if(data != null && data.length() > 0){
                try{
                    JSONObject jsonObject = new JSONObject(data);
                    // getJSONArray throws if "orderList" is missing, which lands in the catch and
                    // leaves the parsed result unset; optString and optLong below instead fall
                    // back to an empty string or 0 for missing fields.
                    JSONArray orderList = jsonObject.getJSONArray("orderList");
                    int len = orderList.length();
                    List<FreezeBean> freezeBeansHistories = new ArrayList<>();
                    for(int i = 0; i < len; i++){
                        JSONObject recordItem = orderList.getJSONObject(i);
                        String freezeReason = recordItem.optString("freezeReason");
                        String freezeStartTime = recordItem.optString("freezeStartTime");
                        String freezeEndTime = recordItem.optString("freezeEndTime");
                        long freezeMoney = recordItem.optLong("freezeMoney");
                        long freezeWeight = recordItem.optLong("freezeWeight");
                        FreezeBean freezeBean = new FreezeBean(freezeReason, freezeStartTime, freezeEndTime,
                                freezeMoney, freezeWeight);
                        freezeBeansHistories.add(freezeBean);
                    }
                    response.setParsedResult(freezeBeansHistories.toArray(new FreezeBean[freezeBeansHistories.size()]));
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        }

        return response;
    }
}
