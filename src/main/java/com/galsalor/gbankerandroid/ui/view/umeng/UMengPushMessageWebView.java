/*
 * Loads a push-message URL into the app's web view and adds the logged-in user's session id as a
 * query parameter when one is available. Only setObject adds behaviour; each constructor passes
 * its arguments straight to the base view.
 */
package com.galsalor.gbankerandroid.ui.view.umeng;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.ui.view.GalsaLorWebView;
import com.galsalor.gbankerandroid.util.StringUtil;

public class UMengPushMessageWebView extends GalsaLorWebView<String> {

    public UMengPushMessageWebView(Context context) {
        super(context);
    }

    public UMengPushMessageWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UMengPushMessageWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UMengPushMessageWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
    }


    @Override
    public void setObject(String url) {
        if (!TextUtils.isEmpty(url)) {
            final UserInfo userInfo = LoginManager.getInstance().getUserInfo(mContext);
            // The session id is used only when user info is non-null and has a phone. Otherwise it
            // is empty and the URL loads unchanged; a null or empty URL loads nothing at all.
            final String sessionId = userInfo != null && userInfo.getPhone() != null ? userInfo.getSessionId() : "";
            if (!TextUtils.isEmpty(sessionId)) {
                loadUrl(StringUtil.appendQuery(url, "sessionId=" + sessionId));
            } else {
                loadUrl(url);
            }
        }
    }
}
