/*
 * Requests one page of loan orders from order/getLoanOrderList, filtered by repayment status, and
 * maps the response data into a RepaymentListInfo with JsonUtil. The paging window and the status
 * filter are fixed when the query is constructed and are only turned into string parameters when
 * the request parameters are filled in.
 */
package com.galsalor.gbankerandroid.network.queryer.borrowmoney;

import com.galsalor.gbankerandroid.model.borrowmoney.RepaymentListInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GetRepaymentInfoListQuery extends BaseQuery<RepaymentListInfo> {
	/**
	 * A status of -1 is sent as the string "-1" with no special handling here, alongside the two
	 * status codes noted.
	 */
	public static final int STATUS_HAVE_ALL = -1;// 1:未还款 2:已还款
	public static final int STATUS_NOT_REPAYMENT = 1;// 1:未还款 2:已还款
	public static final int STATUS_HAVE_REPAYMENT = 2;// 1:未还款 2:已还款

	private int start;// 记录起始位置
	private int size;// 页大小
	private int repaymentStatus;

	public GetRepaymentInfoListQuery(int start, int size,int repaymentStatus) {
		this.start = start;
		this.size = size;
		this.repaymentStatus = repaymentStatus;
	}

	@Override
	protected String httpMethodName() {
		return "order/getLoanOrderList";
	}

	@Override
	protected void insertParams(HashMap<String, String> paramsMap) {
		paramsMap.put("start", String.valueOf(start));
		paramsMap.put("size", String.valueOf(size));
		paramsMap.put("repaymentStatus", String.valueOf(repaymentStatus));
		// searchCount is always the literal "true"; for example, start 0, size 10 and status 1
		// produce start=0, size=10, repaymentStatus=1, searchCount=true.
		paramsMap.put("searchCount", "true");
	}

	@Override
	protected GbResponse<RepaymentListInfo> parseResponse(
			GbResponse result) throws JSONException {
		RepaymentListInfo responseResult = JsonUtil.getObject(result.getData(),
				RepaymentListInfo.class);
		result.setParsedResult(responseResult);
		return result;
	}

}
