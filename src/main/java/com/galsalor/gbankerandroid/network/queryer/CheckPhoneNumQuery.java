/*
 * Checks a phone number against the server. The constructor picks the endpoint, insertParams sends
 * the number under "telephone", and the response is returned with no parsed result set.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

public class CheckPhoneNumQuery extends BaseQuery<Object> {
    private String mPhone;
    public CheckPhoneNumQuery(String phone) {
        mPhone = phone;
        // All three flags of this endpoint are false, so needLogin is off for it.
        this.urlconfig = UrlManager.URLCONFIG.URL_USER_CHECK_PHONE_NUM;
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("telephone",mPhone);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse gbResponse) {
        return gbResponse;
    }
}
