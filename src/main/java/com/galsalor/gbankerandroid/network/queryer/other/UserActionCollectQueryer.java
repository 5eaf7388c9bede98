/*
 * Records a named user action for a phone number on the server through an authenticated request.
 * Nothing is parsed: parseResponse hands back the response exactly as received.
 */
package com.galsalor.gbankerandroid.network.queryer.other;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class UserActionCollectQueryer extends BaseAuthenticatedQueryer<GbResponse> {

    private String mPhone;

    private String action;

    public UserActionCollectQueryer(String phone, String action) {
        super();
        this.mPhone = phone;
        this.action = action;
    }

    @Override
    protected String httpMethodName() {
        return "insertUserActionCollect";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
        // Both values go into the map as given; this class does not check them for null or empty.
        paramsMap.put("telephone", mPhone);
        paramsMap.put("action", action);
    }

    @Override
    protected GbResponse parseResponse(GbResponse gbsolaResponse) {
        return gbsolaResponse;
    }
}
