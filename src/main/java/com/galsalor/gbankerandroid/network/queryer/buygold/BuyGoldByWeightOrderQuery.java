/*
 * Sends the gold weight as the "goldWeight" parameter and turns the returned order into a
 * BuyGoldOrder. The order carries the order number, prices, money totals, weight and estimated
 * interest date.
 */
package com.galsalor.gbankerandroid.network.queryer.buygold;

import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 根据购买黄金的克重创建标准购买金订单
 */
public class BuyGoldByWeightOrderQuery extends BaseQuery<BuyGoldOrder> {

    private long buyWeight;

    public BuyGoldByWeightOrderQuery(long buyWeight) {
        this.buyWeight = buyWeight;
        urlconfig = UrlManager.URLCONFIG.URL_ORDER_ADD_BUYGOLD_WITH_WEIGHT;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // The long weight goes out as its decimal string, so 1500 becomes "1500"; no unit
        // conversion happens here.
        params.put("goldWeight", String.valueOf(buyWeight));
    }

    @Override
    protected GbResponse<BuyGoldOrder> parseResponse(GbResponse response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response.getData());
        String orderNo = jsonObject.optString("orderNo");
        // dealPrice is read from the "currentPrice" key with optLong, which gives 0 when the key
        // is absent.
        long dealPrice = jsonObject.optLong("currentPrice");
        long totalMoney = jsonObject.optLong("totalMoney");
        long realMoney = jsonObject.optLong("realMoney");
        long buyWeight = jsonObject.optLong("buyWeight");
        // Unlike the opt calls above, getString throws JSONException when "estimateInterestDate"
        // is missing, so the order only parses when that field is present.
        String estimateInterestDate = jsonObject.getString("estimateInterestDate");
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
