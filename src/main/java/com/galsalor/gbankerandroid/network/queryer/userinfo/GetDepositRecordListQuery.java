/*
 * Requests one page of deposit records filtered by deposit type and status, optionally with a
 * total count, and maps the reply's JSON data onto a UserDepositRecord. All query state is fixed
 * by the constructors and turned into string parameters in insertParams.
 */
package com.galsalor.gbankerandroid.network.queryer.userinfo;

import com.galsalor.gbankerandroid.model.userinfo.UserDepositRecord;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GetDepositRecordListQuery extends BaseQuery<UserDepositRecord> {

    /**
     * The class itself never reads these, but 1 matches the initial value of the status field.
     */
    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_HISTORY = 2;

    private int start;
    private int size;
    private int depositType;
    private boolean searchCount = false;
    private int status = 1;

    /**
     * Leaves searchCount false, so no total count is requested.
     */
    public GetDepositRecordListQuery(int start, int size, int depositType, int status) {
        this.depositType = depositType;
        this.start = start;
        this.size = size;
        this.status = status;
    }

    public GetDepositRecordListQuery(int start, int size, boolean isSearchTotalPage, int depositType, int status) {
        this.start = start;
        this.size = size;
        this.searchCount = isSearchTotalPage;
        this.depositType = depositType;
        this.status = status;
    }

    @Override
    protected String httpMethodName() {
        return "server/userInfo/getDepositRecordList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // Every value is sent as text: start 20, size 10, type 3 become "20", "10", "3", and
        // searchCount becomes "false" or "true".
        params.put("start", String.valueOf(start));
        params.put("size", String.valueOf(size));
        params.put("searchCount", String.valueOf(this.searchCount));
        params.put("depositType", String.valueOf(this.depositType));
        params.put("status", String.valueOf(this.status));
    }

    @Override
    protected GbResponse<UserDepositRecord> parseResponse(GbResponse response) throws JSONException {
        // The reply's success flag is not checked here, so whatever data arrives goes to JsonUtil.
        UserDepositRecord userRealInfo = JsonUtil.getObject(response.getData(), UserDepositRecord.class);
        response.setParsedResult(userRealInfo);
        return response;
    }
}
