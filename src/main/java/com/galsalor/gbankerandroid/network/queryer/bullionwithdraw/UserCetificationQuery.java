/*
 * Uploads a "goldImg" value to URL_BIZ_UPDATE_WITHDRAWGOLD_STATUS. The class is typed for an
 * Integer result, but parseResponse sets none, so callers get only the response code and data.
 */
package com.galsalor.gbankerandroid.network.queryer.bullionwithdraw;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;

public class UserCetificationQuery extends BaseQuery<Integer>{
    private String goldImg;

    public UserCetificationQuery(String goldImg){
        this.goldImg = goldImg;
        urlconfig = UrlManager.URLCONFIG.URL_BIZ_UPDATE_WITHDRAWGOLD_STATUS;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("goldImg", goldImg);
    }

    @Override
    protected GbResponse<Integer> parseResponse(GbResponse response) throws JSONException {
        return response;
    }
}
