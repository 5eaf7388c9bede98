/*
 * Cancels the gold order identified by orderId for a phone number; the reply is returned unparsed,
 * so callers read only its success flag or code.
 */
package com.galsalor.gbankerandroid.network.queryer.buygold;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class BuyGoldCancelOrderQueryer extends BaseAuthenticatedQueryer<Object> {
	private String phone;
	private String orderId;

	public BuyGoldCancelOrderQueryer(String phone, String orderId) {
		this.phone = phone;
		this.orderId = orderId;
	}

	@Override
	protected String httpMethodName() {
		return "dealCancelGoldOrder";
	}

	@Override
	protected void insertParams(HashMap<String, String> params) {
		params.put("telephone", phone);
		params.put("orderId", orderId);
	}

	@Override
	protected GbResponse<Object> parseResponse(GbResponse response) {
		// Nothing is extracted from the data, so the caller sees the raw response.
		return response;
	}
}
