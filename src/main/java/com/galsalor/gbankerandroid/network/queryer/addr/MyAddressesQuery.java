/*
 * Lists the saved delivery addresses from URL_USER_GET_ADDRESS_LIST and returns them as an array.
 * Each entry of addressList becomes a summary DeliveryAddress holding only id, receiver, phone,
 * post code and the full address text.
 */
package com.galsalor.gbankerandroid.network.queryer.addr;

import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAddressesQuery extends BaseQuery<DeliveryAddress[]>
{

	public MyAddressesQuery()
	{
		this.urlconfig = UrlManager.URLCONFIG.URL_USER_GET_ADDRESS_LIST;
	}

	@Override
	protected void insertParams(HashMap<String, String> params)
	{
	}

	@Override
	protected GbResponse<DeliveryAddress[]> parseResponse(GbResponse response) throws JSONException
	{
		JSONObject jsObj = new JSONObject(response.getData());
		// getJSONArray throws JSONException when addressList is missing, unlike RegionEntityQuery,
		// which treats a missing list as empty. An empty array gives a zero-length result.
		JSONArray addrArray = jsObj.getJSONArray("addressList");
		int count = addrArray.length();

		List<DeliveryAddress> dAddrList = new ArrayList<DeliveryAddress>();
		for (int i = 0; i < count; i++)
		{

			JSONObject addrItem = addrArray.getJSONObject(i);

			String id = addrItem.optString("id");
			String phone = addrItem.optString("contacterPhone");
			String addr = addrItem.optString("fullAddress");
			String postCode = addrItem.optString("postCode");
			String receiverName = addrItem.optString("receiverName");

			// Region codes and names stay null because list entries are not read for them.
			// fullAddress fills the last slot, which AddressDetailQuery fills with lastMile.
			DeliveryAddress deliveryAddress = new DeliveryAddress(id, receiverName, phone, postCode, null, null, null,
					null, null, null, addr);
			dAddrList.add(deliveryAddress);
		}

		DeliveryAddress[] dAddrArr = dAddrList.toArray(new DeliveryAddress[dAddrList.size()]);

		response.setParsedResult(dAddrArr);
		return response;
	}

}
