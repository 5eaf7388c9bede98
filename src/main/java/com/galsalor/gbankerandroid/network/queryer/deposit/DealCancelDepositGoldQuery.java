/*
 * Cancels a deposit-gold order by order number through server/order/deal/cancelInsertDepositGold.
 * This is a different path from the buy-order cancellation query, although it sends the same
 * parameter.
 */
package com.galsalor.gbankerandroid.network.queryer.deposit;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

/**
 * 取消存金生息的接口
 */
public class DealCancelDepositGoldQuery extends BaseQuery<Object> {

	private String orderNo;

	public DealCancelDepositGoldQuery(String orderNo) {
		this.orderNo = orderNo;
	}

	@Override
	protected String httpMethodName() {
		return "server/order/deal/cancelInsertDepositGold";
	}

	@Override
	protected void insertParams(HashMap<String, String> params) {
		params.put("orderNo", orderNo);
	}

	@Override
	protected GbResponse<Object> parseResponse(GbResponse response) {
		// Nothing is parsed, so the caller gets the raw response.
		return response;
	}

}
