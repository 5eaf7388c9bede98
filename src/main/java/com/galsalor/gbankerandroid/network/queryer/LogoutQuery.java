/*
 * Calls the logout endpoint with no parameters and returns the response untouched, with no parsed
 * result. The endpoint takes the default flags, so needLogin is true.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

public class LogoutQuery extends BaseQuery<Object> {
    public LogoutQuery() {
        this.urlconfig = UrlManager.URLCONFIG.URL_USER_LOGOUT;
    }

    @Override
    protected void insertParams(HashMap<String, String> hashMap) {

    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response){
        return response;
    }
}
