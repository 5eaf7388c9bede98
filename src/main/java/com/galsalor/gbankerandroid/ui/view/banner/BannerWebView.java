/*
 * Loads a banner's URL into the app's web view. When the banner requires a session, the logged-in
 * user's session id is appended as a query parameter. A null banner does nothing, and an empty URL
 * is only logged.
 */
package com.galsalor.gbankerandroid.ui.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.galsalor.gbankerandroid.biz.login.LoginManager;
import com.galsalor.gbankerandroid.model.UserInfo;
import com.galsalor.gbankerandroid.model.banner.Banner;
import com.galsalor.gbankerandroid.ui.view.GalsaLorWebView;
import com.galsalor.gbankerandroid.util.StringUtil;

public class BannerWebView extends GalsaLorWebView<Banner> {

	public BannerWebView(Context context) {
		super(context);
	}

	public BannerWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BannerWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BannerWebView(Context context, AttributeSet attrs, int defStyle,
			boolean privateBrowsing) {
		super(context, attrs, defStyle, privateBrowsing);
	}

	@Override
	@SuppressWarnings("deprecation")
	public void setObject(Banner object) {
		if (object != null) {
			String url = object.getUrl();
			if (url != null && url.length() > 0) {
				boolean needSession = object.isNeedSession();
				UserInfo ui = LoginManager.getInstance().getUserInfo(mContext);
				
				// Stays empty when no user is stored or the user has no phone, so a banner that
				// needs a session still loads, with an empty sessionId value.
				String session = "";
				if (ui != null) {
					String name = ui.getPhone();
					if (name != null) {
						session = ui.getSessionId();
					}
				}
				
				if (needSession) {
					loadUrl(StringUtil.appendQuery(url, "sessionId="+session));
				} else {
					loadUrl(url);		
				}
			} else {
				Log.i(TAG, "url is null");
			}
		}
	}

}
