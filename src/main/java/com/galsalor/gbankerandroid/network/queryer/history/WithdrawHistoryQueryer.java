/*
 * Fetches one page of withdrawal orders for a telephone number and converts the reply into an
 * array of WithdrawHistory. insertParams sends phone, start and size as strings. parseResponse
 * reads the "orderList" array, copies nine fields per order into a WithdrawHistory, and sets the
 * array as the parsed result on the response it returns. A failed response, empty data or bad JSON
 * returns the response with no parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.history;

import com.galsalor.gbankerandroid.model.withdraw.WithdrawHistory;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawHistoryQueryer extends BaseAuthenticatedQueryer<WithdrawHistory[]> {

    private String mPhone;
    private int mStartItemIndex;
    private int mSize;

    public WithdrawHistoryQueryer(String phone, int startItemIndex, int size){
        mPhone = phone;
        mStartItemIndex = startItemIndex;
        mSize = size;
    }


    @Override
    protected String httpMethodName() {
        return "listwithdrawlist";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
    }

    @Override
    protected GbResponse<WithdrawHistory[]> parseResponse(GbResponse response) {
        if(response != null && response.isSucc()){
            String data = response.getData();
            if(data != null && data.length() > 0){
                try{
                    JSONObject jsonObject = new JSONObject(data);
                    // The key "orderList" is the same one FreezeHistoryQueryer reads, but here
                    // each item is read as a withdrawal order.
                    JSONArray recordList = jsonObject.getJSONArray("orderList");
                    int len = recordList.length();
                    List<WithdrawHistory> withdrawHistories = new ArrayList<WithdrawHistory>();
                    for(int i = 0; i < len; i++){
                        JSONObject withdrawItem = recordList.getJSONObject(i);
                        String bankCardNo = withdrawItem.optString("bankCardNo");
                        String bankName = withdrawItem.optString("bankName");
                        String id = withdrawItem.optString("id");
                        String orderNo = withdrawItem.optString("orderNo");
                        // status is read as a number and statusStr as its text; a missing status
                        // reads as 0, which cannot be told apart from a real 0.
                        int status = withdrawItem.optInt("status");
                        String statusStr = withdrawItem.optString("statusStr");
                        // Fee and amount are longs defaulting to 0 and are passed to
                        // WithdrawHistory as read, without any unit conversion.
                        long withdrawFee = withdrawItem.optLong("withdrawFee");
                        long withdrawMoney = withdrawItem.optLong("withdrawMoney");
                        String withdrawTime = withdrawItem.optString("withdrawTime");
                        // Several adjacent parameters are Strings, so a swapped argument would
                        // still compile; keep this order aligned with WithdrawHistory's parameter
                        // list.
                        WithdrawHistory withdrawHistory = new WithdrawHistory(bankCardNo, bankName, id, orderNo,
                                status, statusStr, withdrawFee, withdrawMoney, withdrawTime);
                        withdrawHistories.add(withdrawHistory);
                    }
                    // An empty "orderList" yields an empty array, so callers can tell no orders
                    // apart from a failed parse, which leaves the parsed result unset.
                    response.setParsedResult(withdrawHistories.toArray(new WithdrawHistory[withdrawHistories.size()]));
                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
