/*
 * Fetches one page of gold records. The start index, page size and searchCount flag are sent as
 * parameters. parseResponse turns each entry of the reply's goldRecords array into an
 * ExpeGoldWater and sets the plain list, in reply order, as the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.expe;

import com.galsalor.gbankerandroid.model.expe.ExpeGoldWater;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListExpeGoldWaterQuery extends BaseQuery<List<ExpeGoldWater>> {
  private int mStartItemIndex;
  private int mSize;
  private boolean searchCount;

  public ListExpeGoldWaterQuery(int startItemIndex, int size, boolean searchCount) {
    this.mStartItemIndex = startItemIndex;
    this.mSize = size;
    this.searchCount = searchCount;
  }

  @Override
  protected String httpMethodName() {
    return "expe/info/getExpeGoldWaterList";
  }

  @Override
  protected void insertParams(HashMap<String, String> params) {
    params.put("start", String.valueOf(mStartItemIndex));
    params.put("size", String.valueOf(mSize));
    params.put("searchCount", String.valueOf(searchCount));
  }

  @Override
  protected GbResponse<List<ExpeGoldWater>> parseResponse(GbResponse response) throws JSONException {
    JSONObject jsonObject = new JSONObject(response.getData());
    // getJSONArray throws JSONException when goldRecords is missing or not an array, so such a
    // reply fails parsing.
    JSONArray goldRecords = jsonObject.getJSONArray("goldRecords");
    int len = goldRecords.length();
    List<ExpeGoldWater> expeGoldWaters = new ArrayList<>();
    for (int i = 0; i < len; i++) {
      JSONObject item = goldRecords.getJSONObject(i);
      // Missing string keys become empty strings and missing numbers become 0, so a sparse entry
      // still yields an object.
      String date = item.optString("date");
      long goldWeight = item.optLong("goldWeight");
      // optString returns a numeric id as its text form, so ids are kept as strings whatever their
      // JSON type.
      String id = item.optString("id");
      String operationType = item.optString("operationType");
      long price = item.optLong("price");
      ExpeGoldWater goldWater = new ExpeGoldWater(date, goldWeight, id, operationType, price);
      expeGoldWaters.add(goldWater);
    }
    if (searchCount) {
      jsonObject.optLong("count");
    }
    response.setParsedResult(expeGoldWaters);
    return response;
  }
}
