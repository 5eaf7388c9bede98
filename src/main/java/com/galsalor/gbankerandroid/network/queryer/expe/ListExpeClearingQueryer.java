/*
 * Requests one page of listExpeClearingQuery records for a telephone number and parses the reply
 * into an ExpeClearingList. The list holds each clearing's time and profit, an optional total
 * count and a profit sum. The start index, page size and searchCount flag go out as request
 * parameters. searchCount also decides later whether the count is read from the reply.
 */
package com.galsalor.gbankerandroid.network.queryer.expe;

import com.galsalor.gbankerandroid.model.expe.ExpeClearing;
import com.galsalor.gbankerandroid.model.expe.ExpeClearingList;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListExpeClearingQueryer extends
        BaseAuthenticatedQueryer<ExpeClearingList> {

    private String mPhone;
    private int mStartItemIndex;
    private int mSize;
    /**
     * Read twice: once to send the flag, and again in parseResponse to decide whether count is
     * read.
     */
    private boolean searchCount;
    
    public ListExpeClearingQueryer(String phone, int startItemIndex, int size,
            boolean searchCount) {
        super();
        this.mPhone = phone;
        this.mStartItemIndex = startItemIndex;
        this.mSize = size;
        this.searchCount = searchCount;
    }

    @Override
    protected String httpMethodName() {
        return "listExpeClearingQuery";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);
        // Both paging numbers go out as decimal text, so start 20 and size 10 send "20" and "10".
        params.put("start", String.valueOf(mStartItemIndex));
        params.put("size", String.valueOf(mSize));
        // String.valueOf gives "true" or "false" for the flag.
        params.put("searchCount", String.valueOf(searchCount));
    }

    @Override
    protected GbResponse<ExpeClearingList> parseResponse(GbResponse response) {
        if (response == null || !response.isSucc()) {
            return response;
        }

        String data = response.getData();
        if (data == null || data.length() <= 0) {
            return response;
        }

        ExpeClearingList expeClearingList = null;

        try {
            JSONObject jsonObject = new JSONObject(data);
            // getJSONArray throws when clearingList is missing or not an array, so such a reply
            // gets no parsed result at all, not an empty list.
            JSONArray clearingList = jsonObject.getJSONArray("clearingList");
            int len = clearingList.length();
            List<ExpeClearing> clearingsList = new ArrayList<ExpeClearing>();
            for (int i = 0; i < len; i++) {
                JSONObject clearingItem = clearingList.getJSONObject(i);
                String clearingTime = clearingItem.optString("clearingTime");
                // A missing or non-numeric profit reads as 0.
                long profit = clearingItem.optLong("profit");
                ExpeClearing  expeClearing = new ExpeClearing(clearingTime, profit);
                clearingsList.add(expeClearing);
            }
            
            // When searchCount is false the reply's count is never read and -1 is passed on; when
            // true, a missing count reads as 0.
            long count = -1L;
            if(searchCount) {
                count = jsonObject.optLong("count");
            }
            // profitSum is read whatever the flag, defaulting to 0 when absent.
            long profitSum = jsonObject.optLong("profitSum");
            
            // The list is copied into an array sized to fit; an empty clearingList gives a
            // zero-length array.
            expeClearingList = new ExpeClearingList(clearingsList.toArray(new ExpeClearing[clearingsList.size()]), count, profitSum);
            response.setParsedResult(expeClearingList);

        } catch (JSONException e) {
            // Malformed JSON or a bad array element ends parsing here, and nothing partial is
            // attached.
            e.printStackTrace();
        }

        return response;
    }

}
