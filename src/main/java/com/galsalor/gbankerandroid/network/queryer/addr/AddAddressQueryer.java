/*
 * Submits a new delivery address for the user over an authenticated call, copying the
 * DeliveryAddress fields into the request parameters. The response is returned unparsed.
 */
package com.galsalor.gbankerandroid.network.queryer.addr;

import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

/**
 * 新增用户收货地址
 *
 * {@link: com.galsalor.gbankerandroid.network.queryer.addr.AddAddressQueryer}
 *
 */
public class AddAddressQueryer extends BaseAuthenticatedQueryer<Object> {

    private String mPhone;
    private DeliveryAddress mDeliveryAddress;
    public AddAddressQueryer(final String phone, final DeliveryAddress deliveryAddress) {

        mPhone = phone;
        mDeliveryAddress = deliveryAddress;
    }

    @Override
    protected String httpMethodName() {
        return "insertuseraddress";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

        // telephone is the phone passed to the constructor, separate from contacterPhone, which
        // comes from the address itself.
        params.put("telephone", mPhone);
        params.put("receiverName", mDeliveryAddress.getName());
        params.put("contacterPhone", mDeliveryAddress.getPhone());
        params.put("postCode", mDeliveryAddress.getPostCode());
        params.put("provinceCode", mDeliveryAddress.getProvinceCode());
        params.put("cityCode", mDeliveryAddress.getCityCode());

        // countyCode is sent only when the district code is non-null. An empty district code is
        // still sent as "", whereas the update queryer skips it in that case too.
        if (mDeliveryAddress.getDistrictCode() != null) {

            params.put("countyCode", mDeliveryAddress.getDistrictCode());
        }

        params.put("fullAddress", mDeliveryAddress.getAddressExtra());
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse gbResponse) {

        return gbResponse;
    }
}
