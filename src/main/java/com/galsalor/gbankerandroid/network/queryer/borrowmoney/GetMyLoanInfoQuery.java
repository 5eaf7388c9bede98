/*
 * Requests the account/info/getMyLoanInfo path with no parameters. It maps the response's data
 * string onto a MyLoanMoneyInfo through JsonUtil and returns the same GbResponse carrying that
 * object.
 */
package com.galsalor.gbankerandroid.network.queryer.borrowmoney;

import android.content.Context;

import com.galsalor.gbankerandroid.model.borrowmoney.MyLoanMoneyInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

public class GetMyLoanInfoQuery extends BaseQuery<MyLoanMoneyInfo> {

	private Context mContext;

	public GetMyLoanInfoQuery(Context context) {
		this.mContext = context;
	}

	@Override
	protected String httpMethodName() {
		return "account/info/getMyLoanInfo";
	}

	@Override
	protected void insertParams(HashMap<String, String> paramsMap) {
	}

	@Override
	protected GbResponse<MyLoanMoneyInfo> parseResponse(GbResponse result) {
		// The mapped object is stored on the incoming response rather than on a new one, so
		// whatever holds that response sees the parsed result too.
		MyLoanMoneyInfo data = JsonUtil.getObject(result.getData(),
				MyLoanMoneyInfo.class);
		result.setParsedResult(data);
		return result;
	}

}
