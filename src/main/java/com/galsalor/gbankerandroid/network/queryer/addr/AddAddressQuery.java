/*
 * Creates a delivery address at URL_USER_ADD_ADDRESS by copying the fields of the given
 * DeliveryAddress into request parameters, and returns the response without a parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.addr;

import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

public class AddAddressQuery extends BaseQuery<Object>
{

	private DeliveryAddress mDeliveryAddress;

	public AddAddressQuery(DeliveryAddress deliveryAddress)
	{
		this.mDeliveryAddress = deliveryAddress;
		this.urlconfig = UrlManager.URLCONFIG.URL_USER_ADD_ADDRESS;
	}

	@Override
	protected void insertParams(HashMap<String, String> params)
	{
		params.put("receiverName", mDeliveryAddress.getName());
		params.put("contacterPhone", mDeliveryAddress.getPhone());
		params.put("postCode", mDeliveryAddress.getPostCode());
		params.put("provinceCode", mDeliveryAddress.getProvinceCode());
		params.put("cityCode", mDeliveryAddress.getCityCode());
		// countyCode is left out only when the district code is null. An empty string is still
		// sent, whereas UpdateAddressQuery skips empty codes too; mDeliveryAddress itself must be
		// non-null by this point.
		if (mDeliveryAddress.getDistrictCode() != null)
		{
			params.put("countyCode", mDeliveryAddress.getDistrictCode());
		}
		params.put("fullAddress", mDeliveryAddress.getAddressExtra());
	}

	@Override
	protected GbResponse<Object> parseResponse(GbResponse response)
	{
		return response;
	}
}
