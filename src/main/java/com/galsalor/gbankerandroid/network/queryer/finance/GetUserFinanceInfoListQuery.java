/*
 * Requests a page of the finance info list for one status, given a start value, a size and a
 * searchCount flag. It decodes the reply data into a FinanceUserInfoAndCount and sets it on the
 * returned response. The two constructors differ only in whether the caller picks searchCount.
 */
package com.galsalor.gbankerandroid.network.queryer.finance;

import com.galsalor.gbankerandroid.model.finance.FinanceUserInfoAndCount;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GetUserFinanceInfoListQuery extends BaseQuery<FinanceUserInfoAndCount> {

    /**  正常状态 */
    public static final int STATUS_NORMAL = 1;

    /** 历史状态 */
    public static final int STATUS_HISTORY = 2;


    private int start;
    private int size;
    private boolean searchCount;
    private int status;

    /**
     * The three-argument form always sends searchCount as false; use the four-argument form to
     * send true.
     */
    public GetUserFinanceInfoListQuery(int start, int size, int status) {
        this.size = size;
        this.start = start;
        this.searchCount = false;
        this.status = status;
    }


    public GetUserFinanceInfoListQuery(int start, int size, boolean searchCount, int status) {
        this.start = start;
        this.size = size;
        this.searchCount = searchCount;
        this.status = status;
    }

    @Override
    protected String httpMethodName() {
        return "server/userInfo/getUserFinanceInfoList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

        params.put("start", String.valueOf(start));
        params.put("size", String.valueOf(size));
        params.put("searchCount", String.valueOf(searchCount));
        // status is not checked against STATUS_NORMAL or STATUS_HISTORY, so any int is sent as
        // given, for example 2 as "2".
        params.put("status",String.valueOf(status));

    }

    @Override
    protected GbResponse<FinanceUserInfoAndCount> parseResponse(GbResponse response) throws JSONException {

        FinanceUserInfoAndCount  mFinanceList = JsonUtil.getObject(
                response.getData(), FinanceUserInfoAndCount.class);

        response.setParsedResult(mFinanceList);

        return response;
    }
}
