/*
 * Builds the fixed GbResponses that BaseQuery returns when there is no usable server reply, each
 * with empty data and a local code and message. getForceUpdateResponse instead decorates an
 * existing response. Every method returns null when the context is null, so callers of makeRequest
 * may receive null.
 */
package com.galsalor.gbankerandroid.network;

import android.content.Context;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.app.AppConsts;
import com.galsalor.gbankerandroid.model.update.UpdateBean;
import com.galsalor.gbankerandroid.util.JsonUtil;

public class GbResponseFactory {

    public static GbResponse getNetworkNotAvailableResponse(Context mContext) {
        // The context is needed to look up the localized no-network string.
        if (mContext != null) {
            GbResponse gbResponse = new GbResponse("", AppConsts.Responses.NETWOTK_NOT_AVAILABLE,
                    mContext.getString(R.string.no_network));
            return gbResponse;
        }
        return null;
    }

    /**
     * Uses the OOPS code. The message is fixed in the code, not taken from a string resource, so
     * the context is used only for the null check.
     */
    public static GbResponse getExceptionResponse(Context mContext) {
        if (mContext != null) {
            GbResponse gbResponse = new GbResponse("", AppConsts.Responses.OOPS,
                    "网络不给力，请稍后再试");
            return gbResponse;
        }
        return null;
    }

    public static GbResponse getNotLoginResponse(Context mContext) {
        if (mContext != null) {
            // The TIMEOUT code makes isTimeout() true, so not being logged in is handled the same
            // way as an expired session.
            GbResponse gbResponse = new GbResponse("", AppConsts.Responses.TIMEOUT,
                    mContext.getString(R.string.not_login));
            return gbResponse;
        }
        return null;
    }

    /**
     * Modifies and returns the same response object: its data string is parsed into an UpdateBean
     * and stored as the parsed result. Also returns null if the response itself is null.
     */
    public static GbResponse getForceUpdateResponse(Context mContext, GbResponse gbResponse) {
        if (mContext != null && gbResponse != null) {
            UpdateBean updateBean = JsonUtil.getObject(gbResponse.getData(), UpdateBean.class);
            gbResponse.setParsedResult(updateBean);
            return gbResponse;
        }
        return null;
    }
}
