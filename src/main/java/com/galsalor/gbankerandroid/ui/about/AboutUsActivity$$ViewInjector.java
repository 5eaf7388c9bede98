/*
 * Binds AboutUsActivity's annotated view fields through the ButterKnife Finder and clears them
 * again. inject looks up each id in the given source, casts the view to the field's declared type
 * and assigns it directly, which is why those fields are not private. reset nulls every field so
 * the activity no longer holds its views.
 */
package com.galsalor.gbankerandroid.ui.about;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class AboutUsActivity$$ViewInjector {
  /**
   * source is whatever the finder searches, such as the activity itself. The order of the lookups
   * does not matter because each one is independent.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.about.AboutUsActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field description goes into
    // that error.
    view = finder.findRequiredView(source, R.id.about_us_app_version_info, "field 'mTvAppVersionInfo'");
    // The cast must match the view class in the layout, or it throws ClassCastException.
    target.mTvAppVersionInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.about_us_new_guide, "field 'mNewGuide'");
    target.mNewGuide = (com.galsalor.gbankerandroid.ui.view.SettingRowView) view;
    view = finder.findRequiredView(source, R.id.about_us_custom_service, "field 'mCustomService'");
    target.mCustomService = (com.galsalor.gbankerandroid.ui.view.SettingRowView) view;
    view = finder.findRequiredView(source, R.id.about_us_app_update, "field 'mAppUpdate'");
    target.mAppUpdate = (com.galsalor.gbankerandroid.ui.view.SettingRowView) view;
    view = finder.findRequiredView(source, R.id.about_us_feedback, "field 'mFeedback'");
    target.mFeedback = (com.galsalor.gbankerandroid.ui.view.SettingRowView) view;
    view = finder.findRequiredView(source, R.id.about_us_media_report, "field 'mMediaReport'");
    target.mMediaReport = (com.galsalor.gbankerandroid.ui.view.SettingRowView) view;
    view = finder.findRequiredView(source, R.id.about_us_user_protocol, "field 'mUserProtocol'");
    target.mUserProtocol = (com.galsalor.gbankerandroid.ui.view.SettingRowView) view;
    view = finder.findRequiredView(source, R.id.about_us_qq_group, "field 'mQqGroup'");
    target.mQqGroup = (com.galsalor.gbankerandroid.ui.view.SettingRowView) view;
    view = finder.findRequiredView(source, R.id.about_us_wechat_num, "field 'mWechatNum'");
    target.mWechatNum = (com.galsalor.gbankerandroid.ui.view.SettingRowView) view;
    view = finder.findRequiredView(source, R.id.about_us_email, "field 'mEmail'");
    target.mEmail = (com.galsalor.gbankerandroid.ui.view.SettingRowView) view;
    view = finder.findRequiredView(source, R.id.about_us_im, "field 'mIm'");
    target.mIm = (com.galsalor.gbankerandroid.ui.view.SettingRowView) view;
    view = finder.findRequiredView(source, R.id.about_us_www, "field 'mWww'");
    target.mWww = (com.galsalor.gbankerandroid.ui.view.SettingRowView) view;
    // The icon is a plain ImageView, unlike the SettingRowView rows above.
    view = finder.findRequiredView(source, R.id.about_us_icon, "field 'mIvIcon'");
    target.mIvIcon = (android.widget.ImageView) view;
  }

  /**
   * Clears the same thirteen fields that inject assigned, so any field added to inject must also
   * be nulled here.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.about.AboutUsActivity target) {
    target.mTvAppVersionInfo = null;
    target.mNewGuide = null;
    target.mCustomService = null;
    target.mAppUpdate = null;
    target.mFeedback = null;
    target.mMediaReport = null;
    target.mUserProtocol = null;
    target.mQqGroup = null;
    target.mWechatNum = null;
    target.mEmail = null;
    target.mIm = null;
    target.mWww = null;
    target.mIvIcon = null;
  }
}
