/*
 * Asks the server, over an authenticated call, to delete one of the user's delivery addresses, and
 * returns the response unparsed.
 */
package com.galsalor.gbankerandroid.network.queryer.addr;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

/**
 * 删除用户收货地址
 *
 * {@link: com.galsalor.gbankerandroid.network.queryer.addr.DeleteAddressQueryer}
 *
 */
public class DeleteAddressQueryer extends BaseAuthenticatedQueryer<Object> {

    private String mPhone;
    private String mAddressId;

    public DeleteAddressQueryer(final String phone, final String addressId) {

        mPhone = phone;
        mAddressId = addressId;
    }

    @Override
    protected String httpMethodName() {
        return "dealuseraddress";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

        params.put("telephone", mPhone);
        // The id is sent under receiveAddressId, the same key the update queryer uses, whereas the
        // detail query sends it as addressId.
        params.put("receiveAddressId", mAddressId);
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse gbResponse) {

        return gbResponse;
    }
}
