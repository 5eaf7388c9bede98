/*
 * Deletes the address with the given id by sending it as addressId to URL_USER_DEL_ADDRESS, and
 * passes the response back untouched with no parsed result.
 */
package com.galsalor.gbankerandroid.network.queryer.addr;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.galsalor.gbankerandroid.network.UrlManager;

import java.util.HashMap;

public class DeleteAddressQuery extends BaseQuery<Object>
{

	private String mAddressId;

	public DeleteAddressQuery(String deleteId)
	{
		this.mAddressId = deleteId;
		this.urlconfig = UrlManager.URLCONFIG.URL_USER_DEL_ADDRESS;
	}

	@Override
	protected void insertParams(HashMap<String, String> params)
	{
		params.put("addressId", mAddressId);
	}

	@Override
	protected GbResponse<Object> parseResponse(GbResponse response)
	{
		return response;
	}
}
