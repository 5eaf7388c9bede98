/*
 * Places a buy-gold order for a given gold weight for a phone number, in the same shape as the
 * by-money order: a request name, telephone and goldWeight parameters, and a parser that builds a
 * BuyGoldOrder typed as GOLD from the reply data.
 */
package com.galsalor.gbankerandroid.network.queryer.buygold;

import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.model.buygold.BuySellGoldOrderType;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyGoldByWeightOrderQueryer extends BaseAuthenticatedQueryer<BuyGoldOrder> {
    private String phone;
    private long buyWeight;

    public BuyGoldByWeightOrderQueryer(String phone, long buyWeight){
        this.phone = phone;
        this.buyWeight = buyWeight;
    }
	@Override
	protected String httpMethodName() {
		return "dealbuyvirtualgoldbyweight";
	}

	@Override
	protected void insertParams(HashMap<String, String> params) {
		params.put("telephone", phone);
		// The weight goes out as its decimal string, so 5 becomes "5".
		params.put("goldWeight", String.valueOf(buyWeight));

	}

	@Override
	protected GbResponse<BuyGoldOrder> parseResponse(GbResponse response) {
		if (response != null && response.isSucc()) {
	        String data = response.getData();
	        if (data != null && data.length() > 0) {
	            try {
	               JSONObject jsonObject = new JSONObject(data);
	               String orderId = jsonObject.optString("orderId");
	               String orderNo = jsonObject.optString("orderNo");
	               long dealPrice = jsonObject.optLong("currentPrice");
	               long totalMoney = jsonObject.optLong("totalMoney");
	               long realMoney = jsonObject.optLong("realMoney");
	               // This local shadows the field, so the order carries the weight the server
	               // reports, not the weight that was requested.
	               long buyWeight = jsonObject.optLong("buyWeight");
	               // getString throws when estimateInterestDate is absent, so unlike the optional
	               // fields a missing date sends control to the catch and no order is set.
	               String estimateInterestDate = jsonObject.getString("estimateInterestDate");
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
