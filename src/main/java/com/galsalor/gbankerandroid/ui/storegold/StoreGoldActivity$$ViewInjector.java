/*
 * Looks up each of StoreGoldActivity's form views in the layout passed as source and stores it,
 * cast to its field's type, into the activity; reset sets every one back to null. The contact
 * phone is the only EditText. The name, the ID number and the five picker labels are TextViews,
 * and submit is a Button.
 */
package com.galsalor.gbankerandroid.ui.storegold;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

/**
 * Binds the form's nine views; all nine ids must exist in activity_store_gold.
 */
public class StoreGoldActivity$$ViewInjector {
  /**
   * Lookups run in this order, so a missing id stops injection at that field: the fields before it
   * are set and the rest stay null.
   */
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.storegold.StoreGoldActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_gold_real_name, "field 'mTvRealName'");
    target.mTvRealName = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_gold_id_number, "field 'mTvIdNumber'");
    target.mTvIdNumber = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_gold_contact_phone, "field 'mEtContactPhone'");
    target.mEtContactPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.store_gold_region, "field 'mTvRegion'");
    target.mTvRegion = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_gold_store, "field 'mTvStore'");
    target.mTvStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_gold_weight, "field 'mTvGoldWeight'");
    target.mTvGoldWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_gold_source, "field 'mTvGoldSource'");
    target.mTvGoldSource = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_gold_date_time, "field 'mTvDateTime'");
    target.mTvDateTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.store_gold_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = (Button) view;
  }

  /**
   * Leaves none of the nine views referenced by the activity.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.storegold.StoreGoldActivity target) {
    target.mTvRealName = null;
    target.mTvIdNumber = null;
    target.mEtContactPhone = null;
    target.mTvRegion = null;
    target.mTvStore = null;
    target.mTvGoldWeight = null;
    target.mTvGoldSource = null;
    target.mTvDateTime = null;
    target.mBtnSubmit = null;
  }
}
