/*
 * Base for queryers that carry the logged-in session: it adds a Cookie header built from the
 * stored session id and selects the session-based server address type, leaving method name, params
 * and parsing to subclasses.
 */
package com.galsalor.gbankerandroid.network;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.squareup.okhttp.Request;

public abstract class BaseAuthenticatedQueryer<ParsedResult>
		extends BaseQueryer<ParsedResult> {

	@Override
	protected void addRequestHeader(Context context, Request.Builder requestBuilder) {
		UserInfo userInfo = LoginManager.getInstance().getUserInfo(context);
		// With no stored user the request still goes out, just without a cookie, rather than
		// failing here.
		if (userInfo != null) {
			requestBuilder.addHeader("Cookie", "JSESSIONID=" + userInfo.getSessionId());
		}
	}

	@Override
	protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
		return AppConsts.ServerConfig.InterfaceAddressType.AUTH_SESSION;
	}
	
}
