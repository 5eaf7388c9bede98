/*
 * Binds mStoreFAQ to store_map_webview in source and nulls it in reset. A missing id, or a view
 * that is not a StoreGoldStoreMapWebView, fails during inject.
 */
package com.galsalor.gbankerandroid.ui.storegold;

import android.view.View;

import butterknife.ButterKnife;

import com.galsalor.gbankerandroid.R;
import com.galsalor.gbankerandroid.ui.view.storegold.StoreGoldStoreMapWebView;

public class StoreGoldStoreMapActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galsalor.gbankerandroid.ui.storegold.StoreGoldStoreMapActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_map_webview, "field 'mStoreFAQ'");
    target.mStoreFAQ = (StoreGoldStoreMapWebView) view;
  }

  public static void reset(com.galsalor.gbankerandroid.ui.storegold.StoreGoldStoreMapActivity target) {
    target.mStoreFAQ = null;
  }
}
