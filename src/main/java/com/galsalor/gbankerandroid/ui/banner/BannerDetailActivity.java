/*
 * Opens a banner's detail page in a web view. startActivity wraps the Banner with Parceler and
 * stores it in the intent under one key, and getBundleData unwraps it again. initView turns on
 * caching. Only when a banner arrived does it install a listener that copies each non-null page
 * title into the toolbar and hand the banner to the web view.
 */
package com.galsalor.gbankerandroid.ui.banner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import butterknife.InjectView;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.base.BaseActivity;
import com.galsalor.gbankerandroid.model.banner.Banner;
import com.galsalor.gbankerandroid.ui.view.GalsaLorWebView;
import com.galsalor.gbankerandroid.ui.view.banner.BannerWebView;

import org.parceler.Parcels;

public class BannerDetailActivity extends BaseActivity {
    private static final String ARG_KEY_BANNER = "banner";

    @InjectView(R.id.banner_detail_webview)
    BannerWebView mBannerWebView;

    private Banner banner;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner_detail;
    }

    @Override
    protected void getBundleData(Bundle args) {
        super.getBundleData(args);

        // A missing bundle or missing entry leaves banner null, and initView then never passes
        // anything to the web view.
        if (args != null) {
            Parcelable parcelable = args.getParcelable(ARG_KEY_BANNER);
            if (parcelable != null) {
                banner = Parcels.unwrap(parcelable);
            }
        }
    }

    @Override
    public void initView() {
        mBannerWebView.enableCache();
        if (banner != null) {
            mBannerWebView.setOnReceivedTitleListener(new GalsaLorWebView.OnReceivedTitleListener() {
                @Override
                public void onReceived(String title) {
                    if (title != null) {
                        setToolbarTitle(title);
                    }
                }
            });
            mBannerWebView.setObject(banner);
        }
    }

    /**
     * Nothing to load here, because the content comes from the banner set in initView.
     */
    @Override
    public void initData() {

    }

    public static void startActivity(Context context, Banner banner) {
        Intent intent = new Intent(context, BannerDetailActivity.class);
        intent.putExtra(ARG_KEY_BANNER, Parcels.wrap(banner));
        context.startActivity(intent);
    }
}
