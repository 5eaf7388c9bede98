/*
 * Fetches one delivery address by id for the user and rebuilds it as a DeliveryAddress from the
 * JSON reply. Both codes and names are read for province, city and county, so the result carries
 * full region information. The address id comes from the constructor, not from the reply.
 */
package com.galsalor.gbankerandroid.network.queryer.addr;

import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户收货地址详细信息
 *
 * {@link: com.galsalor.gbankerandroid.network.queryer.addr.AddressDetailQueryer}
 *
 */
public class AddressDetailQueryer extends BaseAuthenticatedQueryer<DeliveryAddress>  {

    private String mPhone;
    private String mAddressId;

    public AddressDetailQueryer(final String phone, final String addressId) {

        mPhone = phone;
        mAddressId = addressId;
    }

    @Override
    protected String httpMethodName() {
        return "listuseraddressdetail";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

        params.put("telephone", mPhone);
        params.put("addressId", mAddressId);
    }

    @Override
    protected GbResponse<DeliveryAddress> parseResponse(GbResponse gbResponse) {

        if (gbResponse != null && gbResponse.isSucc()) {

            String data = gbResponse.getData();

            // Both null and empty data are skipped, which leaves no parsed result and keeps an
            // empty string away from the JSONObject constructor.
            if (data != null && data.length() > 0) {

                try {

                    JSONObject jsonObject = new JSONObject(data);

                    // Each optString falls back to "" for a missing key, so a partial reply still
                    // yields an address with empty fields instead of failing.
                    String phone = jsonObject.optString("contacterPhone");
                    String postCode = jsonObject.optString("postCode");
                    String name = jsonObject.optString("receiverName");

                    String provinceCode = jsonObject.optString("provinceCode");
                    String provice = jsonObject.optString("provinceName");
                    String cityCode = jsonObject.optString("cityCode");
                    String city = jsonObject.optString("cityName");
                    String districtCode = jsonObject.optString("countyCode");
                    String district = jsonObject.optString("countyName");
                    // The free-form part of the address is read from lastMile here, while the add
                    // and update queryers send it under fullAddress.
                    String extraAddr = jsonObject.optString("lastMile");

                    DeliveryAddress deliveryAddress = new DeliveryAddress(mAddressId, name, phone, postCode,
                            provinceCode, provice, cityCode, city, districtCode, district, extraAddr);

                    gbResponse.setParsedResult(deliveryAddress);

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }

        return gbResponse;
    }
}
