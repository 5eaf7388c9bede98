/*
 * Binds the test-mode screen's ten views to the fields of a TestModeActivity, and later clears
 * them. inject looks up each id in source through the finder and casts the view to the field's
 * type. The fields therefore hold views only after inject has run against the inflated layout.
 * reset nulls the same fields so the activity stops holding its views. ButterKnife finds this
 * class by the name of the activity it serves.
 */
package com.galsalor.gbankerandroid.ui.testmode;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class TestModeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, TestModeActivity target, Object source) {
    View view;
    // Each lookup is required: if the id is absent from source, findRequiredView fails with the
    // quoted field name in its message instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.testmode_build_type, "field 'mTvBuildType'");
    target.mTvBuildType = (TextView) view;
    view = finder.findRequiredView(source, R.id.testmode_build_id, "field 'mTvBuildId'");
    target.mTvBuildId = (TextView) view;
    view = finder.findRequiredView(source, R.id.testmode_registration_id, "field 'mTvRegistrationID'");
    target.mTvRegistrationID = (TextView) view;
    view = finder.findRequiredView(source, R.id.testmode_channel_id, "field 'mTvChannelId'");
    target.mTvChannelId = (TextView) view;
    view = finder.findRequiredView(source, R.id.testmode_version_code, "field 'mTvVersionCode'");
    target.mTvVersionCode = (TextView) view;
    view = finder.findRequiredView(source, R.id.testmode_version_name, "field 'mTvVersionName'");
    target.mTvVersionName = (TextView) view;
    view = finder.findRequiredView(source, R.id.testmode_device_token, "field 'mTvDeviceToken'");
    target.mTvDeviceToken = (TextView) view;
    view = finder.findRequiredView(source, R.id.testmode_device_info, "field 'mTvDeviceInfo'");
    target.mTvDeviceInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.testmode_package, "field 'mTvPackage'");
    target.mTvPackage = (TextView) view;
    // Only this view is cast to CheckBox rather than TextView, so a layout element of another type
    // at this id fails here with a ClassCastException.
    view = finder.findRequiredView(source, R.id.testmode_debuggable, "field 'mCbDebuggable'");
    target.mCbDebuggable = (CheckBox) view;
  }

  public static void reset(TestModeActivity target) {
    // Clears exactly the ten fields that inject assigned, in the same order.
    target.mTvBuildType = null;
    target.mTvBuildId = null;
    target.mTvRegistrationID = null;
    target.mTvChannelId = null;
    target.mTvVersionCode = null;
    target.mTvVersionName = null;
    target.mTvDeviceToken = null;
    target.mTvDeviceInfo = null;
    target.mTvPackage = null;
    target.mCbDebuggable = null;
  }
}
