/*
 * Binds the six child views of an AddressEditListItem to its fields and unbinds them. inject looks
 * up each view by resource id in the given source and casts it to the field's widget type, so the
 * layout must already be inflated into the source. reset sets every one of those fields back to
 * null so the item stops holding its views.
 */
package com.galsalor.gbankerandroid.ui.view.addr;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class AddressEditListItem$$ViewInjector {
  /**
   * The quoted field names only label the error that findRequiredView raises when a required id is
   * absent from the source.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.view.addr.AddressEditListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_addr_name_tv, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_addr_phone_tv, "field 'mTvPhone'");
    target.mTvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_addr_detail_tv, "field 'mTvDetail'");
    target.mTvDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_addr_edit_iv, "field 'mIvEdit'");
    target.mIvEdit = (ImageView) view;
    view = finder.findRequiredView(source, R.id.detele, "field 'mBtnDel'");
    target.mBtnDel = (Button) view;
    view = finder.findRequiredView(source, R.id.edit, "field 'mBtnEdit'");
    target.mBtnEdit = (Button) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.view.addr.AddressEditListItem target) {
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvDetail = null;
    target.mIvEdit = null;
    target.mBtnDel = null;
    target.mBtnEdit = null;
  }
}
