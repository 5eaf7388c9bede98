/*
 * Loads the invitation info for sharing with friends and turns it into a MyUserCode with a
 * ShareData attached. No parameters are sent, and login is left at BaseQuery's default.
 */
package com.galsalor.gbankerandroid.network.queryer.myusercode;

import android.content.Context;

import com.galsalor.gbankerandroid.model.myusercode.MyUserCode;
import com.galsalor.gbankerandroid.model.myusercode.ShareData;
import com.galsalor.gbankerandroid.network.BaseQuery;
import com.galsalor.gbankerandroid.network.GbResponse;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取分享给好友的邀请信息
 */
public class ListUserGetUserCodeQuery extends BaseQuery<MyUserCode> {

    private Context mContext;

    public ListUserGetUserCodeQuery(Context context) {
        mContext = context;
    }

    @Override
    protected String httpMethodName() {
        return "user/invite/shareWithFriends";
    }

    @Override
    protected void insertParams(HashMap<String, String> params) {

    }

    @Override
    protected GbResponse<MyUserCode> parseResponse(GbResponse gbResponse) throws JSONException {
        JSONObject jsonObject = new JSONObject(gbResponse.getData());

        // getJSONObject, unlike the opt calls below, throws JSONException when shareData is
        // missing or is not an object, so such a response fails instead of giving empty share
        // fields.
        JSONObject jsonShareData = jsonObject.getJSONObject("shareData");
        String title = jsonShareData.optString("title");
        String description = jsonShareData.optString("description");
        String url = jsonShareData.optString("url");
        String imageUrl = jsonShareData.optString("imageUrl");

        ShareData shareData = new ShareData();
        shareData.setTitle(title);
        shareData.setDescription(description);
        shareData.setImageUrl(imageUrl);
        shareData.setUrl(url);

        // regInviteUrl is read from the top level, next to shareData rather than inside it; if it
        // is absent it becomes "".
        String regInviteUrl = jsonObject.optString("regInviteUrl");
        MyUserCode myUserCode = new MyUserCode(regInviteUrl);
        myUserCode.setShareData(shareData);

        gbResponse.setParsedResult(myUserCode);
        return gbResponse;
    }
}
