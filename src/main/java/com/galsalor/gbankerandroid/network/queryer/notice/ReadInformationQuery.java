/*
 * Calls the readInformation endpoint for one message ID with login required, and returns the
 * response without setting any parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.notice;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class ReadInformationQuery extends BaseQuery<GbResponse> {
    private String informationId;

    public ReadInformationQuery(String informationId) {
        this.informationId = informationId;
    }

    @Override
    protected boolean isNeedUserLogin() {
        return true;
    }

    @Override
    protected String httpMethodName() {
        return "user/information/readInformation";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        // The ID goes in raw, so a null ID puts a null value in the map, whereas the detail query
        // sends the text "null".
        params.put("informationId", informationId);
    }

    @Override
    protected GbResponse<GbResponse> parseResponse(GbResponse gbResponse) {
        return gbResponse;
    }
}
