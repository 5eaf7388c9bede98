/*
 * Sends an authenticated logout request whose only parameter is the user's phone, sent as
 * telephone, and hands the server response back without parsing it.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

/**
 * 登出
 *
 * {@link: com.galsalor.gbankerandroid.network.queryer.UserLogoutQueryer}
 *
 */
public class UserLogoutQueryer extends BaseAuthenticatedQueryer<Object> {

    private String phone;

    public UserLogoutQueryer(final String phone) {

        this.phone = phone;
    }

    @Override
    protected String httpMethodName() {
        return "updateUserLogout";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

        params.put("telephone", phone);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse response) {

        // No parsed result is set, so callers see only the response's own status and data.
        return response;
    }
}
