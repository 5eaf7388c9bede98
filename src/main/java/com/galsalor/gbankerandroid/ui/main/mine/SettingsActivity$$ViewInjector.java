/*
 * Binds the settings screen's views to SettingsActivity's fields and releases them again. inject
 * looks up each layout id in source and casts the view to its field's type, six setting rows and
 * one logout button; reset nulls the same seven fields.
 */
package com.galsalor.gbankerandroid.ui.main.mine;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.SettingRowView;

public class SettingsActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SettingsActivity target, Object source) {
    View view;
    // findRequiredView does not return null; the quoted field text only labels the error raised
    // when the id is missing from source.
    view = finder.findRequiredView(source, R.id.settings_my_banks, "field 'mMyBanksRow'");
    target.mMyBanksRow = (SettingRowView) view;
    view = finder.findRequiredView(source, R.id.settings_my_address, "field 'mDeliveryAddressRow'");
    target.mDeliveryAddressRow = (SettingRowView) view;
    view = finder.findRequiredView(source, R.id.settings_safe_center, "field 'mSafeCenter'");
    target.mSafeCenter = (SettingRowView) view;
    view = finder.findRequiredView(source, R.id.settings_gold_price_remind, "field 'mGoldPriceRemind'");
    target.mGoldPriceRemind = (SettingRowView) view;
    view = finder.findRequiredView(source, R.id.settings_about_us, "field 'mAboutUs'");
    target.mAboutUs = (SettingRowView) view;
    view = finder.findRequiredView(source, R.id.settings_my_inviter, "field 'mMyInviter'");
    target.mMyInviter = (SettingRowView) view;
    view = finder.findRequiredView(source, R.id.settings_logout, "field 'mBtnLogout'");
    target.mBtnLogout = (Button) view;
  }

  /**
   * Clearing every bound field stops the activity holding on to a layout it no longer shows.
   */
  public static void reset(SettingsActivity target) {
    target.mMyBanksRow = null;
    target.mDeliveryAddressRow = null;
    target.mSafeCenter = null;
    target.mGoldPriceRemind = null;
    target.mAboutUs = null;
    target.mMyInviter = null;
    target.mBtnLogout = null;
  }
}
