/*
 * Fetches the detail of one user information message by its ID and maps the data string into a
 * UserInformationDetail. Login is left at BaseQuery's default, and no catch is done here.
 */
package com.galsalor.gbankerandroid.network.queryer.notice;

import com.galsalor.gbankerandroid.model.notice.UserInformationDetail;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GetUserInformationDetailQuery extends BaseQuery<UserInformationDetail> {
    private String informationId;

    public GetUserInformationDetailQuery(String informationId) {
        this.informationId = informationId;
    }


    @Override
    protected String httpMethodName() {
        return "user/information/getUserInformationDetail";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // informationId is already a String, so String.valueOf only matters for null, which it
        // turns into the text "null" rather than leaving a null value in the map.
        params.put("informationId", String.valueOf(informationId));
    }

    @Override
    protected GbResponse<UserInformationDetail> parseResponse(GbResponse gbResponse) throws JSONException {
        UserInformationDetail informationDetail = JsonUtil.getObject(gbResponse.getData(), UserInformationDetail.class);
        gbResponse.setParsedResult(informationDetail);
        return gbResponse;
    }
}
