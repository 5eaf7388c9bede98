/*
 * Submits a repayment to server/order/deal/repaymentLoan for a set of order numbers, a total
 * amount and a password, all fixed at construction. The reply's data is mapped into a
 * MakeRepaymentOrderInfo and attached to the returned response.
 */
package com.galsalor.gbankerandroid.network.queryer.borrowmoney;

import android.content.Context;

import com.galsalor.gbankerandroid.model.borrowmoney.MakeRepaymentOrderInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

public class MakeRepaymentOrderQuery extends
		BaseQuery<MakeRepaymentOrderInfo> {
	private Context mContext;
	private long totalAmount;
	private String orderNoList;
	private String password;

	/**
	 * The argument order is orderNoList, then totalAmount, which differs from the field order;
	 * callers must pass the order-number string first.
	 */
	public MakeRepaymentOrderQuery(Context context, String orderNoList,
			long totalAmount, String password) {
		this.mContext = context;
		this.orderNoList = orderNoList;
		this.totalAmount = totalAmount;
		this.password = password;
	}

	@Override
	protected String httpMethodName() {
		return "server/order/deal/repaymentLoan";
	}

	@Override
	protected void insertParams(HashMap<String, String> paramsMap) {
		// orderNoList is forwarded as a single string, so any joining of several order numbers
		// must already be done by the caller.
		paramsMap.put("orderNoList", orderNoList);
		paramsMap.put("totalAmount", "" + totalAmount);
		paramsMap.put("password", password);
	}

	@Override
	protected GbResponse<MakeRepaymentOrderInfo> parseResponse(
			GbResponse result) {
		MakeRepaymentOrderInfo data = JsonUtil.getObject(
				result.getData(), MakeRepaymentOrderInfo.class);
		result.setParsedResult(data);
		return result;
	}

}
