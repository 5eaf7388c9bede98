/*
 * Requests one page of the user's deposit info filtered by status, optionally with a total count,
 * and maps the reply's JSON data onto a UserDepositInfo.
 */
package com.galsalor.gbankerandroid.network.queryer.userinfo;

import com.galsalor.gbankerandroid.model.userinfo.UserDepositInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GetUserDepositInfoListQuery extends BaseQuery<UserDepositInfo> {

    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_HISTORY = 2;

    private int start;
    private int size;
    private boolean searchCount = false;
    private int status = 1;

    /**
     * searchCount stays false with this constructor.
     */
    public GetUserDepositInfoListQuery(int start, int size, int status) {
        this.start = start;
        this.size = size;
        this.status = status;
    }

    /**
     * Argument order differs from the three-argument form, with size last after the count flag:
     * (0, 2, true, 10) asks for ten items from 0 with status 2 and a count.
     */
    public GetUserDepositInfoListQuery(int start, int status, boolean isSearchTotalPage, int size) {
        this.start = start;
        this.status = status;
        this.searchCount = isSearchTotalPage;
        this.size = size;
    }

    @Override
    protected String httpMethodName() {
        return "server/userInfo/getUserDepositInfoList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // Sent as strings, for example "0", "10", "true", "2".
        params.put("start", String.valueOf(start));
        params.put("size", String.valueOf(size));
        params.put("searchCount", String.valueOf(this.searchCount));
        params.put("status", String.valueOf(this.status));
    }

    @Override
    protected GbResponse<UserDepositInfo> parseResponse(GbResponse response) throws JSONException {
        UserDepositInfo userRealInfo = JsonUtil.getObject(response.getData(), UserDepositInfo.class);
        response.setParsedResult(userRealInfo);
        return response;
    }
}
