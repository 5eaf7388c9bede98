/*
 * Sends one synchronous JSON POST to the server and turns the reply into a typed GbResponse.
 * makeRequest checks the method name and the network, rebuilds the parameter map from device
 * defaults plus the subclass's own entries, serialises it with Gson, and posts it to the URL
 * chosen by serverUrlType and httpMethodName. After the subclass adds headers, the reply's
 * envelope fields p3DesJsonPara, pReturnCode and pReturnMsg become a raw GbResponse that
 * parseResponse converts. The HTTP client is static and shared by all queryers, while the
 * parameter map belongs to each instance and is rebuilt on every call.
 */
package com.galsalor.gbankerandroid.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.app.GalsalorApplication;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.umeng.message.UmengRegistrar;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class BaseQueryer<ParsedResult> {
	/**
	 * One client shared by every queryer instance, so OkHttp can pool connections across requests.
	 */
	private static final OkHttpClient sHttpClient = new OkHttpClient();
	
	/**
	 * Per-instance scratch map holding the body of the request being built.
	 */
	private HashMap<String, String> mParamsMap = new HashMap<>();
	
	/**
	 * Adds device and app fields to every request; it runs before insertParams, so a subclass key
	 * with the same name replaces the default.
	 */
	private void insertDefaultParams(Context context) {
		mParamsMap.put("platform", "ANDROID");
		mParamsMap.put("version", GalsalorApplication.getAppVersionName(context));
		mParamsMap.put("osVersion", Build.VERSION.RELEASE);
		mParamsMap.put("mobileModel", Build.MANUFACTURER + Build.MODEL);
		mParamsMap.put("deviceId", AppManager.getDeviceInfo(context));
		mParamsMap.put("channel", AppManager.getApplicationMetaData(context, "UMENG_CHANNEL"));
		mParamsMap.put("deviceToken", UmengRegistrar.getRegistrationId(context));
		mParamsMap.put("jgPushId", JPushInterface.getRegistrationID(context));
	}
	
	/*
	 * Sends the request synchronously. Returns null when no network is available;
	 * a connection or parse failure yields a response with code "1122".
	 */
	public GbResponse<ParsedResult> makeRequest(Context context){
		String method = httpMethodName();
		try {
			// The debug preference only gates logging; any error reading it is swallowed so it
			// cannot stop the request.
			if(PreferenceHelper.getUserPref(context, "debuggable", false)) {
		     	Log.i("HttpRequest***", "method=" + method);
			}
		} catch (Exception e) {
		}
		
		if (TextUtils.isEmpty(method)) { // normally won't happen
			throw new java.lang.IllegalArgumentException("httpMethodName() should return "
							+ "the method name of the http request to Galsalor server");
		}
		
		GbResponse<ParsedResult> gbResponse = null;
		// Offline returns null without building a request, so callers must check for null as well
		// as for the return code.
		if (!NetworkHelper.networkAvailable(context)) {
			return gbResponse;
		}
		
		// Without clearing, keys left from an earlier call on this instance would be sent again.
		mParamsMap.clear();
		
		insertDefaultParams(context);
		
		insertParams(mParamsMap);
		
		// Produces a flat JSON object of string values, e.g.
		// {"platform":"ANDROID","telephone":"..."}.
		String params = new Gson().toJson(mParamsMap, new TypeToken<HashMap<String, String>>(){}.getType());
				
		MediaType mediaType = MediaType.parse("application/POST; charset=utf-8");
		RequestBody rb = RequestBody.create(mediaType, params);
		
		Request.Builder reqBuilder = new Request.Builder()
				.addHeader("accept", "*/*")
				.addHeader("connection", "Keep-Alive")
				.addHeader("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)")
				.url(UrlManager.getRequestUrl(serverUrlType(), method))
				.post(rb);
		
		// Runs after the default headers are set; authenticated subclasses attach the session
		// cookie here.
		addRequestHeader(context, reqBuilder);

		Request request0 = reqBuilder.build();
		
		try {
			// Blocks the calling thread until the server answers, and Android rejects network
			// calls on the main thread, so callers must run this in the background.
			Response response = sHttpClient.newCall(request0).execute();
			String respStr = response.body().string();
			
			try {
				if(PreferenceHelper.getUserPref(context, "debuggable", false)) {
					 Log.i("HttpResponse***", "respStr=" + StringHelper.jsonFormat(respStr));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		        
			// The HTTP status is not consulted: any body that is not a JSON object, or lacks one
			// of the three keys read below, throws and ends in the catch with code 1122.
			JSONObject jsonObject = new JSONObject(respStr);
	        
	        String rawString = jsonObject.getString("p3DesJsonPara");
	        String returnCode = jsonObject.getString("pReturnCode");
	        String errorDescription = jsonObject.getString("pReturnMsg");
	        
	        // The raw response carries the payload string as received; parseResponse decides how
	        // to turn it into ParsedResult.
	        GbResponse rawResponse = new GbResponse<>(rawString, returnCode, errorDescription);
	        gbResponse = parseResponse(rawResponse);
		} catch (Exception e) {
			// Every exception lands here, including those thrown by parseResponse, and the result
			// becomes an empty-data response with code 1122 and a fixed user-facing message.
			e.printStackTrace();
			String errorDescription = "连接服务器异常，请稍后再试";
			gbResponse = new GbResponse<>("", "1122", errorDescription);
		}
		
		return gbResponse;
	}
	
	/*
	 *  Override this method to parse the response from server and return the object you expect
	 */
	protected abstract GbResponse<ParsedResult> parseResponse(GbResponse gbResponse);

	/*
	 * get the type of server url to determine the base address
	 * (authenticated/un-authenticated)
	 */
	protected abstract AppConsts.ServerConfig.InterfaceAddressType serverUrlType();

	/*
	 * return the method name of http request
	 */
	protected abstract String httpMethodName();
	
	/**
	 * put all the parameters into the "params"
	 */
	protected abstract void insertParams(HashMap<String, String> params);
	
	/**
	 * add request headers, e.g. the session cookie for authenticated requests
	 */
	protected abstract void addRequestHeader(Context context, Request.Builder requestBuilder);

}
