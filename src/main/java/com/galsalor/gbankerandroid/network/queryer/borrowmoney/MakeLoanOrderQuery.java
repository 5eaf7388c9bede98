/*
 * Submits a loan order to server/order/deal/createLoanOrder using the amount and password given at
 * construction. It maps the reply's data into a MakeLoanOrderInfo that is attached to the returned
 * response.
 */
package com.galsalor.gbankerandroid.network.queryer.borrowmoney;

import android.content.Context;

import com.galsalor.gbankerandroid.model.borrowmoney.MakeLoanOrderInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

public class MakeLoanOrderQuery extends BaseQuery<MakeLoanOrderInfo> {
	private Context mContext;

	private long loanMoney;
	private String password;

	public MakeLoanOrderQuery(Context context, long loanMoney,
			String password) {
		this.mContext = context;
		this.loanMoney = loanMoney;
		this.password = password;
	}

	@Override
	protected String httpMethodName() {
		return "server/order/deal/createLoanOrder";
	}

	@Override
	protected void insertParams(HashMap<String, String> paramsMap) {
		// The long amount becomes text by concatenation, so 5000 is sent as "5000"; the password
		// is put in as given, including null.
		paramsMap.put("loanMoney", "" + loanMoney);
		paramsMap.put("password", password);
	}

	@Override
	protected GbResponse<MakeLoanOrderInfo> parseResponse(
			GbResponse result) {
		MakeLoanOrderInfo data = JsonUtil.getObject(result.getData(),MakeLoanOrderInfo.class);
	    result.setParsedResult(data);
		return result;
	}

}
