/*
 * Creates a breakeven order from a money string and a deposit type. It reads the order fields from
 * the reply's JSON data by hand and builds a BuyGoldOrder from them.
 */
package com.galsalor.gbankerandroid.network.queryer.breakeven;

import com.galsalor.gbankerandroid.model.buygold.BuyGoldOrder;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyBreakevenOrderQuery extends BaseQuery<BuyGoldOrder> {

	private String money;
	private int depositType;

	public BuyBreakevenOrderQuery(String money, int depositType) {
		this.depositType = depositType;
		this.money = money;
		// Rather than overriding httpMethodName, the request target is chosen by assigning the
		// inherited urlconfig field.
		urlconfig = UrlManager.URLCONFIG.URL_ORDER_ADD_BREAKEVEN;
	}

	@Override
	protected void insertParams(HashMap<String, String> paramsMap) {
		paramsMap.put("money", money);
		paramsMap.put("depositType", String.valueOf(depositType));
	}

	@Override
	protected GbResponse<BuyGoldOrder> parseResponse(
			GbResponse result) throws JSONException {
		// The JSONObject constructor throws JSONException when data is not JSON object text; after
		// that, missing keys yield "" from optString and 0 from optLong.
		JSONObject orderJson = new JSONObject(result.getData());
		String orderNo = orderJson.optString("orderNo");
		String applyTime = orderJson.optString("applyTime");
		String currentPrice = orderJson.optString("currentPrice");
		long applyMoney = orderJson.optLong("applyMoney");
		String orderId = orderJson.optString("orderId");
		BuyGoldOrder breakevenOrder = new BuyGoldOrder();
		breakevenOrder.setOrderNo(orderNo);
		breakevenOrder.setApplyTime(applyTime);
		breakevenOrder.setCurrentPrice(currentPrice);
		breakevenOrder.setApplyMoney(applyMoney);
		breakevenOrder.setOrderId(orderId);
		// The single applyMoney value fills the total, order and real amounts too, so applyMoney
		// 1000 gives 1000 for all four.
		breakevenOrder.setTotalMoney(applyMoney);
		breakevenOrder.setOrderMoney(applyMoney);
		breakevenOrder.setRealMoney(applyMoney);
		result.setParsedResult(breakevenOrder);
		return result;
	}
}
