/*
 * Builds an authenticated dealExpeBuyGoldByWeight request from a telephone number and a gold
 * weight, and parses a successful reply into a BuyGoldOrder tagged EXPE. Parsing follows the same
 * steps and field keys as the by-money request, so both give callers the same order shape. Only
 * the method name and the goldWeight parameter differ.
 */
package com.galsalor.gbankerandroid.network.queryer.expe;

import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.model.buygold.BuySellGoldOrderType;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DealExpeBuyGoldByWeightQueryer extends BaseAuthenticatedQueryer<BuyGoldOrder> {

    private String phone;
    private long goldWeight;
    
    
    public DealExpeBuyGoldByWeightQueryer(String phone, long goldWeight) {
        this.phone = phone;
        this.goldWeight = goldWeight;
    }
    
    @Override
    protected String httpMethodName() {
        return "dealExpeBuyGoldByWeight";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", phone);
        // The weight is sent as decimal text, for example 250 becomes "250"; the unit is whatever
        // the caller's long already holds.
        params.put("goldWeight", String.valueOf(goldWeight));
    }

    @Override
    protected GbResponse<BuyGoldOrder> parseResponse(GbResponse response) {
        // Null or unsuccessful replies go back unchanged and carry no parsed order.
        if (response == null || !response.isSucc()) {
            return response;
        }
        
        String data = response.getData();
        // A missing or zero-length data string skips parsing entirely.
        if (data == null || data.length() <= 0) {
            return response;
        }
        
        BuyGoldOrder buyGoldOrder = null;
        
        try {
            JSONObject jsonObject = new JSONObject(data);
            
            String orderId = jsonObject.optString("orderId");
            String orderNo = jsonObject.optString("orderNo");
            // Missing numeric keys read as 0 and missing text keys as "", so absent fields do not
            // stop the order from being built.
            long dealPrice = jsonObject.optLong("currentPrice");
            long totalMoney = jsonObject.optLong("totalMoney");
            // realMoney is read here but is passed as the last constructor argument.
            long realMoney = jsonObject.optLong("realMoney");
            long buyWeight = jsonObject.optLong("buyWeight");
            String estimateInterestDate = jsonObject.optString("estimateInterestDate");
            
            buyGoldOrder = new BuyGoldOrder(orderId, orderNo, dealPrice,
                    totalMoney, buyWeight, estimateInterestDate, realMoney);
            // The order type is set before the order is attached, so every order this class
            // returns is marked EXPE.
            buyGoldOrder.setOrderType(BuySellGoldOrderType.EXPE);
            response.setParsedResult(buyGoldOrder);
            
        } catch (JSONException e) {
            // A malformed data string lands here; the caller gets the response without a parsed
            // result.
            e.printStackTrace();
        }

        return response;
    }

}
