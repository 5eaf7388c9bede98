/*
 * Fetches one page of expe papers. The start index, page size and searchCount flag are sent as
 * parameters. parseResponse builds an ExpePaper from each entry of the reply's expePaperList array
 * and passes them as an array, with a count, in an ExpePaperList.
 */
package com.galsalor.gbankerandroid.network.queryer.expe;

import com.galsalor.gbankerandroid.model.expe.ExpePaper;
import com.galsalor.gbankerandroid.model.expe.ExpePaperList;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListExpePaperQuery extends BaseQuery<ExpePaperList> {
  private int mStartItemIndex;
  private int mSize;
  /**
   * When false, the reply's count is not read and the result carries -1.
   */
  private boolean searchCount;

  public ListExpePaperQuery(int startItemIndex, int size, boolean searchCount) {
    this.mStartItemIndex = startItemIndex;
    this.mSize = size;
    this.searchCount = searchCount;
  }

  @Override
  protected String httpMethodName() {
    return "expe/info/getExpePaperList";
  }

  @Override
  protected void insertParams(HashMap<String, String> params) {
    params.put("start", String.valueOf(mStartItemIndex));
    params.put("size", String.valueOf(mSize));
    params.put("searchCount", String.valueOf(searchCount));
  }

  @Override
  protected GbResponse<ExpePaperList> parseResponse(GbResponse response) throws JSONException {
    JSONObject jsonObject = new JSONObject(response.getData());
    // getJSONArray throws JSONException when expePaperList is missing or not an array; the
    // per-item keys, read with opt calls, never throw.
    JSONArray expePaperList = jsonObject.getJSONArray("expePaperList");
    int len = expePaperList.length();
    List<ExpePaper> expePapers = new ArrayList<>();
    for (int i = 0; i < len; i++) {
      JSONObject expePaperItem = expePaperList.getJSONObject(i);
      String receiveTime = expePaperItem.optString("receiveTime");
      long expeMoney = expePaperItem.optLong("expeMoney");
      // A paper without cancelTime gets an empty string.
      String cancelTime = expePaperItem.optString("cancelTime");
      String status = expePaperItem.optString("status");
      ExpePaper expePaper = new ExpePaper(receiveTime, expeMoney, cancelTime, status);
      expePapers.add(expePaper);
    }
    // -1 marks a count that was not requested, which keeps it apart from a real count of 0.
    long count = -1;
    if (searchCount) {
      count = jsonObject.optLong("count");
    }
    // The array is sized to the list, so three parsed papers give an ExpePaper[3] in reply order,
    // and none gives a zero-length array.
    ExpePaperList paperList = new ExpePaperList(expePapers.toArray(new ExpePaper[expePapers.size()]), count);
    response.setParsedResult(paperList);
    return response;
  }
}
