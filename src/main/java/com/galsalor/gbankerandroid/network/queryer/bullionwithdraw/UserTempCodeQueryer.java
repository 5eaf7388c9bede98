/*
 * Requests a temporary code from the authenticated "insertUserGetTempCode" endpoint for the given
 * phone number and returns it with a public key as a UserTempCode.
 */
package com.galsalor.gbankerandroid.network.queryer.bullionwithdraw;

import com.galsalor.gbankerandroid.model.bullionwithdraw.UserTempCode;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTempCodeQueryer extends BaseAuthenticatedQueryer<UserTempCode> {

    private String mPhone;

    public UserTempCodeQueryer(String phone) {
        mPhone = phone;
    }

    @Override
    protected String httpMethodName() {
        return "insertUserGetTempCode";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone", mPhone);

    }

    @Override
    protected GbResponse<UserTempCode> parseResponse(GbResponse response) {
        // Failed, empty or unparsable responses are returned without a parsed result, so callers
        // cannot assume one is present.
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject json = new JSONObject(data);
                    // Both fields are read with optString, so an absent tempCode or publicKey
                    // becomes "" rather than aborting the parse.
                    String tempCode = json.optString("tempCode");
                    String publicKey = json.optString("publicKey");

                    UserTempCode userTempCode = new UserTempCode(tempCode, publicKey);

                    response.setParsedResult(userTempCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }
}
