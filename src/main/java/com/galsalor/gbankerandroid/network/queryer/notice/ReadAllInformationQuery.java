/*
 * Calls the readAllInformation endpoint with login required and no parameters, and returns the
 * response without setting any parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.notice;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class ReadAllInformationQuery extends BaseQuery<GbResponse> {

    /**
     * Returns true, the same as the single-message read query.
     */
    @Override
    protected boolean isNeedUserLogin() {
        return true;
    }

    @Override
    protected String httpMethodName() {
        return "user/information/readAllInformation";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

    }

    @Override
    protected GbResponse<GbResponse> parseResponse(GbResponse gbResponse) {
        return gbResponse;
    }
}
