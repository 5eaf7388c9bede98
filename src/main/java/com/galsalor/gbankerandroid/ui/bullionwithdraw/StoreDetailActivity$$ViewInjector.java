/*
 * Binds the nine view fields of StoreDetailActivity to views looked up by resource ID, and sets
 * them back to null in reset. inject must run after the layout is in place in source, because each
 * lookup goes through the finder's findRequiredView. That call fails when the ID is absent and
 * names the missing field from its description string. reset is the matching teardown, so the
 * activity stops holding the views.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.PagerSlidingTabStrip;

public class StoreDetailActivity$$ViewInjector {
  /**
   * Each lookup result is cast to the field's declared type, so a layout that gives one of these
   * IDs to a different widget class fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.bullionwithdraw.StoreDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_detail_name_tv, "field 'mTvStoreName'");
    target.mTvStoreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_detail_address_container, "field 'mVgStoreAddressContainer'");
    target.mVgStoreAddressContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.store_detail_address_tv, "field 'mTvStoreAddress'");
    target.mTvStoreAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_detail_phone_number_container, "field 'mVgStorePhoneNumberContainer'");
    target.mVgStorePhoneNumberContainer = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.store_detail_phone_number_tv, "field 'mTvStorePhoneNumber'");
    target.mTvStorePhoneNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_withdraw_gold, "field 'mTvWithdrawGold'");
    target.mTvWithdrawGold = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_detail_footer_view_group, "field 'mFooterView'");
    target.mFooterView = view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabStrip'");
    target.mTabStrip = (PagerSlidingTabStrip) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
  }

  /**
   * Nulls exactly the fields inject sets, in the same order; any binding added to inject needs a
   * matching line here.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.bullionwithdraw.StoreDetailActivity target) {
    target.mTvStoreName = null;
    target.mVgStoreAddressContainer = null;
    target.mTvStoreAddress = null;
    target.mVgStorePhoneNumberContainer = null;
    target.mTvStorePhoneNumber = null;
    target.mTvWithdrawGold = null;
    target.mFooterView = null;
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
