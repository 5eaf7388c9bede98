/*
 * Creates a gold purchase order for a money amount, sent as "money", and copies the returned order
 * fields onto a new BuyGoldOrder that becomes the parsed result. Besides the fields the
 * weight-based order reads, it also records apply time, current price as text, apply money and
 * order id.
 */
package com.galsalor.gbankerandroid.network.queryer.buygold;

import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyGoldByMoneyOrderQuery extends BaseQuery<BuyGoldOrder> {

    private String moneyTotal;

    public BuyGoldByMoneyOrderQuery(String moneyTotal){
        this.moneyTotal = moneyTotal;
        urlconfig = UrlManager.URLCONFIG.URL_ORDER_ADD_BUYGOLD_WITH_MONEY;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // The string goes out unchanged; this class does no formatting or unit conversion.
        params.put("money", moneyTotal);
    }

    @Override
    protected GbResponse<BuyGoldOrder> parseResponse(GbResponse response) throws JSONException {
            JSONObject jsonObject = new JSONObject(response.getData());
            String orderNo = jsonObject.optString("orderNo");
            // dealPrice and currentPrice both come from the "currentPrice" key, once as a long
            // through optLong and once as text through optString.
            long dealPrice = jsonObject.optLong("currentPrice");
            long totalMoney = jsonObject.optLong("totalMoney");
            long realMoney = jsonObject.optLong("realMoney");
            long buyWeight = jsonObject.optLong("buyWeight");
            // Every read here is an opt call, so a missing key gives 0 or an empty string. Only
            // data that is not a JSON object throws.
            String estimateInterestDate = jsonObject.optString("estimateInterestDate");
            String applyTime = jsonObject.optString("applyTime");
            String currentPrice = jsonObject.optString("currentPrice");
            long applyMoney = jsonObject.optLong("applyMoney");
            String orderId = jsonObject.optString("orderId");
            BuyGoldOrder buyGoldOrder =new BuyGoldOrder();
            buyGoldOrder.setOrderNo(orderNo);
            buyGoldOrder.setDealPrice(dealPrice);
            buyGoldOrder.setTotalMoney(totalMoney);
            buyGoldOrder.setRealMoney(realMoney);
            buyGoldOrder.setBuyWeight(buyWeight);
            buyGoldOrder.setEstimateInterestDate(estimateInterestDate);
            buyGoldOrder.setApplyTime(applyTime);
            buyGoldOrder.setCurrentPrice(currentPrice);
            buyGoldOrder.setApplyMoney(applyMoney);
            buyGoldOrder.setOrderId(orderId);
            response.setParsedResult(buyGoldOrder);
        return response;
    }
}
