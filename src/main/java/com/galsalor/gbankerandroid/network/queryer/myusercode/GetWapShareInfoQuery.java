/*
 * Fetches share content for a given code and builds a MyUserCode from it, holding the invite URL
 * and a ShareData with a title, description, link and image. No login is required, but when
 * LoginManager returns a user for the context, that user's phone is added as the telephone
 * parameter. The share fields are read from the top level of the data object, unlike the nested
 * shareData object read by the invite-share query.
 */
package com.galsalor.gbankerandroid.network.queryer.myusercode;

import android.content.Context;

import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.model.myusercode.MyUserCode;
import com.galsalor.gbankerandroid.model.myusercode.ShareData;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWapShareInfoQuery extends BaseQuery<MyUserCode> {

    private Context mContext;
    private String mCode;

    public GetWapShareInfoQuery(Context context, String code) {
        mContext = context;
        mCode = code;
    }

    @Override
    protected String httpMethodName() {
        return "user/share/getWapShareInfo";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {
        params.put("code", mCode);
        // The user is looked up when the parameters are built, not in the constructor, so the
        // stored context must still be usable at that point.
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
    protected GbResponse<MyUserCode> parseResponse(GbResponse gbResponse) throws JSONException {
        JSONObject jsonObject = new JSONObject(gbResponse.getData());
        // optString gives "" for absent keys, so a sparse response still yields a complete
        // ShareData with empty fields.
        String title = jsonObject.optString("title");
        String description = jsonObject.optString("description");
        String url = jsonObject.optString("url");
        String imageUrl = jsonObject.optString("imageUrl");

        ShareData shareData = new ShareData();
        shareData.setTitle(title);
        shareData.setDescription(description);
        shareData.setImageUrl(imageUrl);
        shareData.setUrl(url);

        String regInviteUrl = jsonObject.optString("regInviteUrl");
        MyUserCode myUserCode = new MyUserCode(regInviteUrl);
        myUserCode.setShareData(shareData);

        gbResponse.setParsedResult(myUserCode);

        return gbResponse;
    }
}
