/*
 * Asks the server to cancel one order at the "server/order/cancelOrder" path, using the order
 * number given at construction. The response comes back unchanged, with no parsed result attached.
 */
package com.galsalor.gbankerandroid.network.queryer.order;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;

public class CancelOrderQuery extends BaseQuery<GbResponse>{

	private String orderNo;
	
	public CancelOrderQuery(String orderNo){
		this.orderNo = orderNo;
	}
	
	@Override
	protected String httpMethodName() {
		return "server/order/cancelOrder";
	}

	@Override
	protected void insertParams(HashMap<String, String> params) {
		// A null orderNo is stored as a null value, which HashMap accepts, so no "null" text is
		// produced here.
		params.put("orderNo", orderNo);
	}

	@Override
	protected GbResponse<GbResponse> parseResponse(GbResponse response) throws JSONException {
		
		return response;
	}
}
