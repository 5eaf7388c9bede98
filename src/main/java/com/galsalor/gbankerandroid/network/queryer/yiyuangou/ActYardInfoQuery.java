/*
 * Fetches the information for one activity by its id. The id is sent as "actId", and
 * JsonUtil.getObject maps the response data string onto an ActYardInfo. That object is stored as
 * the parsed result of the same response, which is then returned.
 */
package com.galsalor.gbankerandroid.network.queryer.yiyuangou;

import com.galsalor.gbankerandroid.model.yiyuangou.ActYardInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class ActYardInfoQuery extends BaseQuery<ActYardInfo> {

    private String actId;

    /**
     * The id is stored without a check, so a null id goes into the parameter map as a null value.
     */
    public ActYardInfoQuery(String actId) {
        this.actId = actId;

    }

    @Override
    protected void insertParams(HashMap<String, String> querys) {
        querys.put("actId", actId);
    }

    @Override
    protected String httpMethodName() {

        return "actYard/api/queryActInfo";
    }

    @Override
    protected GbResponse<ActYardInfo> parseResponse(GbResponse response) throws JSONException {
        ActYardInfo info = JsonUtil.getObject(response.getData(), ActYardInfo.class);
        response.setParsedResult(info);
        return response;
    }

}
