/*
 * Fetches the user's registration invite link for a phone number through an authenticated request.
 * The class overrides three hooks of BaseAuthenticatedQueryer: the remote method name, the request
 * parameters, and the conversion of the reply into a MyUserCode.
 */
package com.galsalor.gbankerandroid.network.queryer.myusercode;

import com.galsalor.gbankerandroid.model.myusercode.MyUserCode;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ListUserGetUserCodeQueryer extends BaseAuthenticatedQueryer<MyUserCode> {
    private String mPhone;

    public ListUserGetUserCodeQueryer(String mPhone) {
        this.mPhone = mPhone;
    }

    @Override
    protected String httpMethodName() {
        return "listUserGetUserCode";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
        paramsMap.put("telephone", mPhone);
    }

    @Override
    protected GbResponse<MyUserCode> parseResponse(GbResponse gbsolaResponse) {
        // A parsed result is attached only when the reply is successful and carries non-empty
        // data. Otherwise, or when the data is not valid JSON, the response is returned with no
        // parsed result set.
        if (null != gbsolaResponse && gbsolaResponse.isSucc()) {
            String data = gbsolaResponse.getData();
            if (null != data && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optString yields an empty string when the key is absent, so MyUserCode can
                    // be built with an empty link rather than failing.
                    String regInviteUrl = jsonObject.optString("regInviteUrl");
                    MyUserCode myUserCode = new MyUserCode(regInviteUrl);
                    gbsolaResponse.setParsedResult(myUserCode);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return gbsolaResponse;
    }

}
