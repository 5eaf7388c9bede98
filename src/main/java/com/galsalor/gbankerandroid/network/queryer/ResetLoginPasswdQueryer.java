/*
 * Resets the login password: phone, new password, auth code, real name and ID card number go to
 * updateuserresetpwd through the session-carrying base, and the response is returned unparsed for
 * its code and message.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class ResetLoginPasswdQueryer extends BaseAuthenticatedQueryer<Object> {

	private String phone;
	private String newPasswd;
	private String authCode;
	private String realName;
	private String IDCardNo;
	
	public ResetLoginPasswdQueryer(String phone, String newPasswd,
			String authCode, String realName, String IDCardNo) {
		this.phone = phone;
		this.newPasswd = newPasswd;
		this.authCode = authCode;
		this.realName = realName;
		this.IDCardNo = IDCardNo;
	}

	@Override
	protected String httpMethodName() {
		return "updateuserresetpwd";
	}

	@Override
	protected void insertParams(HashMap<String, String> params) {
		// If no user is logged in, the base class sends no cookie, so this request relies on these
		// fields alone.
		params.put("telephone", phone);
		// password and rePassword both come from the single newPasswd argument.
		params.put("password", newPasswd);
		params.put("rePassword", newPasswd);
		params.put("authCode", authCode);
		params.put("realName", realName);
		params.put("IDCardNo", IDCardNo);
	}

	@Override
	protected GbResponse<Object> parseResponse(GbResponse gbResponse) {
		return gbResponse;
	}

}
