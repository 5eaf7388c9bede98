/*
 * Fetches a fee value with no session: a fixed feeType of 1 goes to listpricefee and the payload's
 * feePrice comes back as the parsed string; no headers are added.
 */
package com.galsalor.gbankerandroid.network.queryer;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceFeeQueryer extends BaseQueryer<String>{
	@Override
	protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
		return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
	}
	@Override
	protected void addRequestHeader(Context context, Request.Builder requestBuilder) {

	}

	@Override
	protected String httpMethodName() {
		return "listpricefee";
	}

	@Override
	protected void insertParams(HashMap<String, String> params) {
		// The fee type is constant, so this queryer needs no constructor arguments.
		params.put("feeType", "1");
	}

	@Override
	protected GbResponse<String> parseResponse(GbResponse gbResponse) {
		if(gbResponse == null || !gbResponse.isSucc())
			return gbResponse;
		String rawString = gbResponse.getData();
		if (rawString == null || rawString.length() <= 0)
			return gbResponse;
		try{
			JSONObject jsonObject = new JSONObject(rawString);
			// optString returns an empty string, not null, when feePrice is missing, so a parsed
			// result is set even then.
			gbResponse.setParsedResult(jsonObject.optString("feePrice"));
		} catch (JSONException e) {
			// A payload that is not a JSON object leaves the parsed result unset.
			e.printStackTrace();
		}
		return gbResponse;
	}

}
