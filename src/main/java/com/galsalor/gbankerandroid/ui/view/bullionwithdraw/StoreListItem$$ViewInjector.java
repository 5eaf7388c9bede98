/*
 * Binds StoreListItem's name, address, photo and two business-badge views from the inflated item
 * layout, and nulls them in reset().
 */
package com.galsalor.gbankerandroid.ui.view.bullionwithdraw;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class StoreListItem$$ViewInjector {
  /**
   * Each lookup is required, so the first id missing from the layout throws, and it names the
   * field it was binding.
   */
  public static void inject(ButterKnife.Finder finder, StoreListItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_name, "field 'mTvStoreName'");
    target.mTvStoreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.glod_store_img, "field 'mIvStoreImg'");
    target.mIvStoreImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.glod_store_addr, "field 'mTvStoreAddr'");
    target.mTvStoreAddr = (TextView) view;
    view = finder.findRequiredView(source, R.id.glod_store_deposit_img, "field 'mIvStoreDepositImg'");
    target.mIvStoreDepositImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.glod_store_withdraw_img, "field 'mIvStoreWithdrawImg'");
    target.mIvStoreWithdrawImg = (ImageView) view;
  }

  /**
   * Clears all five bindings so the item no longer holds references to its views.
   */
  public static void reset(StoreListItem target) {
    target.mTvStoreName = null;
    target.mIvStoreImg = null;
    target.mTvStoreAddr = null;
    target.mIvStoreDepositImg = null;
    target.mIvStoreWithdrawImg = null;
  }
}
