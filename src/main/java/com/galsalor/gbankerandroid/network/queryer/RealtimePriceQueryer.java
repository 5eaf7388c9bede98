/*
 * Fetches the current gold price with no session, reusing listpricequery with queryFlag 3, and
 * reads the payload with Gson's tree parser into a single GoldPriceBean that has no date.
 */
package com.galsalor.gbankerandroid.network.queryer;

import android.content.Context;
import android.util.Log;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.price.GoldPriceBean;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.squareup.okhttp.Request;

import java.util.HashMap;

public class RealtimePriceQueryer extends BaseQueryer<GoldPriceBean> {
	
	private static final String TAG = RealtimePriceQueryer.class.getSimpleName();
	
	@Override
	protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
		return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
	}

	@Override
	protected String httpMethodName() {
		return "listpricequery";
	}

	@Override
	protected void insertParams(HashMap<String, String> params) {
		// Value 3 is separate from the 0, 1 and 2 flags GoldPriceQueryer sends for price series.
		params.put("queryFlag", "3");
	}

	@Override
	protected void addRequestHeader(Context context, Request.Builder requestBuilder) {
		
	}

	@Override
	protected GbResponse<GoldPriceBean> parseResponse(GbResponse gbResponse) {
		if(gbResponse == null || !gbResponse.isSucc())
			return gbResponse;
		String rawString = gbResponse.getData();
		if (rawString == null || rawString.length() <= 0)
			return gbResponse;
		
		JsonParser jsonParser = new JsonParser();
		try {
			JsonElement jsonElement = jsonParser.parse(rawString);
			// A missing realtime_price key gives null, so the next line throws
			// NullPointerException, which the catch below absorbs.
			JsonPrimitive price = jsonElement.getAsJsonObject().getAsJsonPrimitive("realtime_price");
			Long priceCentsPerG = price.getAsLong();
			// Zero or negative prices count as absent and leave the result unset, e.g. 0 gives no
			// bean while 27500 gives a bean with a null date and price 27500.
			if(priceCentsPerG > 0) {
				GoldPriceBean goldPriceBean = new GoldPriceBean(null, priceCentsPerG);
				gbResponse.setParsedResult(goldPriceBean);
			}
		} catch (Exception e) {
			// Every exception, not just bad JSON, ends here; the raw payload is logged instead of
			// a stack trace and the response returns with no parsed result.
			Log.w(TAG, "error parsing json of realtime gold price: " + rawString);
		}
		return gbResponse;
	}
}
