/*
 * Binds the five child views of GoldOrderAddressView (name, phone, address, arrow and pick title)
 * by id, and clears them. inject looks each id up through the Finder, casts it and assigns the
 * field directly. reset nulls the same five fields, so both lists must change together.
 */
package com.galsalor.gbankerandroid.ui.view.order.detail;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class GoldOrderAddressView$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, GoldOrderAddressView target, Object source)
  {
    target.mTvName = ((TextView)finder.findRequiredView(source, R.id.order_detail_addr_name_tv, "field 'mTvName'"));
    target.mTvTel = ((TextView)finder.findRequiredView(source, R.id.order_detail_addr_tel_tv, "field 'mTvTel'"));
    target.mTvAddress = ((TextView)finder.findRequiredView(source, R.id.order_detail_addr_address_tv, "field 'mTvAddress'"));
    target.mIvArrow = ((ImageView)finder.findRequiredView(source, R.id.order_detail_addr_arrow_iv, "field 'mIvArrow'"));
    target.mTvPickAddressTitle = ((TextView)finder.findRequiredView(source, R.id.order_detail_pick_address_title, "field 'mTvPickAddressTitle'"));
  }

  /**
   * After reset, the view's setters would hit null fields until inject runs again.
   */
  public static void reset(GoldOrderAddressView target)
  {
    target.mTvName = null;
    target.mTvTel = null;
    target.mTvAddress = null;
    target.mIvArrow = null;
    target.mTvPickAddressTitle = null;
  }
}
