/*
 * Submits an ID number and real name for real-name verification with an apiVersion header of
 * 3.0.0, plus a flag saying whether CA authentication is also wanted; the reply is returned
 * without parsing.
 */
package com.galsalor.gbankerandroid.network.queryer.verify;

import android.content.Context;

import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class VerifyRealNameQuery extends BaseQuery<Object> {

	private String mName;
	private String idNumber;
	/**
	 * Defaults to true, so the two-argument constructor always asks for CA authentication.
	 */
	private boolean needCAAuthentication = true;

	public VerifyRealNameQuery(String id, String name) {
		this.idNumber = id;
		this.mName = name;
	}

	public VerifyRealNameQuery(String id, String name, boolean isNeedCA) {
		this.idNumber = id;
		this.mName = name;
		this.needCAAuthentication = isNeedCA;
	}

	@Override
	protected String httpMethodName() {
		return "user/realName/verifyRealName";
	}

	@Override
	protected void insertParams(HashMap<String, String> params) {
		params.put("idNumber", idNumber);
		params.put("realName", mName);
		// Sent as the literal text "true" or "false".
		params.put("needCAAuthentication", this.needCAAuthentication ? "true" : "false");
	}

	@Override
	protected void addHeaders(Context context, Request.Builder requestBuilder) {
		requestBuilder.addHeader("apiVersion", "3.0.0");
	}

	@Override
	protected GbResponse<Object> parseResponse(GbResponse response) {
		return response;
	}

}
