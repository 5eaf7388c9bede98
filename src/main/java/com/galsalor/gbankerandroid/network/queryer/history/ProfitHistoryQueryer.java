/*
 * Fetches one page of profit records for a telephone number and wraps them, together with the
 * reply's total, in a ProfitHistoryWrapper. The request carries start, size, a deposit type and a
 * queryFlag chosen from the ProfitType. parseResponse reads "totalInterest" and the
 * "interestRecords" array, marks the first record with an extra true argument, and sets the
 * wrapper as the parsed result on the response it returns.
 */
package com.galsalor.gbankerandroid.network.queryer.history;

import com.galsalor.gbankerandroid.model.ProfitType;
import com.galsalor.gbankerandroid.model.history.ProfitHistory;
import com.galsalor.gbankerandroid.model.history.ProfitHistoryWrapper;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfitHistoryQueryer extends BaseAuthenticatedQueryer<ProfitHistoryWrapper> {

    /**
     * Values for the depositType parameter; the constructor accepts any int and it is sent
     * unchanged as a decimal string, so -2 goes out as "-2".
     */
    public static final int DEPOSIT_TYPE_DEMAN_GOLD = 0;
    public static final int DEPOSIT_TYPE_ALL = -1;
    public static final int DEPOSIT_TYPE_EXPE = -2;

    private ProfitType mType;
    private String mPhone;
    private int mStartItemInx;
    private int mSize;
    private int depositType;

    public ProfitHistoryQueryer(String phone, ProfitType type, int startItemInx, int size, int depositType){
        this.mPhone = phone;
        this.mType = type;
        this.mStartItemInx = startItemInx;
        this.mSize = size;
        this.depositType = depositType;
    }

    @Override
    protected String httpMethodName() {
        return "listaccountinterestquery";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        params.put("start", String.valueOf(mStartItemInx));
        params.put("size", String.valueOf(mSize));
        params.put("depositType", String.valueOf(depositType));

        // ACCUMULATED_PROFIT sends "0", MONTHLY_PROFIT "1" and WEEKLY_PROFIT "2"; note the monthly
        // and weekly codes are not in declaration order.
        String queryFlag = null;
        switch (mType){
            case ACCUMULATED_PROFIT:
                queryFlag = "0";
                break;
            case WEEKLY_PROFIT:
                queryFlag = "2";
                break;
            case MONTHLY_PROFIT:
                queryFlag = "1";
                break;
            // HISTORY_PROFIT_RATIO cannot be queried here; the exception escapes insertParams
            // after telephone, start, size and depositType have already been put in the map.
            case HISTORY_PROFIT_RATIO:
                throw new IllegalArgumentException("use other interface to query ProfitType.HISTORY_PROFIT_RATIO");
        }
        params.put("queryFlag", queryFlag);
    }

    @Override
    protected GbResponse<ProfitHistoryWrapper> parseResponse(GbResponse response) {
        if(response != null && response.isSucc()){
            String data = response.getData();
            if(data != null && data.length() > 0){
                try{
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing "totalInterest" reads as 0, while a missing "interestRecords"
                    // array throws and leaves no parsed result.
                    long totalInterest = jsonObject.optLong("totalInterest");
                    List<ProfitHistory> profitHistoryList = new ArrayList<ProfitHistory>();
                    JSONArray items = jsonObject.getJSONArray("interestRecords");
                    int len = items.length();
                    for(int i = 0; i < len; i++){
                        JSONObject item = items.getJSONObject(i);
                        long dailyRate = item.optLong("dailyRate");
                        String date = item.optString("date");
                        long interest = item.optLong("interest");
                        ProfitHistory profitHistory;
                        // Only index 0 gets the four-argument constructor with true, so exactly
                        // one record is flagged when the array is non-empty and none when it is
                        // empty.
                        if(i == 0){
                            profitHistory = new ProfitHistory(date, interest, dailyRate, true);
                        }else{
                            profitHistory = new ProfitHistory(date, interest, dailyRate);
                        }
                        profitHistoryList.add(profitHistory);
                    }

                    ProfitHistoryWrapper profitHistoryWrapper = new ProfitHistoryWrapper(profitHistoryList.toArray(
                            new ProfitHistory[profitHistoryList.size()]), totalInterest);
                    response.setParsedResult(profitHistoryWrapper);
                }catch (JSONException e){
                    e.printStackTrace();
                }

            }
        }
        return response;
    }
}
