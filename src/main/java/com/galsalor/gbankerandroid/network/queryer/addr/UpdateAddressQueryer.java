/*
 * Sends a full replacement of an existing delivery address over an authenticated call, keyed by
 * the address id given to the constructor. The response is returned unparsed.
 */
package com.galsalor.gbankerandroid.network.queryer.addr;

import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

/**
 * 修改收货地址
 *
 * {@link: com.galsalor.gbankerandroid.network.queryer.addr.UpdateAddressQueryer}
 *
 */
public class UpdateAddressQueryer extends BaseAuthenticatedQueryer<Object>{

    private String mPhone;
    private String mAddressId;
    private DeliveryAddress mDeliveryAddress;
    public UpdateAddressQueryer(final String phone, final String addressId, final DeliveryAddress deliveryAddress) {

        mPhone = phone;
        mAddressId = addressId;
        mDeliveryAddress = deliveryAddress;
    }

    @Override
    protected String httpMethodName() {
        return "updateuseraddress";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

        // The target address goes out as receiveAddressId, the same key the delete queryer uses.
        params.put("receiveAddressId", mAddressId);
        params.put("telephone", mPhone);
        params.put("receiverName", mDeliveryAddress.getName());
        params.put("contacterPhone", mDeliveryAddress.getPhone());
        params.put("postCode", mDeliveryAddress.getPostCode());
        params.put("provinceCode", mDeliveryAddress.getProvinceCode());
        params.put("cityCode", mDeliveryAddress.getCityCode());

        // countyCode is left out when the district code is null or empty. An address whose
        // districtCode is "" therefore sends no county key at all.
        if(mDeliveryAddress.getDistrictCode() != null && !"".equals(mDeliveryAddress.getDistrictCode())) {

            params.put("countyCode", mDeliveryAddress.getDistrictCode());
        }
        // getAddressExtra supplies fullAddress, the same part of the address the detail query
        // fills from lastMile.
        params.put("fullAddress", mDeliveryAddress.getAddressExtra());
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse gbResponse) {
        return gbResponse;
    }
}
