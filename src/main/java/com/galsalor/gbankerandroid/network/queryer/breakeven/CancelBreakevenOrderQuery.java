/*
 * Cancels a breakeven order by its order number, with the target picked through the inherited
 * urlconfig field. The response is returned without a parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.breakeven;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

public class CancelBreakevenOrderQuery extends BaseQuery<Object> {
	private String orderNo;

	public CancelBreakevenOrderQuery(String orderNo) {
		this.orderNo = orderNo;
		urlconfig = UrlManager.URLCONFIG.URL_ORDER_DELETE_BREAKEVEN;
	}

	@Override
	protected void insertParams(HashMap<String, String> paramsMap) {
		paramsMap.put("orderNo", orderNo);
	}

	@Override
	protected GbResponse<Object> parseResponse(GbResponse result) {
		// Callers judge the outcome from the response's own code and success flag, since nothing
		// is parsed.
		return result;
	}
}
