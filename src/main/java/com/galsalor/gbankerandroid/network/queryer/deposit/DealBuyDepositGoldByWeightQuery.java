/*
 * Places a deposit-gold buy order sized by gold weight and reads back the resulting order. The
 * weight and the deposit type are sent as decimal text to
 * server/order/deal/buyDepositGoldByWeight. parseResponse maps the returned JSON fields one by one
 * onto a new BuyGoldOrder and stores it as the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.deposit;

import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DealBuyDepositGoldByWeightQuery extends BaseQuery<BuyGoldOrder> {

    private long buyWeight;
    private int depositType;

    public DealBuyDepositGoldByWeightQuery(long buyWeight, int depositType) {
        this.buyWeight = buyWeight;
        this.depositType = depositType;
    }

    @Override
    protected String httpMethodName() {
        return "server/order/deal/buyDepositGoldByWeight";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // The weight goes under the key "goldWeight", not "buyWeight"; a weight of 1500 is sent as
        // "1500".
        params.put("goldWeight", String.valueOf(buyWeight));
        params.put("depositType", String.valueOf(depositType));
    }


    @Override
    protected GbResponse<BuyGoldOrder> parseResponse(GbResponse response) throws JSONException {
        // If the data string is not a JSON object, this throws JSONException out of the method. An
        // absent key instead falls back to 0 or to an empty string.
        JSONObject jsonObject = new JSONObject(response.getData());
        String orderNo = jsonObject.optString("orderNo");
        long dealPrice = jsonObject.optLong("currentPrice");
        long totalMoney = jsonObject.optLong("totalMoney");
        long realMoney = jsonObject.optLong("realMoney");
        // This local shadows the buyWeight field, so the order records the weight the server
        // returned, not the weight requested.
        long buyWeight = jsonObject.optLong("buyWeight");
        int rate = jsonObject.optInt("rate");
        String interestStart = jsonObject.optString("interestStart");
        String interestEnd = jsonObject.optString("interestEnd");

        BuyGoldOrder buyGoldOrder = new BuyGoldOrder();
        buyGoldOrder.setOrderNo(orderNo);
        buyGoldOrder.setDealPrice(dealPrice);
        buyGoldOrder.setTotalMoney(totalMoney);
        buyGoldOrder.setRealMoney(realMoney);
        buyGoldOrder.setBuyWeight(buyWeight);
        buyGoldOrder.setRate(rate);
        buyGoldOrder.setInterestStart(interestStart);
        buyGoldOrder.setInterestEnd(interestEnd);

        response.setParsedResult(buyGoldOrder);

        return response ;
    }
}
