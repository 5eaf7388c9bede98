/*
 * Binds the seven views of the store-gold order detail screen to the activity's fields by layout
 * id, and clears those fields again. inject looks up each id in source through finder and casts
 * the result to the field's type. reset sets every bound field back to null.
 */
package com.galsalor.gbankerandroid.ui.storegold;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class StoreGoldOrderDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.storegold.StoreGoldOrderDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_gold_phone_number_tv, "field 'mTvPhoneNumber'");
    target.mTvPhoneNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_gold_phone_number_ll, "field 'mVgPhoneNumber'");
    target.mVgPhoneNumber = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.store_gold_store_address_tv, "field 'mTvStoreAddress'");
    target.mTvStoreAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_gold_store_address_ll, "field 'mVgStoreAddress'");
    target.mVgStoreAddress = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.store_gold_order_no, "field 'mTvOrderNo'");
    target.mTvOrderNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_gold_book_date, "field 'mTvBookDate'");
    target.mTvBookDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_gold_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject assigns. A field added to inject must also be added here.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.storegold.StoreGoldOrderDetailActivity target) {
    target.mTvPhoneNumber = null;
    target.mVgPhoneNumber = null;
    target.mTvStoreAddress = null;
    target.mVgStoreAddress = null;
    target.mTvOrderNo = null;
    target.mTvBookDate = null;
    target.mTvStoreName = null;
  }
}
