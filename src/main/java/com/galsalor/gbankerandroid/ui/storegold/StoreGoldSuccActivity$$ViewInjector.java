/*
 * Binds eight views of the store-gold success screen to the activity's fields and clears them in
 * reset. These are the same seven order rows as the detail screen, under sgsa ids, plus the btnOk
 * button.
 */
package com.galsalor.gbankerandroid.ui.storegold;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class StoreGoldSuccActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.storegold.StoreGoldSuccActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sgsa_phone_number_tv, "field 'mTvPhoneNumber'");
    target.mTvPhoneNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.sgsa_phone_number_ll, "field 'mVgPhoneNumber'");
    target.mVgPhoneNumber = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.sgsa_store_address_tv, "field 'mTvStoreAddress'");
    target.mTvStoreAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.sgsa_store_address_ll, "field 'mVgStoreAddress'");
    target.mVgStoreAddress = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.sgsa_order_no, "field 'mTvOrderNo'");
    target.mTvOrderNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.sgsa_book_date, "field 'mTvBookDate'");
    target.mTvBookDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.sgsa_store_name, "field 'mTvStoreName'");
    target.mTvStoreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.sgsa_ok, "field 'btnOk'");
    target.btnOk = (Button) view;
  }

  /**
   * Nulls exactly the eight fields that inject sets; a field added there must be cleared here too.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.storegold.StoreGoldSuccActivity target) {
    target.mTvPhoneNumber = null;
    target.mVgPhoneNumber = null;
    target.mTvStoreAddress = null;
    target.mVgStoreAddress = null;
    target.mTvOrderNo = null;
    target.mTvBookDate = null;
    target.mTvStoreName = null;
    target.btnOk = null;
  }
}
