/*
 * Fetches one page of clearing records. The start index, page size and searchCount flag are sent
 * as parameters. parseResponse turns each entry of the reply's clearingList array into an
 * ExpeClearing and wraps the list, a count and the profit sum in an ExpeClearingList.
 */
package com.galsalor.gbankerandroid.network.queryer.expe;

import com.galsalor.gbankerandroid.model.expe.ExpeClearing;
import com.galsalor.gbankerandroid.model.expe.ExpeClearingList;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListExpeClearingQuery extends BaseQuery<ExpeClearingList> {
  private int mStartItemIndex;
  private int mSize;
  /**
   * When false, the reply's count is never read and the result carries -1 instead.
   */
  private boolean searchCount;

  public ListExpeClearingQuery(int startItemIndex, int size, boolean searchCount) {
    this.mStartItemIndex = startItemIndex;
    this.mSize = size;
    this.searchCount = searchCount;
  }

  @Override
  protected String httpMethodName() {
    return "expe/info/getExpeClearingList";
  }

  @Override
  protected void insertParams(HashMap<String, String> params) {
    params.put("start", String.valueOf(mStartItemIndex));
    params.put("size", String.valueOf(mSize));
    // String.valueOf on a boolean sends the text "true" or "false".
    params.put("searchCount", String.valueOf(searchCount));
  }

  @Override
  protected GbResponse<ExpeClearingList> parseResponse(GbResponse response) throws JSONException {
    JSONObject jsonObject = new JSONObject(response.getData());
    // Unlike the opt calls, getJSONArray throws JSONException when clearingList is missing or not
    // an array, so such a reply fails parsing.
    JSONArray clearingList = jsonObject.getJSONArray("clearingList");
    int len = clearingList.length();
    List<ExpeClearing> clearingsList = new ArrayList<>();
    // Entries keep the order of the reply array; an empty array gives an empty list.
    for (int i = 0; i < len; i++) {
      JSONObject clearingItem = clearingList.getJSONObject(i);
      String clearingTime = clearingItem.optString("clearingTime");
      long profit = clearingItem.optLong("profit");
      ExpeClearing expeClearing = new ExpeClearing(clearingTime, profit);
      clearingsList.add(expeClearing);
    }
    // -1 marks a count that was not requested, which keeps it apart from a real count of 0.
    long count = -1;
    if (searchCount) {
      count = jsonObject.optLong("count");
    }
    // Read whether or not searchCount is set; a missing key gives 0.
    long profitSum = jsonObject.optLong("profitSum");
    ExpeClearingList list = new ExpeClearingList(clearingsList, count, profitSum);
    response.setParsedResult(list);
    return response;
  }
}
