/*
 * Fetches a phone's deposit contract info through "listDepositGoldInfo" and turns the
 * depositInfoList array into DepositGoldInfo objects. Only the phone is sent; the FilterType given
 * at construction is applied on the client while parsing, dropping entries whose depositType does
 * not match.
 */
package com.galsalor.gbankerandroid.network.queryer.depositgold;

import com.galsalor.gbankerandroid.model.depositgold.DepositGoldInfo;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 存金合约信息接口
 */
public class ListDepositGoldInfoQueryer extends BaseAuthenticatedQueryer<DepositGoldInfo[]> {
    /**
     * ALL keeps every entry, DEAMN_GOLD keeps depositType 0, and DEPOSIT_GOLD keeps depositType
     * above 0; a negative type is kept only by ALL.
     */
    public enum FilterType {ALL, DEAMN_GOLD, DEPOSIT_GOLD;};
    private String mPhone;
    /**
     * Must be non-null: a switch on a null enum throws NullPointerException in parseResponse,
     * which the JSONException handler does not catch.
     */
    private FilterType filterType;

    public ListDepositGoldInfoQueryer(String phone,FilterType filterType) {
        mPhone = phone;
        this.filterType = filterType;
    }

    @Override
    protected String httpMethodName() {
        return "listDepositGoldInfo";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // The filter type is not sent, so the server returns all entries and filtering happens
        // below.
        params.put("telephone", mPhone);
    }

    @Override
    protected GbResponse<DepositGoldInfo[]> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()){
            String data = response.getData();
            if (data != null && data.length() > 0){
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // getJSONArray throws when the key is absent or not an array; the catch then
                    // leaves no parsed result at all, not an empty array.
                    JSONArray depositList = jsonObject.getJSONArray("depositInfoList");
                    int len = depositList.length();
                    List<DepositGoldInfo> lists = new ArrayList<>();
                    for (int i = 0;i < len;i++){
                        JSONObject item = depositList.getJSONObject(i);
                        String depositName = item.optString("depositName");
                        int rate = item.optInt("rate");
                        long weight = item.optLong("weight");
                        long totalInterest = item.optLong("totalInterest");
                        // A missing depositType reads as 0, so such an entry counts as DEAMN_GOLD.
                        int depositType = item.optInt("depositType");
                        boolean shouldAdded = false;
                        DepositGoldInfo depositGold = new DepositGoldInfo(depositName,rate,weight,totalInterest,depositType);
                        switch (filterType) {
                            case ALL:
                                shouldAdded = true;
                                break;
                            case DEAMN_GOLD:
                                // Example: with DEAMN_GOLD and entries of type 0, 2, 0, the first
                                // and third are kept.
                                if (depositType == 0){
                                    shouldAdded = true;
                                }
                                break;
                            case DEPOSIT_GOLD:
                                if (depositType > 0){
                                    shouldAdded = true;
                                }
                                break;
                        }
                        if (shouldAdded) {
                            lists.add(depositGold);
                        }
                    }
                    // When nothing matches, the result is a zero-length array, unlike the null
                    // left by a failed or unsuccessful reply.
                    response.setParsedResult(lists.toArray(new DepositGoldInfo[lists.size()]));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
