/*
 * Reports a completed share of a code to a named platform, without requiring login, and returns
 * the server response as is with no parsed result. As in the share-info query, the user's phone is
 * added as telephone only when LoginManager returns a user for the stored context.
 */
package com.galsalor.gbankerandroid.network.queryer.myusercode;

import android.content.Context;

import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

public class ShareInSuccessQuery extends BaseQuery<Object> {

    private Context mContext;
    private String mCode;
    private String mShareToPlatform;

    public ShareInSuccessQuery(Context context, String code,String shareToPlatform) {
        mContext = context;
        mCode = code;
        mShareToPlatform = shareToPlatform;
    }
    @Override
    protected String httpMethodName() {
        return "user/share/shareInSuccess";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("code", mCode);
        // Both the code and the platform go in as given; this class does not validate them.
        params.put("shareToPlatform", mShareToPlatform);
        UserInfo userInfo = LoginManager.getInstance().getUserInfo(mContext);
        if (userInfo != null) {
            params.put("telephone", userInfo.getPhone());
        }
    }

    @Override
    protected boolean isNeedUserLogin() {
        return false;
    }

    @Override
    protected GbResponse<Object> parseResponse(GbResponse gbResponse) {
        return gbResponse;
    }
}
