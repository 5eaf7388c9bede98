/*
 * Pays for a buy order by sending its order number and the password; the reply data is not parsed
 * and no result object is set.
 */
package com.galsalor.gbankerandroid.network.queryer.expe;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class DealExpePayBuyGoldQuery extends BaseQuery<Object> {
  private String orderNo;
  private String password;

  public DealExpePayBuyGoldQuery(String orderNo, String password) {
    this.orderNo = orderNo;
    this.password = password;
  }

  @Override
  protected String httpMethodName() {
    return "expe/deal/dealExpePayBuyGold";
  }

  @Override
  protected void insertParams(HashMap<String, String> params) {
    // HashMap accepts null values, so a null order number or password is not rejected here.
    params.put("orderNo", orderNo);
    params.put("password", password);
  }

  @Override
  protected GbResponse parseResponse(GbResponse response) {
    // Nothing is read from the reply data; the response is returned as received.
    return response;
  }
}
