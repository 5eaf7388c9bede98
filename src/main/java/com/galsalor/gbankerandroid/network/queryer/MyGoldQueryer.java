/*
 * Loads the user's gold summary over the session-carrying base: the phone goes to
 * listgoldinfoquery, then weight, price, interest totals, a rate and a linked message are read
 * from the payload into one MyGold, with the expe-paper flag set afterwards.
 */
package com.galsalor.gbankerandroid.network.queryer;

import com.galsalor.gbankerandroid.model.MyGold;
import com.galsalor.gbankerandroid.model.PostMessage;
import com.galsalor.gbankerandroid.network.BaseAuthenticatedQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGoldQueryer extends BaseAuthenticatedQueryer<MyGold> {

	private String mPhone;
	public MyGoldQueryer(String phone) {
		mPhone = phone;
	}

	@Override
	protected String httpMethodName() {
		return "listgoldinfoquery";
	}

	@Override
	protected void insertParams(HashMap<String, String> params) {
		params.put("telephone", mPhone);
	}

	@Override
	protected GbResponse<MyGold> parseResponse(GbResponse gbResponse) {
		// Unlike the other parsers here, an empty but non-null payload still reaches the JSON
		// parser; it throws and is caught below, leaving no parsed result.
		if(gbResponse == null || !gbResponse.isSucc() || gbResponse.getData() == null) {
			return gbResponse;
		}

		try {
			JSONObject jsonObject = new JSONObject(gbResponse.getData());
			// Every field uses an opt getter, so an absent key reads as 0, false or an empty
			// string instead of failing the parse.
			long mg = jsonObject.optLong("goldWeight");
			long centsPerG = jsonObject.optLong("currentPrice");
			long profitCents = jsonObject.optLong("yesterdayInterest");
			int goldRate = jsonObject.optInt("goldRate");
			long monthInterest = jsonObject.optLong("monthInterest");
			long weekInterest = jsonObject.optLong("weekInterest");
			long accuInterest = jsonObject.optLong("sumInterest");
			String message = jsonObject.optString("message");
            String targetType = jsonObject.optString("targetType");
            String targetUrl = jsonObject.optString("targetUrl");
            boolean targetNeedSession = jsonObject.optBoolean("targetNeedSession");
			// Argument order differs from the read order above: profit comes before rate and
			// price, and PostMessage takes the URL before the type; all are plain longs or
			// strings, so a swap would still compile.
			MyGold myGold = new MyGold(mg, profitCents, goldRate, centsPerG, accuInterest,
					monthInterest, weekInterest, new PostMessage(message, targetUrl, targetType, targetNeedSession));
            boolean isHaveExpePaper = jsonObject.optBoolean("isHaveExpePaper");
            myGold.setIsHaveExpePaper(isHaveExpePaper);
			gbResponse.setParsedResult(myGold);
		} catch (JSONException e) {
			// On a parse error the response is returned as is, with isSucc still true and no
			// parsed result.
			e.printStackTrace();
		}
		return gbResponse;
	}

}
