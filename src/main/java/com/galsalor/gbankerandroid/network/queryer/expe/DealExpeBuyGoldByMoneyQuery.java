/*
 * Places a buy order for a money amount and turns the server's reply into a BuyGoldOrder. The
 * amount given to the constructor is the only request parameter. parseResponse reads six values
 * from the reply data, copies them into a new order, stores that order as the parsed result and
 * returns the same response object.
 */
package com.galsalor.gbankerandroid.network.queryer.expe;

import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DealExpeBuyGoldByMoneyQuery extends BaseQuery<BuyGoldOrder> {
  /**
   * Sent as given: no range check is made here, so zero or negative amounts reach the server
   * unchanged.
   */
  private long money;

  public DealExpeBuyGoldByMoneyQuery(long money) {
    this.money = money;
  }

  @Override
  protected String httpMethodName() {
    return "expe/deal/dealExpeBuyGoldByMoney";
  }

  @Override
  protected void insertParams(HashMap<String, String> params) {
    // String.valueOf gives plain decimal text, so 1500 is sent as "1500".
    params.put("money", String.valueOf(money));
  }

  @Override
  protected GbResponse<BuyGoldOrder> parseResponse(GbResponse response) throws JSONException {
    JSONObject jsonObject = new JSONObject(response.getData());
    String orderNo = jsonObject.optString("orderNo");
    // The reply key currentPrice is stored as the deal price; optLong gives 0 and optString an
    // empty string for a missing key, so absent fields do not throw.
    long dealPrice = jsonObject.optLong("currentPrice");
    long totalMoney = jsonObject.optLong("totalMoney");
    long realMoney = jsonObject.optLong("realMoney");
    long buyWeight = jsonObject.optLong("buyWeight");
    String estimateInterestDate = jsonObject.optString("estimateInterestDate");
    BuyGoldOrder buyGoldOrder = new BuyGoldOrder();
    buyGoldOrder.setOrderNo(orderNo);
    buyGoldOrder.setDealPrice(dealPrice);
    buyGoldOrder.setTotalMoney(totalMoney);
    buyGoldOrder.setRealMoney(realMoney);
    buyGoldOrder.setBuyWeight(buyWeight);
    buyGoldOrder.setEstimateInterestDate(estimateInterestDate);
    response.setParsedResult(buyGoldOrder);
    return response;
  }
}
