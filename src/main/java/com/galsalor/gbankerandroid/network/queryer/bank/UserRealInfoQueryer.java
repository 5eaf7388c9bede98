/*
 * Retrieves the ID card number and real name for a phone number through the authenticated
 * "listUserRealInfo" method, and wraps them in one UserRealInfo. Unlike the list queryers, the
 * data is a single flat object, so no array is read.
 */
package com.galsalor.gbankerandroid.network.queryer.bank;

import com.galsalor.gbankerandroid.model.UserRealInfo;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserRealInfoQueryer extends BaseAuthenticatedQueryer<UserRealInfo> {

    private String mPhone;

    public UserRealInfoQueryer(String phone) {
        mPhone = phone;
    }

    @Override
    protected String httpMethodName() {
        return "listUserRealInfo";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
        paramsMap.put("telephone", mPhone);
    }

    @Override
    protected GbResponse<UserRealInfo> parseResponse(GbResponse response) {
        if (response != null && response.isSucc()) {
            String data = response.getData();
            if (data != null && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Both keys are read with optString, so a reply lacking either still yields a
                    // UserRealInfo holding an empty string. Only unparsable data, caught below,
                    // leaves the result unset.
                    String IDCardNo = jsonObject.optString("IDCardNo");
                    String realName = jsonObject.optString("realName");
                    UserRealInfo userRealInfo = new UserRealInfo(IDCardNo, realName);
                    response.setParsedResult(userRealInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return response;
    }

}
