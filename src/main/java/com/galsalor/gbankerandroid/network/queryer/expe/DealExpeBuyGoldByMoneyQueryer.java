/*
 * Builds an authenticated dealExpeBuyGoldByMoney request from a telephone number and a money
 * amount, and turns the JSON data of a successful reply into a BuyGoldOrder tagged with the EXPE
 * order type. The three overrides supply BaseAuthenticatedQueryer with the method name, the
 * request parameters and the reply parsing. The two constructor values are read only by
 * insertParams.
 */
package com.galsalor.gbankerandroid.network.queryer.expe;

import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.model.buygold.BuySellGoldOrderType;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DealExpeBuyGoldByMoneyQueryer extends BaseAuthenticatedQueryer<BuyGoldOrder> {

    private String phone;
    private long money;
    
    public DealExpeBuyGoldByMoneyQueryer(String phone, long money) {
        this.phone = phone;
        this.money = money;
    }
    
    @Override
    protected String httpMethodName() {
        return "dealExpeBuyGoldByMoney";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", phone);
        // The long amount is sent as its decimal text, so 1500 becomes "1500", with no unit
        // conversion here.
        params.put("money", String.valueOf(money));
    }

    @Override
    protected GbResponse<BuyGoldOrder> parseResponse(GbResponse response) {
        // A null or failed reply is handed back as it is, with no parsed result set by this
        // method.
        if (response == null || !response.isSucc()) {
            return response;
        }
        
        String data = response.getData();
        // Empty or absent data also returns early, before the JSONObject constructor could throw
        // on it.
        if (data == null || data.length() <= 0) {
            return response;
        }
        
        BuyGoldOrder buyGoldOrder = null;
        
        try {
            JSONObject jsonObject = new JSONObject(data);
            
            // optString and optLong do not throw for a missing key: a missing text becomes "" and
            // a missing or non-numeric number becomes 0, so an incomplete reply still yields an
            // order.
            String orderId = jsonObject.optString("orderId");
            String orderNo = jsonObject.optString("orderNo");
            // The reply key currentPrice feeds the order's dealPrice argument.
            long dealPrice = jsonObject.optLong("currentPrice");
            long totalMoney = jsonObject.optLong("totalMoney");
            long realMoney = jsonObject.optLong("realMoney");
            long buyWeight = jsonObject.optLong("buyWeight");
            String estimateInterestDate = jsonObject.optString("estimateInterestDate");
            
            // realMoney is passed last, after estimateInterestDate, not beside totalMoney where it
            // was read.
            buyGoldOrder = new BuyGoldOrder(orderId, orderNo, dealPrice,
                    totalMoney, buyWeight, estimateInterestDate, realMoney);
            buyGoldOrder.setOrderType(BuySellGoldOrderType.EXPE);
            response.setParsedResult(buyGoldOrder);
            
        } catch (JSONException e) {
            // Reached when data is not a valid JSON object; the response then returns with no
            // parsed result.
            e.printStackTrace();
        }

        return response;
    }

}
