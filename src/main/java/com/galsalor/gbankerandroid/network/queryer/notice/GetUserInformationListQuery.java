/*
 * Fetches a page of the user's information messages starting at a given offset, with a fixed page
 * size and a searchCount flag. It also sends an apiVersion header and maps the data into a single
 * UserInformation object rather than a list.
 */
package com.galsalor.gbankerandroid.network.queryer.notice;

import android.content.Context;

import com.galsalor.gbankerandroid.model.notice.UserInformation;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;

public class GetUserInformationListQuery extends BaseQuery<UserInformation> {
    private int start;
    /**
     * Nothing here changes it from true, so every request sends searchCount as the text "true".
     */
    private boolean searchCount = true;

    public GetUserInformationListQuery(int start) {
        this.start = start;
    }

    @Override
    protected String httpMethodName() {
        return "user/information/getUserInformationList";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("start", String.valueOf(start));
        // The page size is fixed here at 15; callers choose only the start.
        params.put("size", String.valueOf(15));
        params.put("searchCount", String.valueOf(searchCount));
    }

    @Override
    protected void addHeaders(Context context, Request.Builder requestBuilder) {
        requestBuilder.addHeader("apiVersion", "3.0.0");
    }

    @Override
    protected GbResponse<UserInformation> parseResponse(GbResponse gbResponse) throws JSONException {
        UserInformation userInformation = JsonUtil.getObject(gbResponse.getData(), UserInformation.class);
        gbResponse.setParsedResult(userInformation);
        return gbResponse;
    }
}
