/*
 * Lists the user's delivery addresses over an authenticated call and turns the addressList array
 * in the reply into a DeliveryAddress array. Each entry keeps only the id, receiver name, contact
 * phone, post code and full address. The region code and name slots are left null, so region data
 * has to come from the detail query.
 */
package com.galsalor.gbankerandroid.network.queryer.addr;

import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户地址列表
 *
 * {@link: com.galsalor.gbankerandroid.network.queryer.addr.MyAddressesQueryer}
 *
 */
public class MyAddressesQueryer extends BaseAuthenticatedQueryer<DeliveryAddress[]> {

    private String mPhone;

    public MyAddressesQueryer(final String phone) {

        this.mPhone = phone;
    }

    @Override
    protected String httpMethodName() {
        return "listuseraddress";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

        params.put("telephone", mPhone);
    }

    @Override
    protected GbResponse<DeliveryAddress[]> parseResponse(GbResponse gbResponse) {

        if (gbResponse != null && gbResponse.isSucc()) {

            String data = gbResponse.getData();

            if (data != null && data.length() > 0) {

                try {

                    JSONObject jsonObject = new JSONObject(data);

                    // getJSONArray throws when addressList is missing; that lands in the catch and
                    // leaves no parsed result. An empty array instead gives a zero-length result.
                    JSONArray addressList = jsonObject.getJSONArray("addressList");

                    int len = addressList.length();

                    List<DeliveryAddress> addresses = new ArrayList<>();

                    for (int i = 0; i < len; i++) {

                        // getJSONObject also throws for a non-object element, which aborts the
                        // whole list rather than skipping that one entry.
                        JSONObject addrItem = addressList.getJSONObject(i);

                        String id = addrItem.optString("id");


                        String phone = addrItem.optString("contacterPhone");
                        String fullAddress = addrItem.optString("fullAddress");
                        String postCode = addrItem.optString("postCode");
                        String recevierName = addrItem.optString("receiverName");

                        DeliveryAddress address = new DeliveryAddress(id, recevierName, phone,
                                postCode, null, null,
                                null, null, null,
                                null, fullAddress);

                        addresses.add(address);
                    }

                    // The list is copied into an array sized exactly to its contents; for two
                    // entries the result is a DeliveryAddress[2].
                    gbResponse.setParsedResult(addresses.toArray(new DeliveryAddress[addresses.size()]));

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }

        return gbResponse;
    }
}
