/*
 * Retrieves one page of listExpePaperQuery entries for a telephone number and parses them into an
 * ExpePaperList. Each entry holds a receive time, an amount, a cancel time and a status, and the
 * list carries an optional total count. Start index, page size and searchCount are sent as
 * parameters. searchCount is checked again when the reply is parsed.
 */
package com.galsalor.gbankerandroid.network.queryer.expe;

import com.galsalor.gbankerandroid.model.expe.ExpePaper;
import com.galsalor.gbankerandroid.model.expe.ExpePaperList;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListExpePaperQueryer extends
        BaseAuthenticatedQueryer<ExpePaperList> {

    private String mPhone;
    private int mStartItemIndex;
    private int mSize;
    /**
     * Controls both the searchCount parameter and whether the reply's count is read.
     */
    private boolean searchCount;
    
    public ListExpePaperQueryer(String phone, int startItemIndex, int size,
            boolean searchCount) {
        super();
        this.mPhone = phone;
        this.mStartItemIndex = startItemIndex;
        this.mSize = size;
        this.searchCount = searchCount;
    }

    @Override
    protected String httpMethodName() {
        return "listExpePaperQuery";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        // Sent as decimal text, so start 30 and size 10 go out as "30" and "10".
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
        params.put("searchCount", String.valueOf(searchCount));
    }

    @Override
    protected GbResponse<ExpePaperList> parseResponse(GbResponse response) {
        // A null or unsuccessful reply is returned without parsing.
        if (response == null || !response.isSucc()) {
            return response;
        }

        String data = response.getData();
        // Absent or empty data returns before any JSON is built.
        if (data == null || data.length() <= 0) {
            return response;
        }

        ExpePaperList expePaperList = null;

        try {
            JSONObject jsonObject = new JSONObject(data);
            // getJSONArray throws if expePaperList is absent or not an array, leaving the response
            // with no parsed result.
            JSONArray expePaperArray = jsonObject.getJSONArray("expePaperList");
            int len = expePaperArray.length();
            List<ExpePaper> expePapers = new ArrayList<ExpePaper>();
            for (int i = 0; i < len; i++) {
                JSONObject expePaperItem = expePaperArray.getJSONObject(i);
                String receiveTime = expePaperItem.optString("receiveTime");
                long expeMoney = expePaperItem.optLong("expeMoney");
                // optString gives "" when cancelTime is missing, so an entry with no cancel time
                // still parses.
                String cancelTime = expePaperItem.optString("cancelTime");
                // status is kept as the raw text from the reply; an absent status becomes "".
                String status = expePaperItem.optString("status");
                ExpePaper  expePaper = new ExpePaper(receiveTime, expeMoney, cancelTime, status);
                expePapers.add(expePaper);
            }
            
            // -1 is passed when no count was requested; with the flag on, a missing count reads as
            // 0.
            long count = -1L;
            if(searchCount) {
                count = jsonObject.optLong("count");
            }
            
            // Entries are copied into an array of exactly their number, in reply order.
            expePaperList = new ExpePaperList(expePapers.toArray(new ExpePaper[expePapers.size()]), count);
            response.setParsedResult(expePaperList);

        } catch (JSONException e) {
            // Any JSONException drops the whole page, and the response returns without a parsed
            // list.
            e.printStackTrace();
        }

        return response;
    }

}
