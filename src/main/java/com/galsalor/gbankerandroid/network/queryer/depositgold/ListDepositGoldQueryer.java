/*
 * Pages through a phone's gold deposit contracts through "listDepositGold", sending start index,
 * page size, deposit type and status as string parameters. Filtering is left to the server: every
 * entry of depositGoldList in a successful reply becomes a DepositGold, kept in reply order, and
 * the array is set on the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.depositgold;

import com.galsalor.gbankerandroid.model.depositgold.DepositGold;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存金列表接口
 */
public class ListDepositGoldQueryer extends BaseAuthenticatedQueryer<DepositGold[]> {
    /**
     * Values meant for the status argument; the constructor does not check that one of them is
     * passed.
     */
    public final static int STATUS_NORMAL = 1;//未交割的合同
    public final static int STATUS_HISTORY = 2;//合同历史
    /**
     * Passed as depositType, this is sent unchanged as "-1".
     */
    public final static int DEPOSIT_TYPE_ALL_DEPOSIT_GOLD = -1;//所有存金

    private String mPhone;
    private int mStartItemIndex;
    private int mSize;
    private int depositType;
    private int status;

    /**
     * Example: start 20, size 10, type -1, status 1 send start "20", size "10", depositType "-1"
     * and status "1".
     */
    public ListDepositGoldQueryer(String phone, int startItemIndex, int size, int depositType, int status) {
        mPhone = phone;
        this.mStartItemIndex = startItemIndex;
        this.mSize = size;
        this.depositType = depositType;
        this.status = status;
    }

    @Override
    protected String httpMethodName() {
        return "listDepositGold";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
        params.put("depositType", String.valueOf(depositType));
        params.put("status", String.valueOf(status));
    }

    @Override
    protected GbResponse<DepositGold[]> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()){
            String data = response.getData();
            if (data != null && data.length() > 0){
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing or non-array depositGoldList throws, so the response carries no
                    // parsed result instead of an empty one.
                    JSONArray depositList = jsonObject.getJSONArray("depositGoldList");
                    int len = depositList.length();
                    List<DepositGold> lists = new ArrayList<>();
                    for (int i = 0;i < len;i++){
                        JSONObject item = depositList.getJSONObject(i);
                        String id = item.optString("id");
                        String fromTypeName = item.optString("fromTypeName");
                        // Absent numeric fields read as 0 and absent strings as empty, so each
                        // entry still builds a DepositGold.
                        long totalInterest = item.optLong("totalInterest");
                        int rate = item.optInt("rate");
                        long goldWeight = item.optLong("goldWeight");
                        String date = item.optString("date");
                        String interestStart = item.optString("interestStart");
                        String interestEnd = item.optString("interestEnd");
                        // renew defaults to 0 when the field is absent.
                        int renew = item.optInt("renew");
                        DepositGold depositGold = new DepositGold(id, fromTypeName, totalInterest, rate,goldWeight, date,interestStart,interestEnd, renew);
                        lists.add(depositGold);
                    }
                    // An empty list gives a zero-length array.
                    response.setParsedResult(lists.toArray(new DepositGold[lists.size()]));
                } catch (JSONException e) {
                    // A bad entry aborts the whole page: nothing parsed so far is kept.
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
