/*
 * Loads one address from URL_USER_GET_ADDRESS_DETAIL by its id and rebuilds a full DeliveryAddress
 * from the data, including province, city and county codes and names plus lastMile.
 */
package com.galsalor.gbankerandroid.network.queryer.addr;

import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressDetailQuery extends BaseQuery<DeliveryAddress>
{

	private String mAddressId;

	public AddressDetailQuery(String addressId)
	{
		this.mAddressId = addressId;
		this.urlconfig = UrlManager.URLCONFIG.URL_USER_GET_ADDRESS_DETAIL;
	}

	@Override
	protected void insertParams(HashMap<String, String> params)
	{
		params.put("addressId", mAddressId);
	}

	@Override
	protected GbResponse<DeliveryAddress> parseResponse(GbResponse response) throws JSONException
	{
		// Every field is read with optString, so a missing key becomes an empty string rather than
		// a JSONException; only data that is not a JSON object throws.
		JSONObject jsObj = new JSONObject(response.getData());

		String phone = jsObj.optString("contacterPhone");
		String postCode = jsObj.optString("postCode");
		String receiverName = jsObj.optString("receiverName");

		String provinceCode = jsObj.optString("provinceCode");
		String provinceName = jsObj.optString("provinceName");

		String cityCode = jsObj.optString("cityCode");
		String cityName = jsObj.optString("cityName");

		// The county fields from the response fill the district slots of DeliveryAddress.
		String districtCode = jsObj.optString("countyCode");
		String districtName = jsObj.optString("countyName");

		String lastMile = jsObj.optString("lastMile");

		// The id comes from the request's mAddressId and not from the response, so the result
		// always carries the id that was asked for.
		DeliveryAddress addr = new DeliveryAddress(mAddressId, receiverName, phone, postCode, provinceCode,
				provinceName, cityCode, cityName, districtCode, districtName, lastMile);
		response.setParsedResult(addr);
		return response;
	}
}
