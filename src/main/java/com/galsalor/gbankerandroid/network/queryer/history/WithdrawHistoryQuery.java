/*
 * Fetches a page of withdrawal orders from account/withdraw/getWithdrawList and turns each
 * orderList element into a WithdrawHistory, so the parsed result is a List<WithdrawHistory>.
 * Unlike the other history queries, its parser catches JSON errors itself rather than declaring
 * them.
 */
package com.galsalor.gbankerandroid.network.queryer.history;

import com.galsalor.gbankerandroid.model.withdraw.WithdrawHistory;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询提现操作列表
 * json解码后的GbResponse数据项<b>parsedResult</b>为List<WithdrawHistory>类型
 */
public class WithdrawHistoryQuery extends BaseQuery<List<WithdrawHistory>> {

    private int mStartItemIndex;
    private int mSize;

    public WithdrawHistoryQuery(int startIndex, int size){
        mStartItemIndex = startIndex;
        mSize = size;
    }

    @Override
    protected String httpMethodName() {
        return "account/withdraw/getWithdrawList";
    }

    /**
     * Only the page window is sent, plus a fixed searchCount of "false"; there is no
     * operation-type filter.
     */
    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
        params.put("searchCount", "false");
    }

    @Override
    protected GbResponse<List<WithdrawHistory>> parseResponse(GbResponse response){
        // Parsing runs only when the response is non-null, isSucc() is true and the data string is
        // non-empty. Otherwise the response is returned without a parsed result being set here.
        if(response != null && response.isSucc()){
            String responseStr = response.getData();
            if(responseStr != null && responseStr.length() > 0){
                try {
                    JSONObject responseObj = new JSONObject(responseStr);
                    JSONArray recordList = responseObj.getJSONArray("orderList");
                    int len = recordList.length();
                    List<WithdrawHistory> withdrawHistories = new ArrayList<WithdrawHistory>();
                    // Missing fields fall back to the opt defaults, an empty string for text and 0
                    // for status, fee and amount, so no record is skipped for lacking a field.
                    for (int i = 0; i < len; i++) {
                        JSONObject withDrawItem = recordList.getJSONObject(i);
                        String bankCardNo = withDrawItem.optString("bankCardNo");
                        String bankName = withDrawItem.optString("bankName");
                        String id = withDrawItem.optString("id");
                        String orderNo = withDrawItem.optString("orderNo");
                        int status = withDrawItem.optInt("status");
                        String statusStr = withDrawItem.optString("statusStr");
                        long withdrawFee = withDrawItem.optLong("withdrawFee");
                        long withdrawMoney = withDrawItem.optLong("withdrawMoney");
                        String withdrawTime = withDrawItem.optString("withdrawTime");

                        WithdrawHistory withdrawHistory = new WithdrawHistory(bankCardNo, bankName, id, orderNo, status, statusStr, withdrawFee, withdrawMoney, withdrawTime);
                        withdrawHistories.add(withdrawHistory);
                    }
                    // The list is attached only after every element has parsed. If the orderList
                    // key or any element fails, the catch prints the trace and no list, not even a
                    // partial one, is attached.
                    response.setParsedResult(withdrawHistories);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
