/*
 * Opens a PostMessage's target URL in a web view. startActivity wraps the message with Parceler
 * under one key, and getBundleData unwraps it, so initView can title the toolbar and load the URL.
 * The toolbar first shows the message text and is then replaced by each page title the web view
 * reports. When the message requires a session, the logged-in user's session id is appended as a
 * query parameter.
 */
package com.galsalor.gbankerandroid.ui.postmessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.PostMessage;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.ui.view.GalsaLorWebView;
import com.galsalor.gbankerandroid.ui.view.mediareport.MediaReportWebView;
import com.galsalor.gbankerandroid.util.StringUtil;

import org.parceler.Parcels;

public class PostMessageWebActivity extends BaseActivity {

    private static final String BUNDLE_ARG_KEY_MESSAGE = "message";

    @InjectView(R.id.post_message_webview)
    MediaReportWebView mWvPostMessage;
    private PostMessage postMessage;

    public static void startActivity(Context context, PostMessage item) {
        Intent intent = new Intent(context, PostMessageWebActivity.class);
        // Wrapped with Parcels so that getBundleData can unwrap it under the same key.
        intent.putExtra(BUNDLE_ARG_KEY_MESSAGE, Parcels.wrap(item));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_message;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        if (bundle != null) {
            postMessage = Parcels.unwrap(bundle.getParcelable(BUNDLE_ARG_KEY_MESSAGE));
        }
    }

    @Override
    public void initView() {
        if (postMessage != null) {
            setToolbarTitle(postMessage.getMessage());
        }

        mWvPostMessage.setOnReceivedTitleListener(new GalsaLorWebView.OnReceivedTitleListener() {
            @Override
            public void onReceived(String title) {
                setToolbarTitle(title);
            }
        });

        UserInfo userInfo = LoginManager.getInstance().getUserInfo(this);
        // Stays empty when there is no user info or the user has no phone, which gives a trailing
        // "sessionId=" with no value.
        String sessionId = "";
        if (userInfo != null && userInfo.getPhone() != null) {
            sessionId = userInfo.getSessionId();
        }
        // A null postMessage loads nothing, leaving the web view blank.
        if (postMessage != null && postMessage.isTargetNeedSession()) {
            mWvPostMessage.loadUrl(StringUtil.appendQuery(postMessage.getTargetUrl(), "sessionId=" + sessionId));
        } else if (postMessage != null) {
            mWvPostMessage.loadUrl(postMessage.getTargetUrl());
        }
    }

    @Override
    public void initData() {

    }
}
