/*
 * Places a buy-gold order for a given amount of money on behalf of a phone number, supplying
 * BaseAuthenticatedQueryer with the request name, the two request parameters and a parser that
 * turns the reply's JSON data into a BuyGoldOrder typed as GOLD. The response object is always
 * handed back, and it carries a parsed order only when the reply succeeded and its data parsed.
 */
package com.galsalor.gbankerandroid.network.queryer.buygold;

import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.model.buygold.BuySellGoldOrderType;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyGoldByMoneyOrderQueryer extends BaseAuthenticatedQueryer<BuyGoldOrder> {
    private String phone;
    private long moneyTotal;

    public BuyGoldByMoneyOrderQueryer(String phone,
                                      long moneyTotal ){
        this.phone = phone;
        this.moneyTotal = moneyTotal;
    }
	@Override
	protected String httpMethodName() {
		return "dealbuyvirtualgoldbymoney";
	}

	@Override
	protected void insertParams(HashMap<String, String> params) {
		params.put("telephone", phone);
		// The amount is sent as its decimal string, so 150000 becomes "150000"; no unit conversion
		// happens here.
		params.put("money", String.valueOf(moneyTotal));

	}

	@Override
	protected GbResponse<BuyGoldOrder> parseResponse(GbResponse response) {
		if (response != null && response.isSucc()) {
	        String data = response.getData();
	        // A failed reply, null or empty data, or malformed JSON leaves the parsed result unset
	        // rather than throwing.
	        if (data != null && data.length() > 0) {
	            try {
	               JSONObject jsonObject = new JSONObject(data);
	               String orderId = jsonObject.optString("orderId");
	               String orderNo = jsonObject.optString("orderNo");
	               // optLong and optString fall back to 0 and an empty string for absent or
	               // unconvertible fields, so a partial reply still builds an order.
	               long dealPrice = jsonObject.optLong("currentPrice");
	               long totalMoney = jsonObject.optLong("totalMoney");
	               long realMoney = jsonObject.optLong("realMoney");
	               long buyWeight = jsonObject.optLong("buyWeight");
	               String estimateInterestDate = jsonObject.optString("estimateInterestDate");
	               BuyGoldOrder buyGoldOrder = new BuyGoldOrder(orderId, orderNo, dealPrice, totalMoney,
	            		   buyWeight, estimateInterestDate, realMoney);
	               buyGoldOrder.setOrderType(BuySellGoldOrderType.GOLD);
	               response.setParsedResult(buyGoldOrder);
	            } catch (JSONException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	    return response;
	}

}
