/*
 * Asks the server, with no session, about one phone number: the number is sent as the telephone
 * parameter to listusercheckphonenum and the response is returned unparsed, so callers read its
 * return code and message and the parsed result is never set.
 */
package com.galsalor.gbankerandroid.network.queryer;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class CheckPhoneNumberQuery extends BaseQueryer<Object > {
	
	private String mPhone;
	
	public CheckPhoneNumberQuery(String phone) {
		mPhone = phone;
	}
	
	@Override
	protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
		return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
	}

	@Override
	protected String httpMethodName() {
		return "listusercheckphonenum";
	}

	@Override
	protected void insertParams(HashMap<String, String> params) {
		params.put("telephone", mPhone);
	}

	@Override
	protected void addRequestHeader(Context context, Request.Builder requestBuilder) {
		// un-authenticated, no need to add request header
	}

	@Override
	protected GbResponse<Object> parseResponse(GbResponse gbResponse) {

		// No parsing is done; the payload string stays in the data field for any caller that needs
		// it.
		return gbResponse;
	}

}
