/*
 * Updates an existing address at URL_USER_UPDATE_ADDRESS. It sends addressId plus the same fields
 * AddAddressQuery sends, taken from the given DeliveryAddress, and sets no parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.addr;

import com.galsalor.gbankerandroid.model.DeliveryAddress;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

public class UpdateAddressQuery extends BaseQuery<Object>
{

	private DeliveryAddress mDeliveryAddress;
	private String mAddressId;

	/**
	 * The id is passed separately, and the DeliveryAddress's own id is never read here.
	 */
	public UpdateAddressQuery(String addressId, DeliveryAddress deliveryAddress)
	{
		this.mAddressId = addressId;
		this.mDeliveryAddress = deliveryAddress;
		this.urlconfig = UrlManager.URLCONFIG.URL_USER_UPDATE_ADDRESS;
	}

	@Override
	protected void insertParams(HashMap<String, String> params)
	{
		params.put("addressId", mAddressId);

		params.put("receiverName", mDeliveryAddress.getName());
		params.put("contacterPhone", mDeliveryAddress.getPhone());
		params.put("postCode", mDeliveryAddress.getPostCode());
		params.put("provinceCode", mDeliveryAddress.getProvinceCode());
		params.put("cityCode", mDeliveryAddress.getCityCode());

		// 区可能为空
		if (mDeliveryAddress.getDistrictCode() != null && !"".equals(mDeliveryAddress.getDistrictCode()))
		{
			// Only a non-null, non-empty district code reaches this put, so an address without a
			// district sends no countyCode at all.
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
