/*
 * Submits a sell order for a gold weight and turns the reply into a SellGoldOrder. The weight is
 * the only request parameter. The reply data is mapped by JsonUtil, and the order is then tagged
 * with the EXPE order type before it is stored as the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.expe;

import com.galsalor.gbankerandroid.model.buygold.BuySellGoldOrderType;
import com.galsalor.gbankerandroid.model.sellgold.SellGoldOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class dealExpeSubmitSaleGoldQuery extends BaseQuery<SellGoldOrder> {
  private long saleWeight;

  public dealExpeSubmitSaleGoldQuery(long saleWeight) {
    this.saleWeight = saleWeight;
  }

  @Override
  protected String httpMethodName() {
    return "expe/deal/dealExpeSubmitSaleGold";
  }

  @Override
  protected void insertParams(HashMap<String, String> params) {
    // The field is saleWeight, but the server expects the key goldWeight; the value is sent as
    // decimal text.
    params.put("goldWeight", String.valueOf(saleWeight));
  }

  @Override
  protected GbResponse<SellGoldOrder> parseResponse(GbResponse response) throws JSONException {
    // JsonUtil maps the reply data, so which reply keys reach the order depends on SellGoldOrder's
    // fields, not on code here.
    SellGoldOrder sellGoldOrder = JsonUtil.getObject(response.getData(), SellGoldOrder.class);
    // Set after mapping, so the order type is EXPE whatever type the mapping assigned.
    sellGoldOrder.setOrderType(BuySellGoldOrderType.EXPE);
    response.setParsedResult(sellGoldOrder);
    return response;
  }
}
