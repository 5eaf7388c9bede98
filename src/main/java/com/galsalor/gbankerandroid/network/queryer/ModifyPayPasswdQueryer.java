/*
 * Changes the payment password over the session-carrying base, using the same four parameter keys
 * as the login-password queryer and differing only in the method name updateUserModifyPaymentPwd;
 * the response comes back unparsed.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class ModifyPayPasswdQueryer extends BaseAuthenticatedQueryer<Object>{

	private String mPhone;
	private String mPrevPasswd;
	private String mNewPasswd;
	
	public ModifyPayPasswdQueryer(String phone, String prevPasswd, String newPasswd) {
		mPhone = phone;
		mPrevPasswd = prevPasswd;
		mNewPasswd = newPasswd;
	}

	@Override
	protected String httpMethodName() {
		return "updateUserModifyPaymentPwd";
	}

	@Override
	protected void insertParams(HashMap<String, String> params) {
		params.put("telephone", mPhone);
		params.put("prePassword", mPrevPasswd);
		params.put("newPassword", mNewPasswd);
		// reNewPassword repeats the single new password passed to the constructor.
		params.put("reNewPassword", mNewPasswd);
	}

	@Override
	protected GbResponse<Object> parseResponse(GbResponse gbResponse) {
		return gbResponse;
	}

}
