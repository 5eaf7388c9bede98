/*
 * Gives ButterKnife the lookup that sets StoreDetailFragment's policy text view from the inflated
 * view, and the reset that clears it.
 */
package com.galsalor.gbankerandroid.ui.bullionwithdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

/**
 * Binds the policy text view; the id must exist in fragment_store_detail.
 */
public class StoreDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.bullionwithdraw.StoreDetailFragment target, Object source) {
    View view;
    // Throws with 'mTvPolicy' in its message when the id is absent, instead of leaving the field
    // null.
    view = finder.findRequiredView(source, R.id.store_detail_policy_tv, "field 'mTvPolicy'");
    target.mTvPolicy = (TextView) view;
  }

  /**
   * After this, the field is null until inject runs again.
   */
  public static void reset(com.galsalor.gbankerandroid.ui.bullionwithdraw.StoreDetailFragment target) {
    target.mTvPolicy = null;
  }
}
