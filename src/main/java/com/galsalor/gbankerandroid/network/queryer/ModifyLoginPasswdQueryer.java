/*
 * Changes the login password over the session-carrying base: the phone, old password and new
 * password are sent to updateusermodifypassword, and the response is returned unparsed so callers
 * read only its code and message.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class ModifyLoginPasswdQueryer extends BaseAuthenticatedQueryer<Object> {

	private String mPhone;
	private String mPrevPasswd;
	private String mNewPasswd;
	
	public ModifyLoginPasswdQueryer(String phone, String prevPassWd, String newPasswd) {
		mPhone = phone;
		mPrevPasswd = prevPassWd;
		mNewPasswd = newPasswd;
	}

	@Override
	protected String httpMethodName() {
		return "updateusermodifypassword";
	}

	@Override
	protected void insertParams(HashMap<String, String> params) {
		params.put("telephone", mPhone);
		params.put("prePassword", mPrevPasswd);
		params.put("newPassword", mNewPasswd);
		// The new password is sent twice, as newPassword and reNewPassword, both from the one
		// constructor argument.
		params.put("reNewPassword", mNewPasswd);
	}

	@Override
	protected GbResponse<Object> parseResponse(GbResponse gbResponse) {
		return gbResponse;
	}

}
