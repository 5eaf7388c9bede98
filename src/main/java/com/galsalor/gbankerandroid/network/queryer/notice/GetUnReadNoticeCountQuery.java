/*
 * Asks the getMyMsg endpoint, with login required, for the user's unread message counts and maps
 * the data string into an UnReadNoticeCountInfo. No parameters are sent, and there is no catch
 * here, so any JSONException goes to the caller.
 */
package com.galsalor.gbankerandroid.network.queryer.notice;

import com.galsalor.gbankerandroid.model.notice.UnReadNoticeCountInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;

public class GetUnReadNoticeCountQuery extends BaseQuery<UnReadNoticeCountInfo> {

    @Override
    protected String httpMethodName() {
        return "user/information/getMyMsg";
    }

    @Override
    protected boolean isNeedUserLogin() {
        // Returns true, whereas the public notice and promotion lists return false.
        return true;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

    }

    @Override
    protected GbResponse<UnReadNoticeCountInfo> parseResponse(GbResponse gbResponse) throws JSONException {
        UnReadNoticeCountInfo unReadNoticeCountInfo = JsonUtil.getObject(gbResponse.getData(), UnReadNoticeCountInfo.class);
        gbResponse.setParsedResult(unReadNoticeCountInfo);
        return gbResponse;
    }
}
