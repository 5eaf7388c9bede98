/*
 * Requests startup screen information sized for the device by sending the screen width and height
 * to getStartUpInfo. The JSON reply is mapped to a StartPageInfo through JsonUtil and set on the
 * returned response. It is the only one of these queries that overrides isNeedUserLogin.
 */
package com.galsalor.gbankerandroid.network.queryer.startpage;

import com.galsalor.gbankerandroid.model.startpage.StartPageInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.util.JsonUtil;

import java.util.HashMap;

public class ListStartPageQuery extends BaseQuery<StartPageInfo>{
	
	private long screenW;
	private long screenH;

    public ListStartPageQuery(long screenW, long screenH) {
        this.screenW = screenW;
        this.screenH = screenH;
    }

    @Override
    protected boolean isNeedUserLogin() {
        // Returning false marks this request as not needing a logged-in user, unlike the other
        // queries here, which keep the inherited setting.
        return false;
    }

    @Override
    protected String httpMethodName() {
        return "server/info/getStartUpInfo";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
    	// Dimensions are sent as decimal strings; for example, 1080 by 1920 becomes "1080" and
    	// "1920".
    	params.put("screenW", String.valueOf(screenW));
    	params.put("screenH", String.valueOf(screenH));	
    }

    @Override
    protected GbResponse<StartPageInfo> parseResponse(GbResponse response) {
	    	 StartPageInfo startPageList = JsonUtil.getObject(response.getData(), StartPageInfo.class);
	         response.setParsedResult(startPageList);
	         return response;
    }
	
}
