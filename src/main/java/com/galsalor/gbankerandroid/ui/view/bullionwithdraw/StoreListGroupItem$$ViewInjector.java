/*
 * Binds StoreListGroupItem's store-name TextView from its inflated layout and clears that binding
 * again.
 */
package com.galsalor.gbankerandroid.ui.view.bullionwithdraw;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;

public class StoreListGroupItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, StoreListGroupItem target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks store_name.
    view = finder.findRequiredView(source, R.id.store_name, "field 'mTvStoreName'");
    target.mTvStoreName = (TextView) view;
  }

  public static void reset(StoreListGroupItem target) {
    target.mTvStoreName = null;
  }
}
