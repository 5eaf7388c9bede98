/*
 * Base for a single synchronous request to the server. makeRequest checks the method name and the
 * network, collects the logged-in user's phone and the subclass's params into a JSON body, posts
 * it with device and session headers, and splits the reply into a GbResponse of data, code and
 * msg. Subclasses set urlconfig, which drives the method name, the login requirement, mocking and
 * the v3 header, and implement insertParams and parseResponse. Every exception, including one from
 * the subclass parser, is reported to crash reporting and becomes the factory's exception
 * response. All instances share one static OkHttpClient; the params map belongs to the instance
 * and is cleared on each call.
 */
package com.galsalor.gbankerandroid.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.galsalor.gbankerandroid.BuildConfig;
import com.galsalor.gbankerandroid.app.AppManager;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.util.NetworkHelper;
import com.galsalor.gbankerandroid.util.PreferenceHelper;
import com.galsalor.gbankerandroid.util.StringHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mcxiaoke.packer.helper.PackerNg;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求的抽象基类
 * 这里规定网络请求的流程，把公共的都归到此基类中，方便统一处理
 *
 * @param <ParsedResult>
 */
public abstract class BaseQuery<ParsedResult> {

    /**
     * Refilled from scratch by every makeRequest call on this instance.
     */
    private HashMap<String, String> mParamsMap = new HashMap<String, String>();

    /**
     * One client serves all queries, so connection pooling and keep-alive apply across different
     * request types.
     */
    private static final OkHttpClient sHttpClient = new OkHttpClient();

    protected UrlManager.URLCONFIG urlconfig;

    /**
     * Without urlconfig this is empty, and makeRequest then throws IllegalArgumentException, which
     * its catch turns into the exception response.
     */
    protected String httpMethodName() {
        return urlconfig != null ? urlconfig.getMethod() : "";
    }

    /**
     * Defaults to true, so a query with no urlconfig and no logged-in user gets the not-logged-in
     * response.
     */
    protected boolean isNeedUserLogin() {
        return urlconfig != null ? urlconfig.isNeedLogin() : true;
    }

    /**
     * Even when true, the mock URL is used only outside release builds.
     */
    protected boolean isNeedMock() {
        return urlconfig != null ? urlconfig.isHasMock() : false;
    }

    /**
     * Hook called last when headers are built. Overrides can add their own headers; this version
     * adds apiVersion only for configs marked v3-supported.
     */
    protected void addHeaders(Context mContext, Request.Builder builder) {
        if (urlconfig != null && urlconfig.isV3supported()) {
            builder.addHeader("apiVersion", "3.0.0");
        }
    }

    private void addRequestHeader(Context mContext, Request.Builder builder) {
        // sessionId and telephone are sent only when a user is logged in; otherwise they are left
        // out rather than sent empty.
        UserInfo userinfo = LoginManager.getInstance().getUserInfo(mContext);
        if (userinfo != null) {
            addRequestHeaderCheckedNotNull(builder, "sessionId", userinfo.getSessionId());
            addRequestHeaderCheckedNotNull(builder, "telephone", userinfo.getPhone());
        }
        //App版本号
        addRequestHeaderCheckedNotNull(builder, "version", "3.11.0");
        //设备ID
        addRequestHeaderCheckedNotNull(builder, "deviceId", AppManager.getDeviceInfo(mContext));
        //渠道
        addRequestHeaderCheckedNotNull(builder, "channel", PackerNg.getMarket(mContext, "galsalor_web"));
        // ymPushId 友盟推送的deviceToken
        addRequestHeaderCheckedNotNull(builder, "ymPushId", AppManager.getDeviceToken(mContext));
        // jgPushId 极光推送的deviceToken
        addRequestHeaderCheckedNotNull(builder, "jgPushId", AppManager.getJgPushId(mContext));
        //安卓在线黑匣子
        addRequestHeaderCheckedNotNull(builder, "blackBox", AppManager.getBlackBox(mContext));
        //手机厂商 手机制造商
        addRequestHeaderCheckedNotNull(builder, "manufacture", Build.MANUFACTURER);
        //手机型号
        addRequestHeaderCheckedNotNull(builder, "mobileModel", Build.MODEL);
        //是否是模拟器
        addRequestHeaderCheckedNotNull(builder, "isEmulator", AppManager.getEmulatorMode(mContext));
        //手机系统版本 Android客户端的OS版本
        addRequestHeaderCheckedNotNull(builder, "osVersion", Build.VERSION.RELEASE);
        //UA
        addRequestHeaderCheckedNotNull(builder, "userAgent", AppManager.getUserAgent(mContext));
        //平台  Phone
        addRequestHeaderCheckedNotNull(builder, "platform", "Phone");
        //场景  Android
        addRequestHeaderCheckedNotNull(builder, "scene", "Android");
        //网络环境类型
        addRequestHeaderCheckedNotNull(builder, "netmodel", AppManager.getNetworkType(mContext));
        // Runs after the common headers. OkHttp's addHeader appends, so a subclass header with an
        // existing name is sent alongside the earlier one instead of replacing it.
        addHeaders(mContext, builder);
    }

    /**
     * Ensures every named header is present: a null or empty value is sent as "". A null key or
     * null builder is skipped silently.
     */
    private void addRequestHeaderCheckedNotNull(Request.Builder builder, String key, String value) {
        if (!TextUtils.isEmpty(key) && builder != null) {
            try {
                if (!TextUtils.isEmpty(value)) {
                    builder.addHeader(key, value);
                } else {
                    builder.addHeader(key, "");
                }
            } catch (Exception e) {
                // If addHeader rejects the value, the header is retried as "" so the request still
                // goes out. This retry is outside the try, so a failure here propagates to
                // makeRequest's catch.
                builder.addHeader(key, "");
                e.printStackTrace();
            }
        }
    }

    private void insertDefaultParams(Context mContext) {
    }

    /**
     * 插入所需的参数，由子类实现，这里是模板方法的应用
     *
     * @param paramsMap
     */
    protected abstract void insertParams(HashMap<String, String> paramsMap);

    /**
     * Receives the unparsed response with the raw data string and returns a typed response. A
     * JSONException thrown here is caught by makeRequest and becomes the exception response.
     */
    protected abstract GbResponse<ParsedResult> parseResponse(GbResponse gbResponse) throws JSONException;

    private void showLog(String response) {
        String data = response;
        data = data.trim();
        if (!TextUtils.isEmpty(data)) {
            int index = 0;
            int maxLength = 4000;//一般Android中Log打印超过4*1024个字节就会被截断
            String sub;
            // Logs in fixed slices. For a 9000-character body the chunks are 0–4000, 4000–8000 and
            // 8000–9000, and each is trimmed before logging.
            while (index < data.length()) {
                if (data.length() <= index + maxLength) {
                    sub = data.substring(index);
                } else {
                    sub = data.substring(index, index + maxLength);
                }
                index += maxLength;
                Log.i("HttpResponse***", sub.trim());
            }
        }
    }

    public GbResponse<ParsedResult> makeRequest(Context mContext) {
        GbResponse<ParsedResult> gbResponse = null;
        String methodName = httpMethodName();
        String jsonParams = "";
        try {
            // Checked before the network check, so a misconfigured query fails the same way online
            // or offline.
            if (TextUtils.isEmpty(methodName)) {
                throw new IllegalArgumentException("httpMethodName() should return the method name of the http request to Galsalor server");
            }
            //网络不可用时直接返回
            if (!NetworkHelper.networkAvailable(mContext)) {
                gbResponse = GbResponseFactory.getNetworkNotAvailableResponse(mContext);
                return gbResponse;
            }
            // Cleared first so params from an earlier call on this instance do not carry over.
            mParamsMap.clear();
            UserInfo userInfo = LoginManager.getInstance().getUserInfo(mContext);
            if (userInfo != null) {
                // The phone number goes in whenever someone is logged in, even for endpoints that
                // don't require login. insertParams runs afterwards and can overwrite it.
                mParamsMap.put("telephone", userInfo.getPhone());
            } else if (isNeedUserLogin()) {
                // Uses the TIMEOUT code, so callers see isTimeout() true and treat a missing login
                // like an expired session.
                gbResponse = GbResponseFactory.getNotLoginResponse(mContext);
                return gbResponse;
            }
            insertDefaultParams(mContext);
            insertParams(mParamsMap);
            // The params map is serialized as a flat string-to-string JSON object.
            jsonParams = new Gson().toJson(mParamsMap, new TypeToken<HashMap<String, String>>() {
            }.getType());
            try {
                // Request logging is skipped in release builds and for the server/price/query
                // method. The surrounding try keeps a formatting failure from stopping the
                // request.
                if (!"release".equals(BuildConfig.BUILD_TYPE) && !"server/price/query".equals(methodName)) {
                    Log.i("HttpRequest***", "Request method=" + methodName);
                    Log.i("HttpRequest***", "Request params=" + StringHelper.jsonFormat(jsonParams));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody rb = RequestBody.create(MediaType.parse("application/POST; charset=utf-8"), jsonParams);
            String url;
            // The mock URL is chosen only when the config asks for it and the build is not
            // release.
            if (isNeedMock() && !"release".equals(BuildConfig.BUILD_TYPE)) {
                url = UrlManager.getRequestUrlMock(methodName);
            } else {
                url = UrlManager.getRequestUrl(methodName);
            }

            // The user agent is sent twice: here as user-agent, and again as userAgent in
            // addRequestHeader.
            Request.Builder builder = new Request.Builder()
                    .addHeader("accept", "*/*")
                    .addHeader("connection", "Keep-Alive")
                    .addHeader("user-agent", AppManager.getUserAgent(mContext))
                    .url(url)
                    .post(rb);
            addRequestHeader(mContext, builder);
            Request request = builder.build();
            // execute() blocks the calling thread. On Android's main thread it throws, and the
            // catch below turns that into the exception response, so callers must run this off the
            // main thread.
            Response response = sHttpClient.newCall(request).execute();
            // The body is read whatever the HTTP status. A non-JSON error page then fails in the
            // JSONObject constructor and ends as the exception response.
            String resContent =  response.body().string();
            try {
                if (!"release".equals(BuildConfig.BUILD_TYPE) && !"server/price/query".equals(methodName)) {
                    Log.i("HttpResponse***", "Request response:" + StringHelper.jsonFormat(resContent));
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
            // getString throws if data, code or msg is missing, so all three are required.
            // serverTime is optional because optLong yields 0 when it is absent.
            JSONObject respJson = new JSONObject(resContent);
            String resultData = respJson.getString("data");
            String resultCode = respJson.getString("code");
            String resultMsg = respJson.getString("msg");
            long serverTime = respJson.optLong("serverTime");
            GbResponse gbResponse1 = new GbResponse(resultData, resultCode, resultMsg);
            // A positive server time is stored together with its offset from the device clock. For
            // example, server 1,000,500 ms against local 1,000,000 ms stores TIME_INTERVAL 500. A
            // failure while saving is only printed.
            if (serverTime > 0) {
                gbResponse1.setServerTime(serverTime);
                try {
                    PreferenceHelper.setUserPref(mContext, "server_time", serverTime);
                    PreferenceHelper.setUserPref(mContext, "TIME_INTERVAL", serverTime - System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // data 有实际内容时才交给子类解析
            if (!TextUtils.isEmpty(resultData) && resultData.length() > 2) {
                gbResponse = parseResponse(gbResponse1);
            } else {
                gbResponse = gbResponse1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            BuglyLog.v("MethodName", methodName);
            BuglyLog.v("JsonParams", jsonParams);
            CrashReport.postCatchedException(e);
            gbResponse = GbResponseFactory.getExceptionResponse(mContext);
        }
        return gbResponse;
    }


}
