/*
 * Places a deposit-gold buy order sized by an amount of money rather than by weight. Unlike the
 * sibling queries, it does not override httpMethodName; the constructor instead sets the inherited
 * urlconfig field to a UrlManager entry. insertParams sends the amount and the deposit type.
 * parseResponse copies the order fields from the JSON data into a BuyGoldOrder, which it attaches
 * as the parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.deposit;

import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DealBuyDepositGoldByMoneyQuery extends BaseQuery<BuyGoldOrder> {

    private String moneyTotal;
    private int depositType;

    public DealBuyDepositGoldByMoneyQuery(String moneyTotal, int depositType) {
        this.moneyTotal = moneyTotal;
        this.depositType = depositType;
        this.urlconfig = UrlManager.URLCONFIG.URL_ORDER_ADD_BUYDEPOSITGOLD_WITH_MONEY;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("money", moneyTotal);
        // The deposit type is sent as its decimal text, so 2 becomes "2".
        params.put("depositType", String.valueOf(depositType));
    }


    @Override
    protected GbResponse<BuyGoldOrder> parseResponse(GbResponse response) throws JSONException {
        // If the data is not a JSON object, this throws JSONException out to the caller. A missing
        // key does not fail: optLong and optInt yield 0, and optString yields an empty string.
        JSONObject jsonObject = new JSONObject(response.getData());
        String orderNo = jsonObject.optString("orderNo");
        long dealPrice = jsonObject.optLong("currentPrice");
        long totalMoney = jsonObject.optLong("totalMoney");
        long realMoney = jsonObject.optLong("realMoney");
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
