/*
 * Binds the four child views of an AddressPickListItem to its fields, and clears them again.
 * inject casts each view that it finds by id in the source, and reset sets all four fields back to
 * null.
 */
package com.galsalor.gbankerandroid.ui.view.addr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class AddressPickListItem$$ViewInjector {
  /**
   * Each lookup is required, so the pick layout must already hold all four ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.addr.AddressPickListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_addr_pick__name_tv, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_addr_pick__phone_tv, "field 'mTvPhone'");
    target.mTvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_addr_pick__detail_tv, "field 'mTvDetail'");
    target.mTvDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_addr_pick_iv, "field 'mIvPick'");
    target.mIvPick = (ImageView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.view.addr.AddressPickListItem target) {
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvDetail = null;
    target.mIvPick = null;
  }
}
