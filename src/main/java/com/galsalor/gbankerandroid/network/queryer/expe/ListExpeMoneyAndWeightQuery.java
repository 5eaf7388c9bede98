/*
 * Fetches the user's expe money and expe weight. The request has no parameters of its own.
 * parseResponse reads both values as longs and sets them as a MyExpeMoneyAndWeight.
 */
package com.galsalor.gbankerandroid.network.queryer.expe;

import com.galsalor.gbankerandroid.model.expe.MyExpeMoneyAndWeight;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户体验金金额和体验金克重
 */
public class ListExpeMoneyAndWeightQuery extends BaseQuery<MyExpeMoneyAndWeight> {

  @Override
  protected String httpMethodName() {
    return "expe/info/getExpeMoneyAndWeight";
  }

  @Override
  protected void insertParams(HashMap<String, String> params) {
  }

  @Override
  protected GbResponse<MyExpeMoneyAndWeight> parseResponse(GbResponse response) throws JSONException {
    JSONObject jsonObject = new JSONObject(response.getData());
    long expeWeight = jsonObject.optLong("expeWeight");
    long expeMoney = jsonObject.optLong("expeMoney");
    // The constructor takes weight first and money second; swapping these arguments would mix the
    // two values.
    MyExpeMoneyAndWeight myExpeMoneyAndWeight = new MyExpeMoneyAndWeight(expeWeight, expeMoney);
    response.setParsedResult(myExpeMoneyAndWeight);
    return response;
  }
}
