/*
 * Asks the server, without a session, for an offline image URL suited to the given screen size.
 * Unlike the authenticated queryers, it extends BaseQueryer, picks the NO_SESSION address type and
 * adds no request headers. The reply's offlineImgUrl is wrapped in an ImgUrlPromptInfo.
 */
package com.galsalor.gbankerandroid.network.queryer.promptinfo;

import android.content.Context;

import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.promptinfo.ImgUrlPromptInfo;
import com.galsalor.gbankerandroid.network.BaseQueryer;
import com.galsalor.gbankerandroid.network.GbResponse;
import com.squareup.okhttp.Request;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ListImgUrlQueryer extends BaseQueryer<ImgUrlPromptInfo> {

    private long screenW;
    private long screenH;

    public ListImgUrlQueryer(long screenW, long screenH) {
        super();
        this.screenW = screenW;
        this.screenH = screenH;
    }

    @Override
    protected AppConsts.ServerConfig.InterfaceAddressType serverUrlType() {
        return AppConsts.ServerConfig.InterfaceAddressType.NO_SESSION;
    }

    @Override
    protected String httpMethodName() {
        return "listImgUrlQuery";
    }

    @Override
    protected void insertParams(HashMap<String, String> paramsMap) {
        // The dimensions are sent as decimal strings, so a 1080 by 1920 screen gives screenW 1080
        // and screenH 1920.
        paramsMap.put("screenW", String.valueOf(screenW));
        paramsMap.put("screenH", String.valueOf(screenH));
    }

    /**
     * An empty override, so this class adds no headers to the request.
     */
    @Override
    protected void addRequestHeader(Context context, Request.Builder builder) {
    }

    @Override
    protected GbResponse<ImgUrlPromptInfo> parseResponse(GbResponse gbsolaResponse) {
        if (null != gbsolaResponse && gbsolaResponse.isSucc()) {
            String data = gbsolaResponse.getData();
            if (null != data && data.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing key gives an empty URL rather than a failure. Invalid JSON is only
                    // logged and leaves the parsed result unset.
                    String offlineImgUrl = jsonObject.optString("offlineImgUrl");
                    ImgUrlPromptInfo imgUrlPromptInfo =
                            new ImgUrlPromptInfo();
                    imgUrlPromptInfo.setOfflineImgUrl(offlineImgUrl);
                    gbsolaResponse.setParsedResult(imgUrlPromptInfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return gbsolaResponse;
    }
}
