/*
 * Requests one page of finance records filtered by finance type and status. It decodes the reply
 * data into a FinanceUserRecord and sets it on the returned response. Paging is given by a start
 * value and a size. searchCount is sent as the text true or false.
 */
package com.galsalor.gbankerandroid.network.queryer.finance;

import com.galsalor.gbankerandroid.model.finance.FinanceUserRecord;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GetFinanceRecordListQuery extends BaseQuery<FinanceUserRecord> {

    private int start;
    private int size;
    private boolean searchCount;
    private int financeType;
    private int status;

    /**
     * Argument order differs from field order, since searchCount comes second and size third: new
     * GetFinanceRecordListQuery(0, true, 20, 1, 1) gives start 0 and size 20.
     */
    public GetFinanceRecordListQuery(int start, boolean searchCount, int size, int financeType, int status) {
        this.start = start;
        this.searchCount = searchCount;
        this.size = size;
        this.financeType = financeType;
        this.status = status;
    }


    @Override
    protected String httpMethodName() {
        return "server/userInfo/getFinanceRecordList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("start", String.valueOf(start));
        params.put("size", String.valueOf(size));
        params.put("searchCount", String.valueOf(searchCount));
        params.put("financeType", String.valueOf(financeType));
        params.put("status", String.valueOf(status));

    }

    @Override
    protected GbResponse<FinanceUserRecord> parseResponse(GbResponse response) throws JSONException {
        FinanceUserRecord financerRecord = JsonUtil.getObject(response.getData(), FinanceUserRecord.class);
        response.setParsedResult(financerRecord);
        return response;
    }
}
